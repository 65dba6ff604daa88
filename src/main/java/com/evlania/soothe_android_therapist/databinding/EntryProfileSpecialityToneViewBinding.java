/*
 * Binds a speciality tone entry, a text view paired with an AppCompatCheckBox, to typed fields.
 * Callers either inflate the entry's layout through inflate or pass an existing tree to bind; both
 * routes end in bind. bind checks the label first and the checkbox second, and throws with the
 * missing ID if either is absent. The result is an immutable holder whose root is a
 * ConstraintLayout.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryProfileSpecialityToneViewBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to this type, so any other root type fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileSpecialityTone;

  /**
   * Must be an AppCompatCheckBox in the layout, not just any view with this ID.
   */
  @NonNull
  public final AppCompatCheckBox profileSpecialityToneCheckbox;

  private EntryProfileSpecialityToneViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileSpecialityTone,
      @NonNull AppCompatCheckBox profileSpecialityToneCheckbox) {
    this.rootView = rootView;
    this.profileSpecialityTone = profileSpecialityTone;
    this.profileSpecialityToneCheckbox = profileSpecialityToneCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryProfileSpecialityToneViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root carries no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryProfileSpecialityToneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; only the explicit addView below attaches it.
    View root = inflater.inflate(R.layout.entry_profile_speciality_tone_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryProfileSpecialityToneViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.profile_speciality_tone;
      TextView profileSpecialityTone = ViewBindings.findChildViewById(rootView, id);
      if (profileSpecialityTone == null) {
        break missingId;
      }

      // Reached only after the label was found. If the checkbox is missing, its ID goes into the
      // message.
      id = R.id.profile_speciality_tone_checkbox;
      AppCompatCheckBox profileSpecialityToneCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (profileSpecialityToneCheckbox == null) {
        break missingId;
      }

      return new EntryProfileSpecialityToneViewBinding((ConstraintLayout) rootView,
          profileSpecialityTone, profileSpecialityToneCheckbox);
    }
    // The failing ID is resolved to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
