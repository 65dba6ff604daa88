/*
 * Binds a specialty row with a dot and a specialty label, both text views, to typed fields over a
 * ConstraintLayout root. inflate builds the tree from its layout and hands it to bind.
 * Construction succeeds only when both children are found beneath the root, so code that holds an
 * instance can use either field without a null check.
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

public final class EntryProfileEnhancementspecialtiesBinding implements ViewBinding {
  /**
   * getRoot returns this view. Callers add it to a container themselves when they inflate without
   * attaching.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewEnhancementspecialtiesDot;

  @NonNull
  public final TextView textviewEnhancementspecialtiesSpecialty;

  private EntryProfileEnhancementspecialtiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewEnhancementspecialtiesDot,
      @NonNull TextView textviewEnhancementspecialtiesSpecialty) {
    this.rootView = rootView;
    this.textviewEnhancementspecialtiesDot = textviewEnhancementspecialtiesDot;
    this.textviewEnhancementspecialtiesSpecialty = textviewEnhancementspecialtiesSpecialty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryProfileEnhancementspecialtiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryProfileEnhancementspecialtiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_profile_enhancementspecialties, parent, false);
    // Attaching happens here, after inflation and before binding, so bind sees the same tree
    // either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryProfileEnhancementspecialtiesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when both views are absent: the dot's ID is
      // named first.
      id = R.id.textview_enhancementspecialties_dot;
      TextView textviewEnhancementspecialtiesDot = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnhancementspecialtiesDot == null) {
        break missingId;
      }

      id = R.id.textview_enhancementspecialties_specialty;
      TextView textviewEnhancementspecialtiesSpecialty = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnhancementspecialtiesSpecialty == null) {
        break missingId;
      }

      // The cast throws if the given root is not a ConstraintLayout, even when both children were
      // found.
      return new EntryProfileEnhancementspecialtiesBinding((ConstraintLayout) rootView,
          textviewEnhancementspecialtiesDot, textviewEnhancementspecialtiesSpecialty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
