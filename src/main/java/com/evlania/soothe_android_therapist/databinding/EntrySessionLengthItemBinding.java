/*
 * Gives typed access to the container and the two text views of a session-length item layout. The
 * inflate overloads create the layout and pass its root to bind, which checks each child by id
 * before constructing the binding through the private constructor.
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

public final class EntrySessionLengthItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id beneath the root rather than taken from the root, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout sessionLengthContainer;

  @NonNull
  public final TextView sessionLengthDetails;

  @NonNull
  public final TextView sessionLengthTitle;

  private EntrySessionLengthItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sessionLengthContainer, @NonNull TextView sessionLengthDetails,
      @NonNull TextView sessionLengthTitle) {
    this.rootView = rootView;
    this.sessionLengthContainer = sessionLengthContainer;
    this.sessionLengthDetails = sessionLengthDetails;
    this.sessionLengthTitle = sessionLengthTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrySessionLengthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrySessionLengthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot stays false, so the item root, not the
    // parent, is returned, and attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.entry_session_length_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrySessionLengthItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id updated first, so a null result exits the block with id
    // on the view that is missing.
    missingId: {
      id = R.id.session_length_container;
      ConstraintLayout sessionLengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (sessionLengthContainer == null) {
        break missingId;
      }

      id = R.id.session_length_details;
      TextView sessionLengthDetails = ViewBindings.findChildViewById(rootView, id);
      if (sessionLengthDetails == null) {
        break missingId;
      }

      id = R.id.session_length_title;
      TextView sessionLengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionLengthTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type surfaces as ClassCastException
      // only once every child was found.
      return new EntrySessionLengthItemBinding((ConstraintLayout) rootView, sessionLengthContainer,
          sessionLengthDetails, sessionLengthTitle);
    }
    // getResourceName expands the failing id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
