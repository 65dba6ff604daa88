/*
 * Holds one service category as read by Gson: its id, title, enrolment and availability flags,
 * images, help content, learn-more content (from "apply_learn_more") and modalities. Every field
 * has a default, so it can be built empty, and it is Parcelable so it can be passed between
 * Android components.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceCategory(

    @JvmField
    var id: Int = 0,
    @JvmField
    var title: String? = null,
    @JvmField
    var enrolled: Boolean = false,
    var active: Boolean = false,
    var available: Boolean = false,
    @JvmField
    var images: ArrayList<CategoryModalityImage>? = null,
    @JvmField
    var help: InnerBody? = null,
    @SerializedName("apply_learn_more")
    @JvmField
    var learnMore: CategoryModalityLearnMore? = null,
    @JvmField
    var modalities: ArrayList<NewModality>? = null

) : Parcelable
