/*
 * Maps the confirm_time_range_entry layout, a ConstraintLayout with three TextViews, to final
 * typed fields. Inflate turns the layout into views and bind resolves each TextView by id. A
 * binding is returned only when all three are found; otherwise a NullPointerException names the
 * missing id.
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

public final class ConfirmTimeRangeEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmRescheduleDateTime;

  @NonNull
  public final TextView confirmRescheduleNewDateLabel;

  @NonNull
  public final TextView confirmRescheduleOldDateTime;

  private ConfirmTimeRangeEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmRescheduleDateTime,
      @NonNull TextView confirmRescheduleNewDateLabel,
      @NonNull TextView confirmRescheduleOldDateTime) {
    this.rootView = rootView;
    this.confirmRescheduleDateTime = confirmRescheduleDateTime;
    this.confirmRescheduleNewDateLabel = confirmRescheduleNewDateLabel;
    this.confirmRescheduleOldDateTime = confirmRescheduleOldDateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmTimeRangeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container and without attaching, then returns the binding for that
    // detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmTimeRangeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent is given.
    // Attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.confirm_time_range_entry, parent, false);
    // When attaching, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmTimeRangeEntryBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means the id variable holds the view that was not found. Views are
    // checked in the order written, so only the first missing one is reported.
    missingId: {
      id = R.id.confirm_reschedule_date_time;
      TextView confirmRescheduleDateTime = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleDateTime == null) {
        break missingId;
      }

      id = R.id.confirm_reschedule_new_date_label;
      TextView confirmRescheduleNewDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleNewDateLabel == null) {
        break missingId;
      }

      id = R.id.confirm_reschedule_old_date_time;
      TextView confirmRescheduleOldDateTime = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleOldDateTime == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ConfirmTimeRangeEntryBinding((ConstraintLayout) rootView,
          confirmRescheduleDateTime, confirmRescheduleNewDateLabel, confirmRescheduleOldDateTime);
    }
    // Converts the int id to its resource name so the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
