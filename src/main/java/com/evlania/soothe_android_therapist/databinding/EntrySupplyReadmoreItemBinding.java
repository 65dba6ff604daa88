/*
 * Binds a read-more entry layout whose ConstraintLayout root holds one text view. inflate builds
 * the layout and passes its root to bind, which fails if that text view is absent and otherwise
 * returns the binding.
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

public final class EntrySupplyReadmoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id beneath the root, so it is looked up separately from the view getRoot returns.
   */
  @NonNull
  public final TextView supplyReadmoreEntry;

  private EntrySupplyReadmoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView supplyReadmoreEntry) {
    this.rootView = rootView;
    this.supplyReadmoreEntry = supplyReadmoreEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrySupplyReadmoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrySupplyReadmoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the entry root detached from parent because attachToRoot is false. The following
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.entry_supply_readmore_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrySupplyReadmoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.supply_readmore_entry;
      TextView supplyReadmoreEntry = ViewBindings.findChildViewById(rootView, id);
      if (supplyReadmoreEntry == null) {
        break missingId;
      }

      return new EntrySupplyReadmoreItemBinding((ConstraintLayout) rootView, supplyReadmoreEntry);
    }
    // Only the single text view can be missing, so the message always names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
