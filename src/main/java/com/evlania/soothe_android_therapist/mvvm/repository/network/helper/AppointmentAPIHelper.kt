/*
 * Requests a phone bridge for a cart product and reports the outcome through a callback.
 * createPhoneBridge picks one of two POST URIs and stores the callback. processPhoneBridgeCall
 * sends the request asynchronously through Firebase Performance's OkHttp wrapper and reads the
 * JSON reply by its shape. Each outcome is posted to the main thread, because OkHttp runs its
 * callbacks on a background thread. postNoPhoneBridge reports the shared "no phone bridge" result.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.interfaces.PhoneBridgeCallbackInterface
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.ThreadUtils
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AppointmentAPIHelper @Inject constructor(client: HttpClient) : BaseAPIHelper(client)
{
    /**
     * Holds the callback of the latest createPhoneBridge call. Each request reports to
     * the callback it was started with.
     */
    private var mPhoneBridgeCallback: PhoneBridgeCallbackInterface<JsonObject, String>? = null
    /**
     * %1$s takes cartProductId, so 42 gives /api/cart_products/42/phone_bridge.
     */
    private val phoneBridgeURI = "/api/cart_products/%1\$s/phone_bridge"
    /**
     * With cartProductId 42 and partnerId 7 this gives
     * /api/cart_products/42/therapists/7/phone_bridge.
     */
    private val phoneBridgeProURI = "/api/cart_products/%1\$s/therapists/%2\$s/phone_bridge"

    /**
     * Returns at once, and the result arrives later on the callback. When isPartner is false,
     * partnerId is ignored.
     */
    fun createPhoneBridge(isPartner: Boolean, cartProductId: Int, partnerId: Int, callback: PhoneBridgeCallbackInterface<JsonObject, String>?)
    {
        mPhoneBridgeCallback = callback

        val requestURI: String = if (isPartner)
        {
            String.format(phoneBridgeProURI, cartProductId, partnerId)
        } else
        {
            String.format(phoneBridgeURI, cartProductId)
        }

        processPhoneBridgeCall(isPartner, mPhoneBridgeCallback, requestURI)
    }

    private fun processPhoneBridgeCall(isPartnerCall: Boolean, callback: PhoneBridgeCallbackInterface<JsonObject, String>?, uri: String)
    {
        CLog.out.println("---------------------------------------------------")
        CLog.out.println("-- Start (POST): $uri")
        CLog.out.println("-- Params: None")
        CLog.out.println("---------------------------------------------------")
        // The POST is sent with a null body, and enqueue does not block the caller.
        FirebasePerfOkHttpClient.enqueue(mHttpClient.clientPost(uri, null), object : Callback
        {
            override fun onFailure(call: Call, e: IOException)
            {
                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (POST): $uri")
                CLog.out.println("-- Failed!")
                CLog.out.println("-- Error: " + e.message)
                CLog.out.println("---------------------------------------------------")

                ThreadUtils.utils.runOnMainThread(object : Runnable
                {
                    override fun run()
                    {
                        // If the IOException has no message, a fixed fallback text is shown
                        // instead.
                        callback?.onOperationFail(CustomError(e.message ?: "Something went wrong. Please try again later", null))
                    }
                })
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response)
            {
                // string() reads the whole body in one go, and the same text is used for logging,
                // for parsing and for handleErrors.
                val result = response.body!!.string()

                CLog.out.println("---------------------------------------------------")
                CLog.out.println("-- (POST): $uri")
                CLog.out.println("-- Success")
                CLog.out.println("-- Response: $result")
                CLog.out.println("---------------------------------------------------")


                // Any code below 300 is treated as success. Codes of 300 and above send the raw
                // body and the callback to mHttpClient.handleErrors.
                if (response.code < 300)
                {
                    try
                    {
                        // If the body is not a JSON object, this throws and the catch below
                        // reports the "no phone bridge" result.
                        val responseJsonObject = JsonParser().parse(result).asJsonObject

                        // A top-level "message" key wins over the other branches, and the whole
                        // response object is passed along with that message.
                        if (responseJsonObject.has("message"))
                        {
                            // Read here, so a message that is not a string ends in the catch below.
                            val message = responseJsonObject["message"].asString
                            ThreadUtils.utils.runOnMainThread(object : Runnable
                            {
                                override fun run()
                                {
                                    callback?.onOperationComplete(responseJsonObject, message)
                                }
                            })
                        } else if (isPartnerCall)
                        {
                            if (responseJsonObject.has("partner_cart_products"))
                            {
                                // Only the first partner cart product is read. An empty array
                                // makes get(0) throw, which leads to the catch below.
                                val productJsonElement = responseJsonObject.getAsJsonArray("partner_cart_products").get(0)
                                // If the element is not a JSON object, asJsonObject throws and the
                                // catch handles it.
                                if (productJsonElement != null && productJsonElement.asJsonObject.has("phone_bridges"))
                                {
                                    val phoneBridgeJsonObject = productJsonElement.asJsonObject["phone_bridges"].asJsonObject
                                    ThreadUtils.utils.runOnMainThread(object : Runnable
                                    {
                                        override fun run()
                                        {
                                            callback?.onOperationComplete(phoneBridgeJsonObject, null)
                                        }
                                    })
                                } else
                                {
                                    postNoPhoneBridge(callback)
                                }
                            } else
                            {
                                postNoPhoneBridge(callback)
                            }
                        } else
                        {
                            // If neither expected key is present, the no phone bridge result is reported.
                            if (responseJsonObject.has("phone_bridges"))
                            {
                                // If "phone_bridges" is present but is not an object, for example
                                // an array, this throws and the catch handles it.
                                val phoneBridgeJsonObject = responseJsonObject["phone_bridges"].asJsonObject
                                ThreadUtils.utils.runOnMainThread(object : Runnable
                                {
                                    override fun run()
                                    {
                                        callback?.onOperationComplete(phoneBridgeJsonObject, null)
                                    }
                                })
                            } else
                            {
                                postNoPhoneBridge(callback)
                            }
                        }
                    }
                    catch (e: Exception)
                    {
                        // Parse or shape errors are reported through onOperationComplete with empty
                        // data, not through onOperationFail, and are also recorded to Firebase.
                        CLog.out.println("Exception caught -- " + e.message)
                        ThreadUtils.utils.runOnMainThread(object : Runnable
                        {
                            override fun run()
                            {
                                // Uses the same empty object and text as postNoPhoneBridge, so the
                                // caller cannot tell a parse failure from a missing bridge.
                                callback?.onOperationComplete(JsonObject(), "There is no phone bridge available")
                            }
                        })
                        // The exception is recorded only when the application instance is not
                        // null.
                        SootheApplication.getSootheAppInstance()?.recordFirebaseException(e)
                    }
                } else
                {
                    mHttpClient.handleErrors(result, callback)
                }
            }
        })
    }

    /**
     * Posts an empty JsonObject with the fixed text to the main thread. Callers use it when a
     * success response has no phone bridge data where one was expected.
     */
    private fun postNoPhoneBridge(callback: PhoneBridgeCallbackInterface<JsonObject, String>?)
    {
        ThreadUtils.utils.runOnMainThread(object : Runnable
        {
            override fun run()
            {
                callback?.onOperationComplete(JsonObject(), "There is no phone bridge available")
            }
        })
    }
}
