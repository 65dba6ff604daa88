/*
 * Builds the OkHttp headers sent with network requests. These include platform, JSON accept type,
 * time zone, optional device location, language, app version, a session token when logged in, and
 * a User-Agent. One lazily created provider is shared through getInstance. Each build reads the
 * current state again, so location, locale and login changes appear on the next call.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.core

import android.content.Context
import android.content.pm.PackageManager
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
      // In Locale.US, the long zone name comes out in English, e.g. "Pacific Standard Time" rather
      // than an ID like "America/Los_Angeles".
      val zoneDisplay: String = TimeZone.getDefault().getDisplayName(Locale.US)
      add("X-TZ", zoneDisplay)
      // Both coordinate headers are left out when there is no manager instance or no fix.
      LocationManager.instance?.also { locationManager ->
        // The manager keeps each location update as its last location, so every build reads the
        // latest fix here.
        val lastLocation = locationManager.getLastLocation()
        if (lastLocation != null) {
          add("X-LAT", lastLocation.latitude.toString())
          add("X-LONG", lastLocation.longitude.toString())
        }
      }
      // Only the language part is sent, e.g. "en" for en_US.
      val languageCode: String = Locale.getDefault().language
      add("Accept-Language", languageCode)
      add("X-APP-VERSION", "6.1.3")
      with(User) {
        // An authenticated user with a null user or token still gets the header, with an empty
        // value.
        if (isAuthenticated()) add("SESSION-TOKEN", getUser()?.sessionToken.orEmpty())
      }
      // A missing package skips only the User-Agent, and the other headers still build. A null app
      // instance also skips it.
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
