/*
 * Binds a service category entry: a chevron image view, two text views for details and name, and a
 * container that is the root itself. inflate creates the tree and passes it to bind, which checks
 * each child in turn and throws naming the first missing ID. Unlike the other children, the
 * container is not searched for; bind takes it by casting the root. As a result, rootView and
 * serviceCategoryContainer always refer to the same object.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryServiceCategoriesItemBinding implements ViewBinding {
  /**
   * Same object as serviceCategoryContainer, since both come from the same cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView serviceCategoryChevron;

  /**
   * Public handle on the root, for callers that need to style or listen on the whole entry through
   * a field.
   */
  @NonNull
  public final ConstraintLayout serviceCategoryContainer;

  @NonNull
  public final TextView serviceCategoryDetails;

  @NonNull
  public final TextView serviceCategoryName;

  private EntryServiceCategoriesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView serviceCategoryChevron,
      @NonNull ConstraintLayout serviceCategoryContainer,
      @NonNull TextView serviceCategoryDetails, @NonNull TextView serviceCategoryName) {
    this.rootView = rootView;
    this.serviceCategoryChevron = serviceCategoryChevron;
    this.serviceCategoryContainer = serviceCategoryContainer;
    this.serviceCategoryDetails = serviceCategoryDetails;
    this.serviceCategoryName = serviceCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryServiceCategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryServiceCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment is done only by the explicit addView below.
    View root = inflater.inflate(R.layout.entry_service_categories_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryServiceCategoriesItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.service_category_chevron;
      ImageView serviceCategoryChevron = ViewBindings.findChildViewById(rootView, id);
      if (serviceCategoryChevron == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is needed and this step cannot break. A
      // root that is not a ConstraintLayout throws a ClassCastException here, before the details
      // lookup runs.
      ConstraintLayout serviceCategoryContainer = (ConstraintLayout) rootView;

      // Reached only after the chevron was found. A missing details view is reported ahead of a
      // missing name view.
      id = R.id.service_category_details;
      TextView serviceCategoryDetails = ViewBindings.findChildViewById(rootView, id);
      if (serviceCategoryDetails == null) {
        break missingId;
      }

      id = R.id.service_category_name;
      TextView serviceCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (serviceCategoryName == null) {
        break missingId;
      }

      return new EntryServiceCategoriesItemBinding((ConstraintLayout) rootView,
          serviceCategoryChevron, serviceCategoryContainer, serviceCategoryDetails,
          serviceCategoryName);
    }
    // id holds the last ID tried. If only the name view is missing, it is service_category_name,
    // shown in full resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
