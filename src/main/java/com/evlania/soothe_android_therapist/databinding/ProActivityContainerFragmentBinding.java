/*
 * Holds typed references to eleven views of R.layout.pro_activity_container_fragment, whose root
 * must be a CoordinatorLayout. The views span platform and AndroidX widgets plus an
 * ExpandableLayout and a CircleIndicator3 from the net.cachapa and me.relex libraries. inflate
 * builds the tree and passes it to bind; bind, also callable on an existing tree, resolves the
 * eleven IDs in a fixed order and either returns a complete instance through the private
 * constructor or throws. Only references are stored; there is no other state.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evlania.soothe_android_therapist.R;

import me.relex.circleindicator.CircleIndicator3;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ProActivityContainerFragmentBinding implements ViewBinding {
  /**
   * The root here is a CoordinatorLayout, separate from the ConstraintLayout field, which is found
   * by ID beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout proActivityCollapsingToolbar;

  /**
   * Two FragmentContainerView fields are held; bind finds each by its own ID, so they are distinct
   * views.
   */
  @NonNull
  public final FragmentContainerView proActivityContainer;

  @NonNull
  public final FragmentContainerView proActivityFullscreenContainer;

  @NonNull
  public final RecyclerView proActivityHorizontalPeriodselector;

  @NonNull
  public final ConstraintLayout proActivityMainContainer;

  @NonNull
  public final NestedScrollView proActivityScrollableContent;

  @NonNull
  public final ExpandableLayout proActivityTipsSuccessContainer;

  @NonNull
  public final ViewPager2 proActivityTipsSuccessContent;

  @NonNull
  public final CircleIndicator3 proActivityTipsSuccessIndicator;

  @NonNull
  public final TextView proActivityTipsSuccessTitle;

  /**
   * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar; the view under
   * R.id.toolbar must be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances exist only after bind has checked all eleven views; arguments are stored
   * unchanged.
   */
  private ProActivityContainerFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout proActivityCollapsingToolbar,
      @NonNull FragmentContainerView proActivityContainer,
      @NonNull FragmentContainerView proActivityFullscreenContainer,
      @NonNull RecyclerView proActivityHorizontalPeriodselector,
      @NonNull ConstraintLayout proActivityMainContainer,
      @NonNull NestedScrollView proActivityScrollableContent,
      @NonNull ExpandableLayout proActivityTipsSuccessContainer,
      @NonNull ViewPager2 proActivityTipsSuccessContent,
      @NonNull CircleIndicator3 proActivityTipsSuccessIndicator,
      @NonNull TextView proActivityTipsSuccessTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.proActivityCollapsingToolbar = proActivityCollapsingToolbar;
    this.proActivityContainer = proActivityContainer;
    this.proActivityFullscreenContainer = proActivityFullscreenContainer;
    this.proActivityHorizontalPeriodselector = proActivityHorizontalPeriodselector;
    this.proActivityMainContainer = proActivityMainContainer;
    this.proActivityScrollableContent = proActivityScrollableContent;
    this.proActivityTipsSuccessContainer = proActivityTipsSuccessContainer;
    this.proActivityTipsSuccessContent = proActivityTipsSuccessContent;
    this.proActivityTipsSuccessIndicator = proActivityTipsSuccessIndicator;
    this.proActivityTipsSuccessTitle = proActivityTipsSuccessTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout given to bind, not any of the views found beneath it.
    return rootView;
  }

  @NonNull
  public static ProActivityContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no container layout params and is attached nowhere
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProActivityContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because with true LayoutInflater returns the parent, and bind
    // would then search from the parent instead of the layout root.
    View root = inflater.inflate(R.layout.pro_activity_container_fragment, parent, false);
    // parent must be non-null when attachToParent is true; addView attaches the new root after
    // inflation, leaving the return value unchanged.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProActivityContainerFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup leaves the block with id naming that view; the return at the end of the block
    // is reached only after all eleven succeed.
    missingId: {
      id = R.id.pro_activity_collapsing_toolbar;
      CollapsingToolbarLayout proActivityCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (proActivityCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.pro_activity_container;
      FragmentContainerView proActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (proActivityContainer == null) {
        break missingId;
      }

      id = R.id.pro_activity_fullscreen_container;
      FragmentContainerView proActivityFullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (proActivityFullscreenContainer == null) {
        break missingId;
      }

      id = R.id.pro_activity_horizontal_periodselector;
      RecyclerView proActivityHorizontalPeriodselector = ViewBindings.findChildViewById(rootView, id);
      if (proActivityHorizontalPeriodselector == null) {
        break missingId;
      }

      id = R.id.pro_activity_main_container;
      ConstraintLayout proActivityMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (proActivityMainContainer == null) {
        break missingId;
      }

      id = R.id.pro_activity_scrollable_content;
      NestedScrollView proActivityScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (proActivityScrollableContent == null) {
        break missingId;
      }

      id = R.id.pro_activity_tips_success_container;
      ExpandableLayout proActivityTipsSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (proActivityTipsSuccessContainer == null) {
        break missingId;
      }

      id = R.id.pro_activity_tips_success_content;
      ViewPager2 proActivityTipsSuccessContent = ViewBindings.findChildViewById(rootView, id);
      if (proActivityTipsSuccessContent == null) {
        break missingId;
      }

      id = R.id.pro_activity_tips_success_indicator;
      CircleIndicator3 proActivityTipsSuccessIndicator = ViewBindings.findChildViewById(rootView, id);
      if (proActivityTipsSuccessIndicator == null) {
        break missingId;
      }

      id = R.id.pro_activity_tips_success_title;
      TextView proActivityTipsSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (proActivityTipsSuccessTitle == null) {
        break missingId;
      }

      // If the toolbar were the only missing view, the ten earlier lookups succeed and id stays
      // R.id.toolbar when the block exits.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root throws ClassCastException here after
      // all lookups have passed.
      return new ProActivityContainerFragmentBinding((CoordinatorLayout) rootView,
          proActivityCollapsingToolbar, proActivityContainer, proActivityFullscreenContainer,
          proActivityHorizontalPeriodselector, proActivityMainContainer, proActivityScrollableContent,
          proActivityTipsSuccessContainer, proActivityTipsSuccessContent,
          proActivityTipsSuccessIndicator, proActivityTipsSuccessTitle, toolbar);
    }
    // getResourceName turns the int into package:type/entry form, so the message names the view,
    // e.g. ending ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
