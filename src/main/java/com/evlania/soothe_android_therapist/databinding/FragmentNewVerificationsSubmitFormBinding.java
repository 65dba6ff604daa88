/*
 * Holds typed references to the views of the fragment_new_verifications_submit_form layout: a
 * scroll container, title, description and step texts, back and exit controls, a call-to-action
 * text, a progress bar and a ViewPager2. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up every required view by ID, then either builds the holder or throws
 * an exception that names the first absent ID. All fields are final and set once in the private
 * constructor, so a binding exists only when all nine views were found.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evlania.soothe_android_therapist.R;

public final class FragmentNewVerificationsSubmitFormBinding implements ViewBinding {
  /**
   * Root of the inflated layout, private and exposed through getRoot. bind casts the view it
   * receives to ConstraintLayout, so a layout whose top element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView mverificationsMainScrollcontainer;

  @NonNull
  public final TextView submitFormCertificateDesc;

  @NonNull
  public final ImageView submitFormCertificateMainBackbtn;

  @NonNull
  public final TextView submitFormCertificateMainCta;

  @NonNull
  public final TextView submitFormCertificateMainExit;

  @NonNull
  public final ProgressBar submitFormCertificateMainProgressbar;

  @NonNull
  public final TextView submitFormCertificateStep;

  @NonNull
  public final TextView submitFormCertificateTitle;

  @NonNull
  public final ViewPager2 submitFormCertificateViewpager;

  /**
   * Private, so instances come only from bind, after each of the nine lookups has returned a
   * non-null view.
   */
  private FragmentNewVerificationsSubmitFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView mverificationsMainScrollcontainer,
      @NonNull TextView submitFormCertificateDesc,
      @NonNull ImageView submitFormCertificateMainBackbtn,
      @NonNull TextView submitFormCertificateMainCta,
      @NonNull TextView submitFormCertificateMainExit,
      @NonNull ProgressBar submitFormCertificateMainProgressbar,
      @NonNull TextView submitFormCertificateStep, @NonNull TextView submitFormCertificateTitle,
      @NonNull ViewPager2 submitFormCertificateViewpager) {
    this.rootView = rootView;
    this.mverificationsMainScrollcontainer = mverificationsMainScrollcontainer;
    this.submitFormCertificateDesc = submitFormCertificateDesc;
    this.submitFormCertificateMainBackbtn = submitFormCertificateMainBackbtn;
    this.submitFormCertificateMainCta = submitFormCertificateMainCta;
    this.submitFormCertificateMainExit = submitFormCertificateMainExit;
    this.submitFormCertificateMainProgressbar = submitFormCertificateMainProgressbar;
    this.submitFormCertificateStep = submitFormCertificateStep;
    this.submitFormCertificateTitle = submitFormCertificateTitle;
    this.submitFormCertificateViewpager = submitFormCertificateViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewVerificationsSubmitFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewVerificationsSubmitFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. Attaching is
    // done separately below because attaching during inflation would make inflate return the
    // parent, and bind needs the layout root itself.
    View root = inflater.inflate(R.layout.fragment_new_verifications_submit_form, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewVerificationsSubmitFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id still holds the ID
    // that was not found. For example, if only the title is absent, the first seven lookups
    // succeed and the exception names submit_form_certificate_title.
    missingId: {
      id = R.id.mverifications_main_scrollcontainer;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. The result is typed by the local variable it is assigned to.
      ScrollView mverificationsMainScrollcontainer = ViewBindings.findChildViewById(rootView, id);
      if (mverificationsMainScrollcontainer == null) {
        break missingId;
      }

      id = R.id.submit_form_certificate_desc;
      TextView submitFormCertificateDesc = ViewBindings.findChildViewById(rootView, id);
      if (submitFormCertificateDesc == null) {
        break missingId;
      }

      id = R.id.submit_form_certificate_main_backbtn;
      ImageView submitFormCertificateMainBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (submitFormCertificateMainBackbtn == null) {
        break missingId;
      }

      id = R.id.submit_form_certificate_main_cta;
      TextView submitFormCertificateMainCta = ViewBindings.findChildViewById(rootView, id);
      if (submitFormCertificateMainCta == null) {
        break missingId;
      }

      id = R.id.submit_form_certificate_main_exit;
      TextView submitFormCertificateMainExit = ViewBindings.findChildViewById(rootView, id);
      if (submitFormCertificateMainExit == null) {
        break missingId;
      }

      id = R.id.submit_form_certificate_main_progressbar;
      ProgressBar submitFormCertificateMainProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (submitFormCertificateMainProgressbar == null) {
        break missingId;
      }

      id = R.id.submit_form_certificate_step;
      TextView submitFormCertificateStep = ViewBindings.findChildViewById(rootView, id);
      if (submitFormCertificateStep == null) {
        break missingId;
      }

      id = R.id.submit_form_certificate_title;
      TextView submitFormCertificateTitle = ViewBindings.findChildViewById(rootView, id);
      if (submitFormCertificateTitle == null) {
        break missingId;
      }

      id = R.id.submit_form_certificate_viewpager;
      ViewPager2 submitFormCertificateViewpager = ViewBindings.findChildViewById(rootView, id);
      if (submitFormCertificateViewpager == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new FragmentNewVerificationsSubmitFormBinding((ConstraintLayout) rootView,
          mverificationsMainScrollcontainer, submitFormCertificateDesc,
          submitFormCertificateMainBackbtn, submitFormCertificateMainCta,
          submitFormCertificateMainExit, submitFormCertificateMainProgressbar,
          submitFormCertificateStep, submitFormCertificateTitle, submitFormCertificateViewpager);
    }
    // Reached only through a break. It turns the numeric ID into its resource name so the
    // exception message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
