/*
 * Binds the fragment_provider_privacy_container layout to a typed object, giving callers its one
 * named child, a FrameLayout, and the ConstraintLayout root without their own id lookups. Both
 * inflate methods funnel into bind.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentProviderPrivacyContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framelayoutProviderContainer;

  private FragmentProviderPrivacyContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framelayoutProviderContainer) {
    this.rootView = rootView;
    this.framelayoutProviderContainer = framelayoutProviderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProviderPrivacyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProviderPrivacyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and returns the layout's own root because
    // attachToRoot is false; adding to parent happens below.
    View root = inflater.inflate(R.layout.fragment_provider_privacy_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProviderPrivacyContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, any break leaves id equal to R.id.framelayout_provider_container, so a
    // failure message always names that frame.
    missingId: {
      id = R.id.framelayout_provider_container;
      FrameLayout framelayoutProviderContainer = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutProviderContainer == null) {
        break missingId;
      }

      // The root is cast, not checked: a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentProviderPrivacyContainerBinding((ConstraintLayout) rootView,
          framelayoutProviderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
