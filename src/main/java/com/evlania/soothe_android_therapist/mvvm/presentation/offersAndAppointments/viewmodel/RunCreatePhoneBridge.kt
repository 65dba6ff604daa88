package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.interfaces.PhoneBridgeCallbackInterface

/**
 *
 * This is used to call the function that calls the api to create the phone bridge call,
 * the result is passed to the given callback
 *
 */
fun ProductsSharedViewModel.runCreatePhoneBridge(
    isPartner: Boolean,
    appointmentId: Int,
    partnerId: Int,
    callback: PhoneBridgeCallbackInterface<JsonObject, String>
    ){
    // No LiveData is set here. The outcome reaches the caller only through the callback it passes
    // in.
    mAppointmentAPIHelper.createPhoneBridge(
        isPartner,
        appointmentId,
        partnerId,
        callback
    )
}
