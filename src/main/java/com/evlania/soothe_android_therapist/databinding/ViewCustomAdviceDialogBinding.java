/*
 * Gives typed access to the view_custom_advice_dialog layout: two titles, a description, an image,
 * a line view and an AppCompatButton inside a ConstraintLayout root that is also exposed as
 * parentView. inflate creates the tree and bind checks the six children by id, throwing a
 * NullPointerException with the missing child's resource name if any is absent.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewCustomAdviceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adviceTitle;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final AppCompatButton alertOkButton;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView imageAdvice;

  @NonNull
  public final View line;

  /**
   * Set from the root cast in bind, so it is the same view as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout parentView;

  /**
   * Only bind reaches this constructor, passing views it has already null-checked.
   */
  private ViewCustomAdviceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adviceTitle, @NonNull TextView alertDescription,
      @NonNull AppCompatButton alertOkButton, @NonNull TextView alertTitle,
      @NonNull ImageView imageAdvice, @NonNull View line, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.adviceTitle = adviceTitle;
    this.alertDescription = alertDescription;
    this.alertOkButton = alertOkButton;
    this.alertTitle = alertTitle;
    this.imageAdvice = imageAdvice;
    this.line = line;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomAdviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomAdviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lends its layout params without adding the view, so root is the inflated
    // ConstraintLayout and not parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_custom_advice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomAdviceDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching; the first null breaks out with that id,
    // skipping the rest of the lookups.
    missingId: {
      id = R.id.adviceTitle;
      TextView adviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (adviceTitle == null) {
        break missingId;
      }

      id = R.id.alertDescription;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alertOkButton;
      AppCompatButton alertOkButton = ViewBindings.findChildViewById(rootView, id);
      if (alertOkButton == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.imageAdvice;
      ImageView imageAdvice = ViewBindings.findChildViewById(rootView, id);
      if (imageAdvice == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Cast after all six lookups, so a layout lacking a child reports the missing id before any
      // ClassCastException from a root of another type.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new ViewCustomAdviceDialogBinding((ConstraintLayout) rootView, adviceTitle,
          alertDescription, alertOkButton, alertTitle, imageAdvice, line, parentView);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
