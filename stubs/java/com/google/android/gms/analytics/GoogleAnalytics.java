package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for GoogleAnalytics of the unserved play-services-analytics-impl, written from the
 * app's caller (analytics/AnalyticsTrackers.kt): one instance per process that hands out trackers
 * for a tracker configuration resource. An analytics service is not rebuilt: nothing is sent.
 */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker set up from the given XML configuration resource (R.xml.app_tracker). */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
