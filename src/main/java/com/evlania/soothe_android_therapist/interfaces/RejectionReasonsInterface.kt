/*
 * Single-method callback that receives RejectReasons; callers must pass an ArrayList, not an
 * arbitrary List.
 */
package com.evlania.soothe_android_therapist.interfaces

import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import java.util.ArrayList

interface RejectionReasonsInterface {
    fun setRejectReasons(rejectReasons: ArrayList<RejectReasons>)
}
