/*
 * Gives typed access to the single-button alert layout: a title, a description, a WebView, an ok
 * button and the block that holds it. inflate builds the tree and hands the root to bind. bind
 * looks up each id in order, reuses the root as parentView, and either returns a complete instance
 * or throws naming the first missing id. The fields are final and set once by the private
 * constructor.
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

public final class ViewCustomSingleAlertDialogBinding implements ViewBinding {
  /**
   * Top view of the tree; parentView holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final AppCompatButton alertOkButton;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final RelativeLayout bottomBlock;

  /**
   * Not found by id: it is rootView cast to ConstraintLayout, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final WebView webView;

  private ViewCustomSingleAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertDescription, @NonNull AppCompatButton alertOkButton,
      @NonNull TextView alertTitle, @NonNull RelativeLayout bottomBlock,
      @NonNull ConstraintLayout parentView, @NonNull WebView webView) {
    this.rootView = rootView;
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
  public static ViewCustomSingleAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomSingleAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so the inflater returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.view_custom_single_alert_dialog, parent, false);
    // Needs a non-null parent when true, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomSingleAlertDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Order matters for the error: a missing description is reported before a missing title or
      // web view.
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

      // The cast throws ClassCastException for a root that is not a ConstraintLayout, before
      // web_view is even checked.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All five lookups succeeded, so every @NonNull field holds a view.
      return new ViewCustomSingleAlertDialogBinding((ConstraintLayout) rootView, alertDescription,
          alertOkButton, alertTitle, bottomBlock, parentView, webView);
    }
    // id is the one that failed, e.g. R.id.bottomBlock gives a message ending in id/bottomBlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
