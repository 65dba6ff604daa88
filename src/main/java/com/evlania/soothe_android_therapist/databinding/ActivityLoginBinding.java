/*
 * Holds typed references to the 25 child views of the activity_login layout, plus its root. Both
 * inflate overloads build the tree and pass the root to bind. bind looks each id up in a fixed
 * order, which is also the field and parameter order. It returns a binding only if every lookup
 * succeeds; otherwise it throws naming the first id that was absent. Fields are final and never
 * null, so callers can use them without checks for the life of the binding.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The top ConstraintLayout given to bind; unlike the 25 public child fields it is private and
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five ConstraintLayout fields are containers found below the root by id, separate from
   * rootView even though they share its type.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutLoginEmail;

  @NonNull
  public final ConstraintLayout constraintlayoutLoginMainview;

  @NonNull
  public final ConstraintLayout constraintlayoutLoginPassword;

  @NonNull
  public final ConstraintLayout constraintlayoutLoginSignincredentials;

  @NonNull
  public final ConstraintLayout constraintlayoutLoginSplashscreen;

  /**
   * edittextLoginEmail is a TextInputLayout, the Material wrapper, while the typed text sits in
   * edittextLoginEmailField, a TextInputEditText; the password pair below is split the same way.
   */
  @NonNull
  public final TextInputLayout edittextLoginEmail;

  @NonNull
  public final TextInputEditText edittextLoginEmailField;

  @NonNull
  public final TextInputLayout edittextLoginPassword;

  @NonNull
  public final TextInputEditText edittextLoginPasswordField;

  /**
   * Guidelines are ConstraintLayout helpers that draw nothing; other views are constrained against
   * them, so moving one shifts every view tied to it.
   */
  @NonNull
  public final Guideline guidelineLoginFadinglogo;

  @NonNull
  public final Guideline guidelineLoginSigninbutton;

  @NonNull
  public final Guideline guidelineLoginTopline;

  @NonNull
  public final ImageView imageviewLoginBackpress;

  @NonNull
  public final ImageView imageviewLoginLogo;

  @NonNull
  public final ImageView imageviewLoginSplashlogo;

  @NonNull
  public final ImageView imageviewLoginToplogo;

  @NonNull
  public final FrameLayout loginFrameContainer;

  @NonNull
  public final TextView textviewLoginEmail;

  @NonNull
  public final TextView textviewLoginForgotpassword;

  @NonNull
  public final TextView textviewLoginFortherapists;

  /**
   * textviewLoginLoginbutton and textviewLoginSigninbutton are plain TextViews, so clicks on them
   * are handled through the View click listener, not a button type.
   */
  @NonNull
  public final TextView textviewLoginLoginbutton;

  @NonNull
  public final TextView textviewLoginPassword;

  @NonNull
  public final TextView textviewLoginSigninbutton;

  @NonNull
  public final TextView textviewLoginSignintitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLoginBackground;

  /**
   * Private, and called only from bind after all 25 lookups succeed. Arguments are positional and
   * follow the alphabetical order of the ids; many share a type, so swapping two TextView or
   * ImageView arguments would still compile but bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutLoginEmail,
      @NonNull ConstraintLayout constraintlayoutLoginMainview,
      @NonNull ConstraintLayout constraintlayoutLoginPassword,
      @NonNull ConstraintLayout constraintlayoutLoginSignincredentials,
      @NonNull ConstraintLayout constraintlayoutLoginSplashscreen,
      @NonNull TextInputLayout edittextLoginEmail,
      @NonNull TextInputEditText edittextLoginEmailField,
      @NonNull TextInputLayout edittextLoginPassword,
      @NonNull TextInputEditText edittextLoginPasswordField,
      @NonNull Guideline guidelineLoginFadinglogo, @NonNull Guideline guidelineLoginSigninbutton,
      @NonNull Guideline guidelineLoginTopline, @NonNull ImageView imageviewLoginBackpress,
      @NonNull ImageView imageviewLoginLogo, @NonNull ImageView imageviewLoginSplashlogo,
      @NonNull ImageView imageviewLoginToplogo, @NonNull FrameLayout loginFrameContainer,
      @NonNull TextView textviewLoginEmail, @NonNull TextView textviewLoginForgotpassword,
      @NonNull TextView textviewLoginFortherapists, @NonNull TextView textviewLoginLoginbutton,
      @NonNull TextView textviewLoginPassword, @NonNull TextView textviewLoginSigninbutton,
      @NonNull TextView textviewLoginSignintitle, @NonNull View viewLoginBackground) {
    this.rootView = rootView;
    this.constraintlayoutLoginEmail = constraintlayoutLoginEmail;
    this.constraintlayoutLoginMainview = constraintlayoutLoginMainview;
    this.constraintlayoutLoginPassword = constraintlayoutLoginPassword;
    this.constraintlayoutLoginSignincredentials = constraintlayoutLoginSignincredentials;
    this.constraintlayoutLoginSplashscreen = constraintlayoutLoginSplashscreen;
    this.edittextLoginEmail = edittextLoginEmail;
    this.edittextLoginEmailField = edittextLoginEmailField;
    this.edittextLoginPassword = edittextLoginPassword;
    this.edittextLoginPasswordField = edittextLoginPasswordField;
    this.guidelineLoginFadinglogo = guidelineLoginFadinglogo;
    this.guidelineLoginSigninbutton = guidelineLoginSigninbutton;
    this.guidelineLoginTopline = guidelineLoginTopline;
    this.imageviewLoginBackpress = imageviewLoginBackpress;
    this.imageviewLoginLogo = imageviewLoginLogo;
    this.imageviewLoginSplashlogo = imageviewLoginSplashlogo;
    this.imageviewLoginToplogo = imageviewLoginToplogo;
    this.loginFrameContainer = loginFrameContainer;
    this.textviewLoginEmail = textviewLoginEmail;
    this.textviewLoginForgotpassword = textviewLoginForgotpassword;
    this.textviewLoginFortherapists = textviewLoginFortherapists;
    this.textviewLoginLoginbutton = textviewLoginLoginbutton;
    this.textviewLoginPassword = textviewLoginPassword;
    this.textviewLoginSigninbutton = textviewLoginSigninbutton;
    this.textviewLoginSignintitle = textviewLoginSignintitle;
    this.viewLoginBackground = viewLoginBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the root element, because
    // there is no container type to build layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create suitable layout params, and false keeps the inflated root
    // as the return value for bind.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a parent must be supplied in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.constraintlayout_login_email;
      // The lookup is generic, so a view of another class at this id would fail with a
      // ClassCastException at this assignment rather than with the missing-view error below.
      ConstraintLayout constraintlayoutLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLoginEmail == null) {
        break missingId;
      }

      id = R.id.constraintlayout_login_mainview;
      ConstraintLayout constraintlayoutLoginMainview = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLoginMainview == null) {
        break missingId;
      }

      id = R.id.constraintlayout_login_password;
      ConstraintLayout constraintlayoutLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLoginPassword == null) {
        break missingId;
      }

      id = R.id.constraintlayout_login_signincredentials;
      ConstraintLayout constraintlayoutLoginSignincredentials = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLoginSignincredentials == null) {
        break missingId;
      }

      id = R.id.constraintlayout_login_splashscreen;
      ConstraintLayout constraintlayoutLoginSplashscreen = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLoginSplashscreen == null) {
        break missingId;
      }

      // Order decides the reported id: if both edittext_login_email and textview_login_email were
      // absent, this check breaks first, because the textview group is tried later.
      id = R.id.edittext_login_email;
      TextInputLayout edittextLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (edittextLoginEmail == null) {
        break missingId;
      }

      id = R.id.edittext_login_email_field;
      TextInputEditText edittextLoginEmailField = ViewBindings.findChildViewById(rootView, id);
      if (edittextLoginEmailField == null) {
        break missingId;
      }

      id = R.id.edittext_login_password;
      TextInputLayout edittextLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (edittextLoginPassword == null) {
        break missingId;
      }

      id = R.id.edittext_login_password_field;
      TextInputEditText edittextLoginPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (edittextLoginPasswordField == null) {
        break missingId;
      }

      id = R.id.guideline_login_fadinglogo;
      // Guidelines are still views in the hierarchy, so they are found by id like any other child.
      Guideline guidelineLoginFadinglogo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLoginFadinglogo == null) {
        break missingId;
      }

      id = R.id.guideline_login_signinbutton;
      Guideline guidelineLoginSigninbutton = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLoginSigninbutton == null) {
        break missingId;
      }

      id = R.id.guideline_login_topline;
      Guideline guidelineLoginTopline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLoginTopline == null) {
        break missingId;
      }

      id = R.id.imageview_login_backpress;
      ImageView imageviewLoginBackpress = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLoginBackpress == null) {
        break missingId;
      }

      id = R.id.imageview_login_logo;
      ImageView imageviewLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLoginLogo == null) {
        break missingId;
      }

      id = R.id.imageview_login_splashlogo;
      ImageView imageviewLoginSplashlogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLoginSplashlogo == null) {
        break missingId;
      }

      id = R.id.imageview_login_toplogo;
      ImageView imageviewLoginToplogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLoginToplogo == null) {
        break missingId;
      }

      id = R.id.login_frame_container;
      FrameLayout loginFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginFrameContainer == null) {
        break missingId;
      }

      id = R.id.textview_login_email;
      TextView textviewLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (textviewLoginEmail == null) {
        break missingId;
      }

      id = R.id.textview_login_forgotpassword;
      TextView textviewLoginForgotpassword = ViewBindings.findChildViewById(rootView, id);
      if (textviewLoginForgotpassword == null) {
        break missingId;
      }

      id = R.id.textview_login_fortherapists;
      TextView textviewLoginFortherapists = ViewBindings.findChildViewById(rootView, id);
      if (textviewLoginFortherapists == null) {
        break missingId;
      }

      id = R.id.textview_login_loginbutton;
      TextView textviewLoginLoginbutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewLoginLoginbutton == null) {
        break missingId;
      }

      id = R.id.textview_login_password;
      TextView textviewLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (textviewLoginPassword == null) {
        break missingId;
      }

      id = R.id.textview_login_signinbutton;
      TextView textviewLoginSigninbutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewLoginSigninbutton == null) {
        break missingId;
      }

      id = R.id.textview_login_signintitle;
      TextView textviewLoginSignintitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewLoginSignintitle == null) {
        break missingId;
      }

      id = R.id.view_login_background;
      // Looked up as View, so a view of any class at this id passes the check.
      View viewLoginBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginBackground == null) {
        break missingId;
      }

      // The root is cast only after all 25 lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view error.
      return new ActivityLoginBinding((ConstraintLayout) rootView, constraintlayoutLoginEmail,
          constraintlayoutLoginMainview, constraintlayoutLoginPassword,
          constraintlayoutLoginSignincredentials, constraintlayoutLoginSplashscreen,
          edittextLoginEmail, edittextLoginEmailField, edittextLoginPassword,
          edittextLoginPasswordField, guidelineLoginFadinglogo, guidelineLoginSigninbutton,
          guidelineLoginTopline, imageviewLoginBackpress, imageviewLoginLogo,
          imageviewLoginSplashlogo, imageviewLoginToplogo, loginFrameContainer, textviewLoginEmail,
          textviewLoginForgotpassword, textviewLoginFortherapists, textviewLoginLoginbutton,
          textviewLoginPassword, textviewLoginSigninbutton, textviewLoginSignintitle,
          viewLoginBackground);
    }
    // getResourceName turns the int id into its full name. For example, a missing email field
    // reports com.evlania.soothe_android_therapist:id/edittext_login_email_field.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and also leaves both inflate overloads, so a layout that lacks
    // one of these ids fails when it is bound, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
