/*
 * Binds a layout whose ConstraintLayout root holds one WebView: inflate builds the tree and calls
 * bind, which finds the WebView by id or throws a NullPointerException naming that id.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ProActivityWebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView proActivityWebview;

  private ProActivityWebViewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView proActivityWebview) {
    this.rootView = rootView;
    this.proActivityWebview = proActivityWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProActivityWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProActivityWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_activity_web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProActivityWebViewFragmentBinding bind(@NonNull View rootView) {
    // With only one child to find there is no labelled block; the missing-id check throws
    // directly.
    int id = R.id.pro_activity_webview;
    WebView proActivityWebview = ViewBindings.findChildViewById(rootView, id);
    if (proActivityWebview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
    // otherwise.
    return new ProActivityWebViewFragmentBinding((ConstraintLayout) rootView, proActivityWebview);
  }
}
