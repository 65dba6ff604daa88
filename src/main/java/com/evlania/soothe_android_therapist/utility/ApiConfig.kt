/*
 * Keeps the base API host in memory and saves it to private SharedPreferences, falling back to a
 * default URL chosen by flavor when nothing is stored. init loads the saved value and must run
 * before reset, which writes through prefs without a guard. setApiHost catches the failure that
 * comes from prefs not being set yet, calls init with the given context and writes again.
 */
package com.evlania.soothe_android_therapist.utility

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object ApiConfig {
    private lateinit var prefs: SharedPreferences
    private const val PREFS_NAME = "api_config"
    private const val KEY_API_HOST = "api_host"
    
    /**
     * Stays null until init or setApiHost runs, and getApiHost then returns the default without
     * storing it.
     */
    private var apiHost: String? = null
    
    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        apiHost = prefs.getString(KEY_API_HOST, getDefaultApiHost())
    }
    
    fun getApiHost(): String {
        System.out.println("BASE API HOST: ${apiHost ?: getDefaultApiHost()}")
        return apiHost ?: getDefaultApiHost()
    }
    
    fun setApiHost(host: String, context: Context) {
        apiHost = host
        try {
            prefs.edit {
                putString(KEY_API_HOST, host)
            }
        } catch (e: Exception) {
            System.out.println("Prefs not initialized: $e")
            init(context)
            // Assigned again because init has just replaced apiHost with the stored or default
            // value.
            apiHost = host
            prefs.edit {
                putString(KEY_API_HOST, host)
            }
        }
        System.out.println("BASE API HOST: ${getApiHost()}")
    }

    private fun getDefaultApiHost(): String {
        return when {
            // Staging and every other flavor resolve to the same staging URL.
            FlavorConfig.isProduction() -> "https://api.service.example/"
            FlavorConfig.isStaging() -> "https://staging.service.example/"
            else -> "https://staging.service.example/"
        }
    }
    
    fun reset() {
        apiHost = getDefaultApiHost()
        prefs.edit {
            putString(KEY_API_HOST, apiHost)
        }
    }
}
