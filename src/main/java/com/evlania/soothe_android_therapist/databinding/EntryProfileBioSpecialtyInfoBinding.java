/*
 * Binds one entry_profile_bio_specialty_info layout and holds six child views: labels, an EditText
 * place selector, a nested ConstraintLayout year container and a TextView year selector. inflate
 * builds the tree and optionally attaches it, then calls bind. bind looks up the children in
 * declaration order. The first one missing stops the search and raises a NullPointerException with
 * its resource name, so a returned binding always has all six views.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryProfileBioSpecialtyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileBioSpecialtyLabel;

  @NonNull
  public final TextView profileBioSpecialtyPlaceLabel;

  @NonNull
  public final EditText profileBioSpecialtyPlaceSelector;

  /**
   * This is a ConstraintLayout nested inside the root, separate from rootView. Both must be
   * ConstraintLayouts, but they are checked in different ways: the root by an explicit cast, this
   * one by its typed lookup.
   */
  @NonNull
  public final ConstraintLayout profileBioSpecialtyYearContainer;

  @NonNull
  public final TextView profileBioSpecialtyYearLabel;

  /**
   * Typed as TextView, not EditText, unlike the place selector. Any TextView or subclass with this
   * id fits.
   */
  @NonNull
  public final TextView profileBioSpecialtyYearSelector;

  private EntryProfileBioSpecialtyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileBioSpecialtyLabel,
      @NonNull TextView profileBioSpecialtyPlaceLabel,
      @NonNull EditText profileBioSpecialtyPlaceSelector,
      @NonNull ConstraintLayout profileBioSpecialtyYearContainer,
      @NonNull TextView profileBioSpecialtyYearLabel,
      @NonNull TextView profileBioSpecialtyYearSelector) {
    this.rootView = rootView;
    this.profileBioSpecialtyLabel = profileBioSpecialtyLabel;
    this.profileBioSpecialtyPlaceLabel = profileBioSpecialtyPlaceLabel;
    this.profileBioSpecialtyPlaceSelector = profileBioSpecialtyPlaceSelector;
    this.profileBioSpecialtyYearContainer = profileBioSpecialtyYearContainer;
    this.profileBioSpecialtyYearLabel = profileBioSpecialtyYearLabel;
    this.profileBioSpecialtyYearSelector = profileBioSpecialtyYearSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryProfileBioSpecialtyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryProfileBioSpecialtyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never passed to the inflater. addView below attaches only when attachToParent
    // is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.entry_profile_bio_specialty_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryProfileBioSpecialtyInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id on the failed
    // lookup. Later ids are skipped.
    missingId: {
      id = R.id.profile_bio_specialty_label;
      TextView profileBioSpecialtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileBioSpecialtyLabel == null) {
        break missingId;
      }

      id = R.id.profile_bio_specialty_place_label;
      TextView profileBioSpecialtyPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileBioSpecialtyPlaceLabel == null) {
        break missingId;
      }

      id = R.id.profile_bio_specialty_place_selector;
      // The place selector must be an EditText or a subclass. A plain TextView with this id would
      // throw ClassCastException at this assignment, not the missing-id exception.
      EditText profileBioSpecialtyPlaceSelector = ViewBindings.findChildViewById(rootView, id);
      if (profileBioSpecialtyPlaceSelector == null) {
        break missingId;
      }

      id = R.id.profile_bio_specialty_year_container;
      // The found view must itself be a ConstraintLayout for this typed assignment to succeed.
      ConstraintLayout profileBioSpecialtyYearContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileBioSpecialtyYearContainer == null) {
        break missingId;
      }

      id = R.id.profile_bio_specialty_year_label;
      TextView profileBioSpecialtyYearLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileBioSpecialtyYearLabel == null) {
        break missingId;
      }

      id = R.id.profile_bio_specialty_year_selector;
      TextView profileBioSpecialtyYearSelector = ViewBindings.findChildViewById(rootView, id);
      if (profileBioSpecialtyYearSelector == null) {
        break missingId;
      }

      // The cast applies only to the root passed in. The nested year container was already
      // type-checked by its own lookup.
      return new EntryProfileBioSpecialtyInfoBinding((ConstraintLayout) rootView,
          profileBioSpecialtyLabel, profileBioSpecialtyPlaceLabel, profileBioSpecialtyPlaceSelector,
          profileBioSpecialtyYearContainer, profileBioSpecialtyYearLabel,
          profileBioSpecialtyYearSelector);
    }
    // Example: if the first three views resolve but profile_bio_specialty_year_container does not,
    // id holds that container's id, and the year label and year selector are never looked up. The
    // message then names the container's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
