/*
 * Describes a circular geofence region tied to an appointment, which can be passed between Android
 * components as a Parcelable, stored as a JSON list in app preferences, and turned into a Play
 * services Geofence. Writing and reading the parcel share one fixed field order; the parcel
 * constructor builds a zeroed instance and then overwrites every field from the parcel.
 * saveRegions and the regions property work on the same preference key, so regions returns null
 * until something has been saved.
 */
package com.evlania.soothe_android_therapist.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.Geofence
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.evlania.soothe_android_therapist.SootheApplication

class TherapistRegion (
    @JvmField var id: Int,
    @JvmField var appointment_id: Int,
    @JvmField @SerializedName("region_latitude") var regionLatitude: Double,
    @JvmField @SerializedName("region_longitude") var regionLongitude: Double,
    var radius: Int
) : Parcelable {

    /**
     * This is not a constructor parameter, so it is set only by Gson, by the parcel read or by
     * direct assignment; it defaults to 0 and is written last in the parcel.
     */
    @SerializedName("region_activites")
    var regionActivities = 0

    // All fields are filled in from the parcel right after construction.
    constructor(parcel: Parcel) : this(
        0,
        0,
        regionLatitude = 0.0,
        regionLongitude = 0.0,
        radius = 0
    ) {
        readFromParcel(parcel)
    }

    companion object {
        const val REGIONS_PREFS_KEY = "SootheRegions"

        @JvmField
        val CREATOR = object : Parcelable.Creator<TherapistRegion> {
            override fun createFromParcel(parcel: Parcel): TherapistRegion {
                return TherapistRegion(parcel)
            }

            override fun newArray(size: Int): Array<TherapistRegion?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun saveRegions(list: List<TherapistRegion?>?) {
            // Each call replaces the whole saved list under the key; a null list becomes the JSON
            // text null, which regions later reads back as null.
            val json = Gson().toJson(list)
            SootheApplication.putValue(REGIONS_PREFS_KEY, json)
        }

        @JvmStatic
        val regions: List<TherapistRegion?>?
            get() {
                val json = SootheApplication.getString(REGIONS_PREFS_KEY)
                val gson = Gson()
                json?.let {
                    // The TypeToken keeps the List element type at runtime, so Gson builds
                    // TherapistRegion objects rather than generic maps.
                    val listRegions = object : TypeToken<List<TherapistRegion?>?>() {

                    }.type
                    return gson.fromJson(it, listRegions)
                }
                return null
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match readFromParcel field by field: id, appointment_id, two doubles,
     * radius, then regionActivities.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(appointment_id)
        dest.writeDouble(regionLatitude)
        dest.writeDouble(regionLongitude)
        dest.writeInt(radius)
        dest.writeInt(regionActivities)
    }

    private fun readFromParcel(parcel: Parcel) {
        id = parcel.readInt()
        appointment_id = parcel.readInt()
        regionLatitude = parcel.readDouble()
        regionLongitude = parcel.readDouble()
        radius = parcel.readInt()
        regionActivities = parcel.readInt()
    }

    /**
     * The circle uses radius as metres around the stored point, and the request id is the region
     * id as text, so geofence events can be matched back to a region; it reports enter and exit
     * and never expires.
     */
    fun getGeofence(): Geofence {
        val geofence = Geofence.Builder()
            .setCircularRegion(
                regionLatitude,
                regionLongitude,
                radius.toFloat()
            )
            .setRequestId(id.toString())
            .setTransitionTypes(
                Geofence.GEOFENCE_TRANSITION_ENTER or
                        Geofence.GEOFENCE_TRANSITION_EXIT
            ).setExpirationDuration(
                Geofence.NEVER_EXPIRE
            )
            .build()
        return geofence
    }

    override fun toString(): String {
        return "appointment_id:${appointment_id}," +
               "region_latitude:${regionLatitude},"+
               "region_longitude:${regionLongitude},"+
               "" +
               "region_activites:${regionActivities}" +
                "\n"
    }
}
