// Stand-in for the Google Mobile Ads SDK's LoadAdError (an ad service, not rebuilt).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code an ad server gives when it has no ad to fill a request. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
