/*
 * Binds the ratings and reviews screen layout. inflate builds the tree from its layout resource
 * and passes the root to bind, which looks up nine required children in a fixed order and hands
 * them to the private constructor. Every child is required, so the empty-state views and the
 * header and list views must all exist in the layout together. A missing child makes bind throw a
 * NullPointerException naming the first missing id.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Exposes each child as a public final field, set once in the constructor and never changed
 * afterwards.
 */
public final class ProActivityRateReviewFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyRateReviewDesc;

  @NonNull
  public final ImageView emptyRateReviewIcon;

  @NonNull
  public final LinearLayout emptyRateReviewsContainer;

  @NonNull
  public final TextView emptyRateReviewsLabel;

  @NonNull
  public final TextView emptyRateReviewsRefreshbtn;

  @NonNull
  public final TextView proActivityRateReviewsDesc;

  @NonNull
  public final ConstraintLayout proActivityRateReviewsHeader;

  @NonNull
  public final TextView proActivityRateReviewsLabel;

  @NonNull
  public final RecyclerView proActivityRateReviewsList;

  /**
   * Private, so bind is the only way to build a binding, which means every field has already
   * passed its null check.
   */
  private ProActivityRateReviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyRateReviewDesc, @NonNull ImageView emptyRateReviewIcon,
      @NonNull LinearLayout emptyRateReviewsContainer, @NonNull TextView emptyRateReviewsLabel,
      @NonNull TextView emptyRateReviewsRefreshbtn, @NonNull TextView proActivityRateReviewsDesc,
      @NonNull ConstraintLayout proActivityRateReviewsHeader,
      @NonNull TextView proActivityRateReviewsLabel,
      @NonNull RecyclerView proActivityRateReviewsList) {
    this.rootView = rootView;
    this.emptyRateReviewDesc = emptyRateReviewDesc;
    this.emptyRateReviewIcon = emptyRateReviewIcon;
    this.emptyRateReviewsContainer = emptyRateReviewsContainer;
    this.emptyRateReviewsLabel = emptyRateReviewsLabel;
    this.emptyRateReviewsRefreshbtn = emptyRateReviewsRefreshbtn;
    this.proActivityRateReviewsDesc = proActivityRateReviewsDesc;
    this.proActivityRateReviewsHeader = proActivityRateReviewsHeader;
    this.proActivityRateReviewsLabel = proActivityRateReviewsLabel;
    this.proActivityRateReviewsList = proActivityRateReviewsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProActivityRateReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProActivityRateReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with a non-null parent it only uses it to build layout
    // params for the root.
    View root = inflater.inflate(R.layout.pro_activity_rate_review_fragment, parent, false);
    if (attachToParent) {
      // Adds the root before bind runs, so if a child is missing the exception is thrown after the
      // tree is already in parent; a null parent with attachToParent true fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProActivityRateReviewFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order and stop at the first null; the labelled break skips the remaining
    // lookups and the return, so id names the view that was not found.
    missingId: {
      id = R.id.empty_rate_review_desc;
      TextView emptyRateReviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyRateReviewDesc == null) {
        break missingId;
      }

      id = R.id.empty_rate_review_icon;
      ImageView emptyRateReviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyRateReviewIcon == null) {
        break missingId;
      }

      id = R.id.empty_rate_reviews_container;
      LinearLayout emptyRateReviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyRateReviewsContainer == null) {
        break missingId;
      }

      id = R.id.empty_rate_reviews_label;
      TextView emptyRateReviewsLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyRateReviewsLabel == null) {
        break missingId;
      }

      id = R.id.empty_rate_reviews_refreshbtn;
      TextView emptyRateReviewsRefreshbtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyRateReviewsRefreshbtn == null) {
        break missingId;
      }

      id = R.id.pro_activity_rate_reviews_desc;
      TextView proActivityRateReviewsDesc = ViewBindings.findChildViewById(rootView, id);
      if (proActivityRateReviewsDesc == null) {
        break missingId;
      }

      id = R.id.pro_activity_rate_reviews_header;
      ConstraintLayout proActivityRateReviewsHeader = ViewBindings.findChildViewById(rootView, id);
      if (proActivityRateReviewsHeader == null) {
        break missingId;
      }

      id = R.id.pro_activity_rate_reviews_label;
      TextView proActivityRateReviewsLabel = ViewBindings.findChildViewById(rootView, id);
      if (proActivityRateReviewsLabel == null) {
        break missingId;
      }

      id = R.id.pro_activity_rate_reviews_list;
      RecyclerView proActivityRateReviewsList = ViewBindings.findChildViewById(rootView, id);
      if (proActivityRateReviewsList == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast fails with ClassCastException if
      // the root is another layout type.
      return new ProActivityRateReviewFragmentBinding((ConstraintLayout) rootView,
          emptyRateReviewDesc, emptyRateReviewIcon, emptyRateReviewsContainer,
          emptyRateReviewsLabel, emptyRateReviewsRefreshbtn, proActivityRateReviewsDesc,
          proActivityRateReviewsHeader, proActivityRateReviewsLabel, proActivityRateReviewsList);
    }
    // For example, with empty_rate_reviews_refreshbtn absent, id equals
    // R.id.empty_rate_reviews_refreshbtn and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
