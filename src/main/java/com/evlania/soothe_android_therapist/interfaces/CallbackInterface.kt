/*
 * Generic result callback where onOperationComplete receives the result and the two
 * onOperationFail overloads report failure with or without a CustomError.
 */
package com.evlania.soothe_android_therapist.interfaces

import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError

interface CallbackInterface<T> {
    fun onOperationComplete(`object`: T)
    fun onOperationFail(error: CustomError)
    fun onOperationFail()
}
