package com.evlania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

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

    /** A seed object keyed by id ({"101": …}) as a map by the number, each value made by {@code value}. */
    static <T> Map<Integer, T> byId(JsonElement seed, Function<JsonElement, T> value) {
        Map<Integer, T> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : object(seed).entrySet()) map.put(Integer.parseInt(e.getKey()), value.apply(e.getValue()));
        return map;
    }

    /** The objects of a seed array by the number under {@code key}, in their order. */
    static Map<Integer, JsonObject> byKey(JsonElement seed, String key) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : array(seed)) map.put(e.getAsJsonObject().get(key).getAsInt(), e.getAsJsonObject());
        return map;
    }

    /** The numbers of an array, in their order. */
    static Set<Integer> ids(JsonElement array) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : array(array)) ids.add(e.getAsInt());
        return ids;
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
