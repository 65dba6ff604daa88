/*
 * Click handler for the start time of one availability row. It clears the fragment's
 * add-new-availability flag, then opens the time picker for the START section of the row at
 * thisPosition.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.view

import android.view.View
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability

internal class AvailabilityStartClickListener(val adapter: TherapistNegotiationFragment.AvailabilityAdapter,
                                              val thisPosition: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.fragment.setAddNewAvailability(false)
        adapter.fragment.showTimePickerDialog(thisPosition, Availability.TIME_SECTION.START)
    }
}
