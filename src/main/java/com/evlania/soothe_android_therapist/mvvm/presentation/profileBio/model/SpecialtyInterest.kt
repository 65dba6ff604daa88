/*
 * Groups the TemporalInterest entries listed under one specialty name; the list starts empty.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model

import java.util.ArrayList

data class SpecialtyInterest(

    var specialityName: String? = null,
    var interestsList: ArrayList<TemporalInterest> = ArrayList()


)
