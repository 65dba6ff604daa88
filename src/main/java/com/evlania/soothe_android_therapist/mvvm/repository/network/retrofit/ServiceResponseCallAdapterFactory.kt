/*
 * Supplies the ServiceResponse adapter for Retrofit methods that return Call<ServiceResponse<T>>,
 * passing T on as the body type.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ServiceResponseCallAdapterFactory: CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            // Returning null lets Retrofit try the next factory for return types that are not
            // Call.
            return null
        }
        val wrappedType = getParameterUpperBound(0, returnType as ParameterizedType)

        if (getRawType(wrappedType) != ServiceResponse::class.java) {
            // Any Call<X> whose X is not ServiceResponse fails here with this exception.
            throw IllegalArgumentException("Type must be a ServiceResponse")
        }

        if (wrappedType !is ParameterizedType) {
            throw IllegalArgumentException("ServiceResponse must be parametrized")
        }

        // Example: Call<ServiceResponse<User>> yields User as contentType.
        val contentType = getParameterUpperBound(0, wrappedType)
        return ServiceResponseCallAdapter<Any>(contentType)
    }
}
