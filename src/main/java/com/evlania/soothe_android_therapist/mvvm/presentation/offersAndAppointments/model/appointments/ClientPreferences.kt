/*
 * ClientPreferences holds a client's appointment preferences, filled from JSON through the Gson
 * @SerializedName keys and moved between Android components as Parcelables. Every type here reads
 * its Parcel fields in its constructor in exactly the order its writeToParcel writes them, so the
 * two must be changed together. The retrieve methods join list entries into comma-separated
 * display text, or return a "none specified" string resource when the list is null or empty. Focus
 * areas are kept as integer ids and turned into names through a lookup table built on first use.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication

import java.util.Objects

import org.apache.commons.lang3.StringUtils

/**
 * The constructor is protected, so outside code gets instances from Gson or from CREATOR, which
 * passes the Parcel to it.
 */
class ClientPreferences protected constructor(`in`: Parcel) : Parcelable {
    @SerializedName("massage_reasons")
    private val clientMassageReasons: MutableList<ClientPreferences.MassageReason>?
    @SerializedName("scents")
    private val scentsToAvoid: MutableList<ClientPreferences.Scents>?
    @SerializedName("music_preferences")
    private val clientMusicPreferences: MutableList<ClientPreferences.MusicPreferences>?
    @SerializedName("appointment_goals")
    private val clientAppointmentGoals: MutableList<ClientPreferences.AppointmentGoals>?
    @SerializedName("areas_of_focus")
    private val areaOfFocusPreferences: IntArray?

    @JvmField
    @SerializedName("profile_preferences")
    var profilePreference: ClientPreferences.ProfilePreference? = null
    /**
     * Cache for getFocusArea. It is never written to the Parcel, so an unparceled copy starts with
     * null and builds the table again on first use.
     */
    private var areasOfFocusSparseArray: SparseArray<String>? = null

    init {
        this.clientMassageReasons = `in`.createTypedArrayList<MassageReason>(ClientPreferences.MassageReason.CREATOR)
        this.scentsToAvoid = `in`.createTypedArrayList<Scents>(ClientPreferences.Scents.CREATOR)
        this.clientMusicPreferences = `in`.createTypedArrayList<MusicPreferences>(ClientPreferences.MusicPreferences.CREATOR)
        this.clientAppointmentGoals = `in`.createTypedArrayList<AppointmentGoals>(ClientPreferences.AppointmentGoals.CREATOR)
        this.areaOfFocusPreferences = `in`.createIntArray()
        // The class loader of ProfilePreference is passed so that readParcelable can find that
        // class and its CREATOR while reading.
        this.profilePreference = `in`.readParcelable<ClientPreferences.ProfilePreference>(ClientPreferences.ProfilePreference::class.java.getClassLoader())
    }

