/*
 * Inflates and binds the entry_dynamic_horizontal_card_container layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds a description TextView, a card
 * RecyclerView and a title TextView below that root, then wraps them with the root in one
 * immutable holder. Callers read the public final fields directly and put getRoot() into their
 * hierarchy. Every lookup must succeed, or bind throws before any holder is created.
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

public final class EntryDynamicHorizontalCardContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dynamicHorizontalCardDesc;

  @NonNull
  public final RecyclerView dynamicHorizontalCardList;

  @NonNull
  public final TextView dynamicHorizontalCardTitle;

  private EntryDynamicHorizontalCardContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dynamicHorizontalCardDesc, @NonNull RecyclerView dynamicHorizontalCardList,
      @NonNull TextView dynamicHorizontalCardTitle) {
    this.rootView = rootView;
    this.dynamicHorizontalCardDesc = dynamicHorizontalCardDesc;
    this.dynamicHorizontalCardList = dynamicHorizontalCardList;
    this.dynamicHorizontalCardTitle = dynamicHorizontalCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryDynamicHorizontalCardContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets no container to build layout params from, and the root
    // stays detached; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryDynamicHorizontalCardContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater size the root for that
    // parent type; attaching is then done explicitly below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.entry_dynamic_horizontal_card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryDynamicHorizontalCardContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view. For
    // example, if desc is found but list is not, id ends as R.id.dynamic_horizontal_card_list and
    // the title is never searched.
    missingId: {
      id = R.id.dynamic_horizontal_card_desc;
      TextView dynamicHorizontalCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHorizontalCardDesc == null) {
        break missingId;
      }

      id = R.id.dynamic_horizontal_card_list;
      RecyclerView dynamicHorizontalCardList = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHorizontalCardList == null) {
        break missingId;
      }

      id = R.id.dynamic_horizontal_card_title;
      TextView dynamicHorizontalCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHorizontalCardTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all three children exist.
      return new EntryDynamicHorizontalCardContainerBinding((ConstraintLayout) rootView,
          dynamicHorizontalCardDesc, dynamicHorizontalCardList, dynamicHorizontalCardTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message says
    // which view is missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
