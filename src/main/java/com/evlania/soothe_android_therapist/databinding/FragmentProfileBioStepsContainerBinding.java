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

public final class FragmentProfileBioStepsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView providerBioNextbtn;

  @NonNull
  public final View profileBioMainExit;

  @NonNull
  public final TextView profileBioMainBackbtn;

  @NonNull
  public final View profileBioMainProgressbar;

  @NonNull
  public final View providerBioGenerateNewBios;

  private FragmentProfileBioStepsContainerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView providerBioNextbtn, @NonNull View profileBioMainExit, @NonNull TextView profileBioMainBackbtn, @NonNull View profileBioMainProgressbar, @NonNull View providerBioGenerateNewBios) {
    this.rootView = rootView;
    this.providerBioNextbtn = providerBioNextbtn;
    this.profileBioMainExit = profileBioMainExit;
    this.profileBioMainBackbtn = profileBioMainBackbtn;
    this.profileBioMainProgressbar = profileBioMainProgressbar;
    this.providerBioGenerateNewBios = providerBioGenerateNewBios;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBioStepsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBioStepsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_bio_steps_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBioStepsContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.provider_bio_nextbtn;
      TextView providerBioNextbtn = ViewBindings.findChildViewById(rootView, id);
      if (providerBioNextbtn == null) {
        break missingId;
      }

      id = R.id.profile_bio_main_exit;
      View profileBioMainExit = ViewBindings.findChildViewById(rootView, id);
      if (profileBioMainExit == null) {
        break missingId;
      }

      id = R.id.profile_bio_main_backbtn;
      TextView profileBioMainBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (profileBioMainBackbtn == null) {
        break missingId;
      }

      id = R.id.profile_bio_main_progressbar;
      View profileBioMainProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (profileBioMainProgressbar == null) {
        break missingId;
      }

      id = R.id.provider_bio_generate_new_bios;
      View providerBioGenerateNewBios = ViewBindings.findChildViewById(rootView, id);
      if (providerBioGenerateNewBios == null) {
        break missingId;
      }

      return new FragmentProfileBioStepsContainerBinding((ConstraintLayout) rootView, providerBioNextbtn, profileBioMainExit, profileBioMainBackbtn, profileBioMainProgressbar, providerBioGenerateNewBios);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
