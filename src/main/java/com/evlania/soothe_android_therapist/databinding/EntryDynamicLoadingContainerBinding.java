/*
 * Inflates and binds the entry_dynamic_loading_container layout, whose only required child is a
 * title TextView. inflate builds the tree and delegates to bind, which returns a holder of the
 * ConstraintLayout root and that title, or throws if the title is absent.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryDynamicLoadingContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dynamicLoadingTitle;

  private EntryDynamicLoadingContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dynamicLoadingTitle) {
    this.rootView = rootView;
    this.dynamicLoadingTitle = dynamicLoadingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryDynamicLoadingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller attaches getRoot()
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryDynamicLoadingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens in the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.entry_dynamic_loading_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryDynamicLoadingContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, dynamic_loading_title is the only id that can reach the exception
      // below.
      id = R.id.dynamic_loading_title;
      TextView dynamicLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLoadingTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new EntryDynamicLoadingContainerBinding((ConstraintLayout) rootView,
          dynamicLoadingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
