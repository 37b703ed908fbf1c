package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Play Services banner ad view (no ad service is served here): it logs each
 * request that it is given and shows no ad.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request. */
    public void a(b_2 request) {
        Log.i("AdView", "banner requested: " + request);
    }
}
