/*
 * Inflates and binds the entry_location_bundle_list_item layout. Its ConstraintLayout root holds a
 * checkbox, a divider, a name TextView and a seemap TextView. inflate creates the tree and passes
 * it to bind. bind looks up the four children in that order and returns them with the root in one
 * immutable holder, or throws naming the first one absent. Callers reach each child through the
 * public final fields.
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

public final class EntryLocationBundleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox icbundleCheckbox;

  /**
   * Declared as a plain View, so whatever view class carries icbundle_dividerline in the layout is
   * accepted.
   */
  @NonNull
  public final View icbundleDividerline;

  @NonNull
  public final TextView icbundleName;

  @NonNull
  public final TextView icbundleSeemap;

  private EntryLocationBundleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox icbundleCheckbox, @NonNull View icbundleDividerline,
      @NonNull TextView icbundleName, @NonNull TextView icbundleSeemap) {
    this.rootView = rootView;
    this.icbundleCheckbox = icbundleCheckbox;
    this.icbundleDividerline = icbundleDividerline;
    this.icbundleName = icbundleName;
    this.icbundleSeemap = icbundleSeemap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryLocationBundleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it stays detached and has no parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryLocationBundleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params because attachToRoot is false; the explicit addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.entry_location_bundle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryLocationBundleListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so the throw names the first absent child. For example, with
      // the checkbox and divider present but name absent, the message names icbundle_name and
      // seemap is never searched.
      id = R.id.icbundle_checkbox;
      AppCompatCheckBox icbundleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (icbundleCheckbox == null) {
        break missingId;
      }

      id = R.id.icbundle_dividerline;
      View icbundleDividerline = ViewBindings.findChildViewById(rootView, id);
      if (icbundleDividerline == null) {
        break missingId;
      }

      id = R.id.icbundle_name;
      TextView icbundleName = ViewBindings.findChildViewById(rootView, id);
      if (icbundleName == null) {
        break missingId;
      }

      id = R.id.icbundle_seemap;
      TextView icbundleSeemap = ViewBindings.findChildViewById(rootView, id);
      if (icbundleSeemap == null) {
        break missingId;
      }

      // The two TextViews are the same type, so name must come before seemap to match the
      // constructor. The root must also be a ConstraintLayout or the cast throws.
      return new EntryLocationBundleListItemBinding((ConstraintLayout) rootView, icbundleCheckbox,
          icbundleDividerline, icbundleName, icbundleSeemap);
    }
    // Resolves the remaining id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
