/*
 * Keeps each value as a JSON string under a fixed key in one private SharedPreferences file, using
 * kotlinx.serialization. Typed loads fall back to a default or null when a key is absent or its
 * text no longer decodes, and every write is applied asynchronously. registerDeviceID reads the
 * stored user, so the customer id must be stored first for it to be recorded.
 */
package com.raldatro.androidchatsdk.internal.storage

import android.content.Context
import com.raldatro.androidchatsdk.internal.utils.mergeUsers
import com.raldatro.androidchatsdk.models.Settings
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** The SDK's persistence: user, device token, settings, server configuration and unread messages. */
internal object Storage {
    private const val PREFS = "raldatro_chat_storage"
    private const val USER = "user"
    private const val DEVICE_TOKEN = "deviceToken"
    private const val SETTINGS = "settings"
    private const val CONFIGURATION = "configuration"
    private const val MESSAGES = "messages"

    private val json = Json { ignoreUnknownKeys = true }

    private fun prefs(context: Context) = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Returns null both for a missing key and for text that fails to decode, such as a value saved
     * through save in another format.
     */
    private fun <T> read(context: Context, key: String, serializer: KSerializer<T>): T? =
        prefs(context).getString(key, null)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }

    private fun <T> write(context: Context, key: String, serializer: KSerializer<T>, value: T) =
        save(context, key, json.encodeToString(serializer, value))

    fun save(context: Context, key: String, value: String) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs(context).edit().putString(key, value).apply()
    }

    private fun delete(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
    }

    fun loadUser(context: Context): RaldatroInternalUser =
        read(context, USER, RaldatroInternalUser.serializer()) ?: RaldatroInternalUser()

    /** Merges the given fields into the stored user: a field left null keeps its stored value. */
    fun updateUser(context: Context, user: RaldatroInternalUser) =
        write(context, USER, RaldatroInternalUser.serializer(), mergeUsers(loadUser(context), user))

    fun deleteUser(context: Context) = delete(context, USER)

    fun loadDeviceToken(context: Context): DeviceToken =
        read(context, DEVICE_TOKEN, DeviceToken.serializer()) ?: DeviceToken("")

    /** A new push token is not registered with any chat customer yet. */
    fun savePushToken(context: Context, token: String) {
        // Re-saving the same token writes nothing, so its registration state survives. A different
        // token replaces the whole record.
        if (loadDeviceToken(context).value != token) write(context, DEVICE_TOKEN, DeviceToken.serializer(), DeviceToken(token))
    }

    fun deletePushToken(context: Context) = delete(context, DEVICE_TOKEN)

    /** Marks the device token registered for the stored user's chat customer. */
    fun registerDeviceID(context: Context) {
        val token = loadDeviceToken(context)
        // With no token stored there is nothing to register.
        if (token.value.isEmpty()) return
        write(context, DEVICE_TOKEN, DeviceToken.serializer(),
            token.copy(registeredWithCustomerId = loadUser(context).raldatroCustomerId, registered = true))
    }

    fun unregisterDeviceID(context: Context) {
        val token = loadDeviceToken(context)
        // Writes even when no token is stored. It keeps the token value and clears only its
        // registration.
        write(context, DEVICE_TOKEN, DeviceToken.serializer(), token.copy(registeredWithCustomerId = null, registered = false))
    }

    fun saveSettings(context: Context, settings: Settings) = write(context, SETTINGS, Settings.serializer(), settings)

    fun loadSettings(context: Context): Settings? = read(context, SETTINGS, Settings.serializer())

    fun saveConfiguration(context: Context, configuration: Configuration) =
        write(context, CONFIGURATION, Configuration.serializer(), configuration)

    fun loadConfiguration(context: Context): Configuration? = read(context, CONFIGURATION, Configuration.serializer())

    fun getMessages(context: Context): Messages = read(context, MESSAGES, Messages.serializer()) ?: Messages()

    /**
     * Reads the list, appends and writes it back, so messages keep arrival order and duplicates
     * are kept.
     */
    fun addMessage(context: Context, message: Message) =
        write(context, MESSAGES, Messages.serializer(), Messages(getMessages(context).messages + message))

    /**
     * Removing the key makes getMessages return an empty Messages() again.
     */
    fun clearMessages(context: Context) = delete(context, MESSAGES)
}
