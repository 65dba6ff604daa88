/*
 * Trades a one-time link code for an inquiry id and an optional session token by calling the
 * inquiry service inside a workflow Worker. The factory takes the code, and injection supplies the
 * service and device id provider. Each call that completes emits one Response, either Success or
 * Error. doesSameWorkAs ties the worker's identity to the code alone.
 */
package com.jalrador.sdk2.inquiry.internal

import com.squareup.workflow1.Worker
import com.jalrador.sdk2.inquiry.device.DeviceIdProvider
import com.jalrador.sdk2.inquiry.internal.network.ExchangeOneTimeLinkCodeRequest
import com.jalrador.sdk2.inquiry.internal.network.InquiryService
import com.jalrador.sdk2.inquiry.network.core.InternalErrorInfo
import com.jalrador.sdk2.inquiry.network.core.toErrorInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ExchangeOneTimeCodeWorker @AssistedInject constructor(
    @Assisted private val oneTimeLinkCode: String,
    private val service: InquiryService,
    private val deviceIdProvider: DeviceIdProvider
) : Worker<ExchangeOneTimeCodeWorker.Response> {

    override fun run(): Flow<Response> = flow {
        // The code is nested as data, then attributes, inside the request body.
        val result = service.exchangeOneTimeLinkCode(
            ExchangeOneTimeLinkCodeRequest(
                ExchangeOneTimeLinkCodeRequest.Data(
                    attributes = ExchangeOneTimeLinkCodeRequest.Attributes(
                        oneTimeLinkCode
                    )
                )
            )
        )
        if (result.isSuccessful) {
            // The server may hand back a device id to reuse on later requests.
            result.headers()["persona-device-id"]?.let {
                deviceIdProvider.setDeviceId(it)
            }
            val body = result.body()!!
            // A missing link anywhere along body.data.relationships["inquiry"].data.id yields null
            // and becomes an unknown error; otherwise an access token "abc" becomes sessionToken
            // "Bearer abc", and no token gives null.
            when (val inquiryId = body.data?.relationships?.get("inquiry")?.data?.id) {
                null -> emit(
                    Response.Error(
                        InternalErrorInfo.UnknownErrorInfo(
                            "Error exchanging one-time-code."
                        )
                    )
                )
                else -> emit(
                    Response.Success(
                    inquiryId = inquiryId,
                    sessionToken = body.meta?.accessToken?.let { "Bearer $it" }
                ))
            }
        } else {
            // A 404 becomes an invalid-code error carrying the code that was sent.
            if (result.toErrorInfo().code == 404) {
                emit(
                    Response.Error(
                        InternalErrorInfo.InvalidOneTimeLinkCode(
                            oneTimeLinkCode
                        )
                    )
                )
            } else {
                // Every other failure keeps the converted error info as it is.
                emit(Response.Error(result.toErrorInfo()))
            }
        }
    }

    /**
     * Two workers with equal codes count as the same work, so the running request is kept, not
     * restarted.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is ExchangeOneTimeCodeWorker && oneTimeLinkCode == otherWorker.oneTimeLinkCode

    sealed class Response {
        /**
         * sessionToken already holds the "Bearer " prefix when present.
         */
        data class Success(val inquiryId: String, val sessionToken: String?) : Response()
        data class Error(val cause: InternalErrorInfo) : Response()
    }

    @AssistedFactory
    interface Factory {
        fun create(oneTimeLinkCode: String): ExchangeOneTimeCodeWorker
    }
}
