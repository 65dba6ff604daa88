/*
 * Inflates and binds the entry_license_photo_upload layout, a ConstraintLayout root holding a
 * MaterialCardView and two ImageViews. inflate builds the tree and defers to bind. bind finds the
 * three views by id in a fixed order and returns them with the root in an immutable holder, or
 * throws naming the first id it could not find. Callers reach the card and images through the
 * public final fields.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evlania.soothe_android_therapist.R;

public final class EntryLicensePhotoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView licenseUploadContainer;

  @NonNull
  public final ImageView licenseUploadPhoto;

  @NonNull
  public final ImageView licenseUploadRemove;

  private EntryLicensePhotoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView licenseUploadContainer, @NonNull ImageView licenseUploadPhoto,
      @NonNull ImageView licenseUploadRemove) {
    this.rootView = rootView;
    this.licenseUploadContainer = licenseUploadContainer;
    this.licenseUploadPhoto = licenseUploadPhoto;
    this.licenseUploadRemove = licenseUploadRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryLicensePhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryLicensePhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is used only for layout params; attaching happens
    // explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.entry_license_photo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryLicensePhotoUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById is generic, and its result is cast to the declared type on assignment.
      // So a view found under license_upload_container that is not a MaterialCardView throws
      // ClassCastException rather than causing a break. The lookup order is container, photo, then
      // remove.
      id = R.id.license_upload_container;
      MaterialCardView licenseUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (licenseUploadContainer == null) {
        break missingId;
      }

      id = R.id.license_upload_photo;
      ImageView licenseUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (licenseUploadPhoto == null) {
        break missingId;
      }

      id = R.id.license_upload_remove;
      ImageView licenseUploadRemove = ViewBindings.findChildViewById(rootView, id);
      if (licenseUploadRemove == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EntryLicensePhotoUploadBinding((ConstraintLayout) rootView,
          licenseUploadContainer, licenseUploadPhoto, licenseUploadRemove);
    }
    // id holds the lookup that failed and is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
