/*
 * Wraps R.layout.fragment_profile_bio_step_2_speciality_interests, exposing the interests
 * RecyclerView and a plain View found under a ConstraintLayout root. inflate builds the view tree
 * and hands it to bind. bind checks both ids in a fixed order and either returns a fully filled
 * holder or throws, so callers never get a binding with a null field.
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

public final class FragmentProfileBioStep2SpecialityInterestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView profileBioInterestsMainList;

  @NonNull
  public final View proProfileBody;

  private FragmentProfileBioStep2SpecialityInterestsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView profileBioInterestsMainList, @NonNull View proProfileBody) {
    this.rootView = rootView;
    this.profileBioInterestsMainList = profileBioInterestsMainList;
    this.proProfileBody = proProfileBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBioStep2SpecialityInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBioStep2SpecialityInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets the root pick up that parent's layout
    // params; the explicit addView then attaches only when asked, and it needs a non-null parent
    // in that case.
    View root = inflater.inflate(R.layout.fragment_profile_bio_step_2_speciality_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBioStep2SpecialityInterestsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_bio_interests_main_list;
      RecyclerView profileBioInterestsMainList = ViewBindings.findChildViewById(rootView, id);
      if (profileBioInterestsMainList == null) {
        break missingId;
      }

      // id is overwritten before each lookup. Because the list is checked first, a layout missing
      // both views reports only R.id.profile_bio_interests_main_list.
      id = R.id.pro_profile_body;
      View proProfileBody = ViewBindings.findChildViewById(rootView, id);
      if (proProfileBody == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new FragmentProfileBioStep2SpecialityInterestsBinding((ConstraintLayout) rootView, profileBioInterestsMainList, proProfileBody);
    }
    // Reached only through break missingId. getResourceName turns the numeric id held in id into
    // its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
