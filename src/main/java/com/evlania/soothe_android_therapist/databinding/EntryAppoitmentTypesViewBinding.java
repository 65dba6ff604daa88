/*
 * Binds the entry_appoitment_types_view layout to a holder with a typed reference to its one
 * TextView. Both inflate overloads end in bind, which looks the child up under
 * textview_appointment_type, throws if it is absent, and wraps the ConstraintLayout root that
 * getRoot later returns.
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

public final class EntryAppoitmentTypesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewAppointmentType;

  private EntryAppoitmentTypesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewAppointmentType) {
    this.rootView = rootView;
    this.textviewAppointmentType = textviewAppointmentType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryAppoitmentTypesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryAppoitmentTypesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root layout params built for
    // that parent, while root stays the layout's own root, which bind needs; addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.entry_appoitment_types_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryAppoitmentTypesViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.textview_appointment_type;
      TextView textviewAppointmentType = ViewBindings.findChildViewById(rootView, id);
      if (textviewAppointmentType == null) {
        break missingId;
      }

      return new EntryAppoitmentTypesViewBinding((ConstraintLayout) rootView,
          textviewAppointmentType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
