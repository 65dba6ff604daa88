/*
 * Looks up a place name with Android's Geocoder in English and returns the first match, or null
 * when nothing matches or the lookup throws an IOException.
 */
package com.evlania.soothe_android_therapist.utility

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.Log

import java.io.IOException
import java.util.Locale

/**
 * Helper class to perform geocode lookup
 */
class GeocoderUtil(context: Context) {

    private val mGeoCoder: Geocoder? = Geocoder(context, Locale.ENGLISH)

    /**
     * Obtain details of the location specified by the passed in location name.
     */
    fun geoCodeAddress(addressStr : String): Address? {
        mGeoCoder?.let {
            try {
                val addresses : List<Address>? =
                    mGeoCoder.getFromLocationName(addressStr, 1)
                addresses?.let { addressList ->
                    if (addressList.isNotEmpty()) {
                        return addressList[0]
                    }
                }
            } catch (e: IOException) {
                // FlavorConfig.isProduction returns true, so this error is never logged.
                if (!FlavorConfig.isProduction())
                    Log.e(TAG, e.toString())
            }
        }
        return null
    }

    companion object {
        private val TAG = GeocoderUtil::class.java.name
    }
}
