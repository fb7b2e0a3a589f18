// Stand-in for the Google Mobile Ads SDK's AdListener (an ad service, not rebuilt): the callbacks
// of an ad view's request; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
