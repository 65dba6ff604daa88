/*
 * Gives typed access to the entry_bundleicon layout: a CardView under
 * cardview_bundleicon_iconbutton and an ImageView under imageview_bundleicon_icon, held beside the
 * ConstraintLayout root. The inflate overloads create the view tree and hand it to bind, which
 * resolves both children before constructing the holder, so a returned binding never has a null
 * field.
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

public final class EntryBundleiconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewBundleiconIconbutton;

  @NonNull
  public final ImageView imageviewBundleiconIcon;

  private EntryBundleiconBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewBundleiconIconbutton, @NonNull ImageView imageviewBundleiconIcon) {
    this.rootView = rootView;
    this.cardviewBundleiconIconbutton = cardviewBundleiconIconbutton;
    this.imageviewBundleiconIcon = imageviewBundleiconIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryBundleiconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryBundleiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the inflater returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.entry_bundleicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryBundleiconBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.cardview_bundleicon_iconbutton;
      // The target type comes from the assignment, so if the layout declares some other view type
      // under this id the assignment throws ClassCastException rather than yielding null.
      CardView cardviewBundleiconIconbutton = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBundleiconIconbutton == null) {
        break missingId;
      }

      // Reached only after the card was found; if the card and the icon are both absent, the error
      // names cardview_bundleicon_iconbutton.
      id = R.id.imageview_bundleicon_icon;
      ImageView imageviewBundleiconIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBundleiconIcon == null) {
        break missingId;
      }

      return new EntryBundleiconBinding((ConstraintLayout) rootView, cardviewBundleiconIconbutton,
          imageviewBundleiconIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
