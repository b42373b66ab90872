/*
 * Covers the result screen vermont that opens after a set or save: the rate prompt that hides
 * Continue for the first five openings, the primary button's three outcomes in turn, the Continue
 * and Close buttons, and the ad slots wilder31 and wilder32. The screen reads what the gallery
 * last stored in the preferences, so each test launches or clicks in oppilmani first. Return from
 * another app is driven with pause and resume on the controller, and the screen's choice to close
 * is seen through isFinishing.
 */
package com.BraneVia.neonwallpaper.flowerwallpaper.background;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result screen vermont: its texts, its three buttons, its ads and its return. */
public class ResultTest extends AppTest {
    /**
     * Reads a TextView's current text by id.
     */
    private static String text(vermont activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the primary button and returns the intent it started, or null if it started none.
     */
    private static Intent clickPrimary(vermont activity) {
        activity.findViewById(R.id.identifier).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ratePromptHidesContinueAtMostFiveTimes() {
        // A set first, so the result screen has stored texts to show.
        launch().findViewById(R.id.beer).performClick();
        // The first five openings each show the "feeling" prompt with the rate view and hide
        // Continue.
        for (int i = 0; i < 5; i++) {
            vermont shown = open().get();
            assertEquals(config("feeling"), text(shown, R.id.creditor));
            assertEquals(View.VISIBLE, shown.findViewById(R.id.corp).getVisibility());
            assertEquals(View.GONE, shown.findViewById(R.id.flynn).getVisibility());
            // With Continue hidden the primary button is centred in its parent rather than aligned
            // right.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shown.findViewById(R.id.identifier).getLayoutParams();
            assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
            assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        }
        // The sixth opening drops the prompt, shows Continue, and fills the texts from stored
        // values.
        vermont sixth = open().get();
        assertEquals(config("walt"), text(sixth, R.id.creditor));
        assertEquals(View.GONE, sixth.findViewById(R.id.corp).getVisibility());
        assertEquals(View.VISIBLE, sixth.findViewById(R.id.flynn).getVisibility());
        assertEquals(config("mango"), text(sixth, R.id.papa));
        assertEquals(config("retreat"), text(sixth, R.id.cafes));
        assertEquals(config("vodafone"), text(sixth, R.id.identifier));
        assertEquals(config("ussr"), text(sixth, R.id.flynn));
    }

    @Test
    public void showsItsAdAndStaysAfterItOrTheContinueAdThenPreloadsAgain() {
        // The result ad uses the network at "protein" and the continue ad uses it too, both always
        // passing their gates.
        startWith(record -> {
            record.wilder31 = wilder("protein", "result-ad", 0);
            record.wilder32 = wilder("protein", "finish-ad", 0);
        });
        ActivityController<vermont> controller = open();
        vermont shown = controller.get();
        // Opening counts one show under "hates" and preloads the continue ad.
        assertEquals(1, wards.shownToday(shown, config("hates")));
        assertTrue(wards.isPreloaded(shown));
        // Returning from the result ad leaves the screen open.
        controller.pause().resume();
        assertFalse(shown.isFinishing());

        // Continue shows the preloaded ad under "coloured" instead of closing.
        shown.findViewById(R.id.flynn).performClick();
        assertEquals(1, wards.shownToday(shown, config("coloured")));
        assertFalse(wards.isPreloaded(shown));
        // Returning from that ad keeps the screen, and the idle lets the reload finish.
        controller.pause().resume();
        idle();
        assertFalse(shown.isFinishing());
        assertTrue(wards.isPreloaded(shown));
        // After the continue ad, "username" equals the "feat" value.
        assertEquals(config("feat"), config("username"));
    }

    @Test
    public void continueWithoutAdAndCloseBothClose() {
        // Default config sets no ad, so Continue and Close both finish the screen.
        launch();
        vermont continued = open().get();
        continued.findViewById(R.id.flynn).performClick();
        assertTrue(continued.isFinishing());
        vermont closed = open().get();
        // The id behind the Close button.
        closed.findViewById(R.id.warehouses).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void primaryButtonOpensStoreThenWebPageOrLuxurious() {
        oppilmani gallery = launch();
        ActivityController<vermont> controller = open();
        vermont shown = controller.get();
        // The first click opens the store page for this package and sets "frost" to 1.
        Intent store = clickPrimary(shown);
        assertEquals(Uri.parse(config("lack") + shown.getPackageName()), store.getData());
        assertEquals(1, prefs().getLong("frost", 0));

        // The second click opens a web page built from two stored values.
        Intent web = clickPrimary(shown);
        assertEquals(Uri.parse(config("oviyan") + config("chaotic")), web.getData());
        // The flags stored at "dynamic" are all set on the web intent.
        assertEquals(Integer.parseInt(config("dynamic")), web.getFlags() & Integer.parseInt(config("dynamic")));
        // While the web page is open "username" equals "agnes"; on return the screen closes and it
        // holds "feat".
        assertEquals(config("agnes"), config("username"));
        controller.pause().resume();
        assertTrue(shown.isFinishing());
        assertEquals(config("feat"), config("username"));

        // A new set gives the next result screen the branch that opens luxurious.
        gallery.findViewById(R.id.beer).performClick();
        Intent other = clickPrimary(open().get());
        assertEquals(luxurious.class.getName(), other.getComponent().getClassName());
        // luxurious shows nothing of its own; Back finishes it.
        luxurious opened = Robolectric.buildActivity(luxurious.class, other).setup().get();
        opened.onBackPressed();
        assertTrue(opened.isFinishing());
    }

    @Test
    public void storeAppIsPreferredWhenInstalled() {
        launch();
        vermont shown = open().get();
        // A fake activity whose package is the value at "refill", registered for the store URI
        // built from "otis".
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.name = "Store";
        storeApp.activityInfo.applicationInfo = new ApplicationInfo();
        storeApp.activityInfo.applicationInfo.packageName = config("refill");
        shadowOf(shown.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(config("otis") + shown.getPackageName())), storeApp);
        // With a store app able to open the URI, the intent is aimed at that app's package.
        Intent store = clickPrimary(shown);
        assertEquals(config("refill"), store.getComponent().getPackageName());
        assertEquals(Uri.parse(config("otis") + shown.getPackageName()), store.getData());
    }

    @Test
    public void returningWithTheSavedValueStays() {
        // A launch stores the value that lets a return from elsewhere keep vermont open.
        launch();
        ActivityController<vermont> controller = open();
        // Pause and resume with no button pressed must not finish the screen.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
    }
}
