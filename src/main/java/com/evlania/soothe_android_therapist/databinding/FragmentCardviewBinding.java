/*
 * Wraps the fragment_cardview layout in a holder with one final field for each required child
 * view, so callers read views through fields instead of looking them up again. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order, stops at the first one
 * it cannot find and throws with that id's resource name. If every lookup succeeds, bind passes
 * the views to the private constructor. The root must be a ConstraintLayout because bind casts it,
 * and once built the holder only keeps view references and never changes them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentCardviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which hands it out already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the next two ConstraintLayouts are containers nested inside the root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutCardviewdetailsAddressdetails;

  @NonNull
  public final ConstraintLayout constraintlayoutCardviewdetailsDetailscard;

  @NonNull
  public final ConstraintLayout constraintlayoutCardviewdetailsLeftcell;

  @NonNull
  public final ImageView imageviewCardviewdetailsClienticon;

  @NonNull
  public final ImageView imageviewCardviewdetailsClockicon;

  @NonNull
  public final ImageView imageviewCardviewdetailsHandicon;

  @NonNull
  public final ImageView imageviewCardviewdetailsHouseicon;

  @NonNull
  public final TextView textviewCardviewdetailsAddons;

  @NonNull
  public final TextView textviewCardviewdetailsClientname;

  @NonNull
  public final TextView textviewCardviewdetailsDayofmonth;

  @NonNull
  public final TextView textviewCardviewdetailsDayofweek;

  @NonNull
  public final TextView textviewCardviewdetailsDistance;

  @NonNull
  public final TextView textviewCardviewdetailsLengthandtype;

  @NonNull
  public final TextView textviewCardviewdetailsModalities;

  @NonNull
  public final TextView textviewCardviewdetailsMonth;

  @NonNull
  public final TextView textviewCardviewdetailsTime;

  private FragmentCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutCardviewdetailsAddressdetails,
      @NonNull ConstraintLayout constraintlayoutCardviewdetailsDetailscard,
      @NonNull ConstraintLayout constraintlayoutCardviewdetailsLeftcell,
      @NonNull ImageView imageviewCardviewdetailsClienticon,
      @NonNull ImageView imageviewCardviewdetailsClockicon,
      @NonNull ImageView imageviewCardviewdetailsHandicon,
      @NonNull ImageView imageviewCardviewdetailsHouseicon,
      @NonNull TextView textviewCardviewdetailsAddons,
      @NonNull TextView textviewCardviewdetailsClientname,
      @NonNull TextView textviewCardviewdetailsDayofmonth,
      @NonNull TextView textviewCardviewdetailsDayofweek,
      @NonNull TextView textviewCardviewdetailsDistance,
      @NonNull TextView textviewCardviewdetailsLengthandtype,
      @NonNull TextView textviewCardviewdetailsModalities,
      @NonNull TextView textviewCardviewdetailsMonth,
      @NonNull TextView textviewCardviewdetailsTime) {
    // Parameter order must match the argument order of the constructor call in bind. Many
    // parameters share a type, so swapping two of them would compile without error and bind the
    // wrong views.
    this.rootView = rootView;
    this.constraintlayoutCardviewdetailsAddressdetails = constraintlayoutCardviewdetailsAddressdetails;
    this.constraintlayoutCardviewdetailsDetailscard = constraintlayoutCardviewdetailsDetailscard;
    this.constraintlayoutCardviewdetailsLeftcell = constraintlayoutCardviewdetailsLeftcell;
    this.imageviewCardviewdetailsClienticon = imageviewCardviewdetailsClienticon;
    this.imageviewCardviewdetailsClockicon = imageviewCardviewdetailsClockicon;
    this.imageviewCardviewdetailsHandicon = imageviewCardviewdetailsHandicon;
    this.imageviewCardviewdetailsHouseicon = imageviewCardviewdetailsHouseicon;
    this.textviewCardviewdetailsAddons = textviewCardviewdetailsAddons;
    this.textviewCardviewdetailsClientname = textviewCardviewdetailsClientname;
    this.textviewCardviewdetailsDayofmonth = textviewCardviewdetailsDayofmonth;
    this.textviewCardviewdetailsDayofweek = textviewCardviewdetailsDayofweek;
    this.textviewCardviewdetailsDistance = textviewCardviewdetailsDistance;
    this.textviewCardviewdetailsLengthandtype = textviewCardviewdetailsLengthandtype;
    this.textviewCardviewdetailsModalities = textviewCardviewdetailsModalities;
    this.textviewCardviewdetailsMonth = textviewCardviewdetailsMonth;
    this.textviewCardviewdetailsTime = textviewCardviewdetailsTime;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // returned view is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply LayoutParams, but attachToRoot stays false so
    // LayoutInflater returns the inflated view itself rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_cardview, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so the lookups run on a tree that may already be part of
    // the parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree of this layout, for example one from a RecyclerView or an included
   * view, as long as its root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentCardviewBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // On a failed lookup, break leaves this labeled block while id still holds the id being
    // searched, so the code after the block knows which view was absent. Reaching the return
    // inside the block means nothing was missing.
    missingId: {
      // Lookups run in alphabetical order of id name. If both addressdetails and time were absent,
      // only addressdetails would be reported.
      id = R.id.constraintlayout_cardviewdetails_addressdetails;
      // The generic return type of findChildViewById is assigned to the declared type. A view with
      // this id but of another class would fail with ClassCastException rather than return null.
      ConstraintLayout constraintlayoutCardviewdetailsAddressdetails = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutCardviewdetailsAddressdetails == null) {
        break missingId;
      }

      id = R.id.constraintlayout_cardviewdetails_detailscard;
      ConstraintLayout constraintlayoutCardviewdetailsDetailscard = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutCardviewdetailsDetailscard == null) {
        break missingId;
      }

      id = R.id.constraintlayout_cardviewdetails_leftcell;
      ConstraintLayout constraintlayoutCardviewdetailsLeftcell = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutCardviewdetailsLeftcell == null) {
        break missingId;
      }

      id = R.id.imageview_cardviewdetails_clienticon;
      ImageView imageviewCardviewdetailsClienticon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCardviewdetailsClienticon == null) {
        break missingId;
      }

      id = R.id.imageview_cardviewdetails_clockicon;
      ImageView imageviewCardviewdetailsClockicon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCardviewdetailsClockicon == null) {
        break missingId;
      }

      id = R.id.imageview_cardviewdetails_handicon;
      ImageView imageviewCardviewdetailsHandicon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCardviewdetailsHandicon == null) {
        break missingId;
      }

      id = R.id.imageview_cardviewdetails_houseicon;
      ImageView imageviewCardviewdetailsHouseicon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCardviewdetailsHouseicon == null) {
        break missingId;
      }

      id = R.id.textview_cardviewdetails_addons;
      TextView textviewCardviewdetailsAddons = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardviewdetailsAddons == null) {
        break missingId;
      }

      id = R.id.textview_cardviewdetails_clientname;
      TextView textviewCardviewdetailsClientname = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardviewdetailsClientname == null) {
        break missingId;
      }

      id = R.id.textview_cardviewdetails_dayofmonth;
      TextView textviewCardviewdetailsDayofmonth = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardviewdetailsDayofmonth == null) {
        break missingId;
      }

      id = R.id.textview_cardviewdetails_dayofweek;
      TextView textviewCardviewdetailsDayofweek = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardviewdetailsDayofweek == null) {
        break missingId;
      }

      id = R.id.textview_cardviewdetails_distance;
      TextView textviewCardviewdetailsDistance = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardviewdetailsDistance == null) {
        break missingId;
      }

      id = R.id.textview_cardviewdetails_lengthandtype;
      TextView textviewCardviewdetailsLengthandtype = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardviewdetailsLengthandtype == null) {
        break missingId;
      }

      id = R.id.textview_cardviewdetails_modalities;
      TextView textviewCardviewdetailsModalities = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardviewdetailsModalities == null) {
        break missingId;
      }

      id = R.id.textview_cardviewdetails_month;
      TextView textviewCardviewdetailsMonth = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardviewdetailsMonth == null) {
        break missingId;
      }

      id = R.id.textview_cardviewdetails_time;
      TextView textviewCardviewdetailsTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardviewdetailsTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new FragmentCardviewBinding((ConstraintLayout) rootView,
          constraintlayoutCardviewdetailsAddressdetails, constraintlayoutCardviewdetailsDetailscard,
          constraintlayoutCardviewdetailsLeftcell, imageviewCardviewdetailsClienticon,
          imageviewCardviewdetailsClockicon, imageviewCardviewdetailsHandicon,
          imageviewCardviewdetailsHouseicon, textviewCardviewdetailsAddons,
          textviewCardviewdetailsClientname, textviewCardviewdetailsDayofmonth,
          textviewCardviewdetailsDayofweek, textviewCardviewdetailsDistance,
          textviewCardviewdetailsLengthandtype, textviewCardviewdetailsModalities,
          textviewCardviewdetailsMonth, textviewCardviewdetailsTime);
    }
    // getResourceName turns the numeric id into the "package:type/entry" form, such as an entry of
    // id/textview_cardviewdetails_time, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout without one of these ids fails at bind time
    // instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
