/*
 * Models a response made of a result flag, a therapist, two rate sections and paged lists of event
 * logs, reviews, earnings and appointments, so that the whole tree can be passed between Android
 * components as a Parcelable. Gson fills each field from the JSON key named in SerializedName, or
 * from the property name where none is given. Performance writes its flag and then each section
 * with writeParcelable, and each section writes its own values and, where it has one, a typed list
 * of its Collection entries. Every class reads the parcel in exactly the order its writeToParcel
 * writes. Each class also exposes a static CREATOR that rebuilds it through its protected Parcel
 * constructor.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Root of the parcel tree. A null section is written as a null marker and read back as null, so a
 * partly filled response keeps its shape when parcelled.
 */
open class Performance : Parcelable {
    var result: Boolean = false
    var therapist: Therapist? = null
    @JvmField
    @SerializedName("special_request_rate")
    var specialRequestRate: SpecialRequestRate? = null
    @JvmField
    @SerializedName("reliability_rate")
    var reliabilityRate: ReliabilityRate? = null
    @JvmField
    @SerializedName("event_logs")
    var eventLogs: EventLogs? = null
    @JvmField
    var reviews: Reviews? = null
    @JvmField
    var earnings: Earnings? = null
    @JvmField
    var appointments: Appointments? = null

    /**
     * This is the construction path the CREATOR at the bottom uses. It delegates to readToParcel,
     * which fills every field from the parcel.
     */
    protected constructor(parcel: Parcel) {
        this.readToParcel(parcel)
    }

    private fun readToParcel(parcel: Parcel) {
        // Any nonzero byte reads as true. writeToParcel only writes 1 or 0, so the flag keeps its
        // value when parcelled.
        this.result = parcel.readByte().toInt() != 0
        // readParcelable reads the class name written by writeParcelable, loads it with the given
        // class loader and calls that class's CREATOR. It returns null where null was written.
        this.therapist = parcel.readParcelable<Therapist>(Therapist::class.java.classLoader)
        this.specialRequestRate = parcel.readParcelable<SpecialRequestRate>(SpecialRequestRate::class.java.classLoader)
        this.reliabilityRate = parcel.readParcelable<ReliabilityRate>(ReliabilityRate::class.java.classLoader)
        this.eventLogs = parcel.readParcelable<EventLogs>(EventLogs::class.java.classLoader)
        this.reviews = parcel.readParcelable<Reviews>(Reviews::class.java.classLoader)
        this.earnings = parcel.readParcelable<Earnings>(Earnings::class.java.classLoader)
        this.appointments = parcel.readParcelable<Appointments>(Appointments::class.java.classLoader)
    }

    /**
     * Must write in the same order readToParcel reads: result byte, therapist, special request
     * rate, reliability rate, event logs, reviews, earnings, appointments. Swapping two lines here
     * without swapping them there would hand one section's bytes to another section's CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (this.result) 1 else 0).toByte())
        dest.writeParcelable(this.therapist, flags)
        dest.writeParcelable(this.specialRequestRate, flags)
        dest.writeParcelable(this.reliabilityRate, flags)
        dest.writeParcelable(this.eventLogs, flags)
        dest.writeParcelable(this.reviews, flags)
        dest.writeParcelable(this.earnings, flags)
        dest.writeParcelable(this.appointments, flags)
    }

    /**
     * 0 means none of the contents need special handling, such as file descriptors. The same holds
     * in every nested class.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A section of plain values only. The rate is a Double, while the percentage and descriptions
     * are kept as strings as received, with no conversion between them.
     */
    open class ReliabilityRate : Parcelable {
        @SerializedName("reliability_title")
        var reliabilityTitle: String? = null
        @JvmField
        @SerializedName("reliability_rate")
        var reliabilityRate: Double = 0.toDouble()
        @JvmField
        @SerializedName("reliability_percentage")
        var reliabilityPercentage: String? = null
        @JvmField
        @SerializedName("reliability_rate_description")
        var reliabilityRateDescription: String? = null
        @SerializedName("reliability_rate_progression")
        var reliabilityRateProgression: Int = 0
        @SerializedName("reliability_progress_description")
        var reliabilityProgressDescription: String? = null

        protected constructor(parcel: Parcel) {
            readToParcel(parcel)
        }

