/*
 * Binds the fragment_client_blocked layout. Both inflate overloads delegate to bind, which
 * resolves five required children by id in a fixed order and either returns a holder of them or
 * throws, naming the first id it could not find.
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

public final class FragmentClientBlockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clientBlockedDesc;

  @NonNull
  public final TextView clientBlockedNegativebtn;

  @NonNull
  public final TextView clientBlockedPositivebtn;

  @NonNull
  public final TextView clientBlockedTitle;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup; the other
   * four must be TextViews.
   */
  @NonNull
  public final View clientBlockedTitleView;

  /**
   * The order of these arguments must match the call in bind, since four of them are TextViews and
   * a swap would compile.
   */
  private FragmentClientBlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clientBlockedDesc, @NonNull TextView clientBlockedNegativebtn,
      @NonNull TextView clientBlockedPositivebtn, @NonNull TextView clientBlockedTitle,
      @NonNull View clientBlockedTitleView) {
    this.rootView = rootView;
    this.clientBlockedDesc = clientBlockedDesc;
    this.clientBlockedNegativebtn = clientBlockedNegativebtn;
    this.clientBlockedPositivebtn = clientBlockedPositivebtn;
    this.clientBlockedTitle = clientBlockedTitle;
    this.clientBlockedTitleView = clientBlockedTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attachment is left to the explicit addView
    // so the returned root is the inflated view itself.
    View root = inflater.inflate(R.layout.fragment_client_blocked, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientBlockedBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // Each break leaves id holding the id that failed, which the code after the block turns into a
    // name.
    missingId: {
      id = R.id.client_blocked_desc;
      TextView clientBlockedDesc = ViewBindings.findChildViewById(rootView, id);
      if (clientBlockedDesc == null) {
        break missingId;
      }

      id = R.id.client_blocked_negativebtn;
      TextView clientBlockedNegativebtn = ViewBindings.findChildViewById(rootView, id);
      if (clientBlockedNegativebtn == null) {
        break missingId;
      }

      id = R.id.client_blocked_positivebtn;
      TextView clientBlockedPositivebtn = ViewBindings.findChildViewById(rootView, id);
      if (clientBlockedPositivebtn == null) {
        break missingId;
      }

      id = R.id.client_blocked_title;
      TextView clientBlockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientBlockedTitle == null) {
        break missingId;
      }

      id = R.id.client_blocked_title_view;
      View clientBlockedTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clientBlockedTitleView == null) {
        break missingId;
      }

      // Casting the root means a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentClientBlockedBinding((ConstraintLayout) rootView, clientBlockedDesc,
          clientBlockedNegativebtn, clientBlockedPositivebtn, clientBlockedTitle,
          clientBlockedTitleView);
    }
    // Resolves the id to its "package:type/entry" name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
