/*
 * Wraps the tooltip_custom_layout layout: a ConstraintLayout root with a counter, a description
 * and a done action as TextViews, plus a next action as an ImageView. inflate produces the root
 * and delegates to bind, which finds the four views in order and either builds the binding or
 * throws naming the first one not found.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class TooltipCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tooltipCounterField;

  @NonNull
  public final TextView tooltipDescription;

  @NonNull
  public final TextView tooltipDoneAction;

  /**
   * The only ImageView field; the view under its id must be an ImageView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tooltipNextAction;

  private TooltipCustomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tooltipCounterField, @NonNull TextView tooltipDescription,
      @NonNull TextView tooltipDoneAction, @NonNull ImageView tooltipNextAction) {
    this.rootView = rootView;
    this.tooltipCounterField = tooltipCounterField;
    this.tooltipDescription = tooltipDescription;
    this.tooltipDoneAction = tooltipDoneAction;
    this.tooltipNextAction = tooltipNextAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tooltip_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflation, so a layout missing one of the four ids fails at once instead
    // of on first use of the field.
    return bind(root);
  }

  @NonNull
  public static TooltipCustomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so when every id is absent the message names tooltip_counter_field.
      id = R.id.tooltip_counter_field;
      TextView tooltipCounterField = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCounterField == null) {
        break missingId;
      }

      id = R.id.tooltip_description;
      TextView tooltipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tooltipDescription == null) {
        break missingId;
      }

      id = R.id.tooltip_done_action;
      TextView tooltipDoneAction = ViewBindings.findChildViewById(rootView, id);
      if (tooltipDoneAction == null) {
        break missingId;
      }

      id = R.id.tooltip_next_action;
      ImageView tooltipNextAction = ViewBindings.findChildViewById(rootView, id);
      if (tooltipNextAction == null) {
        break missingId;
      }

      return new TooltipCustomLayoutBinding((ConstraintLayout) rootView, tooltipCounterField,
          tooltipDescription, tooltipDoneAction, tooltipNextAction);
    }
    // getResourceName gives the missing id as package:id/name text for the message; the throw is
    // reached only through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
