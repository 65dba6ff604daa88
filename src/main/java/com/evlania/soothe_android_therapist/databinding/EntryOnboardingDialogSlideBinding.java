/*
 * Gives typed access to the six child views of one entry_onboarding_dialog_slide layout. Control
 * always ends in bind: the one-argument inflate passes a null parent and no attachment to the
 * three-argument inflate, and that overload inflates the layout and hands the root to bind. bind
 * resolves the children in declaration order and builds the binding only if all of them exist. A
 * missing id turns into a NullPointerException that carries the id's resource name, not a silent
 * null field.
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

import com.google.android.material.card.MaterialCardView;
import com.evlania.soothe_android_therapist.R;

public final class EntryOnboardingDialogSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView entryOnboardingDescription;

  @NonNull
  public final ImageView entryOnboardingIcon;

  @NonNull
  public final MaterialCardView entryOnboardingIconContainer;

  @NonNull
  public final ImageView entryOnboardingIconSoothe;

  @NonNull
  public final TextView entryOnboardingRemainingSteps;

  @NonNull
  public final TextView entryOnboardingTitle;

  private EntryOnboardingDialogSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView entryOnboardingDescription, @NonNull ImageView entryOnboardingIcon,
      @NonNull MaterialCardView entryOnboardingIconContainer,
      @NonNull ImageView entryOnboardingIconSoothe, @NonNull TextView entryOnboardingRemainingSteps,
      @NonNull TextView entryOnboardingTitle) {
    this.rootView = rootView;
    this.entryOnboardingDescription = entryOnboardingDescription;
    this.entryOnboardingIcon = entryOnboardingIcon;
    this.entryOnboardingIconContainer = entryOnboardingIconContainer;
    this.entryOnboardingIconSoothe = entryOnboardingIconSoothe;
    this.entryOnboardingRemainingSteps = entryOnboardingRemainingSteps;
    this.entryOnboardingTitle = entryOnboardingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryOnboardingDialogSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root comes back detached, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryOnboardingDialogSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than handed to the inflater, so the
    // root view returned here is always the layout's own root, which is what bind needs. With
    // attachToParent true, a null parent throws from addView.
    View root = inflater.inflate(R.layout.entry_onboarding_dialog_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryOnboardingDialogSlideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before it runs, so when a null result breaks out of this block, id
    // is exactly the view that was missing. Lookups after the failed one are never tried.
    missingId: {
      id = R.id.entry_onboarding_description;
      TextView entryOnboardingDescription = ViewBindings.findChildViewById(rootView, id);
      if (entryOnboardingDescription == null) {
        break missingId;
      }

      id = R.id.entry_onboarding_icon;
      // Each typed local requires the found view to be of that class. If a view carries this id
      // but has another type, a ClassCastException is thrown at the assignment, not the
      // NullPointerException used for missing ids.
      ImageView entryOnboardingIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryOnboardingIcon == null) {
        break missingId;
      }

      id = R.id.entry_onboarding_icon_container;
      MaterialCardView entryOnboardingIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (entryOnboardingIconContainer == null) {
        break missingId;
      }

      id = R.id.entry_onboarding_icon_soothe;
      ImageView entryOnboardingIconSoothe = ViewBindings.findChildViewById(rootView, id);
      if (entryOnboardingIconSoothe == null) {
        break missingId;
      }

      id = R.id.entry_onboarding_remaining_steps;
      TextView entryOnboardingRemainingSteps = ViewBindings.findChildViewById(rootView, id);
      if (entryOnboardingRemainingSteps == null) {
        break missingId;
      }

      id = R.id.entry_onboarding_title;
      TextView entryOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (entryOnboardingTitle == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so the layout's top element must be a
      // ConstraintLayout.
      return new EntryOnboardingDialogSlideBinding((ConstraintLayout) rootView,
          entryOnboardingDescription, entryOnboardingIcon, entryOnboardingIconContainer,
          entryOnboardingIconSoothe, entryOnboardingRemainingSteps, entryOnboardingTitle);
    }
    // Example: if description, icon and icon container resolve but entry_onboarding_icon_soothe
    // does not, the fourth check breaks with id set to that view's id. getResourceName then turns
    // it into its full name for the message. The remaining-steps and title views are not looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
