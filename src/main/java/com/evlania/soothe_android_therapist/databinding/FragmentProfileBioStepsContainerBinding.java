/*
 * Binds R.layout.fragment_profile_bio_steps_container, whose root is a LinearLayout rather than a
 * ConstraintLayout. It exposes six views: the back and exit TextViews, a ProgressBar, a
 * FrameLayout container, and two more TextViews. inflate hands the inflated tree to bind. bind
 * resolves the six ids one after another and returns a holder only when every lookup succeeds. On
 * the first failed lookup it throws NullPointerException carrying that view's resource name.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentProfileBioStepsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileBioMainBackbtn;

  @NonNull
  public final TextView profileBioMainExit;

  @NonNull
  public final ProgressBar profileBioMainProgressbar;

  @NonNull
  public final FrameLayout profileBioMainFragmentContainer;

  @NonNull
  public final TextView providerBioGenerateNewBios;

  @NonNull
  public final TextView providerBioNextbtn;

  private FragmentProfileBioStepsContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView profileBioMainBackbtn, @NonNull TextView profileBioMainExit, @NonNull ProgressBar profileBioMainProgressbar, @NonNull FrameLayout profileBioMainFragmentContainer, @NonNull TextView providerBioGenerateNewBios, @NonNull TextView providerBioNextbtn) {
    this.rootView = rootView;
    this.profileBioMainBackbtn = profileBioMainBackbtn;
    this.profileBioMainExit = profileBioMainExit;
    this.profileBioMainProgressbar = profileBioMainProgressbar;
    this.profileBioMainFragmentContainer = profileBioMainFragmentContainer;
    this.providerBioGenerateNewBios = providerBioGenerateNewBios;
    this.providerBioNextbtn = providerBioNextbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout to match the cast done in bind, so callers get
    // the root without casting.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBioStepsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is neither attached nor given layout params
    // by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBioStepsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that attaching can be decided by attachToParent through addView,
    // which fails if that flag is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_profile_bio_steps_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBioStepsContainerBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in a fixed order, and id is reassigned before each one. For example, if
    // only the ProgressBar and the generate-new-bios TextView were absent, the exception would
    // name R.id.profile_bio_main_progressbar, since that lookup runs first.
    missingId: {
      id = R.id.profile_bio_main_backbtn;
      TextView profileBioMainBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (profileBioMainBackbtn == null) {
        break missingId;
      }

      id = R.id.profile_bio_main_exit;
      TextView profileBioMainExit = ViewBindings.findChildViewById(rootView, id);
      if (profileBioMainExit == null) {
        break missingId;
      }

      id = R.id.profile_bio_main_progressbar;
      ProgressBar profileBioMainProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (profileBioMainProgressbar == null) {
        break missingId;
      }

      // This FrameLayout is bound like any other view; its id must exist under the root or the
      // whole bind fails.
      id = R.id.profile_bio_main_fragment_container;
      FrameLayout profileBioMainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileBioMainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.provider_bio_generate_new_bios;
      TextView providerBioGenerateNewBios = ViewBindings.findChildViewById(rootView, id);
      if (providerBioGenerateNewBios == null) {
        break missingId;
      }

      id = R.id.provider_bio_nextbtn;
      TextView providerBioNextbtn = ViewBindings.findChildViewById(rootView, id);
      if (providerBioNextbtn == null) {
        break missingId;
      }

      // The cast requires the root view passed to bind to be a LinearLayout; otherwise
      // ClassCastException is thrown instead of the missing-view exception.
      return new FragmentProfileBioStepsContainerBinding((LinearLayout) rootView, profileBioMainBackbtn, profileBioMainExit, profileBioMainProgressbar, profileBioMainFragmentContainer, providerBioGenerateNewBios, providerBioNextbtn);
    }
    // Reached only through break missingId. The numeric id is turned into its full resource name
    // so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
