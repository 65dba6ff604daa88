/*
 * Wraps the root of the fragment_performance_sheet_dialog layout with direct references to five of
 * its child views: four TextViews and one plain View. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or hand an already inflated root
 * straight to bind. bind looks up each child by id once. After that the object only returns those
 * stored references, so a layout without any of the five ids cannot produce an instance at all.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentPerformanceSheetDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView performanceSheetBtn;

  @NonNull
  public final TextView performanceSheetDesc;

  @NonNull
  public final View performanceSheetDividerLine;

  @NonNull
  public final TextView performanceSheetMinorDetails;

  @NonNull
  public final TextView performanceSheetTitle;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private FragmentPerformanceSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView performanceSheetBtn, @NonNull TextView performanceSheetDesc,
      @NonNull View performanceSheetDividerLine, @NonNull TextView performanceSheetMinorDetails,
      @NonNull TextView performanceSheetTitle) {
    this.rootView = rootView;
    this.performanceSheetBtn = performanceSheetBtn;
    this.performanceSheetDesc = performanceSheetDesc;
    this.performanceSheetDividerLine = performanceSheetDividerLine;
    this.performanceSheetMinorDetails = performanceSheetMinorDetails;
    this.performanceSheetTitle = performanceSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerformanceSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerformanceSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it, and the attaching is done by hand below. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_performance_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerformanceSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id on the view that failed. For
    // example, if the button is found but the description is not, id stays at
    // performance_sheet_desc and the last three views are never searched.
    missingId: {
      id = R.id.performance_sheet_btn;
      // findChildViewById searches only below rootView, so the root itself never matches.
      TextView performanceSheetBtn = ViewBindings.findChildViewById(rootView, id);
      if (performanceSheetBtn == null) {
        break missingId;
      }

      id = R.id.performance_sheet_desc;
      TextView performanceSheetDesc = ViewBindings.findChildViewById(rootView, id);
      if (performanceSheetDesc == null) {
        break missingId;
      }

      id = R.id.performance_sheet_divider_line;
      View performanceSheetDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (performanceSheetDividerLine == null) {
        break missingId;
      }

      id = R.id.performance_sheet_minor_details;
      TextView performanceSheetMinorDetails = ViewBindings.findChildViewById(rootView, id);
      if (performanceSheetMinorDetails == null) {
        break missingId;
      }

      id = R.id.performance_sheet_title;
      TextView performanceSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (performanceSheetTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // five children were found.
      return new FragmentPerformanceSheetDialogBinding((ConstraintLayout) rootView,
          performanceSheetBtn, performanceSheetDesc, performanceSheetDividerLine,
          performanceSheetMinorDetails, performanceSheetTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
