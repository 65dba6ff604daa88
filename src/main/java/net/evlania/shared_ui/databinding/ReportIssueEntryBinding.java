/*
 * Binds one reason row: a ConstraintLayout root with an AppCompatRadioButton and a TextView. The
 * three-argument inflate inflates the row, optionally adds it to its parent and passes the row's
 * root to bind. bind returns a binding only when both views are found by id. Otherwise it throws a
 * NullPointerException naming the first missing one, checking the radio button first.
 */
package net.evlania.shared_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evlania.shared_ui.R;

/**
 * Binding for R.layout.report_issue_entry: a reason to choose, with its radio button.
 */
public final class ReportIssueEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton reportIssueRadioButton;

  @NonNull
  public final TextView reportIssueReason;

  private ReportIssueEntryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatRadioButton reportIssueRadioButton, @NonNull TextView reportIssueReason) {
    this.rootView = rootView;
    this.reportIssueRadioButton = reportIssueRadioButton;
    this.reportIssueReason = reportIssueReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportIssueEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportIssueEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, which matters for rows. Attaching through the
    // inflater would make it return the parent list, and bind would then search and cast the wrong
    // view. addView below appends the row after the parent's existing children.
    View root = inflater.inflate(R.layout.report_issue_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportIssueEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_issue_radio_button;
      AppCompatRadioButton reportIssueRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueRadioButton == null) {
        break missingId;
      }

      id = R.id.report_issue_reason;
      TextView reportIssueReason = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueReason == null) {
        break missingId;
      }

      return new ReportIssueEntryBinding((ConstraintLayout) rootView, reportIssueRadioButton, reportIssueReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
