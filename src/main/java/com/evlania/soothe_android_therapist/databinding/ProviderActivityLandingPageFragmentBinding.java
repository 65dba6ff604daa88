/*
 * Wraps one inflated provider_activity_landing_page_fragment layout and exposes thirty of its
 * child views as public final fields, so callers reach them without repeated view lookups. Either
 * inflate method builds the view tree and hands it to bind. bind looks up each id in a fixed order
 * under the root and passes all results to the private constructor. If any id is absent, bind
 * stops at the first one and throws, so an instance exists only with every field set. The root
 * must be a ConstraintLayout, because bind casts it before construction.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evlania.soothe_android_therapist.R;

/**
 * Instances are immutable: every field is final and set once in the constructor, and the object
 * holds no other state, so each inflated tree needs its own binding.
 */
public final class ProviderActivityLandingPageFragmentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. Its declared type fixes the cast in bind, so changing
   * the layout's root element means changing this type as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The performance fields form four groups: early cancellations, rating, reliability rate and
   * special requests. Each group has a label TextView, a status MaterialCardView, a status
   * ImageView and a value TextView, declared in that order.
   */
  @NonNull
  public final TextView performanceEarlyCancellationsLabel;

  @NonNull
  public final MaterialCardView performanceEarlyCancellationsStatus;

  @NonNull
  public final ImageView performanceEarlyCancellationsStatusIcon;

  @NonNull
  public final TextView performanceEarlyCancellationsValue;

  @NonNull
  public final TextView performanceRatingLabel;

  @NonNull
  public final MaterialCardView performanceRatingStatus;

  @NonNull
  public final ImageView performanceRatingStatusIcon;

  @NonNull
  public final TextView performanceRatingValue;

  @NonNull
  public final TextView performanceReliabilityRateLabel;

  @NonNull
  public final MaterialCardView performanceReliabilityRateStatus;

  @NonNull
  public final ImageView performanceReliabilityRateStatusIcon;

  @NonNull
  public final TextView performanceReliabilityRateValue;

  @NonNull
  public final TextView performanceSpecialRequestsLabel;

  @NonNull
  public final MaterialCardView performanceSpecialRequestsStatus;

  @NonNull
  public final ImageView performanceSpecialRequestsStatusIcon;

  @NonNull
  public final TextView performanceSpecialRequestsValue;

  /**
   * The pro_activity fields hold cards for bookings, early cancellations, earnings, rating,
   * reliability rate and special requests. Only bookings and earnings also expose label,
   * percentage and value TextViews; the other four are reachable only as cards.
   */
  @NonNull
  public final MaterialCardView proActivityBookingsCard;

  @NonNull
  public final TextView proActivityBookingsLabel;

  @NonNull
  public final TextView proActivityBookingsPercentage;

  @NonNull
  public final TextView proActivityBookingsValue;

  /**
   * The only FrameLayout bound here. The binding holds the reference and adds no children to it.
   */
  @NonNull
  public final FrameLayout proActivityDynamicContainer;

  @NonNull
  public final MaterialCardView proActivityEarlyCancellationsCard;

  @NonNull
  public final MaterialCardView proActivityEarningsCard;

  @NonNull
  public final TextView proActivityEarningsLabel;

  @NonNull
  public final TextView proActivityEarningsPercentage;

  @NonNull
  public final TextView proActivityEarningsValue;

  @NonNull
  public final TextView proActivityPerformanceTitle;

  @NonNull
  public final MaterialCardView proActivityRatingCard;

  @NonNull
  public final MaterialCardView proActivityReliabilityRateCard;

  @NonNull
  public final MaterialCardView proActivitySpecialRequestsCard;

  /**
   * Private, so bind is the only way to build one. It assigns each argument to its field without
   * checks and relies on bind having rejected nulls. Arguments must come in the declared order,
   * because many share a type: swapping two TextViews would still compile and would wire the wrong
   * views.
   */
  private ProviderActivityLandingPageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView performanceEarlyCancellationsLabel,
      @NonNull MaterialCardView performanceEarlyCancellationsStatus,
      @NonNull ImageView performanceEarlyCancellationsStatusIcon,
      @NonNull TextView performanceEarlyCancellationsValue, @NonNull TextView performanceRatingLabel,
      @NonNull MaterialCardView performanceRatingStatus,
      @NonNull ImageView performanceRatingStatusIcon, @NonNull TextView performanceRatingValue,
      @NonNull TextView performanceReliabilityRateLabel,
      @NonNull MaterialCardView performanceReliabilityRateStatus,
      @NonNull ImageView performanceReliabilityRateStatusIcon,
      @NonNull TextView performanceReliabilityRateValue,
      @NonNull TextView performanceSpecialRequestsLabel,
      @NonNull MaterialCardView performanceSpecialRequestsStatus,
      @NonNull ImageView performanceSpecialRequestsStatusIcon,
      @NonNull TextView performanceSpecialRequestsValue, @NonNull MaterialCardView proActivityBookingsCard,
      @NonNull TextView proActivityBookingsLabel, @NonNull TextView proActivityBookingsPercentage,
      @NonNull TextView proActivityBookingsValue,
      @NonNull FrameLayout proActivityDynamicContainer,
      @NonNull MaterialCardView proActivityEarlyCancellationsCard,
      @NonNull MaterialCardView proActivityEarningsCard, @NonNull TextView proActivityEarningsLabel,
      @NonNull TextView proActivityEarningsPercentage,
      @NonNull TextView proActivityEarningsValue,
      @NonNull TextView proActivityPerformanceTitle, @NonNull MaterialCardView proActivityRatingCard,
      @NonNull MaterialCardView proActivityReliabilityRateCard,
      @NonNull MaterialCardView proActivitySpecialRequestsCard) {
    this.rootView = rootView;
    this.performanceEarlyCancellationsLabel = performanceEarlyCancellationsLabel;
    this.performanceEarlyCancellationsStatus = performanceEarlyCancellationsStatus;
    this.performanceEarlyCancellationsStatusIcon = performanceEarlyCancellationsStatusIcon;
    this.performanceEarlyCancellationsValue = performanceEarlyCancellationsValue;
    this.performanceRatingLabel = performanceRatingLabel;
    this.performanceRatingStatus = performanceRatingStatus;
    this.performanceRatingStatusIcon = performanceRatingStatusIcon;
    this.performanceRatingValue = performanceRatingValue;
    this.performanceReliabilityRateLabel = performanceReliabilityRateLabel;
    this.performanceReliabilityRateStatus = performanceReliabilityRateStatus;
    this.performanceReliabilityRateStatusIcon = performanceReliabilityRateStatusIcon;
    this.performanceReliabilityRateValue = performanceReliabilityRateValue;
    this.performanceSpecialRequestsLabel = performanceSpecialRequestsLabel;
    this.performanceSpecialRequestsStatus = performanceSpecialRequestsStatus;
    this.performanceSpecialRequestsStatusIcon = performanceSpecialRequestsStatusIcon;
    this.performanceSpecialRequestsValue = performanceSpecialRequestsValue;
    this.proActivityBookingsCard = proActivityBookingsCard;
    this.proActivityBookingsLabel = proActivityBookingsLabel;
    this.proActivityBookingsPercentage = proActivityBookingsPercentage;
    this.proActivityBookingsValue = proActivityBookingsValue;
    this.proActivityDynamicContainer = proActivityDynamicContainer;
    this.proActivityEarlyCancellationsCard = proActivityEarlyCancellationsCard;
    this.proActivityEarningsCard = proActivityEarningsCard;
    this.proActivityEarningsLabel = proActivityEarningsLabel;
    this.proActivityEarningsPercentage = proActivityEarningsPercentage;
    this.proActivityEarningsValue = proActivityEarningsValue;
    this.proActivityPerformanceTitle = proActivityPerformanceTitle;
    this.proActivityRatingCard = proActivityRatingCard;
    this.proActivityReliabilityRateCard = proActivityReliabilityRateCard;
    this.proActivitySpecialRequestsCard = proActivitySpecialRequestsCard;
  }

  /**
   * Returns the same root view that bind received; every field lives inside this tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout root gets no layout params from a container and is not
   * attached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ProviderActivityLandingPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView is called on it.
   */
  @NonNull
  public static ProviderActivityLandingPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. A non-null parent still supplies
    // layout params for the root, while the returned view stays the layout's own root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.provider_activity_landing_page_fragment, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a missing id throws after the view is already in
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates and wraps an existing view tree, such as one inflated elsewhere. findChildViewById
   * has a generic return type, so a view of another class under a correct id raises
   * ClassCastException at its assignment, not the NullPointerException below.
   */
  @NonNull
  public static ProviderActivityLandingPageFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can read which id was being looked
    // up when the block was left.
    int id;
    // Each break skips the return and goes to the error path; only passing all thirty checks
    // reaches the constructor. The label shares its name with a later local variable, which Java
    // allows because labels have their own namespace.
    missingId: {
      // Ids are checked in field order. If both performance_rating_label and
      // pro_activity_bookings_card were missing, the message would name only
      // performance_rating_label, the earlier one, and later ids would not be checked.
      id = R.id.performance_early_cancellations_label;
      TextView performanceEarlyCancellationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (performanceEarlyCancellationsLabel == null) {
        break missingId;
      }

      id = R.id.performance_early_cancellations_status;
      MaterialCardView performanceEarlyCancellationsStatus = ViewBindings.findChildViewById(rootView, id);
      if (performanceEarlyCancellationsStatus == null) {
        break missingId;
      }

      id = R.id.performance_early_cancellations_status_icon;
      ImageView performanceEarlyCancellationsStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (performanceEarlyCancellationsStatusIcon == null) {
        break missingId;
      }

      id = R.id.performance_early_cancellations_value;
      TextView performanceEarlyCancellationsValue = ViewBindings.findChildViewById(rootView, id);
      if (performanceEarlyCancellationsValue == null) {
        break missingId;
      }

      id = R.id.performance_rating_label;
      TextView performanceRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (performanceRatingLabel == null) {
        break missingId;
      }

      id = R.id.performance_rating_status;
      MaterialCardView performanceRatingStatus = ViewBindings.findChildViewById(rootView, id);
      if (performanceRatingStatus == null) {
        break missingId;
      }

      id = R.id.performance_rating_status_icon;
      ImageView performanceRatingStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (performanceRatingStatusIcon == null) {
        break missingId;
      }

      id = R.id.performance_rating_value;
      TextView performanceRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (performanceRatingValue == null) {
        break missingId;
      }

      id = R.id.performance_reliability_rate_label;
      TextView performanceReliabilityRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (performanceReliabilityRateLabel == null) {
        break missingId;
      }

      id = R.id.performance_reliability_rate_status;
      MaterialCardView performanceReliabilityRateStatus = ViewBindings.findChildViewById(rootView, id);
      if (performanceReliabilityRateStatus == null) {
        break missingId;
      }

      id = R.id.performance_reliability_rate_status_icon;
      ImageView performanceReliabilityRateStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (performanceReliabilityRateStatusIcon == null) {
        break missingId;
      }

      id = R.id.performance_reliability_rate_value;
      TextView performanceReliabilityRateValue = ViewBindings.findChildViewById(rootView, id);
      if (performanceReliabilityRateValue == null) {
        break missingId;
      }

      id = R.id.performance_special_requests_label;
      TextView performanceSpecialRequestsLabel = ViewBindings.findChildViewById(rootView, id);
      if (performanceSpecialRequestsLabel == null) {
        break missingId;
      }

      id = R.id.performance_special_requests_status;
      MaterialCardView performanceSpecialRequestsStatus = ViewBindings.findChildViewById(rootView, id);
      if (performanceSpecialRequestsStatus == null) {
        break missingId;
      }

      id = R.id.performance_special_requests_status_icon;
      ImageView performanceSpecialRequestsStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (performanceSpecialRequestsStatusIcon == null) {
        break missingId;
      }

      id = R.id.performance_special_requests_value;
      TextView performanceSpecialRequestsValue = ViewBindings.findChildViewById(rootView, id);
      if (performanceSpecialRequestsValue == null) {
        break missingId;
      }

      // From here the lookups move from the performance group to the pro_activity group, still
      // following field declaration order.
      id = R.id.pro_activity_bookings_card;
      MaterialCardView proActivityBookingsCard = ViewBindings.findChildViewById(rootView, id);
      if (proActivityBookingsCard == null) {
        break missingId;
      }

      id = R.id.pro_activity_bookings_label;
      TextView proActivityBookingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (proActivityBookingsLabel == null) {
        break missingId;
      }

      id = R.id.pro_activity_bookings_percentage;
      TextView proActivityBookingsPercentage = ViewBindings.findChildViewById(rootView, id);
      if (proActivityBookingsPercentage == null) {
        break missingId;
      }

      id = R.id.pro_activity_bookings_value;
      TextView proActivityBookingsValue = ViewBindings.findChildViewById(rootView, id);
      if (proActivityBookingsValue == null) {
        break missingId;
      }

      id = R.id.pro_activity_dynamic_container;
      FrameLayout proActivityDynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (proActivityDynamicContainer == null) {
        break missingId;
      }

      id = R.id.pro_activity_early_cancellations_card;
      MaterialCardView proActivityEarlyCancellationsCard = ViewBindings.findChildViewById(rootView, id);
      if (proActivityEarlyCancellationsCard == null) {
        break missingId;
      }

      id = R.id.pro_activity_earnings_card;
      MaterialCardView proActivityEarningsCard = ViewBindings.findChildViewById(rootView, id);
      if (proActivityEarningsCard == null) {
        break missingId;
      }

      id = R.id.pro_activity_earnings_label;
      TextView proActivityEarningsLabel = ViewBindings.findChildViewById(rootView, id);
      if (proActivityEarningsLabel == null) {
        break missingId;
      }

      id = R.id.pro_activity_earnings_percentage;
      TextView proActivityEarningsPercentage = ViewBindings.findChildViewById(rootView, id);
      if (proActivityEarningsPercentage == null) {
        break missingId;
      }

      id = R.id.pro_activity_earnings_value;
      TextView proActivityEarningsValue = ViewBindings.findChildViewById(rootView, id);
      if (proActivityEarningsValue == null) {
        break missingId;
      }

      id = R.id.pro_activity_performance_title;
      TextView proActivityPerformanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (proActivityPerformanceTitle == null) {
        break missingId;
      }

      id = R.id.pro_activity_rating_card;
      MaterialCardView proActivityRatingCard = ViewBindings.findChildViewById(rootView, id);
      if (proActivityRatingCard == null) {
        break missingId;
      }

      id = R.id.pro_activity_reliability_rate_card;
      MaterialCardView proActivityReliabilityRateCard = ViewBindings.findChildViewById(rootView, id);
      if (proActivityReliabilityRateCard == null) {
        break missingId;
      }

      id = R.id.pro_activity_special_requests_card;
      MaterialCardView proActivitySpecialRequestsCard = ViewBindings.findChildViewById(rootView, id);
      if (proActivitySpecialRequestsCard == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ProviderActivityLandingPageFragmentBinding((ConstraintLayout) rootView,
          performanceEarlyCancellationsLabel, performanceEarlyCancellationsStatus,
          performanceEarlyCancellationsStatusIcon, performanceEarlyCancellationsValue,
          performanceRatingLabel, performanceRatingStatus, performanceRatingStatusIcon,
          performanceRatingValue, performanceReliabilityRateLabel,
          performanceReliabilityRateStatus, performanceReliabilityRateStatusIcon,
          performanceReliabilityRateValue, performanceSpecialRequestsLabel,
          performanceSpecialRequestsStatus, performanceSpecialRequestsStatusIcon,
          performanceSpecialRequestsValue, proActivityBookingsCard, proActivityBookingsLabel,
          proActivityBookingsPercentage, proActivityBookingsValue, proActivityDynamicContainer,
          proActivityEarlyCancellationsCard, proActivityEarningsCard, proActivityEarningsLabel,
          proActivityEarningsPercentage, proActivityEarningsValue, proActivityPerformanceTitle,
          proActivityRatingCard, proActivityReliabilityRateCard, proActivitySpecialRequestsCard);
    }
    // Turns the int id into its full resource name for the message, e.g.
    // "com.evlania.soothe_android_therapist:id/performance_rating_label".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
