/*
 * Gives typed access to a time picker layout: a ConstraintLayout root holding three NumberPickers
 * named Ante, Hour and Minute plus four plain View lines. Both inflate methods end in bind. bind
 * checks the seven IDs in field order and throws a NullPointerException naming the first one it
 * cannot find; otherwise it passes them all to the private constructor. The fields are final, so
 * each instance keeps the views it was built with.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

@SuppressWarnings("all")
public final class ViewCustomTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three pickers are found by the same R.id constants that the large picker binding uses.
   */
  @NonNull
  public final NumberPicker Ante;

  @NonNull
  public final NumberPicker Hour;

  @NonNull
  public final NumberPicker Minute;

  /**
   * Typed only as View, so a child with this ID passes bind whatever its widget class. The
   * NumberPicker fields, by contrast, throw ClassCastException when the view found is of another
   * class.
   */
  @NonNull
  public final View viewTimepickerAntelinebottom;

  @NonNull
  public final View viewTimepickerAntelinetop;

  @NonNull
  public final View viewTimepickerFirstlineBottom;

  @NonNull
  public final View viewTimepickerFirstlineTop;

  private ViewCustomTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker Ante, @NonNull NumberPicker Hour, @NonNull NumberPicker Minute,
      @NonNull View viewTimepickerAntelinebottom, @NonNull View viewTimepickerAntelinetop,
      @NonNull View viewTimepickerFirstlineBottom, @NonNull View viewTimepickerFirstlineTop) {
    this.rootView = rootView;
    this.Ante = Ante;
    this.Hour = Hour;
    this.Minute = Minute;
    this.viewTimepickerAntelinebottom = viewTimepickerAntelinebottom;
    this.viewTimepickerAntelinetop = viewTimepickerAntelinetop;
    this.viewTimepickerFirstlineBottom = viewTimepickerFirstlineBottom;
    this.viewTimepickerFirstlineTop = viewTimepickerFirstlineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the returned view the layout root while
    // still giving it layout parameters from the parent.
    View root = inflater.inflate(R.layout.view_custom_time_picker, parent, false);
    // parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null, and id still names that view. The
    // return inside the block is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.Ante;
      NumberPicker Ante = ViewBindings.findChildViewById(rootView, id);
      if (Ante == null) {
        break missingId;
      }

      id = R.id.Hour;
      NumberPicker Hour = ViewBindings.findChildViewById(rootView, id);
      if (Hour == null) {
        break missingId;
      }

      id = R.id.Minute;
      NumberPicker Minute = ViewBindings.findChildViewById(rootView, id);
      if (Minute == null) {
        break missingId;
      }

      id = R.id.view_timepicker_antelinebottom;
      View viewTimepickerAntelinebottom = ViewBindings.findChildViewById(rootView, id);
      if (viewTimepickerAntelinebottom == null) {
        break missingId;
      }

      id = R.id.view_timepicker_antelinetop;
      View viewTimepickerAntelinetop = ViewBindings.findChildViewById(rootView, id);
      if (viewTimepickerAntelinetop == null) {
        break missingId;
      }

      id = R.id.view_timepicker_firstline_bottom;
      View viewTimepickerFirstlineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewTimepickerFirstlineBottom == null) {
        break missingId;
      }

      id = R.id.view_timepicker_firstline_top;
      View viewTimepickerFirstlineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTimepickerFirstlineTop == null) {
        break missingId;
      }

      return new ViewCustomTimePickerBinding((ConstraintLayout) rootView, Ante, Hour, Minute,
          viewTimepickerAntelinebottom, viewTimepickerAntelinetop, viewTimepickerFirstlineBottom,
          viewTimepickerFirstlineTop);
    }
    // If both firstline views are missing, only view_timepicker_firstline_bottom is named, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
