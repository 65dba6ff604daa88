/*
 * Adapts a Retrofit call so that callers receive a ServiceResponse instead of handling failures
 * themselves. enqueue and execute both run the wrapped call and turn its outcome into a successful
 * outer Response. The other Call methods forward to the wrapped call, so the executed and
 * cancelled states belong to it.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import okhttp3.Request
import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps a Retrofit call so that every outcome, an HTTP error or a thrown exception included,
 * reaches the caller as a successful Response holding a ServiceResponse.
 */
class ServiceResponseCall<R>(private val delegate: Call<R>) : Call<ServiceResponse<out R>> {

    override fun enqueue(callback: Callback<ServiceResponse<out R>>) {
        delegate.enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                // The whole response, error status codes included, goes to
                // ServiceResponse.success; telling success from an HTTP error is left to
                // ServiceResponse.
                callback.onResponse(this@ServiceResponseCall, Response.success(ServiceResponse.success(response)))
            }

            override fun onFailure(call: Call<R>, t: Throwable) {
                // Failures are reported through onResponse as well, so this class never calls the
                // callback's onFailure.
                callback.onResponse(this@ServiceResponseCall, Response.success(ServiceResponse.error<R>(t, null)))
            }
        })
    }

    override fun execute(): Response<ServiceResponse<out R>> =
        try {
            Response.success(ServiceResponse.success(delegate.execute()))
        } catch (e: Exception) {
            // Only Exception is caught; an Error thrown by execute still propagates.
            Response.success(ServiceResponse.error<R>(e, null))
        }

    /**
     * Clones the wrapped call and wraps the clone, so a retry gets the same adaptation.
     */
    override fun clone(): Call<ServiceResponse<out R>> = ServiceResponseCall(delegate.clone())

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
