/*
 * Binds the fragment_therapist_respond_sheet layout. Four TextView ids must be found beneath the
 * root, and the root itself, cast to ConstraintLayout, fills both rootView and therapistResponse.
 * inflate ends in bind, and bind stops at the first id with no match, throwing a
 * NullPointerException that names it.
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

import com.evlania.soothe_android_therapist.R;

@SuppressWarnings("ALL")
public final class FragmentTherapistRespondSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptRequestBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView declineBtn;

  @NonNull
  public final TextView proposeTimesBtn;

  /**
   * Holds the same object as rootView, because bind fills it from the root rather than by an id
   * search.
   */
  @NonNull
  public final ConstraintLayout therapistResponse;

  private FragmentTherapistRespondSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptRequestBtn, @NonNull TextView cancelBtn,
      @NonNull TextView declineBtn, @NonNull TextView proposeTimesBtn,
      @NonNull ConstraintLayout therapistResponse) {
    this.rootView = rootView;
    this.acceptRequestBtn = acceptRequestBtn;
    this.cancelBtn = cancelBtn;
    this.declineBtn = declineBtn;
    this.proposeTimesBtn = proposeTimesBtn;
    this.therapistResponse = therapistResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTherapistRespondSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTherapistRespondSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, with params for parent,
    // rather than parent itself.
    View root = inflater.inflate(R.layout.fragment_therapist_respond_sheet, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTherapistRespondSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accept_request_btn;
      TextView acceptRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptRequestBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.decline_btn;
      TextView declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      // The same id constant is used by the propose-times binding. Each lookup is confined to its
      // own root.
      id = R.id.propose_times_btn;
      TextView proposeTimesBtn = ViewBindings.findChildViewById(rootView, id);
      if (proposeTimesBtn == null) {
        break missingId;
      }

      // Cast only after the four lookups succeed, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception.
      ConstraintLayout therapistResponse = (ConstraintLayout) rootView;

      return new FragmentTherapistRespondSheetBinding((ConstraintLayout) rootView, acceptRequestBtn,
          cancelBtn, declineBtn, proposeTimesBtn, therapistResponse);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
