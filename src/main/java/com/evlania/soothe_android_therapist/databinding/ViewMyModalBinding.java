/*
 * Binds view_my_modal, a ConstraintLayout that is also exposed as CompleteView, together with a
 * Modal TextView, a toggle button and a divider View. bind takes CompleteView straight from the
 * root without a lookup, then finds the other three by id. It throws a NullPointerException naming
 * the first id it cannot find. The inflate overloads supply bind with a freshly inflated root.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewMyModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wrapper around the entire view
   */
  @NonNull
  public final ConstraintLayout CompleteView;

  @NonNull
  public final TextView Modal;

  @NonNull
  public final ToggleButton MyModalitiesToggleButton;

  /**
   * A view to use as a divider in the list
   */
  @NonNull
  public final View viewNeighborhoodslistLine;

  private ViewMyModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout CompleteView, @NonNull TextView Modal,
      @NonNull ToggleButton MyModalitiesToggleButton, @NonNull View viewNeighborhoodslistLine) {
    this.rootView = rootView;
    this.CompleteView = CompleteView;
    this.Modal = Modal;
    this.MyModalitiesToggleButton = MyModalitiesToggleButton;
    this.viewNeighborhoodslistLine = viewNeighborhoodslistLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the root, which CompleteView depends on being a
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.view_my_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyModalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No null check is needed since this is the root itself; a root that is not a
      // ConstraintLayout fails here with ClassCastException before any lookup.
      ConstraintLayout CompleteView = ((ConstraintLayout) rootView);

      // The lookups go Modal, then the toggle, then the divider, so the first absent one in that
      // order is reported.
      id = R.id.Modal;
      TextView Modal = ViewBindings.findChildViewById(rootView, id);
      if (Modal == null) {
        break missingId;
      }

      id = R.id.MyModalitiesToggleButton;
      ToggleButton MyModalitiesToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (MyModalitiesToggleButton == null) {
        break missingId;
      }

      // view_neighborhoodslist_line is also the divider id in the neighborhoods list entry layout.
      // Each bind searches only beneath its own root, so the shared name does not clash.
      id = R.id.view_neighborhoodslist_line;
      View viewNeighborhoodslistLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNeighborhoodslistLine == null) {
        break missingId;
      }

      // rootView and CompleteView receive the same instance, so changes made through either field
      // affect one view.
      return new ViewMyModalBinding((ConstraintLayout) rootView, CompleteView, Modal,
          MyModalitiesToggleButton, viewNeighborhoodslistLine);
    }
    // For example, a missing toggle leaves id as R.id.MyModalitiesToggleButton, and the message
    // ends with id/MyModalitiesToggleButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
