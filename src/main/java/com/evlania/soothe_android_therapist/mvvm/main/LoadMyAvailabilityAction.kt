/*
 * A function object that opens availability on the activity and forwards an optional target date;
 * a null date is passed through as is.
 */
package com.evlania.soothe_android_therapist.mvvm.main

import org.joda.time.DateTime

class LoadMyAvailabilityAction(private val activity: NavigationActivity) : (DateTime?) -> Unit {

    override fun invoke(targetDate: DateTime?) {
        activity.loadMyAvailability(targetDate = targetDate)
    }
}
