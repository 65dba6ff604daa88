/*
 * Turns a deep-link string into a screen location, a full payload or a map of attribution values,
 * all held on the instance for callers to read afterwards. restoreAppsFlyerDeepLinkData parses the
 * value saved under "deep_link_value" in SootheApplication and then deletes it,
 * setDeepLinkPayloadAndParse parses a string passed in directly, and clearDeepLinkPayLoad resets
 * all three fields.
 */
package com.evlania.soothe_android_therapist.utility

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.evlania.soothe_android_therapist.SootheApplication

class DeepLinkUtils {
    var storedAttributionData: MutableMap<String, String>? = null
    var deepLinkPayload: String = ""
    var deepLinkLocation : String = ""

    fun restoreAppsFlyerDeepLinkData() {
        CLog.out.println("DeepLinkUtils - URI " + SootheApplication.getString("deep_link_value"))
        if (SootheApplication.hasKey("deep_link_value")) {
            // Convert to JSON string
            val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
            val jsonString: String =
                gson.toJson(SootheApplication.getString("deep_link_value"))
            CLog.out.println("DeepLinkUtils - JSONString: $jsonString")
            if (jsonString.contains("soothepro://") && !jsonString.contains("af_dp")) {
                deepLinkLocation = jsonString.replace("soothepro://","")
                    .replace("\"","")
                CLog.out.println("DeepLinkUtils - deeplink location: $deepLinkLocation")
                if (deepLinkLocation.contains("=")) {
                    deepLinkPayload = jsonString
            deepLinkLocation = deepLinkLocation.split("?")[0]
            CLog.out.println("DeepLinkUtils - deeplink location after split: $deepLinkLocation")
                }
            } else {
                try {
                    val type = object : TypeToken<MutableMap<String, String>>() {}.type
                    var str = jsonString
                    var jsonObject: MutableMap<String, String>? = null
                    // The stored value arrives as a quoted, escaped string, so the quotes and
                    // backslashes are removed to leave the object text; on a parse error the map
                    // keeps its previous value.
                    if (str.length > 0 && str.startsWith("\"")) {
                        // Strip the surrounding quotes and the escaping backslashes
                        str = str.substring(1, jsonString.length - 1)
                        jsonObject = gson.fromJson(str.replace("\\", ""), type)
                    } else {
                        jsonObject = gson.fromJson(str, type)
                    }

                    storedAttributionData = jsonObject
                    CLog.out.println("DeepLinkUtils - storedAttributionData: $jsonObject")
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
            // The stored value is deleted once it has been restored
            SootheApplication.deleteValue("deep_link_value")
        }
    }

    fun setDeepLinkPayloadAndParse(payload: String?) {
        // The !! throws when payload is null.
        deepLinkLocation = payload!!
            .replace("soothepro://","")
            .replace("\"","")

        if (deepLinkLocation.contains("=")) {
            deepLinkPayload = payload
            deepLinkLocation = deepLinkLocation.split("?")[0]
        }

        // Here payload is set whether or not the link has "=".
        deepLinkPayload = payload
    }

    fun clearDeepLinkPayLoad() {
        deepLinkPayload = ""
        deepLinkLocation = ""
        storedAttributionData = null
    }
}
