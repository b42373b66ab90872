/*
 * Gives every test the same way in: launches go through Robolectric controllers followed by a
 * main-looper idle, config values are read back from the "appoint" preferences, and remote records
 * are written to the database path built from two of those values. startWith ties these together:
 * a first launch fills the defaults, the test edits that record, publishes it under a newer
 * version, and a second launch picks it up. resetUnity and clearRemote keep state in static and
 * remote stores from leaking between tests.
 */
package com.BraneVia.neonwallpaper.flowerwallpaper.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the "appoint" preferences that loadConfig() fills, the remote record in
 * the database replacement, and launches of the app as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Unity's stand-in keeps its game id for the process: each test starts it uninitialised. */
    @Before
    public void resetUnity() throws ReflectiveOperationException {
        // Reflection reaches the static field directly; the null owner argument in set marks it
        // static.
        Field gameId = UnityAds.class.getDeclaredField("gameId");
        gameId.setAccessible(true);
        gameId.set(null, "");
    }

    /** The database replacement lives for the whole run: each test leaves it empty. */
    @After
    public void clearRemote() {
        // Before any launch has stored the path key there is no path to clear, so this is skipped.
        if (!config("capturing").isEmpty()) {
            remote().setValue(null);
        }
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("appoint", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "" rather than null, so string building never fails on it.
     */
    static String config(String key) {
        return prefs().getString(key, "");
    }

    static long number(String key) {
        // A missing or non-numeric value makes Long.parseLong throw, which fails the test at once.
        return Long.parseLong(config(key));
    }

    static DatabaseReference remote() {
        // The path is two stored values joined, so tests and app always meet at the same node.
        return FirebaseDatabase.getInstance().getReference(config("capturing") + config("poison"));
    }

    static void idle() {
        // Runs every task posted to the main looper so far, which is where database callbacks and
        // delayed posts land.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<oppilmani> start() {
        ActivityController<oppilmani> controller = Robolectric.buildActivity(oppilmani.class).setup();
        // Idling after setup lets the config sync and ad loading started in onCreate complete
        // before the test looks.
        idle();
        return controller;
    }

    static oppilmani launch() {
        return start().get();
    }

    /** Opens the result screen vermont, as the gallery does after an action. */
    static ActivityController<vermont> open() {
        ActivityController<vermont> controller = Robolectric.buildActivity(vermont.class).setup();
        idle();
        return controller;
    }

    static shocked cached() {
        // Parses the JSON cached at "navigate", so each call gives a fresh record the test may
        // change.
        return new Gson().fromJson(config("navigate"), shocked.class);
    }

    /** Publishes a record under the given version, as the remote config does. */
    static void publish(long version, shocked record) {
        // whispered pairs a version in hockey with the record in hurley, the shape the launch
        // reads back.
        whispered published = new whispered();
        published.hockey = version;
        published.hurley = record;
        remote().setValue(published);
    }

    /** Launches once for the defaults, then again with the record that changes() makes of them. */
    static ActivityController<oppilmani> startWith(Consumer<shocked> changes) {
        // This first launch stores the defaults and the version key, which the next lines need.
        launch();
        shocked record = cached();
        changes.accept(record);
        // One above the stored version, so the next launch sees a different version and downloads
        // the record.
        publish(number("steal") + 1, record);
        return start();
    }

    /** A wilder string whose gates pass on every call, for the network named by the given key. */
    static String wilder(String networkKey, String adId, long launchValue) {
        // Parts are show limit 9, click limit 9, start 0, interval 1, draw limit 1000, then
        // network, id and launch value.
        return "9,9,0,1,1000," + config(networkKey) + "," + adId + "," + launchValue;
    }
}
