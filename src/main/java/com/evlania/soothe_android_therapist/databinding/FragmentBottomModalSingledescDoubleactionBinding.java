/*
 * Binds the single-description, two-action modal layout to typed fields: one description text view
 * plus negative and positive action views. inflate loads
 * R.layout.fragment_bottom_modal_singledesc_doubleaction without attaching during inflation,
 * optionally adds it to parent, then bind resolves the three children. Construction goes only
 * through bind, so every instance has all fields non-null.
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

public final class FragmentBottomModalSingledescDoubleactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The negative action is resolved first in bind, so it is the one named when every child is
   * missing.
   */
  @NonNull
  public final TextView buttomSingleadescNegativeaction;

  @NonNull
  public final TextView buttomSingleadescPositiveaction;

  @NonNull
  public final TextView textviewSingleadescDoubleactionDesc;

  /**
   * Takes the already-found views; rootView is the same view bind received, cast to
   * ConstraintLayout.
   */
  private FragmentBottomModalSingledescDoubleactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttomSingleadescNegativeaction,
      @NonNull TextView buttomSingleadescPositiveaction,
      @NonNull TextView textviewSingleadescDoubleactionDesc) {
    this.rootView = rootView;
    this.buttomSingleadescNegativeaction = buttomSingleadescNegativeaction;
    this.buttomSingleadescPositiveaction = buttomSingleadescPositiveaction;
    this.textviewSingleadescDoubleactionDesc = textviewSingleadescDoubleactionDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomModalSingledescDoubleactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the new tree is detached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomModalSingledescDoubleactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, keeping the returned view the
    // layout root that bind searches.
    View root = inflater.inflate(R.layout.fragment_bottom_modal_singledesc_doubleaction, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding these three IDs, not only one
   * inflated by this class.
   */
  @NonNull
  public static FragmentBottomModalSingledescDoubleactionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttom_singleadesc_negativeaction;
      TextView buttomSingleadescNegativeaction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttomSingleadescNegativeaction == null) {
        break missingId;
      }

      id = R.id.buttom_singleadesc_positiveaction;
      TextView buttomSingleadescPositiveaction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttomSingleadescPositiveaction == null) {
        break missingId;
      }

      id = R.id.textview_singleadesc_doubleaction_desc;
      TextView textviewSingleadescDoubleactionDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewSingleadescDoubleactionDesc == null) {
        break missingId;
      }

      return new FragmentBottomModalSingledescDoubleactionBinding((ConstraintLayout) rootView,
          buttomSingleadescNegativeaction, buttomSingleadescPositiveaction,
          textviewSingleadescDoubleactionDesc);
    }
    // Reached only via break, with id set to the first of the three IDs whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
