/*
 * Checks the ad gates and counters in wards by publishing a changed config record with startWith,
 * relaunching oppilmani or opening vermont, and then reading wards' per-placement counts.
 * Placement and network names come from the preferences through config(), so the tests never spell
 * them out. Ad lifecycles are driven through Robolectric: controllers for pause and resume, the
 * main looper for posted work, and receiveResult for what the pre-ad screen returns.
 */
package com.BraneVia.neonwallpaper.flowerwallpaper.background;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** wards and its gates, driven by the records that oppilmani and vermont read. */
public class AdsTest extends AppTest {
    /** Builds gallery views until showScrollAd() has run once. */
    private static void scroll(oppilmani activity) {
        Gallery gallery = activity.findViewById(R.id.downloads);
        // The bound comes from the cached record's bremen with spare calls; for a bremen of 10 the
        // loop builds 16 views.
        for (long i = 0; i <= cached().bremen + 5; i++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
    }

    @Test
    public void launchShowsAdAndPreloadsOneThatScrollingShowsAndTheSecondResumeReloads() {
        // startWith publishes one record with both slots set and relaunches, so this controller
        // belongs to the second launch.
        ActivityController<oppilmani> controller = startWith(record -> {
            record.wilder21 = wilder("protein", "launch-ad", 0);
            record.wilder22 = wilder("protein", "gallery-ad", 0);
        });
        oppilmani activity = controller.get();
        // One launch ad is counted under two placements, the ones stored at "onboard" and "kuber".
        assertEquals(1, wards.shownToday(activity, config("onboard")));
        assertEquals(1, wards.shownToday(activity, config("kuber")));
        // After the launch ad, "username" holds the same value as "hide"; the test compares the
        // two without knowing them.
        assertEquals(config("hide"), config("username"));
        assertTrue(wards.isPreloaded(activity));

        scroll(activity);
        assertEquals(1, wards.shownToday(activity, config("dallas")));
        // Showing the preloaded ad on scroll uses it up, so nothing stays preloaded.
        assertFalse(wards.isPreloaded(activity));

        // The resume posts the reload; idle() runs that work before the check.
        controller.pause().resume();
        idle();
        assertTrue(wards.isPreloaded(activity));
    }

    @Test
    public void dailyCapHoldsUntilTheNextDay() {
        // Show limit 1, click limit 9, start 0, interval 1, draw limit 1000: one launch ad per day
        // passes, and the second launch below is held.
        startWith(record -> record.wilder21 = "1,9,0,1,1000," + config("protein") + ",launch-ad,0");
        oppilmani activity = launch();
        String placement = config("onboard");
        assertEquals(1, wards.shownToday(activity, placement));
        // Nothing scrolled, so the gallery placement has no show.
        assertEquals(0, wards.shownToday(activity, config("dallas")));

        long day = 24 * 60 * 60 * 1000L;
        // java.sql.Date prints yyyy-mm-dd, so dropping the dashes gives an eight-digit day between
        // "samba" and the placement.
        String today = "samba" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + placement;
        String yesterday = "samba" + new java.sql.Date(System.currentTimeMillis() - day).toString().replace("-", "") + placement;
        // Moving today's count under yesterday's key and removing today's makes the next launch
        // see a fresh day.
        prefs().edit().putLong(yesterday, prefs().getLong(today, 0)).remove(today).commit();
        activity = launch();
        // With today's key gone, the capped launch ad passes again and counts 1, not 2.
        assertEquals(1, wards.shownToday(activity, placement));
    }

    @Test
    public void isDuePassesAfterTheFirstCountOnEachStepBelowTheCap() {
        oppilmani activity = launch();
        String placement = config("onboard");
        // The draw stored for this placement at launch; the cap below is set one above it so the
        // cap itself never blocks.
        long draw = prefs().getLong("sudbury" + placement, 0);
        StringBuilder calls = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            // With 2 and 3 as the gate values, every third call passes, giving the repeating n, n,
            // y.
            calls.append(wards.isDue(activity, placement, 2L, 3L, draw + 1) ? 'y' : 'n');
        }
        assertEquals("nnynnynny", calls.toString());
        // A cap equal to the stored draw fails even with the loosest gate values 0 and 1.
        assertFalse(wards.isDue(activity, placement, 0L, 1L, draw));
    }

    @Test
    public void conferenceReadsEightCommaSeparatedPartsAndZeroesWhatIsMissing() {
        conference full = new conference("3,4,5,6,7,Unity,game#place,8");
        assertEquals(3, full.dailyShowLimit);
        assertEquals(4, full.dailyClickLimit);
        assertEquals(5, full.start);
        assertEquals(6, full.interval);
        assertEquals(7, full.drawLimit);
        assertEquals("Unity", full.network);
        assertEquals("game#place", full.adId);
        assertEquals(8, full.launchValue);
        // Only two parts: everything from the third position on reads as 0 or "".
        conference part = new conference("3,4");
        assertEquals(4, part.dailyClickLimit);
        assertEquals(0, part.drawLimit);
        assertEquals("", part.adId);
        // An empty string splits into one empty part, so every field is 0 or "".
        conference empty = new conference("");
        assertEquals(0, empty.dailyShowLimit);
        assertEquals("", empty.network);
    }

