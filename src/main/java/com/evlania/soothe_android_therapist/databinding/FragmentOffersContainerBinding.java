/*
 * Binds the offers container layout, which has a ConstraintLayout root holding a guideline, two
 * icons, a tab layout, a header title and a ViewPager. The inflate methods inflate
 * R.layout.fragment_offers_container and pass the root to bind. bind looks up each id in turn and
 * builds the object only when all are present; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evlania.soothe_android_therapist.R;

/**
 * Instances exist only through bind, so every field is a non-null view from the same inflated
 * root.
 */
public final class FragmentOffersContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline has no drawing of its own, yet it still needs this id, because a missing guideline
   * fails bind like any other view.
   */
  @NonNull
  public final Guideline guidelineOffersTopline;

  @NonNull
  public final ImageView offersInfoIcon;

  @NonNull
  public final ImageView offersPreferencesIcon;

  @NonNull
  public final TabLayout tablayoutOffersTabs;

  @NonNull
  public final TextView textviewOffersSectionHeaderTitle;

  @NonNull
  public final ViewPager viewpagerOffersViewpager;

  private FragmentOffersContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineOffersTopline, @NonNull ImageView offersInfoIcon,
      @NonNull ImageView offersPreferencesIcon, @NonNull TabLayout tablayoutOffersTabs,
      @NonNull TextView textviewOffersSectionHeaderTitle,
      @NonNull ViewPager viewpagerOffersViewpager) {
    this.rootView = rootView;
    this.guidelineOffersTopline = guidelineOffersTopline;
    this.offersInfoIcon = offersInfoIcon;
    this.offersPreferencesIcon = offersPreferencesIcon;
    this.tablayoutOffersTabs = tablayoutOffersTabs;
    this.textviewOffersSectionHeaderTitle = textviewOffersSectionHeaderTitle;
    this.viewpagerOffersViewpager = viewpagerOffersViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the layout root, not the parent, is returned; it then adds
   * the root manually when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentOffersContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offers_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView in alphabetical order of id names; the first id not found
   * is the one reported.
   */
  @NonNull
  public static FragmentOffersContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out to the throw below, leaving id set to the id that was not
    // found.
    missingId: {
      id = R.id.guideline_offers_topline;
      Guideline guidelineOffersTopline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOffersTopline == null) {
        break missingId;
      }

      id = R.id.offers_info_icon;
      ImageView offersInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (offersInfoIcon == null) {
        break missingId;
      }

      id = R.id.offers_preferences_icon;
      ImageView offersPreferencesIcon = ViewBindings.findChildViewById(rootView, id);
      if (offersPreferencesIcon == null) {
        break missingId;
      }

      id = R.id.tablayout_offers_tabs;
      TabLayout tablayoutOffersTabs = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutOffersTabs == null) {
        break missingId;
      }

      id = R.id.textview_offers_section_header_title;
      TextView textviewOffersSectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewOffersSectionHeaderTitle == null) {
        break missingId;
      }

      id = R.id.viewpager_offers_viewpager;
      ViewPager viewpagerOffersViewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerOffersViewpager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a rootView that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentOffersContainerBinding((ConstraintLayout) rootView,
          guidelineOffersTopline, offersInfoIcon, offersPreferencesIcon, tablayoutOffersTabs,
          textviewOffersSectionHeaderTitle, viewpagerOffersViewpager);
    }
    // Converts the numeric id to its resource name so the exception message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
