/*
 * Binds the entry_appointment_cancel_reason layout, a ConstraintLayout with an
 * AppCompatRadioButton and a TextView, to two final fields. Inflate creates the views and bind
 * resolves both by id, throwing a NullPointerException that names the first one it cannot find.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryAppointmentCancelReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton apptCancelRadiobtn;

  @NonNull
  public final TextView apptCancelReason;

  private EntryAppointmentCancelReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton apptCancelRadiobtn, @NonNull TextView apptCancelReason) {
    this.rootView = rootView;
    this.apptCancelRadiobtn = apptCancelRadiobtn;
    this.apptCancelReason = apptCancelReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryAppointmentCancelReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryAppointmentCancelReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the entry's root, never the parent.
    // Attaching is done separately, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.entry_appointment_cancel_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryAppointmentCancelReasonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id set to that view's id. The radio button is checked
    // first, so it is reported if both are missing.
    missingId: {
      id = R.id.appt_cancel_radiobtn;
      AppCompatRadioButton apptCancelRadiobtn = ViewBindings.findChildViewById(rootView, id);
      if (apptCancelRadiobtn == null) {
        break missingId;
      }

      id = R.id.appt_cancel_reason;
      TextView apptCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (apptCancelReason == null) {
        break missingId;
      }

      // Built only when both views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new EntryAppointmentCancelReasonBinding((ConstraintLayout) rootView,
          apptCancelRadiobtn, apptCancelReason);
    }
    // The absent id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
