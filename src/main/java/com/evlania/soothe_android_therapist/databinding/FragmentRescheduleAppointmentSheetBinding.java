/*
 * Gives the reschedule appointment sheet layout's three text views to callers, found by ID,
 * together with the root. The root is exposed twice, through getRoot and as therapistResponse. A
 * binding comes from inflate, which always ends in bind, or from bind on an existing tree. bind
 * checks cancel, range times and single time in that order and throws, naming the first one
 * missing.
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

public final class FragmentRescheduleAppointmentSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rescheduleCancel;

  @NonNull
  public final TextView rescheduleRangeTimes;

  @NonNull
  public final TextView rescheduleSingleTime;

  /**
   * Same object as the root: bind fills it by cast, so it is never looked up and its ID is never
   * checked.
   */
  @NonNull
  public final ConstraintLayout therapistResponse;

  private FragmentRescheduleAppointmentSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rescheduleCancel, @NonNull TextView rescheduleRangeTimes,
      @NonNull TextView rescheduleSingleTime, @NonNull ConstraintLayout therapistResponse) {
    this.rootView = rootView;
    this.rescheduleCancel = rescheduleCancel;
    this.rescheduleRangeTimes = rescheduleRangeTimes;
    this.rescheduleSingleTime = rescheduleSingleTime;
    this.therapistResponse = therapistResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRescheduleAppointmentSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand only when attachToParent is true, so the binding wraps the
   * layout's root and not parent; that case needs a non-null parent.
   */
  @NonNull
  public static FragmentRescheduleAppointmentSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reschedule_appointment_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRescheduleAppointmentSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The break statements skip the construction and fall through to the error path below, with id
    // left at the ID that failed.
    missingId: {
      id = R.id.reschedule_cancel;
      TextView rescheduleCancel = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleCancel == null) {
        break missingId;
      }

      id = R.id.reschedule_range_times;
      TextView rescheduleRangeTimes = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleRangeTimes == null) {
        break missingId;
      }

      id = R.id.reschedule_single_time;
      TextView rescheduleSingleTime = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleSingleTime == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is cast directly; a root of
      // another class throws ClassCastException here, before the constructor runs.
      ConstraintLayout therapistResponse = (ConstraintLayout) rootView;

      return new FragmentRescheduleAppointmentSheetBinding((ConstraintLayout) rootView,
          rescheduleCancel, rescheduleRangeTimes, rescheduleSingleTime, therapistResponse);
    }
    // Reached only after a break; getResourceName turns the integer ID into a readable entry, for
    // example one ending in id/reschedule_single_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
