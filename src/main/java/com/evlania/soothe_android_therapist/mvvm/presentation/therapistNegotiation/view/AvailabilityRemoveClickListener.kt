/*
 * Deletes the availability at thisPosition from the fragment's shared list and notifies the shared
 * adapter; a null mAdapter makes the click throw.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.view

import android.view.View

internal class AvailabilityRemoveClickListener(val thisPosition: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        TherapistNegotiationFragment.mAvailabilities?.removeAt(thisPosition)
        TherapistNegotiationFragment.mAdapter!!.notifyItemRemoved(thisPosition)
        TherapistNegotiationFragment.mAdapter!!.notifyDataSetChanged()
    }
}
