/*
 * Binds the entry_tips_for_success_view layout to typed fields: a ConstraintLayout root and two
 * TextViews. The inflate overloads inflate the layout and pass it to bind. bind alone handles a
 * view inflated elsewhere, and an instance exists only once both TextViews are found.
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

public final class EntryTipsForSuccessViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView entryTipSuccessAction;

  @NonNull
  public final TextView entryTipSuccessDesc;

  private EntryTipsForSuccessViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView entryTipSuccessAction, @NonNull TextView entryTipSuccessDesc) {
    this.rootView = rootView;
    this.entryTipSuccessAction = entryTipSuccessAction;
    this.entryTipSuccessDesc = entryTipSuccessDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryTipsForSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryTipsForSuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done below only on request, so the view
    // given to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.entry_tips_for_success_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryTipsForSuccessViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first absence. If entry_tip_success_action is
    // missing, id still holds its value and entry_tip_success_desc is never searched.
    missingId: {
      id = R.id.entry_tip_success_action;
      TextView entryTipSuccessAction = ViewBindings.findChildViewById(rootView, id);
      if (entryTipSuccessAction == null) {
        break missingId;
      }

      id = R.id.entry_tip_success_desc;
      TextView entryTipSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (entryTipSuccessDesc == null) {
        break missingId;
      }

      return new EntryTipsForSuccessViewBinding((ConstraintLayout) rootView, entryTipSuccessAction,
          entryTipSuccessDesc);
    }
    // The resource name is used in the message so the missing id can be traced back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
