/*
 * Reports the inner content type to Retrofit as the body type to convert, and wraps each Call in a
 * ServiceResponseCall.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class ServiceResponseCallAdapter<R>(private val responseType: Type): CallAdapter<R, Call<ServiceResponse<out R>>> {

    override fun responseType() = responseType

    override fun adapt(call: Call<R>): Call<ServiceResponse<out R>> {
        return ServiceResponseCall(call)
    }
}
