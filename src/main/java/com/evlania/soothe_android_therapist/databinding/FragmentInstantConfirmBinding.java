/*
 * Wraps the fragment_instant_confirm layout so callers reach its views through typed fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and passes its root
 * to bind, which looks up twelve child views by id in a fixed order and hands them, with the root,
 * to the private constructor. An instance exists only when every lookup succeeded; the first
 * absent id ends bind with an exception naming that id. The binding keeps no other state, and its
 * final references stay fixed for its lifetime.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evlania.soothe_android_therapist.R;

/**
 * Because the constructor is private and called only from bind after all null checks pass, every
 * public field of an instance is non-null.
 */
public final class FragmentInstantConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fabConstraint;

  @NonNull
  public final Guideline guidelineInstantconfirmTopline;

  @NonNull
  public final FloatingActionButton icFabGeneralOffers;

  @NonNull
  public final FloatingActionButton icFabInstantConfirm;

  @NonNull
  public final FloatingActionButton icFabMainMenu;

  @NonNull
  public final TextView icOptionsGeneralOffers;

  @NonNull
  public final TextView icOptionsInstantConfirm;

  @NonNull
  public final View icTransparentBackground;

  @NonNull
  public final TextView textviewInstantconfirmDateSelected;

  @NonNull
  public final View viewTopDividerline;

  @NonNull
  public final ViewPager viewpagerInstantconfirmationDatepager;

  @NonNull
  public final ViewPager viewpagerInstantconfirmationIccontent;

  /**
   * Stores the views exactly as given and performs no lookups or checks of its own, relying on
   * bind to have rejected any missing view.
   */
  private FragmentInstantConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fabConstraint, @NonNull Guideline guidelineInstantconfirmTopline,
      @NonNull FloatingActionButton icFabGeneralOffers,
      @NonNull FloatingActionButton icFabInstantConfirm,
      @NonNull FloatingActionButton icFabMainMenu, @NonNull TextView icOptionsGeneralOffers,
      @NonNull TextView icOptionsInstantConfirm, @NonNull View icTransparentBackground,
      @NonNull TextView textviewInstantconfirmDateSelected, @NonNull View viewTopDividerline,
      @NonNull ViewPager viewpagerInstantconfirmationDatepager,
      @NonNull ViewPager viewpagerInstantconfirmationIccontent) {
    this.rootView = rootView;
    this.fabConstraint = fabConstraint;
    this.guidelineInstantconfirmTopline = guidelineInstantconfirmTopline;
    this.icFabGeneralOffers = icFabGeneralOffers;
    this.icFabInstantConfirm = icFabInstantConfirm;
    this.icFabMainMenu = icFabMainMenu;
    this.icOptionsGeneralOffers = icOptionsGeneralOffers;
    this.icOptionsInstantConfirm = icOptionsInstantConfirm;
    this.icTransparentBackground = icTransparentBackground;
    this.textviewInstantconfirmDateSelected = textviewInstantconfirmDateSelected;
    this.viewTopDividerline = viewTopDividerline;
    this.viewpagerInstantconfirmationDatepager = viewpagerInstantconfirmationDatepager;
    this.viewpagerInstantconfirmationIccontent = viewpagerInstantconfirmationIccontent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind searched, the ancestor of every view held in the public
    // fields.
    return rootView;
  }

  @NonNull
  public static FragmentInstantConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because with true the
    // inflater would return parent itself and bind would then search and cast the wrong view;
    // parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_instant_confirm, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break jumps past the return to the failure lines with id still holding the lookup that
    // failed; reaching the return means all twelve views were found.
    missingId: {
      id = R.id.fabConstraint;
      ConstraintLayout fabConstraint = ViewBindings.findChildViewById(rootView, id);
      if (fabConstraint == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss, so if both this guideline and
      // ic_fab_main_menu are absent, only the guideline's id appears in the message.
      id = R.id.guideline_instantconfirm_topline;
      Guideline guidelineInstantconfirmTopline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineInstantconfirmTopline == null) {
        break missingId;
      }

      id = R.id.ic_fab_general_offers;
      FloatingActionButton icFabGeneralOffers = ViewBindings.findChildViewById(rootView, id);
      if (icFabGeneralOffers == null) {
        break missingId;
      }

      id = R.id.ic_fab_instant_confirm;
      FloatingActionButton icFabInstantConfirm = ViewBindings.findChildViewById(rootView, id);
      if (icFabInstantConfirm == null) {
        break missingId;
      }

      id = R.id.ic_fab_main_menu;
      FloatingActionButton icFabMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (icFabMainMenu == null) {
        break missingId;
      }

      id = R.id.ic_options_general_offers;
      TextView icOptionsGeneralOffers = ViewBindings.findChildViewById(rootView, id);
      if (icOptionsGeneralOffers == null) {
        break missingId;
      }

      id = R.id.ic_options_instant_confirm;
      TextView icOptionsInstantConfirm = ViewBindings.findChildViewById(rootView, id);
      if (icOptionsInstantConfirm == null) {
        break missingId;
      }

      id = R.id.ic_transparent_background;
      View icTransparentBackground = ViewBindings.findChildViewById(rootView, id);
      if (icTransparentBackground == null) {
        break missingId;
      }

      id = R.id.textview_instantconfirm_date_selected;
      TextView textviewInstantconfirmDateSelected = ViewBindings.findChildViewById(rootView, id);
      if (textviewInstantconfirmDateSelected == null) {
        break missingId;
      }

      id = R.id.view_top_dividerline;
      View viewTopDividerline = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDividerline == null) {
        break missingId;
      }

      id = R.id.viewpager_instantconfirmation_datepager;
      ViewPager viewpagerInstantconfirmationDatepager = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerInstantconfirmationDatepager == null) {
        break missingId;
      }

      id = R.id.viewpager_instantconfirmation_iccontent;
      ViewPager viewpagerInstantconfirmationIccontent = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerInstantconfirmationIccontent == null) {
        break missingId;
      }

      // The cast is reached only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new FragmentInstantConfirmBinding((ConstraintLayout) rootView, fabConstraint,
          guidelineInstantconfirmTopline, icFabGeneralOffers, icFabInstantConfirm, icFabMainMenu,
          icOptionsGeneralOffers, icOptionsInstantConfirm, icTransparentBackground,
          textviewInstantconfirmDateSelected, viewTopDividerline,
          viewpagerInstantconfirmationDatepager, viewpagerInstantconfirmationIccontent);
    }
    // getResourceName yields the full package:type/entry form, so a missing first view produces a
    // name like com.evlania.soothe_android_therapist:id/fabConstraint.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException; only the message tells which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
