/*
 * Binds the fragment_b2b_offers_container layout to fifteen typed fields. inflate creates the view
 * tree and passes its root to bind, which looks up each child view by id in a fixed order and
 * builds the binding through the private constructor. Besides the RecyclerView and the
 * SwipeRefreshLayout, the fields are three ConstraintLayout containers plus several TextView and
 * ImageView fields, all reachable directly by callers. A binding is returned only when all fifteen
 * views were found, so every public field is non-null; if any view is absent, bind throws instead.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentB2bOffersContainerBinding implements ViewBinding {
  /**
   * Layout root, exposed by getRoot() typed as ConstraintLayout so callers need no cast. It is
   * distinct from the fifteen looked-up views, because the lookups search only below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView b2bOffersFailureAction;

  @NonNull
  public final ConstraintLayout b2bOffersFailureContainer;

  @NonNull
  public final ImageView b2bOffersFailureIcon;

  @NonNull
  public final TextView b2bOffersFailureSubtitle;

  @NonNull
  public final TextView b2bOffersFailureTitle;

  @NonNull
  public final RecyclerView b2bOffersList;

  @NonNull
  public final TextView b2bOffersNoProductsAction;

  @NonNull
  public final ConstraintLayout b2bOffersNoProductsContainer;

  @NonNull
  public final ImageView b2bOffersNoProductsIcon;

  @NonNull
  public final TextView b2bOffersNoProductsSubtitle;

  @NonNull
  public final TextView b2bOffersNoProductsTitle;

  @NonNull
  public final SwipeRefreshLayout b2bOffersSwipeContainer;

  @NonNull
  public final ConstraintLayout partnerProAgreementContainer;

  @NonNull
  public final TextView partnerProAgreementCta;

  @NonNull
  public final TextView partnerProAgreementDeadline;

  /**
   * Private and unchecked: it trusts bind to pass fifteen non-null views in this parameter order.
   */
  private FragmentB2bOffersContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView b2bOffersFailureAction,
      @NonNull ConstraintLayout b2bOffersFailureContainer, @NonNull ImageView b2bOffersFailureIcon,
      @NonNull TextView b2bOffersFailureSubtitle, @NonNull TextView b2bOffersFailureTitle,
      @NonNull RecyclerView b2bOffersList, @NonNull TextView b2bOffersNoProductsAction,
      @NonNull ConstraintLayout b2bOffersNoProductsContainer,
      @NonNull ImageView b2bOffersNoProductsIcon,
      @NonNull TextView b2bOffersNoProductsSubtitle,
      @NonNull TextView b2bOffersNoProductsTitle,
      @NonNull SwipeRefreshLayout b2bOffersSwipeContainer,
      @NonNull ConstraintLayout partnerProAgreementContainer,
      @NonNull TextView partnerProAgreementCta, @NonNull TextView partnerProAgreementDeadline) {
    this.rootView = rootView;
    this.b2bOffersFailureAction = b2bOffersFailureAction;
    this.b2bOffersFailureContainer = b2bOffersFailureContainer;
    this.b2bOffersFailureIcon = b2bOffersFailureIcon;
    this.b2bOffersFailureSubtitle = b2bOffersFailureSubtitle;
    this.b2bOffersFailureTitle = b2bOffersFailureTitle;
    this.b2bOffersList = b2bOffersList;
    this.b2bOffersNoProductsAction = b2bOffersNoProductsAction;
    this.b2bOffersNoProductsContainer = b2bOffersNoProductsContainer;
    this.b2bOffersNoProductsIcon = b2bOffersNoProductsIcon;
    this.b2bOffersNoProductsSubtitle = b2bOffersNoProductsSubtitle;
    this.b2bOffersNoProductsTitle = b2bOffersNoProductsTitle;
    this.b2bOffersSwipeContainer = b2bOffersSwipeContainer;
    this.partnerProAgreementContainer = partnerProAgreementContainer;
    this.partnerProAgreementCta = partnerProAgreementCta;
    this.partnerProAgreementDeadline = partnerProAgreementDeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentB2bOffersContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The caller adds getRoot()
    // to a container itself, and no layout params were built from the root's layout_ attributes,
    // since there was no parent at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentB2bOffersContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. Inflating with attach set to true would return parent
    // rather than the layout root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_b2b_offers_container, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, not only one from inflate. Each call builds a new
   * object that refers to the same child views, so two bindings of one tree share those views.
   */
  @NonNull
  public static FragmentB2bOffersContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves the block with id holding the lookup that failed, skipping the return. For
    // example, if only partner_pro_agreement_cta is absent, the first thirteen lookups succeed,
    // the fourteenth returns null, and the message below names that id. If several views are
    // absent, the earliest one in this order is reported.
    missingId: {
      id = R.id.b2b_offers_failure_action;
      TextView b2bOffersFailureAction = ViewBindings.findChildViewById(rootView, id);
      if (b2bOffersFailureAction == null) {
        break missingId;
      }

      id = R.id.b2b_offers_failure_container;
      ConstraintLayout b2bOffersFailureContainer = ViewBindings.findChildViewById(rootView, id);
      if (b2bOffersFailureContainer == null) {
        break missingId;
      }

      id = R.id.b2b_offers_failure_icon;
      ImageView b2bOffersFailureIcon = ViewBindings.findChildViewById(rootView, id);
      if (b2bOffersFailureIcon == null) {
        break missingId;
      }

      id = R.id.b2b_offers_failure_subtitle;
      TextView b2bOffersFailureSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (b2bOffersFailureSubtitle == null) {
        break missingId;
      }

      id = R.id.b2b_offers_failure_title;
      TextView b2bOffersFailureTitle = ViewBindings.findChildViewById(rootView, id);
      if (b2bOffersFailureTitle == null) {
        break missingId;
      }

      id = R.id.b2b_offers_list;
      // bind sets no adapter or layout manager on the list; it only finds it.
      RecyclerView b2bOffersList = ViewBindings.findChildViewById(rootView, id);
      if (b2bOffersList == null) {
        break missingId;
      }

      id = R.id.b2b_offers_no_products_action;
      TextView b2bOffersNoProductsAction = ViewBindings.findChildViewById(rootView, id);
      if (b2bOffersNoProductsAction == null) {
        break missingId;
      }

      id = R.id.b2b_offers_no_products_container;
      ConstraintLayout b2bOffersNoProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (b2bOffersNoProductsContainer == null) {
        break missingId;
      }

      id = R.id.b2b_offers_no_products_icon;
      ImageView b2bOffersNoProductsIcon = ViewBindings.findChildViewById(rootView, id);
      if (b2bOffersNoProductsIcon == null) {
        break missingId;
      }

      id = R.id.b2b_offers_no_products_subtitle;
      TextView b2bOffersNoProductsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (b2bOffersNoProductsSubtitle == null) {
        break missingId;
      }

      id = R.id.b2b_offers_no_products_title;
      TextView b2bOffersNoProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (b2bOffersNoProductsTitle == null) {
        break missingId;
      }

      id = R.id.b2b_offers_swipe_container;
      SwipeRefreshLayout b2bOffersSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (b2bOffersSwipeContainer == null) {
        break missingId;
      }

      id = R.id.partner_pro_agreement_container;
      ConstraintLayout partnerProAgreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (partnerProAgreementContainer == null) {
        break missingId;
      }

      id = R.id.partner_pro_agreement_cta;
      TextView partnerProAgreementCta = ViewBindings.findChildViewById(rootView, id);
      if (partnerProAgreementCta == null) {
        break missingId;
      }

      id = R.id.partner_pro_agreement_deadline;
      TextView partnerProAgreementDeadline = ViewBindings.findChildViewById(rootView, id);
      if (partnerProAgreementDeadline == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      // The arguments go in the constructor's parameter order.
      return new FragmentB2bOffersContainerBinding((ConstraintLayout) rootView,
          b2bOffersFailureAction, b2bOffersFailureContainer, b2bOffersFailureIcon,
          b2bOffersFailureSubtitle, b2bOffersFailureTitle, b2bOffersList, b2bOffersNoProductsAction,
          b2bOffersNoProductsContainer, b2bOffersNoProductsIcon, b2bOffersNoProductsSubtitle,
          b2bOffersNoProductsTitle, b2bOffersSwipeContainer, partnerProAgreementContainer,
          partnerProAgreementCta, partnerProAgreementDeadline);
    }
    // Resolves the id recorded by the failed lookup to its name for the message, e.g.
    // "com.evlania.soothe_android_therapist:id/b2b_offers_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
