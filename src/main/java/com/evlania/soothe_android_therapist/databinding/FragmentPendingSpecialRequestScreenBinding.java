/*
 * Binds the pending special request screen layout to a close image and four text views, under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind requires all five ids to be
 * present before calling the private constructor and otherwise throws a NullPointerException
 * naming the first absent one. Instances hold only final view references and the root returned by
 * getRoot.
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

import com.evlania.soothe_android_therapist.R;

public final class FragmentPendingSpecialRequestScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backToOffersBtn;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView descriptionPendingRequest;

  @NonNull
  public final TextView titlePendingRequest;

  @NonNull
  public final TextView viewPendingRequestBtn;

  /**
   * Four of the five views are TextViews passed by position. Their order here must match the call
   * in bind, or fields silently swap.
   */
  private FragmentPendingSpecialRequestScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backToOffersBtn, @NonNull ImageView closeIcon,
      @NonNull TextView descriptionPendingRequest, @NonNull TextView titlePendingRequest,
      @NonNull TextView viewPendingRequestBtn) {
    this.rootView = rootView;
    this.backToOffersBtn = backToOffersBtn;
    this.closeIcon = closeIcon;
    this.descriptionPendingRequest = descriptionPendingRequest;
    this.titlePendingRequest = titlePendingRequest;
    this.viewPendingRequestBtn = viewPendingRequestBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingSpecialRequestScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingSpecialRequestScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root. Attaching with a null parent
    // would make addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pending_special_request_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingSpecialRequestScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the current id so the error can name the missing view.
    int id;
    // Lookups run back_to_offers_btn, close_icon, description, title, then view, so the error
    // names the first missing one in that order.
    missingId: {
      id = R.id.back_to_offers_btn;
      TextView backToOffersBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToOffersBtn == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.description_pending_request;
      TextView descriptionPendingRequest = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPendingRequest == null) {
        break missingId;
      }

      id = R.id.title_pending_request;
      TextView titlePendingRequest = ViewBindings.findChildViewById(rootView, id);
      if (titlePendingRequest == null) {
        break missingId;
      }

      id = R.id.view_pending_request_btn;
      TextView viewPendingRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewPendingRequestBtn == null) {
        break missingId;
      }

      return new FragmentPendingSpecialRequestScreenBinding((ConstraintLayout) rootView,
          backToOffersBtn, closeIcon, descriptionPendingRequest, titlePendingRequest,
          viewPendingRequestBtn);
    }
    // If only close_icon is missing, id holds that id and the message ends in id/close_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
