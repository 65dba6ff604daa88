/*
 * Holds typed references to the views of the view_call_concierge_options layout: a header, four
 * call text views and four line views under a ConstraintLayout root. Callers either inflate the
 * layout through one of the two inflate methods or hand an existing root to bind. Both paths end
 * in bind, which looks up each child by id and fails with a NullPointerException naming the first
 * id it cannot find. Once built, the object only hands out the views and keeps no other state.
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

public final class ViewCallConciergeOptionsBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the very same view into callOptions, so the two fields hold one
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout callOptions;

  @NonNull
  public final TextView textviewCallconciergeCallaustrailia;

  @NonNull
  public final TextView textviewCallconciergeCallgermany;

  @NonNull
  public final TextView textviewCallconciergeCalluk;

  @NonNull
  public final TextView textviewCallconciergeCalluscanada;

  @NonNull
  public final TextView textviewCallconciergeHeader;

  @NonNull
  public final View viewCallconciergeLine;

  @NonNull
  public final View viewCallconciergeLineaustralia;

  @NonNull
  public final View viewCallconciergeLineuk;

  @NonNull
  public final View viewCallconciergeLineus;

  /**
   * Private, so bind is the only way in: every argument has already passed its null check there,
   * which is what lets each field be marked NonNull.
   */
  private ViewCallConciergeOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callOptions,
      @NonNull TextView textviewCallconciergeCallaustrailia,
      @NonNull TextView textviewCallconciergeCallgermany,
      @NonNull TextView textviewCallconciergeCalluk,
      @NonNull TextView textviewCallconciergeCalluscanada,
      @NonNull TextView textviewCallconciergeHeader, @NonNull View viewCallconciergeLine,
      @NonNull View viewCallconciergeLineaustralia, @NonNull View viewCallconciergeLineuk,
      @NonNull View viewCallconciergeLineus) {
    this.rootView = rootView;
    this.callOptions = callOptions;
    this.textviewCallconciergeCallaustrailia = textviewCallconciergeCallaustrailia;
    this.textviewCallconciergeCallgermany = textviewCallconciergeCallgermany;
    this.textviewCallconciergeCalluk = textviewCallconciergeCalluk;
    this.textviewCallconciergeCalluscanada = textviewCallconciergeCalluscanada;
    this.textviewCallconciergeHeader = textviewCallconciergeHeader;
    this.viewCallconciergeLine = viewCallconciergeLine;
    this.viewCallconciergeLineaustralia = viewCallconciergeLineaustralia;
    this.viewCallconciergeLineuk = viewCallconciergeLineuk;
    this.viewCallconciergeLineus = viewCallconciergeLineus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCallConciergeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCallConciergeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attaching is
    // left to the next lines. Passing attachToParent as true with a null parent makes
    // parent.addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.view_call_concierge_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCallConciergeOptionsBinding bind(@NonNull View rootView) {
    // Cast before any lookup: a root that is not a ConstraintLayout fails here with a
    // ClassCastException, not with the missing-view error below.
    ConstraintLayout callOptions = (ConstraintLayout) rootView;

    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was
    // missing. Checks run in field order, so with several views absent only the first is reported,
    // starting with textview_callconcierge_callaustrailia.
    missingId: {
      id = R.id.textview_callconcierge_callaustrailia;
      TextView textviewCallconciergeCallaustrailia = ViewBindings.findChildViewById(rootView, id);
      if (textviewCallconciergeCallaustrailia == null) {
        break missingId;
      }

      id = R.id.textview_callconcierge_callgermany;
      TextView textviewCallconciergeCallgermany = ViewBindings.findChildViewById(rootView, id);
      if (textviewCallconciergeCallgermany == null) {
        break missingId;
      }

      id = R.id.textview_callconcierge_calluk;
      TextView textviewCallconciergeCalluk = ViewBindings.findChildViewById(rootView, id);
      if (textviewCallconciergeCalluk == null) {
        break missingId;
      }

      id = R.id.textview_callconcierge_calluscanada;
      TextView textviewCallconciergeCalluscanada = ViewBindings.findChildViewById(rootView, id);
      if (textviewCallconciergeCalluscanada == null) {
        break missingId;
      }

      id = R.id.textview_callconcierge_header;
      TextView textviewCallconciergeHeader = ViewBindings.findChildViewById(rootView, id);
      if (textviewCallconciergeHeader == null) {
        break missingId;
      }

      id = R.id.view_callconcierge_line;
      View viewCallconciergeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCallconciergeLine == null) {
        break missingId;
      }

      id = R.id.view_callconcierge_lineaustralia;
      View viewCallconciergeLineaustralia = ViewBindings.findChildViewById(rootView, id);
      if (viewCallconciergeLineaustralia == null) {
        break missingId;
      }

      id = R.id.view_callconcierge_lineuk;
      View viewCallconciergeLineuk = ViewBindings.findChildViewById(rootView, id);
      if (viewCallconciergeLineuk == null) {
        break missingId;
      }

      id = R.id.view_callconcierge_lineus;
      View viewCallconciergeLineus = ViewBindings.findChildViewById(rootView, id);
      if (viewCallconciergeLineus == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new ViewCallConciergeOptionsBinding((ConstraintLayout) rootView, callOptions,
          textviewCallconciergeCallaustrailia, textviewCallconciergeCallgermany,
          textviewCallconciergeCalluk, textviewCallconciergeCalluscanada,
          textviewCallconciergeHeader, viewCallconciergeLine, viewCallconciergeLineaustralia,
          viewCallconciergeLineuk, viewCallconciergeLineus);
    }
    // Turns the numeric id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
