/*
 * Holds a result flag and the service categories read from "service_categories". Both fields have
 * defaults, and the whole object is Parcelable.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Services(
    var result: Boolean = false,
    @SerializedName("service_categories")
    @JvmField
    var serviceCategories: ArrayList<ServiceCategory>? = null
) : Parcelable
