// Stand-in for the ad library, which is not served here: no network, no ads.
// load hands an ad back at once; show displays nothing and only logs, once per ad, as an ad
// shows only once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static final String TAG = "InterstitialAd";

    private final String adUnitId;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        Log.i(TAG, "show " + adUnitId + " on " + activity.getClass().getSimpleName());
    }
}
