package com.elrorio.cleaner.activities;

import com.google.android.gms.ads.a_2;

/**
 * Forwards the ad callback a() to a synthetic accessor on BaseActivtiy.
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
        BaseActivtiy.access$3800(this.activity);
    }
}
