/*
 * Binds the fragment_home layout, which exposes one FrameLayout container besides its
 * ConstraintLayout root. Instances come only from bind, called either directly or through the
 * inflate overloads. bind throws NullPointerException when the container ID is not found under the
 * root.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a plain field. Placing content into this container is up to the caller.
   */
  @NonNull
  public final FrameLayout framelayoutHomeContainer;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framelayoutHomeContainer) {
    this.rootView = rootView;
    this.framelayoutHomeContainer = framelayoutHomeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.framelayout_home_container;
      FrameLayout framelayoutHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutHomeContainer == null) {
        break missingId;
      }

      // Reached only once the container is found. The root is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, framelayoutHomeContainer);
    }
    // id still holds the container's ID here, because it is the only lookup made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
