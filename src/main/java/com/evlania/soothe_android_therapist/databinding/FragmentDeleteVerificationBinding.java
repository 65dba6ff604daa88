/*
 * Wraps the delete verification layout so callers reach its description text and its two button
 * texts as typed fields instead of looking each one up by ID. Both inflate methods build the view
 * tree and pass it to bind. bind finds every required child or throws, so any binding it returns
 * holds three non-null views. getRoot returns the top ConstraintLayout, which is the view a host
 * shows.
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

public final class FragmentDeleteVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteVerificationDesc;

  @NonNull
  public final TextView deleteVerificationNegativebtn;

  @NonNull
  public final TextView deleteVerificationPositivebtn;

  private FragmentDeleteVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteVerificationDesc, @NonNull TextView deleteVerificationNegativebtn,
      @NonNull TextView deleteVerificationPositivebtn) {
    this.rootView = rootView;
    this.deleteVerificationDesc = deleteVerificationDesc;
    this.deleteVerificationNegativebtn = deleteVerificationNegativebtn;
    this.deleteVerificationPositivebtn = deleteVerificationPositivebtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root, while
    // attaching is left to the next step. With a null parent, as in the one-argument inflate, the
    // root's own layout attributes get no params built from them.
    View root = inflater.inflate(R.layout.fragment_delete_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each ID is stored before its lookup, so when a break leaves this block, id names exactly the
    // view that was not found. Only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.delete_verification_desc;
      TextView deleteVerificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (deleteVerificationDesc == null) {
        break missingId;
      }

      id = R.id.delete_verification_negativebtn;
      TextView deleteVerificationNegativebtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteVerificationNegativebtn == null) {
        break missingId;
      }

      id = R.id.delete_verification_positivebtn;
      TextView deleteVerificationPositivebtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteVerificationPositivebtn == null) {
        break missingId;
      }

      return new FragmentDeleteVerificationBinding((ConstraintLayout) rootView,
          deleteVerificationDesc, deleteVerificationNegativebtn, deleteVerificationPositivebtn);
    }
    // For example, if the description is found but the negative button is not, id still holds
    // R.id.delete_verification_negativebtn, and the message shows that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
