package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Play Services interstitial ad (no ad service is served here): a loaded request
 * makes it ready; shown, it has nothing to show, so it logs and closes at once, which tells its
 * listener.
 */
public class e_2 {
    private static final String TAG = "InterstitialAd";
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public e_2(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener told when a shown ad closes. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(b_2 request) {
        loaded = true;
        Log.i(TAG, adUnitId + " loaded: " + request);
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        loaded = false;
        Log.i(TAG, adUnitId + " shown and closed");
        if (listener != null) {
            // Here the listener is told at once, while a real ad closes only when the user
            // dismisses it.
            listener.a();
        }
    }
}
