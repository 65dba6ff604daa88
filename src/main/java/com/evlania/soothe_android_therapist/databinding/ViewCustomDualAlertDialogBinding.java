/*
 * Gives typed access to the views of the two-button alert layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes the root to
 * bind. bind resolves each child id in a fixed order, then either returns an instance with every
 * field filled or throws, naming the first id it could not find. Every field is final and is set
 * once, through the private constructor that only bind calls.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewCustomDualAlertDialogBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind also stores this same object in parentView.
   */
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
  public final RelativeLayout bottomBlock;

  /**
   * Not found by id: bind casts rootView itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final WebView webView;

  private ViewCustomDualAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton alertCancelButton, @NonNull TextView alertDescription,
      @NonNull AppCompatButton alertOkButton, @NonNull TextView alertTitle,
      @NonNull RelativeLayout bottomBlock, @NonNull ConstraintLayout parentView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.alertCancelButton = alertCancelButton;
    this.alertDescription = alertDescription;
    this.alertOkButton = alertOkButton;
    this.alertTitle = alertTitle;
    this.bottomBlock = bottomBlock;
    this.parentView = parentView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomDualAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached to anything nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomDualAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, so the call returns
    // the layout root rather than the parent; the parent, if given, still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.view_custom_dual_alert_dialog, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomDualAlertDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if both the cancel button and the title are missing, only
      // alertCancelButton is named in the error.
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

      id = R.id.bottomBlock;
      RelativeLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it does so
      // before web_view is checked.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so each @NonNull field receives a real view.
      return new ViewCustomDualAlertDialogBinding((ConstraintLayout) rootView, alertCancelButton,
          alertDescription, alertOkButton, alertTitle, bottomBlock, parentView, webView);
    }
    // id still holds the id whose lookup failed; getResourceName turns it into the form
    // package:id/entry, so a missing web view gives a message ending in id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
