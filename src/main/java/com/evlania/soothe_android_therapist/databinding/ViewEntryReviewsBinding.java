/*
 * Binds R.layout.view_entry_reviews, exposing the rating and comments TextViews under a
 * ConstraintLayout root. The inflate overloads create the view and pass it to bind. bind looks up
 * the rating view before the comments view and constructs the holder only when both exist.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ViewEntryReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewReviewadapterRating;

  @NonNull
  public final TextView textviewReviewadapterComments;

  private ViewEntryReviewsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textviewReviewadapterRating, @NonNull TextView textviewReviewadapterComments) {
    this.rootView = rootView;
    this.textviewReviewadapterRating = textviewReviewadapterRating;
    this.textviewReviewadapterComments = textviewReviewadapterComments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntryReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntryReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so a parent can supply its layout
    // params; addView below then attaches only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_entry_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEntryReviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textview_reviewadapter_rating;
      // Rating is searched first, so if both TextViews are missing the error names
      // R.id.textview_reviewadapter_rating.
      TextView textviewReviewadapterRating = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewadapterRating == null) {
        break missingId;
      }

      id = R.id.textview_reviewadapter_comments;
      TextView textviewReviewadapterComments = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewadapterComments == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root handed to bind is some
      // other view type.
      return new ViewEntryReviewsBinding((ConstraintLayout) rootView, textviewReviewadapterRating, textviewReviewadapterComments);
    }
    // Reached only through break missingId; the exception text carries the full resource name of
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
