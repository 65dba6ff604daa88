/*
 * Holds one provider's public profile, filled from JSON by Gson through the serialized key names,
 * and carried between Android components as a Parcelable. The Parcel constructor reads fields back
 * in exactly the order writeToParcel writes them, so adding, removing or reordering a field means
 * changing both in step. Nullable lists and nullable non-string values get a 0/1 presence flag
 * first. Lists also get a count, followed by each element's own parcel form. ProviderSince is
 * nested as two plain ints.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.Compliment

/**
 * The JSON key avatar_url fills partnerProAvatarUrl. bookings and isFavorite are non-null, so the
 * parcel stores them without a presence flag.
 */
data class NewProviderProfileInfo(
    @SerializedName("first_name")
    var firstName:String?,
    @SerializedName("last_name")
    var lastName:String?,
    @SerializedName("city")
    var city:String?,
    @SerializedName("state")
    var state:String?,
    var since:ProviderSince?,
    @SerializedName("about_title")
    var aboutTitle:String?,
    @SerializedName("about_description")
    var aboutDescription:String?,
    var bio:String?,
    var compliments:ArrayList<Compliment>?,
    @SerializedName("public_avatar_url")
    var publicAvatarUrl:String?,
    @SerializedName("private_avatar_url")
    var privateAvatarUrl:String?,
    @SerializedName("avatar_url")
    var partnerProAvatarUrl:String?,
    var rating:Double?,
    var reviews:ArrayList<NewProviderProfileReview>?,
    @SerializedName("positive_review_count")
    var positiveReviewCount:Int?,
    @SerializedName("number_of_bookings")
    var bookings:Int,
    @SerializedName("service_categories")
    var serviceCategories:ArrayList<NewProviderProfileServiceCategory>?,
    @SerializedName("is_favorite")
    var isFavorite: Boolean,
    var modalities:ArrayList<NewProviderProfileServiceCategory>?
) : Parcelable{
    /**
     * The outer class writes the presence flag before this value, so this type writes and reads
     * only years and then months.
     */
    data class ProviderSince(var years:Int,var months:Int) : Parcelable{
        /**
         * Reads years and then months, the same order writeToParcel uses; swapping either side
         * would swap the two values.
         */
        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(years)
            parcel.writeInt(months)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so that Android can find the creator when it unparcels a
         * ProviderSince on its own.
         */
        companion object CREATOR : Parcelable.Creator<ProviderSince> {
            override fun createFromParcel(parcel: Parcel): ProviderSince {
                return ProviderSince(parcel)
            }

            override fun newArray(size: Int): Array<ProviderSince?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Nullable values are preceded by a 0/1 presence flag, lists additionally by their size
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else ProviderSince(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else{
            val list:ArrayList<Compliment> = ArrayList<Compliment>()
            // The count comes after the presence flag. For example, two compliments are stored as
            // 1, 2, then the fields of each compliment. An empty list is stored as 1, 0 and comes
            // back as an empty list, not null.
            val count = parcel.readInt()
            for (i in 0 until count)
            {
                list.add(Compliment.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readDouble(),
        if(parcel.readInt() == 0) null else{
            val list:ArrayList<NewProviderProfileReview> = ArrayList<NewProviderProfileReview>()
            val count = parcel.readInt()
            for (i in 0 until count)
            {
                // parcelableCreator looks up the Parcelable.Creator of the review type, and each
                // call consumes one review's data from the parcel.
                list.add(parcelableCreator<NewProviderProfileReview>().createFromParcel(parcel))
            }
            list
        },
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        if(parcel.readInt() == 0) null else{
            val list:ArrayList<NewProviderProfileServiceCategory> = ArrayList<NewProviderProfileServiceCategory>()
            val count = parcel.readInt()
            for (i in 0 until count)
            {
                // Service categories and modalities share the element type and the same list
                // layout. They are told apart only by where they sit in the read order.
                list.add(parcelableCreator<NewProviderProfileServiceCategory>().createFromParcel(parcel))
            }
            list
        },
        parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else{
            val list:ArrayList<NewProviderProfileServiceCategory> = ArrayList<NewProviderProfileServiceCategory>()
            val count = parcel.readInt()
            for (i in 0 until count)
            {
                list.add(parcelableCreator<NewProviderProfileServiceCategory>().createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    /**
     * Strings are written with writeString, which records null itself, so they need no presence
     * flag. Every other nullable field is guarded by the 0/1 flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(city)
        parcel.writeString(state)
        if(since == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // Delegates to ProviderSince, which appends years and months right after the flag.
            since!!.writeToParcel(parcel,flags)
        }
        parcel.writeString(aboutTitle)
        parcel.writeString(aboutDescription)
        parcel.writeString(bio)
        if(compliments == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The size goes first so the reader knows how many elements to read before the next
            // field starts.
            parcel.writeInt(compliments!!.size)
            compliments!!.forEach { compliment ->
                compliment.writeToParcel(parcel,flags)
            }
        }
        parcel.writeString(publicAvatarUrl)
        parcel.writeString(privateAvatarUrl)
        parcel.writeString(partnerProAvatarUrl)
        if(rating == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(rating!!)
        }
        if(reviews == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(reviews!!.size)
            reviews!!.forEach { model ->
                model.writeToParcel(parcel,flags)
            }
        }
        if (positiveReviewCount == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(positiveReviewCount!!)
        }
        // bookings is written bare, between positiveReviewCount and serviceCategories. That
        // matches its position in the Parcel constructor.
        parcel.writeInt(bookings)
        if(serviceCategories == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(serviceCategories!!.size)
            serviceCategories!!.forEach { model ->
                model.writeToParcel(parcel,flags)
            }
        }
        // Stored as 1 or 0. The reader treats any nonzero value as true.
        parcel.writeInt(if(isFavorite) 1 else 0)
        if(modalities == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(modalities!!.size)
            modalities!!.forEach { model ->
                model.writeToParcel(parcel,flags)
            }
        }
    }

    /**
     * Returns 0 because the parcel contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls createFromParcel to rebuild the object through the Parcel constructor.
     * newArray supplies typed arrays of empty slots.
     */
    companion object CREATOR : Parcelable.Creator<NewProviderProfileInfo> {
        override fun createFromParcel(parcel: Parcel): NewProviderProfileInfo {
            return NewProviderProfileInfo(parcel)
        }

        override fun newArray(size: Int): Array<NewProviderProfileInfo?> {
            return arrayOfNulls(size)
        }
    }


}
