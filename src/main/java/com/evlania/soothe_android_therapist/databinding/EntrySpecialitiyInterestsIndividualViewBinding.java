/*
 * Binds the views of a single speciality-interest entry: a LinearLayout container, a name text and
 * a selected-state icon, all inside a ConstraintLayout root. Callers inflate through either
 * overload or bind an existing view. Bind confirms every child exists before the private
 * constructor stores them.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntrySpecialitiyInterestsIndividualViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout found by id, distinct in type from the ConstraintLayout root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout specialityInterestContainer;

  @NonNull
  public final TextView specialityInterestName;

  @NonNull
  public final ImageView specialityInterestSelectedIcon;

  private EntrySpecialitiyInterestsIndividualViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout specialityInterestContainer,
      @NonNull TextView specialityInterestName,
      @NonNull ImageView specialityInterestSelectedIcon) {
    this.rootView = rootView;
    this.specialityInterestContainer = specialityInterestContainer;
    this.specialityInterestName = specialityInterestName;
    this.specialityInterestSelectedIcon = specialityInterestSelectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrySpecialitiyInterestsIndividualViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrySpecialitiyInterestsIndividualViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields this item's root with parent-based
    // layout params. addView below then attaches it, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.entry_specialitiy_interests_individual_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrySpecialitiyInterestsIndividualViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup. If, say, the name is found but the icon is not, the
    // block is left with id holding the icon's id.
    missingId: {
      id = R.id.speciality_interest_container;
      LinearLayout specialityInterestContainer = ViewBindings.findChildViewById(rootView, id);
      if (specialityInterestContainer == null) {
        break missingId;
      }

      id = R.id.speciality_interest_name;
      TextView specialityInterestName = ViewBindings.findChildViewById(rootView, id);
      if (specialityInterestName == null) {
        break missingId;
      }

      id = R.id.speciality_interest_selected_icon;
      ImageView specialityInterestSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (specialityInterestSelectedIcon == null) {
        break missingId;
      }

      return new EntrySpecialitiyInterestsIndividualViewBinding((ConstraintLayout) rootView,
          specialityInterestContainer, specialityInterestName, specialityInterestSelectedIcon);
    }
    // Only reached by break; the int id becomes a package:type/name string so the
    // NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
