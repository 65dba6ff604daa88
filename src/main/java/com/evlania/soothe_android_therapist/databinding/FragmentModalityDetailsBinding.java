/*
 * Gives typed access to the eleven child views of the fragment_modality_details layout: title,
 * main description and availability TextViews, an apply TextView, a close ImageView, a location
 * icon, a paper ImageView and a CardView holder, a LinearLayout for the available market, and two
 * RecyclerViews for category and modality items. inflate creates the tree and calls bind. bind
 * resolves the ids one at a time in a fixed order and either returns a fully populated holder or
 * throws a NullPointerException naming the first absent id. The root is cast to ConstraintLayout
 * and kept for getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentModalityDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a TextView, so only TextView methods are reachable through it.
   */
  @NonNull
  public final TextView buttonModalitydetailsApply;

  /**
   * If the id resolves to a view that is not a CardView, the implicit cast in bind throws
   * ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public final CardView cardviewModalitydetailsModalitypaperHolder;

  /**
   * Typed as ImageView despite the fab prefix in its name, so only ImageView methods are
   * available.
   */
  @NonNull
  public final ImageView fabModalitiesdetailsCloseBtn;

  @NonNull
  public final ImageView imageviewModalitydetailsLocationIcon;

  @NonNull
  public final ImageView imageviewModalitydetailsModalitypaper;

  /**
   * Kept as a LinearLayout, so callers can add or remove child views through the ViewGroup API.
   */
  @NonNull
  public final LinearLayout linearlayoutModalitydetailsAvailableMarket;

  /**
   * Two separate RecyclerViews; each needs its own adapter and layout manager, set by the holder's
   * user, before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerviewModalitydetailsCategoryitemslist;

  @NonNull
  public final RecyclerView recyclerviewModalitydetailsModalityitemslist;

  @NonNull
  public final TextView textviewModalitydetailsAvailabilitytext;

  @NonNull
  public final TextView textviewModalitydetailsMaindescription;

  @NonNull
  public final TextView textviewModalitydetailsTitle;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private FragmentModalityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonModalitydetailsApply,
      @NonNull CardView cardviewModalitydetailsModalitypaperHolder,
      @NonNull ImageView fabModalitiesdetailsCloseBtn,
      @NonNull ImageView imageviewModalitydetailsLocationIcon,
      @NonNull ImageView imageviewModalitydetailsModalitypaper,
      @NonNull LinearLayout linearlayoutModalitydetailsAvailableMarket,
      @NonNull RecyclerView recyclerviewModalitydetailsCategoryitemslist,
      @NonNull RecyclerView recyclerviewModalitydetailsModalityitemslist,
      @NonNull TextView textviewModalitydetailsAvailabilitytext,
      @NonNull TextView textviewModalitydetailsMaindescription,
      @NonNull TextView textviewModalitydetailsTitle) {
    this.rootView = rootView;
    this.buttonModalitydetailsApply = buttonModalitydetailsApply;
    this.cardviewModalitydetailsModalitypaperHolder = cardviewModalitydetailsModalitypaperHolder;
    this.fabModalitiesdetailsCloseBtn = fabModalitiesdetailsCloseBtn;
    this.imageviewModalitydetailsLocationIcon = imageviewModalitydetailsLocationIcon;
    this.imageviewModalitydetailsModalitypaper = imageviewModalitydetailsModalitypaper;
    this.linearlayoutModalitydetailsAvailableMarket = linearlayoutModalitydetailsAvailableMarket;
    this.recyclerviewModalitydetailsCategoryitemslist = recyclerviewModalitydetailsCategoryitemslist;
    this.recyclerviewModalitydetailsModalityitemslist = recyclerviewModalitydetailsModalityitemslist;
    this.textviewModalitydetailsAvailabilitytext = textviewModalitydetailsAvailabilitytext;
    this.textviewModalitydetailsMaindescription = textviewModalitydetailsMaindescription;
    this.textviewModalitydetailsTitle = textviewModalitydetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for a detached root: with no parent, the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below, not by the inflater, and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_modality_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on an already inflated tree, as long as its root is a ConstraintLayout
   * holding all eleven ids.
   */
  @NonNull
  public static FragmentModalityDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the failing view.
    int id;
    // Checks run in field order; e.g. if the title and the location icon are both missing, the
    // location icon is reported, because it is checked fourth and the title last.
    missingId: {
      id = R.id.button_modalitydetails_apply;
      TextView buttonModalitydetailsApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonModalitydetailsApply == null) {
        break missingId;
      }

      id = R.id.cardview_modalitydetails_modalitypaper_holder;
      CardView cardviewModalitydetailsModalitypaperHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardviewModalitydetailsModalitypaperHolder == null) {
        break missingId;
      }

      id = R.id.fab_modalitiesdetails_close_btn;
      ImageView fabModalitiesdetailsCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fabModalitiesdetailsCloseBtn == null) {
        break missingId;
      }

      id = R.id.imageview_modalitydetails_location_icon;
      ImageView imageviewModalitydetailsLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewModalitydetailsLocationIcon == null) {
        break missingId;
      }

      id = R.id.imageview_modalitydetails_modalitypaper;
      ImageView imageviewModalitydetailsModalitypaper = ViewBindings.findChildViewById(rootView, id);
      if (imageviewModalitydetailsModalitypaper == null) {
        break missingId;
      }

      id = R.id.linearlayout_modalitydetails_available_market;
      LinearLayout linearlayoutModalitydetailsAvailableMarket = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutModalitydetailsAvailableMarket == null) {
        break missingId;
      }

      id = R.id.recyclerview_modalitydetails_categoryitemslist;
      RecyclerView recyclerviewModalitydetailsCategoryitemslist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewModalitydetailsCategoryitemslist == null) {
        break missingId;
      }

      id = R.id.recyclerview_modalitydetails_modalityitemslist;
      RecyclerView recyclerviewModalitydetailsModalityitemslist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewModalitydetailsModalityitemslist == null) {
        break missingId;
      }

      id = R.id.textview_modalitydetails_availabilitytext;
      TextView textviewModalitydetailsAvailabilitytext = ViewBindings.findChildViewById(rootView, id);
      if (textviewModalitydetailsAvailabilitytext == null) {
        break missingId;
      }

      id = R.id.textview_modalitydetails_maindescription;
      TextView textviewModalitydetailsMaindescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewModalitydetailsMaindescription == null) {
        break missingId;
      }

      id = R.id.textview_modalitydetails_title;
      TextView textviewModalitydetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewModalitydetailsTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast of the root can still throw
      // ClassCastException.
      return new FragmentModalityDetailsBinding((ConstraintLayout) rootView,
          buttonModalitydetailsApply, cardviewModalitydetailsModalitypaperHolder,
          fabModalitiesdetailsCloseBtn, imageviewModalitydetailsLocationIcon,
          imageviewModalitydetailsModalitypaper, linearlayoutModalitydetailsAvailableMarket,
          recyclerviewModalitydetailsCategoryitemslist, recyclerviewModalitydetailsModalityitemslist,
          textviewModalitydetailsAvailabilitytext, textviewModalitydetailsMaindescription,
          textviewModalitydetailsTitle);
    }
    // getResourceName turns the int id into a package:type/entry string for the message, and
    // itself throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
