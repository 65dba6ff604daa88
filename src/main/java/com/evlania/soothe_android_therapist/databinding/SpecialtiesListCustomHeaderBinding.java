/*
 * Binds the specialties_list_custom_header layout: a LinearLayout root holding a TextView with id
 * section and a view with id sectionHeader. inflate routes through bind, which throws a
 * NullPointerException naming the first absent id.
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

public final class SpecialtiesListCustomHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView section;

  /**
   * Typed as plain View, so this lookup cannot fail on type; a caller that needs a specific
   * subclass must cast it itself.
   */
  @NonNull
  public final View sectionHeader;

  private SpecialtiesListCustomHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView section, @NonNull View sectionHeader) {
    this.rootView = rootView;
    this.section = section;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialtiesListCustomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialtiesListCustomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root is returned and only added to parent below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.specialties_list_custom_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialtiesListCustomHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      View sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SpecialtiesListCustomHeaderBinding((LinearLayout) rootView, section,
          sectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
