/*
 * Gives typed access to a special requests dialog layout: a RelativeLayout root holding a
 * LinearLayout named Top plus a title, a description and an OK button. Every inflate path ends in
 * bind, which finds the four child IDs in order. bind stops with a NullPointerException at the
 * first absent ID; only when all four are found does it build the object, with every field
 * non-null.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

@SuppressWarnings("all")
public final class ViewCustomSpecialRequestsAlertDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout Top;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final AppCompatButton alertOkButton;

  @NonNull
  public final TextView alertTitle;

  private ViewCustomSpecialRequestsAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout Top, @NonNull TextView alertDescription,
      @NonNull AppCompatButton alertOkButton, @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.Top = Top;
    this.alertDescription = alertDescription;
    this.alertOkButton = alertOkButton;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSpecialRequestsAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is built detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomSpecialRequestsAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens below, so root is always
    // the layout's own root view.
    View root = inflater.inflate(R.layout.view_custom_special_requests_alert_dialog, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomSpecialRequestsAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id on the missing view and jumps past the return to the error below.
    missingId: {
      id = R.id.Top;
      LinearLayout Top = ViewBindings.findChildViewById(rootView, id);
      if (Top == null) {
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

      // Throws ClassCastException when the view given to bind is not a RelativeLayout.
      return new ViewCustomSpecialRequestsAlertDialogBinding((RelativeLayout) rootView, Top,
          alertDescription, alertOkButton, alertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
