/*
 * Holds typed references to the fragment_appointment_cancellation views: a back TextView, a
 * RecyclerView of reasons and a submit TextView, all under a ConstraintLayout root. Both inflate
 * methods end in bind, and callers holding an inflated tree can call bind directly. bind looks up
 * each view by id and throws if any is absent, so a returned binding has every field set.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;

/**
 * Binds fragment_appointment_cancellation: its ConstraintLayout root and the views with an id that the code reads.
 */
public final class FragmentAppointmentCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apptCancellationBackbtn;

  @NonNull
  public final RecyclerView apptCancellationReasons;

  @NonNull
  public final TextView apptCancellationSubmitbtn;

  /**
   * Private, so bind is the only way to get an instance; each field is final and set once here.
   */
  private FragmentAppointmentCancellationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView apptCancellationBackbtn, @NonNull RecyclerView apptCancellationReasons, @NonNull TextView apptCancellationSubmitbtn) {
    this.rootView = rootView;
    this.apptCancellationBackbtn = apptCancellationBackbtn;
    this.apptCancellationReasons = apptCancellationReasons;
    this.apptCancellationSubmitbtn = apptCancellationSubmitbtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent;
    // a non-null parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_appointment_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentCancellationBinding bind(@NonNull View rootView) {
    // The id of the first view not found, named in the exception below.
    int id;
    missingId: {
      // Each id is assigned just before its lookup, so the order of these blocks decides which id
      // gets reported when several views are absent.
      id = R.id.appt_cancellation_backbtn;
      TextView apptCancellationBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (apptCancellationBackbtn == null) {
        break missingId;
      }

      id = R.id.appt_cancellation_reasons;
      RecyclerView apptCancellationReasons = ViewBindings.findChildViewById(rootView, id);
      if (apptCancellationReasons == null) {
        break missingId;
      }

      id = R.id.appt_cancellation_submitbtn;
      TextView apptCancellationSubmitbtn = ViewBindings.findChildViewById(rootView, id);
      if (apptCancellationSubmitbtn == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new FragmentAppointmentCancellationBinding((ConstraintLayout) rootView, apptCancellationBackbtn, apptCancellationReasons, apptCancellationSubmitbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With the reasons list absent, the message ends in a name of the form
    // package:id/appt_cancellation_reasons, the package:type/entry form that getResourceName
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
