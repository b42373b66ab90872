// Stand-in for Unity Ads; ad services are not rebuilt. initialize with a game id readies the
// placements and tells its listener, on the main thread, of each placement that was asked about
// with isReady; show of a ready placement reports it started, then finished COMPLETED.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static String gameId = "";
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        // Readiness here needs only a game id and a placement id, not a loaded ad as in the
        // library.
        return !gameId.isEmpty() && !placementId.isEmpty();
    }

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        if (gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id");
            return;
        }
        UnityAds.gameId = gameId;
        final ArrayList<String> placements = new ArrayList<>(asked);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String placement : placements) {
                if (!placement.isEmpty()) {
                    listener.onUnityAdsReady(placement);
                }
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (!isReady(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Not ready: " + placementId);
            return;
        }
        // Start and finish come at once and always COMPLETED, where a real ad plays first and can
        // end SKIPPED or ERROR.
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
