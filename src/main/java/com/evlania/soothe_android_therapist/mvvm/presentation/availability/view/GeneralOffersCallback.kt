/*
 * A generic pair of callbacks that reports either a typed result or a CustomError, which may be
 * null.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view

import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError

interface GeneralOffersCallback<Type> {

    fun onOperationComplete(response: Type)
    fun onOperationFail(error: CustomError?)
}
