/*
 * Holds the root and the single text view of the fragment_generated_bio_container layout. The
 * binding is built by bind, either called directly or after an inflate overload creates the view
 * tree. bind throws NullPointerException when the text view is absent, so a returned binding
 * always has both fields set.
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

public final class FragmentGeneratedBioContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView generatedBioText;

  private FragmentGeneratedBioContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView generatedBioText) {
    this.rootView = rootView;
    this.generatedBioText = generatedBioText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneratedBioContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneratedBioContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens
    // separately, so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_generated_bio_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneratedBioContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.generated_bio_text;
      TextView generatedBioText = ViewBindings.findChildViewById(rootView, id);
      if (generatedBioText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type.
      return new FragmentGeneratedBioContainerBinding((ConstraintLayout) rootView, generatedBioText);
    }
    // Reached only when the lookup above returned null. id still holds that view's ID, and the
    // message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
