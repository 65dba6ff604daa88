/*
 * Wraps the entry_bio_description_view layout so callers get typed access to a TextView, a
 * MaterialCardView and a RadioButton under generated_bio, generated_bio_container and
 * generated_bio_selector. inflate turns the layout into views, optionally adds them to a parent
 * and passes the root to bind, which resolves the three children in that order and builds the
 * holder only when all are present.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evlania.soothe_android_therapist.R;

public final class EntryBioDescriptionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView generatedBio;

  @NonNull
  public final MaterialCardView generatedBioContainer;

  @NonNull
  public final RadioButton generatedBioSelector;

  private EntryBioDescriptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView generatedBio, @NonNull MaterialCardView generatedBioContainer,
      @NonNull RadioButton generatedBioSelector) {
    this.rootView = rootView;
    this.generatedBio = generatedBio;
    this.generatedBioContainer = generatedBioContainer;
    this.generatedBioSelector = generatedBioSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryBioDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params, so it gets default
    // ones when a container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryBioDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_bio_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryBioDescriptionViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id set, for the error below.
    int id;
    // The first missing child ends the block, so if generated_bio and generated_bio_selector are
    // both absent, the error names only generated_bio.
    missingId: {
      id = R.id.generated_bio;
      TextView generatedBio = ViewBindings.findChildViewById(rootView, id);
      if (generatedBio == null) {
        break missingId;
      }

      id = R.id.generated_bio_container;
      MaterialCardView generatedBioContainer = ViewBindings.findChildViewById(rootView, id);
      if (generatedBioContainer == null) {
        break missingId;
      }

      id = R.id.generated_bio_selector;
      RadioButton generatedBioSelector = ViewBindings.findChildViewById(rootView, id);
      if (generatedBioSelector == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new EntryBioDescriptionViewBinding((ConstraintLayout) rootView, generatedBio,
          generatedBioContainer, generatedBioSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException here rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
