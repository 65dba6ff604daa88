package com.google.android.gms.analytics;

/**
 * Stand-in for Tracker of the unserved play-services-analytics-impl, written from the app's caller
 * (analytics/AnalyticsTrackers.kt), which only creates and caches it: it keeps the configuration
 * resource it was made from and records nothing.
 */
public final class Tracker {
    private final int configResId;

    Tracker(int configResId) {
        this.configResId = configResId;
    }
}
