/*
 * Inflates or wraps R.layout.fragment_new_direct_requests_container and hands back typed
 * references to ten of its child views plus the root. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child in a fixed order and gives them to the private
 * constructor. Callers then read the public final fields and get the tree through getRoot. An
 * instance exists only when every lookup succeeded, and nothing else is stored or shared.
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

/**
 * Holds the views of R.layout.fragment_new_direct_requests_container: the direct requests list and
 * its empty, failure and pro-agreement states; bind either sets them all or throws.
 */
public final class FragmentNewDirectRequestsContainerBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout there; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found below the root under R.id.new_directrequests_dynamic_list; its lookup runs first in
   * bind, so a layout lacking it is reported ahead of any other missing view.
   */
  @NonNull
  public final RecyclerView newDirectrequestsDynamicList;

  @NonNull
  public final SwipeRefreshLayout newDirectrequestsDynamicSwipeContainer;

  @NonNull
  public final ConstraintLayout directProAgreementContainer;

  @NonNull
  public final ConstraintLayout newRequestsNoProductsContainer;

  @NonNull
  public final TextView newRequestsNoProductsTitle;

  @NonNull
  public final TextView newRequestsNoProductsSubtitle;

  @NonNull
  public final ImageView newRequestsNoProductsIcon;

  @NonNull
  public final TextView newRequestsNoProductsAction;

  @NonNull
  public final TextView directProAgreementDeadline;

  @NonNull
  public final TextView directProAgreementCta;

  /**
   * Private and unchecked: it trusts bind to pass non-null views, and bind is the only caller.
   * Several parameters share the TextView or ConstraintLayout type, so a swap in the call at the
   * end of bind would still compile; keep both lists in the same order.
   */
  private FragmentNewDirectRequestsContainerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView newDirectrequestsDynamicList, @NonNull SwipeRefreshLayout newDirectrequestsDynamicSwipeContainer, @NonNull ConstraintLayout directProAgreementContainer, @NonNull ConstraintLayout newRequestsNoProductsContainer, @NonNull TextView newRequestsNoProductsTitle, @NonNull TextView newRequestsNoProductsSubtitle, @NonNull ImageView newRequestsNoProductsIcon, @NonNull TextView newRequestsNoProductsAction, @NonNull TextView directProAgreementDeadline, @NonNull TextView directProAgreementCta) {
    this.rootView = rootView;
    this.newDirectrequestsDynamicList = newDirectrequestsDynamicList;
    this.newDirectrequestsDynamicSwipeContainer = newDirectrequestsDynamicSwipeContainer;
    this.directProAgreementContainer = directProAgreementContainer;
    this.newRequestsNoProductsContainer = newRequestsNoProductsContainer;
    this.newRequestsNoProductsTitle = newRequestsNoProductsTitle;
    this.newRequestsNoProductsSubtitle = newRequestsNoProductsSubtitle;
    this.newRequestsNoProductsIcon = newRequestsNoProductsIcon;
    this.newRequestsNoProductsAction = newRequestsNoProductsAction;
    this.directProAgreementDeadline = directProAgreementDeadline;
    this.directProAgreementCta = directProAgreementCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant ConstraintLayout return lets callers use layout methods on the root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentNewDirectRequestsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build the root's LayoutParams from, so
    // the root's layout_ attributes in the XML are not applied; use the three-argument form when a
    // parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewDirectRequestsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_new_direct_requests_container, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent makes addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a layout missing a required id throws here even after the root
    // was already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewDirectRequestsContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each break leaves the block with id still holding the lookup that just failed. For example,
    // if only the swipe container is absent, the list lookup passes and id is set to
    // new_directrequests_dynamic_swipe_container. The null check then breaks, and the message
    // names that id.
    missingId: {
      id = R.id.new_directrequests_dynamic_list;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. Its generic result is cast to RecyclerView at this assignment, so a
      // view of another class under this id throws ClassCastException instead of the missing-view
      // error.
      RecyclerView newDirectrequestsDynamicList = ViewBindings.findChildViewById(rootView, id);
      if (newDirectrequestsDynamicList == null) {
        break missingId;
      }

      id = R.id.new_directrequests_dynamic_swipe_container;
      SwipeRefreshLayout newDirectrequestsDynamicSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (newDirectrequestsDynamicSwipeContainer == null) {
        break missingId;
      }

      id = R.id.direct_pro_agreement_container;
      ConstraintLayout directProAgreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (directProAgreementContainer == null) {
        break missingId;
      }

      id = R.id.new_requests_no_products_container;
      ConstraintLayout newRequestsNoProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newRequestsNoProductsContainer == null) {
        break missingId;
      }

      id = R.id.new_requests_no_products_title;
      TextView newRequestsNoProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newRequestsNoProductsTitle == null) {
        break missingId;
      }

      id = R.id.new_requests_no_products_subtitle;
      TextView newRequestsNoProductsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (newRequestsNoProductsSubtitle == null) {
        break missingId;
      }

      id = R.id.new_requests_no_products_icon;
      ImageView newRequestsNoProductsIcon = ViewBindings.findChildViewById(rootView, id);
      if (newRequestsNoProductsIcon == null) {
        break missingId;
      }

      id = R.id.new_requests_no_products_action;
      TextView newRequestsNoProductsAction = ViewBindings.findChildViewById(rootView, id);
      if (newRequestsNoProductsAction == null) {
        break missingId;
      }

      id = R.id.direct_pro_agreement_deadline;
      TextView directProAgreementDeadline = ViewBindings.findChildViewById(rootView, id);
      if (directProAgreementDeadline == null) {
        break missingId;
      }

      id = R.id.direct_pro_agreement_cta;
      TextView directProAgreementCta = ViewBindings.findChildViewById(rootView, id);
      if (directProAgreementCta == null) {
        break missingId;
      }

      // Reached only when all ten lookups were non-null. The cast assumes the layout's root is a
      // ConstraintLayout; any other root type throws ClassCastException here, after every lookup
      // has run.
      return new FragmentNewDirectRequestsContainerBinding((ConstraintLayout) rootView, newDirectrequestsDynamicList, newDirectrequestsDynamicSwipeContainer, directProAgreementContainer, newRequestsNoProductsContainer, newRequestsNoProductsTitle, newRequestsNoProductsSubtitle, newRequestsNoProductsIcon, newRequestsNoProductsAction, directProAgreementDeadline, directProAgreementCta);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // the XML id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled with a NullPointerException, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
