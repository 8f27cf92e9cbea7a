// Stand-in for the Google Mobile Ads SDK, which no registry serves (ad services are not rebuilt):
// only what the app calls. See README.
package com.google.android.gms.ads;

/**
 * An ad request; the app sends plain ones.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
