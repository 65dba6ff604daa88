/*
 * Binds R.layout.fragment_profile_bio_step_1_specialty_info to a typed holder with one public
 * field: the RecyclerView found under the layout's ConstraintLayout root. Both inflate overloads
 * pass their result to bind, and bind is the only place an instance is built. A binding therefore
 * exists only when that list view was actually found.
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

public final class FragmentProfileBioStep1SpecialtyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView profileBioSpecialtyInfoList;

  private FragmentProfileBioStep1SpecialtyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView profileBioSpecialtyInfoList) {
    this.rootView = rootView;
    this.profileBioSpecialtyInfoList = profileBioSpecialtyInfoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBioStep1SpecialtyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root takes no layout params from any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBioStep1SpecialtyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false so the root still gets layout
    // params generated by that parent; attaching is done separately below, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_bio_step_1_specialty_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBioStep1SpecialtyInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_bio_specialty_info_list;
      RecyclerView profileBioSpecialtyInfoList = ViewBindings.findChildViewById(rootView, id);
      // A null lookup jumps past the constructor to the throw below, with id still holding
      // R.id.profile_bio_specialty_info_list so the message can name it.
      if (profileBioSpecialtyInfoList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new FragmentProfileBioStep1SpecialtyInfoBinding((ConstraintLayout) rootView, profileBioSpecialtyInfoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
