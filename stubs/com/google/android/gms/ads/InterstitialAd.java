// Stand-in for AdMob's interstitial; ad services are not rebuilt. A load with an ad unit id
// completes through onAdLoaded on the main thread, one without fails through onAdFailedToLoad;
// show tells the listener the ad opened and closed, and uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId = "";
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(1); // an invalid request
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            // Closing follows opening at once here, while the library's interstitial stays up
            // until the user closes it.
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
