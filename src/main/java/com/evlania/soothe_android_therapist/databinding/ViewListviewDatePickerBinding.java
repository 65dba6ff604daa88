/*
 * Provides typed access to view_listview_date_picker: a ConstraintLayout root holding a
 * RecyclerView list and a plain View called curtain. bind requires both children, checks the list
 * first, and throws a NullPointerException naming whichever id is absent. Setting an adapter or
 * layout manager on the RecyclerView is left to the code that uses this holder.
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

import com.evlania.soothe_android_therapist.R;

public final class ViewListviewDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewIcdatepickerList;

  /**
   * Typed only as View, so any view class can carry this id in the layout without changing this
   * holder.
   */
  @NonNull
  public final View viewIcdatepickerCurtain;

  private ViewListviewDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewIcdatepickerList, @NonNull View viewIcdatepickerCurtain) {
    this.rootView = rootView;
    this.recyclerviewIcdatepickerList = recyclerviewIcdatepickerList;
    this.viewIcdatepickerCurtain = viewIcdatepickerCurtain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListviewDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, so any layout_ attributes on it wait for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListviewDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root, not the parent, is handed to bind; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.view_listview_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListviewDatePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById's generic result is checked when assigned to this RecyclerView variable.
      // A different widget class under this id therefore fails with ClassCastException, not with
      // the missing-id message.
      id = R.id.recyclerview_icdatepicker_list;
      RecyclerView recyclerviewIcdatepickerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewIcdatepickerList == null) {
        break missingId;
      }

      id = R.id.view_icdatepicker_curtain;
      View viewIcdatepickerCurtain = ViewBindings.findChildViewById(rootView, id);
      if (viewIcdatepickerCurtain == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new ViewListviewDatePickerBinding((ConstraintLayout) rootView,
          recyclerviewIcdatepickerList, viewIcdatepickerCurtain);
    }
    // If the list is missing, the curtain is never checked and the message names the list's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
