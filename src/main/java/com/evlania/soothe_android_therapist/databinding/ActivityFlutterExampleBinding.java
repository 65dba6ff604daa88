/*
 * Binds the activity_flutter_example layout: inflate builds the view tree, and bind finds the
 * single flutterContainer child, returning a binding or throwing with that child's resource name.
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

public final class ActivityFlutterExampleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found under the root by id and held apart from the root FrameLayout.
   */
  @NonNull
  public final FrameLayout flutterContainer;

  private ActivityFlutterExampleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flutterContainer) {
    this.rootView = rootView;
    this.flutterContainer = flutterContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlutterExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlutterExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout params, and false keeps the inflated root as the
    // return value for bind.
    View root = inflater.inflate(R.layout.activity_flutter_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlutterExampleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.flutter_container;
      FrameLayout flutterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flutterContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout as well.
      return new ActivityFlutterExampleBinding((FrameLayout) rootView, flutterContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is tried, so id can only be R.id.flutter_container here and the message names
    // that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
