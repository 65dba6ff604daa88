package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Binding to access views in the Layout XML.
 */
public final class BottomSheetSuppliesListBinding implements ViewBinding {

  /**
   * bind casts the root to this type, so the layout's top-level element must stay a
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final TextView enableSuppliesContentTitle;

  public final TextView enableSuppliesCta;

  /**
   * The id is the same one BottomSheetModalitiesLearnmoreBinding uses; lookups are confined to
   * this binding's tree, so the two do not collide.
   */
  public final View enableSuppliesDividerline;

  public final RecyclerView enableSuppliesList;

  public final TextView enableSuppliesTitle;

  private BottomSheetSuppliesListBinding(ConstraintLayout rootView,
      TextView enableSuppliesContentTitle, TextView enableSuppliesCta,
      View enableSuppliesDividerline, RecyclerView enableSuppliesList,
      TextView enableSuppliesTitle) {
    this.rootView = rootView;
    this.enableSuppliesContentTitle = enableSuppliesContentTitle;
    this.enableSuppliesCta = enableSuppliesCta;
    this.enableSuppliesDividerline = enableSuppliesDividerline;
    this.enableSuppliesList = enableSuppliesList;
    this.enableSuppliesTitle = enableSuppliesTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   */
  public static BottomSheetSuppliesListBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   * @param parent The view the inflated hierarchy is attached to when attachToParent is true.
   * @param attachToParent Whether to attach the inflated hierarchy to the parent.
   */
  public static BottomSheetSuppliesListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the inflated root, not the parent, and still builds parent-typed
    // LayoutParams.
    final View root = inflater.inflate(R.layout.bottom_sheet_supplies_list, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an inflated view to its corresponding instance of this view binding.
   *
   * @param rootView The inflated view to bind views for.
   */
  public static BottomSheetSuppliesListBinding bind(View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // The first of the five views not found ends the block, and any missing after it are not
    // reported.
    missingId: {
      id = R.id.enable_supplies_content_title;
      TextView enableSuppliesContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (enableSuppliesContentTitle == null) {
        break missingId;
      }

      id = R.id.enable_supplies_cta;
      TextView enableSuppliesCta = ViewBindings.findChildViewById(rootView, id);
      if (enableSuppliesCta == null) {
        break missingId;
      }

      id = R.id.enable_supplies_dividerline;
      View enableSuppliesDividerline = ViewBindings.findChildViewById(rootView, id);
      if (enableSuppliesDividerline == null) {
        break missingId;
      }

      id = R.id.enable_supplies_list;
      RecyclerView enableSuppliesList = ViewBindings.findChildViewById(rootView, id);
      if (enableSuppliesList == null) {
        break missingId;
      }

      id = R.id.enable_supplies_title;
      TextView enableSuppliesTitle = ViewBindings.findChildViewById(rootView, id);
      if (enableSuppliesTitle == null) {
        break missingId;
      }

      return new BottomSheetSuppliesListBinding((ConstraintLayout) rootView,
          enableSuppliesContentTitle, enableSuppliesCta, enableSuppliesDividerline,
          enableSuppliesList, enableSuppliesTitle);
    }
    // getResourceName turns the missing id into its package:type/entry name, throwing
    // Resources.NotFoundException if it cannot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
