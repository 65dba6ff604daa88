/*
 * Carries a therapist's availability settings: session lengths, advance-notice options,
 * appointments, availability bundles, general availability and location bundles. It can be filled
 * from JSON keyed by the SerializedName values, and can travel through an Android Parcel using a
 * hand-written format. The secondary constructor reads fields in exactly the order writeToParcel
 * writes them, so adding, removing or reordering a property means changing both sides identically.
 * Lists are written as a count followed by each element's own parcel output. Single objects are
 * written inline after their marker.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is a nullable var with a default, so an instance can be built with no arguments.
 * Both null and empty lists survive a parcel round trip as distinct values.
 */
data class ContinuousAvailabilityBundle(
    var success: Boolean? = false,
    @SerializedName("therapist_id") var therapistId: Int? = 0,
    @SerializedName("session_length_details") var sessionLengthArray:ArrayList<ICDurationValues>? = null,
    @SerializedName("minimum_advance_notice") var minimumAdvanceNotice:ArrayList<ICDurationValues>? = null,
    @SerializedName("general_appointments") var generalAppointmentsArray:ArrayList<ICGeneralAppointment>? = null,
    @SerializedName("continuous_availability_bundles") var singleAvailabilityBundlesList:ArrayList<InstantConfirmBlock>? = null,
    @SerializedName("availability") var generalAvailability: GeneralAvailability? = null,
    @SerializedName("default_continuous_availability_bundle") var defaultAvailabilitySettings:InstantConfirmBlock? = null,
    @SerializedName("location_bundles") var enabledLocationBundles:ArrayList<DefaultLocationBundle>? = null,
    @SerializedName("default_location_bundle") var defaultLocationBundle:DefaultLocationBundle? = null
):Parcelable{

    // Each field is preceded by a marker int: 0 means null, anything else means a value follows.
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else {
            // The count precedes the elements. A negative count would make the ArrayList
            // constructor throw, so the stream must come from writeToParcel below.
            val size = parcel.readInt()
            val list = ArrayList<ICDurationValues>(size)
            repeat(size) {
                // parcelableCreator looks up the element class's Creator. The element type must
                // read back exactly what its writeToParcel emits, because no class name is stored
                // in the stream.
                list.add(parcelableCreator<ICDurationValues>().createFromParcel(parcel))
            }
            list
        } },
        parcel.readInt().let { if (it == 0) null else {
            // minimumAdvanceNotice uses the same element type as the session lengths, so this
            // block mirrors the previous one.
            val size = parcel.readInt()
            val list = ArrayList<ICDurationValues>(size)
            repeat(size) {
                list.add(parcelableCreator<ICDurationValues>().createFromParcel(parcel))
            }
            list
        } },
        parcel.readInt().let { if (it == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<ICGeneralAppointment>(size)
            repeat(size) {
                list.add(ICGeneralAppointment.CREATOR.createFromParcel(parcel))
            }
            list
        } },
        parcel.readInt().let { if (it == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<InstantConfirmBlock>(size)
            repeat(size) {
                list.add(InstantConfirmBlock.CREATOR.createFromParcel(parcel))
            }
            list
        } },
        parcel.readInt().let { if (it == 0) null else {
            // Single objects have no count: the present-marker is followed directly by the
            // object's own fields.
            parcelableCreator<GeneralAvailability>().createFromParcel(parcel)
        } },
        parcel.readInt().let { if (it == 0) null else {
            InstantConfirmBlock.CREATOR.createFromParcel(parcel)
        } },
        parcel.readInt().let { if (it == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<DefaultLocationBundle>(size)
            repeat(size) {
                list.add(parcelableCreator<DefaultLocationBundle>().createFromParcel(parcel))
            }
            list
        } },
        parcel.readInt().let { if (it == 0) null else {
            parcelableCreator<DefaultLocationBundle>().createFromParcel(parcel)
        } }
    )

    /**
     * The write order here is the parcel format and must match the constructor's read order field
     * by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when(success){
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // A Boolean takes two ints. For example, true writes 1,1, false writes 1,0 and
                // null writes just 0, so all three states are restored.
                parcel.writeInt(if (success == true) 1 else 0)
            }
        }
        when(therapistId){
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // Because therapistId is a var, the compiler cannot smart-cast it after the when
                // check, so the elvis is needed to get a non-null Int. For example, therapistId =
                // 42 writes 1,42.
                parcel.writeInt(therapistId ?: 0)
            }
        }
        when(sessionLengthArray){
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // An empty list writes 1 then 0 and no elements, and it is read back as an empty
                // list rather than null.
                sessionLengthArray?.size?.let { parcel.writeInt(it) }
                sessionLengthArray?.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        when(minimumAdvanceNotice){
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                minimumAdvanceNotice?.size?.let { parcel.writeInt(it) }
                minimumAdvanceNotice?.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        when(generalAppointmentsArray){
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                generalAppointmentsArray?.size?.let { parcel.writeInt(it) }
                generalAppointmentsArray?.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        when(singleAvailabilityBundlesList){
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                singleAvailabilityBundlesList?.size?.let { parcel.writeInt(it) }
                singleAvailabilityBundlesList?.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        when(generalAvailability){
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // The nested object writes its own fields right after the marker. It gets no
                // separate marker or length.
                generalAvailability?.writeToParcel(parcel, flags)
            }
        }
        when(defaultAvailabilitySettings){
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                defaultAvailabilitySettings?.writeToParcel(parcel, flags)
            }
        }
        when(enabledLocationBundles){
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                enabledLocationBundles?.size?.let { parcel.writeInt(it) }
                enabledLocationBundles?.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        when(defaultLocationBundle){
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                defaultLocationBundle?.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because no field writes a file descriptor into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates to the Parcel constructor. newArray returns an array of nulls for the framework to
     * fill.
     */
    class Creator : Parcelable.Creator<ContinuousAvailabilityBundle>{
        override fun createFromParcel(parcel: Parcel): ContinuousAvailabilityBundle {
            return ContinuousAvailabilityBundle(parcel)
        }

        override fun newArray(size: Int): Array<ContinuousAvailabilityBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism
         * requires when it rebuilds this class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContinuousAvailabilityBundle> = Creator()
    }
}
