/*
 * Inflates the view_staggered_grid_entry layout and keeps typed references to its root
 * ConstraintLayout and its one required TextView. Both inflate overloads end in bind, which looks
 * the child up by ID and either builds the binding or throws an error that names the missing
 * resource.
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

public final class ViewStaggeredGridEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewProductClientlabel;

  private ViewStaggeredGridEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewProductClientlabel) {
    this.rootView = rootView;
    this.textviewProductClientlabel = textviewProductClientlabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaggeredGridEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaggeredGridEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params here, and
    // the view is added by hand below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_staggered_grid_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaggeredGridEntryBinding bind(@NonNull View rootView) {
    // Falls through to the error below when the required child view is absent.
    int id;
    // The labeled block lets a failed lookup break out to the shared error path below, while a
    // successful lookup returns from inside the block.
    missingId: {
      id = R.id.textview_product_clientlabel;
      TextView textviewProductClientlabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductClientlabel == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type makes bind
      // throw ClassCastException.
      return new ViewStaggeredGridEntryBinding((ConstraintLayout) rootView,
          textviewProductClientlabel);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
