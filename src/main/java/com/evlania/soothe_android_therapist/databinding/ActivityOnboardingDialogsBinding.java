/*
 * Binds the activity_onboarding_dialogs layout: inflate builds the view tree, and bind looks up
 * the next icon, the two TextView controls and the ViewPager. It returns a binding with all four
 * set, or throws with the first id it did not find.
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
import androidx.viewpager.widget.ViewPager;

import com.evlania.soothe_android_therapist.R;

public final class ActivityOnboardingDialogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView onboardingNextIcon;

  @NonNull
  public final TextView onboardingNextbtn;

  @NonNull
  public final TextView onboardingSkipSectionBtn;

  /**
   * This is the androidx.viewpager ViewPager, so code using this field works with that class's
   * adapter and page-change API, not ViewPager2's.
   */
  @NonNull
  public final ViewPager onboardingViewpager;

  private ActivityOnboardingDialogsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView onboardingNextIcon, @NonNull TextView onboardingNextbtn,
      @NonNull TextView onboardingSkipSectionBtn, @NonNull ViewPager onboardingViewpager) {
    this.rootView = rootView;
    this.onboardingNextIcon = onboardingNextIcon;
    this.onboardingNextbtn = onboardingNextbtn;
    this.onboardingSkipSectionBtn = onboardingSkipSectionBtn;
    this.onboardingViewpager = onboardingViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and false keeps the inflated root as the value
    // passed to bind.
    View root = inflater.inflate(R.layout.activity_onboarding_dialogs, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a parent must be supplied in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingDialogsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are tried as icon, next button, skip button, then pager; for example, if the skip
      // button and the pager are both absent, the message names onboarding_skip_section_btn.
      id = R.id.onboarding_next_icon;
      ImageView onboardingNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNextIcon == null) {
        break missingId;
      }

      id = R.id.onboarding_nextbtn;
      TextView onboardingNextbtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNextbtn == null) {
        break missingId;
      }

      id = R.id.onboarding_skip_section_btn;
      TextView onboardingSkipSectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkipSectionBtn == null) {
        break missingId;
      }

      id = R.id.onboarding_viewpager;
      ViewPager onboardingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewpager == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout and is reached only after all four
      // lookups succeed.
      return new ActivityOnboardingDialogsBinding((ConstraintLayout) rootView, onboardingNextIcon,
          onboardingNextbtn, onboardingSkipSectionBtn, onboardingViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and leaves both inflate overloads too, so a mismatched layout
    // fails when it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
