/*
 * Binds seven views of the layout R.layout.fragment_tutorials_landing (two RecyclerViews, three
 * TextViews, an ImageView and a plain View) to public final fields of one immutable object. A
 * caller reaches bind either through inflate, which first builds the tree, or directly with an
 * existing tree. bind then calls the private constructor, which only copies the references. No
 * state is shared between instances.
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

import com.evlania.soothe_android_therapist.R;

public final class FragmentTutorialsLandingBinding implements ViewBinding {
  /**
   * Kept private behind getRoot, which satisfies the ViewBinding contract by returning this same
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewTutorialsCompletedList;

  @NonNull
  public final RecyclerView recyclerviewTutorialsIncompleteList;

  @NonNull
  public final TextView textviewTutorialsExplorerHeader;

  @NonNull
  public final TextView textviewTutorialsReviewHeader;

  @NonNull
  public final ImageView tutorialsClosebtn;

  @NonNull
  public final TextView tutorialsTitle;

  /**
   * Typed as plain View, so callers get only View methods from it; bind accepts any view type
   * under this ID.
   */
  @NonNull
  public final View viewTutorialsGuideline;

  private FragmentTutorialsLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewTutorialsCompletedList,
      @NonNull RecyclerView recyclerviewTutorialsIncompleteList,
      @NonNull TextView textviewTutorialsExplorerHeader,
      @NonNull TextView textviewTutorialsReviewHeader, @NonNull ImageView tutorialsClosebtn,
      @NonNull TextView tutorialsTitle, @NonNull View viewTutorialsGuideline) {
    this.rootView = rootView;
    this.recyclerviewTutorialsCompletedList = recyclerviewTutorialsCompletedList;
    this.recyclerviewTutorialsIncompleteList = recyclerviewTutorialsIncompleteList;
    this.textviewTutorialsExplorerHeader = textviewTutorialsExplorerHeader;
    this.textviewTutorialsReviewHeader = textviewTutorialsReviewHeader;
    this.tutorialsClosebtn = tutorialsClosebtn;
    this.tutorialsTitle = tutorialsTitle;
    this.viewTutorialsGuideline = viewTutorialsGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, cast to ConstraintLayout, not a new lookup.
    return rootView;
  }

  @NonNull
  public static FragmentTutorialsLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the new root gets no layout params from a
    // container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialsLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root even when parent is
    // given; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_tutorials_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialsLandingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order; if the incomplete list is absent but the completed list is
    // present, id is R.id.recyclerview_tutorials_incomplete_list when the block exits.
    missingId: {
      id = R.id.recyclerview_tutorials_completed_list;
      RecyclerView recyclerviewTutorialsCompletedList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTutorialsCompletedList == null) {
        break missingId;
      }

      id = R.id.recyclerview_tutorials_incomplete_list;
      RecyclerView recyclerviewTutorialsIncompleteList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTutorialsIncompleteList == null) {
        break missingId;
      }

      id = R.id.textview_tutorials_explorer_header;
      TextView textviewTutorialsExplorerHeader = ViewBindings.findChildViewById(rootView, id);
      if (textviewTutorialsExplorerHeader == null) {
        break missingId;
      }

      id = R.id.textview_tutorials_review_header;
      TextView textviewTutorialsReviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textviewTutorialsReviewHeader == null) {
        break missingId;
      }

      id = R.id.tutorials_closebtn;
      ImageView tutorialsClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (tutorialsClosebtn == null) {
        break missingId;
      }

      id = R.id.tutorials_title;
      TextView tutorialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialsTitle == null) {
        break missingId;
      }

      id = R.id.view_tutorials_guideline;
      View viewTutorialsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (viewTutorialsGuideline == null) {
        break missingId;
      }

      // Reached only with all seven views non-null; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentTutorialsLandingBinding((ConstraintLayout) rootView,
          recyclerviewTutorialsCompletedList, recyclerviewTutorialsIncompleteList,
          textviewTutorialsExplorerHeader, textviewTutorialsReviewHeader, tutorialsClosebtn,
          tutorialsTitle, viewTutorialsGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is a hard failure: no partial binding is returned, and the exception reaches
    // the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
