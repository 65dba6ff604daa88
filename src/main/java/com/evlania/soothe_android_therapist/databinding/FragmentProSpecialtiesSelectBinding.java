/*
 * Binds the fragment_pro_specialties_select layout and exposes its RecyclerView list and TextView
 * save control next to the ConstraintLayout root. inflate builds the tree and hands the root to
 * bind. bind looks up both children by id and constructs the binding only when both exist;
 * otherwise it throws a NullPointerException that names the missing id.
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

public final class FragmentProSpecialtiesSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView proSpecialtiesList;

  @NonNull
  public final TextView proSpecialtiesSave;

  private FragmentProSpecialtiesSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView proSpecialtiesList, @NonNull TextView proSpecialtiesSave) {
    this.rootView = rootView;
    this.proSpecialtiesList = proSpecialtiesList;
    this.proSpecialtiesSave = proSpecialtiesSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProSpecialtiesSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProSpecialtiesSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. When attachToParent is
    // true, the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pro_specialties_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProSpecialtiesSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The list is looked up before the save control, so if both are absent the message names
    // pro_specialties_list.
    missingId: {
      id = R.id.pro_specialties_list;
      RecyclerView proSpecialtiesList = ViewBindings.findChildViewById(rootView, id);
      if (proSpecialtiesList == null) {
        break missingId;
      }

      id = R.id.pro_specialties_save;
      TextView proSpecialtiesSave = ViewBindings.findChildViewById(rootView, id);
      if (proSpecialtiesSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentProSpecialtiesSelectBinding((ConstraintLayout) rootView,
          proSpecialtiesList, proSpecialtiesSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
