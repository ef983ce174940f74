// Stand-in for the ad library, which is not served here: no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** Adaptive banner size for the given width in dp. */
    public static AdSize a(Context context, int width) {
        return new AdSize();
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
