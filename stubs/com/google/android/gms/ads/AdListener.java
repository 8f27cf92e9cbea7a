// Stand-in for the Google Mobile Ads SDK, which no registry serves (ad services are not rebuilt):
// only what the app calls. See README.
package com.google.android.gms.ads;

/**
 * Hears what becomes of an interstitial ad.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
