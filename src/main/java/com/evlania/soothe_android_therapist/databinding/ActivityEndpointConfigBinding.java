/*
 * Holds typed references to the views of the activity_endpoint_config layout, so callers read
 * fields instead of looking views up by id. Either inflate overload builds the view tree and hands
 * its root to bind. A caller that already has an inflated root can call bind directly. bind looks
 * up all seven child views and either builds the binding or throws, naming the first id it could
 * not find. Once a binding exists, every field is non-null and final, and getRoot returns the top
 * ConstraintLayout.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evlania.soothe_android_therapist.R;

public final class ActivityEndpointConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText apiHostInput;

  @NonNull
  public final TextInputLayout apiHostInputLayout;

  @NonNull
  public final MaterialCardView buildInfoCard;

  @NonNull
  public final TextView buildNameText;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final MaterialCardView endpointConfigCard;

  @NonNull
  public final TextView versionCodeText;

  /**
   * Private, so bind is the only way to get an instance, and every reference passed here has
   * already been checked for null.
   */
  private ActivityEndpointConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText apiHostInput, @NonNull TextInputLayout apiHostInputLayout,
      @NonNull MaterialCardView buildInfoCard, @NonNull TextView buildNameText,
      @NonNull TextView continueButton, @NonNull MaterialCardView endpointConfigCard,
      @NonNull TextView versionCodeText) {
    this.rootView = rootView;
    this.apiHostInput = apiHostInput;
    this.apiHostInputLayout = apiHostInputLayout;
    this.buildInfoCard = buildInfoCard;
    this.buildNameText = buildNameText;
    this.continueButton = continueButton;
    this.endpointConfigCard = endpointConfigCard;
    this.versionCodeText = versionCodeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEndpointConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndpointConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent type
    // while still returning the inflated root rather than the parent, which is what bind needs;
    // any attaching happens below instead.
    View root = inflater.inflate(R.layout.activity_endpoint_config, parent, false);
    if (attachToParent) {
      // The parent is touched only when attachToParent is true, so a parent must be supplied in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEndpointConfigBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.api_host_input;
      TextInputEditText apiHostInput = ViewBindings.findChildViewById(rootView, id);
      if (apiHostInput == null) {
        break missingId;
      }

      id = R.id.api_host_input_layout;
      TextInputLayout apiHostInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (apiHostInputLayout == null) {
        break missingId;
      }

      id = R.id.build_info_card;
      MaterialCardView buildInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (buildInfoCard == null) {
        break missingId;
      }

      id = R.id.build_name_text;
      TextView buildNameText = ViewBindings.findChildViewById(rootView, id);
      if (buildNameText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.endpoint_config_card;
      MaterialCardView endpointConfigCard = ViewBindings.findChildViewById(rootView, id);
      if (endpointConfigCard == null) {
        break missingId;
      }

      id = R.id.version_code_text;
      TextView versionCodeText = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeText == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, so a root of another type fails here
      // with a ClassCastException even after all seven children were found.
      return new ActivityEndpointConfigBinding((ConstraintLayout) rootView, apiHostInput,
          apiHostInputLayout, buildInfoCard, buildNameText, continueButton, endpointConfigCard,
          versionCodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the last id tried; for example, if both
    // apiHostInput and continueButton are absent, apiHostInput is checked first and is the one
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
