/*
 * Gives typed access to a message layout rooted in a RelativeLayout, with a title, a description,
 * an icon and ok and cancel buttons. The inflate overloads create the tree and delegate to bind.
 * bind looks up five ids in sequence and returns an instance only if all of them exist; otherwise
 * it throws with the first missing id's name. The instance only holds references and does not
 * change after construction.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewCustomLinkifyMessageBinding implements ViewBinding {
  /**
   * Unlike several sibling bindings there is no parentView field; the root is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton alertCancelButton;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final AppCompatButton alertOkButton;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView imageviewAlertdialogIcon;

  private ViewCustomLinkifyMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton alertCancelButton, @NonNull TextView alertDescription,
      @NonNull AppCompatButton alertOkButton, @NonNull TextView alertTitle,
      @NonNull ImageView imageviewAlertdialogIcon) {
    this.rootView = rootView;
    this.alertCancelButton = alertCancelButton;
    this.alertDescription = alertDescription;
    this.alertOkButton = alertOkButton;
    this.alertTitle = alertTitle;
    this.imageviewAlertdialogIcon = imageviewAlertdialogIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomLinkifyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomLinkifyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's own top view, which
    // bind then casts.
    View root = inflater.inflate(R.layout.view_custom_linkify_message, parent, false);
    // Requires parent to be non-null when the flag is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomLinkifyMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in a fixed order and the first absent one ends the block; later ids are
      // not examined.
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

      id = R.id.imageview_alertdialog_icon;
      ImageView imageviewAlertdialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAlertdialogIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewCustomLinkifyMessageBinding((RelativeLayout) rootView, alertCancelButton,
          alertDescription, alertOkButton, alertTitle, imageviewAlertdialogIcon);
    }
    // For example, when only the icon is missing, id is R.id.imageview_alertdialog_icon and the
    // message ends in id/imageview_alertdialog_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
