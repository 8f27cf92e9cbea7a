/*
 * Splash screen that starts loading an interstitial ad and opens FirstMainActivity after a fixed
 * delay.
 */
package com.lantavel.malayalamvoicetypingkeyboard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.common.AdmobInterstitial;

public class SplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen_activity);

        AdmobInterstitial.getInstance().loadAdmobInterstitialAds(this);
        // Posted on the main thread's looper. After 3000 ms FirstMainActivity starts on top, and
        // this activity is not finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getApplicationContext(), FirstMainActivity.class));
            }
        }, 3000);
    }
}
