/*
 * Binds the five text views of the verification entry layout to typed fields, so a row can be
 * filled without looking each view up again. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each child by id and builds the binding only when all five are
 * found; otherwise it throws with the resource name of the id that failed. The layout root must be
 * a LinearLayout, because bind casts it to one.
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

/**
 * The binding holds nothing but the views it was built with, and getRoot returns the same view
 * that was passed to bind.
 */
public final class ViewEntryVerificationtypeVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewVerificationName;

  @NonNull
  public final TextView textviewVerificationState;

  @NonNull
  public final TextView textviewVerificationNumber;

  @NonNull
  public final TextView textviewVerificationExpiration;

  @NonNull
  public final TextView textviewVerificationStatus;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ViewEntryVerificationtypeVerificationBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewVerificationName, @NonNull TextView textviewVerificationState, @NonNull TextView textviewVerificationNumber, @NonNull TextView textviewVerificationExpiration, @NonNull TextView textviewVerificationStatus) {
    this.rootView = rootView;
    this.textviewVerificationName = textviewVerificationName;
    this.textviewVerificationState = textviewVerificationState;
    this.textviewVerificationNumber = textviewVerificationNumber;
    this.textviewVerificationExpiration = textviewVerificationExpiration;
    this.textviewVerificationStatus = textviewVerificationStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntryVerificationtypeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the root's layout parameters from the XML
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntryVerificationtypeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so the returned root is the
    // layout's own root, which is what bind needs. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_entry_verificationtype_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEntryVerificationtypeVerificationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id that was
    // not found. For example, if the state view is missing, id is R.id.textview_verification_state
    // when the exception is built.
    missingId: {
      id = R.id.textview_verification_name;
      TextView textviewVerificationName = ViewBindings.findChildViewById(rootView, id);
      if (textviewVerificationName == null) {
        break missingId;
      }

      id = R.id.textview_verification_state;
      TextView textviewVerificationState = ViewBindings.findChildViewById(rootView, id);
      if (textviewVerificationState == null) {
        break missingId;
      }

      id = R.id.textview_verification_number;
      TextView textviewVerificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewVerificationNumber == null) {
        break missingId;
      }

      id = R.id.textview_verification_expiration;
      TextView textviewVerificationExpiration = ViewBindings.findChildViewById(rootView, id);
      if (textviewVerificationExpiration == null) {
        break missingId;
      }

      id = R.id.textview_verification_status;
      TextView textviewVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewVerificationStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewEntryVerificationtypeVerificationBinding((LinearLayout) rootView, textviewVerificationName, textviewVerificationState, textviewVerificationNumber, textviewVerificationExpiration, textviewVerificationStatus);
    }
    // getResourceName turns the int id into its "package:type/name" form, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
