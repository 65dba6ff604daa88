/*
 * Holds mutable state that the availability screens share for the life of the process: the
 * selected tab date, instant-confirm selections, and the persisted default and custom settings.
 * The save functions store a bundle and copy each block's location bundle ids into
 * listOfLocationBundlesActiveIDs. checkDataValidity reads those persisted settings to validate
 * form input, returning an error message or null.
 */
package com.evlania.soothe_android_therapist.utility

import android.content.Context
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ContinuousAvailabilityBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.GeneralAvailability
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmBlock
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundleComplete
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

object AvailabilityUtils {
    
    /**
     * Set to 08:00 today, computed once when the object is first accessed, not when the date
     * changes.
     */
    var mCurrentTabDate = DateTime().withTimeAtStartOfDay().plusHours(8)
    var mInstantConfirmDate:DateTime? = null
    var mIcBlockToUpdate:InstantConfirmBlock? = null
    var mSelectedLocationBundles: MutableList<LocationBundleComplete>? = arrayListOf()
    var availability: GeneralAvailability? = null
    var mRefreshContent = false
    
    var mPersistedDefaultSettings: InstantConfirmBlock? = null
    var mPersistedContinuousAvailabilityBundle: ContinuousAvailabilityBundle? = null
    var mPersistedCustomICSettings: InstantConfirmBlock = InstantConfirmBlock()
    
    fun saveContinuousAvailabilityBundle(continuousAvailabilityBundle: ContinuousAvailabilityBundle?) {
        mPersistedContinuousAvailabilityBundle = continuousAvailabilityBundle
        continuousAvailabilityBundle?.singleAvailabilityBundlesList?.forEach {
            // The cast relies on map producing an ArrayList, and null locationBundles gives a null
            // id list.
            it.listOfLocationBundlesActiveIDs = it.locationBundles?.map { it.id } as ArrayList<Int?>?
        }
        // Saving a continuous bundle also replaces the persisted default settings with that
        // bundle's defaults.
        saveDefaultSettings(continuousAvailabilityBundle)
    }
    
    fun saveDefaultSettings(continuousAvailabilityBundle: ContinuousAvailabilityBundle?) {
        mPersistedDefaultSettings = continuousAvailabilityBundle?.defaultAvailabilitySettings
        // If the bundle or its defaults are null, both the settings and the id list end up null.
        mPersistedDefaultSettings?.listOfLocationBundlesActiveIDs = continuousAvailabilityBundle?.defaultAvailabilitySettings?.locationBundles?.map { it.id } as ArrayList<Int?>?
    }
    
    fun clearCustomICSettings() {
        mPersistedCustomICSettings = InstantConfirmBlock()
    }

    /**
     * Checks run in order and the first failing one returns its message: missing location ids,
     * then min above max, then the time checks, which run only when both strings parse.
     */
    fun checkDataValidity(startTime: String?, endTime: String?, minLength: Int?, maxLength: Int?, locationBundleIDS: List<Int>?, mContext: Context): String? {
        if (locationBundleIDS.isNullOrEmpty()) {
            return mContext.getString(R.string.message_icsavesettingslocationbundleempty)
        }
        if (minLength != null && maxLength != null) {
            if (minLength > maxLength) {
                return "The 'Min Length' cannot be higher than the 'Max Length' for the session's duration."
            }
        }

        if (startTime != null && endTime != null) {
            val startTimeInFull = DateTimeUtils.convertGenericStringToDate(startTime)
            val endTimeInFull = DateTimeUtils.convertGenericStringToDate(endTime)
            // The minimum gap uses the custom min session length when set, otherwise the default
            // one, so a persisted default with a min length is required whenever custom has none.
            // For example, 60 minutes becomes 3,600,000 ms.
            val millis = TimeUnit.MINUTES.toMillis(mPersistedCustomICSettings.minSessionLength?.toLong() ?: mPersistedDefaultSettings?.minSessionLength!!.toLong())
            if (startTimeInFull != null && endTimeInFull != null) {
                // For example, 09:00 to 09:30 with a 60-minute minimum gives 1,800,000 ms, below
                // 3,600,000, so the length error is returned. Equal times fail the length check
                // first unless the minimum is zero or less.
                if (startTimeInFull > endTimeInFull) {
                    return mContext.getString(R.string.message_starttimelaterthanendtime)
                } else if (endTimeInFull.millis - startTimeInFull.millis < millis) {
                    return mContext.getString(R.string.message_invalidtimesseyerror)
                } else if (endTimeInFull == startTimeInFull) {
                    return mContext.getString(R.string.message_startandendcannotbethesame)
                }
            }
        }
        return null
    }
    
    
}
