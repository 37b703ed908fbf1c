/*
 * Lazily builds and caches one Google Analytics tracker per AnalyticsTarget for the whole process.
 * The static instance keeps only the application context. getTracker creates a target's tracker on
 * its first request and returns the cached one after that. Every public method is synchronized, so
 * concurrent first requests still produce one tracker per target.
 */
package com.elrorio.cleaner.e;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder of analytics trackers, created once through initialize and then read
 * through getInstance.
 */
public final class AnalyticsTrackers {

    /**
     * A second call throws even with the same context, so this must run exactly once, before any
     * getInstance call.
     */
    public static synchronized void initialize(final Context context) {
        if (AnalyticsTrackers.instance != null) {
            throw new IllegalStateException(
                    "Extra call to initialize analytics trackers");
        }

        AnalyticsTrackers.instance = new AnalyticsTrackers(context);
    }

    /**
     * Throws until initialize has run.
     */
    public static synchronized AnalyticsTrackers getInstance() {
        if (AnalyticsTrackers.instance == null) {
            throw new IllegalStateException(
                    "Call initialize() before getInstance()");
        }

        return AnalyticsTrackers.instance;
    }

    private static AnalyticsTrackers instance;
    private final Context appContext;

    private final Map<AnalyticsTarget, Tracker> trackers = new HashMap<AnalyticsTarget, Tracker>();

    private AnalyticsTrackers(final Context context) {
        // Taking the application context keeps a passed Activity from being held by the static
        // instance.
        this.appContext = context.getApplicationContext();
    }

    public synchronized Tracker getTracker(final AnalyticsTarget target) {
        if (!this.trackers.containsKey(target)) {
            switch (target) {
                case APP:
                    final Tracker appTracker = GoogleAnalytics.a(this.appContext).f();
                    this.trackers.put(target, appTracker);
                    break;

                default:
                    throw new IllegalArgumentException(
                            "Unhandled analytics target " + target);
            }
        }

        return this.trackers.get(target);
    }
}
