/*
 * Binds the terms-of-service screen layout, whose only required child is a WebView. bind looks
 * that view up under the root and wraps the root and the WebView in a new binding, or throws
 * naming the id if the view is absent. The inflate overloads create the tree first and then call
 * bind.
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

/**
 * ViewBinding implementation for the R.layout.fragment_terms_of_service layout.
 */
public final class FragmentTermsOfServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held; the binding applies no settings and loads no content into it.
   */
  @NonNull
  public final WebView termsOfServiceWebview;

  private FragmentTermsOfServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView termsOfServiceWebview) {
    this.rootView = rootView;
    this.termsOfServiceWebview = termsOfServiceWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned, not parent, because this call never attaches. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_terms_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsOfServiceBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by resource name.
    int id;
    missingId: {
      id = R.id.terms_of_service_webview;
      WebView termsOfServiceWebview = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceWebview == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentTermsOfServiceBinding((ConstraintLayout) rootView, termsOfServiceWebview);
    }
    // Only one lookup can fail here, so the message always names id/terms_of_service_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
