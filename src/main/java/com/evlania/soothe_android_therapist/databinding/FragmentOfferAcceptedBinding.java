/*
 * Holds typed references to the views of the fragment_offer_accepted layout: an action text, a
 * nested central ConstraintLayout, a close image, description, footer and title texts, and a
 * Lottie animation view. inflate builds the view tree and passes its root to bind. bind resolves
 * all seven views by ID and returns the holder, or throws an exception that names the first ID it
 * could not find.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evlania.soothe_android_therapist.R;

public final class FragmentOfferAcceptedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the incoming view to
   * ConstraintLayout, so this must be the layout's top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView offerAcceptedActionbtn;

  /**
   * A ConstraintLayout below the root, distinct from rootView. The lookup searches only under the
   * root, so the root's own ID would not match here.
   */
  @NonNull
  public final ConstraintLayout offerAcceptedCentralContainer;

  @NonNull
  public final ImageView offerAcceptedClosebtn;

  @NonNull
  public final TextView offerAcceptedDesc;

  @NonNull
  public final TextView offerAcceptedFooter;

  @NonNull
  public final LottieAnimationView offerAcceptedLottieimage;

  @NonNull
  public final TextView offerAcceptedTitle;

  /**
   * Private, so instances come only from bind once all seven views are non-null.
   */
  private FragmentOfferAcceptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView offerAcceptedActionbtn,
      @NonNull ConstraintLayout offerAcceptedCentralContainer,
      @NonNull ImageView offerAcceptedClosebtn, @NonNull TextView offerAcceptedDesc,
      @NonNull TextView offerAcceptedFooter,
      @NonNull LottieAnimationView offerAcceptedLottieimage,
      @NonNull TextView offerAcceptedTitle) {
    this.rootView = rootView;
    this.offerAcceptedActionbtn = offerAcceptedActionbtn;
    this.offerAcceptedCentralContainer = offerAcceptedCentralContainer;
    this.offerAcceptedClosebtn = offerAcceptedClosebtn;
    this.offerAcceptedDesc = offerAcceptedDesc;
    this.offerAcceptedFooter = offerAcceptedFooter;
    this.offerAcceptedLottieimage = offerAcceptedLottieimage;
    this.offerAcceptedTitle = offerAcceptedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_* attributes then have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // expects even when a parent is given for layout params.
    View root = inflater.inflate(R.layout.fragment_offer_accepted, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferAcceptedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the failing ID. For example, if
    // only the footer is absent, the first four lookups succeed and the message names
    // offer_accepted_footer.
    missingId: {
      id = R.id.offer_accepted_actionbtn;
      TextView offerAcceptedActionbtn = ViewBindings.findChildViewById(rootView, id);
      if (offerAcceptedActionbtn == null) {
        break missingId;
      }

      id = R.id.offer_accepted_central_container;
      ConstraintLayout offerAcceptedCentralContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerAcceptedCentralContainer == null) {
        break missingId;
      }

      id = R.id.offer_accepted_closebtn;
      ImageView offerAcceptedClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (offerAcceptedClosebtn == null) {
        break missingId;
      }

      id = R.id.offer_accepted_desc;
      TextView offerAcceptedDesc = ViewBindings.findChildViewById(rootView, id);
      if (offerAcceptedDesc == null) {
        break missingId;
      }

      id = R.id.offer_accepted_footer;
      TextView offerAcceptedFooter = ViewBindings.findChildViewById(rootView, id);
      if (offerAcceptedFooter == null) {
        break missingId;
      }

      id = R.id.offer_accepted_lottieimage;
      // LottieAnimationView comes from the Lottie library. The lookup result is typed by this
      // local variable.
      LottieAnimationView offerAcceptedLottieimage = ViewBindings.findChildViewById(rootView, id);
      if (offerAcceptedLottieimage == null) {
        break missingId;
      }

      id = R.id.offer_accepted_title;
      TextView offerAcceptedTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerAcceptedTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new FragmentOfferAcceptedBinding((ConstraintLayout) rootView, offerAcceptedActionbtn,
          offerAcceptedCentralContainer, offerAcceptedClosebtn, offerAcceptedDesc,
          offerAcceptedFooter, offerAcceptedLottieimage, offerAcceptedTitle);
    }
    // Reached only through a break. The resource name makes the exception say which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
