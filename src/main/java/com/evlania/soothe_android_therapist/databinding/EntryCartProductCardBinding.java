/*
 * Binds the entry_cart_product_card layout to a holder of twenty-three typed views plus the root:
 * text and image views, three RecyclerViews, a ComposeView, nested ConstraintLayouts,
 * MaterialCardViews and a CustomAvatarView. Both inflate overloads create a fresh view tree and
 * pass its root to bind, which performs twenty-two id lookups in a fixed order and takes the root
 * itself as cartProductContainer. Only when every lookup succeeds does bind call the private
 * constructor, so every field of a returned binding refers to a view; the first missing id aborts
 * with an exception naming it.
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

public final class EntryCartProductCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialCardView found among the root's descendants; since the root is held as
   * cartProductContainer, this card is never the root itself.
   */
  @NonNull
  public final MaterialCardView cartProductCardContainer;

  /**
   * Not found by id: bind stores the cast root here, so this field, rootView and getRoot all refer
   * to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cartProductContainer;

  @NonNull
  public final ConstraintLayout cartProductContainerListener;

  /**
   * A ComposeView: the layout only places it, and what it shows comes from composable content set
   * on it in code.
   */
  @NonNull
  public final ComposeView productAlternativeTimesOverview;

  /**
   * Looked up on its own; bind does not check that this container actually holds the ComposeView
   * above, only that both ids exist.
   */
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
   * One of three RecyclerViews here; the binding sets no adapter on any of them, so items appear
   * only once calling code attaches one.
   */
  @NonNull
  public final RecyclerView productCardTitleAndSubtitleList;

  @NonNull
  public final RecyclerView productConsiderationsList;

  @NonNull
  public final MaterialCardView productPartnerOfferLabel;

  @NonNull
  public final TextView productPendingClientLabel;

  @NonNull
  public final MaterialCardView productSuppliesLabel;

  @NonNull
  public final RecyclerView productSuppliesRequiredList;

  @NonNull
  public final ConstraintLayout productSuppliesSectionContainer;

  /**
   * Private, so bind is the only way in; it reaches this only after all twenty-two lookups
   * succeed, which is what backs the NonNull marks on each field.
   */
  private EntryCartProductCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cartProductCardContainer,
      @NonNull ConstraintLayout cartProductContainer,
      @NonNull ConstraintLayout cartProductContainerListener,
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
      @NonNull RecyclerView productConsiderationsList,
      @NonNull MaterialCardView productPartnerOfferLabel,
      @NonNull TextView productPendingClientLabel,
      @NonNull MaterialCardView productSuppliesLabel,
      @NonNull RecyclerView productSuppliesRequiredList,
      @NonNull ConstraintLayout productSuppliesSectionContainer) {
    this.rootView = rootView;
    this.cartProductCardContainer = cartProductCardContainer;
    this.cartProductContainer = cartProductContainer;
    this.cartProductContainerListener = cartProductContainerListener;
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
    this.productConsiderationsList = productConsiderationsList;
    this.productPartnerOfferLabel = productPartnerOfferLabel;
    this.productPendingClientLabel = productPendingClientLabel;
    this.productSuppliesLabel = productSuppliesLabel;
    this.productSuppliesRequiredList = productSuppliesRequiredList;
    this.productSuppliesSectionContainer = productSuppliesSectionContainer;
  }

  /**
   * Returns the view bind received, the same object held in cartProductContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryCartProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach: the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryCartProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a new view tree and builds a new holder; nothing is cached or shared
    // between calls.
    View root = inflater.inflate(R.layout.entry_cart_product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryCartProductCardBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id set, for the error below.
    int id;
    // With twenty-two lookups in sequence, id always holds the one in progress; if, say,
    // product_card_date and product_supplies_label are both missing, the exception names
    // product_card_date because it is checked first and the break skips every later lookup.
    missingId: {
      id = R.id.cart_product_card_container;
      MaterialCardView cartProductCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartProductCardContainer == null) {
        break missingId;
      }

      // Sits between lookups but leaves id untouched, so a later failure still reports its own id;
      // the cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout cartProductContainer = (ConstraintLayout) rootView;

      id = R.id.cart_product_container_listener;
      ConstraintLayout cartProductContainerListener = ViewBindings.findChildViewById(rootView, id);
      if (cartProductContainerListener == null) {
        break missingId;
      }

      id = R.id.product_alternative_times_overview;
      ComposeView productAlternativeTimesOverview = ViewBindings.findChildViewById(rootView, id);
      if (productAlternativeTimesOverview == null) {
        break missingId;
      }

      id = R.id.product_alternative_times_overview_container;
      ConstraintLayout productAlternativeTimesOverviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (productAlternativeTimesOverviewContainer == null) {
        break missingId;
      }

      id = R.id.product_card_avatar;
      // CustomAvatarView is a view type from net.evlania.shared_ui. The layout must declare exactly
      // that type under product_card_avatar or the assignment throws.
      CustomAvatarView productCardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (productCardAvatar == null) {
        break missingId;
      }

      // Every child from here down is required the same way; none is optional, so removing any of
      // these ids from the layout, even in one resource variant, makes bind throw instead of
      // leaving a field null.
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

      // The declared type decides the check: the layout must hold an ImageView, or a subclass of
      // it, under product_card_mapview, or the assignment throws ClassCastException.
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

      id = R.id.product_considerations_list;
      RecyclerView productConsiderationsList = ViewBindings.findChildViewById(rootView, id);
      if (productConsiderationsList == null) {
        break missingId;
      }

      id = R.id.product_partner_offer_label;
      MaterialCardView productPartnerOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (productPartnerOfferLabel == null) {
        break missingId;
      }

      id = R.id.product_pending_client_label;
      TextView productPendingClientLabel = ViewBindings.findChildViewById(rootView, id);
      if (productPendingClientLabel == null) {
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

      // The last lookup; once it succeeds the block can only return.
      id = R.id.product_supplies_section_container;
      ConstraintLayout productSuppliesSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (productSuppliesSectionContainer == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list; many parameters share a type,
      // such as the TextViews and RecyclerViews, so a swap still compiles but binds a field to the
      // wrong view.
      return new EntryCartProductCardBinding((ConstraintLayout) rootView, cartProductCardContainer,
          cartProductContainer, cartProductContainerListener, productAlternativeTimesOverview,
          productAlternativeTimesOverviewContainer, productCardAvatar, productCardCardTotalamountAction,
          productCardClientbookings, productCardClientlabel, productCardClientratingStar,
          productCardClientratingValue, productCardDate, productCardDateContainer,
          productCardDeclineLabel, productCardMapview, productCardMetricsContainer,
          productCardTitleAndSubtitleList, productConsiderationsList, productPartnerOfferLabel,
          productPendingClientLabel, productSuppliesLabel, productSuppliesRequiredList,
          productSuppliesSectionContainer);
    }
    // Reached only by a break, since the success path returns inside the block, so id here always
    // names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name in the form package:id/name, for example ending
    // in id/product_card_date when that view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
