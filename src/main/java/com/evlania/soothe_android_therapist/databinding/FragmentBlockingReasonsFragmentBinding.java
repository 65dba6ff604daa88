/*
 * Binds the fragment_blocking_reasons_fragment layout to eight typed fields, among them a
 * RecyclerView and a Material TextInputEditText. inflate builds the view tree and passes its root
 * to bind, which looks up each view by id and builds the binding through the private constructor
 * only if all are present. An instance therefore always has every field non-null; if any view is
 * missing, bind throws and no binding is produced.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.evlania.soothe_android_therapist.R;

public final class FragmentBlockingReasonsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockingReasonsAction;

  @NonNull
  public final ImageView blockingReasonsBackbtn;

  @NonNull
  public final TextView blockingReasonsDesc;

  @NonNull
  public final ConstraintLayout blockingReasonsEditContainer;

  @NonNull
  public final TextView blockingReasonsEditTitle;

  @NonNull
  public final RecyclerView blockingReasonsList;

  @NonNull
  public final TextView blockingReasonsTitle;

  @NonNull
  public final TextInputEditText reportIssueEditText;

  /**
   * Private, so bind is the only way in. It stores the eight views as given, without checks.
   */
  private FragmentBlockingReasonsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockingReasonsAction, @NonNull ImageView blockingReasonsBackbtn,
      @NonNull TextView blockingReasonsDesc,
      @NonNull ConstraintLayout blockingReasonsEditContainer,
      @NonNull TextView blockingReasonsEditTitle, @NonNull RecyclerView blockingReasonsList,
      @NonNull TextView blockingReasonsTitle,
      @NonNull TextInputEditText reportIssueEditText) {
    this.rootView = rootView;
    this.blockingReasonsAction = blockingReasonsAction;
    this.blockingReasonsBackbtn = blockingReasonsBackbtn;
    this.blockingReasonsDesc = blockingReasonsDesc;
    this.blockingReasonsEditContainer = blockingReasonsEditContainer;
    this.blockingReasonsEditTitle = blockingReasonsEditTitle;
    this.blockingReasonsList = blockingReasonsList;
    this.blockingReasonsTitle = blockingReasonsTitle;
    this.reportIssueEditText = reportIssueEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockingReasonsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout params come from the root's layout_ attributes. The
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockingReasonsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, because the inflater would otherwise return parent, and
    // bind would cast and search parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_blocking_reasons_fragment, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockingReasonsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id unchanged, skipping the return. For example, if the edit
    // container and the edit text are both absent, blocking_reasons_edit_container is reported,
    // because its lookup comes fourth and report_issue_edit_text's comes last.
    missingId: {
      id = R.id.blocking_reasons_action;
      TextView blockingReasonsAction = ViewBindings.findChildViewById(rootView, id);
      if (blockingReasonsAction == null) {
        break missingId;
      }

      id = R.id.blocking_reasons_backbtn;
      ImageView blockingReasonsBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (blockingReasonsBackbtn == null) {
        break missingId;
      }

      id = R.id.blocking_reasons_desc;
      TextView blockingReasonsDesc = ViewBindings.findChildViewById(rootView, id);
      if (blockingReasonsDesc == null) {
        break missingId;
      }

      id = R.id.blocking_reasons_edit_container;
      ConstraintLayout blockingReasonsEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockingReasonsEditContainer == null) {
        break missingId;
      }

      id = R.id.blocking_reasons_edit_title;
      TextView blockingReasonsEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockingReasonsEditTitle == null) {
        break missingId;
      }

      id = R.id.blocking_reasons_list;
      RecyclerView blockingReasonsList = ViewBindings.findChildViewById(rootView, id);
      if (blockingReasonsList == null) {
        break missingId;
      }

      id = R.id.blocking_reasons_title;
      TextView blockingReasonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockingReasonsTitle == null) {
        break missingId;
      }

      id = R.id.report_issue_edit_text;
      // The declared type decides the cast. A view with this id that is a plain EditText rather
      // than a TextInputEditText fails with ClassCastException, not with the missing-view error.
      TextInputEditText reportIssueEditText = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. The argument order must
      // match the constructor.
      return new FragmentBlockingReasonsFragmentBinding((ConstraintLayout) rootView,
          blockingReasonsAction, blockingReasonsBackbtn, blockingReasonsDesc,
          blockingReasonsEditContainer, blockingReasonsEditTitle, blockingReasonsList,
          blockingReasonsTitle, reportIssueEditText);
    }
    // Resolves the recorded id to its resource name so the message names the view, e.g.
    // "com.evlania.soothe_android_therapist:id/blocking_reasons_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
