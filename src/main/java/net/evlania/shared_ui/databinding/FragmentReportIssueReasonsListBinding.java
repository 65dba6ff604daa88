/*
 * Binds the report reasons layout: a ConstraintLayout root and one LinearLayout, found by id, that
 * receives a row per reason. bind is the only place an instance is built, and both inflate
 * overloads reach it. If report_issue_reasons_list is missing, bind throws a NullPointerException
 * naming it. Only the list itself is bound here; the rows added to it get their own bindings.
 */
package net.evlania.shared_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evlania.shared_ui.R;

/**
 * Binding for R.layout.fragment_report_issue_reasons_list: the list of report reasons.
 */
public final class FragmentReportIssueReasonsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout reportIssueReasonsList;

  private FragmentReportIssueReasonsListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout reportIssueReasonsList) {
    this.rootView = rootView;
    this.reportIssueReasonsList = reportIssueReasonsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportIssueReasonsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportIssueReasonsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind. A true attachToParent then adds
    // the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_report_issue_reasons_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportIssueReasonsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_issue_reasons_list;
      LinearLayout reportIssueReasonsList = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueReasonsList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentReportIssueReasonsListBinding((ConstraintLayout) rootView, reportIssueReasonsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
