/*
 * Maps the entry_verification_info layout onto twelve typed fields: three LinearLayouts, one
 * nested ConstraintLayout, seven TextViews and one ImageView, all under a ConstraintLayout root.
 * The inflate overloads inflate the layout and delegate to bind, which also accepts a view
 * inflated elsewhere. bind looks up each child by id in a fixed order and builds the binding only
 * if all twelve are found. The fields are therefore final and non-null for the whole life of an
 * instance.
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

public final class EntryVerificationInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout verificationCtasContainer;

  @NonNull
  public final TextView verificationDeleteCta;

  @NonNull
  public final LinearLayout verificationDetailedInfo;

  @NonNull
  public final TextView verificationExpiryDate;

  /**
   * A ConstraintLayout child found by id inside the root. It is distinct from rootView even though
   * both have the same type.
   */
  @NonNull
  public final ConstraintLayout verificationInfoContainer;

  @NonNull
  public final TextView verificationInsuranceCompany;

  @NonNull
  public final TextView verificationNumber;

  @NonNull
  public final TextView verificationParticularReason;

  @NonNull
  public final TextView verificationStatus;

  @NonNull
  public final LinearLayout verificationStatusLabel;

  @NonNull
  public final TextView verificationUpdateCta;

  @NonNull
  public final ImageView verificationWarningIcon;

  /**
   * Private, so an instance can only be obtained through bind or the inflate overloads that call
   * it.
   */
  private EntryVerificationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout verificationCtasContainer, @NonNull TextView verificationDeleteCta,
      @NonNull LinearLayout verificationDetailedInfo, @NonNull TextView verificationExpiryDate,
      @NonNull ConstraintLayout verificationInfoContainer,
      @NonNull TextView verificationInsuranceCompany, @NonNull TextView verificationNumber,
      @NonNull TextView verificationParticularReason, @NonNull TextView verificationStatus,
      @NonNull LinearLayout verificationStatusLabel, @NonNull TextView verificationUpdateCta,
      @NonNull ImageView verificationWarningIcon) {
    this.rootView = rootView;
    this.verificationCtasContainer = verificationCtasContainer;
    this.verificationDeleteCta = verificationDeleteCta;
    this.verificationDetailedInfo = verificationDetailedInfo;
    this.verificationExpiryDate = verificationExpiryDate;
    this.verificationInfoContainer = verificationInfoContainer;
    this.verificationInsuranceCompany = verificationInsuranceCompany;
    this.verificationNumber = verificationNumber;
    this.verificationParticularReason = verificationParticularReason;
    this.verificationStatus = verificationStatus;
    this.verificationStatusLabel = verificationStatusLabel;
    this.verificationUpdateCta = verificationUpdateCta;
    this.verificationWarningIcon = verificationWarningIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryVerificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryVerificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the value returned is the inflated root and bind
    // binds against it. parent, when given, is still used to build the root's layout params, and
    // addView below attaches only on request.
    View root = inflater.inflate(R.layout.entry_verification_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryVerificationInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each of the twelve lookups and left unchanged on a break, so it names
    // the first view that was not found. For example, if the first four views resolve but
    // verification_info_container does not, the block exits on the fifth lookup. The remaining
    // seven, from verification_insurance_company to verification_warning_icon, are never searched.
    missingId: {
      id = R.id.verification_ctas_container;
      LinearLayout verificationCtasContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationCtasContainer == null) {
        break missingId;
      }

      id = R.id.verification_delete_cta;
      TextView verificationDeleteCta = ViewBindings.findChildViewById(rootView, id);
      if (verificationDeleteCta == null) {
        break missingId;
      }

      id = R.id.verification_detailed_info;
      LinearLayout verificationDetailedInfo = ViewBindings.findChildViewById(rootView, id);
      if (verificationDetailedInfo == null) {
        break missingId;
      }

      id = R.id.verification_expiry_date;
      TextView verificationExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (verificationExpiryDate == null) {
        break missingId;
      }

      id = R.id.verification_info_container;
      ConstraintLayout verificationInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationInfoContainer == null) {
        break missingId;
      }

      id = R.id.verification_insurance_company;
      TextView verificationInsuranceCompany = ViewBindings.findChildViewById(rootView, id);
      if (verificationInsuranceCompany == null) {
        break missingId;
      }

      id = R.id.verification_number;
      TextView verificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (verificationNumber == null) {
        break missingId;
      }

      id = R.id.verification_particular_reason;
      TextView verificationParticularReason = ViewBindings.findChildViewById(rootView, id);
      if (verificationParticularReason == null) {
        break missingId;
      }

      id = R.id.verification_status;
      TextView verificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (verificationStatus == null) {
        break missingId;
      }

      id = R.id.verification_status_label;
      LinearLayout verificationStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (verificationStatusLabel == null) {
        break missingId;
      }

      id = R.id.verification_update_cta;
      TextView verificationUpdateCta = ViewBindings.findChildViewById(rootView, id);
      if (verificationUpdateCta == null) {
        break missingId;
      }

      id = R.id.verification_warning_icon;
      ImageView verificationWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationWarningIcon == null) {
        break missingId;
      }

      // Reached only when every lookup has returned non-null. The arguments follow the
      // constructor's parameter order.
      return new EntryVerificationInfoBinding((ConstraintLayout) rootView,
          verificationCtasContainer, verificationDeleteCta, verificationDetailedInfo,
          verificationExpiryDate, verificationInfoContainer, verificationInsuranceCompany,
          verificationNumber, verificationParticularReason, verificationStatus,
          verificationStatusLabel, verificationUpdateCta, verificationWarningIcon);
    }
    // Converts the failing id to its resource name for the NullPointerException message. Views
    // found before the failure are dropped and nothing from them is kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
