/*
 * Holds typed references to six child views of one inflated layout with a ConstraintLayout root,
 * so callers skip repeated ID lookups. Both inflate methods build the tree from
 * R.layout.fragment_tutorial_profile_content and hand it to bind, which is also the entry point
 * for an existing tree. bind either returns an instance with every field set or throws, so no
 * field of a returned instance is null.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evlania.soothe_android_therapist.R;

public final class FragmentTutorialProfileContentBinding implements ViewBinding {
  /**
   * The layout root itself, exposed only through getRoot; bind searches beneath it rather than
   * looking it up by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonNextIcon;

  @NonNull
  public final ImageView imageviewProfileTutorialBtnclose;

  @NonNull
  public final LinearLayout linearlayoutProfileTutorialPagerDots;

  @NonNull
  public final TextView textviewProfileTutorialNextSlide;

  @NonNull
  public final TextView textviewProfileTutorialsState;

  @NonNull
  public final ViewPager viewpagerProfileTutorial;

  /**
   * Private, so every instance comes from bind after all six lookups have returned non-null views.
   */
  private FragmentTutorialProfileContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonNextIcon, @NonNull ImageView imageviewProfileTutorialBtnclose,
      @NonNull LinearLayout linearlayoutProfileTutorialPagerDots,
      @NonNull TextView textviewProfileTutorialNextSlide,
      @NonNull TextView textviewProfileTutorialsState, @NonNull ViewPager viewpagerProfileTutorial) {
    this.rootView = rootView;
    this.buttonNextIcon = buttonNextIcon;
    this.imageviewProfileTutorialBtnclose = imageviewProfileTutorialBtnclose;
    this.linearlayoutProfileTutorialPagerDots = linearlayoutProfileTutorialPagerDots;
    this.textviewProfileTutorialNextSlide = textviewProfileTutorialNextSlide;
    this.textviewProfileTutorialsState = textviewProfileTutorialsState;
    this.viewpagerProfileTutorial = viewpagerProfileTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout params; with true,
    // LayoutInflater would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_tutorial_profile_content, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialProfileContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out with id still holding the failed ID; the return inside the
    // block runs only when all six succeed.
    missingId: {
      id = R.id.button_next_icon;
      ImageView buttonNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextIcon == null) {
        break missingId;
      }

      id = R.id.imageview_profile_tutorial_btnclose;
      ImageView imageviewProfileTutorialBtnclose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProfileTutorialBtnclose == null) {
        break missingId;
      }

      id = R.id.linearlayout_profile_tutorial_pager_dots;
      LinearLayout linearlayoutProfileTutorialPagerDots = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutProfileTutorialPagerDots == null) {
        break missingId;
      }

      id = R.id.textview_profile_tutorial_next_slide;
      TextView textviewProfileTutorialNextSlide = ViewBindings.findChildViewById(rootView, id);
      if (textviewProfileTutorialNextSlide == null) {
        break missingId;
      }

      id = R.id.textview_profile_tutorials_state;
      TextView textviewProfileTutorialsState = ViewBindings.findChildViewById(rootView, id);
      if (textviewProfileTutorialsState == null) {
        break missingId;
      }

      id = R.id.viewpager_profile_tutorial;
      ViewPager viewpagerProfileTutorial = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerProfileTutorial == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every ID is found.
      return new FragmentTutorialProfileContentBinding((ConstraintLayout) rootView, buttonNextIcon,
          imageviewProfileTutorialBtnclose, linearlayoutProfileTutorialPagerDots,
          textviewProfileTutorialNextSlide, textviewProfileTutorialsState, viewpagerProfileTutorial);
    }
    // getResourceName gives package:type/entry, so a missing pager-dots view yields a message
    // ending in ":id/linearlayout_profile_tutorial_pager_dots".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
