/*
 * Exposes the fragment_change_password layout's three password EditTexts, for the current, new and
 * confirmed new password, and the update TextView under a ConstraintLayout root. inflate produces
 * the view tree and defers to bind. bind resolves each id and fails with a NullPointerException
 * naming the first id not found, rather than leaving any field null.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are final and set only by the private constructor, so each binding instance stays tied
   * to the one view tree it was built from.
   */
  @NonNull
  public final EditText edittextChangepasswordConfirmnewpassword;

  @NonNull
  public final EditText edittextChangepasswordCurrentpassword;

  @NonNull
  public final EditText edittextChangepasswordNewpassword;

  /**
   * Bound as a TextView; the field gives access only to TextView methods.
   */
  @NonNull
  public final TextView textviewChangepasswordUpdatepassword;

  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittextChangepasswordConfirmnewpassword,
      @NonNull EditText edittextChangepasswordCurrentpassword,
      @NonNull EditText edittextChangepasswordNewpassword,
      @NonNull TextView textviewChangepasswordUpdatepassword) {
    this.rootView = rootView;
    this.edittextChangepasswordConfirmnewpassword = edittextChangepasswordConfirmnewpassword;
    this.edittextChangepasswordCurrentpassword = edittextChangepasswordCurrentpassword;
    this.edittextChangepasswordNewpassword = edittextChangepasswordNewpassword;
    this.textviewChangepasswordUpdatepassword = textviewChangepasswordUpdatepassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root pick up layout params suited to that parent
    // before addView, when a parent is given.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: confirm, current, new, update. Example: if current and new are
    // both absent, the break happens at current and the message names
    // edittext_changepassword_currentpassword.
    missingId: {
      id = R.id.edittext_changepassword_confirmnewpassword;
      EditText edittextChangepasswordConfirmnewpassword = ViewBindings.findChildViewById(rootView, id);
      if (edittextChangepasswordConfirmnewpassword == null) {
        break missingId;
      }

      id = R.id.edittext_changepassword_currentpassword;
      EditText edittextChangepasswordCurrentpassword = ViewBindings.findChildViewById(rootView, id);
      if (edittextChangepasswordCurrentpassword == null) {
        break missingId;
      }

      id = R.id.edittext_changepassword_newpassword;
      EditText edittextChangepasswordNewpassword = ViewBindings.findChildViewById(rootView, id);
      if (edittextChangepasswordNewpassword == null) {
        break missingId;
      }

      id = R.id.textview_changepassword_updatepassword;
      TextView textviewChangepasswordUpdatepassword = ViewBindings.findChildViewById(rootView, id);
      if (textviewChangepasswordUpdatepassword == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so it must be a ConstraintLayout.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView,
          edittextChangepasswordConfirmnewpassword, edittextChangepasswordCurrentpassword,
          edittextChangepasswordNewpassword, textviewChangepasswordUpdatepassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
