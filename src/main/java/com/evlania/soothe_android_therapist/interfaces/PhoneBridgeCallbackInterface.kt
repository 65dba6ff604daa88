/*
 * Generic callback where success delivers a T result with an optional M message and failure
 * delivers an optional CustomError.
 */
package com.evlania.soothe_android_therapist.interfaces

import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError

interface PhoneBridgeCallbackInterface<T, M> {
    fun onOperationComplete(`object`: T, message: M?)
    fun onOperationFail(error: CustomError?)
}
