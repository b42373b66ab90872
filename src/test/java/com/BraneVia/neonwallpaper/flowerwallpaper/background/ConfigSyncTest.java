/*
 * Checks how a launch of oppilmani settles its cached config against the remote record: which
 * version wins, what is pushed when nothing is remote, and which flags the record sets.
 * relaunchAgainst is the core: it changes bremen by 7 so the test can tell whether the cache kept
 * the old value or took the remote one. read() pulls the remote record back once by idling the
 * main looper until the listener fires.
 */
package com.BraneVia.neonwallpaper.flowerwallpaper.background;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.function.LongSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** oppilmani's config sync against the remote record, and what applyConfig() does with the record. */
public class ConfigSyncTest extends AppTest {
    private static whispered read() {
        // A one-slot array lets the anonymous listener hand its value back, since it can only
        // touch effectively final locals.
        final whispered[] found = new whispered[1];
        remote().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                found[0] = dataSnapshot.getValue(whispered.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The listener fires on the main looper, so found stays null until this idle.
        idle();
        return found[0];
    }

    /** Launches, then publishes a record with another bremen under the given version and relaunches. */
    private static long relaunchAgainst(LongSupplier version) {
        launch();
        shocked record = cached();
        // A shift of 7 marks the record, so a cached bremen still equal to "subscribed" proves the
        // remote record was not taken.
        record.bremen += 7;
        publish(version.getAsLong(), record);
        launch();
        return record.bremen;
    }

    @Test
    public void firstLaunchWritesDefaultsLocallyAndPushesThemWhenRemoteIsAbsent() {
        launch();
        // "nayath" holds the version the cache came from; on first launch that is the default at
        // "steal".
        assertEquals(number("steal"), prefs().getLong("nayath", 0));
        assertEquals(number("subscribed"), cached().bremen);
        whispered pushed = read();
        assertEquals(number("steal"), pushed.hockey);
        // The pushed record, turned back into JSON, must match the cached JSON exactly.
        assertEquals(config("navigate"), new Gson().toJson(pushed.hurley));
    }

    @Test
    public void sameVersionKeepsTheCache() {
        // The same version as the cache: the launch does not download, and bremen stays at the
        // default.
        relaunchAgainst(() -> number("steal"));
        assertEquals(number("subscribed"), cached().bremen);
    }

    @Test
    public void otherVersionDownloadsAndStoresTheRemoteRecord() {
        // Any other version, here 1000, replaces the cache, and "nayath" records 1000.
        long bremen = relaunchAgainst(() -> 1000);
        assertEquals(bremen, cached().bremen);
        assertEquals(1000, prefs().getLong("nayath", 0));
    }

    @Test
    public void version999KeepsACurrentCache() {
        // Version 999 is the exception that keeps a current cache and its stored version.
        relaunchAgainst(() -> 999);
        assertEquals(number("subscribed"), cached().bremen);
        assertEquals(number("steal"), prefs().getLong("nayath", 0));
    }

    @Test
    public void debugRecordTurnsErrorToastsOnAndSkipsAdsEvenOffline() {
        oppilmani activity = startWith(record -> {
            record.palanimurugan = config("bloomberg");
            record.wilder21 = wilder("protein", "launch-ad", 0);
        }).get();
        // The record with the "bloomberg" value in palanimurugan sets "fischer" and the launch ad
        // is skipped.
        assertTrue(prefs().getBoolean("fischer", false));
        assertEquals(0, wards.shownToday(activity, config("onboard")));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the launch cannot reach the remote record, yet "fischer" stays
        // true from the cache.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        assertTrue(prefs().getBoolean("fischer", false));
    }

    @Test
    public void heavyBelowTheDrawTurnsAdsOff() {
        // A heavy of 0 clears "originals", which defaults to true in the read.
        startWith(record -> record.heavy = 0);
        assertFalse(prefs().getBoolean("originals", true));
    }
}
