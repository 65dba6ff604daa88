/*
 * Slug and creation time; Gson maps createdAt to the JSON key created_at.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.model

import com.google.gson.annotations.SerializedName

data class TutorialCompleteBundle(
    var slug: String,
    @SerializedName("created_at")
    var createdAt: String
)
