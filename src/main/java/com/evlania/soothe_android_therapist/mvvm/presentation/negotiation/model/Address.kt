/*
 * Holds one address record as Gson builds it from JSON. @SerializedName maps snake_case keys onto
 * camelCase properties, while unannotated keys such as city, state and latitude must match the
 * property name exactly. Properties typed Any take whatever Gson produces for that value, such as
 * null, a string or a Double for any number.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave non-null String properties null when their key is missing, so read them
 * defensively. Latitude and longitude arrive as strings and need parsing before any numeric use.
 */
data class Address(
    @SerializedName("address_line_1")
    val addressLine1: String,
    @SerializedName("address_line_2")
    val addressLine2: Any,
    @SerializedName("address_type")
    val addressType: String,
    @SerializedName("apt_number")
    val apt_number: Any,
    val city: String,
    @SerializedName("city_id")
    val cityId: Int,
    val complete: Boolean,
    val country: String,
    val default: Boolean,
    @SerializedName("entry_instructions")
    val entryInstructions: Any,
    @SerializedName("first_name")
    val firstName: Any,
    @SerializedName("flights_of_stairs")
    val flightsOfStairs: Any,
    @SerializedName("gate_door_code")
    val gateDoorCode: Any,
    @SerializedName("has_cats")
    val hasCats: Boolean,
    @SerializedName("has_dogs")
    val hasDogs: Boolean,
    @SerializedName("has_sheets")
    val hasSheets: Boolean,
    @SerializedName("has_table")
    val hasTable: Boolean,
    @SerializedName("hotel_name")
    val hotelName: Any,
    @SerializedName("hotel_room_number")
    val hotelRoomNumber: Any,
    val id: Int,
    val instructions: String,
    @SerializedName("last_name")
    val lastName: Any,
    val latitude: String,
    val line: String,
    val longitude: String,
    val name: String,
    @SerializedName("parking_info")
    val parkingInfo: String,
    @SerializedName("parking_type")
    val parkingType: Any,
    @SerializedName("special_instructions")
    val specialInstructions: Any,
    val state: String,
    val street: String,
    val timezone: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("zip_code")
    val zipCode: String
)
