/*
 * Gives typed access to the views of the fragment_therapist_propose_times layout, whose root is a
 * CoordinatorLayout. inflate builds the tree from the layout and hands it to bind. bind looks up
 * fifteen required descendants by id in a fixed order and passes them to the private constructor.
 * The first id with no matching view ends the lookups with a NullPointerException that names that
 * id. As a result, every field of a binding that bind returns refers to a view that exists.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evlania.soothe_android_therapist.R;

@SuppressWarnings("ALL")
public final class FragmentTherapistProposeTimesBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot, which returns it typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView descriptionProposeOtherTimes;

  @NonNull
  public final ConstraintLayout proposeRangeTimesContainer;

  /**
   * The platform CalendarView from android.widget. The layout must use that class under
   * propose_single_time_calendar, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CalendarView proposeSingleTimeCalendar;

  @NonNull
  public final ConstraintLayout proposeSingleTimeContainer;

  @NonNull
  public final ImageView proposeSingleTimeDownChevron;

  @NonNull
  public final TextView proposeSingleTimeHeader;

  @NonNull
  public final TextView proposeSingleTimeHolder;

  @NonNull
  public final TextView proposeTimesBtn;

  /**
   * A material CollapsingToolbarLayout. Like every field here, it is resolved once in bind and
   * never reassigned.
   */
  @NonNull
  public final CollapsingToolbarLayout proposeTimesCollapsingToolbar;

  /**
   * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar. A layout element of the
   * platform class under this id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar proposeTimesToolbar;

  @NonNull
  public final RecyclerView recyclerviewAvailableAt;

  @NonNull
  public final NestedScrollView scrollviewContainer;

  @NonNull
  public final TextView sendAction;

  @NonNull
  public final TextView titleAvailableAt;

  /**
   * Private, so instances come only from bind once all fifteen views are found. It stores the
   * references as given.
   */
  private FragmentTherapistProposeTimesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView descriptionProposeOtherTimes,
      @NonNull ConstraintLayout proposeRangeTimesContainer,
      @NonNull CalendarView proposeSingleTimeCalendar,
      @NonNull ConstraintLayout proposeSingleTimeContainer,
      @NonNull ImageView proposeSingleTimeDownChevron, @NonNull TextView proposeSingleTimeHeader,
      @NonNull TextView proposeSingleTimeHolder, @NonNull TextView proposeTimesBtn,
      @NonNull CollapsingToolbarLayout proposeTimesCollapsingToolbar,
      @NonNull Toolbar proposeTimesToolbar, @NonNull RecyclerView recyclerviewAvailableAt,
      @NonNull NestedScrollView scrollviewContainer, @NonNull TextView sendAction,
      @NonNull TextView titleAvailableAt) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.descriptionProposeOtherTimes = descriptionProposeOtherTimes;
    this.proposeRangeTimesContainer = proposeRangeTimesContainer;
    this.proposeSingleTimeCalendar = proposeSingleTimeCalendar;
    this.proposeSingleTimeContainer = proposeSingleTimeContainer;
    this.proposeSingleTimeDownChevron = proposeSingleTimeDownChevron;
    this.proposeSingleTimeHeader = proposeSingleTimeHeader;
    this.proposeSingleTimeHolder = proposeSingleTimeHolder;
    this.proposeTimesBtn = proposeTimesBtn;
    this.proposeTimesCollapsingToolbar = proposeTimesCollapsingToolbar;
    this.proposeTimesToolbar = proposeTimesToolbar;
    this.recyclerviewAvailableAt = recyclerviewAvailableAt;
    this.scrollviewContainer = scrollviewContainer;
    this.sendAction = sendAction;
    this.titleAvailableAt = titleAvailableAt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view object that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentTherapistProposeTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root has no parent layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTherapistProposeTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params for parent but
    // returns the root itself, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.fragment_therapist_propose_times, parent, false);
    // Attaching needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTherapistProposeTimesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order sets which id the exception reports. If close_icon and title_available_at are
    // both absent, close_icon is named, since it is checked first and the block is left at once.
    missingId: {
      id = R.id.close_icon;
      // findChildViewById searches only the descendants of rootView and yields null when the id is
      // not found there.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.description_propose_other_times;
      TextView descriptionProposeOtherTimes = ViewBindings.findChildViewById(rootView, id);
      if (descriptionProposeOtherTimes == null) {
        break missingId;
      }

      id = R.id.propose_range_times_container;
      ConstraintLayout proposeRangeTimesContainer = ViewBindings.findChildViewById(rootView, id);
      if (proposeRangeTimesContainer == null) {
        break missingId;
      }

      id = R.id.propose_single_time_calendar;
      CalendarView proposeSingleTimeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (proposeSingleTimeCalendar == null) {
        break missingId;
      }

      id = R.id.propose_single_time_container;
      ConstraintLayout proposeSingleTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (proposeSingleTimeContainer == null) {
        break missingId;
      }

      id = R.id.propose_single_time_down_chevron;
      ImageView proposeSingleTimeDownChevron = ViewBindings.findChildViewById(rootView, id);
      if (proposeSingleTimeDownChevron == null) {
        break missingId;
      }

      id = R.id.propose_single_time_header;
      TextView proposeSingleTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (proposeSingleTimeHeader == null) {
        break missingId;
      }

      id = R.id.propose_single_time_holder;
      TextView proposeSingleTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (proposeSingleTimeHolder == null) {
        break missingId;
      }

      // R.id.propose_times_btn is also looked up by the respond-sheet binding. Each bind searches
      // only beneath its own root, so the two lookups do not interfere.
      id = R.id.propose_times_btn;
      TextView proposeTimesBtn = ViewBindings.findChildViewById(rootView, id);
      if (proposeTimesBtn == null) {
        break missingId;
      }

      id = R.id.propose_times_collapsing_toolbar;
      CollapsingToolbarLayout proposeTimesCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (proposeTimesCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.propose_times_toolbar;
      Toolbar proposeTimesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (proposeTimesToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerview_available_at;
      RecyclerView recyclerviewAvailableAt = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAvailableAt == null) {
        break missingId;
      }

      id = R.id.scrollview_container;
      NestedScrollView scrollviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContainer == null) {
        break missingId;
      }

      id = R.id.send_action;
      TextView sendAction = ViewBindings.findChildViewById(rootView, id);
      if (sendAction == null) {
        break missingId;
      }

      id = R.id.title_available_at;
      TextView titleAvailableAt = ViewBindings.findChildViewById(rootView, id);
      if (titleAvailableAt == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root element. It runs only after every lookup
      // succeeded, so a root of another class gives ClassCastException instead of the missing-view
      // message.
      return new FragmentTherapistProposeTimesBinding((CoordinatorLayout) rootView, closeIcon,
          descriptionProposeOtherTimes, proposeRangeTimesContainer, proposeSingleTimeCalendar,
          proposeSingleTimeContainer, proposeSingleTimeDownChevron, proposeSingleTimeHeader,
          proposeSingleTimeHolder, proposeTimesBtn, proposeTimesCollapsingToolbar,
          proposeTimesToolbar, recyclerviewAvailableAt, scrollviewContainer, sendAction,
          titleAvailableAt);
    }
    // id still holds the constant of the failed lookup. getResourceName expands it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no catch. A layout lacking one of the
    // fifteen views fails here rather than through a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
