/*
 * Gives typed access to a supply toggle layout: an image, a name text and a ToggleButton inside a
 * ConstraintLayout root. Callers get a binding from inflate or from bind on an existing view. Bind
 * resolves all three children before the private constructor runs, so the fields are never null.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntrySupplyToggleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView supplyEntryImage;

  @NonNull
  public final TextView supplyEntryName;

  /**
   * Only the reference is bound; its checked state and listeners are left as the layout and caller
   * set them.
   */
  @NonNull
  public final ToggleButton supplyEntryTogglebtn;

  private EntrySupplyToggleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView supplyEntryImage, @NonNull TextView supplyEntryName,
      @NonNull ToggleButton supplyEntryTogglebtn) {
    this.rootView = rootView;
    this.supplyEntryImage = supplyEntryImage;
    this.supplyEntryName = supplyEntryName;
    this.supplyEntryTogglebtn = supplyEntryTogglebtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrySupplyToggleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrySupplyToggleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, attachToRoot stays false, and attachment happens by
    // addView below. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.entry_supply_toggle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrySupplyToggleViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched. A null result leaves the block with id on that view and
    // skips any later lookups.
    missingId: {
      id = R.id.supply_entry_image;
      ImageView supplyEntryImage = ViewBindings.findChildViewById(rootView, id);
      if (supplyEntryImage == null) {
        break missingId;
      }

      id = R.id.supply_entry_name;
      TextView supplyEntryName = ViewBindings.findChildViewById(rootView, id);
      if (supplyEntryName == null) {
        break missingId;
      }

      id = R.id.supply_entry_togglebtn;
      ToggleButton supplyEntryTogglebtn = ViewBindings.findChildViewById(rootView, id);
      if (supplyEntryTogglebtn == null) {
        break missingId;
      }

      return new EntrySupplyToggleViewBinding((ConstraintLayout) rootView, supplyEntryImage,
          supplyEntryName, supplyEntryTogglebtn);
    }
    // Turns the id into its resource name so the NullPointerException identifies which of the
    // three views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
