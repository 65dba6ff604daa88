/*
 * Declares three loaders, each taking one Boolean flag whose meaning the implementer decides.
 */
package com.evlania.soothe_android_therapist.interfaces

interface OffersAndAppointmentsTabHostInterface {
    fun loadOffersTab(isBottomMenuNavigation: Boolean)
    fun loadAppointmentsTab(isBottomMenuNavigation: Boolean)
    fun loadAccountSettings(fetchUser: Boolean)
}
