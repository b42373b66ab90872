/*
 * Drives the gallery screen oppilmani through launch, image preview and its three buttons,
 * checking the preferences counters, files and intents each leaves behind. Image decodes run as
 * AsyncTasks whose executor is swapped for the decodes list, so a test chooses when, and in what
 * order, each decode runs; runDecodes then idles the main looper so results reach the screen.
 * Preview checks compare the centre pixel of the shown bitmap with the centre pixel of the
 * resource decoded directly.
 */
package com.BraneVia.neonwallpaper.flowerwallpaper.background;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery screen oppilmani: launch, preview, and the set, save and share buttons. */
public class GalleryTest extends AppTest {
    /**
     * Decode tasks held back by overrideExecutor until runDecodes runs them.
     */
    private final List<Runnable> decodes = new ArrayList<>();

    private static int pixel(oppilmani activity) {
        // The centre pixel is enough to tell the gallery images apart without comparing whole
        // bitmaps.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ankush)).getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static int pixel(String name) {
        // The resource type for getIdentifier is read from "sizes", so the lookup matches how the
        // app finds its images.
        Bitmap full = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                RuntimeEnvironment.getApplication().getResources().getIdentifier(name, config("sizes"), RuntimeEnvironment.getApplication().getPackageName()));
        return full.getPixel(full.getWidth() / 2, full.getHeight() / 2);
    }

    private static String[] aesthetic() {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.aesthetic);
    }

    private void runDecodes() {
        // Iterates over a copy, so a decode that queues further work does not disturb the loop.
        for (Runnable decode : new ArrayList<>(decodes)) {
            decode.run();
        }
        // Cleared before idling, so a second runDecodes starts empty; the idle delivers the
        // results on the main looper.
        decodes.clear();
        idle();
    }

    @Test
    public void launchLoadsConfigStoresDrawsAndShowsGallery() {
        // Must be set before launch so the first decode is held too.
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        oppilmani activity = launch();
        runDecodes();
        // A first launch sets "curtains" to 1 and "originals" to true.
        assertEquals(1, prefs().getLong("curtains", 0));
        assertTrue(prefs().getBoolean("originals", false));
        for (String placement : new String[] {"empirical", "plausible", "onboard", "dallas", "hates", "coloured", "toronto", "burberry"}) {
            long draw = prefs().getLong("sudbury" + config(placement), 0);
            // Each placement's draw falls between 1 and the value at "steal", inclusive.
            assertTrue(draw >= 1 && draw <= number("steal"));
        }
        Gallery gallery = activity.findViewById(R.id.downloads);
        // The gallery has one item per entry of R.array.chat.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.chat).length, gallery.getCount());
        assertTrue(activity.findViewById(R.id.beer).isShown() && activity.findViewById(R.id.cary).isShown()
                && activity.findViewById(R.id.jugnu).isShown());
        // Once decoded, the preview shows the first image of R.array.aesthetic.
        assertEquals(pixel(aesthetic()[0]), pixel(activity));
    }

    @Test
    public void newerSelectionCancelsPendingDecode() {
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        oppilmani activity = launch();
        Gallery gallery = activity.findViewById(R.id.downloads);
        // Each selection queues its own decode; idling lets the selection handler run.
        gallery.setSelection(1);
        idle();
        gallery.setSelection(2);
        idle();
        java.util.Collections.reverse(decodes); // the older decodes finish last
        runDecodes();
        // Image 2 stays shown even though the older decodes ran later, so a newer selection drops
        // the older result.
        assertEquals(pixel(aesthetic()[2]), pixel(activity));
    }

    @Test
    public void leavingCancelsUnfinishedDecode() {
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        ActivityController<oppilmani> controller = Robolectric.buildActivity(oppilmani.class).setup();
        idle();
        // Destroyed before any decode ran, so the held decode's result must not reach the screen.
        controller.pause().stop().destroy();
        runDecodes();
        // The preview stays empty.
        assertNull(((ImageView) controller.get().findViewById(R.id.ankush)).getDrawable());
    }

    @Test
    public void setWallpaperSetsSelectedImageCountsAndOpensResult() {
        oppilmani activity = launch();
        // The set button puts the bitmap into the system wallpaper slot.
        activity.findViewById(R.id.beer).performClick();
        assertTrue(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // "valves" and "prov" both count this one set.
        assertEquals(1, prefs().getLong("valves", 0));
        assertEquals(1, prefs().getLong("prov", 0));
        // After setting, "rustic" holds the "retreat" text that vermont shows.
        assertEquals(config("retreat"), config("rustic"));
        assertEquals(vermont.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsksForPermissionThenCopiesRegistersAndShowsWhere() {
        oppilmani activity = launch();
        activity.findViewById(R.id.cary).performClick();
        // Save first asks for WRITE_EXTERNAL_STORAGE, which Robolectric records as a started
        // permission activity.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission is granted for real and the callback is called by hand, as the system
        // would after the dialog.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});

        // The saved file name is built from five stored values and the first image name, in
        // Downloads.
        String name = config("eligible") + config("romance") + aesthetic()[0] + config("fourier") + config("wordpress");
        File saved = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), name);
        assertTrue(saved.length() > 0);
        // The first insert goes to MediaStore's external images table.
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        ContentValues values = row.getContentValues();
        // The column key is also built from stored values; it holds the saved file's absolute
        // path.
        assertEquals(saved.getAbsolutePath(), values.getAsString(config("romance") + config("mutations")));
        // "rustic" holds the "west" text followed by the file name.
        assertEquals(config("west") + name, config("rustic"));
        // "correct" counts this one save.
        assertEquals(1, prefs().getLong("correct", 0));
        assertEquals(vermont.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionDoesNothing() {
        oppilmani activity = launch();
        // The share button also starts by asking for the permission.
        activity.findViewById(R.id.jugnu).performClick();
        // Drains the permission request so the next check only sees what the result starts.
        shadowOf(activity).getNextStartedActivity();
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Empty result arrays, as a cancelled request delivers, also start nothing.
        activity.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareResumesOnGrantAndSendsCachedPngThroughChooser() throws Exception {
        oppilmani activity = launch();
        // Share with permission not yet granted pauses until the result arrives.
        activity.findViewById(R.id.jugnu).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});

        // The grant resumes the share at once, which ends in a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(config("marcia"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The send intent is carried inside the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image travels as a content URI under the app's package name as authority.
        assertEquals("content", shared.getScheme());
        assertEquals(activity.getPackageName(), shared.getAuthority());
        // The read grant lets the receiving app open that content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The PNG is written into the cache folder whose name is stored at "traumatic", under a
        // name built from three stored values.
        File written = new File(new File(activity.getCacheDir(), config("traumatic")), config("physical") + config("fourier") + config("inspiring"));
        assertTrue(BitmapFactory.decodeFile(written.getPath()) != null);
    }

    @Test
    public void ensureFolderCreatesMissingFolderAndTellsWhetherItExists() throws Exception {
        File base = RuntimeEnvironment.getApplication().getFilesDir();
        File folder = new File(base, "a/b");
        // Creates both missing levels and reports true.
        assertTrue(oppilmani.ensureFolder(folder.getPath()));
        assertTrue(folder.isDirectory());
        // A folder that already exists still reports true.
        assertTrue(oppilmani.ensureFolder(folder.getPath()));
        File plain = new File(base, "plain");
        assertTrue(plain.createNewFile());
        // A path below a plain file cannot become a folder, so the result is false.
        assertFalse(oppilmani.ensureFolder(new File(plain, "c").getPath()));
    }
}
