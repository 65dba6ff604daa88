/*
 * Binds a layout whose ConstraintLayout root contains one FrameLayout, exposed as a field. Callers
 * obtain the binding from an inflate overload or from bind on an existing view. Bind confirms the
 * FrameLayout exists before constructing the object.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntrySubmitFormCertificatesSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Located by id beneath the root, so it is looked up separately from rootView and is not what
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout submitFormCertificateSlideFragmentcontainer;

  private EntrySubmitFormCertificatesSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout submitFormCertificateSlideFragmentcontainer) {
    this.rootView = rootView;
    this.submitFormCertificateSlideFragmentcontainer = submitFormCertificateSlideFragmentcontainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrySubmitFormCertificatesSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrySubmitFormCertificatesSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The binding root is returned detached, then
    // added manually, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.entry_submit_form_certificates_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrySubmitFormCertificatesSlideBinding bind(@NonNull View rootView) {
    int id;
    // This is the only id searched, so a missing FrameLayout is the sole way to reach the throw.
    missingId: {
      id = R.id.submit_form_certificate_slide_fragmentcontainer;
      FrameLayout submitFormCertificateSlideFragmentcontainer = ViewBindings.findChildViewById(rootView, id);
      if (submitFormCertificateSlideFragmentcontainer == null) {
        break missingId;
      }

      return new EntrySubmitFormCertificatesSlideBinding((ConstraintLayout) rootView,
          submitFormCertificateSlideFragmentcontainer);
    }
    // getResourceName produces the package:type/name string used in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
