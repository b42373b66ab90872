/*
 * Manages interstitial ads from AdMob, Facebook Audience Network or Unity Ads. The network is
 * chosen by comparing adType with type strings stored in the "appoint" preferences. All state is
 * static and shared: callers run selectNetwork and init first, then either loadAndShow, which
 * shows the ad as soon as it loads, or preload, followed later by isPreloaded and showPreloaded.
 * Show paths raise daily "samba" counters and ad listeners raise daily "fifteen" counters, both
 * keyed by date and placement; shownToday, clickedToday and isDue read these to pace ads. A
 * non-zero launchValue first starts chemmal for a result, and onResult then calls showChosen to
 * display the ad.
 */
package com.BraneVia.neonwallpaper.flowerwallpaper.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Every member is static, so the process holds one shared ad state, and calls from different
 * activities overwrite each other's fields.
 */
public class wards {
    /**
     * Almost every method reassigns this to the "appoint" preferences, and listeners read it when
     * they fire, so it refers to whichever activity set it last.
     */
    private static SharedPreferences prefs;
    /**
     * Holds the lowercased network name from selectNetwork and is null until then, so the equals
     * calls below throw into each method's catch block.
     */
    private static String adType;
    /**
     * admobType, facebookType and unityType are read from preferences in init and are not
     * lowercased, so only a stored value in lower case can equal adType.
     */
    private static String admobType;
    private static String facebookType;
    private static String unityType;
    /**
     * Holds the dash that is removed from java.sql.Date text to build the yyyymmdd part of the
     * daily counter keys; it stays null until init runs.
     */
    private static String dateSeparator;
    /**
     * Counts loadAndShow and preload calls in this process; isPreloaded only checks whether it is
     * zero.
     */
    private static int adRequestCount;
    /**
     * Application context taken by showPreloaded and used for its toasts and the chemmal intent.
     */
    private static Context appContext;
    /**
     * Activity of the latest loadAndShow or preload call. Callbacks, Unity shows, showLoaded's
     * chemmal launch and the class-name checks in isPreloaded and showPreloaded all use it.
     */
    private static Activity hostActivity;
    /**
     * Default string used when the "ants" preference is missing, before it is parsed as the
     * request code.
     */
    private static String antsFallback;
    private static String emptyString;
    private static String errorSuffix;
    /**
     * Request code passed to startActivityForResult for chemmal; onResult shows the ad only when
     * the returned code equals it.
     */
    private static int activityRequestCode;
    /**
     * Activity used for toasts raised by load-time callbacks after the load method has returned.
     */
    private static Context toastContext;

    /**
     * Game id and placement from the latest loadAndShow Unity id. They are emptied at the start of
     * each Unity loadAndShow and also by isPreloaded.
     */
    public static String unityGameId = "";
    public static String unityPlacement = "";
    /**
     * Game id and placement from the latest preload Unity id, kept apart from the loadAndShow
     * pair.
     */
    public static String unityPreloadGameId = "";
    public static String unityPreloadPlacement = "";
    /**
     * Placement that the loadAndShow listeners count against. It is read when a callback fires, so
     * a later loadAndShow call changes where an earlier ad's clicks are counted.
     */
    public static String showOnLoadPlacement;
    public static String lastPlacement;
    /**
     * Placement that the preload listeners count against, read at callback time in the same way.
     */
    public static String preloadPlacement;
    /**
     * A new request is built for every AdMob load.
     */
    private static AdRequest adRequest;
    private static InterstitialAd admobShowOnLoad;
    public static InterstitialAd admobLoadOnly;
    /**
     * Activity passed to showPreloaded; chemmal is started from it on that path.
     */
    private static Activity currentActivity;
    /**
     * Set by showLoaded (true) and showPreloaded (false). It decides which stored ad showChosen
     * shows.
     */
    private static boolean launchedDirectly;
    /**
     * Placement of the most recent showLoaded or showPreloaded call.
     */
    public static String shownPlacement;
    private static com.facebook.ads.InterstitialAd facebookShowOnLoad;
    private static com.facebook.ads.InterstitialAd facebookLoadOnly;


