/*
 * Binds the fragment_ic_edit_availability layout's four text views to fields: a description and
 * three texts named negative, neutral and positive. inflate builds the tree, and bind looks up
 * each id in turn. bind throws if any id is absent and only then calls the private constructor, so
 * a returned instance never has a null field.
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

public final class FragmentIcEditAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewButtonNegative;

  @NonNull
  public final TextView textviewButtonNeutral;

  @NonNull
  public final TextView textviewButtonPositive;

  @NonNull
  public final TextView textviewIceditDesc;

  private FragmentIcEditAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewButtonNegative, @NonNull TextView textviewButtonNeutral,
      @NonNull TextView textviewButtonPositive, @NonNull TextView textviewIceditDesc) {
    this.rootView = rootView;
    this.textviewButtonNegative = textviewButtonNegative;
    this.textviewButtonNeutral = textviewButtonNeutral;
    this.textviewButtonPositive = textviewButtonPositive;
    this.textviewIceditDesc = textviewIceditDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcEditAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcEditAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ic_edit_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcEditAvailabilityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first absent id among the four ends the block. For example, a layout lacking
    // textview_button_neutral reports that id even if textview_icedit_desc is also missing.
    missingId: {
      id = R.id.textview_button_negative;
      TextView textviewButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (textviewButtonNegative == null) {
        break missingId;
      }

      id = R.id.textview_button_neutral;
      TextView textviewButtonNeutral = ViewBindings.findChildViewById(rootView, id);
      if (textviewButtonNeutral == null) {
        break missingId;
      }

      id = R.id.textview_button_positive;
      TextView textviewButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (textviewButtonPositive == null) {
        break missingId;
      }

      id = R.id.textview_icedit_desc;
      TextView textviewIceditDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewIceditDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentIcEditAvailabilityBinding((ConstraintLayout) rootView,
          textviewButtonNegative, textviewButtonNeutral, textviewButtonPositive, textviewIceditDesc);
    }
    // Turns the integer id held when the block was left into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
