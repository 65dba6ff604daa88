package com.evlania.soothe_android_therapist.utility

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells whether the app has a started activity, and calls its listeners when the app goes to the
 * background (no activity started) or comes back to the foreground. One instance per process.
 */
class BackgroundManager private constructor(private val application: Application) : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onBecameForeground()
        fun onBecameBackground()
    }

    private val listeners = ArrayList<Listener>()
    private var startedActivities = 0
    private var changingConfiguration = false

    val isInForeground: Boolean
        get() = startedActivities > 0

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun registerListener(listener: Listener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (startedActivities == 1 && !changingConfiguration) {
            ArrayList(listeners).forEach { it.onBecameForeground() }
        }
        changingConfiguration = false
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) startedActivities--
        if (activity.isChangingConfigurations) {
            changingConfiguration = true
        } else if (startedActivities == 0) {
            ArrayList(listeners).forEach { it.onBecameBackground() }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private var instance: BackgroundManager? = null

        @JvmStatic
        fun get(application: Application): BackgroundManager {
            // A new application instance (a new process) gets a manager of its own.
            val current = instance
            if (current != null && current.application === application) return current
            return BackgroundManager(application).also { instance = it }
        }
    }
}
