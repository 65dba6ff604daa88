/*
 * Binds the single-description, single-action modal layout: one text view and one action view.
 * inflate loads R.layout.fragment_bottom_modal_singledesc_singleaction, adds it to parent only on
 * request, and delegates to bind, which finds both children and returns a binding or throws.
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

public final class FragmentBottomModalSingledescSingleactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TextView type; the view under this ID can be a Button, since Button extends TextView.
   */
  @NonNull
  public final TextView buttomSingleadescSingleactionAction;

  @NonNull
  public final TextView textviewSingleadescSingleactionText;

  /**
   * No checks here, because bind has already rejected any null child.
   */
  private FragmentBottomModalSingledescSingleactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttomSingleadescSingleactionAction,
      @NonNull TextView textviewSingleadescSingleactionText) {
    this.rootView = rootView;
    this.buttomSingleadescSingleactionAction = buttomSingleadescSingleactionAction;
    this.textviewSingleadescSingleactionText = textviewSingleadescSingleactionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomModalSingledescSingleactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomModalSingledescSingleactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the result is the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_bottom_modal_singledesc_singleaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomModalSingledescSingleactionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The action is checked before the text. With only the text missing, id ends as
    // textview_singleadesc_singleaction_text and that name goes into the message.
    missingId: {
      id = R.id.buttom_singleadesc_singleaction_action;
      TextView buttomSingleadescSingleactionAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttomSingleadescSingleactionAction == null) {
        break missingId;
      }

      id = R.id.textview_singleadesc_singleaction_text;
      TextView textviewSingleadescSingleactionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewSingleadescSingleactionText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here,
      // after both children were found.
      return new FragmentBottomModalSingledescSingleactionBinding((ConstraintLayout) rootView,
          buttomSingleadescSingleactionAction, textviewSingleadescSingleactionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
