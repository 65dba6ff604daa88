/*
 * Binds R.layout.fragment_profile_bio_step_4_description, exposing a ViewPager2, a TabLayout and a
 * RecyclerView found under a ConstraintLayout root. Callers either inflate through the two inflate
 * overloads or pass an existing root to bind. bind looks up the three views in order and builds
 * the holder only when all are present. If any view is missing, it throws NullPointerException
 * naming the first one that was not found.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.evlania.soothe_android_therapist.R;

public final class FragmentProfileBioStep4DescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 generatedBiosViewpager;

  @NonNull
  public final TabLayout generatedBiosTablayout;

  @NonNull
  public final RecyclerView profileBioSelectedTones;

  private FragmentProfileBioStep4DescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 generatedBiosViewpager, @NonNull TabLayout generatedBiosTablayout, @NonNull RecyclerView profileBioSelectedTones) {
    this.rootView = rootView;
    this.generatedBiosViewpager = generatedBiosViewpager;
    this.generatedBiosTablayout = generatedBiosTablayout;
    this.profileBioSelectedTones = profileBioSelectedTones;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBioStep4DescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBioStep4DescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without being attached, so it receives that parent's
    // layout params; addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_bio_step_4_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBioStep4DescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is pager, then tab layout, then selected-tones list. If several are missing,
      // the error names the earliest one in this order, because id is reassigned just before each
      // lookup.
      id = R.id.generated_bios_viewpager;
      ViewPager2 generatedBiosViewpager = ViewBindings.findChildViewById(rootView, id);
      if (generatedBiosViewpager == null) {
        break missingId;
      }

      id = R.id.generated_bios_tablayout;
      TabLayout generatedBiosTablayout = ViewBindings.findChildViewById(rootView, id);
      if (generatedBiosTablayout == null) {
        break missingId;
      }

      id = R.id.profile_bio_selected_tones;
      RecyclerView profileBioSelectedTones = ViewBindings.findChildViewById(rootView, id);
      if (profileBioSelectedTones == null) {
        break missingId;
      }

      // All three lookups succeeded here; casting the root to ConstraintLayout throws
      // ClassCastException if bind was given a different root type.
      return new FragmentProfileBioStep4DescriptionBinding((ConstraintLayout) rootView, generatedBiosViewpager, generatedBiosTablayout, profileBioSelectedTones);
    }
    // Only the break path reaches this point, with id naming the first view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
