/*
 * Turns the onboarding profile bio layout into typed references to its close image, its info
 * container and two text views. Either inflate overload inflates the layout and passes the new
 * root to bind. bind can also be called on a root already inflated from that layout. bind must
 * find every child before the private constructor runs, so an instance never holds a null view.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentOnboardingProfileBioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView onboardingProfileBioClosebtn;

  @NonNull
  public final LinearLayout onboardingProfileBioInfoContainer;

  @NonNull
  public final TextView onboardingProfileBioMaybelater;

  @NonNull
  public final TextView onboardingProfileBioTrynow;

  /**
   * Arguments are matched only by position, and two of them are TextViews. Swapping maybelater and
   * trynow would still compile but would bind each field to the other view.
   */
  private FragmentOnboardingProfileBioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView onboardingProfileBioClosebtn,
      @NonNull LinearLayout onboardingProfileBioInfoContainer,
      @NonNull TextView onboardingProfileBioMaybelater, @NonNull TextView onboardingProfileBioTrynow) {
    this.rootView = rootView;
    this.onboardingProfileBioClosebtn = onboardingProfileBioClosebtn;
    this.onboardingProfileBioInfoContainer = onboardingProfileBioInfoContainer;
    this.onboardingProfileBioMaybelater = onboardingProfileBioMaybelater;
    this.onboardingProfileBioTrynow = onboardingProfileBioTrynow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingProfileBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingProfileBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout's own root instead of parent,
    // which is the view bind expects; adding it to parent is then done by hand. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_profile_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingProfileBioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the current id so the error can name the missing view.
    int id;
    // Ids are checked in alphabetical order of their names. If both closebtn and trynow are
    // absent, the error names closebtn.
    missingId: {
      id = R.id.onboarding_profile_bio_closebtn;
      ImageView onboardingProfileBioClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProfileBioClosebtn == null) {
        break missingId;
      }

      id = R.id.onboarding_profile_bio_info_container;
      LinearLayout onboardingProfileBioInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProfileBioInfoContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_profile_bio_maybelater;
      TextView onboardingProfileBioMaybelater = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProfileBioMaybelater == null) {
        break missingId;
      }

      id = R.id.onboarding_profile_bio_trynow;
      TextView onboardingProfileBioTrynow = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProfileBioTrynow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all four lookups have succeeded.
      return new FragmentOnboardingProfileBioBinding((ConstraintLayout) rootView,
          onboardingProfileBioClosebtn, onboardingProfileBioInfoContainer,
          onboardingProfileBioMaybelater, onboardingProfileBioTrynow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
