/*
 * Wraps an inflated fragment_about_instantconfirm view, exposing its two text buttons and close
 * image as final fields. Callers can go through inflate, which inflates with attachment deferred
 * and then calls bind, or they can call bind directly on an existing root. The private constructor
 * runs only once all three lookups have succeeded.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;

/**
 * Binds fragment_about_instantconfirm: its ConstraintLayout root and the views with an id that the code reads.
 */
public final class FragmentAboutInstantconfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonAbouticNegativebtn;

  @NonNull
  public final TextView buttonAbouticPositivebtn;

  @NonNull
  public final ImageView imageviewAbouticClosebtn;

  private FragmentAboutInstantconfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonAbouticNegativebtn, @NonNull TextView buttonAbouticPositivebtn, @NonNull ImageView imageviewAbouticClosebtn) {
    this.rootView = rootView;
    this.buttonAbouticNegativebtn = buttonAbouticNegativebtn;
    this.buttonAbouticPositivebtn = buttonAbouticPositivebtn;
    this.imageviewAbouticClosebtn = imageviewAbouticClosebtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutInstantconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutInstantconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout params. The flag is
    // applied by addView below, which throws NullPointerException when the flag is true and parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_about_instantconfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutInstantconfirmBinding bind(@NonNull View rootView) {
    // The id of the first view not found, named in the exception below.
    int id;
    missingId: {
      id = R.id.button_aboutic_negativebtn;
      // findChildViewById is generic, so a view found under this id that isn't a TextView fails
      // with ClassCastException at this assignment rather than being treated as missing.
      TextView buttonAbouticNegativebtn = ViewBindings.findChildViewById(rootView, id);
      if (buttonAbouticNegativebtn == null) {
        break missingId;
      }

      id = R.id.button_aboutic_positivebtn;
      TextView buttonAbouticPositivebtn = ViewBindings.findChildViewById(rootView, id);
      if (buttonAbouticPositivebtn == null) {
        break missingId;
      }

      id = R.id.imageview_aboutic_closebtn;
      ImageView imageviewAbouticClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAbouticClosebtn == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces here as
      // ClassCastException.
      return new FragmentAboutInstantconfirmBinding((ConstraintLayout) rootView, buttonAbouticNegativebtn, buttonAbouticPositivebtn, imageviewAbouticClosebtn);
    }
    // Only a break reaches this point; e.g. with both buttons present but no close image, id is
    // R.id.imageview_aboutic_closebtn and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
