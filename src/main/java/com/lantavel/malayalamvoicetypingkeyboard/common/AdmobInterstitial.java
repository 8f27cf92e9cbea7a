package com.lantavel.malayalamvoicetypingkeyboard.common;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads one interstitial ad ahead and shows it before a screen opens or a choice is applied. The
 * caller's work runs in AdmobCallback, once the ad closes or at once when no ad is loaded, so it
 * always comes.
 */
public class AdmobInterstitial {

    /**
     * Google's sample interstitial unit.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Created on first use. The single instance holds the loaded ad and the waiting callback.
     */
    private static AdmobInterstitial instance;

    private InterstitialAd interstitialAd;
    /**
     * Only one callback waits at a time, and it is cleared before it runs so it fires once.
     */
    private AdmobCallback pendingCallback;

    public interface AdmobCallback {
        void callbackCall();
    }

    public static AdmobInterstitial getInstance() {
        if (instance == null) {
            instance = new AdmobInterstitial();
        }
        return instance;
    }

    public void loadAdmobInterstitialAds(final Context context) {
        // The application context keeps the ad from holding on to the activity that asked for it.
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The callback is taken and cleared before the reload, so the next ad's close
                // cannot run it again.
                AdmobCallback callback = pendingCallback;
                pendingCallback = null;
                // the next ad loads while the caller's work runs
                loadAdmobInterstitialAds(context);
                if (callback != null) {
                    callback.callbackCall();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void displayAdmobInterstitial(Context context, AdmobCallback callback) {
        // When no ad is loaded, including when loading was never started, the work runs at once
        // and synchronously inside the caller's click.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            pendingCallback = callback;
            interstitialAd.show();
        } else {
            callback.callbackCall();
        }
    }
}
