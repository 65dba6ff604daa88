/*
 * Binds a tutorial entry made of a nested ConstraintLayout, one image view and three text views
 * (description, subtitle and title) under a ConstraintLayout root. inflate turns the entry's
 * layout into a view tree, optionally attaches it, and sends it to bind. bind resolves the five
 * children one by one and returns a filled holder only when every lookup succeeds. If a lookup
 * fails, it throws a NullPointerException naming that ID, so a mismatch between the layout and
 * these fields shows up as soon as the binding is created.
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

public final class EntryProfileTutorialViewBinding implements ViewBinding {
  /**
   * Outer ConstraintLayout of the tree, obtained by casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by ID beneath the root, a separate view from rootView. Its name is
   * used as it stands.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutTutorialGradientContaier;

  @NonNull
  public final ImageView imageviewProfileTutorial;

  @NonNull
  public final TextView textviewProfileTutorialDesc;

  @NonNull
  public final TextView textviewProfileTutorialSubtitle;

  @NonNull
  public final TextView textviewProfileTutorialTitle;

  /**
   * Private: bind is the only caller, and it passes views it has already found.
   */
  private EntryProfileTutorialViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutTutorialGradientContaier,
      @NonNull ImageView imageviewProfileTutorial, @NonNull TextView textviewProfileTutorialDesc,
      @NonNull TextView textviewProfileTutorialSubtitle,
      @NonNull TextView textviewProfileTutorialTitle) {
    this.rootView = rootView;
    this.constraintlayoutTutorialGradientContaier = constraintlayoutTutorialGradientContaier;
    this.imageviewProfileTutorial = imageviewProfileTutorial;
    this.textviewProfileTutorialDesc = textviewProfileTutorialDesc;
    this.textviewProfileTutorialSubtitle = textviewProfileTutorialSubtitle;
    this.textviewProfileTutorialTitle = textviewProfileTutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryProfileTutorialViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryProfileTutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters here but is not attached to. That step
    // follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.entry_profile_tutorial_view, parent, false);
    if (attachToParent) {
      // parent must not be null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryProfileTutorialViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Looked up first, so its ID is reported when it is missing, whatever else is absent.
      id = R.id.constraintlayout_tutorial_gradient_contaier;
      ConstraintLayout constraintlayoutTutorialGradientContaier = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTutorialGradientContaier == null) {
        break missingId;
      }

      id = R.id.imageview_profile_tutorial;
      ImageView imageviewProfileTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProfileTutorial == null) {
        break missingId;
      }

      // The three text views are checked in the order description, subtitle, title. If only the
      // subtitle is missing, the lookup breaks here with the subtitle's ID.
      id = R.id.textview_profile_tutorial_desc;
      TextView textviewProfileTutorialDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewProfileTutorialDesc == null) {
        break missingId;
      }

      id = R.id.textview_profile_tutorial_subtitle;
      TextView textviewProfileTutorialSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewProfileTutorialSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_profile_tutorial_title;
      TextView textviewProfileTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewProfileTutorialTitle == null) {
        break missingId;
      }

      // All five children exist at this point; only the root cast can still fail.
      return new EntryProfileTutorialViewBinding((ConstraintLayout) rootView,
          constraintlayoutTutorialGradientContaier, imageviewProfileTutorial,
          textviewProfileTutorialDesc, textviewProfileTutorialSubtitle,
          textviewProfileTutorialTitle);
    }
    // Resolves the stored failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
