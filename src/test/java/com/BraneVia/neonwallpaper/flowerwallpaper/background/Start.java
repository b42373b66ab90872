/*
 * Builds the launcher activity through create, start and resume, then runs the work it queued. It
 * prints the gallery size, three button labels and whether the preview has a drawable. With no
 * assertions, it fails only when something throws.
 */
package com.BraneVia.neonwallpaper.flowerwallpaper.background;

import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, as Android starts its launcher activity, and
 * prints what the screen shows. Surefire skips it by name; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // AsyncTask work then runs at once on the calling thread, so its results are queued on the
        // main looper before the idle below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        oppilmani activity = Robolectric.buildActivity(oppilmani.class).setup().get();
        // Runs the callbacks posted to the main looper so far, including those the ad and database
        // classes post.
        shadowOf(getMainLooper()).idle();
        Gallery gallery = activity.findViewById(R.id.downloads);
        System.out.println("gallery items: " + gallery.getCount());
        for (int id : new int[] {R.id.beer, R.id.cary, R.id.jugnu}) {
            System.out.println("button: " + ((Button) activity.findViewById(id)).getText());
        }
        System.out.println("preview shows a picture: "
                + (((ImageView) activity.findViewById(R.id.ankush)).getDrawable() != null));
    }
}
