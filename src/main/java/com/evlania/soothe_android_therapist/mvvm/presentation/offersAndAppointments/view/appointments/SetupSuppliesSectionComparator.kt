/*
 * Orders supplies by their warning value, highest first.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.CartProductSupply

// Sorts supplies with a warning first (descending by warning).
internal class SetupSuppliesSectionComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Passing the arguments swapped reverses natural order. Any element that is not a
        // CartProductSupply throws ClassCastException.
        return compareValues((o2 as CartProductSupply).warning, (o1 as CartProductSupply).warning)
    }

}
