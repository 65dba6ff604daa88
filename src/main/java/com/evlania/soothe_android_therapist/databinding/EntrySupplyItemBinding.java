/*
 * Holds references to the views of one supply entry layout: a LinearLayout container, an entry
 * text, a separator text and a warning icon under a ConstraintLayout root. Both inflate overloads
 * create the layout and delegate to bind. Bind finds each child by id and builds the binding only
 * when none is missing.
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

public final class EntrySupplyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout supplyContainer;

  @NonNull
  public final TextView supplyEntry;

  @NonNull
  public final TextView supplyEntrySeparator;

  @NonNull
  public final ImageView supplyWarningIcon;

  private EntrySupplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout supplyContainer, @NonNull TextView supplyEntry,
      @NonNull TextView supplyEntrySeparator, @NonNull ImageView supplyWarningIcon) {
    this.rootView = rootView;
    this.supplyContainer = supplyContainer;
    this.supplyEntry = supplyEntry;
    this.supplyEntrySeparator = supplyEntrySeparator;
    this.supplyWarningIcon = supplyWarningIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrySupplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root stays detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrySupplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this entry's root. addView then attaches it,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.entry_supply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrySupplyItemBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in order, each preceded by setting id. For example, if the container and
    // entry are found but the separator is not, id holds the separator's id when the block exits,
    // and the warning icon is never searched.
    missingId: {
      id = R.id.supply_container;
      LinearLayout supplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (supplyContainer == null) {
        break missingId;
      }

      id = R.id.supply_entry;
      TextView supplyEntry = ViewBindings.findChildViewById(rootView, id);
      if (supplyEntry == null) {
        break missingId;
      }

      id = R.id.supply_entry_separator;
      TextView supplyEntrySeparator = ViewBindings.findChildViewById(rootView, id);
      if (supplyEntrySeparator == null) {
        break missingId;
      }

      id = R.id.supply_warning_icon;
      ImageView supplyWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (supplyWarningIcon == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after all four children exist, so a wrong root type fails
      // here with ClassCastException.
      return new EntrySupplyItemBinding((ConstraintLayout) rootView, supplyContainer, supplyEntry,
          supplyEntrySeparator, supplyWarningIcon);
    }
    // Reached only by break; the resource name of the last id tried goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
