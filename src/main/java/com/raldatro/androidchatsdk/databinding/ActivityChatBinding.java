/*
 * Binds the chat screen layout: a FrameLayout root that holds a WebView and an included loading
 * view with its own nested binding. bind looks up both children by id and wraps the loading view
 * with ChatLoadingBinding.bind. It builds the binding only when both are found; otherwise it
 * throws with the resource name of the missing id.
 */
package com.raldatro.androidchatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.raldatro.androidchatsdk.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding for the included loading layout, giving access to that layout's own views.
   */
  @NonNull
  public final ChatLoadingBinding loading;

  @NonNull
  public final WebView webView;

  private ActivityChatBinding(@NonNull FrameLayout rootView, @NonNull ChatLoadingBinding loading,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.loading = loading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so the returned view is the layout root
    // that bind expects. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, before the web view lookup.
      ChatLoadingBinding binding_loading = ChatLoadingBinding.bind(loading);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityChatBinding((FrameLayout) rootView, binding_loading, webView);
    }
    // id still holds the lookup that failed, so the message names either loading or webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
