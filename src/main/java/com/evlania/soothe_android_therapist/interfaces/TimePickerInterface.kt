/*
 * Availability callbacks that submit a span between two Joda DateTime values with an action
 * string, edit an InstantConfirmBlock, delete one by optional id with a partial flag, and open
 * location bundles.
 */
package com.evlania.soothe_android_therapist.interfaces

import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmBlock
import org.joda.time.DateTime

interface TimePickerInterface {
    fun submitAvailability(startTime: DateTime, endTime: DateTime, action: String)
    fun editAvailability(icBlock: InstantConfirmBlock?)
    fun deleteAvailability(icBlockId: Int?, partial: Boolean)
    fun openLocationBundles()
}
