/*
 * Binds the view_inbox_landing_tab layout, a ConstraintLayout holding a badge TextView and a title
 * TextView, to two public fields. A holder comes either from inflate, which parses the layout, or
 * from bind on an existing view. Both paths end in bind's id lookups, which throw a
 * NullPointerException with the missing id's name rather than return a partial holder.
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

public final class ViewInboxLandingTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inboxTabBadge;

  @NonNull
  public final TextView inboxTabTitle;

  /**
   * Private; bind supplies both text views only after confirming neither is null.
   */
  private ViewInboxLandingTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inboxTabBadge, @NonNull TextView inboxTabTitle) {
    this.rootView = rootView;
    this.inboxTabBadge = inboxTabBadge;
    this.inboxTabTitle = inboxTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInboxLandingTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a parent are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInboxLandingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root params come from the parent when one is given, but attaching is done separately below
    // so that bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.view_inbox_landing_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInboxLandingTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The badge is looked up before the title, so a layout missing both reports the badge id.
      id = R.id.inbox_tab_badge;
      TextView inboxTabBadge = ViewBindings.findChildViewById(rootView, id);
      if (inboxTabBadge == null) {
        break missingId;
      }

      id = R.id.inbox_tab_title;
      TextView inboxTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (inboxTabTitle == null) {
        break missingId;
      }

      // This is an unchecked cast: bind works only on a ConstraintLayout that carries both ids
      // beneath it.
      return new ViewInboxLandingTabBinding((ConstraintLayout) rootView, inboxTabBadge,
          inboxTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
