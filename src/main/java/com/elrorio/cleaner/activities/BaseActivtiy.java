package com.elrorio.cleaner.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;

/**
 * Base of the app's activities. It listens to the interstitial ad that a subclass creates in
 * onCreate, and loads the next one when a shown ad closes.
 */
public class BaseActivtiy extends FragmentActivity {
    protected e_2 interstitialAd;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only a subclass that sets interstitialAd in onCreate gets a listener; onPostCreate runs
        // after onCreate, so the field is set by then.
        if (interstitialAd != null) {
            interstitialAd.a(new BaseActivityAdListener(this));
        }
    }

    static void loadNextAd(BaseActivtiy activity) {
        // Throws NullPointerException if interstitialAd is null.
        activity.interstitialAd.a(new c_2().a());
    }
}
