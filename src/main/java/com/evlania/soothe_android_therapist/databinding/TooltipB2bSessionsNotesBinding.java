/*
 * Wraps the tooltip_b2b_sessions_notes layout, a ConstraintLayout root with header, subtitle and
 * content TextViews. Both inflate overloads end in bind, which finds the three views and throws a
 * NullPointerException naming the first one absent, so a constructed binding never holds a null
 * field.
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

public final class TooltipB2bSessionsNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tooltipContent;

  @NonNull
  public final TextView tooltipHeader;

  @NonNull
  public final TextView tooltipSubtitle;

  private TooltipB2bSessionsNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tooltipContent, @NonNull TextView tooltipHeader,
      @NonNull TextView tooltipSubtitle) {
    this.rootView = rootView;
    this.tooltipContent = tooltipContent;
    this.tooltipHeader = tooltipHeader;
    this.tooltipSubtitle = tooltipSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipB2bSessionsNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are applied and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipB2bSessionsNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root, which bind
    // needs. Attachment then happens separately and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tooltip_b2b_sessions_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipB2bSessionsNotesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tooltip_content;
      TextView tooltipContent = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContent == null) {
        break missingId;
      }

      id = R.id.tooltip_header;
      TextView tooltipHeader = ViewBindings.findChildViewById(rootView, id);
      if (tooltipHeader == null) {
        break missingId;
      }

      id = R.id.tooltip_subtitle;
      TextView tooltipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipSubtitle == null) {
        break missingId;
      }

      // Requires the layout's top-level view to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException even though all three children were found.
      return new TooltipB2bSessionsNotesBinding((ConstraintLayout) rootView, tooltipContent,
          tooltipHeader, tooltipSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
