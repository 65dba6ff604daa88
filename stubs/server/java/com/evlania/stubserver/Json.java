package com.evlania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): reading the JSON that the app
 * sends and the seed holds, and the plain answers that several areas give.
 */
final class Json {
    private Json() {
    }

    /** The value under key as a string; null when it is absent or null (or there is no object). */
    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The value under key as a boolean; false when it is absent or null. */
    static boolean bool(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() && object.get(key).getAsBoolean();
    }

    static JsonObject object(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /** {"success": true}. */
    static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        return answer;
    }

    /** {"result": true}. */
    static JsonObject result() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        return answer;
    }

    /** {"result": true, key: value}. */
    static JsonObject result(String key, JsonElement value) {
        JsonObject answer = result();
        answer.add(key, value);
        return answer;
    }

    /** {"success": true, "result": true}. */
    static JsonObject answer() {
        JsonObject answer = result();
        answer.addProperty("success", true);
        return answer;
    }

    /** {"success": true, "result": true, key: value}, as the app's list answers read it. */
    static JsonObject answer(String key, JsonElement value) {
        JsonObject answer = answer();
        answer.add(key, value);
        return answer;
    }
}
