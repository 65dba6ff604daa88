/*
 * Gives typed, non-null access to the fragment_appointment_history views: a RecyclerView, a
 * back-arrow ImageView, a nested ConstraintLayout failure container and its TextView action
 * button, all inside a ConstraintLayout root. The inflate methods build the view tree and pass it
 * to bind. bind finds the four views by id in a fixed order and either returns a binding holding
 * all of them or throws, naming the first id it could not find.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Implements ViewBinding, whose getRoot exposes the same root view that was handed to bind.
 */
public final class FragmentAppointmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView appointmentHistoryList;

  @NonNull
  public final ImageView appointmentHistoryBackarrow;

  /**
   * The lookup result is assigned to a ConstraintLayout variable, so a view of another class under
   * appt_history_failure_container makes bind throw ClassCastException rather than return.
   */
  @NonNull
  public final ConstraintLayout apptHistoryFailureContainer;

  @NonNull
  public final TextView apptHistoryFailureActionbtn;

  private FragmentAppointmentHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView appointmentHistoryList, @NonNull ImageView appointmentHistoryBackarrow, @NonNull ConstraintLayout apptHistoryFailureContainer, @NonNull TextView apptHistoryFailureActionbtn) {
    this.rootView = rootView;
    this.appointmentHistoryList = appointmentHistoryList;
    this.appointmentHistoryBackarrow = appointmentHistoryBackarrow;
    this.apptHistoryFailureContainer = apptHistoryFailureContainer;
    this.apptHistoryFailureActionbtn = apptHistoryFailureActionbtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither given layout params from a container
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects; if
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_appointment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentHistoryBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup and still holds the failing id when the labeled block is
    // left by break.
    int id;
    // A break jumps past this block to the error path; the block cannot fall through, because its
    // last statement returns.
    missingId: {
      id = R.id.appointment_history_list;
      RecyclerView appointmentHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (appointmentHistoryList == null) {
        break missingId;
      }

      id = R.id.appointment_history_backarrow;
      ImageView appointmentHistoryBackarrow = ViewBindings.findChildViewById(rootView, id);
      if (appointmentHistoryBackarrow == null) {
        break missingId;
      }

      id = R.id.appt_history_failure_container;
      ConstraintLayout apptHistoryFailureContainer = ViewBindings.findChildViewById(rootView, id);
      if (apptHistoryFailureContainer == null) {
        break missingId;
      }

      id = R.id.appt_history_failure_actionbtn;
      TextView apptHistoryFailureActionbtn = ViewBindings.findChildViewById(rootView, id);
      if (apptHistoryFailureActionbtn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentAppointmentHistoryBinding((ConstraintLayout) rootView, appointmentHistoryList, appointmentHistoryBackarrow, apptHistoryFailureContainer, apptHistoryFailureActionbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view by resource name, in the form package:id/entry, rather than by the
    // raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
