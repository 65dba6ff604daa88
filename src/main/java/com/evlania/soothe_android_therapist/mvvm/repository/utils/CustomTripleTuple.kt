/*
 * Carries a status, a nullable response of type T and a non-null error together as one value.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.utils

import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.GlobalConstants

data class CustomTripleTuple<T>(
    val status: GlobalConstants.LiveDataMapperStatus,
    val response: T?,
    val error: CustomError
)
