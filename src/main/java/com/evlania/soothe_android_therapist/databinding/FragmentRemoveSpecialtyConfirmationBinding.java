/*
 * Gives the remove-specialty confirmation layout's back image and its two text views to callers as
 * final fields. The layout is either inflated through inflate, which always ends in bind, or an
 * existing tree is passed to bind directly. bind checks the three IDs in a fixed order and throws,
 * naming the first one it cannot find.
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

public final class FragmentRemoveSpecialtyConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView removeSpecialtyBackbtn;

  @NonNull
  public final TextView removeSpecialtyConfirm;

  @NonNull
  public final TextView removeSpecialtyGoback;

  private FragmentRemoveSpecialtyConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView removeSpecialtyBackbtn, @NonNull TextView removeSpecialtyConfirm,
      @NonNull TextView removeSpecialtyGoback) {
    this.rootView = rootView;
    this.removeSpecialtyBackbtn = removeSpecialtyBackbtn;
    this.removeSpecialtyConfirm = removeSpecialtyConfirm;
    this.removeSpecialtyGoback = removeSpecialtyGoback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoveSpecialtyConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only when attachToParent is true, so
   * the result always wraps the layout's root; attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static FragmentRemoveSpecialtyConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remove_specialty_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout because the constructor call casts it, and a child of the
   * wrong class fails with ClassCastException rather than with the missing-ID message.
   */
  @NonNull
  public static FragmentRemoveSpecialtyConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in the order back button, confirm, go back, and the first null decides the
    // ID that is reported.
    missingId: {
      id = R.id.remove_specialty_backbtn;
      ImageView removeSpecialtyBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (removeSpecialtyBackbtn == null) {
        break missingId;
      }

      id = R.id.remove_specialty_confirm;
      TextView removeSpecialtyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (removeSpecialtyConfirm == null) {
        break missingId;
      }

      id = R.id.remove_specialty_goback;
      TextView removeSpecialtyGoback = ViewBindings.findChildViewById(rootView, id);
      if (removeSpecialtyGoback == null) {
        break missingId;
      }

      return new FragmentRemoveSpecialtyConfirmationBinding((ConstraintLayout) rootView,
          removeSpecialtyBackbtn, removeSpecialtyConfirm, removeSpecialtyGoback);
    }
    // id still holds the failed lookup's ID here; if only remove_specialty_goback is absent, that
    // is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
