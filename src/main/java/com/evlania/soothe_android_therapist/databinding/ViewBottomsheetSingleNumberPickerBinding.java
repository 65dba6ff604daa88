/*
 * Wraps a bottom-sheet layout that holds a NumberPicker, an ImageView, a plain View and two
 * TextViews under a ConstraintLayout root, exposing each as a typed field. inflate creates the
 * layout and passes it to bind. bind checks that all five children exist under the root, in
 * declaration order, and only then builds the binding. Otherwise it throws NullPointerException
 * naming the first absent id.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewBottomsheetSingleNumberPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView proposeSingleTimeAction;

  @NonNull
  public final ImageView proposeSingleTimeClosebtn;

  @NonNull
  public final View proposeSingleTimeDividerTitle;

  @NonNull
  public final NumberPicker proposeSingleTimeHourpicker;

  @NonNull
  public final TextView proposeSingleTimeTitle;

  /**
   * Private. bind calls it only once all five children have been found, so none of these fields is
   * null.
   */
  private ViewBottomsheetSingleNumberPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView proposeSingleTimeAction, @NonNull ImageView proposeSingleTimeClosebtn,
      @NonNull View proposeSingleTimeDividerTitle,
      @NonNull NumberPicker proposeSingleTimeHourpicker,
      @NonNull TextView proposeSingleTimeTitle) {
    this.rootView = rootView;
    this.proposeSingleTimeAction = proposeSingleTimeAction;
    this.proposeSingleTimeClosebtn = proposeSingleTimeClosebtn;
    this.proposeSingleTimeDividerTitle = proposeSingleTimeDividerTitle;
    this.proposeSingleTimeHourpicker = proposeSingleTimeHourpicker;
    this.proposeSingleTimeTitle = proposeSingleTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomsheetSingleNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment. The result still goes through bind, so it fails the
    // same way when a child is absent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomsheetSingleNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind later casts to
    // ConstraintLayout. The parent, if any, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.view_bottomsheet_single_number_picker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomsheetSingleNumberPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before every lookup, which lets the code after the block report the
      // exact child that caused the break.
      id = R.id.propose_single_time_action;
      TextView proposeSingleTimeAction = ViewBindings.findChildViewById(rootView, id);
      if (proposeSingleTimeAction == null) {
        break missingId;
      }

      id = R.id.propose_single_time_closebtn;
      ImageView proposeSingleTimeClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (proposeSingleTimeClosebtn == null) {
        break missingId;
      }

      id = R.id.propose_single_time_divider_title;
      View proposeSingleTimeDividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (proposeSingleTimeDividerTitle == null) {
        break missingId;
      }

      id = R.id.propose_single_time_hourpicker;
      NumberPicker proposeSingleTimeHourpicker = ViewBindings.findChildViewById(rootView, id);
      if (proposeSingleTimeHourpicker == null) {
        break missingId;
      }

      id = R.id.propose_single_time_title;
      TextView proposeSingleTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (proposeSingleTimeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Otherwise ClassCastException is
      // thrown here, after all lookups have passed.
      return new ViewBottomsheetSingleNumberPickerBinding((ConstraintLayout) rootView,
          proposeSingleTimeAction, proposeSingleTimeClosebtn, proposeSingleTimeDividerTitle,
          proposeSingleTimeHourpicker, proposeSingleTimeTitle);
    }
    // Example: if propose_single_time_hourpicker is missing, the action, close icon and divider
    // lookups pass and the fourth lookup breaks. The message then names that NumberPicker's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
