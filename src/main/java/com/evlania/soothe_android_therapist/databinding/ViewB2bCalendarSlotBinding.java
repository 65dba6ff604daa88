/*
 * Binds the calendar slot layout to typed fields. Both inflate methods end in bind, and callers
 * may also pass bind a view that is already inflated. bind looks up each required child by
 * resource id and builds an immutable holder only when all of them exist, so no partial binding is
 * ever returned. The root must be a ConstraintLayout, and getRoot returns the same root that bind
 * received.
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

import com.google.android.material.card.MaterialCardView;
import com.evlania.soothe_android_therapist.R;

public final class ViewB2bCalendarSlotBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. getRoot returns it, and it is also the
   * object stored in constraintlayoutDatepickericslotParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView b2bDatepickericslotTime;

  @NonNull
  public final MaterialCardView b2bEventSlotBackground;

  @NonNull
  public final MaterialCardView b2bSessionSlotBackground;

  @NonNull
  public final TextView b2bSessionSlotLabel;

  @NonNull
  public final TextView b2bSessionSlotTime;

  @NonNull
  public final MaterialCardView bottomTimeDot;

  @NonNull
  public final ConstraintLayout bottomTimeIndicator;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot() refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutDatepickericslotParent;

  @NonNull
  public final Guideline guidelineDatepickericslotVerticalone;

  @NonNull
  public final ImageView providerNotesIcon;

  @NonNull
  public final MaterialCardView topCircleDot;

  @NonNull
  public final ConstraintLayout topTimeIndicator;

  @NonNull
  public final View viewHorizontalHalfHourIndicator;

  private ViewB2bCalendarSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView b2bDatepickericslotTime, @NonNull MaterialCardView b2bEventSlotBackground,
      @NonNull MaterialCardView b2bSessionSlotBackground, @NonNull TextView b2bSessionSlotLabel,
      @NonNull TextView b2bSessionSlotTime, @NonNull MaterialCardView bottomTimeDot,
      @NonNull ConstraintLayout bottomTimeIndicator,
      @NonNull ConstraintLayout constraintlayoutDatepickericslotParent,
      @NonNull Guideline guidelineDatepickericslotVerticalone, @NonNull ImageView providerNotesIcon,
      @NonNull MaterialCardView topCircleDot, @NonNull ConstraintLayout topTimeIndicator,
      @NonNull View viewHorizontalHalfHourIndicator) {
    this.rootView = rootView;
    this.b2bDatepickericslotTime = b2bDatepickericslotTime;
    this.b2bEventSlotBackground = b2bEventSlotBackground;
    this.b2bSessionSlotBackground = b2bSessionSlotBackground;
    this.b2bSessionSlotLabel = b2bSessionSlotLabel;
    this.b2bSessionSlotTime = b2bSessionSlotTime;
    this.bottomTimeDot = bottomTimeDot;
    this.bottomTimeIndicator = bottomTimeIndicator;
    this.constraintlayoutDatepickericslotParent = constraintlayoutDatepickericslotParent;
    this.guidelineDatepickericslotVerticalone = guidelineDatepickericslotVerticalone;
    this.providerNotesIcon = providerNotesIcon;
    this.topCircleDot = topCircleDot;
    this.topTimeIndicator = topTimeIndicator;
    this.viewHorizontalHalfHourIndicator = viewHorizontalHalfHourIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewB2bCalendarSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout attributes have no container
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewB2bCalendarSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. Attaching is done in the
    // next step, because attachToRoot true would make inflate return the parent rather than the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.view_b2b_calendar_slot, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewB2bCalendarSlotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below sets id before searching, so an early break always leaves id naming the
    // first child that was not found. Lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.b2b_datepickericslot_time;
      TextView b2bDatepickericslotTime = ViewBindings.findChildViewById(rootView, id);
      if (b2bDatepickericslotTime == null) {
        break missingId;
      }

      id = R.id.b2b_event_slot_background;
      MaterialCardView b2bEventSlotBackground = ViewBindings.findChildViewById(rootView, id);
      if (b2bEventSlotBackground == null) {
        break missingId;
      }

      id = R.id.b2b_session_slot_background;
      MaterialCardView b2bSessionSlotBackground = ViewBindings.findChildViewById(rootView, id);
      if (b2bSessionSlotBackground == null) {
        break missingId;
      }

      id = R.id.b2b_session_slot_label;
      TextView b2bSessionSlotLabel = ViewBindings.findChildViewById(rootView, id);
      if (b2bSessionSlotLabel == null) {
        break missingId;
      }

      id = R.id.b2b_session_slot_time;
      TextView b2bSessionSlotTime = ViewBindings.findChildViewById(rootView, id);
      if (b2bSessionSlotTime == null) {
        break missingId;
      }

      id = R.id.bottom_time_dot;
      MaterialCardView bottomTimeDot = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimeDot == null) {
        break missingId;
      }

      id = R.id.bottom_time_indicator;
      ConstraintLayout bottomTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimeIndicator == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root that is not a ConstraintLayout
      // fails with ClassCastException, not with the missing-view error below.
      ConstraintLayout constraintlayoutDatepickericslotParent = (ConstraintLayout) rootView;

      id = R.id.guideline_datepickericslot_verticalone;
      Guideline guidelineDatepickericslotVerticalone = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDatepickericslotVerticalone == null) {
        break missingId;
      }

      id = R.id.provider_notes_icon;
      ImageView providerNotesIcon = ViewBindings.findChildViewById(rootView, id);
      if (providerNotesIcon == null) {
        break missingId;
      }

      id = R.id.top_circle_dot;
      MaterialCardView topCircleDot = ViewBindings.findChildViewById(rootView, id);
      if (topCircleDot == null) {
        break missingId;
      }

      id = R.id.top_time_indicator;
      ConstraintLayout topTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topTimeIndicator == null) {
        break missingId;
      }

      id = R.id.view_horizontal_half_hour_indicator;
      View viewHorizontalHalfHourIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalHalfHourIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ViewB2bCalendarSlotBinding((ConstraintLayout) rootView, b2bDatepickericslotTime,
          b2bEventSlotBackground, b2bSessionSlotBackground, b2bSessionSlotLabel,
          b2bSessionSlotTime, bottomTimeDot, bottomTimeIndicator, constraintlayoutDatepickericslotParent,
          guidelineDatepickericslotVerticalone, providerNotesIcon, topCircleDot, topTimeIndicator,
          viewHorizontalHalfHourIndicator);
    }
    // Example: if bottom_time_indicator is absent, id still holds R.id.bottom_time_indicator.
    // getResourceName turns it into a name of the form package:id/bottom_time_indicator, and the
    // exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
