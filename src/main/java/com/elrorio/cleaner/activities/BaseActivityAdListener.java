package com.elrorio.cleaner.activities;

import com.google.android.gms.ads.a_2;

/**
 * Told by the interstitial ad when a shown ad closes (a()); has BaseActivtiy load the next one.
 */
final class BaseActivityAdListener extends a_2 {
    final BaseActivtiy activity;

    BaseActivityAdListener(BaseActivtiy activity)
    {
        this.activity = activity;
    }

    @Override
    public final void a()
    {
        BaseActivtiy.loadNextAd(this.activity);
    }
}