    /**
     * Zero means no special objects such as file descriptors are stored, and the same holds for
     * every nested type.
     */
    open override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is the contract with the init block above. Adding or moving a write without
     * the matching read shifts every later field.
     */
    open override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList<MassageReason>(this.clientMassageReasons)
        dest.writeTypedList<Scents>(this.scentsToAvoid)
        dest.writeTypedList<MusicPreferences>(this.clientMusicPreferences)
        dest.writeTypedList<AppointmentGoals>(this.clientAppointmentGoals)
        dest.writeIntArray(this.areaOfFocusPreferences)
        dest.writeParcelable(this.profilePreference, flags)
    }

    /**
     * The result is built from the goal text of each entry in list order. For example, goals
     * "Relax" and "Recover" give "Relax, Recover".
     */
    fun retrieveAppointmentGoals(): String {
        if (this.clientAppointmentGoals != null && !this.clientAppointmentGoals.isEmpty()) {
            val sb = StringBuilder()
            val size: Int = this.clientAppointmentGoals.size
            var i = 0
            while (i < size) {
                // Only the last element gets no trailing ", ", so a single goal comes out with no
                // separator.
                if (i == this.clientAppointmentGoals.size - 1) {
                    sb.append(this.clientAppointmentGoals.get(i).goal)
                } else {
                    sb.append(this.clientAppointmentGoals.get(i).goal).append(", ")
                }
                i++
            }
            return sb.toString()
        }
        // requireNonNull throws NullPointerException if the application context has not been set,
        // instead of returning the fallback text.
        return Objects.requireNonNull(SootheApplication.appContext).getResources().getString(R.string.clientpreferences_nonespecified)
    }

    /**
     * Each stored id goes through getFocusArea. For example, [0, 12] gives "Full Body, Shoulders".
     * An id with no entry adds empty text but still gets its separator, so [0, 42] gives "Full
     * Body, ".
     */
    fun retrieveFocusAreas(): String {
        if (this.areaOfFocusPreferences != null && areaOfFocusPreferences.size > 0) {
            val sb = StringBuilder()
            val length: Int = areaOfFocusPreferences.size
            var i = 0
            while (i < length) {
                if (i == areaOfFocusPreferences.size - 1) {
                    sb.append(getFocusArea(areaOfFocusPreferences.get(i)))
                } else {
                    sb.append(getFocusArea(areaOfFocusPreferences.get(i))).append(", ")
                }
                i++
            }
            return sb.toString()
        }
        return Objects.requireNonNull(SootheApplication.appContext).getResources().getString(R.string.clientpreferences_nonespecified)
    }

    // Lazily builds the id-to-name lookup; unknown ids map to an empty string.
    private fun getFocusArea(id: Int): String {
        // The table is filled only on the first call. Later calls reuse the same SparseArray,
        // which holds the ids 0 to 19.
        if (this.areasOfFocusSparseArray == null) {
            this.areasOfFocusSparseArray = SparseArray()
            areasOfFocusSparseArray!!.put(0, "Full Body")
            areasOfFocusSparseArray!!.put(1, "Head")
            areasOfFocusSparseArray!!.put(2, "Chest")
            areasOfFocusSparseArray!!.put(3, "Left Arm")
            areasOfFocusSparseArray!!.put(4, "Right Arm")
            areasOfFocusSparseArray!!.put(5, "Hips")
            areasOfFocusSparseArray!!.put(6, "Left Leg")
            areasOfFocusSparseArray!!.put(7, "Right Leg")
            areasOfFocusSparseArray!!.put(8, "Left Foot")
            areasOfFocusSparseArray!!.put(9, "Right Foot")
            areasOfFocusSparseArray!!.put(10, "Neck")
            areasOfFocusSparseArray!!.put(11, "Upper Back")
            areasOfFocusSparseArray!!.put(12, "Shoulders")
            areasOfFocusSparseArray!!.put(13, "Lower Back")
            areasOfFocusSparseArray!!.put(14, "Left Hand")
            areasOfFocusSparseArray!!.put(15, "Right Hand")
            areasOfFocusSparseArray!!.put(16, "Glutes")
            areasOfFocusSparseArray!!.put(17, "Hamstrings")
            areasOfFocusSparseArray!!.put(18, "Left Calf")
            areasOfFocusSparseArray!!.put(19, "Right Calf")
        }
        // The two-argument get returns the default "" when the id has no entry, so the method does
        // not return null.
        return areasOfFocusSparseArray!!.get(id, "") as String
    }

    /**
     * This nested block has its own Parcel layout, separate from the outer class. It repeats the
     * three list fields under its own JSON keys, including "scents_to_avoid" where the outer class
     * uses "scents".
     */
    open class ProfilePreference protected constructor(`in`: Parcel) : Parcelable {
        @SerializedName("therapist_preferred_gender")
        var therapistPreferredGender: String? = null
        @JvmField
        @SerializedName("moisturizer_preference")
        var moisturizerPreference: String? = null
        @JvmField
        @SerializedName("conversation_preference")
        var conversationPreference: Int? = null
        /**
         * A plain, non-null Int, written as a raw int. getPressure formats it for display.
         */
        var pressure: Int
        @JvmField
        var modality: String? = null
        @SerializedName("massage_reasons")
        private val clientMassageReasons: MutableList<ClientPreferences.MassageReason>?
        @SerializedName("scents_to_avoid")
        private val scentsToAvoid: MutableList<ClientPreferences.Scents>?
        @SerializedName("music_preferences")
        private val clientMusicPreferences: MutableList<ClientPreferences.MusicPreferences>?

        init {
            this.pressure = `in`.readInt()
            this.modality = `in`.readString()
            this.clientMassageReasons = `in`.createTypedArrayList<MassageReason>(ClientPreferences.MassageReason.CREATOR)
            this.scentsToAvoid = `in`.createTypedArrayList<Scents>(ClientPreferences.Scents.CREATOR)
            this.clientMusicPreferences = `in`.createTypedArrayList<MusicPreferences>(ClientPreferences.MusicPreferences.CREATOR)
            this.therapistPreferredGender = `in`.readString()
            this.moisturizerPreference = `in`.readString()
            // A leading byte flags whether the nullable conversation preference is present.
            if (`in`.readByte().toInt() == 0) {
                this.conversationPreference = null
            } else {
                this.conversationPreference = `in`.readInt()
            }
        }

        open override fun describeContents(): Int {
            return 0
        }

        open override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.pressure)
            dest.writeString(this.modality)
            dest.writeTypedList<MassageReason>(this.clientMassageReasons)
            dest.writeTypedList<Scents>(this.scentsToAvoid)
            dest.writeTypedList<MusicPreferences>(this.clientMusicPreferences)
            dest.writeString(this.therapistPreferredGender)
            dest.writeString(this.moisturizerPreference)
            // This writes the flag that the reader checks: 0 alone for null, or 1 followed by the
            // int value.
            if (this.conversationPreference == null) {
                dest.writeByte(0.toByte())
            } else {
                dest.writeByte(1.toByte())
                dest.writeInt(this.conversationPreference!!)
            }
        }

        /**
         * The number is shown on a ten-point scale, so a pressure of 7 gives "7 / 10".
         */
        fun getPressure(): String {
            return this.pressure.toString() + " / 10"
        }

        /**
         * The reason text is joined as stored, with no change to its case. An empty or null list
         * gives the "none specified" resource.
         */
        fun retrieveMassageReasons(): String {
            if (this.clientMassageReasons != null && this.clientMassageReasons.size > 0) {
                val sb = StringBuilder()
                val size: Int = this.clientMassageReasons.size
                var i = 0
                while (i < size) {
                    if (i == this.clientMassageReasons.size - 1) {
                        sb.append(this.clientMassageReasons.get(i).massageReason)
                    } else {
                        sb.append(this.clientMassageReasons.get(i).massageReason).append(", ")
                    }
                    i++
                }
                return sb.toString()
            }
            return Objects.requireNonNull(SootheApplication.appContext).getResources().getString(R.string.clientpreferences_nonespecified)
        }

        /**
         * StringUtils.capitalize only upper-cases the first character, so "lavender oil" becomes
         * "Lavender oil". The rest of the text is left unchanged.
         */
        fun retrieveScentsToAvoid(): String {
            if (this.scentsToAvoid != null && this.scentsToAvoid.size > 0) {
                val sb = StringBuilder()
                val size: Int = this.scentsToAvoid.size
                var i = 0
                while (i < size) {
                    if (i == this.scentsToAvoid.size - 1) {
                        sb.append(StringUtils.capitalize(this.scentsToAvoid.get(i).scent))
                    } else {
                        sb.append(StringUtils.capitalize(this.scentsToAvoid.get(i).scent)).append(", ")
                    }
                    i++
                }
                return sb.toString()
            }
            return Objects.requireNonNull(SootheApplication.appContext).getResources().getString(R.string.clientpreferences_nonespecified)
        }

        /**
         * Genres are capitalized in the same way as scents, so "jazz" becomes "Jazz". They are
         * joined with ", " between entries.
         */
        fun retrieveMusicPreferences(): String {
            if (this.clientMusicPreferences != null && this.clientMusicPreferences.size > 0) {
                val sb = StringBuilder()
                val size: Int = this.clientMusicPreferences.size
                var i = 0
                while (i < size) {
                    if (i == this.clientMusicPreferences.size - 1) {
                        sb.append(StringUtils.capitalize(this.clientMusicPreferences.get(i).genre))
                    } else {
                        sb.append(StringUtils.capitalize(this.clientMusicPreferences.get(i).genre)).append(", ")
                    }
                    i++
                }
                return sb.toString()
            }
            return Objects.requireNonNull(SootheApplication.appContext).getResources().getString(R.string.clientpreferences_nonespecified)
        }

        /**
         * The outer constructor uses this creator through readParcelable. It is not passed there
         * directly.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProfilePreference> = object : Parcelable.Creator<ProfilePreference> {
                override fun createFromParcel(`in`: Parcel): ProfilePreference {
                    return ProfilePreference(`in`)
                }

                override fun newArray(size: Int): Array<ProfilePreference?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * JSON key "reason" fills massageReason, and id is matched by its field name. In the Parcel,
     * the id comes before the text.
     */
    class MassageReason(`in`: Parcel) : Parcelable {
        @SerializedName("reason")
        var massageReason: String? = null
        var id: Int = 0

        init {
            this.readToParcel(`in`)
        }

        /**
         * Called from init. It reads id and then text, the same order that writeToParcel below
         * writes them.
         */
        private fun readToParcel(`in`: Parcel) {
            this.id = `in`.readInt()
            this.massageReason = `in`.readString()
        }

        open override fun describeContents(): Int {
            return 0
        }

        open override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.id)
            dest.writeString(this.massageReason)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MassageReason> = object : Parcelable.Creator<MassageReason> {
                override fun createFromParcel(`in`: Parcel): MassageReason {
                    return MassageReason(`in`)
                }

                override fun newArray(size: Int): Array<MassageReason?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same layout as MassageReason: an int id followed by a string. Here the JSON key of the
     * string matches the field name scent.
     */
    class Scents(`in`: Parcel) : Parcelable {
        var id: Int = 0
        var scent: String? = null

        init {
            this.readToParcel(`in`)
        }

        /**
         * The read order must stay id then scent to match writeToParcel.
         */
        private fun readToParcel(`in`: Parcel) {
            this.id = `in`.readInt()
            this.scent = `in`.readString()
        }

        open override fun describeContents(): Int {
            return 0
        }

        open override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.id)
            dest.writeString(this.scent)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Scents> = object : Parcelable.Creator<Scents> {
                override fun createFromParcel(`in`: Parcel): Scents {
                    return Scents(`in`)
                }

                override fun newArray(size: Int): Array<Scents?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * An int id followed by the genre string. retrieveMusicPreferences capitalizes the genre for
     * display.
     */
    class MusicPreferences(`in`: Parcel) : Parcelable {
        var id: Int = 0
        var genre: String? = null

        init {
            this.readToParcel(`in`)
        }

        /**
         * The id is read before the genre, mirroring the two writes in writeToParcel.
         */
        private fun readToParcel(`in`: Parcel) {
            this.id = `in`.readInt()
            this.genre = `in`.readString()
        }

        open override fun describeContents(): Int {
            return 0
        }

        open override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.id)
            dest.writeString(this.genre)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MusicPreferences> = object : Parcelable.Creator<MusicPreferences> {
                override fun createFromParcel(`in`: Parcel): MusicPreferences {
                    return MusicPreferences(`in`)
                }

                override fun newArray(size: Int): Array<MusicPreferences?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * An int id followed by the goal text. retrieveAppointmentGoals joins the goal texts without
     * changing their case.
     */
    class AppointmentGoals(`in`: Parcel) : Parcelable {
        var id: Int = 0
        var goal: String? = null

        init {
            this.readToParcel(`in`)
        }

        /**
         * Reads id and then goal, matching the write order below. Any new field has to be added at
         * the same place on both sides.
         */
        private fun readToParcel(`in`: Parcel) {
            this.id = `in`.readInt()
            this.goal = `in`.readString()
        }

        open override fun describeContents(): Int {
            return 0
        }

        open override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.id)
            dest.writeString(this.goal)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppointmentGoals> = object : Parcelable.Creator<AppointmentGoals> {
                override fun createFromParcel(`in`: Parcel): AppointmentGoals {
                    return AppointmentGoals(`in`)
                }

                override fun newArray(size: Int): Array<AppointmentGoals?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientPreferences> = object : Parcelable.Creator<ClientPreferences> {
            override fun createFromParcel(`in`: Parcel): ClientPreferences {
                return ClientPreferences(`in`)
            }

            // Returns an array of nulls of the requested size, which Parcel fills when it reads
            // arrays of this type.
            override fun newArray(size: Int): Array<ClientPreferences?> {
                return arrayOfNulls(size)
            }
        }
    }
}
