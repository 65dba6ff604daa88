/*
 * Binds the operation result layout to its label and its Lottie animation view, under a
 * ConstraintLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves both ids and builds the binding only when both exist; otherwise it throws a
 * NullPointerException that names the absent id. The binding holds only these final view
 * references.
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

import com.airbnb.lottie.LottieAnimationView;
import com.evlania.soothe_android_therapist.R;

public final class FragmentOperationResultLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView operationLabel;

  @NonNull
  public final LottieAnimationView operationLottieAnim;

  private FragmentOperationResultLottieBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView operationLabel, @NonNull LottieAnimationView operationLottieAnim) {
    this.rootView = rootView;
    this.operationLabel = operationLabel;
    this.operationLottieAnim = operationLottieAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperationResultLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperationResultLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, so the view handed to bind is the layout's own
    // root, not parent.
    View root = inflater.inflate(R.layout.fragment_operation_result_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperationResultLottieBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the current id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.operation_label;
      TextView operationLabel = ViewBindings.findChildViewById(rootView, id);
      if (operationLabel == null) {
        break missingId;
      }

      id = R.id.operation_lottie_anim;
      // The generic lookup casts on assignment. A view with this id that is not a
      // LottieAnimationView therefore throws ClassCastException instead of reaching the break.
      LottieAnimationView operationLottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (operationLottieAnim == null) {
        break missingId;
      }

      return new FragmentOperationResultLottieBinding((ConstraintLayout) rootView, operationLabel,
          operationLottieAnim);
    }
    // With only operation_lottie_anim absent, id still holds that id here, so the message ends in
    // id/operation_lottie_anim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
