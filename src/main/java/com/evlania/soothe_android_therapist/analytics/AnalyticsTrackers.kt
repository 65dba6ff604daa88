/*
 * Keeps one lazily built Google Analytics Tracker per Target behind a process-wide singleton whose
 * initialize must run once before any getInstance. The singleton holds only the application
 * context, and get builds a target's tracker from R.xml.app_tracker on first request, then returns
 * the cached one.
 */
package com.evlania.soothe_android_therapist.analytics

import android.content.Context

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.evlania.soothe_android_therapist.R

import java.util.HashMap

/**
 * Used to track screen and event data in Google Analytics
 */
class AnalyticsTrackers private constructor(context: Context) {
    enum class Target {
        APP
    }

    private val mTrackers = HashMap<Target, Tracker>()
    private val mContext: Context = context.applicationContext

    /**
     * Synchronized so that concurrent first requests for a target build only one tracker; the else
     * branch cannot be reached while APP is the only Target.
     */
    @Synchronized
    operator fun get(target: Target): Tracker? {
        when {
            !mTrackers.containsKey(target) -> {
                when (target) {
                    Target.APP -> mTrackers[target] = GoogleAnalytics.getInstance(mContext).newTracker(R.xml.app_tracker)
                    else -> throw IllegalArgumentException("Unhandled analytics target $target")
                }
            }
        }
        return mTrackers[target]
    }

    companion object {
        private var sInstance: AnalyticsTrackers? = null

        @Synchronized
        fun initialize(context: Context) {
            // A second call throws IllegalStateException rather than replacing the existing
            // instance.
            check(sInstance == null) { "Extra call to initialize analytics trackers" }
            sInstance = AnalyticsTrackers(context)
        }

        @Synchronized
        fun getInstance(): AnalyticsTrackers {
            checkNotNull(sInstance) { "Call initialize() before getInstance()" }
            return sInstance!!
        }
    }
}
