/*
 * Holds typed references to the views of the reset-password layout so callers need no lookups of
 * their own. An instance comes only from bind. Callers either pass in a root they have already
 * inflated, or use one of the two inflate methods, which inflate R.layout.fragment_reset_password
 * and hand the root to bind. bind checks every required id in a fixed order and builds the object
 * only when all are found, so each public field is non-null and set once. The first id that fails
 * ends the lookups and is reported by resource name in a NullPointerException.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evlania.soothe_android_therapist.R;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot; every field is final and written only by the private constructor.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  /**
   * The layout's outermost view, narrowed to ConstraintLayout in bind; kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout confirmNewPasswordContainer;

  /**
   * Each edit field and its enclosing TextInputLayout are separate fields backed by separate ids,
   * and bind checks both, so the layout must declare both ids.
   */
  @NonNull
  public final TextInputEditText currentPasswordConfirmField;

  @NonNull
  public final TextInputLayout currentPasswordConfirmInputLayout;

  @NonNull
  public final TextView currentPasswordConfirmLabel;

  @NonNull
  public final ConstraintLayout currentPasswordContainer;

  @NonNull
  public final ConstraintLayout newPasswordContainer;

  @NonNull
  public final ImageView resetPasswordBackbtn;

  @NonNull
  public final TextView resetPasswordBtn;

  @NonNull
  public final TextInputEditText resetPasswordConfirmField;

  @NonNull
  public final TextInputLayout resetPasswordConfirmInputLayout;

  @NonNull
  public final TextView resetPasswordConfirmLabel;

  @NonNull
  public final TextInputEditText resetPasswordEmailField;

  @NonNull
  public final TextInputLayout resetPasswordEmailInput;

  @NonNull
  public final TextView resetPasswordEmailLabel;

  @NonNull
  public final ConstraintLayout resetPasswordEmailSendContainer;

  @NonNull
  public final TextView resetPasswordForgotPasswordBtn;

  @NonNull
  public final FrameLayout resetPasswordFrameContainer;

  /**
   * A Guideline is a View subclass, so it is looked up and required like any visible widget;
   * removing its id from the layout makes bind throw.
   */
  @NonNull
  public final Guideline resetPasswordGuideline;

  @NonNull
  public final ImageView resetPasswordLogo;

  @NonNull
  public final TextInputEditText resetPasswordNewpasswordField;

  @NonNull
  public final TextInputLayout resetPasswordNewpasswordInputLayout;

  @NonNull
  public final TextView resetPasswordNewpasswordLabel;

  @NonNull
  public final TextView resetPasswordTitle;

  /**
   * Private, so every instance passes through bind's checks; it stores the references in the order
   * bind finds them and does no checking of its own.
   */
  private FragmentResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout confirmNewPasswordContainer,
      @NonNull TextInputEditText currentPasswordConfirmField,
      @NonNull TextInputLayout currentPasswordConfirmInputLayout,
      @NonNull TextView currentPasswordConfirmLabel,
      @NonNull ConstraintLayout currentPasswordContainer,
      @NonNull ConstraintLayout newPasswordContainer, @NonNull ImageView resetPasswordBackbtn,
      @NonNull TextView resetPasswordBtn,
      @NonNull TextInputEditText resetPasswordConfirmField,
      @NonNull TextInputLayout resetPasswordConfirmInputLayout,
      @NonNull TextView resetPasswordConfirmLabel,
      @NonNull TextInputEditText resetPasswordEmailField,
      @NonNull TextInputLayout resetPasswordEmailInput, @NonNull TextView resetPasswordEmailLabel,
      @NonNull ConstraintLayout resetPasswordEmailSendContainer,
      @NonNull TextView resetPasswordForgotPasswordBtn,
      @NonNull FrameLayout resetPasswordFrameContainer, @NonNull Guideline resetPasswordGuideline,
      @NonNull ImageView resetPasswordLogo,
      @NonNull TextInputEditText resetPasswordNewpasswordField,
      @NonNull TextInputLayout resetPasswordNewpasswordInputLayout,
      @NonNull TextView resetPasswordNewpasswordLabel, @NonNull TextView resetPasswordTitle) {
    this.rootView = rootView;
    this.confirmNewPasswordContainer = confirmNewPasswordContainer;
    this.currentPasswordConfirmField = currentPasswordConfirmField;
    this.currentPasswordConfirmInputLayout = currentPasswordConfirmInputLayout;
    this.currentPasswordConfirmLabel = currentPasswordConfirmLabel;
    this.currentPasswordContainer = currentPasswordContainer;
    this.newPasswordContainer = newPasswordContainer;
    this.resetPasswordBackbtn = resetPasswordBackbtn;
    this.resetPasswordBtn = resetPasswordBtn;
    this.resetPasswordConfirmField = resetPasswordConfirmField;
    this.resetPasswordConfirmInputLayout = resetPasswordConfirmInputLayout;
    this.resetPasswordConfirmLabel = resetPasswordConfirmLabel;
    this.resetPasswordEmailField = resetPasswordEmailField;
    this.resetPasswordEmailInput = resetPasswordEmailInput;
    this.resetPasswordEmailLabel = resetPasswordEmailLabel;
    this.resetPasswordEmailSendContainer = resetPasswordEmailSendContainer;
    this.resetPasswordForgotPasswordBtn = resetPasswordForgotPasswordBtn;
    this.resetPasswordFrameContainer = resetPasswordFrameContainer;
    this.resetPasswordGuideline = resetPasswordGuideline;
    this.resetPasswordLogo = resetPasswordLogo;
    this.resetPasswordNewpasswordField = resetPasswordNewpasswordField;
    this.resetPasswordNewpasswordInputLayout = resetPasswordNewpasswordInputLayout;
    this.resetPasswordNewpasswordLabel = resetPasswordNewpasswordLabel;
    this.resetPasswordTitle = resetPasswordTitle;
  }

  /**
   * The covariant return type gives callers the ConstraintLayout that bind received, without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to build layout params from the root's XML
   * attributes, and the view is returned unattached for the caller to place.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params, while attaching is decided separately by
   * attachToParent.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself rather than
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up the 23 required ids in the order below with ViewBindings.findChildViewById and
   * returns a binding only if all are found. Example: if reset_password_btn is absent, the first
   * seven lookups succeed, id is set to R.id.reset_password_btn, the break skips the remaining 15,
   * and the exception names that id even if later ids are also missing.
   */
  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the error path with a single break, leaving
    // id set to the failing view's id; the only normal exit is the return inside it.
    missingId: {
      id = R.id.confirm_new_password_container;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view that has this id but another class fails with ClassCastException instead of reaching
      // the null check.
      ConstraintLayout confirmNewPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordContainer == null) {
        break missingId;
      }

      id = R.id.current_password_confirm_field;
      TextInputEditText currentPasswordConfirmField = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordConfirmField == null) {
        break missingId;
      }

      id = R.id.current_password_confirm_input_layout;
      TextInputLayout currentPasswordConfirmInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordConfirmInputLayout == null) {
        break missingId;
      }

      id = R.id.current_password_confirm_label;
      TextView currentPasswordConfirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordConfirmLabel == null) {
        break missingId;
      }

      id = R.id.current_password_container;
      ConstraintLayout currentPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordContainer == null) {
        break missingId;
      }

      id = R.id.new_password_container;
      ConstraintLayout newPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordContainer == null) {
        break missingId;
      }

      id = R.id.reset_password_backbtn;
      ImageView resetPasswordBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBackbtn == null) {
        break missingId;
      }

      id = R.id.reset_password_btn;
      TextView resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.reset_password_confirm_field;
      TextInputEditText resetPasswordConfirmField = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmField == null) {
        break missingId;
      }

      id = R.id.reset_password_confirm_input_layout;
      TextInputLayout resetPasswordConfirmInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmInputLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_confirm_label;
      TextView resetPasswordConfirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmLabel == null) {
        break missingId;
      }

      id = R.id.reset_password_email_field;
      TextInputEditText resetPasswordEmailField = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailField == null) {
        break missingId;
      }

      id = R.id.reset_password_email_input;
      TextInputLayout resetPasswordEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailInput == null) {
        break missingId;
      }

      id = R.id.reset_password_email_label;
      TextView resetPasswordEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailLabel == null) {
        break missingId;
      }

      id = R.id.reset_password_email_send_container;
      ConstraintLayout resetPasswordEmailSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailSendContainer == null) {
        break missingId;
      }

      id = R.id.reset_password_forgot_password_btn;
      TextView resetPasswordForgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordForgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.reset_password_frame_container;
      FrameLayout resetPasswordFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordFrameContainer == null) {
        break missingId;
      }

      id = R.id.reset_password_guideline;
      Guideline resetPasswordGuideline = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordGuideline == null) {
        break missingId;
      }

      id = R.id.reset_password_logo;
      ImageView resetPasswordLogo = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordLogo == null) {
        break missingId;
      }

      id = R.id.reset_password_newpassword_field;
      TextInputEditText resetPasswordNewpasswordField = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordNewpasswordField == null) {
        break missingId;
      }

      id = R.id.reset_password_newpassword_input_layout;
      TextInputLayout resetPasswordNewpasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordNewpasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_newpassword_label;
      TextView resetPasswordNewpasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordNewpasswordLabel == null) {
        break missingId;
      }

      id = R.id.reset_password_title;
      TextView resetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even though every child lookup has succeeded.
      return new FragmentResetPasswordBinding((ConstraintLayout) rootView,
          confirmNewPasswordContainer, currentPasswordConfirmField,
          currentPasswordConfirmInputLayout, currentPasswordConfirmLabel,
          currentPasswordContainer, newPasswordContainer, resetPasswordBackbtn, resetPasswordBtn,
          resetPasswordConfirmField, resetPasswordConfirmInputLayout, resetPasswordConfirmLabel,
          resetPasswordEmailField, resetPasswordEmailInput, resetPasswordEmailLabel,
          resetPasswordEmailSendContainer, resetPasswordForgotPasswordBtn,
          resetPasswordFrameContainer, resetPasswordGuideline, resetPasswordLogo,
          resetPasswordNewpasswordField, resetPasswordNewpasswordInputLayout,
          resetPasswordNewpasswordLabel, resetPasswordTitle);
    }
    // Turns the numeric id into its full resource name, e.g.
    // "com.evlania.soothe_android_therapist:id/reset_password_title", so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so callers get either a fully populated binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
