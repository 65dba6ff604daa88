/*
 * Binds the entry_booking_time_ranges layout to a holder exposing its root ConstraintLayout, under
 * a second name as bookingPreferredTimeContainer, and a TextView under booking_time_range. inflate
 * produces the root and defers to bind, which needs only one lookup because the container field is
 * the root itself.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryBookingTimeRangesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bookingPreferredTimeContainer;

  @NonNull
  public final TextView bookingTimeRange;

  private EntryBookingTimeRangesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookingPreferredTimeContainer, @NonNull TextView bookingTimeRange) {
    this.rootView = rootView;
    this.bookingPreferredTimeContainer = bookingPreferredTimeContainer;
    this.bookingTimeRange = bookingTimeRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryBookingTimeRangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryBookingTimeRangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_booking_time_ranges, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryBookingTimeRangesBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // No lookup happens here: the field is the root cast, so bookingPreferredTimeContainer and
      // getRoot return the same view, and changes made through one show through the other.
      ConstraintLayout bookingPreferredTimeContainer = (ConstraintLayout) rootView;

      // booking_time_range is the only id that can fail, so it is the only name the error below
      // can ever show.
      id = R.id.booking_time_range;
      TextView bookingTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (bookingTimeRange == null) {
        break missingId;
      }

      return new EntryBookingTimeRangesBinding((ConstraintLayout) rootView,
          bookingPreferredTimeContainer, bookingTimeRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
