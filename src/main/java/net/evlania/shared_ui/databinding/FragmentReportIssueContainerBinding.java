/*
 * Binds the report-issue container layout: a ConstraintLayout root holding a back button image and
 * a FrameLayout. inflate hands the inflated root to bind, the only constructor path. bind finds
 * report_issue_backbtn and then report_issue_views_container by id. If either is absent, it throws
 * a NullPointerException with the name of the first missing resource.
 */
package net.evlania.shared_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evlania.shared_ui.R;

/**
 * Binding for R.layout.fragment_report_issue_container: back button and the report steps' container.
 */
public final class FragmentReportIssueContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reportIssueBackbtn;

  @NonNull
  public final FrameLayout reportIssueViewsContainer;

  private FragmentReportIssueContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView reportIssueBackbtn, @NonNull FrameLayout reportIssueViewsContainer) {
    this.rootView = rootView;
    this.reportIssueBackbtn = reportIssueBackbtn;
    this.reportIssueViewsContainer = reportIssueViewsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportIssueContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportIssueContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false whatever attachToParent says, so bind always gets this
    // layout's root. A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_report_issue_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportIssueContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_issue_backbtn;
      ImageView reportIssueBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueBackbtn == null) {
        break missingId;
      }

      id = R.id.report_issue_views_container;
      FrameLayout reportIssueViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueViewsContainer == null) {
        break missingId;
      }

      // Reached only when both views exist. The root cast means a layout whose root is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentReportIssueContainerBinding((ConstraintLayout) rootView, reportIssueBackbtn, reportIssueViewsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
