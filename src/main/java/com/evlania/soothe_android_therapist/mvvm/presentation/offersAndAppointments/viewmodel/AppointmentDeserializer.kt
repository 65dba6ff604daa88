package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import java.lang.reflect.Type

/**
 *
 * This is the deserializer class that is used to determine what type of appointment is being received.
 * The type is specified in the "kind" field of each item; CartProduct and B2bSession items are
 * deserialized as AppointmentDetails, any other kind yields null.
 *
 */

class AppointmentDeserializer(private val apptType:String) : JsonDeserializer<DefaultAppointment> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DefaultAppointment? {
        // Each list item must be a JSON object, or this cast throws ClassCastException.
        val obj = json as JsonObject
        // A missing "kind" field gives null, which falls to the else branch.
        val kind = obj.get("kind")?.asString

        // Returning null for an unknown kind leaves a null entry in the deserialized list, so
        // callers must handle null items.
        return when (kind) {
            "CartProduct" -> {
                if(apptType == "upcoming")
                    context.deserialize(json,AppointmentDetails::class.java)
                else
                    context.deserialize(json,AppointmentDetails::class.java)
            }
            "B2bSession" -> context.deserialize(json,AppointmentDetails::class.java)
            else -> null
        }
    }
}
