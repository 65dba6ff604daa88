/*
 * Gives typed access to the image, title, description, close icon and action views of a
 * single-action alert layout. inflate builds the tree and hands its root to bind. bind checks five
 * child ids in turn and either returns an instance holding all of them or throws a
 * NullPointerException that names the first missing id. The fields are final and set only through
 * the private constructor.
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

public final class ViewCustomImageTitleDescSingleAlertDialogBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts it to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertActionbtn;

  @NonNull
  public final ImageView alertCloseIcon;

  @NonNull
  public final TextView alertDesc;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final TextView alertTitle;

  private ViewCustomImageTitleDescSingleAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertActionbtn, @NonNull ImageView alertCloseIcon,
      @NonNull TextView alertDesc, @NonNull ImageView alertImage, @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.alertActionbtn = alertActionbtn;
    this.alertCloseIcon = alertCloseIcon;
    this.alertDesc = alertDesc;
    this.alertImage = alertImage;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomImageTitleDescSingleAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root itself, for example
    // as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomImageTitleDescSingleAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the root; attaching is done separately
    // below when requested.
    View root = inflater.inflate(R.layout.view_custom_image_title_desc_single_alert_dialog, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomImageTitleDescSingleAlertDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides the error: with both alert_desc and alert_title absent, only
      // alert_desc is reported.
      id = R.id.alert_actionbtn;
      TextView alertActionbtn = ViewBindings.findChildViewById(rootView, id);
      if (alertActionbtn == null) {
        break missingId;
      }

      id = R.id.alert_close_icon;
      ImageView alertCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertCloseIcon == null) {
        break missingId;
      }

      id = R.id.alert_desc;
      TextView alertDesc = ViewBindings.findChildViewById(rootView, id);
      if (alertDesc == null) {
        break missingId;
      }

      id = R.id.alert_image;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // All five views were found, so the instance never holds a null field.
      return new ViewCustomImageTitleDescSingleAlertDialogBinding((ConstraintLayout) rootView, alertActionbtn,
          alertCloseIcon, alertDesc, alertImage, alertTitle);
    }
    // Converts the last assigned id into a name such as package:id/alert_image for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
