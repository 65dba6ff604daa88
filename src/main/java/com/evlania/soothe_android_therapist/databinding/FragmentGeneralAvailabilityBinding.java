/*
 * Wraps the views of the fragment_general_availability layout in one object, with a typed field
 * for each of eight child views, so callers can reach them without doing their own lookups.
 * Callers get an instance from either inflate overload, which inflates the layout and passes the
 * new root to bind. They can also call bind directly on a view they already have. bind looks up
 * each ID in a fixed order under the root. It returns the object once all eight are found and
 * throws at the first one that is absent. All fields are final, so each instance stays tied to the
 * one view tree it was built from.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentGeneralAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView multidayAvailabilityTimezoneIcon;

  @NonNull
  public final TextView multidayAvailabilityTimezoneLabel;

  @NonNull
  public final TextView multidaysAvailabilityDesc;

  /**
   * The RecyclerView is only referenced here. Setting its adapter and layout manager is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView multidaysAvailabilityEntrydaysCalendar;

  @NonNull
  public final TextView multidaysAvailabilityTitle;

  @NonNull
  public final TextView multidaysAvailabilityUpdatebutton;

  @NonNull
  public final ImageView multidaysClosebtn;

  @NonNull
  public final ImageView multidaysInfobtn;

  /**
   * Private, so instances come only from bind. bind calls this constructor only after every lookup
   * has returned a non-null view.
   */
  private FragmentGeneralAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView multidayAvailabilityTimezoneIcon,
      @NonNull TextView multidayAvailabilityTimezoneLabel,
      @NonNull TextView multidaysAvailabilityDesc,
      @NonNull RecyclerView multidaysAvailabilityEntrydaysCalendar,
      @NonNull TextView multidaysAvailabilityTitle,
      @NonNull TextView multidaysAvailabilityUpdatebutton, @NonNull ImageView multidaysClosebtn,
      @NonNull ImageView multidaysInfobtn) {
    this.rootView = rootView;
    this.multidayAvailabilityTimezoneIcon = multidayAvailabilityTimezoneIcon;
    this.multidayAvailabilityTimezoneLabel = multidayAvailabilityTimezoneLabel;
    this.multidaysAvailabilityDesc = multidaysAvailabilityDesc;
    this.multidaysAvailabilityEntrydaysCalendar = multidaysAvailabilityEntrydaysCalendar;
    this.multidaysAvailabilityTitle = multidaysAvailabilityTitle;
    this.multidaysAvailabilityUpdatebutton = multidaysAvailabilityUpdatebutton;
    this.multidaysClosebtn = multidaysClosebtn;
    this.multidaysInfobtn = multidaysInfobtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below, so bind receives the
    // layout's own root rather than the parent. If attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_general_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralAvailabilityBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the view that was not found.
    int id;
    // Each lookup breaks out of this block on null. The block can only end by a break, because its
    // last statement returns.
    missingId: {
      id = R.id.multiday_availability_timezone_icon;
      ImageView multidayAvailabilityTimezoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (multidayAvailabilityTimezoneIcon == null) {
        break missingId;
      }

      id = R.id.multiday_availability_timezone_label;
      TextView multidayAvailabilityTimezoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (multidayAvailabilityTimezoneLabel == null) {
        break missingId;
      }

      id = R.id.multidays_availability_desc;
      TextView multidaysAvailabilityDesc = ViewBindings.findChildViewById(rootView, id);
      if (multidaysAvailabilityDesc == null) {
        break missingId;
      }

      id = R.id.multidays_availability_entrydays_calendar;
      RecyclerView multidaysAvailabilityEntrydaysCalendar = ViewBindings.findChildViewById(rootView, id);
      if (multidaysAvailabilityEntrydaysCalendar == null) {
        break missingId;
      }

      id = R.id.multidays_availability_title;
      TextView multidaysAvailabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (multidaysAvailabilityTitle == null) {
        break missingId;
      }

      id = R.id.multidays_availability_updatebutton;
      TextView multidaysAvailabilityUpdatebutton = ViewBindings.findChildViewById(rootView, id);
      if (multidaysAvailabilityUpdatebutton == null) {
        break missingId;
      }

      id = R.id.multidays_closebtn;
      ImageView multidaysClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (multidaysClosebtn == null) {
        break missingId;
      }

      id = R.id.multidays_infobtn;
      ImageView multidaysInfobtn = ViewBindings.findChildViewById(rootView, id);
      if (multidaysInfobtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new FragmentGeneralAvailabilityBinding((ConstraintLayout) rootView,
          multidayAvailabilityTimezoneIcon, multidayAvailabilityTimezoneLabel,
          multidaysAvailabilityDesc, multidaysAvailabilityEntrydaysCalendar,
          multidaysAvailabilityTitle, multidaysAvailabilityUpdatebutton, multidaysClosebtn,
          multidaysInfobtn);
    }
    // For example, if the title view is absent, id holds R.id.multidays_availability_title and the
    // message names that resource. The views checked before it were found, and those after it were
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
