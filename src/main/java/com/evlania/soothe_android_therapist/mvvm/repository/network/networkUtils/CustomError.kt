/*
 * Carries an error's message and code, either of which may be null.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils

data class CustomError(val errorMessage: String?, val errorCode: String?)
