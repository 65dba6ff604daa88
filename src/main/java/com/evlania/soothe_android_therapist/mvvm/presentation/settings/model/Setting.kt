/*
 * Models a therapist's settings as Gson fills them from JSON, and lets the whole object pass
 * between Android components as a Parcelable. Setting writes its own scalar fields, then hands its
 * nested Modalities, PreferredTransportationMethods, MailingAddress, LicenseSkillInfo and Vacation
 * objects to writeParcelable, and each of those writes its own fields. Reading runs the same
 * sequence back through the CREATOR objects and the parcel constructors. A Parcel is read strictly
 * in write order, so every read method must mirror its write method field for field. The liability
 * insurance, tax document, agreement and verification fields are not written to the parcel, so a
 * Setting rebuilt from one has them null.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.model.Soothe

class Setting : Soothe, Parcelable {
    var id: Int = 0
    /**
     * JvmField exposes license as a plain public Java field with no getter or setter, so Java
     * callers read it as setting.license; the same holds for every field marked this way below.
     */
    @JvmField
    var license: LicenseSkillInfo? = null
    @JvmField
    var active: Boolean = false
    @JvmField
    var vacation: Vacation? = null

    @SerializedName("home_currency")
    var homeCurrency: String? = null
    @JvmField
    var country: String? = null
    @JvmField
    var modalities: Modalities? = null

    @SerializedName("liability_insurance")
    @JvmField
    var liabilityInsurance: LiabilityInsurance? = null

    @SerializedName("tax_documents")
    @JvmField
    var taxDocuments: TaxDocument? = null

    @SerializedName("mailing_address")
    var mailingAddress: MailingAddress? = null

    /**
     * The nested object wraps a single string; it is parceled with writeParcelable, so a null here
     * survives the round trip as null.
     */
    @SerializedName("preferred_transportation_methods")
    @JvmField
    var preferredTransportationMethods: PreferredTransportationMethods? = null

    @SerializedName("therapist_agreement")
    var therapistAgreement: TherapistAgreement? = null

    /**
     * An array of nullable strings from the payout_information JSON key.
     */
    @SerializedName("payout_information")
    @JvmField
    var payoutInformation: Array<String?>? = null

    var verifications: Verification? = null

    /**
     * CREATOR rebuilds a Setting through this constructor; every value comes from readFromParcel,
     * so any field it does not read keeps its declared default.
     */
    constructor(source: Parcel) : super() {
        readFromParcel(source)
    }

    companion object {
        /**
         * Android looks up this static field by name when unmarshalling, so it must stay named
         * CREATOR and stay a JvmField. It is typed with Any, so createFromParcel hands back a
         * Setting typed as Any, and newArray returns an untyped array of nulls.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<Any> {
            override fun createFromParcel(source: Parcel): Any = Setting(source)
            override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads in the order writeToParcel writes: id, currency, country, the active byte, modalities,
     * transportation, mailing address, payout strings, license, then vacation. Moving one read
     * without moving the matching write shifts every later value onto the wrong field.
     */
    private fun readFromParcel(parcel: Parcel) {
        this.id = parcel.readInt()
        this.homeCurrency = parcel.readString()
        this.country = parcel.readString()
        // One byte holds the flag; any nonzero byte reads as true, which matches the 1 written for
        // true.
        this.active = parcel.readByte() != 0.toByte()
        // The class loader lets readParcelable find the class named in the parcel and its CREATOR;
        // a null written by writeParcelable reads back as null.
        this.modalities = parcel.readParcelable<Modalities>(javaClass.classLoader)
        this.preferredTransportationMethods = parcel.readParcelable<PreferredTransportationMethods>(javaClass.classLoader)
        this.mailingAddress = parcel.readParcelable<MailingAddress>(javaClass.classLoader)
        this.payoutInformation = parcel.createStringArray()
        this.license = parcel.readParcelable<LicenseSkillInfo>(javaClass.classLoader)
        this.vacation = parcel.readParcelable<Vacation>(javaClass.classLoader)
    }

    /**
     * with(dest) makes each write call act on dest, and its Unit result fits the method's return
     * type. The flags are passed on to every nested writeParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(homeCurrency)
        writeString(country)
        writeByte((if(active) 1 else 0).toByte())
        // writeParcelable records the object's class name before its data, or a null marker, which
        // is what readParcelable uses to choose the matching CREATOR.
        writeParcelable(modalities,flags)
        writeParcelable(preferredTransportationMethods, flags)
        writeParcelable(mailingAddress,flags)
        writeArray(payoutInformation)
        writeParcelable(license,flags)
        writeParcelable(vacation,flags)
    }

    /**
     * Zero states that the parcel holds no file descriptors; every nested class below returns the
     * same.
     */
    override fun describeContents(): Int = 0

    /**
     * One flag per modality. The non-null flags are plain true or false; the nullable ones have a
     * third state, null, which the three-valued byte keeps through a parcel round trip.
     */
    open class Modalities: Parcelable{
        @JvmField
        var deep_tissue_massage: Boolean = false
        @JvmField
        var swedish_massage: Boolean = false
        @JvmField
        var sports_massage: Boolean = false
        @JvmField
        var reflexology_massage: Boolean? = null
        @JvmField
        var hot_stone_massage: Boolean? = null
        @JvmField
        var prenatal_massage: Boolean = false
        @JvmField
        var chair_massage: Boolean = false
        @JvmField
        var cbd: Boolean? = null
        @JvmField
        var percussive: Boolean? = null
        @JvmField
        var meditation: Boolean? = null
        @JvmField
        var reiki: Boolean? = null
        @JvmField
        var stretching: Boolean? = null
        @JvmField
        var yoga: Boolean? = null

        /**
         * Protected, so code outside this class and its subclasses builds one from a parcel
         * through CREATOR.
         */
        protected constructor(parcel: Parcel) {
            readToParcel(parcel)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Modalities> = object : Parcelable.Creator<Modalities> {
                override fun createFromParcel(parcel: Parcel): Modalities = Modalities(parcel)
                override fun newArray(size: Int): Array<Modalities?> = arrayOfNulls(size)
            }
        }

        // Nullable flags are stored as one byte: 0 = null, 1 = true, anything else = false
        private fun readToParcel(parcel: Parcel) {
            this.deep_tissue_massage = parcel.readByte() != 0.toByte()
            this.swedish_massage = parcel.readByte() != 0.toByte()
            this.sports_massage = parcel.readByte() != 0.toByte()
            // Example: a written 2 matches neither 0 nor 1, so the else branch gives false; a
            // written 0 gives null, and a written 1 gives true.
            this.reflexology_massage = when (parcel.readByte()) {
                0.toByte() -> null
                1.toByte() -> true
                else -> false
            }
            this.hot_stone_massage = when (parcel.readByte()) {
                0.toByte() -> null
                1.toByte() -> true
                else -> false
            }
            this.prenatal_massage = parcel.readByte() != 0.toByte()
            this.chair_massage = parcel.readByte() != 0.toByte()
            this.cbd = when (parcel.readByte()) {
                0.toByte() -> null
                1.toByte() -> true
                else -> false
            }
            this.percussive = when (parcel.readByte()) {
                0.toByte() -> null
                1.toByte() -> true
                else -> false
            }
            this.meditation = when (parcel.readByte()) {
                0.toByte() -> null
                1.toByte() -> true
                else -> false
            }
            this.reiki = when (parcel.readByte()) {
                0.toByte() -> null
                1.toByte() -> true
                else -> false
            }
            this.stretching = when (parcel.readByte()) {
                0.toByte() -> null
                1.toByte() -> true
                else -> false
            }
            this.yoga = when (parcel.readByte()) {
                0.toByte() -> null
                1.toByte() -> true
                else -> false
            }
        }

        /**
         * Writes thirteen bytes, one per flag, in the order readToParcel reads them. Plain flags
         * become 0 or 1; nullable flags become 0 for null, 1 for true and 2 for false.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeByte((if (deep_tissue_massage) 1 else 0).toByte())
            writeByte((if (swedish_massage) 1 else 0).toByte())
            writeByte((if (sports_massage) 1 else 0).toByte())
            // Writing false as 2 rather than 0 keeps it apart from null; if false were written as
            // 0, it would read back as null.
            writeByte((when (reflexology_massage) {
                null -> 0
                true -> 1
                else -> 2
            }).toByte())
            writeByte((when (hot_stone_massage) {
                null -> 0
                true -> 1
                else -> 2
            }).toByte())
            writeByte((if (prenatal_massage) 1 else 0).toByte())
            writeByte((if (chair_massage) 1 else 0).toByte())
            writeByte((when (cbd) {
                null -> 0
                true -> 1
                else -> 2
            }).toByte())
            writeByte((when (percussive) {
                null -> 0
                true -> 1
                else -> 2
            }).toByte())
            writeByte((when (meditation) {
                null -> 0
                true -> 1
                else -> 2
            }).toByte())
            writeByte((when (reiki) {
                null -> 0
                true -> 1
                else -> 2
            }).toByte())
            writeByte((when (stretching) {
                null -> 0
                true -> 1
                else -> 2
            }).toByte())
            writeByte((when (yoga) {
                null -> 0
                true -> 1
                else -> 2
            }).toByte())
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Policy details. The parcel holds the id as an int and then four strings, and readFromParcel
     * takes them back in that order. writeString and readString carry a null string through as
     * null.
     */
    open class LiabilityInsurance: Parcelable{
        var id: Int = 0
        @SerializedName("company_name")
        @JvmField
        var companyName: String? = null
        @SerializedName("policy_number")
        @JvmField
        var policyNumber: String? = null
        @SerializedName("expiry_date")
        @JvmField
        var expiryDate: String? = null
        @JvmField
        var image: String? = null

        protected constructor(parcel: Parcel) {
            readFromParcel(parcel)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LiabilityInsurance> = object : Parcelable.Creator<LiabilityInsurance> {
                override fun createFromParcel(parcel: Parcel): LiabilityInsurance = LiabilityInsurance(parcel)
                override fun newArray(size: Int): Array<LiabilityInsurance?> = arrayOfNulls(size)
            }
        }

        private fun readFromParcel(parcel: Parcel) {
            this.id = parcel.readInt()
            this.companyName = parcel.readString()
            this.policyNumber = parcel.readString()
            this.expiryDate = parcel.readString()
            this.image = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(companyName)
            dest.writeString(policyNumber)
            dest.writeString(expiryDate)
            dest.writeString(image)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Seven nullable strings, written and read in one fixed order. Swapping two lines in only one
     * of the two methods raises no error; it silently puts, for example, the city into the state
     * field.
     */
    open class MailingAddress: Parcelable {

        @SerializedName("address_line_1")
        @JvmField
        var addressLineOne: String? = null
        @SerializedName("address_line_2")
        @JvmField
        var addressLineTwo: String? = null
        @SerializedName("apt_number")
        @JvmField
        var aptNumber: String? = null
        @JvmField
        var city: String? = null
        @JvmField
        var state: String? = null
        @SerializedName("postal_code")
        @JvmField
        var postalCode: String? = null
        @JvmField
        var country: String? = null


        protected constructor(parcel: Parcel) {
            readFromParcel(parcel)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MailingAddress> = object : Parcelable.Creator<MailingAddress> {
                override fun createFromParcel(parcel: Parcel): MailingAddress = MailingAddress(parcel)

                override fun newArray(size: Int): Array<MailingAddress?> = arrayOfNulls(size)
            }
        }
        private fun readFromParcel(parcel: Parcel) {
            this.addressLineOne = parcel.readString()
            this.addressLineTwo = parcel.readString()
            this.aptNumber = parcel.readString()
            this.city = parcel.readString()
            this.state = parcel.readString()
            this.postalCode = parcel.readString()
            this.country = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(addressLineOne)
            dest.writeString(addressLineTwo)
            dest.writeString(aptNumber)
            dest.writeString(city)
            dest.writeString(state)
            dest.writeString(postalCode)
            dest.writeString(country)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Combines license data with pay progress. The parcel mixes types: eight strings, then
     * pay_level as an int, total_unpaid as a string, and the two counts as ints. A read that takes
     * an int where a string was written misaligns every later value.
     */
    open class LicenseSkillInfo: Parcelable{
        @SerializedName("license_state")
        @JvmField
        var licenseState: String? = null
        @SerializedName("license_number")
        @JvmField
        var licenseNumber: String? = null
        @SerializedName("expiration_date")
        @JvmField
        var expirationDate: String? = null
        @JvmField
        var image: String? = null
        /**
         * Stored under the JSON key certification, while the next field uses training; neither key
         * matches its Kotlin name.
         */
        @SerializedName("certification")
        var licenseCertifications: String? = null
        @SerializedName("training")
        var licensedSpecializedTraining: String? = null
        var certification_level: String? = null
        var total_earned: String? = null
        var pay_level: Int = 0
        var total_unpaid: String? = null
        var massage_count: Int = 0
        var massages_until_pay_increase: Int = 0

        protected constructor(parcel: Parcel) {
            readFromParcel(parcel)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LicenseSkillInfo> = object : Parcelable.Creator<LicenseSkillInfo> {
                override fun createFromParcel(parcel: Parcel): LicenseSkillInfo = LicenseSkillInfo(parcel)
                override fun newArray(size: Int): Array<LicenseSkillInfo?> = arrayOfNulls(size)
            }
        }

        private fun readFromParcel(parcel: Parcel) {
            this.licenseState = parcel.readString()
            this.licenseNumber = parcel.readString()
            this.expirationDate = parcel.readString()
            this.image = parcel.readString()
            this.licenseCertifications = parcel.readString()
            this.licensedSpecializedTraining = parcel.readString()
            this.certification_level = parcel.readString()
            this.total_earned = parcel.readString()
            this.pay_level = parcel.readInt()
            this.total_unpaid = parcel.readString()
            this.massage_count = parcel.readInt()
            this.massages_until_pay_increase = parcel.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(licenseState)
            dest.writeString(licenseNumber)
            dest.writeString(expirationDate)
            dest.writeString(image)
            dest.writeString(licenseCertifications)
            dest.writeString(licensedSpecializedTraining)
            dest.writeString(certification_level)
            dest.writeString(total_earned)
            dest.writeInt(pay_level)
            dest.writeString(total_unpaid)
            dest.writeInt(massage_count)
            dest.writeInt(massages_until_pay_increase)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Wraps one transportation string under the same JSON key that
     * PreferredTransportationSelection uses; the parcel holds just that string.
     */
    open class PreferredTransportationMethods: Parcelable{
        @SerializedName("preferred_transportation")
        @JvmField
        var preferredTransportation: String? = null

        protected constructor(parcel: Parcel) {
            readFromParcel(parcel)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PreferredTransportationMethods> = object : Parcelable.Creator<PreferredTransportationMethods> {
                override fun createFromParcel(parcel: Parcel): PreferredTransportationMethods = PreferredTransportationMethods(parcel)
                override fun newArray(size: Int): Array<PreferredTransportationMethods?> = arrayOfNulls(size)
            }
        }

        private fun readFromParcel(parcel: Parcel) {
            this.preferredTransportation = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(preferredTransportation)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Vacation state. The parcel holds active as one byte, followed by the start and end date
     * strings.
     */
    open class Vacation: Parcelable{
        @JvmField
        var active: Boolean = false
        @SerializedName("start_date")
        @JvmField
        var startDate: String? = null
        @SerializedName("end_date")
        @JvmField
        var endDate: String? = null

        protected constructor(parcel: Parcel) {
            readFromParcel(parcel)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Vacation> = object : Parcelable.Creator<Vacation> {
                override fun createFromParcel(parcel: Parcel): Vacation = Vacation(parcel)
                override fun newArray(size: Int): Array<Vacation?> = arrayOfNulls(size)
            }
        }

        /**
         * Unlike the other readers this one is public; calling it on an existing object overwrites
         * its three fields from the parcel's current read position.
         */
        fun readFromParcel(parcel: Parcel) {
            this.active = parcel.readByte() != 0.toByte()
            this.startDate = parcel.readString()
            this.endDate = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeByte expects a Byte, so the literals 1 and 0 are typed as Byte from that
            // parameter.
            parcel.writeByte(if(active) 1 else 0)
            parcel.writeString(startDate)
            parcel.writeString(endDate)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * The signed agreement of the older settings screen, opened from its download link.
     */
    class TherapistAgreement(
        @SerializedName("signed_agreement_url")
        var signedAgreementURL: String? = null
    )

    /**
     * The verifications of the older settings screen: each type with its verifications, and the
     * background-check requests still waiting for the therapist.
     */
    class Verification(
        @SerializedName("verification_types")
        var verificationTypes: ArrayList<VerificationTypes>? = null,
        @SerializedName("verification_requests")
        var verificationRequests: ArrayList<VerificationRequest>? = null
    ) {
        /**
         * verifications defaults to an empty list, so an instance built through this constructor
         * can be iterated without a null check.
         */
        class VerificationTypes(
            var title: String? = null,
            var verifications: ArrayList<Verifications> = ArrayList()
        )

        /**
         * Both fields are nullable; types holds the requested type names as strings.
         */
        class VerificationRequest(
            var id: Int? = null,
            var types: ArrayList<String>? = null
        )
    }

    /**
     * Declared directly in Setting rather than inside Verification, yet it is the element type of
     * VerificationTypes.verifications. Only expirationDate needs SerializedName, to map the
     * expiration_date key.
     */
    class Verifications(
        var state: String? = null,
        var status: String? = null,
        var name: String? = null,
        @SerializedName("expiration_date")
        var expirationDate: String? = null,
        var number: String? = null
    )
}
