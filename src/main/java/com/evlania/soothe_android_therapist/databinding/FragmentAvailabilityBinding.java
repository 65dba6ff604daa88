/*
 * Wraps the fragment_availability layout, whose only bound child is a FrameLayout container under
 * a ConstraintLayout root. inflate creates the tree and defers to bind. bind throws an exception
 * naming the container's id if it is absent, so any binding it returns holds a non-null container.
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

/**
 * Binds fragment_availability: its ConstraintLayout root and the views with an id that the code reads.
 */
public final class FragmentAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framelayoutInstantconfirmContainer;

  private FragmentAvailabilityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout framelayoutInstantconfirmContainer) {
    this.rootView = rootView;
    this.framelayoutInstantconfirmContainer = framelayoutInstantconfirmContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the root afterwards means bind always receives the
    // inflated layout root itself, never the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.fragment_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabilityBinding bind(@NonNull View rootView) {
    // The id of the first view not found, named in the exception below.
    int id;
    missingId: {
      id = R.id.framelayout_instantconfirm_container;
      FrameLayout framelayoutInstantconfirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutInstantconfirmContainer == null) {
        break missingId;
      }

      // With a single lookup, the only failures are a missing container, which leads to the
      // exception below, or a root that is not a ConstraintLayout, which throws ClassCastException
      // here.
      return new FragmentAvailabilityBinding((ConstraintLayout) rootView, framelayoutInstantconfirmContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is turned into its package:id/entry name so the message identifies the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
