/*
 * Inflates and binds the entry_dynamic_no_products_container layout, a ConstraintLayout root
 * holding five required TextViews. inflate creates the tree and always finishes through bind. bind
 * looks each view up by id below the root and stops at the first one that is missing, turning its
 * id into a readable NullPointerException message. A returned holder therefore has every field
 * non-null. Callers set text or listeners through those public final fields and show getRoot().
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

public final class EntryDynamicNoProductsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dynamicNoProductDesc;

  @NonNull
  public final TextView dynamicNoProductTitle;

  @NonNull
  public final TextView dynamicNoProductsComplexAction;

  @NonNull
  public final TextView dynamicNoProductsComplexDesc;

  @NonNull
  public final TextView dynamicNoProductsComplexHeader;

  private EntryDynamicNoProductsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dynamicNoProductDesc, @NonNull TextView dynamicNoProductTitle,
      @NonNull TextView dynamicNoProductsComplexAction,
      @NonNull TextView dynamicNoProductsComplexDesc,
      @NonNull TextView dynamicNoProductsComplexHeader) {
    this.rootView = rootView;
    this.dynamicNoProductDesc = dynamicNoProductDesc;
    this.dynamicNoProductTitle = dynamicNoProductTitle;
    this.dynamicNoProductsComplexAction = dynamicNoProductsComplexAction;
    this.dynamicNoProductsComplexDesc = dynamicNoProductsComplexDesc;
    this.dynamicNoProductsComplexHeader = dynamicNoProductsComplexHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryDynamicNoProductsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryDynamicNoProductsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params; the explicit
    // addView runs only when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.entry_dynamic_no_products_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryDynamicNoProductsContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: desc, title, complex action, complex desc, complex header.
      // If both title and complex header are missing, only title is reported, because the break
      // happens at the first failure.
      id = R.id.dynamic_no_product_desc;
      TextView dynamicNoProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (dynamicNoProductDesc == null) {
        break missingId;
      }

      id = R.id.dynamic_no_product_title;
      TextView dynamicNoProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicNoProductTitle == null) {
        break missingId;
      }

      id = R.id.dynamic_no_products_complex_action;
      TextView dynamicNoProductsComplexAction = ViewBindings.findChildViewById(rootView, id);
      if (dynamicNoProductsComplexAction == null) {
        break missingId;
      }

      id = R.id.dynamic_no_products_complex_desc;
      TextView dynamicNoProductsComplexDesc = ViewBindings.findChildViewById(rootView, id);
      if (dynamicNoProductsComplexDesc == null) {
        break missingId;
      }

      id = R.id.dynamic_no_products_complex_header;
      TextView dynamicNoProductsComplexHeader = ViewBindings.findChildViewById(rootView, id);
      if (dynamicNoProductsComplexHeader == null) {
        break missingId;
      }

      // All five children are TextViews, so the arguments must follow the constructor's parameter
      // order; swapping two would still compile but bind the wrong views to the fields.
      return new EntryDynamicNoProductsContainerBinding((ConstraintLayout) rootView,
          dynamicNoProductDesc, dynamicNoProductTitle, dynamicNoProductsComplexAction,
          dynamicNoProductsComplexDesc, dynamicNoProductsComplexHeader);
    }
    // id still holds the value set just before the failed lookup, and it is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
