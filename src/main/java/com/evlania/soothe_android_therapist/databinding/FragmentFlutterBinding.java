/*
 * Binds a layout whose FrameLayout root holds one required FrameLayout child used as a container.
 * inflate and bind follow the same path as the other bindings, but both the root type and the cast
 * in bind are FrameLayout.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentFlutterBinding implements ViewBinding {
  /**
   * The root's type is FrameLayout, so getRoot returns a FrameLayout and bind casts to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flutterContainerView;

  private FragmentFlutterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flutterContainerView) {
    this.rootView = rootView;
    this.flutterContainerView = flutterContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flutter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlutterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flutter_container_view;
      // The container is found among the root's descendants, so it is a separate view from the
      // root even though both are FrameLayouts.
      FrameLayout flutterContainerView = ViewBindings.findChildViewById(rootView, id);
      if (flutterContainerView == null) {
        break missingId;
      }

      return new FragmentFlutterBinding((FrameLayout) rootView, flutterContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
