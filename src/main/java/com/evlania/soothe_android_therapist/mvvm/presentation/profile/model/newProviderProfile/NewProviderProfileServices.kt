/*
 * Describes one service with its title, description and images; Gson maps the JSON key option_id
 * onto optionId, the only nullable field here.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.CategoryModalityImage
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewProviderProfileServices(
    var title:String,var description:String,var images:ArrayList<CategoryModalityImage>,
    @SerializedName("option_id")var optionId:Int?
): Parcelable
