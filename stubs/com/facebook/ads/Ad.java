// Stand-in for Facebook Audience Network (see InterstitialAd): what a callback is about.
package com.facebook.ads;

public interface Ad {
}
