/*
 * Binds the two views of the service-categories landing layout, a back image and a RecyclerView,
 * to typed fields under a LinearLayout root. The inflate methods inflate
 * R.layout.fragment_service_categories_landing without attaching it and hand the root to bind.
 * bind looks up both ids in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentServiceCategoriesLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView serviceCategoriesBackbtn;

  /**
   * Only located here; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView serviceCategoriesList;

  private FragmentServiceCategoriesLandingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView serviceCategoriesBackbtn,
      @NonNull RecyclerView serviceCategoriesList) {
    this.rootView = rootView;
    this.serviceCategoriesBackbtn = serviceCategoriesBackbtn;
    this.serviceCategoriesList = serviceCategoriesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceCategoriesLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceCategoriesLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever attachToParent says, so the inflater returns the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.fragment_service_categories_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceCategoriesLandingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With two ids, a missing back button is reported even when the list is also missing, because
    // the list lookup never runs.
    missingId: {
      id = R.id.service_categories_backbtn;
      ImageView serviceCategoriesBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (serviceCategoriesBackbtn == null) {
        break missingId;
      }

      id = R.id.service_categories_list;
      RecyclerView serviceCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (serviceCategoriesList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is of another type throws
      // ClassCastException here.
      return new FragmentServiceCategoriesLandingBinding((LinearLayout) rootView,
          serviceCategoriesBackbtn, serviceCategoriesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
