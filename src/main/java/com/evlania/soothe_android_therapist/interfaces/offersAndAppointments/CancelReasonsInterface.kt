/*
 * Declares two navigation callbacks, neither taking arguments nor returning a value.
 */
package com.evlania.soothe_android_therapist.interfaces.offersAndAppointments

interface CancelReasonsInterface {

    fun popBackStack()
    fun backToOffers()
}
