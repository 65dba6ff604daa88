/*
 * Callbacks that refresh the continuous booking list and open the location bundles.
 */
package com.evlania.soothe_android_therapist.interfaces

interface AvailabilityICInterface {
    fun refreshContinuousBookingList()
    fun openLocationBundles()
}
