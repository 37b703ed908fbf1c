/*
 * On process start the Application stores itself in a static field, sets up the analytics trackers
 * and requests the app-level tracker, then initializes preferences and resets the clearing-cache
 * flag to false. getInstance returns null until onCreate has run.
 */
package com.elrorio.cleaner;

import android.app.Application;

import com.elrorio.cleaner.e.AnalyticsTarget;
import com.elrorio.cleaner.e.AnalyticsTrackers;
import com.elrorio.cleaner.e.AppPreferences;
import com.google.android.gms.analytics.Tracker;

public class CleanerApplication extends Application {
    private static CleanerApplication instance;
    public static final String TAG = CleanerApplication.class.getSimpleName();
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP);
        // Инициализация настроечных данных
        AppPreferences.init(this);
        AppPreferences.setClearingCache(false);
    }
    public static synchronized CleanerApplication getInstance() {
        return instance;
    }
    /**
     * Synchronized on this instance while getInstance locks the class, so the two calls do not
     * exclude each other.
     */
    synchronized public final Tracker getTracker() {
        return AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP);
    }
}
