package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Play Services analytics (no analytics service is served here): it hands out
 * trackers that send nothing and only log what they are given.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /** The process-wide instance. */
    public static synchronized GoogleAnalytics a(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A new tracker. */
    public Tracker f() {
        return new Tracker();
    }

    /** Nothing is queued here, so there is nothing to dispatch. */
    public void i() {
    }
}
