/*
 * Gives typed access to the three text views of a permission dialog layout: a title, a description
 * and a cta. inflate creates the tree and passes its root to bind. bind finds each id in order and
 * builds the instance, or throws naming the first id it cannot find.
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

public final class ViewCustomPermissionsAlertDialogBinding implements ViewBinding {
  /**
   * Layout root; the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView, so callers attach click handling to it directly.
   */
  @NonNull
  public final TextView permissionDialogCta;

  @NonNull
  public final TextView permissionDialogDescription;

  @NonNull
  public final TextView permissionDialogTitle;

  private ViewCustomPermissionsAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView permissionDialogCta, @NonNull TextView permissionDialogDescription,
      @NonNull TextView permissionDialogTitle) {
    this.rootView = rootView;
    this.permissionDialogCta = permissionDialogCta;
    this.permissionDialogDescription = permissionDialogDescription;
    this.permissionDialogTitle = permissionDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomPermissionsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomPermissionsAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.view_custom_permissions_alert_dialog, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomPermissionsAlertDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Checks run cta, description, title; the first absent one is the one reported.
      id = R.id.permission_dialog_cta;
      TextView permissionDialogCta = ViewBindings.findChildViewById(rootView, id);
      if (permissionDialogCta == null) {
        break missingId;
      }

      id = R.id.permission_dialog_description;
      TextView permissionDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (permissionDialogDescription == null) {
        break missingId;
      }

      id = R.id.permission_dialog_title;
      TextView permissionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionDialogTitle == null) {
        break missingId;
      }

      return new ViewCustomPermissionsAlertDialogBinding((ConstraintLayout) rootView,
          permissionDialogCta, permissionDialogDescription, permissionDialogTitle);
    }
    // Gives a message such as one ending in id/permission_dialog_title when only the title is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
