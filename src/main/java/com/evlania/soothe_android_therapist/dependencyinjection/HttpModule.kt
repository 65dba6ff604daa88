/*
 * Builds the app's shared HTTP stack for Dagger: an OkHttpClient with 20-second timeouts, an
 * optional external-storage response cache, a persistent cookie jar and a logout authenticator,
 * plus a set of default headers. Both are combined into one HttpClient, so Dagger runs
 * provideOkHttpClient and provideHeaders before provideHttpClient. provideHeaders leaves a
 * location observer holding its Headers.Builder, and each later fix rebuilds the headers into the
 * stored client.
 */
package com.evlania.soothe_android_therapist.dependencyinjection

import android.content.pm.PackageManager
import android.location.Location
import android.os.Environment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.SootheCookieManager
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.LocationManager

import dagger.Module
import dagger.Provides

import java.net.CookieManager
import java.net.CookiePolicy
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import okhttp3.Cache
import okhttp3.Headers
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

@Module
class HttpModule {
    // The client that carries the headers, so that a later location update reaches its requests
    private var client: HttpClient? = null

     companion object {
        private val TAG = HttpModule::class.java.name

        private const val CACHE_SIZE = 10 * 1024 * 1024 //10 MB

         /**
          * Lives in the companion, so the disk cache is created at most once per process; it stays
          * null, and responses go uncached, while external storage is unmounted or has no cache
          * directory.
          */
         private var cache: Cache? = null
        private val trustAllCerts =
            arrayOf<TrustManager>(object : X509TrustManager {
                override fun checkClientTrusted(
                    chain: Array<X509Certificate>,
                    authType: String
                ) {
                }

                override fun checkServerTrusted(
                    chain: Array<X509Certificate>,
                    authType: String
                ) {
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return arrayOf()
                }
            })
        private var trustAllSslContext: SSLContext? = null
        private val trustAllSslSocketFactory: SSLSocketFactory

        init {
            try {
                trustAllSslContext = SSLContext.getInstance("SSL")
                trustAllSslContext?.init(null, trustAllCerts, SecureRandom())
            } catch (e: NoSuchAlgorithmException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                throw RuntimeException(e)
            } catch (e: KeyManagementException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                throw RuntimeException(e)
            }

            trustAllSslSocketFactory = trustAllSslContext!!.socketFactory
        }

         private fun createOkHttpClient(app: SootheApplication): OkHttpClient {

            if (cache == null && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val cacheDirectory = app.externalCacheDir

                cache = if (cacheDirectory != null) {
                    Cache(cacheDirectory, CACHE_SIZE.toLong())
                } else {
                    null
                }
            }

            // SootheCookieManager is the store behind a CookieManager that accepts every cookie,
            // and JavaNetCookieJar adapts it to OkHttp so cookies set by responses are sent on
            // later requests.
            val manager: SootheCookieManager =
                SootheCookieManager(
                    app.applicationContext
                )
            val cookieManager: CookieManager =
                CookieManager(
                    manager,
                    CookiePolicy.ACCEPT_ALL
                )

            // The authenticator runs on a 401 response; LogoutAuthenticator never returns a retry
            // request, so the 401 reaches the caller.
            return OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cache(cache)
                .cookieJar(JavaNetCookieJar(cookieManager))
                .authenticator(LogoutAuthenticator(app)).build()
        }
    }



    @Provides
    @Singleton
    fun provideOkHttpClient(application: SootheApplication): OkHttpClient {
        return createOkHttpClient(application)
    }

    @Provides
    @Singleton
    fun provideHttpClient(httpClient: OkHttpClient?, headers: Headers?): HttpClient {
        // Both arguments are forced non-null, so a missing binding fails here with a
        // NullPointerException; the result is kept in client so the location observer can swap in
        // new headers.
        return HttpClient(
            httpClient!!, headers!!
        ).also { client = it }
    }

    @Provides
    @Singleton
    fun provideHeaders(app: SootheApplication?): Headers {
        val headersBuilder = Headers.Builder()
        headersBuilder.add("X-PLATFORM", "android")
        headersBuilder.add("Accept", "application/json")

        val tz: TimeZone = TimeZone.getDefault()
        // Long US-English name of the default zone, such as "Central European Standard Time"; it
        // gives the standard-time name even during daylight saving.
        val timeZoneString = tz.getDisplayName(Locale.US)
        headersBuilder.add("X-TZ", timeZoneString)

        // Attach an observer to the location manager
        val locationManager = LocationManager.instance
        if (locationManager != null) {
            // Each fix uses set, replacing earlier coordinates instead of adding duplicates, then
            // pushes a fresh build to the stored client; fixes arriving before provideHttpClient
            // runs only change the builder.
            locationManager.setLocationManagerInterface(object : LocationManager.LocationManagerInterface {
                override fun onLocationUpdated(location: Location?) {
                    location ?: return
                    headersBuilder.set("X-LAT", location.latitude.toString())
                    headersBuilder.set("X-LONG", location.longitude.toString())
                    client?.mHeaders = headersBuilder.build()
                }
            })

            // Attempt to set the last known latitude/longitude
            if (headersBuilder.get(
                    "X-LAT"
                ) == null && locationManager.getLastLocation() != null
            ) {
                // Added only if the observer has not already written the header; with no last
                // location the coordinates stay absent until the first update.
                headersBuilder.add(
                    "X-LAT",
                    locationManager.getLastLocation()!!.latitude.toString()
                )
            }
            if (headersBuilder.get(
                    "X-LONG"
                ) == null && locationManager.getLastLocation() != null
            ) {
                headersBuilder.add(
                    "X-LONG",
                    locationManager.getLastLocation()!!
                        .longitude.toString()
                )
            }
        }

        // Language code only, such as "en", with no country part.
        headersBuilder.add("Accept-Language", Locale.getDefault().getLanguage())
        headersBuilder.add("X-APP-VERSION", "3.7.0")

        // Checked once, when the headers are built; the token of that moment goes into both
        // headers, for example "Token token=abc", and later observer rebuilds keep it.
        if (User.isAuthenticated()) {
            // Add the session token to web requests
            headersBuilder.add("SESSION-TOKEN", User.getCurrentUser()?.sessionToken!!) //Non Standard

            // Add Authorization header carrying the session token
            headersBuilder.add(
                "Authorization",
                "Token token=" + User.getCurrentUser()!!.sessionToken
            )
        }

        // Override User Agent
        try {
            // Different user agents for different hardware
            val deviceName =
                if (SootheApplication.isTablet()) "Tablet" else "Phone"

            if (app != null) {
                val pInfo = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), 0)
                val version = pInfo.versionName
                // For example version "3.7.0" on a tablet gives "Android (Soothe Therapist 3.7.0)
                // Tablet"; a null app adds no User-Agent.
                headersBuilder.add("User-Agent", "Android (Soothe Therapist $version) $deviceName")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package drops only the User-Agent; the headers are still built.
            FirebaseCrashlytics.getInstance().recordException(e)
            val msg =
                if (e.message == null) "Package Manager Name Not Found" else e.message
            CLog.out.println(msg!!)
        }

        return headersBuilder.build()
    }
}
