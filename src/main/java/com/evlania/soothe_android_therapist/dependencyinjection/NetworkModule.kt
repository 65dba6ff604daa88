/*
 * Supplies the networking objects as singletons. provideOkHttpClient builds one OkHttpClient.
 * provideRetrofit wraps that client with a lenient Gson converter and
 * ServiceResponseCallAdapterFactory, pointed at ApiConfig.getApiHost(), and both repository
 * providers create their SootheApiService from that Retrofit. provideHttpClient pairs the same
 * OkHttpClient with the Headers from provideHeaders, and both provideHeaders and
 * provideOkHttpClient depend on the SootheApplication bound by SootheModule. The OkHttp disk cache
 * sits in a companion field, so it is shared by every client built in the process. A 401 reply
 * while User.isAuthenticated() is true sends an app-wide logout broadcast.
 */
package com.evlania.soothe_android_therapist.dependencyinjection

import android.content.Intent
import android.os.Environment
import com.google.gson.GsonBuilder
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.DynamicHeaderProvider
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.SootheCookieManager
import com.evlania.soothe_android_therapist.mvvm.repository.network.requestInterceptors.LoggingInterceptor
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponseCallAdapterFactory
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheApiRepository
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheApiService
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.utility.ApiConfig
import dagger.Module
import dagger.Provides
import java.io.File
import java.net.CookieManager
import java.net.CookiePolicy
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideRetrofit(httpClient: OkHttpClient): Retrofit {
        // setLenient makes Gson accept loosely formed JSON, such as unquoted names, instead of
        // failing the parse.
        val gson = GsonBuilder().setLenient().create()
        return Retrofit.Builder()
            .baseUrl(ApiConfig.getApiHost())
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ServiceResponseCallAdapterFactory())
            .build()
    }

    @Provides
    @Singleton
    fun provideSootheRepository(retrofit: Retrofit): SootheRepository =
        SootheRepository(
            retrofit.create(SootheApiService::class.java),
            SootheLocalDatabase(SootheApplication.getAppContext())
        )

    @Provides
    @Singleton
    fun provideSootheApiRepository(retrofit: Retrofit): SootheApiRepository =
        SootheApiRepository(retrofit.create(SootheApiService::class.java))

    @Provides
    @Singleton
    fun provideCoroutineDispatcher() : CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Singleton
    fun provideOkHttpClient(application: SootheApplication) : OkHttpClient{
        return createOkHttpClient(application)
    }

    @Provides
    @Singleton
    fun provideHttpClient(httpClient: OkHttpClient, headers: Headers): HttpClient {
        return HttpClient(httpClient, headers)
    }


    @Provides
    @Singleton
    fun provideHeaders(app:SootheApplication?): Headers {
        return if (app != null) {
            DynamicHeaderProvider.getInstance().buildHeaders(app)
        } else {
            throw IllegalStateException("Application not available")
        }
    }


    companion object{
        private val TAG = NetworkModule::class.java.name
        /**
         * Stays null when external storage is not mounted or has no cache directory, and
         * builder.cache(null) then leaves the client without a disk cache.
         */
        private var cache : Cache? = null
        /**
         * That is 10,485,760 bytes, the most OkHttp will keep on disk before evicting entries.
         */
        private const val CACHE_SIZE = 10 * 1024 * 1024  // 10 MiB
        private val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
            override fun checkClientTrusted(
                chain: Array<X509Certificate>,
                authType: String
            ) = Unit

            override fun checkServerTrusted(
                chain: Array<X509Certificate>,
                authType: String
            ) = Unit

            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        })


        private fun createOkHttpClient(app: SootheApplication): OkHttpClient {

            // The cache is created only by the first call that finds storage mounted with a cache
            // dir. Later calls reuse it instead of opening a second Cache on the same directory.
            if (cache == null && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val cacheDir: File? = app.externalCacheDir
                if (cacheDir != null) {
                    cache = Cache(cacheDir, CACHE_SIZE.toLong())
                }
            }

            val builder = OkHttpClient.Builder()

            builder.addInterceptor(LoggingInterceptor())

            // Connect and read each get 30 seconds, and the write timeout keeps OkHttp's default.
            builder.connectTimeout(30, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            builder.cache(cache)

            // Persist cookies through a custom CookieStore, accepting all cookies
            val cookieManager = CookieManager(SootheCookieManager(app.applicationContext), CookiePolicy.ACCEPT_ALL)
            // JavaNetCookieJar adapts the java.net CookieManager to OkHttp, so cookies from
            // responses go into SootheCookieManager's store and are sent on matching requests.
            builder.cookieJar(JavaNetCookieJar(cookieManager))


            //============Below code snippet handles global logging-out of user from all screens in app after server unauthorized the request ==================

            builder.authenticator { _, response ->
                if (response.code == 401 && User.isAuthenticated()) {
                    // Receivers registered for the INTENT_EXTRA_LOGOUT action handle the logout,
                    // and a 401 while no user is authenticated sends nothing.
                    val intent = Intent("INTENT_EXTRA_LOGOUT")
                    app.sendBroadcast(intent)
                }
                // Returning null tells OkHttp not to retry, so the original 401 response reaches
                // the caller.
                null
            }

            //==================================================================================================================

            return builder.build()
        }
    }

}
