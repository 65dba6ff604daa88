/*
 * Gives typed access to an image dialog layout rooted in a ConstraintLayout, with a top text,
 * title, description, image and OK and cancel buttons. inflate hands the new view tree to bind,
 * which looks up six child IDs in order and builds the object only when all are found. Otherwise
 * bind throws a NullPointerException naming the first missing ID. parentView needs no lookup
 * because it is the root itself.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

@SuppressWarnings("all")
public final class ViewCustomSingleImageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton alertCancelButton;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final AppCompatButton alertOkButton;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView imageviewDialogImage;

  /**
   * Same object as rootView and getRoot(). It comes from the root cast in bind rather than from an
   * ID search, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView topText;

  private ViewCustomSingleImageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton alertCancelButton, @NonNull TextView alertDescription,
      @NonNull AppCompatButton alertOkButton, @NonNull TextView alertTitle,
      @NonNull ImageView imageviewDialogImage, @NonNull ConstraintLayout parentView,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.alertCancelButton = alertCancelButton;
    this.alertDescription = alertDescription;
    this.alertOkButton = alertOkButton;
    this.alertTitle = alertTitle;
    this.imageviewDialogImage = imageviewDialogImage;
    this.parentView = parentView;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSingleImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomSingleImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToRoot stays false, so bind receives the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.view_custom_single_image_dialog, parent, false);
    // Requires a non-null parent when true, since addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomSingleImageDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the message after the block names the lookup that failed.
    int id;
    missingId: {
      id = R.id.alertCancelButton;
      AppCompatButton alertCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (alertCancelButton == null) {
        break missingId;
      }

      id = R.id.alertDescription;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alertOkButton;
      AppCompatButton alertOkButton = ViewBindings.findChildViewById(rootView, id);
      if (alertOkButton == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.imageview_dialog_image;
      ImageView imageviewDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDialogImage == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout therefore fails here
      // with ClassCastException before topText is searched, even if topText is also missing.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new ViewCustomSingleImageDialogBinding((ConstraintLayout) rootView, alertCancelButton,
          alertDescription, alertOkButton, alertTitle, imageviewDialogImage, parentView, topText);
    }
    // If the image is the first view absent, the message ends with :id/imageview_dialog_image,
    // which is the resource's entry name rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
