/*
 * Wraps the chat loading layout, whose root view is itself the loading FrameLayout, so binding
 * needs no child lookups. inflate builds the view and hands it to bind, which only casts it.
 */
package com.raldatro.androidchatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.raldatro.androidchatsdk.R;

public final class ChatLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingLayout;

  private ChatLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached still lets parent supply layout params, and it returns the new view
    // rather than parent. The view is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLoadingBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if rootView is not a FrameLayout. Both fields then hold
    // this same view.
    FrameLayout loadingLayout = (FrameLayout) rootView;
    return new ChatLoadingBinding(loadingLayout, loadingLayout);
  }
}
