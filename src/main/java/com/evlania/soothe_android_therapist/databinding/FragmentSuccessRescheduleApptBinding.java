/*
 * Wraps the inflated success-reschedule screen layout and holds typed references to its five
 * required children, so callers need no repeated findViewById lookups. Either inflate overload
 * builds the view tree from the layout resource and hands it to bind. bind resolves every child by
 * id and only then calls the private constructor. A caller may also call bind directly on a view
 * tree it already has. Each reference is final and set once, so one binding stays tied to the one
 * tree it was built from.
 */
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

import com.airbnb.lottie.LottieAnimationView;
import com.evlania.soothe_android_therapist.R;

/**
 * ViewBinding implementation for the R.layout.fragment_success_reschedule_appt layout.
 */
public final class FragmentSuccessRescheduleApptBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout offerAcceptedCentralContainer;

  @NonNull
  public final LottieAnimationView offerAcceptedLottieimage;

  @NonNull
  public final TextView successRescheduleActionbtn;

  @NonNull
  public final TextView successRescheduleDescription;

  @NonNull
  public final TextView successRescheduleTitle;

  /**
   * Called only from bind, after every child has been found, so no argument reaches it as null.
   */
  private FragmentSuccessRescheduleApptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout offerAcceptedCentralContainer,
      @NonNull LottieAnimationView offerAcceptedLottieimage,
      @NonNull TextView successRescheduleActionbtn,
      @NonNull TextView successRescheduleDescription, @NonNull TextView successRescheduleTitle) {
    this.rootView = rootView;
    this.offerAcceptedCentralContainer = offerAcceptedCentralContainer;
    this.offerAcceptedLottieimage = offerAcceptedLottieimage;
    this.successRescheduleActionbtn = successRescheduleActionbtn;
    this.successRescheduleDescription = successRescheduleDescription;
    this.successRescheduleTitle = successRescheduleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessRescheduleApptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessRescheduleApptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. Attaching happens
    // separately below, so the returned root is the layout's own view rather than parent.
    View root = inflater.inflate(R.layout.fragment_success_reschedule_appt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessRescheduleApptBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.offer_accepted_central_container;
      ConstraintLayout offerAcceptedCentralContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerAcceptedCentralContainer == null) {
        break missingId;
      }

      id = R.id.offer_accepted_lottieimage;
      LottieAnimationView offerAcceptedLottieimage = ViewBindings.findChildViewById(rootView, id);
      if (offerAcceptedLottieimage == null) {
        break missingId;
      }

      id = R.id.success_reschedule_actionbtn;
      TextView successRescheduleActionbtn = ViewBindings.findChildViewById(rootView, id);
      if (successRescheduleActionbtn == null) {
        break missingId;
      }

      id = R.id.success_reschedule_description;
      TextView successRescheduleDescription = ViewBindings.findChildViewById(rootView, id);
      if (successRescheduleDescription == null) {
        break missingId;
      }

      id = R.id.success_reschedule_title;
      TextView successRescheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (successRescheduleTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentSuccessRescheduleApptBinding((ConstraintLayout) rootView,
          offerAcceptedCentralContainer, offerAcceptedLottieimage, successRescheduleActionbtn,
          successRescheduleDescription, successRescheduleTitle);
    }
    // id still holds the value tried last. For example, if only the Lottie view is absent, the
    // first lookup passes, the second returns null, and the message ends in
    // id/offer_accepted_lottieimage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
