/*
 * Binds R.layout.view_entry_verificationpending, exposing two TextViews under a LinearLayout root.
 * Both inflate overloads produce the root view and hand it to bind. bind resolves the
 * bullet-point-list id before the pending id. It returns a holder only when both views exist, and
 * otherwise throws NullPointerException naming the missing one.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ViewEntryVerificationpendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewVerificationBulletpointlist;

  @NonNull
  public final TextView textviewVerificationPending;

  private ViewEntryVerificationpendingBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewVerificationBulletpointlist, @NonNull TextView textviewVerificationPending) {
    this.rootView = rootView;
    this.textviewVerificationBulletpointlist = textviewVerificationBulletpointlist;
    this.textviewVerificationPending = textviewVerificationPending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, the type the root is cast to in bind.
    return rootView;
  }

  @NonNull
  public static ViewEntryVerificationpendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntryVerificationpendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that attaching is controlled by attachToParent; addView then
    // fails if that flag is true while parent is null.
    View root = inflater.inflate(R.layout.view_entry_verificationpending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEntryVerificationpendingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textview_verification_bulletpointlist;
      // Because the bullet-point list is looked up first, a layout missing both views reports
      // R.id.textview_verification_bulletpointlist.
      TextView textviewVerificationBulletpointlist = ViewBindings.findChildViewById(rootView, id);
      if (textviewVerificationBulletpointlist == null) {
        break missingId;
      }

      id = R.id.textview_verification_pending;
      TextView textviewVerificationPending = ViewBindings.findChildViewById(rootView, id);
      if (textviewVerificationPending == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind receives a root of another type.
      return new ViewEntryVerificationpendingBinding((LinearLayout) rootView, textviewVerificationBulletpointlist, textviewVerificationPending);
    }
    // Only the break path reaches this point; getResourceName maps the failing id to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
