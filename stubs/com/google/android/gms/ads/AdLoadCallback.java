// Stand-in for the Google Mobile Ads SDK, which is not served here. No ad can be had: every load
// reports "no fill" later on the main thread.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {

    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
