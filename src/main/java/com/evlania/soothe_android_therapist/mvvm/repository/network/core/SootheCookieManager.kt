/*
 * Implements the platform cookie store interface in two layers. An in-memory store taken from a
 * fresh CookieManager answers every lookup, while entries and expiries mirror its contents as a
 * JSON list in shared preferences. Each change updates the in-memory store and the mirror, then
 * rewrites the whole list. Construction reads the list back, skips cookies whose expiry has passed
 * and adds the rest to the in-memory store. All public methods synchronize on the instance, so the
 * two layers change together.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.core

import android.content.Context
import android.content.SharedPreferences
import java.net.CookieManager
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import org.json.JSONArray
import org.json.JSONObject

/**
 * Cookie store kept in shared preferences, so cookies outlive the process and every instance sees
 * the same cookies. Matching and expiry checks are left to the platform's in-memory store.
 */
class SootheCookieManager(context: Context) : CookieStore {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * Each instance has its own in-memory store, which starts empty and is filled only by load and
     * add.
     */
    private val store: CookieStore = CookieManager().cookieStore
    /**
     * Pairs of URI and cookie, in the order added. HttpCookie equality compares name, domain and
     * path, so a new cookie with the same three replaces the older entry.
     */
    private val entries = ArrayList<Pair<URI?, HttpCookie>>()
    /**
     * Absolute expiry in epoch milliseconds for each cookie, or -1 for a cookie with no max age;
     * such cookies are kept across restarts.
     */
    private val expiries = HashMap<HttpCookie, Long>()

    init {
        load()
    }

    @Synchronized
    override fun add(uri: URI?, cookie: HttpCookie) {
        store.add(uri, cookie)
        entries.removeAll { it.second == cookie }
        expiries.remove(cookie)
        // A max age of zero marks a deletion: the cookie leaves the mirror and is not saved again.
        // Otherwise, for example, a max age of 3600 added at time T stores T + 3,600,000.
        if (cookie.maxAge != 0L) {
            entries.add(Pair(uri, cookie))
            expiries[cookie] = if (cookie.maxAge < 0) -1L else System.currentTimeMillis() + cookie.maxAge * 1000
        }
        save()
    }

    @Synchronized
    override fun get(uri: URI): List<HttpCookie> = store.get(uri)

    @Synchronized
    override fun getCookies(): List<HttpCookie> = store.cookies

    @Synchronized
    override fun getURIs(): List<URI> = store.urIs

    @Synchronized
    override fun remove(uri: URI?, cookie: HttpCookie): Boolean {
        entries.removeAll { it.second == cookie }
        expiries.remove(cookie)
        // The list is rewritten before the in-memory store is asked, so the saved list drops the
        // cookie even when the store reports it was not there.
        save()
        return store.remove(uri, cookie)
    }

    @Synchronized
    override fun removeAll(): Boolean {
        entries.clear()
        expiries.clear()
        // Removes the key instead of writing an empty array; load then returns at once because the
        // key is missing.
        prefs.edit().remove(KEY_COOKIES).apply()
        return store.removeAll()
    }

    /**
     * Writes every entry, not only the one that changed, and apply saves in the background. A null
     * URI, domain or path becomes an empty string, which load turns back into an unset value.
     */
    private fun save() {
        val array = JSONArray()
        for ((uri, cookie) in entries) {
            array.put(JSONObject().apply {
                put("uri", uri?.toString() ?: "")
                put("name", cookie.name)
                put("value", cookie.value)
                put("domain", cookie.domain ?: "")
                put("path", cookie.path ?: "")
                put("secure", cookie.secure)
                put("http_only", cookie.isHttpOnly)
                put("version", cookie.version)
                put("expires_at", expiries[cookie] ?: -1L)
            })
        }
        prefs.edit().putString(KEY_COOKIES, array.toString()).apply()
    }

    private fun load() {
        // With no saved list, or with text that is not a JSON array, the store starts empty.
        val saved = prefs.getString(KEY_COOKIES, null) ?: return
        val array = try {
            JSONArray(saved)
        } catch (e: Exception) {
            return
        }
        val now = System.currentTimeMillis()
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            // A missing expires_at reads as -1, so the cookie is treated as having no max age.
            val expiresAt = item.optLong("expires_at", -1L)
            // Cookies that expired while the app was not running are dropped.
            if (expiresAt in 0..now) continue
            val cookie = HttpCookie(item.getString("name"), item.optString("value")).apply {
                item.optString("domain").takeIf { it.isNotEmpty() }?.let { domain = it }
                item.optString("path").takeIf { it.isNotEmpty() }?.let { path = it }
                secure = item.optBoolean("secure")
                isHttpOnly = item.optBoolean("http_only")
                version = item.optInt("version")
                // Remaining seconds, rounded down: an expiry 90,500 ms ahead gives a max age of
                // 90.
                maxAge = if (expiresAt < 0) -1L else (expiresAt - now) / 1000
            }
            val uri = item.optString("uri").takeIf { it.isNotEmpty() }?.let { URI(it) }
            store.add(uri, cookie)
            entries.add(Pair(uri, cookie))
            // The stored absolute time is kept rather than recomputed from the rounded max age, so
            // the next save writes the same expiry.
            expiries[cookie] = expiresAt
        }
    }

    companion object {
        private const val PREFS_NAME = "soothe_cookies"
        private const val KEY_COOKIES = "cookies"
    }
}
