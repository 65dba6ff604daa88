/*
 * Binds the entry_appointment_history_item layout to four final fields. The root ConstraintLayout
 * itself fills both rootView and appointmentHistoryCell, while a chevron ImageView and two
 * TextViews are looked up by id beneath it. Inflate creates the views and bind resolves them,
 * returning a binding only when all three lookups succeed and otherwise throwing a
 * NullPointerException that names the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryAppointmentHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appointmentHistoryCell;

  @NonNull
  public final ImageView entryAppointmentHistoryChevron;

  @NonNull
  public final TextView entryAppointmentHistoryDetails;

  @NonNull
  public final TextView entryAppointmentHistoryTitle;

  private EntryAppointmentHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appointmentHistoryCell,
      @NonNull ImageView entryAppointmentHistoryChevron,
      @NonNull TextView entryAppointmentHistoryDetails,
      @NonNull TextView entryAppointmentHistoryTitle) {
    this.rootView = rootView;
    this.appointmentHistoryCell = appointmentHistoryCell;
    this.entryAppointmentHistoryChevron = entryAppointmentHistoryChevron;
    this.entryAppointmentHistoryDetails = entryAppointmentHistoryDetails;
    this.entryAppointmentHistoryTitle = entryAppointmentHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryAppointmentHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The returned row's root then has no layout
    // params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryAppointmentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the row's own ConstraintLayout, not the parent, reaches
    // bind. Addition to the parent is handled by the explicit step below.
    View root = inflater.inflate(R.layout.entry_appointment_history_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryAppointmentHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Only the three child lookups can break out of this block, and each assigns id first. The
    // error path therefore always knows which id failed.
    missingId: {
      // The cell is the root view itself, so it needs no lookup and can never be reported as
      // missing. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout appointmentHistoryCell = (ConstraintLayout) rootView;

      // From here the children are checked in order: chevron, details, title. Only the first
      // absent one is reported.
      id = R.id.entry_appointment_history_chevron;
      ImageView entryAppointmentHistoryChevron = ViewBindings.findChildViewById(rootView, id);
      if (entryAppointmentHistoryChevron == null) {
        break missingId;
      }

      id = R.id.entry_appointment_history_details;
      TextView entryAppointmentHistoryDetails = ViewBindings.findChildViewById(rootView, id);
      if (entryAppointmentHistoryDetails == null) {
        break missingId;
      }

      id = R.id.entry_appointment_history_title;
      TextView entryAppointmentHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (entryAppointmentHistoryTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as appointmentHistoryCell. So
      // getRoot() and appointmentHistoryCell return the same object.
      return new EntryAppointmentHistoryItemBinding((ConstraintLayout) rootView,
          appointmentHistoryCell, entryAppointmentHistoryChevron, entryAppointmentHistoryDetails,
          entryAppointmentHistoryTitle);
    }
    // Resolves the failing id to its resource name, such as one ending in
    // id/entry_appointment_history_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
