/*
 * Inflates and binds the entry_dynamic_vertical_card_container layout. The inflate overloads
 * produce the view tree and hand its root to bind. bind collects a description TextView, a card
 * RecyclerView and a title TextView from below that root. It returns them with the
 * ConstraintLayout root in one immutable holder, or throws naming the first view it could not
 * find. Callers attach an adapter to the list and set text through the public fields.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryDynamicVerticalCardContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dynamicVerticalCardDesc;

  @NonNull
  public final RecyclerView dynamicVerticalCardList;

  @NonNull
  public final TextView dynamicVerticalCardTitle;

  private EntryDynamicVerticalCardContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dynamicVerticalCardDesc, @NonNull RecyclerView dynamicVerticalCardList,
      @NonNull TextView dynamicVerticalCardTitle) {
    this.rootView = rootView;
    this.dynamicVerticalCardDesc = dynamicVerticalCardDesc;
    this.dynamicVerticalCardList = dynamicVerticalCardList;
    this.dynamicVerticalCardTitle = dynamicVerticalCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryDynamicVerticalCardContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached, and no parent-based layout params on the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryDynamicVerticalCardContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it; attachment is
    // left to the explicit step below, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.entry_dynamic_vertical_card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryDynamicVerticalCardContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a break leaves the block, id names the view
      // that was missing. For example, an absent list gives R.id.dynamic_vertical_card_list in the
      // message, and title is not searched.
      id = R.id.dynamic_vertical_card_desc;
      TextView dynamicVerticalCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVerticalCardDesc == null) {
        break missingId;
      }

      id = R.id.dynamic_vertical_card_list;
      RecyclerView dynamicVerticalCardList = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVerticalCardList == null) {
        break missingId;
      }

      id = R.id.dynamic_vertical_card_title;
      TextView dynamicVerticalCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVerticalCardTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new EntryDynamicVerticalCardContainerBinding((ConstraintLayout) rootView,
          dynamicVerticalCardDesc, dynamicVerticalCardList, dynamicVerticalCardTitle);
    }
    // Resolves the int id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
