/*
 * Inflates and binds the entry_dynamic_vertical_simple_container layout: a ConstraintLayout root
 * with a RecyclerView list and a title TextView. inflate builds the tree and defers to bind, which
 * finds both views or throws naming the first one that is absent. The holder keeps references
 * only; data and adapters are supplied by the caller through the public fields.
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

public final class EntryDynamicVerticalSimpleContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dynamicVerticalSimpleList;

  @NonNull
  public final TextView dynamicVerticalSimpleTitle;

  private EntryDynamicVerticalSimpleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dynamicVerticalSimpleList,
      @NonNull TextView dynamicVerticalSimpleTitle) {
    this.rootView = rootView;
    this.dynamicVerticalSimpleList = dynamicVerticalSimpleList;
    this.dynamicVerticalSimpleTitle = dynamicVerticalSimpleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryDynamicVerticalSimpleContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and its layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryDynamicVerticalSimpleContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment is done only by the explicit step below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.entry_dynamic_vertical_simple_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryDynamicVerticalSimpleContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up before the title, so if both are absent the message names
      // dynamic_vertical_simple_list.
      id = R.id.dynamic_vertical_simple_list;
      RecyclerView dynamicVerticalSimpleList = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVerticalSimpleList == null) {
        break missingId;
      }

      id = R.id.dynamic_vertical_simple_title;
      TextView dynamicVerticalSimpleTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVerticalSimpleTitle == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new EntryDynamicVerticalSimpleContainerBinding((ConstraintLayout) rootView,
          dynamicVerticalSimpleList, dynamicVerticalSimpleTitle);
    }
    // Converts the id of the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
