/*
 * Binds the fragment_ic_titled_time_selector layout to typed fields: a selectors container, three
 * titles and two NumberPicker widgets. inflate builds the view tree and delegates to bind. bind
 * resolves each child by id in a fixed order and builds the binding only if all six are found.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentIcTitledTimeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutIcSelectTimeSelectorsContainer;

  @NonNull
  public final TextView textviewIcSelectTimeEndTimeTitle;

  @NonNull
  public final TextView textviewIcSelectTimePopupTitle;

  @NonNull
  public final TextView textviewIcSelectTimeStartTimeTitle;

  /**
   * Typed as NumberPicker, not TimePicker. The assignment in bind casts the found view to
   * NumberPicker, so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final NumberPicker timepickerIcEndtimepicker;

  @NonNull
  public final NumberPicker timepickerIcStarttimepicker;

  private FragmentIcTitledTimeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutIcSelectTimeSelectorsContainer,
      @NonNull TextView textviewIcSelectTimeEndTimeTitle,
      @NonNull TextView textviewIcSelectTimePopupTitle,
      @NonNull TextView textviewIcSelectTimeStartTimeTitle,
      @NonNull NumberPicker timepickerIcEndtimepicker,
      @NonNull NumberPicker timepickerIcStarttimepicker) {
    this.rootView = rootView;
    this.constraintlayoutIcSelectTimeSelectorsContainer = constraintlayoutIcSelectTimeSelectorsContainer;
    this.textviewIcSelectTimeEndTimeTitle = textviewIcSelectTimeEndTimeTitle;
    this.textviewIcSelectTimePopupTitle = textviewIcSelectTimePopupTitle;
    this.textviewIcSelectTimeStartTimeTitle = textviewIcSelectTimeStartTimeTitle;
    this.timepickerIcEndtimepicker = timepickerIcEndtimepicker;
    this.timepickerIcStarttimepicker = timepickerIcStarttimepicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcTitledTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout_width and layout_height get no LayoutParams and the
    // caller supplies them when adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is attached before bind checks
   * any id, so a failed bind can leave the root inside parent.
   */
  @NonNull
  public static FragmentIcTitledTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ic_titled_time_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcTitledTimeSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    // Example: if timepicker_ic_endtimepicker is missing, id is set to it at that lookup and the
    // null check breaks out. The error names it even if timepicker_ic_starttimepicker is missing
    // too, because that later lookup never runs.
    missingId: {
      id = R.id.constraintlayout_ic_select_time_selectors_container;
      ConstraintLayout constraintlayoutIcSelectTimeSelectorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcSelectTimeSelectorsContainer == null) {
        break missingId;
      }

      id = R.id.textview_ic_select_time_end_time_title;
      TextView textviewIcSelectTimeEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSelectTimeEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.textview_ic_select_time_popup_title;
      TextView textviewIcSelectTimePopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSelectTimePopupTitle == null) {
        break missingId;
      }

      id = R.id.textview_ic_select_time_start_time_title;
      TextView textviewIcSelectTimeStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSelectTimeStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.timepicker_ic_endtimepicker;
      NumberPicker timepickerIcEndtimepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepickerIcEndtimepicker == null) {
        break missingId;
      }

      id = R.id.timepicker_ic_starttimepicker;
      NumberPicker timepickerIcStarttimepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepickerIcStarttimepicker == null) {
        break missingId;
      }

      // Reached only with all six lookups non-null. The root is cast here, and this throws
      // ClassCastException if it is not a ConstraintLayout.
      return new FragmentIcTitledTimeSelectorBinding((ConstraintLayout) rootView,
          constraintlayoutIcSelectTimeSelectorsContainer, textviewIcSelectTimeEndTimeTitle,
          textviewIcSelectTimePopupTitle, textviewIcSelectTimeStartTimeTitle,
          timepickerIcEndtimepicker, timepickerIcStarttimepicker);
    }
    // Converts the numeric id left by the failing lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