        /**
         * Reads title, rate, percentage, description, progression and progress description,
         * matching writeToParcel. A Double takes 8 bytes and an Int 4, so any mismatch in order
         * shifts every later read.
         */
        private fun readToParcel(parcel: Parcel) {
            this.reliabilityTitle = parcel.readString()
            this.reliabilityRate = parcel.readDouble()
            this.reliabilityPercentage = parcel.readString()
            this.reliabilityRateDescription = parcel.readString()
            this.reliabilityRateProgression = parcel.readInt()
            this.reliabilityProgressDescription = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.reliabilityTitle)
            dest.writeDouble(this.reliabilityRate)
            dest.writeString(this.reliabilityPercentage)
            dest.writeString(this.reliabilityRateDescription)
            dest.writeInt(this.reliabilityRateProgression)
            dest.writeString(this.reliabilityProgressDescription)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ReliabilityRate> = object : Parcelable.Creator<ReliabilityRate> {
                // Always returns a new instance. The nullable return type is never null here.
                override fun createFromParcel(source: Parcel): ReliabilityRate? {
                    return ReliabilityRate(source)
                }

                // Returns an array of size nulls for the framework to fill.
                override fun newArray(size: Int): Array<ReliabilityRate?> {
                    return arrayOfNulls<ReliabilityRate>(size)
                }
            }
        }
    }

    /**
     * Holds one page of log entries. count and totalPages are copied as given and are never
     * checked against the list size.
     */
    class EventLogs : Parcelable {
        var count: Int = 0
        @SerializedName("total_pages")
        var totalPages: Int = 0
        @JvmField
        var collection: ArrayList<Collection>? = null

        protected constructor(parcel: Parcel) {
            readToParcel(parcel)
        }

        private fun readToParcel(parcel: Parcel) {
            this.count = parcel.readInt()
            this.totalPages = parcel.readInt()
            // createTypedArrayList reads the size written by writeTypedList and builds each entry
            // with the nested CREATOR. A list written as null comes back as null, and an empty
            // list as an empty ArrayList.
            this.collection = parcel.createTypedArrayList<Collection>(Performance.EventLogs.Collection.CREATOR)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.count)
            dest.writeInt(this.totalPages)
            // Example: count 2, totalPages 1 and two entries are written as int 2 and int 1, then
            // size 2, then for each entry a presence marker followed by its id, message and
            // dateString.
            dest.writeTypedList(this.collection)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A single log line. dateString is kept as text and never parsed here.
         */
        class Collection : Parcelable {
            var id: Int = 0
            var message: String? = null
            @SerializedName("date_string")
            var dateString: String? = null

            /**
             * Called only from this class's CREATOR, once per entry, while the enclosing list is
             * being rebuilt.
             */
            protected constructor(parcel: Parcel) {
                readToParcel(parcel)
            }

            private fun readToParcel(parcel: Parcel) {
                this.id = parcel.readInt()
                this.message = parcel.readString()
                this.dateString = parcel.readString()
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(this.id)
                dest.writeString(this.message)
                dest.writeString(this.dateString)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Collection> = object : Parcelable.Creator<Collection> {
                    override fun createFromParcel(source: Parcel): Collection? {
                        return Collection(source)
                    }

                    override fun newArray(size: Int): Array<Collection?> {
                        return arrayOfNulls<Collection>(size)
                    }
                }
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<EventLogs> = object : Parcelable.Creator<EventLogs> {
                override fun createFromParcel(source: Parcel): EventLogs? {
                    return EventLogs(source)
                }

                override fun newArray(size: Int): Array<EventLogs?> {
                    return arrayOfNulls<EventLogs>(size)
                }
            }
        }
    }

    /**
     * Uses the same parcel layout as EventLogs: count, totalPages, then a typed list of entries.
     */
    class Reviews : Parcelable {
        var count: Int = 0
        @JvmField
        @SerializedName("total_pages")
        var totalPages: Int = 0
        @JvmField
        var collection: ArrayList<Collection>? = null

        protected constructor(parcel: Parcel) {
            readToParcel(parcel)
        }

        /**
         * This reader is public, so calling it on an existing instance overwrites every field from
         * the parcel's current position.
         */
        fun readToParcel(parcel: Parcel) {
            this.count = parcel.readInt()
            this.totalPages = parcel.readInt()
            this.collection = parcel.createTypedArrayList<Collection>(Performance.Reviews.Collection.CREATOR)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.count)
            dest.writeInt(this.totalPages)
            dest.writeTypedList(this.collection)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * An entry of id, an Int value and optional body text. All three travel in that order.
         */
        class Collection : Parcelable {
            var id: Int = 0
            var value: Int = 0
            var body: String? = null

            protected constructor(parcel: Parcel) {
                readToParcel(parcel)
            }

            private fun readToParcel(parcel: Parcel) {
                this.id = parcel.readInt()
                this.value = parcel.readInt()
                this.body = parcel.readString()
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(this.id)
                dest.writeInt(this.value)
                dest.writeString(this.body)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Collection> = object : Parcelable.Creator<Collection> {
                    override fun createFromParcel(source: Parcel): Collection? {
                        return Collection(source)
                    }

                    override fun newArray(size: Int): Array<Collection?> {
                        return arrayOfNulls<Collection>(size)
                    }
                }
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Reviews> = object : Parcelable.Creator<Reviews> {
                override fun createFromParcel(source: Parcel): Reviews? {
                    return Reviews(source)
                }

                override fun newArray(size: Int): Array<Reviews?> {
                    return arrayOfNulls<Reviews>(size)
                }
            }
        }
    }

    /**
     * Adds two amount strings between totalPages and the list. Its parcel layout is count,
     * totalPages, totalAmount, totalCurrencyAmount, entries.
     */
    class Earnings : Parcelable {
        var count: Int = 0
        @JvmField
        @SerializedName("total_pages")
        var totalPages: Int = 0
        @SerializedName("total_amount")
        var totalAmount: String? = null
        @JvmField
        @SerializedName("total_currency_amount")
        var totalCurrencyAmount: String? = null
        @JvmField
        var collection: ArrayList<Collection>? = null

        /**
         * Reads inline instead of through a helper method. The sequence must still match
         * writeToParcel field for field.
         */
        protected constructor(`in`: Parcel) {
            this.count = `in`.readInt()
            this.totalPages = `in`.readInt()
            this.totalAmount = `in`.readString()
            this.totalCurrencyAmount = `in`.readString()
            this.collection = `in`.createTypedArrayList<Collection>(Performance.Earnings.Collection.CREATOR)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.count)
            dest.writeInt(this.totalPages)
            dest.writeString(this.totalAmount)
            dest.writeString(this.totalCurrencyAmount)
            dest.writeTypedList(this.collection)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * An earnings line. amount, currencyAmount and status stay strings, so this model does no
         * arithmetic or parsing on them.
         */
        class Collection : Parcelable {


            var id: Int = 0
            var amount: String? = null
            @SerializedName("currency_amount")
            var currencyAmount: String? = null
            var status: String? = null
            var description: String? = null

            protected constructor(parcel: Parcel) {
                readToParcel(parcel)
            }

            private fun readToParcel(parcel: Parcel) {
                this.id = parcel.readInt()
                this.amount = parcel.readString()
                this.currencyAmount = parcel.readString()
                this.status = parcel.readString()
                this.description = parcel.readString()
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(this.id)
                dest.writeString(this.amount)
                dest.writeString(this.currencyAmount)
                dest.writeString(this.status)
                dest.writeString(this.description)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Collection> = object : Parcelable.Creator<Collection> {
                    override fun createFromParcel(source: Parcel): Collection? {
                        return Collection(source)
                    }

                    override fun newArray(size: Int): Array<Collection?> {
                        return arrayOfNulls<Collection>(size)
                    }
                }
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Earnings> = object : Parcelable.Creator<Earnings> {
                override fun createFromParcel(source: Parcel): Earnings? {
                    return Earnings(source)
                }

                override fun newArray(size: Int): Array<Earnings?> {
                    return arrayOfNulls<Earnings>(size)
                }
            }
        }
    }

    /**
     * Carries only a count and the entry ids. Unlike the other lists, it has no totalPages.
     */
    class Appointments : Parcelable {
        @JvmField
        var count: Int = 0
        /**
         * Holds the entries under the name appointments rather than collection. Having no
         * SerializedName, it maps to the JSON key appointments.
         */
        var appointments: ArrayList<Collection>? = null

        protected constructor(parcel: Parcel) {
            readToParcel(parcel)
        }

        private fun readToParcel(parcel: Parcel) {
            this.count = parcel.readInt()
            // Needs the fully qualified Appointments.Collection CREATOR, because each list section
            // declares its own class named Collection.
            this.appointments = parcel.createTypedArrayList<Collection>(Performance.Appointments.Collection.CREATOR)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.count)
            dest.writeTypedList(this.appointments)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each entry parcels only its id.
         */
        class Collection : Parcelable {
            var id: Int = 0

            protected constructor(parcel: Parcel) {
                readToParcel(parcel)
            }

            private fun readToParcel(parcel: Parcel) {
                this.id = parcel.readInt()
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(this.id)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Collection> = object : Parcelable.Creator<Collection> {
                    override fun createFromParcel(parcel: Parcel): Collection? {
                        return Collection(parcel)
                    }

                    override fun newArray(size: Int): Array<Collection?> {
                        return arrayOfNulls<Collection>(size)
                    }
                }
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Appointments> = object : Parcelable.Creator<Appointments> {
                override fun createFromParcel(source: Parcel): Appointments? {
                    return Appointments(source)
                }

                override fun newArray(size: Int): Array<Appointments?> {
                    return arrayOfNulls<Appointments>(size)
                }
            }
        }

    }

    /**
     * Has the same shape as ReliabilityRate but uses special-request keys. The property title maps
     * to special_request_title.
     */
    open class SpecialRequestRate : Parcelable {
        @SerializedName("special_request_title")
        var title: String? = null
        @JvmField
        @SerializedName("special_request_rate")
        var specialRequestRate: Double = 0.toDouble()
        @JvmField
        @SerializedName("special_request_percentage")
        var specialRequestPercentage: String? = null
        @JvmField
        @SerializedName("special_request_rate_description")
        var specialRequestRateDescription: String? = null
        @SerializedName("special_request_rate_progression")
        var specialRequestRateProgression: Int = 0
        @SerializedName("special_request_progress_description")
        var specialRequestProgressDescription: String? = null

        /**
         * Shares the single-reader pattern of its siblings. Any field added here must be added to
         * both writeToParcel and readToParcel at the same position.
         */
        protected constructor(parcel: Parcel) {
            readToParcel(parcel)
        }

        /**
         * Declared before readToParcel, but writes the same sequence it reads: title, rate,
         * percentage, description, progression, progress description.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.title)
            dest.writeDouble(this.specialRequestRate)
            dest.writeString(this.specialRequestPercentage)
            dest.writeString(this.specialRequestRateDescription)
            dest.writeInt(this.specialRequestRateProgression)
            dest.writeString(this.specialRequestProgressDescription)
        }

        private fun readToParcel(parcel: Parcel) {
            this.title = parcel.readString()
            this.specialRequestRate = parcel.readDouble()
            this.specialRequestPercentage = parcel.readString()
            this.specialRequestRateDescription = parcel.readString()
            this.specialRequestRateProgression = parcel.readInt()
            this.specialRequestProgressDescription = parcel.readString()
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SpecialRequestRate> = object : Parcelable.Creator<SpecialRequestRate> {
                override fun createFromParcel(parcel: Parcel): SpecialRequestRate? {
                    return SpecialRequestRate(parcel)
                }

                override fun newArray(size: Int): Array<SpecialRequestRate?> {
                    return arrayOfNulls<SpecialRequestRate>(size)
                }
            }
        }
    }

    /**
     * Parcels id, currency and currencySymbol, in that order.
     */
    open class Therapist : Parcelable {
         var id: Int = 0
         var currency: String? = null
        @SerializedName("currency_symbol")
         var currencySymbol: String? = null

        protected constructor(parcel: Parcel) {
            this.readToParcel(parcel)
        }

        /**
         * This reader is public, so it can refill an existing instance from the parcel's current
         * position.
         */
        fun readToParcel(parcel: Parcel) {
            this.id = parcel.readInt()
            this.currency = parcel.readString()
            this.currencySymbol = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.id)
            dest.writeString(this.currency)
            dest.writeString(this.currencySymbol)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Therapist> = object : Parcelable.Creator<Therapist> {
                override fun createFromParcel(source: Parcel): Therapist? {
                    return Therapist(source)
                }

                override fun newArray(size: Int): Array<Therapist?> {
                    return arrayOfNulls<Therapist>(size)
                }
            }
        }
    }

    companion object {

        /**
         * Entry point for unparcelling the whole tree. createFromParcel runs the Performance
         * constructor, which reaches each nested CREATOR through readParcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Performance> = object : Parcelable.Creator<Performance> {
            override fun createFromParcel(source: Parcel): Performance? {
                return Performance(source)
            }

            override fun newArray(size: Int): Array<Performance?> {
                return arrayOfNulls<Performance>(size)
            }
        }
    }
}
