/*
 * Single no-argument callback that asks the implementer to update availability.
 */
package com.evlania.soothe_android_therapist.interfaces

interface UpdateAvailabilityInterface {
    fun updateAvailability()
}
