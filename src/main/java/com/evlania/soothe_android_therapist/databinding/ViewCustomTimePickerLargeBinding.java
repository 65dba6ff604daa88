/*
 * Gives typed access to a large time picker layout: a ConstraintLayout root with the same Ante,
 * Hour and Minute pickers as the standard picker binding, but only the two ante line views. bind
 * checks five IDs and fails with a NullPointerException on the first one missing. It therefore
 * accepts any ConstraintLayout-rooted tree holding those five, whichever layout it came from.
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
public final class ViewCustomTimePickerLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker Ante;

  @NonNull
  public final NumberPicker Hour;

  @NonNull
  public final NumberPicker Minute;

  @NonNull
  public final View viewTimepickerAntelinebottom;

  @NonNull
  public final View viewTimepickerAntelinetop;

  private ViewCustomTimePickerLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker Ante, @NonNull NumberPicker Hour, @NonNull NumberPicker Minute,
      @NonNull View viewTimepickerAntelinebottom, @NonNull View viewTimepickerAntelinetop) {
    this.rootView = rootView;
    this.Ante = Ante;
    this.Hour = Hour;
    this.Minute = Minute;
    this.viewTimepickerAntelinebottom = viewTimepickerAntelinebottom;
    this.viewTimepickerAntelinetop = viewTimepickerAntelinetop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTimePickerLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTimePickerLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind receives the layout's root; the parent, if any, only
    // shapes layout parameters.
    View root = inflater.inflate(R.layout.view_custom_time_picker_large, parent, false);
    // A null parent with a true flag makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTimePickerLargeBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the return, and id still holds the ID whose lookup came back null.
    missingId: {
      id = R.id.Ante;
      // Assigning to NumberPicker throws ClassCastException if the view with this ID is another
      // widget class.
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

      // Throws ClassCastException when the view passed to bind is not a ConstraintLayout.
      return new ViewCustomTimePickerLargeBinding((ConstraintLayout) rootView, Ante, Hour, Minute,
          viewTimepickerAntelinebottom, viewTimepickerAntelinetop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
