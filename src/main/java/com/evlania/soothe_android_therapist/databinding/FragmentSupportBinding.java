/*
 * Binds the support screen layout, turning the inflated tree into one object with typed, final
 * references to seven required children, one of them held only as a plain View. The inflate
 * overloads build the tree and pass it to bind. bind resolves each child by id in a fixed order
 * and calls the private constructor only when all seven are found; otherwise it throws before any
 * binding exists. getRoot exposes the root as a ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * ViewBinding implementation for the R.layout.fragment_support layout.
 */
public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutSupportTopsection;

  @NonNull
  public final FrameLayout framelayoutSupportFramelayout;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup; the binding needs
   * nothing from it beyond being present.
   */
  @NonNull
  public final View guidelineSupportTopline;

  @NonNull
  public final ImageView imageviewSupportSupporticon;

  @NonNull
  public final TextView textviewSupportContactus;

  @NonNull
  public final TextView textviewSupportHowcanwehelp;

  @NonNull
  public final TextView textviewSupportTitledescription;

  /**
   * Arguments follow the same order as the lookups in bind. Swapping two of the same type, such as
   * the three TextViews, would still compile but wire the wrong views to the fields.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutSupportTopsection,
      @NonNull FrameLayout framelayoutSupportFramelayout, @NonNull View guidelineSupportTopline,
      @NonNull ImageView imageviewSupportSupporticon, @NonNull TextView textviewSupportContactus,
      @NonNull TextView textviewSupportHowcanwehelp,
      @NonNull TextView textviewSupportTitledescription) {
    this.rootView = rootView;
    this.constraintlayoutSupportTopsection = constraintlayoutSupportTopsection;
    this.framelayoutSupportFramelayout = framelayoutSupportFramelayout;
    this.guidelineSupportTopline = guidelineSupportTopline;
    this.imageviewSupportSupporticon = imageviewSupportSupporticon;
    this.textviewSupportContactus = textviewSupportContactus;
    this.textviewSupportHowcanwehelp = textviewSupportHowcanwehelp;
    this.textviewSupportTitledescription = textviewSupportTitledescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: nothing is attached, and the root's layout
    // params are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true the root is added by
    // hand afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.constraintlayout_support_topsection;
      // The generic lookup is cast to the declared type, so a view with this id that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      ConstraintLayout constraintlayoutSupportTopsection = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSupportTopsection == null) {
        break missingId;
      }

      id = R.id.framelayout_support_framelayout;
      FrameLayout framelayoutSupportFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutSupportFramelayout == null) {
        break missingId;
      }

      id = R.id.guideline_support_topline;
      View guidelineSupportTopline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSupportTopline == null) {
        break missingId;
      }

      id = R.id.imageview_support_supporticon;
      ImageView imageviewSupportSupporticon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSupportSupporticon == null) {
        break missingId;
      }

      id = R.id.textview_support_contactus;
      TextView textviewSupportContactus = ViewBindings.findChildViewById(rootView, id);
      if (textviewSupportContactus == null) {
        break missingId;
      }

      id = R.id.textview_support_howcanwehelp;
      TextView textviewSupportHowcanwehelp = ViewBindings.findChildViewById(rootView, id);
      if (textviewSupportHowcanwehelp == null) {
        break missingId;
      }

      id = R.id.textview_support_titledescription;
      TextView textviewSupportTitledescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewSupportTitledescription == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast of rootView assumes the layout's
      // root element is a ConstraintLayout.
      return new FragmentSupportBinding((ConstraintLayout) rootView,
          constraintlayoutSupportTopsection, framelayoutSupportFramelayout, guidelineSupportTopline,
          imageviewSupportSupporticon, textviewSupportContactus, textviewSupportHowcanwehelp,
          textviewSupportTitledescription);
    }
    // id was last set by the lookup that failed. For example, if the contact-us text is absent,
    // the message names id/textview_support_contactus, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
