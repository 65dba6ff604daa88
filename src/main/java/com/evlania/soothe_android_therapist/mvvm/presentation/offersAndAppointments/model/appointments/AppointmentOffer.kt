/*
 * Holds one appointment offer, whose fields Gson maps from JSON names given by SerializedName, and
 * lets it pass between Android components as a Parcelable. Three date helpers format the request's
 * date with the pattern "EEE, MMM d" in the device's default locale. They then split that text
 * with a regex into weekday, month and day of month. getMonth first tries a localized month
 * shorthand chosen by the request's month string. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order, including type and status inherited from Soothe.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.Soothe
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.AddOn
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.SessionClient
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.Surcharges
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.Therapist
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

class AppointmentOffer: Soothe(), Parcelable {

    /**
     * Defaults to 0 when the JSON lacks an id, and is parceled as a plain int.
     */
    var id: Int = 0

    @JvmField
    @SerializedName("appointment_type")
    var appointmentType: String? = null
    var client: SessionClient? = null
    var therapist: Therapist? = null
    /**
     * Source of the date and month used by the helpers below; while null, all three helpers return
     * an empty string.
     */
    var request: Request? = null
    @JvmField
    var distance: String? = null
    @SerializedName("distance_units")
    var distanceUnits: String? = null
    @SerializedName("add_ons")
    var addOns: List<AddOn>? = null
    var surcharges: Array<Surcharges>? = null

    @SerializedName("total_with_surcharge")
    var totalWithSurcharge: String? = null

    /**
     * The Kotlin name differs from the JSON key, so the SerializedName annotation alone binds
     * them.
     */
    @SerializedName("therapist_needs_to_accepted_terms")
    var therapistNeedsToAcceptTerms: Boolean = false

    @SerializedName("is_rebook_for_you")
    var isRebookForYou: Boolean = false

    @SerializedName("therapist_title_terms")
    var therapistTermsTitle: String? = null

    @SerializedName("therapist_terms")
    var therapistTerms: String? = null

    /**
     * For a month string "3" this returns the shorthand_march resource uppercased with Locale.US,
     * so the case mapping does not follow the device locale. Any other value, including null,
     * falls through to parsing the formatted date.
     */
    fun getMonth(): String
    {
        val format = SimpleDateFormat("EEE, MMM d", Locale.getDefault())
        // Prefer the localized shorthand for a known month number, else fall back to the formatted date
        when(request?.getMonth()) {
            "1" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_january).uppercase(Locale.US)
            "2" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_february).uppercase(Locale.US)
            "3" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_march).uppercase(Locale.US)
            "4" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_april).uppercase(Locale.US)
            "5" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_may).uppercase(Locale.US)
            "6" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_june).uppercase(Locale.US)
            "7" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_july).uppercase(Locale.US)
            "8" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_august).uppercase(Locale.US)
            "9" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_september).uppercase(Locale.US)
            "10" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_october).uppercase(Locale.US)
            "11" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_november).uppercase(Locale.US)
            "12" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_december).uppercase(Locale.US)
        }
        // Returns an empty string early when either the request or its date is null.
        val str = request?.getDate()?.let { format.format(it) } ?: return ""
        // Expects text like "Thu, Mar 5": weekday, comma and space, month, space, digits. If a
        // locale formats the date another way the match fails and an empty string is returned.
        // Unlike the shorthand branch, this month text is not uppercased.
        val pattern = Pattern.compile("(\\S+), (\\S+) (\\d+)")
        val matcher = pattern.matcher(str)
        if (matcher.find())
            return matcher.group(2)
        return ""
    }

    fun getDayOfWeek(): String
    {
        val format = SimpleDateFormat("EEE, MMM d", Locale.getDefault())
        val str = request?.getDate()?.let { format.format(it) } ?: return ""
        val pattern = Pattern.compile("(\\S+), (\\S+) (\\d+)")
        val matcher = pattern.matcher(str)
        if (matcher.find())
            // Group 1 is the weekday abbreviation before the comma, such as "Thu" in "Thu, Mar 5".
            return matcher.group(1)
        return ""
    }

    fun getDay(): String
    {
        val format = SimpleDateFormat("EEE, MMM d", Locale.getDefault())
        val str = request?.getDate()?.let { format.format(it) } ?: return ""
        val pattern = Pattern.compile("(\\S+), (\\S+) (\\d+)")
        val matcher = pattern.matcher(str)
        if (matcher.find())
            // Group 3 holds only the digits, so "Thu, Mar 5" gives "5". The concatenation turns
            // the platform-typed group result into a Kotlin String.
            return "" + matcher.group(3)
        return ""
    }

    /**
     * Zero means the parceled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This must stay in step with createFromParcel, which reads the fields in this order.
        dest.writeString(type)
        dest.writeString(status)
        dest.writeInt(id)
        dest.writeString(appointmentType)
        dest.writeParcelable(client, flags)
        dest.writeParcelable(therapist, flags)
        dest.writeParcelable(request, flags)
        dest.writeString(distance)
        dest.writeString(distanceUnits)
        // A null list is written as a null marker, and createTypedArrayList turns it back into
        // null rather than into an empty list.
        dest.writeTypedList(addOns)
        dest.writeTypedArray(surcharges, flags)
        dest.writeString(totalWithSurcharge)
        // Booleans travel as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (therapistNeedsToAcceptTerms) 1 else 0)
        dest.writeInt(if (isRebookForYou) 1 else 0)
        dest.writeString(therapistTermsTitle)
        dest.writeString(therapistTerms)
    }

    companion object {
        /**
         * String constants for the appointmentType field values couples, back to back and single.
         */
        const val APPOINTMENT_TYPE_COUPLES = "couples"
        const val APPOINTMENT_TYPE_BTB = "back_to_back"
        const val APPOINTMENT_TYPE_SINGLES = "single"

        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentOffer> = object :
            Parcelable.Creator<AppointmentOffer> {
            // Reads fields in exactly the order writeToParcel wrote them. Any field added to one
            // side must be added at the same position on the other, or every later value will be
            // misread.
            override fun createFromParcel(parcel: Parcel): AppointmentOffer {
                val offer = AppointmentOffer()
                offer.type = parcel.readString()
                offer.status = parcel.readString()
                offer.id = parcel.readInt()
                offer.appointmentType = parcel.readString()
                // Passes each nested class's own class loader so readParcelable can find that
                // class's CREATOR.
                offer.client = parcel.readParcelable(SessionClient::class.java.classLoader)
                offer.therapist = parcel.readParcelable(Therapist::class.java.classLoader)
                offer.request = parcel.readParcelable(Request::class.java.classLoader)
                offer.distance = parcel.readString()
                offer.distanceUnits = parcel.readString()
                offer.addOns = parcel.createTypedArrayList(AddOn.CREATOR)
                offer.surcharges = parcel.createTypedArray(Surcharges.CREATOR)
                offer.totalWithSurcharge = parcel.readString()
                offer.therapistNeedsToAcceptTerms = parcel.readInt() != 0
                offer.isRebookForYou = parcel.readInt() != 0
                offer.therapistTermsTitle = parcel.readString()
                offer.therapistTerms = parcel.readString()
                return offer
            }

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<AppointmentOffer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
