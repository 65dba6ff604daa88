/*
 * Groups a list of NeighborhoodBucketTagging items under one bundle header and hands that list to
 * the sectioned recycler view as the section's child rows.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model

import com.intrusoft.sectionedrecyclerview.Section

class BundleCustomSectionContent(val isNewOrDefaultBundle : Boolean, val bundleName: String?, var mSelectedIcon: String, val cities: List<NeighborhoodBucketTagging>) :
    Section<NeighborhoodBucketTagging> {
    override fun getChildItems(): List<NeighborhoodBucketTagging> {
        return cities
    }
}
