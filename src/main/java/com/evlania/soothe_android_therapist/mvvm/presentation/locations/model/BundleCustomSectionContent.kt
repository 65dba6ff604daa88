/*
 * Presents one bundle as a section of a sectioned RecyclerView, with its NeighborhoodBucketTagging
 * cities as the child rows.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.model

import com.intrusoft.sectionedrecyclerview.Section

class BundleCustomSectionContent(
    val isNewOrDefaultBundle: Boolean,
    val bundleName: String?,
    var mSelectedIcon: String,
    val cities: List<NeighborhoodBucketTagging>
): Section<NeighborhoodBucketTagging>{
    /**
     * Returns the cities list itself, so an empty list gives a section with no rows.
     */
    override fun getChildItems(): List<NeighborhoodBucketTagging> {
        return cities
    }

}
