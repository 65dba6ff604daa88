/*
 * Binds six views of R.layout.pro_activity_payout_history_entry_view, including a ProgressBar and
 * a plain View, to final fields of one immutable object with a ConstraintLayout root. Both inflate
 * paths end in bind, which looks each ID up once and returns only when all six are present,
 * otherwise throwing with the missing ID's resource name.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ProActivityPayoutHistoryEntryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView payoutHistoryDate;

  @NonNull
  public final TextView payoutHistoryDesc;

  @NonNull
  public final ProgressBar payoutHistoryLoading;

  @NonNull
  public final TextView payoutHistoryStatus;

  @NonNull
  public final TextView payoutHistoryValue;

  /**
   * Typed as View, so bind accepts any widget with this ID and callers get only View methods.
   */
  @NonNull
  public final View payoutHistoryView;

  /**
   * Private; bind is the only caller, so every stored reference has passed a null check.
   */
  private ProActivityPayoutHistoryEntryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView payoutHistoryDate, @NonNull TextView payoutHistoryDesc,
      @NonNull ProgressBar payoutHistoryLoading, @NonNull TextView payoutHistoryStatus,
      @NonNull TextView payoutHistoryValue, @NonNull View payoutHistoryView) {
    this.rootView = rootView;
    this.payoutHistoryDate = payoutHistoryDate;
    this.payoutHistoryDesc = payoutHistoryDesc;
    this.payoutHistoryLoading = payoutHistoryLoading;
    this.payoutHistoryStatus = payoutHistoryStatus;
    this.payoutHistoryValue = payoutHistoryValue;
    this.payoutHistoryView = payoutHistoryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProActivityPayoutHistoryEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root lacks container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProActivityPayoutHistoryEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; true would return parent, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.pro_activity_payout_history_entry_view, parent, false);
    // addView runs on parent directly, which must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProActivityPayoutHistoryEntryViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Break-out target for failed lookups; at exit, id is the first ID, in field order, whose view
    // was not found.
    missingId: {
      id = R.id.payout_history_date;
      TextView payoutHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (payoutHistoryDate == null) {
        break missingId;
      }

      id = R.id.payout_history_desc;
      TextView payoutHistoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (payoutHistoryDesc == null) {
        break missingId;
      }

      id = R.id.payout_history_loading;
      ProgressBar payoutHistoryLoading = ViewBindings.findChildViewById(rootView, id);
      if (payoutHistoryLoading == null) {
        break missingId;
      }

      id = R.id.payout_history_status;
      TextView payoutHistoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (payoutHistoryStatus == null) {
        break missingId;
      }

      id = R.id.payout_history_value;
      TextView payoutHistoryValue = ViewBindings.findChildViewById(rootView, id);
      if (payoutHistoryValue == null) {
        break missingId;
      }

      id = R.id.payout_history_view;
      View payoutHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (payoutHistoryView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root even when every lookup succeeded.
      return new ProActivityPayoutHistoryEntryViewBinding((ConstraintLayout) rootView,
          payoutHistoryDate, payoutHistoryDesc, payoutHistoryLoading, payoutHistoryStatus,
          payoutHistoryValue, payoutHistoryView);
    }
    // For a missing ProgressBar, id is R.id.payout_history_loading and the message ends in
    // ":id/payout_history_loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
