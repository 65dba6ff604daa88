/*
 * Binds the single_item_toggle_button_entry layout and exposes its description TextView and its
 * ToggleButton, so callers can set the text and read or change the toggle state. inflate builds
 * the tree and passes it to bind. bind requires both ids under a ConstraintLayout root and throws,
 * naming the first one missing.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class SingleItemToggleButtonEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewEntryDescription;

  @NonNull
  public final ToggleButton togglebuttonToggle;

  private SingleItemToggleButtonEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewEntryDescription, @NonNull ToggleButton togglebuttonToggle) {
    this.rootView = rootView;
    this.textviewEntryDescription = textviewEntryDescription;
    this.togglebuttonToggle = togglebuttonToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemToggleButtonEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemToggleButtonEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects. A non-null
    // parent still supplies layout params; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.single_item_toggle_button_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemToggleButtonEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description is checked before the toggle, so if both are absent the exception names
      // textview_entry_description.
      id = R.id.textview_entry_description;
      TextView textviewEntryDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewEntryDescription == null) {
        break missingId;
      }

      id = R.id.togglebutton_toggle;
      ToggleButton togglebuttonToggle = ViewBindings.findChildViewById(rootView, id);
      if (togglebuttonToggle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SingleItemToggleButtonEntryBinding((ConstraintLayout) rootView,
          textviewEntryDescription, togglebuttonToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
