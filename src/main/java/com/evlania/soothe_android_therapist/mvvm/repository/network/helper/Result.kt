/*
 * Generic, mutable holder for a success value, an error value and a status.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

data class Result<R, M, K>(
    var onSuccess: R,
    var onError: M,
    var status: K
)
