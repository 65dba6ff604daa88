package com.evlania.soothe_android_therapist.mvvm.repository.network.core

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.utility.LocationManager
import java.util.Locale
import java.util.TimeZone
import okhttp3.Headers

class DynamicHeaderProvider {
  fun buildHeaders(context: Context): Headers {
    var headers: Headers
    Headers.Builder().apply {
      add("X-PLATFORM", "android")
      add("Accept", "application/json")
      // Display name in Locale.US, e.g. "Pacific Standard Time", not a zone ID.
      val zoneDisplay: String = TimeZone.getDefault().getDisplayName(Locale.US)
      add("X-TZ", zoneDisplay)
      LocationManager.instance?.also { locationManager ->
        // Later location updates are added to this builder
        locationManager.setLocationManagerInterface(object :
          LocationManager.LocationManagerInterface {
          // Assigning here replaces any interface set by an earlier build.
          override fun onLocationUpdated(location: Location?) {
            location ?: return
            add("X-LAT", location.latitude.toString())
            add("X-LONG", location.longitude.toString())
          }
        })
        // Fall back to the last known fix only when the header is absent, so a coordinate is not
        // added twice.
        if (get("X-LAT") == null && locationManager.getLastLocation() != null) {
          add("X-LAT", (locationManager.getLastLocation()?.latitude?.toString() ?: ""))
        }
        if (get("X-LONG") == null && locationManager.getLastLocation() != null) {
          add("X-LONG", (locationManager.getLastLocation()?.longitude?.toString() ?: ""))
        }
      }
      val languageCode: String = Locale.getDefault().language
      add("Accept-Language", languageCode)
      add("X-APP-VERSION", "6.1.3")
      with(User) {
        // An authenticated state without a user still sends the header, with an empty value.
        if (isAuthenticated()) add("SESSION-TOKEN", getUser()?.sessionToken.orEmpty())
      }
      // A missing package drops only User-Agent; the other headers are still built.
      try {
        val instance = SootheApplication.sootheAppInstance
        val device = if (SootheApplication.isTablet) "Tablet" else "Phone"
        instance?.applicationContext?.let {
          add(
            "User-Agent",
            "Android (Soothe Therapist ${it.packageManager.getPackageInfo(it.packageName, 0).versionName}) $device"
          )
        }
      } catch (e: PackageManager.NameNotFoundException) {
        SootheApplication.sootheAppInstance?.recordFirebaseException(e)
        println(e.message ?: "Package Manager Name Not Found")
      }
    }.build().also { headers = it }
    return headers
  }

  /**
   * Nothing is cached; each call re-reads locale, zone, location and session.
   */
  fun refreshHeaders(context: Context): Headers {
    return buildHeaders(context)
  }

  companion object {

    @Volatile
    private var INSTANCE: DynamicHeaderProvider? = null

    fun getInstance(): DynamicHeaderProvider {
      return INSTANCE ?: synchronized(this) {
        INSTANCE ?: DynamicHeaderProvider().also { INSTANCE = it }
      }
    }
  }
}
