// Stand-in for the Google Mobile Ads SDK, which no registry serves (ad services are not rebuilt):
// only what the app calls. See README.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner slot of the layouts. There is no ad service here, so no banner ever comes and the
 * slot stays empty.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, unlike the real SDK.
     */
    public void loadAd(AdRequest request) {
    }
}
