/*
 * Orders cart supplies by their warning value in reverse.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.CartProductSupply

import java.util.Comparator

import kotlin.comparisons.compareValues

class OfferDetailsSuppliesComparator : Comparator<CartProductSupply> {
    override fun compare(o1: CartProductSupply, o2: CartProductSupply): Int {
        // The swapped arguments give descending order: larger warnings sort first and null
        // warnings sort last.
        return compareValues(o2.warning, o1.warning)
    }
}
