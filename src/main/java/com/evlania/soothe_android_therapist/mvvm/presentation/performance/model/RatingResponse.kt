/*
 * Holds one page of rating results: Gson maps the client_rating and total_pages keys onto renamed
 * properties, and Parcelize lets instances pass through Bundles.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingResponse(
    var result: Boolean,

    @SerializedName("client_rating")
    var averageRating: Double = 0.0,

    @SerializedName("total_pages")
    var totalPages: Int,

    var reviews: ArrayList<RateReviewEntry>
) : Parcelable
