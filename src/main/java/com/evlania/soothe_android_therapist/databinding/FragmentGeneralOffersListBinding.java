/*
 * Binds the fragment_general_offers_list layout to nine typed child views: a Guideline, an
 * ImageView, a ProgressBar, a RequestMoreListView, a SwipeRefreshLayout, a Button and three
 * TextViews. inflate creates the view tree and passes its root to bind. bind looks the views up by
 * id in a fixed order, stops at the first null, and throws with that view's resource name. When
 * every lookup succeeds, the root is cast to ConstraintLayout and all ten references are stored
 * once in final fields by the private constructor.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;
import com.evlania.soothe_android_therapist.view.RequestMoreListView;

public final class FragmentGeneralOffersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineGeneralOffersTopline;

  @NonNull
  public final ImageView imageviewGeneralOffersBanner;

  @NonNull
  public final ProgressBar progressbarGeneralOffersLoadingindicator;

  @NonNull
  public final RequestMoreListView requestmorelistviewGeneralOffersList;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayoutGeneralOffersContainer;

  /**
   * Declared as Button even though its id starts with textview, so bind needs a Button or a
   * subclass under this id.
   */
  @NonNull
  public final Button textviewGeneralOffersAddavailability;

  @NonNull
  public final TextView textviewGeneralOffersEmptymessage;

  @NonNull
  public final TextView textviewGeneralOffersEmptytitle;

  @NonNull
  public final TextView textviewGeneralOffersGreetingsMessage;

  /**
   * Stores the root and the nine views exactly as bind found them; nothing here checks or changes
   * them.
   */
  private FragmentGeneralOffersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineGeneralOffersTopline,
      @NonNull ImageView imageviewGeneralOffersBanner,
      @NonNull ProgressBar progressbarGeneralOffersLoadingindicator,
      @NonNull RequestMoreListView requestmorelistviewGeneralOffersList,
      @NonNull SwipeRefreshLayout swiperefreshlayoutGeneralOffersContainer,
      @NonNull Button textviewGeneralOffersAddavailability,
      @NonNull TextView textviewGeneralOffersEmptymessage,
      @NonNull TextView textviewGeneralOffersEmptytitle,
      @NonNull TextView textviewGeneralOffersGreetingsMessage) {
    this.rootView = rootView;
    this.guidelineGeneralOffersTopline = guidelineGeneralOffersTopline;
    this.imageviewGeneralOffersBanner = imageviewGeneralOffersBanner;
    this.progressbarGeneralOffersLoadingindicator = progressbarGeneralOffersLoadingindicator;
    this.requestmorelistviewGeneralOffersList = requestmorelistviewGeneralOffersList;
    this.swiperefreshlayoutGeneralOffersContainer = swiperefreshlayoutGeneralOffersContainer;
    this.textviewGeneralOffersAddavailability = textviewGeneralOffersAddavailability;
    this.textviewGeneralOffersEmptymessage = textviewGeneralOffersEmptymessage;
    this.textviewGeneralOffersEmptytitle = textviewGeneralOffersEmptytitle;
    this.textviewGeneralOffersGreetingsMessage = textviewGeneralOffersGreetingsMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralOffersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralOffersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets LayoutInflater attach the view, so the returned root is the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_general_offers_list, parent, false);
    // Attaching requires a non-null parent, because addView is called on it before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralOffersListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null check breaks out of this labeled block, jumping past the return to the error path
    // with id still set to that lookup. For example, if the banner image is present but
    // progressbar_general_offers_loadingindicator is not, the exception names the progress bar and
    // the six later lookups never run.
    missingId: {
      id = R.id.guideline_general_offers_topline;
      // The Guideline must be present like any other view, otherwise binding fails.
      Guideline guidelineGeneralOffersTopline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineGeneralOffersTopline == null) {
        break missingId;
      }

      id = R.id.imageview_general_offers_banner;
      ImageView imageviewGeneralOffersBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGeneralOffersBanner == null) {
        break missingId;
      }

      id = R.id.progressbar_general_offers_loadingindicator;
      ProgressBar progressbarGeneralOffersLoadingindicator = ViewBindings.findChildViewById(rootView, id);
      if (progressbarGeneralOffersLoadingindicator == null) {
        break missingId;
      }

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
      // The unchecked cast to Button happens on this assignment: a plain TextView under this id
      // throws ClassCastException rather than failing the null check.
      Button textviewGeneralOffersAddavailability = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textview_general_offers_greetings_message;
      TextView textviewGeneralOffersGreetingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewGeneralOffersGreetingsMessage == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view. The cast requires the root passed to
      // bind to be a ConstraintLayout.
      return new FragmentGeneralOffersListBinding((ConstraintLayout) rootView,
          guidelineGeneralOffersTopline, imageviewGeneralOffersBanner,
          progressbarGeneralOffersLoadingindicator, requestmorelistviewGeneralOffersList,
          swiperefreshlayoutGeneralOffersContainer, textviewGeneralOffersAddavailability,
          textviewGeneralOffersEmptymessage, textviewGeneralOffersEmptytitle,
          textviewGeneralOffersGreetingsMessage);
    }
    // getResourceName converts the last attempted id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or inflate get an unchecked NullPointerException whose message ends with
    // that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
