/*
 * Binds the tax-forms screen layout, giving typed final references to a RecyclerView and two text
 * views. inflate builds the tree and passes it to bind. bind finds the three children in order and
 * builds the object only if every one exists; otherwise it throws with the missing id's resource
 * name.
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

/**
 * ViewBinding implementation for the R.layout.fragment_tax_forms layout.
 */
public final class FragmentTaxFormsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view is handed over exactly as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerviewTaxformsList;

  /**
   * Required like every field here: a layout variant without this id makes bind throw rather than
   * leaving the field null.
   */
  @NonNull
  public final TextView textviewNoFormsAvailable;

  @NonNull
  public final TextView textviewTaxformsDescription;

  private FragmentTaxFormsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewTaxformsList,
      @NonNull TextView textviewNoFormsAvailable, @NonNull TextView textviewTaxformsDescription) {
    this.rootView = rootView;
    this.recyclerviewTaxformsList = recyclerviewTaxformsList;
    this.textviewNoFormsAvailable = textviewNoFormsAvailable;
    this.textviewTaxformsDescription = textviewTaxformsDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxFormsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only on request, so the returned binding
    // wraps the layout's own root, never parent.
    View root = inflater.inflate(R.layout.fragment_tax_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxFormsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.recyclerview_taxforms_list;
      RecyclerView recyclerviewTaxformsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTaxformsList == null) {
        break missingId;
      }

      id = R.id.textview_no_forms_available;
      TextView textviewNoFormsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoFormsAvailable == null) {
        break missingId;
      }

      id = R.id.textview_taxforms_description;
      TextView textviewTaxformsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewTaxformsDescription == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; rootView must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new FragmentTaxFormsBinding((ConstraintLayout) rootView, recyclerviewTaxformsList,
          textviewNoFormsAvailable, textviewTaxformsDescription);
    }
    // Example: if only the description text is missing, the first two lookups pass, id ends as the
    // description id, and the message names id/textview_taxforms_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