    //select the active ad network
    public static void selectNetwork(String adType) {
        // Lowercasing lets "AdMob" and "admob" select the same network; a null argument throws
        // NullPointerException here.
        wards.adType = adType.toLowerCase();
    }

    //initialize variables
    public static void init(Activity activity) {
        // facebookType acts as a run-once guard. A missing preference yields "" rather than null,
        // so after the first run, later calls do nothing, even from another activity.
        if (facebookType == null) {
            prefs = activity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
            adRequestCount = 0;
            emptyString = "";
            // Each string lookup defaults to "". A missing type key gives "", which matches adType
            // only if selectNetwork was given "".
            errorSuffix = prefs.getString("fixture", emptyString);
            antsFallback = prefs.getString("korean", emptyString);
            facebookType = prefs.getString("lithuanian", emptyString);
            admobType = prefs.getString("protein", emptyString);
            unityType = prefs.getString("categories", emptyString);
            // Parses "ants", or antsFallback when "ants" is absent. If the text is not an integer,
            // NumberFormatException leaves init; facebookType is already set, so later calls skip
            // the block, and the request code and dateSeparator keep their defaults.
            activityRequestCode = Integer.parseInt(prefs.getString("ants", antsFallback));
            dateSeparator = "-";
        }
    }

    /**
     * Returns how many times this placement was shown today, as recorded by showLoaded and
     * showPreloaded; a placement with no entry gives 0.
     */
    public static long shownToday(Activity activity, String adPlacement) {
        // The key is "samba" + the local date as yyyymmdd + placement. java.sql.Date prints
        // yyyy-mm-dd and the dashes are removed. Because the key changes with the date, each new
        // day starts at 0. If init has not run, dateSeparator is null and replace throws
        // NullPointerException.
        String key = "samba" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + adPlacement;
        // Reopens the preferences through the given activity before reading; this also replaces
        // the shared prefs field.
        prefs = activity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Returns today's "fifteen" count for the placement, or 0 if nothing was recorded.
     */
    public static long clickedToday(Activity activity, String adPlacement) {
        // This is the same per-day scheme as shownToday, but with the "fifteen" counter. The ad
        // listeners raise that counter on a click, when the user leaves the app, or when a Unity
        // ad finishes.
        String key = "fifteen" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + adPlacement;
        prefs = activity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Every call raises the lifetime "champ" counter, whether or not it returns true, so each
     * query moves the schedule forward by one.
     */
    public static Boolean isDue(Activity activity, String adPlacement, Long start, Long interval, Long drawLimit) {
        prefs = activity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "champ" + adPlacement;
        Long count = prefs.getLong(key, 0) + 1;
        editor.putLong(key, count);
        // apply writes asynchronously but updates the in-memory map at once, so the next read in
        // this process already sees the new count.
        editor.apply();
        prefs = activity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
        Long draw = prefs.getLong("sudbury" + adPlacement, 0);
        // pos is the zero-based index of this call after the first start calls; with start=2,
        // count=3 gives pos 0.
        Long pos = count - start - 1;
        // Returns true once the lifetime count passes start and then on every interval-th
        // call after that, while the "sudbury" value stays below drawLimit. With start=2 and
        // interval=3 this gives counts 3, 6, 9 and so on. An interval of 0 throws
        // ArithmeticException, and any null argument throws on unboxing.
        if (count > start && pos % interval == 0 && draw < drawLimit) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method loads an interstitial and shows it as soon as it is ready. selectNetwork and init
     * must have run first; otherwise adType or the type strings are null, and the catch block
     * reports the failure instead.
     */
    public static void loadAndShow(final String adsId, final Activity activity, final Long launchValue, final String adPlacement) {
        // Preferences are opened before the try so that the catch block can still read "fischer"
        // if the setup below throws.
        prefs = activity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
        try {
            // The activity is saved for the listeners, which run after this method has returned.
            hostActivity = activity;
            toastContext = activity;
            wards.showOnLoadPlacement = adPlacement;
            wards.lastPlacement = adPlacement ;

            // A non-zero count tells isPreloaded that at least one load was requested in this
            // process.
            adRequestCount++;


            // If adType matches none of the three type strings, the chain below has no final
            // branch and nothing happens, with no toast.
            if (adType.equals(admobType)) {
                // Each call replaces the previous show-on-load ad object.
                admobShowOnLoad = new InterstitialAd(activity);
                admobShowOnLoad.setAdUnitId(adsId);
                adRequest = new AdRequest.Builder().build();
                admobShowOnLoad.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The null check skips the show when release has cleared the field before
                        // loading finished.
                        if (admobShowOnLoad != null) {
                            // The AdMob path shows the ad through showLoaded, so the "samba"
                            // counters rise and the optional chemmal step runs before the ad
                            // appears.
                            wards.showLoaded(hostActivity, launchValue, adPlacement);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // Error toasts appear only when the "fischer" preference is true;
                        // otherwise the error is only printed.
                        if (prefs.getBoolean("fischer", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app counts as a click: the daily counters for this placement
                        // and for the "kuber" placement each rise by one in a single apply. If
                        // both keys are the same, the second put overwrites the first with the
                        // same old value + 1, because the editor's pending values are not visible
                        // to prefs.getLong, so that counter rises by one, not two.
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();
                        String key = "fifteen" + dateString.replace(dateSeparator, emptyString) + showOnLoadPlacement;
                        Long value = prefs.getLong(key, 0) + 1;
                        editor.putLong(key, value);
                        key = "fifteen" + dateString.replace(dateSeparator, emptyString) + prefs.getString("kuber", emptyString);
                        value = prefs.getLong(key, 0) + 1;
                        editor.putLong(key, value);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });

                // Loading is asynchronous; the listener above handles the result.
                admobShowOnLoad.loadAd(adRequest);

            } else if (adType.equals(facebookType)) {

                // The id is used as the Facebook placement id.
                facebookShowOnLoad = new com.facebook.ads.InterstitialAd(activity, adsId);

                facebookShowOnLoad.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("fischer", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookShowOnLoad != null) {
                            // The Facebook path shows the ad straight from the load callback,
                            // skipping showLoaded, so no "samba" count is recorded for it.
                            facebookShowOnLoad.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // A click raises the placement's and the "kuber" daily counters, the same
                        // way as the AdMob leave-app callback.
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();
                        String key = "fifteen" + dateString.replace(dateSeparator, emptyString) + showOnLoadPlacement;
                        Long value = prefs.getLong(key, 0) + 1;
                        editor.putLong(key, value);
                        key = "fifteen" + dateString.replace(dateSeparator, emptyString) + prefs.getString("kuber", emptyString);
                        value = prefs.getLong(key, 0) + 1;
                        editor.putLong(key, value);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                facebookShowOnLoad.loadAd();

            } else if (adType.equals(unityType)) {
                // The id must have the form "gameId#placement". For example "123#video" gives game
                // "123" and placement "video".
                String[] ids = adsId.split("#");

                // Both values are emptied first so that a malformed id leaves no stale values from
                // an earlier call.
                unityGameId = "";
                unityPlacement = "";

                // Exactly two parts are required; "a" or "a#b#c" fails and leads to the
                // "inadequate" toast when "fischer" is true.
                if (ids.length == 2) {
                    unityGameId = ids[0];
                    unityPlacement = ids[1];

                    // A placement that is already ready is shown at once; otherwise it is shown
                    // when initialize reports it ready.
                    if (!UnityAds.isReady(unityPlacement)) {
                        // initialize runs on each call where the placement is not ready yet; its
                        // last argument is the Unity test-mode flag, taken from "fischer".
                        UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Ready callbacks for other placements are ignored, so only
                                // this call's placement is shown.
                                if (s.equals(ids[1])) {
                                    UnityAds.show(hostActivity, ids[1]);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Completed and errored plays both raise the daily "fifteen"
                                // counters; skipped plays change nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();
                                    String key = "fifteen" + dateString.replace(dateSeparator, emptyString) + showOnLoadPlacement;
                                    Long value = prefs.getLong(key, 0) + 1;
                                    editor.putLong(key, value);
                                    key = "fifteen" + dateString.replace(dateSeparator, emptyString) + prefs.getString("kuber", emptyString);
                                    value = prefs.getLong(key, 0) + 1;
                                    editor.putLong(key, value);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("appoint", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();
                                    String key = "fifteen" + dateString.replace(dateSeparator, emptyString) + showOnLoadPlacement;
                                    Long value = prefs.getLong(key, 0) + 1;
                                    editor.putLong(key, value);
                                    key = "fifteen" + dateString.replace(dateSeparator, emptyString) + prefs.getString("kuber", emptyString);
                                    value = prefs.getLong(key, 0) + 1;
                                    editor.putLong(key, value);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("fischer", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("fischer", false));

                    } else {
                        // As with Facebook, this path shows the ad without calling showLoaded, so
                        // no "samba" count is recorded.
                        UnityAds.show(hostActivity, unityPlacement);
                    }
                } else if (prefs.getBoolean("fischer", false)) {
                    Toast.makeText(toastContext, prefs.getString("inadequate", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // getMessage can be null, and then "null" is printed and shown.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("fischer", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * This method preloads an interstitial without showing it. The result is held in admobLoadOnly,
     * facebookLoadOnly or unityPreloadGameId/unityPreloadPlacement until showPreloaded and
     * showChosen show it.
     */
    public static void preload(final String adsId, final Activity activity, final String adPlacement) {
        prefs = activity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            toastContext = activity;

            // Stored so that the preload listeners know which placement to count clicks against.
            wards.preloadPlacement = adPlacement;
            lastPlacement = adPlacement ;

            adRequestCount++;

            if (adType.equals(admobType)) {
                admobLoadOnly = new InterstitialAd(activity);
                admobLoadOnly.setAdUnitId(adsId);
                adRequest = new AdRequest.Builder().build();
                admobLoadOnly.setAdListener(new AdListener() {
                    // A loaded ad only waits in admobLoadOnly; isPreloaded reports it and
                    // showChosen shows it.
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("ferry", errorCode + errorSuffix);
                        if (prefs.getBoolean("fischer", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                        // Leaving the app raises the "fifteen" counters for preloadPlacement and
                        // "kuber", the same way as on the show-on-load path.
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();
                        String key = "fifteen" + dateString.replace(dateSeparator, emptyString) + preloadPlacement;
                        Long value = prefs.getLong(key, 0) + 1;
                        editor.putLong(key, value);
                        key = "fifteen" + dateString.replace(dateSeparator, emptyString) + prefs.getString("kuber", emptyString);
                        value = prefs.getLong(key, 0) + 1;
                        editor.putLong(key, value);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });

                admobLoadOnly.loadAd(adRequest);

            } else if (adType.equals(facebookType)) {

                facebookLoadOnly = new com.facebook.ads.InterstitialAd(activity, adsId);

                facebookLoadOnly.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        Log.e("ferry", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("fischer", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Nothing happens on load; the ad stays in facebookLoadOnly until shown.
                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String dateString = new Date(System.currentTimeMillis()).toString();
                        String key = "fifteen" + dateString.replace(dateSeparator, emptyString) + preloadPlacement;
                        Long value = prefs.getLong(key, 0) + 1;
                        editor.putLong(key, value);
                        key = "fifteen" + dateString.replace(dateSeparator, emptyString) + prefs.getString("kuber", emptyString);
                        value = prefs.getLong(key, 0) + 1;
                        editor.putLong(key, value);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                facebookLoadOnly.loadAd();

            } else if (adType.equals(unityType)) {
                // The id uses the same "first#second" form as in loadAndShow, but the results go to
                // unityPreloadGameId/unityPreloadPlacement, so the two flows can hold different
                // placements.
                String[] ids = adsId.split("#");

                // Emptied first, so a malformed id leaves both values empty; unlike loadAndShow,
                // no toast follows.
                unityPreloadGameId = "";
                unityPreloadPlacement = "";

                if (ids.length == 2) {
                    unityPreloadGameId = ids[0];
                    unityPreloadPlacement = ids[1];

                    // onUnityAdsReady is empty below, so readiness is checked later through
                    // isPreloaded.
                    if (!UnityAds.isReady(unityPreloadPlacement)) {
                        UnityAds.initialize(hostActivity, unityPreloadGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Completed and errored plays raise the "fifteen" counters for
                                // preloadPlacement and "kuber"; skipped plays change nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();
                                    String key = "fifteen" + dateString.replace(dateSeparator, emptyString) + preloadPlacement;
                                    Long value = prefs.getLong(key, 0) + 1;
                                    editor.putLong(key, value);
                                    key = "fifteen" + dateString.replace(dateSeparator, emptyString) + prefs.getString("kuber", emptyString);
                                    value = prefs.getLong(key, 0) + 1;
                                    editor.putLong(key, value);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("appoint", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String dateString = new Date(System.currentTimeMillis()).toString();
                                    String key = "fifteen" + dateString.replace(dateSeparator, emptyString) + preloadPlacement;
                                    Long value = prefs.getLong(key, 0) + 1;
                                    editor.putLong(key, value);
                                    key = "fifteen" + dateString.replace(dateSeparator, emptyString) + prefs.getString("kuber", emptyString);
                                    value = prefs.getLong(key, 0) + 1;
                                    editor.putLong(key, value);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("fischer", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("fischer", false));

                    }
                }
            } else if (prefs.getBoolean("fischer", false)) {
                Toast.makeText(toastContext, toastContext.getSharedPreferences("appoint", Context.MODE_PRIVATE).getString("inadequate", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("ferry", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("fischer", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when a preload for the active network is ready and the caller's activity
     * class matches the class that made the last load call.
     */
    public static boolean isPreloaded(Activity activity) {
        if (hostActivity == null) {
            return false;
        }

        if (activity == null) {
            return false;
        }

        prefs = activity.getSharedPreferences("appoint", Context.MODE_PRIVATE);

        // Activities are compared by local class name, so a new instance of the same activity
        // class passes this check.
        if (!hostActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            // loadAndShow also raises this count, so a non-zero value does not prove that preload
            // ran; the null checks below cover that case.
            if (adRequestCount == 0) {
                return false;
            } else if (adType.equals(admobType)) {
                if (admobLoadOnly == null) {
                    return false;
                }
                return admobLoadOnly.isLoaded();
            } else if (adType.equals(facebookType)) {
                if (facebookLoadOnly == null) {
                    return false;
                }

                return facebookLoadOnly.isAdLoaded();
            } else if (adType.equals(unityType)) {
                // As a side effect, checking readiness empties the loadAndShow Unity ids.
                unityGameId = "";
                unityPlacement = "";

                // Readiness is asked from Unity directly for the preloaded placement; if preload
                // never set one, the placement is "".
                return UnityAds.isReady(unityPreloadPlacement);
            } else if (prefs.getBoolean("fischer", false)) {
                Toast.makeText(activity, prefs.getString("inadequate", emptyString), Toast.LENGTH_LONG).show();
                return false;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("ferry", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("fischer", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * This method shows the preloaded ad from preload. hostActivity must already be set by a
     * load call; if it is null, the comparison below throws and the catch block handles it.
     */
    public static void showPreloaded(final Activity activity, final long launchValue, final String adPlacement) {
        prefs = activity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
        // A false value makes showChosen pick the preloaded objects rather than the show-on-load
        // ones.
        launchedDirectly = false;
        try {
            currentActivity = activity;
            appContext = activity.getApplicationContext();

            // A mismatched activity class shows the "stab" text when "fischer" is true and returns
            // before any counter changes.
            if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("fischer", false)) {
                    Toast.makeText(appContext, prefs.getString("stab", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }

            wards.shownPlacement = adPlacement;

            SharedPreferences.Editor editor = prefs.edit();
            String dateString = new Date(System.currentTimeMillis()).toString();
            // Each call raises two daily "samba" counters: one for this placement and one for the
            // "kuber" placement. shownToday reads these counters back.
            String key = "samba" + dateString.replace(dateSeparator, emptyString) + adPlacement;
            Long value = prefs.getLong(key, 0) + 1;
            editor.putLong(key, value);
            key = "samba" + dateString.replace(dateSeparator, emptyString) + prefs.getString("kuber", emptyString);
            value = prefs.getLong(key, 0) + 1;
            editor.putLong(key, value);
            editor.apply();
            prefs = activity.getSharedPreferences("appoint", Context.MODE_PRIVATE);

            // A non-zero launchValue first opens chemmal for a result. The ad is shown later,
            // through onResult, only if that activity returns RESULT_OK.
            if (launchValue != 0) {
                // chemmal receives launchValue under "gajrup" and the stored "flagstaff" string.
                Intent intent = new Intent(appContext, chemmal.class);
                intent.putExtra("gajrup", launchValue);
                intent.putExtra("flagstaff", prefs.getString("flagstaff", emptyString));
                // The result comes back to currentActivity's onActivityResult, which must pass it
                // to onResult.
                currentActivity.startActivityForResult(intent, activityRequestCode);
            } else {
                showChosen();
            }
        } catch (Exception e) {
            Log.e("ferry", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("fischer", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * This is the show path for ads loaded by loadAndShow. It is called from the AdMob load
     * callback.
     */
    public static void showLoaded(final Activity activity, final long launchValue, final String adPlacement) {
        prefs = activity.getSharedPreferences("appoint", Context.MODE_PRIVATE);
        // A true value makes showChosen pick admobShowOnLoad, facebookShowOnLoad or unityPlacement.
        launchedDirectly = true;

        try {
            // The placement is recorded before the counters change; an exception further down
            // leaves it set.
            wards.shownPlacement = adPlacement;

            SharedPreferences.Editor editor = prefs.edit();
            String dateString = new Date(System.currentTimeMillis()).toString();
            // Raises the "samba" counters for this placement and for "kuber", the same way as
            // showPreloaded.
            String key = "samba" + dateString.replace(dateSeparator, emptyString) + adPlacement;
            Long value = prefs.getLong(key, 0) + 1;
            editor.putLong(key, value);
            key = "samba" + dateString.replace(dateSeparator, emptyString) + prefs.getString("kuber", emptyString);
            value = prefs.getLong(key, 0) + 1;
            editor.putLong(key, value);
            editor.apply();
            prefs = activity.getSharedPreferences("appoint", Context.MODE_PRIVATE);

            // With launchValue 0 the ad is shown at once; any other value routes the show through
            // chemmal and onResult.
            if (launchValue != 0) {

                // "username" receives the "cleaner" value before chemmal starts. showChosen later
                // overwrites it with "hide" just before the ad is shown.
                prefs.edit().putString("username", prefs.getString("cleaner", emptyString)).apply();

                // The intent uses toastContext and is started from hostActivity, so the result
                // returns to the last loading activity, not to the activity passed here.
                Intent intent = new Intent(toastContext, chemmal.class);
                intent.putExtra("gajrup", launchValue);
                intent.putExtra("flagstaff", prefs.getString("flagstaff", emptyString));
                hostActivity.startActivityForResult(intent, activityRequestCode);
            } else {
                showChosen();
            }

        } catch (Exception e) {
            Log.e("ferry", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("fischer", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * This method releases whichever ads the active network holds. AdMob ads are only
     * dereferenced; Facebook ads are destroyed. Nothing happens until selectNetwork has set adType.
     */
    public static void release(Activity activity) {
        try {
            // Before selectNetwork, adType is null and the whole method does nothing.
            if (adType != null) {
                if (adType.equals(admobType)) {
                    if (admobLoadOnly != null) {
                        // AdMob objects are only set to null; a load callback that arrives
                        // afterwards finds null and skips the show.
                        admobLoadOnly = null;
                    }
                    if (admobShowOnLoad != null) {
                        admobShowOnLoad = null;
                    }

                } else if (adType.equals(facebookType)) {
                    if (facebookLoadOnly != null) {
                        // Facebook objects are destroyed, but the fields still point to them.
                        facebookLoadOnly.destroy();
                    }
                    if (facebookShowOnLoad != null) {
                        facebookShowOnLoad.destroy();
                    }

                } else if (adType.equals(unityType)) {
                } else {
                    // A network that matches no type string only produces the "inadequate" toast
                    // when "fischer" is true.
                    if (prefs.getBoolean("fischer", false)) {
                        Toast.makeText(activity, prefs.getString("inadequate", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ferry", e.getMessage());
            if (prefs.getBoolean("fischer", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * The caller must forward onActivityResult here. The ad is shown only after chemmal finishes
     * successfully with the matching request code.
     */
    static void onResult(int requestCode, int resultCode, Intent resultIntent) {
        // A cancelled result or a different request code does nothing, so the ad for that show
        // call is never displayed.
        if (requestCode == activityRequestCode && resultCode == Activity.RESULT_OK) {
            showChosen();
        }
    }

    /**
     * Shows the stored ad for the active network: show-on-load objects when launchedDirectly is
     * true, preloaded ones otherwise. Before each show it copies the "hide" preference into
     * "username". It uses the shared prefs field, so it depends on an earlier method having set
     * it.
     */
    static void showChosen() {
        try {
            String activityClassName = prefs.getString("hide", emptyString);
            if (adType.equals(admobType)) {
                if (launchedDirectly) {
                    // A null field, for example after release, skips the show and leaves
                    // "username" unchanged.
                    if (admobShowOnLoad != null) {
                        prefs.edit().putString("username", activityClassName).apply();
                        admobShowOnLoad.show();
                    }
                } else {
                    if (admobLoadOnly != null) {
                        prefs.edit().putString("username", activityClassName).apply();
                        admobLoadOnly.show();
                    }
                }
            } else if (adType.equals(facebookType)) {
                if (launchedDirectly) {
                    if (facebookShowOnLoad != null) {
                        prefs.edit().putString("username", activityClassName).apply();
                        facebookShowOnLoad.show();
                    }
                } else {
                    if (facebookLoadOnly != null) {
                        prefs.edit().putString("username", activityClassName).apply();
                        facebookLoadOnly.show();
                    }
                }
            } else if (adType.equals(unityType)) {
                // For Unity, "username" is always written, because no null check guards the show.
                if (launchedDirectly) {
                    prefs.edit().putString("username", activityClassName).apply();
                    // Unity shows without a ready check. The placement comes from the last
                    // loadAndShow call or the last preload call.
                    UnityAds.show(hostActivity, unityPlacement);
                } else {
                    prefs.edit().putString("username", activityClassName).apply();
                    UnityAds.show(hostActivity, unityPreloadPlacement);
                }
            } else if (prefs.getBoolean("fischer", false)) {
                Toast.makeText(toastContext, prefs.getString("inadequate", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Errors here are logged without errorSuffix, unlike most other catch blocks.
            Log.e("ferry", e.getMessage());
            if (prefs.getBoolean("fischer", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
