/*
 * Wraps a list of specialty modalities as one section under a header text, handing back the given
 * list unchanged as the section's children.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import com.intrusoft.sectionedrecyclerview.Section

class ProfileSpecialtiesSectionHeader (private val specialtyModalitiesList : List<SpecialtyModality>, val headerText : String) : Section<SpecialtyModality> {
    override fun getChildItems(): List<SpecialtyModality> {
        return specialtyModalitiesList
    }

}
