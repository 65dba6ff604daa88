/*
 * Binds the fragment_corporate_sessions_list layout, a ConstraintLayout root holding one required
 * RecyclerView, to a typed object. Both inflate overloads inflate without attaching and pass the
 * root to bind. bind looks up recyclerview_corporate_appointments and throws a
 * NullPointerException naming it when it is absent.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentCorporateSessionsListBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so the layout root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewCorporateAppointments;

  private FragmentCorporateSessionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewCorporateAppointments) {
    this.rootView = rootView;
    this.recyclerviewCorporateAppointments = recyclerviewCorporateAppointments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorporateSessionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorporateSessionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_corporate_sessions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorporateSessionsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerview_corporate_appointments;
      RecyclerView recyclerviewCorporateAppointments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCorporateAppointments == null) {
        break missingId;
      }

      return new FragmentCorporateSessionsListBinding((ConstraintLayout) rootView,
          recyclerviewCorporateAppointments);
    }
    // With a single lookup, the only id this message can name is
    // recyclerview_corporate_appointments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
