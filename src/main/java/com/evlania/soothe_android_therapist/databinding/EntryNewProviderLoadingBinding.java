/*
 * Binds the entry_new_provider_loading layout, a ProgressBar and a TextView inside a
 * ConstraintLayout root. inflate hands the new root to bind, which requires both children and
 * reports the first absent one by its resource name.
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

public final class EntryNewProviderLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar entryReviewsLoadingindicator;

  @NonNull
  public final TextView entryReviewsSeeMore;

  private EntryNewProviderLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar entryReviewsLoadingindicator, @NonNull TextView entryReviewsSeeMore) {
    this.rootView = rootView;
    this.entryReviewsLoadingindicator = entryReviewsLoadingindicator;
    this.entryReviewsSeeMore = entryReviewsSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryNewProviderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater even when not attaching, so the root's layout params match
   * that container; the root is added only when attachToParent is true.
   */
  @NonNull
  public static EntryNewProviderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_new_provider_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The indicator is searched first, so if both children are missing the message names
   * entry_reviews_loadingindicator, not entry_reviews_see_more.
   */
  @NonNull
  public static EntryNewProviderLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.entry_reviews_loadingindicator;
      ProgressBar entryReviewsLoadingindicator = ViewBindings.findChildViewById(rootView, id);
      if (entryReviewsLoadingindicator == null) {
        break missingId;
      }

      id = R.id.entry_reviews_see_more;
      TextView entryReviewsSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (entryReviewsSeeMore == null) {
        break missingId;
      }

      return new EntryNewProviderLoadingBinding((ConstraintLayout) rootView,
          entryReviewsLoadingindicator, entryReviewsSeeMore);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
