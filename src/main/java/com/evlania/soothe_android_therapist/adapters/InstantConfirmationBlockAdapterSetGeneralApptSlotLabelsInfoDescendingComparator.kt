/*
 * Sorts general appointments latest first by parsing each startTime through DateTimeUtils and
 * comparing o2 against o1. compareValues ranks null below any date, so a time that parses to null
 * sorts last; any element that is not an ICGeneralAppointment causes the cast to throw.
 */
package com.evlania.soothe_android_therapist.adapters

import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ICGeneralAppointment
import com.evlania.soothe_android_therapist.utility.DateTimeUtils

class InstantConfirmationBlockAdapterSetGeneralApptSlotLabelsInfoDescendingComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(DateTimeUtils.sanitizeStringIntoDateTime((o2 as ICGeneralAppointment).startTime), DateTimeUtils.sanitizeStringIntoDateTime((o1 as ICGeneralAppointment).startTime))
    }
}
