/*
 * Binds the timepicker bottom-sheet layout under its ConstraintLayout root: two ConstraintLayout
 * containers, three CustomTimePicker views, a plain View and three TextViews. Callers either
 * inflate the layout or pass an already inflated root to bind, and inflate always ends in bind.
 * bind searches for the nine children one after another and builds the binding only when all of
 * them exist. Otherwise it throws NullPointerException carrying the resource name of the first
 * missing child. The root is not stored under any second field and is reachable only through
 * getRoot.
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
import com.evlania.soothe_android_therapist.custom.CustomTimePicker;

public final class ViewBottomsheetTimepickerBinding implements ViewBinding {
  /**
   * The root passed to bind, after a ConstraintLayout cast. Nothing else in this class stores it,
   * so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, so it is a descendant and not the root itself, even though it has
   * the same type.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutTherapistnegotiationTimepickercontainer;

  @NonNull
  public final ConstraintLayout constraintlayoutTherapistnegotiationTimepickerview;

  @NonNull
  public final CustomTimePicker customtimepickerTherapistnegotiationEnd;

  @NonNull
  public final CustomTimePicker customtimepickerTherapistnegotiationLarge;

  @NonNull
  public final View customtimepickerTherapistnegotiationLine;

  @NonNull
  public final CustomTimePicker customtimepickerTherapistnegotiationStart;

  @NonNull
  public final TextView customtimepickerTherapistnegotiationTo;

  @NonNull
  public final TextView textviewTherapistnegotiationTimepickercancel;

  @NonNull
  public final TextView textviewTherapistnegotiationTimepickerok;

  /**
   * Private. Only bind calls it, and only after all nine lookups returned non-null views.
   */
  private ViewBottomsheetTimepickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutTherapistnegotiationTimepickercontainer,
      @NonNull ConstraintLayout constraintlayoutTherapistnegotiationTimepickerview,
      @NonNull CustomTimePicker customtimepickerTherapistnegotiationEnd,
      @NonNull CustomTimePicker customtimepickerTherapistnegotiationLarge,
      @NonNull View customtimepickerTherapistnegotiationLine,
      @NonNull CustomTimePicker customtimepickerTherapistnegotiationStart,
      @NonNull TextView customtimepickerTherapistnegotiationTo,
      @NonNull TextView textviewTherapistnegotiationTimepickercancel,
      @NonNull TextView textviewTherapistnegotiationTimepickerok) {
    this.rootView = rootView;
    this.constraintlayoutTherapistnegotiationTimepickercontainer = constraintlayoutTherapistnegotiationTimepickercontainer;
    this.constraintlayoutTherapistnegotiationTimepickerview = constraintlayoutTherapistnegotiationTimepickerview;
    this.customtimepickerTherapistnegotiationEnd = customtimepickerTherapistnegotiationEnd;
    this.customtimepickerTherapistnegotiationLarge = customtimepickerTherapistnegotiationLarge;
    this.customtimepickerTherapistnegotiationLine = customtimepickerTherapistnegotiationLine;
    this.customtimepickerTherapistnegotiationStart = customtimepickerTherapistnegotiationStart;
    this.customtimepickerTherapistnegotiationTo = customtimepickerTherapistnegotiationTo;
    this.textviewTherapistnegotiationTimepickercancel = textviewTherapistnegotiationTimepickercancel;
    this.textviewTherapistnegotiationTimepickerok = textviewTherapistnegotiationTimepickerok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomsheetTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and no
    // parent-based LayoutParams are made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomsheetTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching. Otherwise inflate would return the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_bottomsheet_timepicker, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomsheetTimepickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first null. Each one assigns id first, so
    // after a break id names the view that was not found.
    missingId: {
      id = R.id.constraintlayout_therapistnegotiation_timepickercontainer;
      // findChildViewById is generic, so its result takes the declared type of this variable. A
      // view with this id but a different class fails with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout constraintlayoutTherapistnegotiationTimepickercontainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTherapistnegotiationTimepickercontainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_therapistnegotiation_timepickerview;
      ConstraintLayout constraintlayoutTherapistnegotiationTimepickerview = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTherapistnegotiationTimepickerview == null) {
        break missingId;
      }

      id = R.id.customtimepicker_therapistnegotiation_end;
      CustomTimePicker customtimepickerTherapistnegotiationEnd = ViewBindings.findChildViewById(rootView, id);
      if (customtimepickerTherapistnegotiationEnd == null) {
        break missingId;
      }

      id = R.id.customtimepicker_therapistnegotiation_large;
      CustomTimePicker customtimepickerTherapistnegotiationLarge = ViewBindings.findChildViewById(rootView, id);
      if (customtimepickerTherapistnegotiationLarge == null) {
        break missingId;
      }

      id = R.id.customtimepicker_therapistnegotiation_line;
      View customtimepickerTherapistnegotiationLine = ViewBindings.findChildViewById(rootView, id);
      if (customtimepickerTherapistnegotiationLine == null) {
        break missingId;
      }

      id = R.id.customtimepicker_therapistnegotiation_start;
      CustomTimePicker customtimepickerTherapistnegotiationStart = ViewBindings.findChildViewById(rootView, id);
      if (customtimepickerTherapistnegotiationStart == null) {
        break missingId;
      }

      id = R.id.customtimepicker_therapistnegotiation_to;
      TextView customtimepickerTherapistnegotiationTo = ViewBindings.findChildViewById(rootView, id);
      if (customtimepickerTherapistnegotiationTo == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_timepickercancel;
      TextView textviewTherapistnegotiationTimepickercancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationTimepickercancel == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_timepickerok;
      TextView textviewTherapistnegotiationTimepickerok = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationTimepickerok == null) {
        break missingId;
      }

      // The only success exit. The root is cast to ConstraintLayout here, which throws
      // ClassCastException if the layout root is of another type.
      return new ViewBottomsheetTimepickerBinding((ConstraintLayout) rootView,
          constraintlayoutTherapistnegotiationTimepickercontainer,
          constraintlayoutTherapistnegotiationTimepickerview,
          customtimepickerTherapistnegotiationEnd, customtimepickerTherapistnegotiationLarge,
          customtimepickerTherapistnegotiationLine, customtimepickerTherapistnegotiationStart,
          customtimepickerTherapistnegotiationTo, textviewTherapistnegotiationTimepickercancel,
          textviewTherapistnegotiationTimepickerok);
    }
    // Example: if textview_therapistnegotiation_timepickerok is absent, eight lookups pass and the
    // ninth breaks with id set to that view. The thrown message then ends in its resource name, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
