/*
 * Wraps the title_content_simple_bottom_sheet layout: a ConstraintLayout root holding a close
 * ImageView, title and content TextViews, and a divider bound as a plain View. inflate creates the
 * views and always hands them to bind, which finds the four children in a fixed order and only
 * then constructs the instance, so a returned binding has every field set.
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

public final class TitleContentSimpleBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView simpleSheetClosebtn;

  @NonNull
  public final TextView simpleSheetContent;

  @NonNull
  public final TextView simpleSheetTitle;

  /**
   * Typed as plain View, so bind accepts a widget of any class under this id without a cast
   * failure.
   */
  @NonNull
  public final View simpleTitleDividerline;

  private TitleContentSimpleBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView simpleSheetClosebtn, @NonNull TextView simpleSheetContent,
      @NonNull TextView simpleSheetTitle, @NonNull View simpleTitleDividerline) {
    this.rootView = rootView;
    this.simpleSheetClosebtn = simpleSheetClosebtn;
    this.simpleSheetContent = simpleSheetContent;
    this.simpleSheetTitle = simpleSheetTitle;
    this.simpleTitleDividerline = simpleTitleDividerline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleContentSimpleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleContentSimpleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused at inflation, so the inflater returns the layout root rather
    // than the parent, and bind receives the view it must cast. attachToParent true then adds the
    // root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.title_content_simple_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleContentSimpleBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.simple_sheet_closebtn;
      ImageView simpleSheetClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (simpleSheetClosebtn == null) {
        break missingId;
      }

      id = R.id.simple_sheet_content;
      TextView simpleSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (simpleSheetContent == null) {
        break missingId;
      }

      id = R.id.simple_sheet_title;
      TextView simpleSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleSheetTitle == null) {
        break missingId;
      }

      // Last in lookup order: if both the title and this divider are absent, the message names
      // simple_sheet_title.
      id = R.id.simple_title_dividerline;
      View simpleTitleDividerline = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleDividerline == null) {
        break missingId;
      }

      return new TitleContentSimpleBottomSheetBinding((ConstraintLayout) rootView,
          simpleSheetClosebtn, simpleSheetContent, simpleSheetTitle, simpleTitleDividerline);
    }
    // getResourceName turns the int id into its package:id/name text, so the exception names the
    // layout's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
