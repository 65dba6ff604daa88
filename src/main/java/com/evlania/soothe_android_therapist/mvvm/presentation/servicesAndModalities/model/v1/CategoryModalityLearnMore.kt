/*
 * Learn-more content for a category or modality, read from JSON by Gson and passed between
 * components as a Parcel. writeToParcel lays out title and body, then each nullable part, and
 * Creator.createFromParcel reads them back in the same order. Each nested item goes to its own
 * writer and CREATOR, so any change to a field here, or to a nested type's layout, must be made on
 * both sides.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryModalityLearnMore(var title : String? = null,
                                @JvmField var body : String? = null,
                                @SerializedName("learn_more_items")
                             @JvmField var learnMoreItems : ArrayList<InnerBody>? = null,
                                var images : ArrayList<CategoryModalityImage>? = null,
                                @JvmField var cta : CtaObject? = null) : Parcelable {

    // Each nullable part is preceded by a flag: 0 when null, 1 when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)

        if(learnMoreItems == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // Inner items are written inline with no length or type marker of their own, so the
            // reader depends on InnerBody's own two-string layout.
            val token = learnMoreItems!!
            // The count follows the flag. An empty list writes 1 then 0 and reads back as an empty
            // list, not as null.
            parcel.writeInt(token.size)
            token.forEach {
                it.writeToParcel(parcel,flags)
            }
        }

        if(images == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            val token = images!!
            // For two images this writes 1, 2, then url, contentType, displayOrder and kind twice.
            parcel.writeInt(token.size)
            token.forEach {
                it.writeToParcel(parcel,flags)
            }
        }

        if(cta == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            val token = cta!!
            token.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CategoryModalityLearnMore> {
        override fun createFromParcel(parcel: Parcel): CategoryModalityLearnMore {

            val title = parcel.readString()
            val body = parcel.readString()
            var learnMoreItems: ArrayList<InnerBody>? = null
            // A zero flag leaves the list null and skips the size read, which matches what the
            // writer put down.
            if(parcel.readInt()!=0){
                val size = parcel.readInt()
                learnMoreItems = ArrayList(size)
                repeat(size){
                    learnMoreItems.add(
                        InnerBody.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            var images: ArrayList<CategoryModalityImage>? = null
            if(parcel.readInt()!=0){
                val size = parcel.readInt()
                images = ArrayList(size)
                repeat(size){
                    images.add(
                        CategoryModalityImage.CREATOR.createFromParcel(parcel)
                    )
                }
            }

            var cta : CtaObject? = null
            if(parcel.readInt()!=0){
                cta = CtaObject.CREATOR.createFromParcel(parcel)
            }

            return CategoryModalityLearnMore(title,body,learnMoreItems,images,cta)
        }

        override fun newArray(size: Int): Array<CategoryModalityLearnMore?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryModalityLearnMore> = Creator()
    }

}
