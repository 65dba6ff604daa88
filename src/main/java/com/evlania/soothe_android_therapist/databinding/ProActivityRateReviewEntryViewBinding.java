/*
 * Binds a single rating-and-review entry layout. inflate builds the tree and calls bind, which
 * finds five required children by id in a fixed order and wraps them together with the
 * ConstraintLayout root. A lookup that returns null stops the search and makes bind throw a
 * NullPointerException naming that id, so no binding is ever returned with a missing view.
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

public final class ProActivityRateReviewEntryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView proActivityRateReviewInfo;

  @NonNull
  public final TextView proActivityRating;

  @NonNull
  public final TextView proActivityReview;

  /**
   * Held as a plain View, so callers get only the base View API, such as visibility, for this
   * child.
   */
  @NonNull
  public final View proActivityReviewDividerline;

  @NonNull
  public final ProgressBar proActivityReviewLoading;

  private ProActivityRateReviewEntryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView proActivityRateReviewInfo, @NonNull TextView proActivityRating,
      @NonNull TextView proActivityReview, @NonNull View proActivityReviewDividerline,
      @NonNull ProgressBar proActivityReviewLoading) {
    this.rootView = rootView;
    this.proActivityRateReviewInfo = proActivityRateReviewInfo;
    this.proActivityRating = proActivityRating;
    this.proActivityReview = proActivityReview;
    this.proActivityReviewDividerline = proActivityReviewDividerline;
    this.proActivityReviewLoading = proActivityReviewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProActivityRateReviewEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor supplies a parent, so the caller must place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProActivityRateReviewEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the explicit addView below does it only when asked,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_activity_rate_review_entry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProActivityRateReviewEntryViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from any lookup jumps past the return to the throw; for example, if
    // pro_activity_review is missing, the info and rating lookups have already succeeded and id
    // names pro_activity_review.
    missingId: {
      id = R.id.pro_activity_rate_review_info;
      TextView proActivityRateReviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (proActivityRateReviewInfo == null) {
        break missingId;
      }

      id = R.id.pro_activity_rating;
      TextView proActivityRating = ViewBindings.findChildViewById(rootView, id);
      if (proActivityRating == null) {
        break missingId;
      }

      id = R.id.pro_activity_review;
      TextView proActivityReview = ViewBindings.findChildViewById(rootView, id);
      if (proActivityReview == null) {
        break missingId;
      }

      id = R.id.pro_activity_review_dividerline;
      View proActivityReviewDividerline = ViewBindings.findChildViewById(rootView, id);
      if (proActivityReviewDividerline == null) {
        break missingId;
      }

      id = R.id.pro_activity_review_loading;
      ProgressBar proActivityReviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (proActivityReviewLoading == null) {
        break missingId;
      }

      return new ProActivityRateReviewEntryViewBinding((ConstraintLayout) rootView,
          proActivityRateReviewInfo, proActivityRating, proActivityReview,
          proActivityReviewDividerline, proActivityReviewLoading);
    }
    // id still holds the failed lookup's id here, because it is assigned just before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
