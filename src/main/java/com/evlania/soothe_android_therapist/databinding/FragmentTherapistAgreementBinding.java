/*
 * Binds R.layout.fragment_therapist_agreement, exposing a single download TextView beneath a
 * ConstraintLayout root. The two inflate overloads inflate the layout and delegate to bind. bind
 * either returns the holder or throws with the resource name of the missing view.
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

/**
 * Holds the views of R.layout.fragment_therapist_agreement. Instances come only from bind, so every field is non-null
 * once an instance exists.
 */
public final class FragmentTherapistAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewTherapistagreementDownload;

  private FragmentTherapistAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewTherapistagreementDownload) {
    this.rootView = rootView;
    this.textviewTherapistagreementDownload = textviewTherapistagreementDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTherapistAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated root stays detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTherapistAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root still gets that parent's layout
    // params; addView then attaches on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_therapist_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTherapistAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textview_therapistagreement_download;
      TextView textviewTherapistagreementDownload = ViewBindings.findChildViewById(rootView, id);
      // If the download TextView is not found, control leaves the labeled block and id still names
      // R.id.textview_therapistagreement_download.
      if (textviewTherapistagreementDownload == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if bind receives a root of another
      // view type.
      return new FragmentTherapistAgreementBinding((ConstraintLayout) rootView, textviewTherapistagreementDownload);
    }
    // Resolves the failing id to its resource name so the exception states which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
