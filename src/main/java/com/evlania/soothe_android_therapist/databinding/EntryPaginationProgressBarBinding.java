/*
 * Binds the entry_pagination_progress_bar layout, whose root is a ConstraintLayout holding a
 * ProgressBar and a TextView, and exposes both as final fields. The inflate overloads create the
 * tree and delegate to bind. bind finds both children by id, in order, and either returns a
 * complete binding or throws a NullPointerException naming the missing id.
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

public final class EntryPaginationProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar dynamicVerticalSimpleLoadingindicator;

  @NonNull
  public final TextView dynamicVerticalSimpleLoadmore;

  private EntryPaginationProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar dynamicVerticalSimpleLoadingindicator,
      @NonNull TextView dynamicVerticalSimpleLoadmore) {
    this.rootView = rootView;
    this.dynamicVerticalSimpleLoadingindicator = dynamicVerticalSimpleLoadingindicator;
    this.dynamicVerticalSimpleLoadmore = dynamicVerticalSimpleLoadmore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryPaginationProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryPaginationProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching is done by the addView below only
    // when attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.entry_pagination_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryPaginationProgressBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return, and control falls to the error path with id
    // holding the failed lookup's id.
    missingId: {
      id = R.id.dynamic_vertical_simple_loadingindicator;
      ProgressBar dynamicVerticalSimpleLoadingindicator = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVerticalSimpleLoadingindicator == null) {
        break missingId;
      }

      id = R.id.dynamic_vertical_simple_loadmore;
      TextView dynamicVerticalSimpleLoadmore = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVerticalSimpleLoadmore == null) {
        break missingId;
      }

      // Both views were found here. The cast requires the given root to be a ConstraintLayout, or
      // it throws ClassCastException.
      return new EntryPaginationProgressBarBinding((ConstraintLayout) rootView,
          dynamicVerticalSimpleLoadingindicator, dynamicVerticalSimpleLoadmore);
    }
    // Example: if dynamic_vertical_simple_loadingindicator is found but
    // dynamic_vertical_simple_loadmore is not, id is the loadmore id, and its full resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
