/*
 * Binds the fragment_generating_bio layout, whose one required child is a Lottie animation view,
 * to a typed field. The inflate overloads create the view tree and pass its root to bind. bind
 * finds the animation view by ID and either returns the binding or throws an exception naming the
 * missing ID.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evlania.soothe_android_therapist.R;

public final class FragmentGeneratingBioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view reference is held here. Starting or stopping the animation is left to the
   * caller.
   */
  @NonNull
  public final LottieAnimationView profileBioGeneratingLottie;

  private FragmentGeneratingBioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView profileBioGeneratingLottie) {
    this.rootView = rootView;
    this.profileBioGeneratingLottie = profileBioGeneratingLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneratingBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneratingBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_generating_bio, parent, false);
    // parent is marked nullable, yet a true attachToParent with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneratingBioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_bio_generating_lottie;
      LottieAnimationView profileBioGeneratingLottie = ViewBindings.findChildViewById(rootView, id);
      if (profileBioGeneratingLottie == null) {
        break missingId;
      }

      // Reached only when the animation view was found. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentGeneratingBioBinding((ConstraintLayout) rootView,
          profileBioGeneratingLottie);
    }
    // Turns the numeric ID into its resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
