/*
 * Carries one client's preferences as parsed from JSON: a success flag, optional lists of massage
 * reasons, scents and music preferences, and an optional profile preference, matched to the keys
 * in the SerializedName annotations. Being Parcelable, it can travel in a Bundle or Intent.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same order: success, then
 * each list, then the profile preference. Any change to one side needs the same change on the
 * other.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientPreferences

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.ClientPreferences

data class PastClientPreferencesResponse(
    var success: Boolean,
    @SerializedName("massage_reasons")
    private val clientMassageReasons : MutableList<ClientPreferences.MassageReason>?,
    @SerializedName("scents")
    private val scentsToAvoid: MutableList<ClientPreferences.Scents>?,
    @SerializedName("music_preferences")
    private val clientMusicPreferences: MutableList<ClientPreferences.MusicPreferences>?,
    @SerializedName("profile_preferences")
    var profilePreference: ClientPreferences.ProfilePreference?

): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as a presence flag, followed by its size and items when present
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as an int, and createFromParcel turns it back with readInt() != 0.
        dest.writeInt(if(success) 1 else 0)
        if(clientMassageReasons == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(clientMassageReasons.size)
            for(list in clientMassageReasons){
                // Each item writes itself without any type tag, so the reader must call exactly
                // the matching CREATOR, here MassageReason.CREATOR, for every item.
                list.writeToParcel(dest, flags)
            }
        }

        if(scentsToAvoid == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(scentsToAvoid.size)
            for(scents in scentsToAvoid){
                scents.writeToParcel(dest, flags)
            }
        }

        if(clientMusicPreferences == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(clientMusicPreferences.size)
            for(musicPreferences in clientMusicPreferences){
                musicPreferences.writeToParcel(dest, flags)
            }
        }
        // writeParcelable also handles null, which readParcelable in CREATOR restores as null,
        // using this class's class loader to find ProfilePreference.
        dest.writeParcelable(profilePreference, flags)
    }

    companion object Companion {
        @JvmField
        val CREATOR: Parcelable.Creator<PastClientPreferencesResponse> = object : Parcelable.Creator<PastClientPreferencesResponse> {
            override fun createFromParcel(parcel: Parcel): PastClientPreferencesResponse {
                // Kotlin evaluates these arguments left to right, so the reads happen in write
                // order. For example, a null massage list followed by two scents is read as 0,
                // then 1, 2, scent, scent.
                return PastClientPreferencesResponse(
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else
                        parcel.readInt().let { count ->
                            ArrayList<ClientPreferences.MassageReason>(count).apply{
                                // A count of zero yields an empty list rather than null, so an
                                // empty list and a missing list stay distinct across the parcel.
                                repeat(count){ this.add(ClientPreferences.MassageReason.CREATOR.createFromParcel(parcel))  }
                            }},
                    if (parcel.readInt() == 0) null else
                        parcel.readInt().let { count ->
                            ArrayList<ClientPreferences.Scents>(count).apply{
                                repeat(count){ this.add(ClientPreferences.Scents.CREATOR.createFromParcel(parcel)) }
                            }},
                    if (parcel.readInt() == 0) null else
                        parcel.readInt().let { count ->
                            ArrayList<ClientPreferences.MusicPreferences>(count).apply{
                                repeat(count){ this.add(ClientPreferences.MusicPreferences.CREATOR.createFromParcel(parcel)) }
                            }},
                    parcel.readParcelable<ClientPreferences.ProfilePreference>(PastClientPreferencesResponse::class.java.classLoader)
                )
            }
            // newArray returns an array of nulls of the requested size, which the Parcelable
            // contract fills in.
            override fun newArray(size: Int): Array<PastClientPreferencesResponse?> = arrayOfNulls(size)
        }
    }

}
