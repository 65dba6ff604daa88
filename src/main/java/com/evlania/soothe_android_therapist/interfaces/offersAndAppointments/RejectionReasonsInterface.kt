/*
 * Declares one callback that receives a list of reject reasons as an ArrayList.
 */
package com.evlania.soothe_android_therapist.interfaces.offersAndAppointments

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons

interface RejectionReasonsInterface {

    fun setRejectReasons(rejectReasons: ArrayList<RejectReasons>)
}
