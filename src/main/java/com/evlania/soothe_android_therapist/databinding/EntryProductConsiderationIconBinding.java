/*
 * Binds one entry_product_consideration_icon layout and holds a CardView container and an
 * ImageView found inside the ConstraintLayout root. inflate builds the tree, optionally attaches
 * it to a parent, and then calls bind. bind looks up the two children in order and throws a
 * NullPointerException with the resource name of the first one that is missing.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryProductConsiderationIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView productConsiderationContainer;

  @NonNull
  public final ImageView productConsiderationIcon;

  private EntryProductConsiderationIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView productConsiderationContainer,
      @NonNull ImageView productConsiderationIcon) {
    this.rootView = rootView;
    this.productConsiderationContainer = productConsiderationContainer;
    this.productConsiderationIcon = productConsiderationIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryProductConsiderationIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is not in any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryProductConsiderationIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment. When attachToParent is true, the addView
    // below does the attaching, and parent must not be null.
    View root = inflater.inflate(R.layout.entry_product_consideration_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryProductConsiderationIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break means a lookup returned null, and id holds the id of that
    // lookup.
    missingId: {
      id = R.id.product_consideration_container;
      CardView productConsiderationContainer = ViewBindings.findChildViewById(rootView, id);
      if (productConsiderationContainer == null) {
        break missingId;
      }

      id = R.id.product_consideration_icon;
      ImageView productConsiderationIcon = ViewBindings.findChildViewById(rootView, id);
      if (productConsiderationIcon == null) {
        break missingId;
      }

      // Both children were found. The cast requires the root to be a ConstraintLayout, or it
      // throws ClassCastException.
      return new EntryProductConsiderationIconBinding((ConstraintLayout) rootView,
          productConsiderationContainer, productConsiderationIcon);
    }
    // Example: if product_consideration_container is found but product_consideration_icon is not,
    // id is the icon's id, and its full resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
