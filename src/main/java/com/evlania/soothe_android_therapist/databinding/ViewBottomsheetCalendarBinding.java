/*
 * Holds typed references to the views of the bottom-sheet calendar layout, built either by
 * inflating that layout or by binding an existing view. Both inflate methods end in bind, which
 * finds each required child by id in a fixed order. If a child is absent, bind throws
 * NullPointerException naming the first one missing. The root must be a ConstraintLayout, and it
 * is also exposed as therapistResponse.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewBottomsheetCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final ImageView calendarClosebtn;

  @NonNull
  public final TextView chooseTimesBtn;

  @NonNull
  public final View dividerView;

  /**
   * Not looked up by id: bind assigns the root view here, so this field is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout therapistResponse;

  @NonNull
  public final TextView titleSelectDate;

  @NonNull
  public final TextView titleStepOne;

  private ViewBottomsheetCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendar, @NonNull ImageView calendarClosebtn,
      @NonNull TextView chooseTimesBtn, @NonNull View dividerView,
      @NonNull ConstraintLayout therapistResponse, @NonNull TextView titleSelectDate,
      @NonNull TextView titleStepOne) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.calendarClosebtn = calendarClosebtn;
    this.chooseTimesBtn = chooseTimesBtn;
    this.dividerView = dividerView;
    this.therapistResponse = therapistResponse;
    this.titleSelectDate = titleSelectDate;
    this.titleStepOne = titleStepOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomsheetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomsheetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs. The
    // parent still supplies LayoutParams, and attaching happens below only if asked.
    View root = inflater.inflate(R.layout.view_bottomsheet_calendar, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomsheetCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search, so on the first failed lookup the break leaves id pointing
      // at that view for the error message.
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendar_closebtn;
      ImageView calendarClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (calendarClosebtn == null) {
        break missingId;
      }

      id = R.id.choose_times_btn;
      TextView chooseTimesBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseTimesBtn == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // This casts the root. A root of another type throws ClassCastException before the remaining
      // lookups run.
      ConstraintLayout therapistResponse = (ConstraintLayout) rootView;

      id = R.id.title_select_date;
      TextView titleSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (titleSelectDate == null) {
        break missingId;
      }

      id = R.id.title_step_one;
      TextView titleStepOne = ViewBindings.findChildViewById(rootView, id);
      if (titleStepOne == null) {
        break missingId;
      }

      return new ViewBottomsheetCalendarBinding((ConstraintLayout) rootView, calendar,
          calendarClosebtn, chooseTimesBtn, dividerView, therapistResponse, titleSelectDate,
          titleStepOne);
    }
    // Example: if title_select_date is absent, the earlier lookups succeed and the break happens
    // with id equal to R.id.title_select_date. The exception message then ends in that entry's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
