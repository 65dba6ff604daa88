package com.intrusoft.sectionedrecyclerview;

import java.util.List;

/**
 * Stand-in for the unserved com.intrusoft sectionedrecyclerview library, written from the app's
 * callers (the BundleCustomSectionContent models and ProfileSpecialtiesSectionHeader): a section
 * of a {@link SectionRecyclerViewAdapter}, one header row followed by its child rows.
 */
public interface Section<C> {
    List<C> getChildItems();
}
