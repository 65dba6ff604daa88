package com.evlania.soothe_android_therapist.mvvm.presentation.profile

import com.evlania.soothe_android_therapist.AppTestBase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

/** What the profile area's tests share: Picasso's provider and the server's state. */
abstract class ProfileAreaTestBase : AppTestBase() {

    /** Pictures, reviews and modalities load their images through Picasso. */
    override val imagesThroughPicasso = true

    /** What the server answers this user for a GET, read apart from the app. */
    protected fun serverGet(path: String, email: String = MARIA, password: String = MARIA_PASSWORD): JsonObject {
        val login = URL(server.baseUrl() + "api/sessions.json").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.write("""{"user":{"email":"$email","password":"$password"}}""".toByteArray())
        val token = JsonParser.parseString(login.inputStream.bufferedReader().readText()).asJsonObject.get("session_token").asString
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("SESSION-TOKEN", token)
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }
}
