/*
 * Binds the report details layout: a ConstraintLayout root with an action text, an EditText, a
 * nested ConstraintLayout and two member text views. inflate hands the inflated root to bind, the
 * only place an instance is created. bind looks up the five views by id in field order and stops
 * at the first one that is absent, throwing a NullPointerException that names it. All five are
 * required in every case, so even where no member is picked the views must still exist in the
 * layout. Visibility does not affect the lookup.
 */
package net.evlania.shared_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evlania.shared_ui.R;

/**
 * Binding for R.layout.fragment_report_issue_edit_message: the member picked in a group chat, the details and the send action.
 */
public final class FragmentReportIssueEditMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reportIssueAction;

  @NonNull
  public final EditText reportIssueEditText;

  /**
   * A nested container inside the root. bind requires it like the others, so hiding it keeps
   * binding working while removing it from the layout does not.
   */
  @NonNull
  public final ConstraintLayout reportIssueGroupReportSelectedContainer;

  @NonNull
  public final TextView reportIssueGroupReportingMember;

  @NonNull
  public final TextView reportedMemberName;

  private FragmentReportIssueEditMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView reportIssueAction, @NonNull EditText reportIssueEditText, @NonNull ConstraintLayout reportIssueGroupReportSelectedContainer, @NonNull TextView reportIssueGroupReportingMember, @NonNull TextView reportedMemberName) {
    this.rootView = rootView;
    this.reportIssueAction = reportIssueAction;
    this.reportIssueEditText = reportIssueEditText;
    this.reportIssueGroupReportSelectedContainer = reportIssueGroupReportSelectedContainer;
    this.reportIssueGroupReportingMember = reportIssueGroupReportingMember;
    this.reportedMemberName = reportedMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportIssueEditMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportIssueEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, which bind needs. Attaching
    // happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_report_issue_edit_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportIssueEditMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the missing view. If
    // report_issue_edit_text is absent, the three views after it are never looked up.
    missingId: {
      id = R.id.report_issue_action;
      TextView reportIssueAction = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueAction == null) {
        break missingId;
      }

      id = R.id.report_issue_edit_text;
      EditText reportIssueEditText = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueEditText == null) {
        break missingId;
      }

      id = R.id.report_issue_group_report_selected_container;
      ConstraintLayout reportIssueGroupReportSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueGroupReportSelectedContainer == null) {
        break missingId;
      }

      id = R.id.report_issue_group_reporting_member;
      TextView reportIssueGroupReportingMember = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueGroupReportingMember == null) {
        break missingId;
      }

      id = R.id.reported_member_name;
      TextView reportedMemberName = ViewBindings.findChildViewById(rootView, id);
      if (reportedMemberName == null) {
        break missingId;
      }

      return new FragmentReportIssueEditMessageBinding((ConstraintLayout) rootView, reportIssueAction, reportIssueEditText, reportIssueGroupReportSelectedContainer, reportIssueGroupReportingMember, reportedMemberName);
    }
    // Runs only after a break and turns the int id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
