/*
 * Gives typed access to R.layout.fragment_profile_bio_step_3_speciality_tones: a ConstraintLayout
 * root and the tones RecyclerView inside it. The two inflate overloads inflate the layout and
 * delegate to bind, and bind either builds the holder or throws NullPointerException naming the
 * missing view.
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

public final class FragmentProfileBioStep3SpecialityTonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView profileSpecialityTonesList;

  private FragmentProfileBioStep3SpecialityTonesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView profileSpecialityTonesList) {
    this.rootView = rootView;
    this.profileSpecialityTonesList = profileSpecialityTonesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBioStep3SpecialityTonesBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root has no container layout params
    // until whoever owns it attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBioStep3SpecialityTonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call; attachment happens through addView below, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_bio_step_3_speciality_tones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBioStep3SpecialityTonesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_speciality_tones_list;
      RecyclerView profileSpecialityTonesList = ViewBindings.findChildViewById(rootView, id);
      // A missing tones list skips construction entirely; id still holds
      // R.id.profile_speciality_tones_list for the error below.
      if (profileSpecialityTonesList == null) {
        break missingId;
      }

      return new FragmentProfileBioStep3SpecialityTonesBinding((ConstraintLayout) rootView, profileSpecialityTonesList);
    }
    // Converts the failing id into its resource name so the exception says which view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
