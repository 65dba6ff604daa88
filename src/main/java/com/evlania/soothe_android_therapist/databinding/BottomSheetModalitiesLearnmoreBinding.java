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
public final class BottomSheetModalitiesLearnmoreBinding implements ViewBinding {

  /**
   * The root is cast to ConstraintLayout in bind, so the layout's top-level element must remain
   * one.
   */
  private final ConstraintLayout rootView;

  /**
   * This binding and BottomSheetSuppliesListBinding share the id R.id.enable_supplies_dividerline;
   * each binding searches only its own inflated tree, so the two never mix.
   */
  public final View enableSuppliesDividerline;

  public final TextView modalitiesLearnmoreBody;

  public final TextView modalitiesLearnmoreEnable;

  public final RecyclerView modalitiesLearnmoreList;

  public final TextView modalitiesLearnmoreTitle;

  private BottomSheetModalitiesLearnmoreBinding(ConstraintLayout rootView,
      View enableSuppliesDividerline, TextView modalitiesLearnmoreBody,
      TextView modalitiesLearnmoreEnable, RecyclerView modalitiesLearnmoreList,
      TextView modalitiesLearnmoreTitle) {
    this.rootView = rootView;
    this.enableSuppliesDividerline = enableSuppliesDividerline;
    this.modalitiesLearnmoreBody = modalitiesLearnmoreBody;
    this.modalitiesLearnmoreEnable = modalitiesLearnmoreEnable;
    this.modalitiesLearnmoreList = modalitiesLearnmoreList;
    this.modalitiesLearnmoreTitle = modalitiesLearnmoreTitle;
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
  public static BottomSheetModalitiesLearnmoreBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes yield no LayoutParams; callers that need them
    // must pass a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   * @param parent The view the inflated hierarchy is attached to when attachToParent is true.
   * @param attachToParent Whether to attach the inflated hierarchy to the parent.
   */
  public static BottomSheetModalitiesLearnmoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding returns the inflated root for bind, while the
    // LayoutParams still match the parent's type.
    final View root = inflater.inflate(R.layout.bottom_sheet_modalities_learnmore, parent, false);
    // parent may be null only when attachToParent is false.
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
  public static BottomSheetModalitiesLearnmoreBinding bind(View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Lookups follow field order, so when several views are missing only the first,
    // enable_supplies_dividerline, is reported.
    missingId: {
      id = R.id.enable_supplies_dividerline;
      View enableSuppliesDividerline = ViewBindings.findChildViewById(rootView, id);
      if (enableSuppliesDividerline == null) {
        break missingId;
      }

      id = R.id.modalities_learnmore_body;
      TextView modalitiesLearnmoreBody = ViewBindings.findChildViewById(rootView, id);
      if (modalitiesLearnmoreBody == null) {
        break missingId;
      }

      id = R.id.modalities_learnmore_enable;
      TextView modalitiesLearnmoreEnable = ViewBindings.findChildViewById(rootView, id);
      if (modalitiesLearnmoreEnable == null) {
        break missingId;
      }

      id = R.id.modalities_learnmore_list;
      RecyclerView modalitiesLearnmoreList = ViewBindings.findChildViewById(rootView, id);
      if (modalitiesLearnmoreList == null) {
        break missingId;
      }

      id = R.id.modalities_learnmore_title;
      TextView modalitiesLearnmoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalitiesLearnmoreTitle == null) {
        break missingId;
      }

      return new BottomSheetModalitiesLearnmoreBinding((ConstraintLayout) rootView,
          enableSuppliesDividerline, modalitiesLearnmoreBody, modalitiesLearnmoreEnable,
          modalitiesLearnmoreList, modalitiesLearnmoreTitle);
    }
    // Reached only via a break, so id belongs to the missing view; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
