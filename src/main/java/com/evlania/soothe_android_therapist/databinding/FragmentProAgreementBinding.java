/*
 * Holds typed references to the views of the fragment_pro_agreement layout, so callers do not have
 * to repeat id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds nine required children by id and stores them, with the root, in final fields through
 * the private constructor. If any child is absent, bind throws a NullPointerException, so a
 * returned instance has every field set.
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

public final class FragmentProAgreementBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agreementBackbtn;

  @NonNull
  public final TextView agreementDeadline;

  @NonNull
  public final TextView agreementDesc;

  @NonNull
  public final ConstraintLayout agreementItemsContainer;

  @NonNull
  public final TextView agreementNotReady;

  @NonNull
  public final TextView agreementOpenWebAction;

  @NonNull
  public final TextView agreementStatus;

  @NonNull
  public final TextView agreementSubtitle;

  @NonNull
  public final TextView agreementTitle;

  /**
   * Private, so instances come only from bind, after each reference has been checked as non-null.
   */
  private FragmentProAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView agreementBackbtn, @NonNull TextView agreementDeadline,
      @NonNull TextView agreementDesc, @NonNull ConstraintLayout agreementItemsContainer,
      @NonNull TextView agreementNotReady, @NonNull TextView agreementOpenWebAction,
      @NonNull TextView agreementStatus, @NonNull TextView agreementSubtitle,
      @NonNull TextView agreementTitle) {
    this.rootView = rootView;
    this.agreementBackbtn = agreementBackbtn;
    this.agreementDeadline = agreementDeadline;
    this.agreementDesc = agreementDesc;
    this.agreementItemsContainer = agreementItemsContainer;
    this.agreementNotReady = agreementNotReady;
    this.agreementOpenWebAction = agreementOpenWebAction;
    this.agreementStatus = agreementStatus;
    this.agreementSubtitle = agreementSubtitle;
    this.agreementTitle = agreementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the return value is the layout root itself
    // and not the parent that an attaching inflate would return. A non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_pro_agreement, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProAgreementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out of this labelled block with id still holding the id just tried,
    // which skips the constructor call. Example: if agreement_backbtn is found but
    // agreement_deadline is not, the second break leaves id = R.id.agreement_deadline.
    missingId: {
      id = R.id.agreement_backbtn;
      ImageView agreementBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (agreementBackbtn == null) {
        break missingId;
      }

      id = R.id.agreement_deadline;
      TextView agreementDeadline = ViewBindings.findChildViewById(rootView, id);
      if (agreementDeadline == null) {
        break missingId;
      }

      id = R.id.agreement_desc;
      TextView agreementDesc = ViewBindings.findChildViewById(rootView, id);
      if (agreementDesc == null) {
        break missingId;
      }

      id = R.id.agreement_items_container;
      ConstraintLayout agreementItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (agreementItemsContainer == null) {
        break missingId;
      }

      id = R.id.agreement_not_ready;
      TextView agreementNotReady = ViewBindings.findChildViewById(rootView, id);
      if (agreementNotReady == null) {
        break missingId;
      }

      id = R.id.agreement_open_web_action;
      TextView agreementOpenWebAction = ViewBindings.findChildViewById(rootView, id);
      if (agreementOpenWebAction == null) {
        break missingId;
      }

      id = R.id.agreement_status;
      TextView agreementStatus = ViewBindings.findChildViewById(rootView, id);
      if (agreementStatus == null) {
        break missingId;
      }

      id = R.id.agreement_subtitle;
      TextView agreementSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementSubtitle == null) {
        break missingId;
      }

      id = R.id.agreement_title;
      TextView agreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FragmentProAgreementBinding((ConstraintLayout) rootView, agreementBackbtn,
          agreementDeadline, agreementDesc, agreementItemsContainer, agreementNotReady,
          agreementOpenWebAction, agreementStatus, agreementSubtitle, agreementTitle);
    }
    // getResourceName returns the full package:type/entry form, so the case above reports
    // com.evlania.soothe_android_therapist:id/agreement_deadline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