    @Test
    public void unityShowsWhenReadyOrAlreadyReadyAndCountsTheFinishedAd() {
        // A finished ad from the network at "categories" counts as clicked under both launch
        // placements.
        oppilmani activity = startWith(record -> record.wilder21 = wilder("categories", "game#launch", 0)).get();
        assertEquals(1, wards.clickedToday(activity, config("onboard")));
        assertEquals(1, wards.clickedToday(activity, config("kuber")));
        // The second launch finds the network already set up and still shows and counts, raising
        // the click count to 2.
        activity = launch();
        assertEquals(2, wards.clickedToday(activity, config("onboard")));
    }

    @Test
    public void unityPreloadedAdCountsUnderItsOwnPlacement() {
        oppilmani activity = startWith(record -> record.wilder22 = wilder("categories", "game#gallery", 0)).get();
        // The preloaded ad from the same network is shown on scroll and counts both a show and a
        // click under the gallery placement.
        scroll(activity);
        assertEquals(1, wards.shownToday(activity, config("dallas")));
        assertEquals(1, wards.clickedToday(activity, config("dallas")));
    }

    @Test
    public void preAdScreenLeadsToTheAdOnlyWhenItFinishesItself() {
        // A launch value of 2000 with the network at "lithuanian" makes the scroll ad go through
        // the pre-ad screen chemmal first.
        oppilmani activity = startWith(record -> record.wilder22 = wilder("lithuanian", "gallery-ad", 2000)).get();
        assertTrue(wards.isPreloaded(activity));
        scroll(activity);
        // Scrolling only asks for chemmal with a result; the ad itself waits for that result.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(chemmal.class.getName(), asked.intent.getComponent().getClassName());

        chemmal leftEarly = Robolectric.buildActivity(chemmal.class, asked.intent).setup().get();
        TextView shown = (TextView) ((ViewGroup) leftEarly.findViewById(android.R.id.content)).getChildAt(0);
        // The pre-ad screen's only child shows the text stored at "horde".
        assertEquals(config("horde"), shown.getText().toString());
        leftEarly.onBackPressed();
        // The result Back left is handed back, and the ad stays preloaded because it is not
        // RESULT_OK.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(leftEarly).getResultCode(), null);
        assertTrue(wards.isPreloaded(activity));

        chemmal waited = Robolectric.buildActivity(chemmal.class, asked.intent).setup().get();
        // Moving the main looper 2000 ms ahead runs chemmal's delayed finish here.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(waited.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(waited).getResultCode());
        // RESULT_OK from the pre-ad screen shows the ad, so the preload is used up.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertFalse(wards.isPreloaded(activity));
    }

    @Test
    public void releasedAdsAreNoLongerReady() {
        ActivityController<oppilmani> controller = startWith(record -> record.wilder22 = wilder("lithuanian", "gallery-ad", 0));
        assertTrue(wards.isPreloaded(controller.get()));
        // Destroying the screen releases the preloaded ad, even though no ad was shown.
        controller.pause().stop().destroy();
        assertFalse(wards.isPreloaded(controller.get()));
    }

    @Test
    public void adWithoutIdIsReportedAndNotShown() {
        startWith(record -> {
            // The value at "bloomberg" in palanimurugan turns error toasts on, so problems are
            // reported to the screen.
            record.palanimurugan = config("bloomberg");
            // An empty ad id is reported with a toast ending in the "fixture" text, and no show is
            // counted under "hates".
            record.wilder31 = wilder("protein", "", 0);
        });
        vermont result = open().get();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(config("fixture")));
        assertEquals(0, wards.shownToday(result, config("hates")));
    }

    @Test
    public void unknownNetworkIsReportedWhenNoPreloadedAdWasShownYet() throws ReflectiveOperationException {
        startWith(record -> {
            record.palanimurugan = config("bloomberg");
            record.wilder31 = wilder("protein", "result-ad", 2000);
            // A network name matching no configured network, for the continue ad.
            record.wilder32 = "9,9,0,1,1000,other,finish-ad,0";
        });
        // As in a new process: showPreloaded has not run yet.
        Field appContext = wards.class.getDeclaredField("appContext");
        // setAccessible lets the test write the static field; the null owner argument marks it
        // static.
        appContext.setAccessible(true);
        appContext.set(null, null);
        ActivityController<vermont> controller = open();
        vermont result = controller.get();
        ShadowActivity.IntentForResult asked = shadowOf(result).getNextStartedActivityForResult();
        // Reset so that only toasts raised by the result below are seen.
        ShadowToast.reset();
        // RESULT_OK from the screen vermont asked for leads to the unknown-network report.
        shadowOf(result).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(config("inadequate"), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // On return the screen stays open and reports twice.
        controller.pause().resume();
        assertFalse(result.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
