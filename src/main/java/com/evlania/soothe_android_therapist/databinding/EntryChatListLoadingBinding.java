/*
 * Binds the loading-row layout for the chat list and exposes its single progress indicator.
 * inflate builds the layout, and bind checks for the indicator and wraps it together with the
 * root.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryChatListLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar entryChatListLoadingIndicator;

  private EntryChatListLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar entryChatListLoadingIndicator) {
    this.rootView = rootView;
    this.entryChatListLoadingIndicator = entryChatListLoadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryChatListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryChatListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_chat_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryChatListLoadingBinding bind(@NonNull View rootView) {
    // With only one required view, no labelled block is needed, so the check and the error sit
    // inline.
    int id = R.id.entry_chat_list_loading_indicator;
    ProgressBar entryChatListLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
    if (entryChatListLoadingIndicator == null) {
      // Turns the id into its resource name so the exception message names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
    // ClassCastException.
    return new EntryChatListLoadingBinding((ConstraintLayout) rootView,
        entryChatListLoadingIndicator);
  }
}
