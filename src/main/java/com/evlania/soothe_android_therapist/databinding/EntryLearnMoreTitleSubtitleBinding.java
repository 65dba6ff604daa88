/*
 * Inflates and binds the entry_learn_more_title_subtitle layout, a ConstraintLayout root with a
 * subtitle TextView and a title TextView. inflate produces the tree and passes it to bind. bind
 * finds both children by id and returns them with the root in an immutable holder, or throws
 * naming the first one missing.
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

public final class EntryLearnMoreTitleSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView learnMoreItemsSubtitle;

  @NonNull
  public final TextView learnMoreItemsTitle;

  private EntryLearnMoreTitleSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView learnMoreItemsSubtitle, @NonNull TextView learnMoreItemsTitle) {
    this.rootView = rootView;
    this.learnMoreItemsSubtitle = learnMoreItemsSubtitle;
    this.learnMoreItemsTitle = learnMoreItemsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryLearnMoreTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryLearnMoreTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only the root's layout params here; the optional attach below requires it
    // to be non-null.
    View root = inflater.inflate(R.layout.entry_learn_more_title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryLearnMoreTitleSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Subtitle is searched before title, so if both are absent the message reports
      // learn_more_items_subtitle.
      id = R.id.learn_more_items_subtitle;
      TextView learnMoreItemsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreItemsSubtitle == null) {
        break missingId;
      }

      id = R.id.learn_more_items_title;
      TextView learnMoreItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreItemsTitle == null) {
        break missingId;
      }

      // Both children are TextViews, so the argument order must match the constructor's
      // subtitle-then-title order. The root must also be a ConstraintLayout or the cast throws.
      return new EntryLearnMoreTitleSubtitleBinding((ConstraintLayout) rootView,
          learnMoreItemsSubtitle, learnMoreItemsTitle);
    }
    // Turns the failed id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
