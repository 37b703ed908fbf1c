/*
 * Keys for AnalyticsTrackers.getTracker; APP is the only constant and case.
 */
package com.elrorio.cleaner.e;

public enum AnalyticsTarget {
    APP
}
