/*
 * Wraps one mutable slug string, compared and hashed by its value.
 */
package com.evlania.soothe_android_therapist.model.therapistInfo

data class TutorialSlug(
    var slug : String
)
