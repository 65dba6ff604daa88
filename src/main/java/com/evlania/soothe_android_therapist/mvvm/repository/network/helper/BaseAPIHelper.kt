package com.evlania.soothe_android_therapist.mvvm.repository.network.helper

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import javax.inject.Inject

/**
 * Subclasses send their requests through mHttpClient.
 */
open class BaseAPIHelper @Inject constructor(@JvmField @field:Inject var mHttpClient: HttpClient)
{
    companion object
    {
        private val TAG = BaseAPIHelper::class.java.name
    }
}
