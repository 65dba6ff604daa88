/*
 * Holds one inflated entry_new_verifications_type_item layout and keeps its five child views in
 * final fields, so callers can reach them without looking them up again. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Once the private constructor
 * sets the fields, an instance holds nothing but these references and the root.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evlania.soothe_android_therapist.R;

public final class EntryNewVerificationsTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View noLicenseDividerline;

  @NonNull
  public final TextView noLicenseLabel;

  @NonNull
  public final RecyclerView verificationLicensesList;

  @NonNull
  public final TextView verificationType;

  @NonNull
  public final MaterialCardView verificationTypeAdd;

  private EntryNewVerificationsTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View noLicenseDividerline, @NonNull TextView noLicenseLabel,
      @NonNull RecyclerView verificationLicensesList, @NonNull TextView verificationType,
      @NonNull MaterialCardView verificationTypeAdd) {
    this.rootView = rootView;
    this.noLicenseDividerline = noLicenseDividerline;
    this.noLicenseLabel = noLicenseLabel;
    this.verificationLicensesList = verificationLicensesList;
    this.verificationType = verificationType;
    this.verificationTypeAdd = verificationTypeAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryNewVerificationsTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryNewVerificationsTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so the root can take
    // layout params from it, and the manual addView below does the attaching. If attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.entry_new_verifications_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryNewVerificationsTypeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // set to the id just tried. Reaching the return inside the block means all five lookups
    // succeeded.
    missingId: {
      id = R.id.no_license_dividerline;
      View noLicenseDividerline = ViewBindings.findChildViewById(rootView, id);
      if (noLicenseDividerline == null) {
        break missingId;
      }

      id = R.id.no_license_label;
      TextView noLicenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (noLicenseLabel == null) {
        break missingId;
      }

      id = R.id.verification_licenses_list;
      RecyclerView verificationLicensesList = ViewBindings.findChildViewById(rootView, id);
      if (verificationLicensesList == null) {
        break missingId;
      }

      id = R.id.verification_type;
      TextView verificationType = ViewBindings.findChildViewById(rootView, id);
      if (verificationType == null) {
        break missingId;
      }

      id = R.id.verification_type_add;
      MaterialCardView verificationTypeAdd = ViewBindings.findChildViewById(rootView, id);
      if (verificationTypeAdd == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout. Any other view type throws
      // ClassCastException here, even if every child was found.
      return new EntryNewVerificationsTypeItemBinding((ConstraintLayout) rootView,
          noLicenseDividerline, noLicenseLabel, verificationLicensesList, verificationType,
          verificationTypeAdd);
    }
    // For example, if the divider and label are found but verification_licenses_list is not, id
    // holds R.id.verification_licenses_list at the break, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
