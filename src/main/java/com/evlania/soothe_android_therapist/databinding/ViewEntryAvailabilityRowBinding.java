/*
 * Gives typed access to one availability row layout: a ConstraintLayout root with a checkbox and
 * two text views. Each inflate call ends in bind, which finds the three child IDs in order. bind
 * returns the binding only if all three exist; otherwise it throws a NullPointerException that
 * names the first one missing.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

@SuppressWarnings("all")
public final class ViewEntryAvailabilityRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxGa;

  @NonNull
  public final TextView textviewGaDayWeek;

  @NonNull
  public final TextView textviewGaStarttimeEndtime;

  private ViewEntryAvailabilityRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxGa, @NonNull TextView textviewGaDayWeek,
      @NonNull TextView textviewGaStarttimeEndtime) {
    this.rootView = rootView;
    this.checkboxGa = checkboxGa;
    this.textviewGaDayWeek = textviewGaDayWeek;
    this.textviewGaStarttimeEndtime = textviewGaStarttimeEndtime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntryAvailabilityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntryAvailabilityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters. attachToRoot is false, so the
    // returned view is the row's root.
    View root = inflater.inflate(R.layout.view_entry_availability_row, parent, false);
    // Needs a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEntryAvailabilityRowBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress for the error message after the block.
    int id;
    missingId: {
      id = R.id.checkbox_ga;
      AppCompatCheckBox checkboxGa = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGa == null) {
        break missingId;
      }

      id = R.id.textview_ga_day_week;
      TextView textviewGaDayWeek = ViewBindings.findChildViewById(rootView, id);
      if (textviewGaDayWeek == null) {
        break missingId;
      }

      id = R.id.textview_ga_starttime_endtime;
      TextView textviewGaStarttimeEndtime = ViewBindings.findChildViewById(rootView, id);
      if (textviewGaStarttimeEndtime == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ViewEntryAvailabilityRowBinding((ConstraintLayout) rootView, checkboxGa,
          textviewGaDayWeek, textviewGaStarttimeEndtime);
    }
    // With both text views missing, only textview_ga_day_week is named, since it is searched
    // before textview_ga_starttime_endtime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
