/*
 * Ties the views of the fragment_location_bundle_map layout to typed fields, so callers can reach
 * them without their own findViewById calls. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up seventeen child views by id and takes the root itself as
 * the container. Only then does it pass all eighteen views and the root to the private
 * constructor. Every field is final and set once, and getRoot returns the same ConstraintLayout
 * that was bound. A missing id stops binding with a NullPointerException that names the resource.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Holds one reference per bound view for a single inflated tree; instances come only from bind,
 * directly or through inflate, because the constructor is private.
 */
public final class FragmentLocationBundleMapBinding implements ViewBinding {
  /**
   * Same object as locationsMapContainer, kept privately here and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout locationsMapBottomactionContainer;

  @NonNull
  public final TextView locationsMapCancel;

  @NonNull
  public final ImageView locationsMapClosebtn;

  /**
   * Not found by id: bind fills it by casting the root, so this field and getRoot() refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout locationsMapContainer;

  @NonNull
  public final TextView locationsMapDraw;

  @NonNull
  public final ConstraintLayout locationsMapDrawOverlay;

  /**
   * Typed as plain View, as is locationsMapOverlay, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View locationsMapDrawerView;

  @NonNull
  public final Guideline locationsMapGuideline;

  @NonNull
  public final TextView locationsMapHeadertitle;

  @NonNull
  public final ImageView locationsMapInfobtn;

  @NonNull
  public final ConstraintLayout locationsMapLocationOverlay;

  @NonNull
  public final ImageView locationsMapMyLocation;

  @NonNull
  public final View locationsMapOverlay;

  @NonNull
  public final TextView locationsMapSave;

  @NonNull
  public final ConstraintLayout locationsMapSaveOverlay;

  @NonNull
  public final ConstraintLayout locationsMapZoomControlContainer;

  @NonNull
  public final ImageView locationsMapZoomin;

  @NonNull
  public final ImageView locationsMapZoomout;

  /**
   * Only stores its arguments; bind calls it after every lookup has returned non-null. Several
   * parameters share a type, so a reordered argument would still compile and silently swap fields.
   */
  private FragmentLocationBundleMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout locationsMapBottomactionContainer,
      @NonNull TextView locationsMapCancel, @NonNull ImageView locationsMapClosebtn,
      @NonNull ConstraintLayout locationsMapContainer, @NonNull TextView locationsMapDraw,
      @NonNull ConstraintLayout locationsMapDrawOverlay, @NonNull View locationsMapDrawerView,
      @NonNull Guideline locationsMapGuideline, @NonNull TextView locationsMapHeadertitle,
      @NonNull ImageView locationsMapInfobtn, @NonNull ConstraintLayout locationsMapLocationOverlay,
      @NonNull ImageView locationsMapMyLocation, @NonNull View locationsMapOverlay,
      @NonNull TextView locationsMapSave, @NonNull ConstraintLayout locationsMapSaveOverlay,
      @NonNull ConstraintLayout locationsMapZoomControlContainer,
      @NonNull ImageView locationsMapZoomin, @NonNull ImageView locationsMapZoomout) {
    this.rootView = rootView;
    this.locationsMapBottomactionContainer = locationsMapBottomactionContainer;
    this.locationsMapCancel = locationsMapCancel;
    this.locationsMapClosebtn = locationsMapClosebtn;
    this.locationsMapContainer = locationsMapContainer;
    this.locationsMapDraw = locationsMapDraw;
    this.locationsMapDrawOverlay = locationsMapDrawOverlay;
    this.locationsMapDrawerView = locationsMapDrawerView;
    this.locationsMapGuideline = locationsMapGuideline;
    this.locationsMapHeadertitle = locationsMapHeadertitle;
    this.locationsMapInfobtn = locationsMapInfobtn;
    this.locationsMapLocationOverlay = locationsMapLocationOverlay;
    this.locationsMapMyLocation = locationsMapMyLocation;
    this.locationsMapOverlay = locationsMapOverlay;
    this.locationsMapSave = locationsMapSave;
    this.locationsMapSaveOverlay = locationsMapSaveOverlay;
    this.locationsMapZoomControlContainer = locationsMapZoomControlContainer;
    this.locationsMapZoomin = locationsMapZoomin;
    this.locationsMapZoomout = locationsMapZoomout;
  }

  /**
   * Satisfies ViewBinding and returns the same root instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_* attributes on the layout's root have no container to resolve
   * against, and the result is attached nowhere.
   */
  @NonNull
  public static FragmentLocationBundleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBundleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent; the parent only supplies layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_location_bundle_map, parent, false);
    // parent must be non-null when attachToParent is true. The view is added before bind runs, so
    // if a view is missing, the new tree stays in parent while the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all seventeen ids, not only one made by inflate. The root
   * must be a ConstraintLayout because it is cast, and a different type throws ClassCastException.
   */
  @NonNull
  public static FragmentLocationBundleMapBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Lookups run in alphabetical order of field name, so when several views are missing, only the
    // first in this order is named.
    missingId: {
      id = R.id.locations_map_bottomaction_container;
      // findChildViewById searches the root's descendants, so a view at any depth matches. A view
      // with this id but another class throws ClassCastException on this assignment instead of
      // giving null.
      ConstraintLayout locationsMapBottomactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapBottomactionContainer == null) {
        break missingId;
      }

      id = R.id.locations_map_cancel;
      TextView locationsMapCancel = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapCancel == null) {
        break missingId;
      }

      id = R.id.locations_map_closebtn;
      ImageView locationsMapClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapClosebtn == null) {
        break missingId;
      }

      // The container is the root view itself, which findChildViewById does not check, so it is
      // taken by cast instead of lookup and needs no null test.
      ConstraintLayout locationsMapContainer = (ConstraintLayout) rootView;

      id = R.id.locations_map_draw;
      TextView locationsMapDraw = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapDraw == null) {
        break missingId;
      }

      id = R.id.locations_map_draw_overlay;
      ConstraintLayout locationsMapDrawOverlay = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapDrawOverlay == null) {
        break missingId;
      }

      id = R.id.locations_map_drawer_view;
      View locationsMapDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapDrawerView == null) {
        break missingId;
      }

      id = R.id.locations_map_guideline;
      Guideline locationsMapGuideline = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapGuideline == null) {
        break missingId;
      }

      id = R.id.locations_map_headertitle;
      TextView locationsMapHeadertitle = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapHeadertitle == null) {
        break missingId;
      }

      id = R.id.locations_map_infobtn;
      ImageView locationsMapInfobtn = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapInfobtn == null) {
        break missingId;
      }

      id = R.id.locations_map_location_overlay;
      ConstraintLayout locationsMapLocationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapLocationOverlay == null) {
        break missingId;
      }

      id = R.id.locations_map_my_location;
      ImageView locationsMapMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapMyLocation == null) {
        break missingId;
      }

      id = R.id.locations_map_overlay;
      View locationsMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapOverlay == null) {
        break missingId;
      }

      id = R.id.locations_map_save;
      TextView locationsMapSave = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapSave == null) {
        break missingId;
      }

      id = R.id.locations_map_save_overlay;
      ConstraintLayout locationsMapSaveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapSaveOverlay == null) {
        break missingId;
      }

      id = R.id.locations_map_zoom_control_container;
      ConstraintLayout locationsMapZoomControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapZoomControlContainer == null) {
        break missingId;
      }

      id = R.id.locations_map_zoomin;
      ImageView locationsMapZoomin = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapZoomin == null) {
        break missingId;
      }

      id = R.id.locations_map_zoomout;
      ImageView locationsMapZoomout = ViewBindings.findChildViewById(rootView, id);
      if (locationsMapZoomout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as locationsMapContainer.
      return new FragmentLocationBundleMapBinding((ConstraintLayout) rootView,
          locationsMapBottomactionContainer, locationsMapCancel, locationsMapClosebtn,
          locationsMapContainer, locationsMapDraw, locationsMapDrawOverlay, locationsMapDrawerView,
          locationsMapGuideline, locationsMapHeadertitle, locationsMapInfobtn,
          locationsMapLocationOverlay, locationsMapMyLocation, locationsMapOverlay,
          locationsMapSave, locationsMapSaveOverlay, locationsMapZoomControlContainer,
          locationsMapZoomin, locationsMapZoomout);
    }
    // getResourceName gives the full "package:type/entry" name. A missing save button, for
    // example, reads "Missing required view with ID:
    // com.evlania.soothe_android_therapist:id/locations_map_save".
    String missingId = rootView.getResources().getResourceName(id);
    // The views found before the break are only locals, so they are dropped here and no caller can
    // hold a partly bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
