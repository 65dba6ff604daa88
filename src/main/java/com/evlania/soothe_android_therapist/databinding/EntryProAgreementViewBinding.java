/*
 * Binds one entry_pro_agreement_view layout: a ConstraintLayout root holding four TextViews for
 * deadline, description, web action and status. inflate creates the tree, optionally adds it to a
 * parent, and then calls bind. bind finds the four children in a fixed order and stops at the
 * first one that is absent. No binding is ever built with a missing child, so all four fields are
 * non-null once construction returns.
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

public final class EntryProAgreementViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementDeadline;

  @NonNull
  public final TextView agreementDesc;

  @NonNull
  public final TextView agreementOpenWebAction;

  @NonNull
  public final TextView agreementStatus;

  private EntryProAgreementViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementDeadline, @NonNull TextView agreementDesc,
      @NonNull TextView agreementOpenWebAction, @NonNull TextView agreementStatus) {
    this.rootView = rootView;
    this.agreementDeadline = agreementDeadline;
    this.agreementDesc = agreementDesc;
    this.agreementOpenWebAction = agreementOpenWebAction;
    this.agreementStatus = agreementStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryProAgreementViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and not attached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryProAgreementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. It happens below only when attachToParent is
    // true, and a null parent then throws from addView.
    View root = inflater.inflate(R.layout.entry_pro_agreement_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryProAgreementViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id before searching, so a break out of this block leaves id naming the
    // view that was not found.
    missingId: {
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

      // The lookup result is used as a TextView, so a view with this id must be a TextView or one
      // of its subclasses. Otherwise the assignment throws ClassCastException.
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

      // The cast applies to the root passed in, which must be a ConstraintLayout.
      return new EntryProAgreementViewBinding((ConstraintLayout) rootView, agreementDeadline,
          agreementDesc, agreementOpenWebAction, agreementStatus);
    }
    // Example: if agreement_deadline and agreement_desc resolve but agreement_open_web_action does
    // not, id holds that action's id, and the exception names it. agreement_status is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
