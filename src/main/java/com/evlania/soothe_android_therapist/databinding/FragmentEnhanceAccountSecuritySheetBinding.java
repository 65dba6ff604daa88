/*
 * Binds the account security sheet: a title, a description, an action text, a learn-more text, an
 * icon and a chevron image. The flow runs from inflate, which creates the view tree from the
 * layout resource, to bind, which requires all six children and the ConstraintLayout root before
 * it calls the private constructor. Callers can then read the six public final fields without null
 * checks. The sheet itself is reached through getRoot.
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

public final class FragmentEnhanceAccountSecuritySheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enhanceSecurityActionbtn;

  @NonNull
  public final ImageView enhanceSecurityChevron;

  @NonNull
  public final TextView enhanceSecurityDesc;

  @NonNull
  public final ImageView enhanceSecurityIcon;

  @NonNull
  public final TextView enhanceSecurityLearnmore;

  @NonNull
  public final TextView enhanceSecurityTitle;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private FragmentEnhanceAccountSecuritySheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView enhanceSecurityActionbtn, @NonNull ImageView enhanceSecurityChevron,
      @NonNull TextView enhanceSecurityDesc, @NonNull ImageView enhanceSecurityIcon,
      @NonNull TextView enhanceSecurityLearnmore, @NonNull TextView enhanceSecurityTitle) {
    this.rootView = rootView;
    this.enhanceSecurityActionbtn = enhanceSecurityActionbtn;
    this.enhanceSecurityChevron = enhanceSecurityChevron;
    this.enhanceSecurityDesc = enhanceSecurityDesc;
    this.enhanceSecurityIcon = enhanceSecurityIcon;
    this.enhanceSecurityLearnmore = enhanceSecurityLearnmore;
    this.enhanceSecurityTitle = enhanceSecurityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnhanceAccountSecuritySheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnhanceAccountSecuritySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the root is added by
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enhance_account_security_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnhanceAccountSecuritySheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The block is left either by the return at its end, with all six views found, or by a break.
    // Only the break path reaches the exception code after the block.
    missingId: {
      id = R.id.enhance_security_actionbtn;
      TextView enhanceSecurityActionbtn = ViewBindings.findChildViewById(rootView, id);
      if (enhanceSecurityActionbtn == null) {
        break missingId;
      }

      id = R.id.enhance_security_chevron;
      ImageView enhanceSecurityChevron = ViewBindings.findChildViewById(rootView, id);
      if (enhanceSecurityChevron == null) {
        break missingId;
      }

      id = R.id.enhance_security_desc;
      TextView enhanceSecurityDesc = ViewBindings.findChildViewById(rootView, id);
      if (enhanceSecurityDesc == null) {
        break missingId;
      }

      id = R.id.enhance_security_icon;
      ImageView enhanceSecurityIcon = ViewBindings.findChildViewById(rootView, id);
      if (enhanceSecurityIcon == null) {
        break missingId;
      }

      id = R.id.enhance_security_learnmore;
      TextView enhanceSecurityLearnmore = ViewBindings.findChildViewById(rootView, id);
      if (enhanceSecurityLearnmore == null) {
        break missingId;
      }

      id = R.id.enhance_security_title;
      TextView enhanceSecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (enhanceSecurityTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise. This happens after all six lookups have succeeded.
      return new FragmentEnhanceAccountSecuritySheetBinding((ConstraintLayout) rootView,
          enhanceSecurityActionbtn, enhanceSecurityChevron, enhanceSecurityDesc,
          enhanceSecurityIcon, enhanceSecurityLearnmore, enhanceSecurityTitle);
    }
    // For example, if the action text, chevron and description exist but the icon does not, id
    // equals R.id.enhance_security_icon. The exception message carries that resource name, and the
    // last two lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
