/*
 * Binds the views of the fragment_general_offers_tab layout to typed final fields, so code using
 * the layout reaches them without repeated lookups. Both inflate overloads inflate the layout and
 * pass the new root to bind. bind can also be called directly on a view already inflated from that
 * layout. It resolves five required child views in a fixed order, then either builds the holder or
 * throws an exception naming the first view it could not find.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;
import com.evlania.soothe_android_therapist.view.RequestMoreListView;

public final class FragmentGeneralOffersTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RequestMoreListView requestmorelistviewGeneralOffersList;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayoutGeneralOffersContainer;

  @NonNull
  public final TextView textviewGeneralOffersAddavailability;

  @NonNull
  public final TextView textviewGeneralOffersEmptymessage;

  @NonNull
  public final TextView textviewGeneralOffersEmptytitle;

  private FragmentGeneralOffersTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RequestMoreListView requestmorelistviewGeneralOffersList,
      @NonNull SwipeRefreshLayout swiperefreshlayoutGeneralOffersContainer,
      @NonNull TextView textviewGeneralOffersAddavailability,
      @NonNull TextView textviewGeneralOffersEmptymessage,
      @NonNull TextView textviewGeneralOffersEmptytitle) {
    this.rootView = rootView;
    this.requestmorelistviewGeneralOffersList = requestmorelistviewGeneralOffersList;
    this.swiperefreshlayoutGeneralOffersContainer = swiperefreshlayoutGeneralOffersContainer;
    this.textviewGeneralOffersAddavailability = textviewGeneralOffersAddavailability;
    this.textviewGeneralOffersEmptymessage = textviewGeneralOffersEmptymessage;
    this.textviewGeneralOffersEmptytitle = textviewGeneralOffersEmptytitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralOffersTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralOffersTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params suited to it, while false stops the
    // inflater from attaching; attaching happens on the next line only when requested.
    View root = inflater.inflate(R.layout.fragment_general_offers_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralOffersTabBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it still holds the ID of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.requestmorelistview_general_offers_list;
      RequestMoreListView requestmorelistviewGeneralOffersList = ViewBindings.findChildViewById(rootView, id);
      if (requestmorelistviewGeneralOffersList == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout_general_offers_container;
      SwipeRefreshLayout swiperefreshlayoutGeneralOffersContainer = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayoutGeneralOffersContainer == null) {
        break missingId;
      }

      id = R.id.textview_general_offers_addavailability;
      TextView textviewGeneralOffersAddavailability = ViewBindings.findChildViewById(rootView, id);
      if (textviewGeneralOffersAddavailability == null) {
        break missingId;
      }

      id = R.id.textview_general_offers_emptymessage;
      TextView textviewGeneralOffersEmptymessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewGeneralOffersEmptymessage == null) {
        break missingId;
      }

      id = R.id.textview_general_offers_emptytitle;
      TextView textviewGeneralOffersEmptytitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewGeneralOffersEmptytitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // raises ClassCastException here.
      return new FragmentGeneralOffersTabBinding((ConstraintLayout) rootView,
          requestmorelistviewGeneralOffersList, swiperefreshlayoutGeneralOffersContainer,
          textviewGeneralOffersAddavailability, textviewGeneralOffersEmptymessage,
          textviewGeneralOffersEmptytitle);
    }
    // Resolves the numeric ID to its full resource name, so the message names the absent view. For
    // example, the name ends in id/textview_general_offers_emptytitle when only the last lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
