/*
 * Wraps the test layout, a ConstraintLayout root holding eighteen child views: text labels,
 * images, an avatar view, card labels, two RecyclerViews, a ComposeView and the ConstraintLayout
 * containers that group them. inflate turns the layout resource into views and always passes the
 * root to bind. bind looks up every child in a fixed order, stops at the first one not found and
 * throws with its resource name, and builds the binding only when all eighteen exist. As a result,
 * every public field of an instance refers to a live view in the same tree as getRoot.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evlania.soothe_android_therapist.R;

import net.evlania.shared_ui.utils.avatar.CustomAvatarView;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView host inside the layout; the binding only holds the reference, and nothing here
   * sets its content.
   */
  @NonNull
  public final ComposeView productAlternativeTimesOverview;

  @NonNull
  public final ConstraintLayout productAlternativeTimesOverviewContainer;

  @NonNull
  public final CustomAvatarView productCardAvatar;

  @NonNull
  public final TextView productCardCardTotalamountAction;

  @NonNull
  public final TextView productCardClientbookings;

  @NonNull
  public final TextView productCardClientlabel;

  @NonNull
  public final ImageView productCardClientratingStar;

  @NonNull
  public final TextView productCardClientratingValue;

  @NonNull
  public final TextView productCardDate;

  @NonNull
  public final ConstraintLayout productCardDateContainer;

  @NonNull
  public final TextView productCardDeclineLabel;

  @NonNull
  public final ImageView productCardMapview;

  @NonNull
  public final ConstraintLayout productCardMetricsContainer;

  /**
   * bind attaches no adapter to either RecyclerView field; whoever uses this binding supplies one
   * before the lists show items.
   */
  @NonNull
  public final RecyclerView productCardTitleAndSubtitleList;

  @NonNull
  public final MaterialCardView productPartnerOfferLabel;

  @NonNull
  public final MaterialCardView productSuppliesLabel;

  @NonNull
  public final RecyclerView productSuppliesRequiredList;

  @NonNull
  public final ConstraintLayout productSuppliesSectionContainer;

  /**
   * Private, so bind is the only way to build an instance, and each argument is a view bind has
   * already found.
   */
  private TestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView productAlternativeTimesOverview,
      @NonNull ConstraintLayout productAlternativeTimesOverviewContainer,
      @NonNull CustomAvatarView productCardAvatar,
      @NonNull TextView productCardCardTotalamountAction,
      @NonNull TextView productCardClientbookings, @NonNull TextView productCardClientlabel,
      @NonNull ImageView productCardClientratingStar,
      @NonNull TextView productCardClientratingValue, @NonNull TextView productCardDate,
      @NonNull ConstraintLayout productCardDateContainer,
      @NonNull TextView productCardDeclineLabel, @NonNull ImageView productCardMapview,
      @NonNull ConstraintLayout productCardMetricsContainer,
      @NonNull RecyclerView productCardTitleAndSubtitleList,
      @NonNull MaterialCardView productPartnerOfferLabel,
      @NonNull MaterialCardView productSuppliesLabel,
      @NonNull RecyclerView productSuppliesRequiredList,
      @NonNull ConstraintLayout productSuppliesSectionContainer) {
    this.rootView = rootView;
    this.productAlternativeTimesOverview = productAlternativeTimesOverview;
    this.productAlternativeTimesOverviewContainer = productAlternativeTimesOverviewContainer;
    this.productCardAvatar = productCardAvatar;
    this.productCardCardTotalamountAction = productCardCardTotalamountAction;
    this.productCardClientbookings = productCardClientbookings;
    this.productCardClientlabel = productCardClientlabel;
    this.productCardClientratingStar = productCardClientratingStar;
    this.productCardClientratingValue = productCardClientratingValue;
    this.productCardDate = productCardDate;
    this.productCardDateContainer = productCardDateContainer;
    this.productCardDeclineLabel = productCardDeclineLabel;
    this.productCardMapview = productCardMapview;
    this.productCardMetricsContainer = productCardMetricsContainer;
    this.productCardTitleAndSubtitleList = productCardTitleAndSubtitleList;
    this.productPartnerOfferLabel = productPartnerOfferLabel;
    this.productSuppliesLabel = productSuppliesLabel;
    this.productSuppliesRequiredList = productSuppliesRequiredList;
    this.productSuppliesSectionContainer = productSuppliesSectionContainer;
  }

  /**
   * Returns the same root view given to bind, typed as ConstraintLayout because bind cast it; this
   * is the view callers add to a parent or set as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root receives no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always refused at inflation, because with true the inflater returns the parent
    // instead of the layout root, and bind would search and cast the wrong view. A parent given
    // here only supplies layout params, so attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step writes id before its lookup, so on a break id still names the view that was
    // missing; the success path returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.product_alternative_times_overview;
      // findChildViewById searches the subtree of each direct child of rootView in order, so views
      // nested inside the containers below are found too, and if an id repeats, the first match in
      // child order is taken.
      ComposeView productAlternativeTimesOverview = ViewBindings.findChildViewById(rootView, id);
      if (productAlternativeTimesOverview == null) {
        break missingId;
      }

      id = R.id.product_alternative_times_overview_container;
      // Each result is assigned to a typed local, so a view that exists under this id but has
      // another class fails with ClassCastException rather than with the missing-view error.
      ConstraintLayout productAlternativeTimesOverviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (productAlternativeTimesOverviewContainer == null) {
        break missingId;
      }

      id = R.id.product_card_avatar;
      CustomAvatarView productCardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (productCardAvatar == null) {
        break missingId;
      }

      id = R.id.product_card_card_totalamount_action;
      TextView productCardCardTotalamountAction = ViewBindings.findChildViewById(rootView, id);
      if (productCardCardTotalamountAction == null) {
        break missingId;
      }

      id = R.id.product_card_clientbookings;
      TextView productCardClientbookings = ViewBindings.findChildViewById(rootView, id);
      if (productCardClientbookings == null) {
        break missingId;
      }

      id = R.id.product_card_clientlabel;
      TextView productCardClientlabel = ViewBindings.findChildViewById(rootView, id);
      if (productCardClientlabel == null) {
        break missingId;
      }

      id = R.id.product_card_clientrating_star;
      ImageView productCardClientratingStar = ViewBindings.findChildViewById(rootView, id);
      if (productCardClientratingStar == null) {
        break missingId;
      }

      id = R.id.product_card_clientrating_value;
      TextView productCardClientratingValue = ViewBindings.findChildViewById(rootView, id);
      if (productCardClientratingValue == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported: with product_card_date and product_supplies_label both missing, the message
      // names product_card_date.
      id = R.id.product_card_date;
      TextView productCardDate = ViewBindings.findChildViewById(rootView, id);
      if (productCardDate == null) {
        break missingId;
      }

      id = R.id.product_card_date_container;
      ConstraintLayout productCardDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (productCardDateContainer == null) {
        break missingId;
      }

      id = R.id.product_card_decline_label;
      TextView productCardDeclineLabel = ViewBindings.findChildViewById(rootView, id);
      if (productCardDeclineLabel == null) {
        break missingId;
      }

      id = R.id.product_card_mapview;
      ImageView productCardMapview = ViewBindings.findChildViewById(rootView, id);
      if (productCardMapview == null) {
        break missingId;
      }

      id = R.id.product_card_metrics_container;
      ConstraintLayout productCardMetricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productCardMetricsContainer == null) {
        break missingId;
      }

      id = R.id.product_card_title_and_subtitle_list;
      RecyclerView productCardTitleAndSubtitleList = ViewBindings.findChildViewById(rootView, id);
      if (productCardTitleAndSubtitleList == null) {
        break missingId;
      }

      id = R.id.product_partner_offer_label;
      MaterialCardView productPartnerOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (productPartnerOfferLabel == null) {
        break missingId;
      }

      id = R.id.product_supplies_label;
      MaterialCardView productSuppliesLabel = ViewBindings.findChildViewById(rootView, id);
      if (productSuppliesLabel == null) {
        break missingId;
      }

      id = R.id.product_supplies_required_list;
      RecyclerView productSuppliesRequiredList = ViewBindings.findChildViewById(rootView, id);
      if (productSuppliesRequiredList == null) {
        break missingId;
      }

      id = R.id.product_supplies_section_container;
      ConstraintLayout productSuppliesSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (productSuppliesSectionContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException here, after all eighteen lookups have passed.
      return new TestBinding((ConstraintLayout) rootView, productAlternativeTimesOverview,
          productAlternativeTimesOverviewContainer, productCardAvatar,
          productCardCardTotalamountAction, productCardClientbookings, productCardClientlabel,
          productCardClientratingStar, productCardClientratingValue, productCardDate,
          productCardDateContainer, productCardDeclineLabel, productCardMapview,
          productCardMetricsContainer, productCardTitleAndSubtitleList, productPartnerOfferLabel,
          productSuppliesLabel, productSuppliesRequiredList, productSuppliesSectionContainer);
    }
    // getResourceName turns the int id into its package:id/name text, so the message shows which
    // layout entry is missing instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed on this path, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
