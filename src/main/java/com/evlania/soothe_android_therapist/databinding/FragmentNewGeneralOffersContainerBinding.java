/*
 * Inflates or wraps R.layout.fragment_new_general_offers_container and exposes ten of its child
 * views plus the root as typed final fields. The inflate overloads create the tree and both funnel
 * into bind. bind finds each child by id, stops at the first one missing, and otherwise builds the
 * instance through the private constructor. After that, callers reach the root through getRoot and
 * the children through the fields, with no further state or call order to respect.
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
 * Holds the views of R.layout.fragment_new_general_offers_container: the general offers list and
 * its empty, failure and pro-agreement states; bind either sets them all or throws.
 */
public final class FragmentNewGeneralOffersContainerBinding implements ViewBinding {
  /**
   * Holds the same view bind received, cast to ConstraintLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, under R.id.new_generaloffers_dynamic_swipe_container. A layout
   * without it is reported by this name even if other ids are also missing.
   */
  @NonNull
  public final SwipeRefreshLayout newGeneraloffersDynamicSwipeContainer;

  /**
   * The list is looked up second, after the swipe container, which is the reverse of the field
   * order in the direct-requests binding.
   */
  @NonNull
  public final RecyclerView newGeneraloffersDynamicList;

  @NonNull
  public final ConstraintLayout generalProAgreementContainer;

  @NonNull
  public final ConstraintLayout newGeneraloffersNoProductsContainer;

  @NonNull
  public final TextView newGeneraloffersNoProductsTitle;

  @NonNull
  public final TextView newGeneraloffersNoProductsSubtitle;

  @NonNull
  public final ImageView newGeneraloffersNoProductsIcon;

  @NonNull
  public final TextView newGeneraloffersNoProductsAction;

  @NonNull
  public final TextView generalProAgreementDeadline;

  @NonNull
  public final TextView generalProAgreementCta;

  /**
   * Only bind calls this, after checking every view for null, so the constructor itself does no
   * checks. The argument order must match the declaration exactly: the six TextView parameters
   * would accept each other's values without a compile error.
   */
  private FragmentNewGeneralOffersContainerBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout newGeneraloffersDynamicSwipeContainer, @NonNull RecyclerView newGeneraloffersDynamicList, @NonNull ConstraintLayout generalProAgreementContainer, @NonNull ConstraintLayout newGeneraloffersNoProductsContainer, @NonNull TextView newGeneraloffersNoProductsTitle, @NonNull TextView newGeneraloffersNoProductsSubtitle, @NonNull ImageView newGeneraloffersNoProductsIcon, @NonNull TextView newGeneraloffersNoProductsAction, @NonNull TextView generalProAgreementDeadline, @NonNull TextView generalProAgreementCta) {
    this.rootView = rootView;
    this.newGeneraloffersDynamicSwipeContainer = newGeneraloffersDynamicSwipeContainer;
    this.newGeneraloffersDynamicList = newGeneraloffersDynamicList;
    this.generalProAgreementContainer = generalProAgreementContainer;
    this.newGeneraloffersNoProductsContainer = newGeneraloffersNoProductsContainer;
    this.newGeneraloffersNoProductsTitle = newGeneraloffersNoProductsTitle;
    this.newGeneraloffersNoProductsSubtitle = newGeneraloffersNoProductsSubtitle;
    this.newGeneraloffersNoProductsIcon = newGeneraloffersNoProductsIcon;
    this.newGeneraloffersNoProductsAction = newGeneraloffersNoProductsAction;
    this.generalProAgreementDeadline = generalProAgreementDeadline;
    this.generalProAgreementCta = generalProAgreementCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout, narrowing the View type that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static FragmentNewGeneralOffersContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The inflated root then has no LayoutParams
    // derived from a parent, so its layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGeneralOffersContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams; attachToRoot
    // stays false so this call returns the layout root itself.
    View root = inflater.inflate(R.layout.fragment_new_general_offers_container, parent, false);
    // The manual addView needs a non-null parent when attachToParent is true; with null it throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // On both paths the new root goes through bind. If bind throws here, the root has still
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewGeneralOffersContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break jumps past the return to the code after this block while id keeps its last assigned
    // value. If, say, general_pro_agreement_container is the first id not found, the first two
    // lookups pass and id holds that container's id when the break happens. The resulting message
    // names general_pro_agreement_container.
    missingId: {
      id = R.id.new_generaloffers_dynamic_swipe_container;
      // The search covers the root's descendants but not the root itself, and yields null when no
      // view carries the id. The generic result is cast to SwipeRefreshLayout on assignment, so a
      // different view class under this id throws ClassCastException.
      SwipeRefreshLayout newGeneraloffersDynamicSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (newGeneraloffersDynamicSwipeContainer == null) {
        break missingId;
      }

      id = R.id.new_generaloffers_dynamic_list;
      RecyclerView newGeneraloffersDynamicList = ViewBindings.findChildViewById(rootView, id);
      if (newGeneraloffersDynamicList == null) {
        break missingId;
      }

      id = R.id.general_pro_agreement_container;
      ConstraintLayout generalProAgreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (generalProAgreementContainer == null) {
        break missingId;
      }

      id = R.id.new_generaloffers_no_products_container;
      ConstraintLayout newGeneraloffersNoProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newGeneraloffersNoProductsContainer == null) {
        break missingId;
      }

      id = R.id.new_generaloffers_no_products_title;
      TextView newGeneraloffersNoProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newGeneraloffersNoProductsTitle == null) {
        break missingId;
      }

      id = R.id.new_generaloffers_no_products_subtitle;
      TextView newGeneraloffersNoProductsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (newGeneraloffersNoProductsSubtitle == null) {
        break missingId;
      }

      id = R.id.new_generaloffers_no_products_icon;
      ImageView newGeneraloffersNoProductsIcon = ViewBindings.findChildViewById(rootView, id);
      if (newGeneraloffersNoProductsIcon == null) {
        break missingId;
      }

      id = R.id.new_generaloffers_no_products_action;
      TextView newGeneraloffersNoProductsAction = ViewBindings.findChildViewById(rootView, id);
      if (newGeneraloffersNoProductsAction == null) {
        break missingId;
      }

      id = R.id.general_pro_agreement_deadline;
      TextView generalProAgreementDeadline = ViewBindings.findChildViewById(rootView, id);
      if (generalProAgreementDeadline == null) {
        break missingId;
      }

      id = R.id.general_pro_agreement_cta;
      TextView generalProAgreementCta = ViewBindings.findChildViewById(rootView, id);
      if (generalProAgreementCta == null) {
        break missingId;
      }

      // Runs only once all ten views were found. The cast of rootView to ConstraintLayout throws
      // ClassCastException if the layout's root is some other type.
      return new FragmentNewGeneralOffersContainerBinding((ConstraintLayout) rootView, newGeneraloffersDynamicSwipeContainer, newGeneraloffersDynamicList, generalProAgreementContainer, newGeneraloffersNoProductsContainer, newGeneraloffersNoProductsTitle, newGeneraloffersNoProductsSubtitle, newGeneraloffersNoProductsIcon, newGeneraloffersNoProductsAction, generalProAgreementDeadline, generalProAgreementCta);
    }
    // Converts the integer id into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException; callers get either a full binding or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
