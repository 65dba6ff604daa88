/*
 * Gives direct, typed access to seven TextViews in the layout R.layout.fragment_vacation_mode,
 * whose root must be a ConstraintLayout. A caller either inflates the layout through one of the
 * inflate methods or passes an existing tree to bind; both paths end in bind, which finds each
 * view once and builds the single immutable holder. If any of the seven is absent, bind throws
 * instead of returning, so a returned instance can be used without null checks.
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

public final class FragmentVacationModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All seven public fields are final, set once in the constructor, and point into the tree under
   * rootView.
   */
  @NonNull
  public final TextView textviewVacationmodeConfirmbutton;

  @NonNull
  public final TextView textviewVacationmodeDatedetailsoverview;

  @NonNull
  public final TextView textviewVacationmodeDescription;

  @NonNull
  public final TextView textviewVacationmodeEnddatedetail;

  @NonNull
  public final TextView textviewVacationmodeEnddatelabel;

  @NonNull
  public final TextView textviewVacationmodeStartdatedetail;

  @NonNull
  public final TextView textviewVacationmodeStartdatelabel;

  /**
   * Argument order must match the call in bind; every parameter is a TextView, so a swap would not
   * be caught by the compiler.
   */
  private FragmentVacationModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewVacationmodeConfirmbutton,
      @NonNull TextView textviewVacationmodeDatedetailsoverview,
      @NonNull TextView textviewVacationmodeDescription,
      @NonNull TextView textviewVacationmodeEnddatedetail,
      @NonNull TextView textviewVacationmodeEnddatelabel,
      @NonNull TextView textviewVacationmodeStartdatedetail,
      @NonNull TextView textviewVacationmodeStartdatelabel) {
    this.rootView = rootView;
    this.textviewVacationmodeConfirmbutton = textviewVacationmodeConfirmbutton;
    this.textviewVacationmodeDatedetailsoverview = textviewVacationmodeDatedetailsoverview;
    this.textviewVacationmodeDescription = textviewVacationmodeDescription;
    this.textviewVacationmodeEnddatedetail = textviewVacationmodeEnddatedetail;
    this.textviewVacationmodeEnddatelabel = textviewVacationmodeEnddatelabel;
    this.textviewVacationmodeStartdatedetail = textviewVacationmodeStartdatedetail;
    this.textviewVacationmodeStartdatelabel = textviewVacationmodeStartdatelabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVacationModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVacationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is supplied, so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_vacation_mode, parent, false);
    // addView is called directly on parent, so a true attachToParent with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVacationModeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each null result breaks out of this block with id set to that lookup's ID; falling through
    // to the return means all seven were found.
    missingId: {
      id = R.id.textview_vacationmode_confirmbutton;
      TextView textviewVacationmodeConfirmbutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewVacationmodeConfirmbutton == null) {
        break missingId;
      }

      id = R.id.textview_vacationmode_datedetailsoverview;
      TextView textviewVacationmodeDatedetailsoverview = ViewBindings.findChildViewById(rootView, id);
      if (textviewVacationmodeDatedetailsoverview == null) {
        break missingId;
      }

      id = R.id.textview_vacationmode_description;
      TextView textviewVacationmodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewVacationmodeDescription == null) {
        break missingId;
      }

      id = R.id.textview_vacationmode_enddatedetail;
      TextView textviewVacationmodeEnddatedetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewVacationmodeEnddatedetail == null) {
        break missingId;
      }

      id = R.id.textview_vacationmode_enddatelabel;
      TextView textviewVacationmodeEnddatelabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewVacationmodeEnddatelabel == null) {
        break missingId;
      }

      id = R.id.textview_vacationmode_startdatedetail;
      TextView textviewVacationmodeStartdatedetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewVacationmodeStartdatedetail == null) {
        break missingId;
      }

      id = R.id.textview_vacationmode_startdatelabel;
      TextView textviewVacationmodeStartdatelabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewVacationmodeStartdatelabel == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout root; the seven views are passed in the same
      // order as the constructor's parameters.
      return new FragmentVacationModeBinding((ConstraintLayout) rootView,
          textviewVacationmodeConfirmbutton, textviewVacationmodeDatedetailsoverview,
          textviewVacationmodeDescription, textviewVacationmodeEnddatedetail,
          textviewVacationmodeEnddatelabel, textviewVacationmodeStartdatedetail,
          textviewVacationmodeStartdatelabel);
    }
    // For example, if only the end-date label were absent, the first four lookups succeed, id is
    // R.id.textview_vacationmode_enddatelabel, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
