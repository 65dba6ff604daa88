/*
 * Binds the fragment_home_container layout, giving typed access to a ComposeView and a FrameLayout
 * inside a ConstraintLayout root. inflate creates the view tree and passes the root to bind. bind
 * looks up the ComposeView first and then the FrameLayout, and returns a binding only when both
 * exist.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentHomeContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView hosts Jetpack Compose content. This binding only holds the reference, so setting
   * that content is left to the caller.
   */
  @NonNull
  public final ComposeView bottomNavigationBar;

  @NonNull
  public final FrameLayout mainNavigationContainer;

  private FragmentHomeContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bottomNavigationBar, @NonNull FrameLayout mainNavigationContainer) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.mainNavigationContainer = mainNavigationContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error message. If both views are absent, the message names
      // bottom_navigation_bar, because the block exits at the first null.
      id = R.id.bottom_navigation_bar;
      ComposeView bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so the error path reports whichever view was being
      // sought when the break happened.
      id = R.id.main_navigation_container;
      FrameLayout mainNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationContainer == null) {
        break missingId;
      }

      return new FragmentHomeContainerBinding((ConstraintLayout) rootView, bottomNavigationBar,
          mainNavigationContainer);
    }
    // getResourceName turns the numeric ID into its resource name for the message. It throws
    // Resources.NotFoundException if the ID has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
