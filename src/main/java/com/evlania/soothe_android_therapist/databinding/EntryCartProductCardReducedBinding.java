/*
 * Wraps the card layout for a reduced cart product entry and keeps a typed, final reference to
 * each of its named child views, so callers reach them without doing their own lookups. Callers
 * get an instance in one of two ways: through inflate, which builds the layout and hands it to
 * bind, or through bind directly on a view already built from that layout. bind looks up each
 * required child in a fixed order and throws on the first one that is absent, so a returned
 * binding has every field non-null. Nothing changes after construction, and the fields only point
 * at views owned by the inflated hierarchy.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evlania.soothe_android_therapist.R;

import net.evlania.shared_ui.utils.avatar.CustomAvatarView;

public final class EntryCartProductCardReducedBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy and the value returned by getRoot. It is the same object as
   * cartProductContainer, because bind fills both from the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cartProductCardReducedContainer;

  /**
   * Not found by id: bind casts the root itself into this field, so it duplicates rootView rather
   * than naming a separate child.
   */
  @NonNull
  public final ConstraintLayout cartProductContainer;

  @NonNull
  public final ConstraintLayout productCardNewChangesContainer;

  @NonNull
  public final CustomAvatarView productCardReducedAvatar;

  @NonNull
  public final TextView productCardReducedClientbookings;

  @NonNull
  public final TextView productCardReducedClientlabel;

  @NonNull
  public final ImageView productCardReducedClientratingStar;

  @NonNull
  public final TextView productCardReducedClientratingValue;

  @NonNull
  public final ConstraintLayout productCardReducedContainer;

  @NonNull
  public final ConstraintLayout productCardReducedContainerListener;

  @NonNull
  public final TextView productCardReducedDate;

  @NonNull
  public final TextView productCardReducedDistanceLabel;

  /**
   * A nested list view inside the card. The binding only exposes it, so setting an adapter and a
   * layout manager is up to the caller.
   */
  @NonNull
  public final RecyclerView productCardReducedTitleAndSubtitleList;

  @NonNull
  public final TextView productCardStatusLabel;

  @NonNull
  public final MaterialCardView productCartReducedPartnerOfferLabel;

  @NonNull
  public final MaterialCardView productNewChangeDot;

  @NonNull
  public final TextView productNewChangeLabel;

  /**
   * Private, so bind is the only place instances are made, and it passes only views it has already
   * checked for null.
   */
  private EntryCartProductCardReducedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cartProductCardReducedContainer,
      @NonNull ConstraintLayout cartProductContainer,
      @NonNull ConstraintLayout productCardNewChangesContainer,
      @NonNull CustomAvatarView productCardReducedAvatar,
      @NonNull TextView productCardReducedClientbookings,
      @NonNull TextView productCardReducedClientlabel,
      @NonNull ImageView productCardReducedClientratingStar,
      @NonNull TextView productCardReducedClientratingValue,
      @NonNull ConstraintLayout productCardReducedContainer,
      @NonNull ConstraintLayout productCardReducedContainerListener,
      @NonNull TextView productCardReducedDate,
      @NonNull TextView productCardReducedDistanceLabel,
      @NonNull RecyclerView productCardReducedTitleAndSubtitleList,
      @NonNull TextView productCardStatusLabel,
      @NonNull MaterialCardView productCartReducedPartnerOfferLabel,
      @NonNull MaterialCardView productNewChangeDot, @NonNull TextView productNewChangeLabel) {
    this.rootView = rootView;
    this.cartProductCardReducedContainer = cartProductCardReducedContainer;
    this.cartProductContainer = cartProductContainer;
    this.productCardNewChangesContainer = productCardNewChangesContainer;
    this.productCardReducedAvatar = productCardReducedAvatar;
    this.productCardReducedClientbookings = productCardReducedClientbookings;
    this.productCardReducedClientlabel = productCardReducedClientlabel;
    this.productCardReducedClientratingStar = productCardReducedClientratingStar;
    this.productCardReducedClientratingValue = productCardReducedClientratingValue;
    this.productCardReducedContainer = productCardReducedContainer;
    this.productCardReducedContainerListener = productCardReducedContainerListener;
    this.productCardReducedDate = productCardReducedDate;
    this.productCardReducedDistanceLabel = productCardReducedDistanceLabel;
    this.productCardReducedTitleAndSubtitleList = productCardReducedTitleAndSubtitleList;
    this.productCardStatusLabel = productCardStatusLabel;
    this.productCartReducedPartnerOfferLabel = productCartReducedPartnerOfferLabel;
    this.productNewChangeDot = productNewChangeDot;
    this.productNewChangeLabel = productNewChangeLabel;
  }

  /**
   * Returns the view passed to bind or inflated by inflate; this is the view a caller adds to a
   * parent or hands to a list holder.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached; the caller must add it somewhere.
   */
  @NonNull
  public static EntryCartProductCardReducedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static EntryCartProductCardReducedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the inflated root
    // rather than the parent, and that root can be bound. A non-null parent still supplies layout
    // params that match its own type.
    View root = inflater.inflate(R.layout.entry_cart_product_card_reduced, parent, false);
    // Attaching here, after inflation, places the view the same way the inflater would, while
    // keeping the returned view the layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. The root must be a ConstraintLayout, or the casts
   * throw ClassCastException.
   */
  @NonNull
  public static EntryCartProductCardReducedBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a failed lookup it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, and reaching
    // the return inside means all required views were found. Lookups run in field order, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.cart_product_card_reduced_container;
      MaterialCardView cartProductCardReducedContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartProductCardReducedContainer == null) {
        break missingId;
      }

      // The root view fills this field directly by cast, with no id lookup, so it needs no null
      // check.
      ConstraintLayout cartProductContainer = (ConstraintLayout) rootView;

      id = R.id.product_card_new_changes_container;
      ConstraintLayout productCardNewChangesContainer = ViewBindings.findChildViewById(rootView, id);
      if (productCardNewChangesContainer == null) {
        break missingId;
      }

      id = R.id.product_card_reduced_avatar;
      CustomAvatarView productCardReducedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (productCardReducedAvatar == null) {
        break missingId;
      }

      id = R.id.product_card_reduced_clientbookings;
      TextView productCardReducedClientbookings = ViewBindings.findChildViewById(rootView, id);
      if (productCardReducedClientbookings == null) {
        break missingId;
      }

      id = R.id.product_card_reduced_clientlabel;
      TextView productCardReducedClientlabel = ViewBindings.findChildViewById(rootView, id);
      if (productCardReducedClientlabel == null) {
        break missingId;
      }

      id = R.id.product_card_reduced_clientrating_star;
      ImageView productCardReducedClientratingStar = ViewBindings.findChildViewById(rootView, id);
      if (productCardReducedClientratingStar == null) {
        break missingId;
      }

      id = R.id.product_card_reduced_clientrating_value;
      TextView productCardReducedClientratingValue = ViewBindings.findChildViewById(rootView, id);
      if (productCardReducedClientratingValue == null) {
        break missingId;
      }

      id = R.id.product_card_reduced_container;
      ConstraintLayout productCardReducedContainer = ViewBindings.findChildViewById(rootView, id);
      if (productCardReducedContainer == null) {
        break missingId;
      }

      id = R.id.product_card_reduced_container_listener;
      ConstraintLayout productCardReducedContainerListener = ViewBindings.findChildViewById(rootView, id);
      if (productCardReducedContainerListener == null) {
        break missingId;
      }

      id = R.id.product_card_reduced_date;
      TextView productCardReducedDate = ViewBindings.findChildViewById(rootView, id);
      if (productCardReducedDate == null) {
        break missingId;
      }

      id = R.id.product_card_reduced_distance_label;
      TextView productCardReducedDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (productCardReducedDistanceLabel == null) {
        break missingId;
      }

      id = R.id.product_card_reduced_title_and_subtitle_list;
      RecyclerView productCardReducedTitleAndSubtitleList = ViewBindings.findChildViewById(rootView, id);
      if (productCardReducedTitleAndSubtitleList == null) {
        break missingId;
      }

      id = R.id.product_card_status_label;
      TextView productCardStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (productCardStatusLabel == null) {
        break missingId;
      }

      id = R.id.product_cart_reduced_partner_offer_label;
      MaterialCardView productCartReducedPartnerOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (productCartReducedPartnerOfferLabel == null) {
        break missingId;
      }

      id = R.id.product_new_change_dot;
      MaterialCardView productNewChangeDot = ViewBindings.findChildViewById(rootView, id);
      if (productNewChangeDot == null) {
        break missingId;
      }

      id = R.id.product_new_change_label;
      TextView productNewChangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (productNewChangeLabel == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as cartProductContainer, both cast from
      // the same view.
      return new EntryCartProductCardReducedBinding((ConstraintLayout) rootView,
          cartProductCardReducedContainer, cartProductContainer, productCardNewChangesContainer,
          productCardReducedAvatar, productCardReducedClientbookings, productCardReducedClientlabel,
          productCardReducedClientratingStar, productCardReducedClientratingValue,
          productCardReducedContainer, productCardReducedContainerListener, productCardReducedDate,
          productCardReducedDistanceLabel, productCardReducedTitleAndSubtitleList,
          productCardStatusLabel, productCartReducedPartnerOfferLabel, productNewChangeDot,
          productNewChangeLabel);
    }
    // Converts the id left by the last failed lookup into its resource name in package:type/entry
    // form. For a missing avatar, the message ends in ":id/product_card_reduced_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    // Raises a NullPointerException carrying the resource name instead of returning a binding with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
