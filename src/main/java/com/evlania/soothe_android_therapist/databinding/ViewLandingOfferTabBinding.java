/*
 * Maps the view_landing_offer_tab layout to a holder with a badge and a title TextView under a
 * ConstraintLayout root. inflate produces the root, bind finds textview_tab_badge and
 * textview_tab_title beneath it, and the private constructor stores them. A missing child raises a
 * NullPointerException naming its id.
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

public final class ViewLandingOfferTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewTabBadge;

  @NonNull
  public final TextView textviewTabTitle;

  /**
   * Called only from bind, once both lookups have returned non-null views.
   */
  private ViewLandingOfferTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewTabBadge, @NonNull TextView textviewTabTitle) {
    this.rootView = rootView;
    this.textviewTabBadge = textviewTabBadge;
    this.textviewTabTitle = textviewTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLandingOfferTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a holder over a detached root; layout_ attributes on the root need a parent to take
    // effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLandingOfferTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root rather than the parent, which bind's
    // cast relies on.
    View root = inflater.inflate(R.layout.view_landing_offer_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLandingOfferTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that the shared failure path below knows which
    // lookup failed.
    missingId: {
      id = R.id.textview_tab_badge;
      TextView textviewTabBadge = ViewBindings.findChildViewById(rootView, id);
      if (textviewTabBadge == null) {
        break missingId;
      }

      id = R.id.textview_tab_title;
      TextView textviewTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTabTitle == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout.
      return new ViewLandingOfferTabBinding((ConstraintLayout) rootView, textviewTabBadge,
          textviewTabTitle);
    }
    // The exception text is "Missing required view with ID: " followed by the resource name, for
    // example one ending id/textview_tab_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
