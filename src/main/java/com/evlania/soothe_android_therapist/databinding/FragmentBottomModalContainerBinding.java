/*
 * Binds the bottom-modal container layout to typed view references for code that drives the modal.
 * Both inflate overloads build the tree from R.layout.fragment_bottom_modal_container and hand it
 * to bind, which collects the root and six children into final public fields. The fields are set
 * once in the private constructor and never reassigned, so an instance stays tied to the one tree
 * it was bound to, and a new inflation needs a new binding.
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

public final class FragmentBottomModalContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout bottomModalFadebackgroundContainer;

  @NonNull
  public final FrameLayout framelayoutBottommodalTypecontainer;

  @NonNull
  public final ImageView imageviewBottommodalBackbtn;

  @NonNull
  public final ImageView imageviewBottommodalClosebtn;

  @NonNull
  public final TextView textviewBottommodalSubtitle;

  @NonNull
  public final TextView textviewBottommodalTitle;

  @NonNull
  public final View viewBottommodalDividerline;

  /**
   * Private so every instance comes through bind, which only calls it after all six lookups have
   * succeeded.
   */
  private FragmentBottomModalContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomModalFadebackgroundContainer,
      @NonNull FrameLayout framelayoutBottommodalTypecontainer,
      @NonNull ImageView imageviewBottommodalBackbtn,
      @NonNull ImageView imageviewBottommodalClosebtn,
      @NonNull TextView textviewBottommodalSubtitle, @NonNull TextView textviewBottommodalTitle,
      @NonNull View viewBottommodalDividerline) {
    this.rootView = rootView;
    this.bottomModalFadebackgroundContainer = bottomModalFadebackgroundContainer;
    this.framelayoutBottommodalTypecontainer = framelayoutBottommodalTypecontainer;
    this.imageviewBottommodalBackbtn = imageviewBottommodalBackbtn;
    this.imageviewBottommodalClosebtn = imageviewBottommodalClosebtn;
    this.textviewBottommodalSubtitle = textviewBottommodalSubtitle;
    this.textviewBottommodalTitle = textviewBottommodalTitle;
    this.viewBottommodalDividerline = viewBottommodalDividerline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomModalContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no parent LayoutParams for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomModalContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root, which bind needs,
    // instead of the parent. The parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_bottom_modal_container, parent, false);
    // When attaching, parent must be non-null, since addView on a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast below throws ClassCastException before any child
   * is searched.
   */
  @NonNull
  public static FragmentBottomModalContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    ConstraintLayout bottomModalFadebackgroundContainer = (ConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing
    // resource, and falling through to return means all six children exist. Order matters for the
    // message: if both the back and close buttons are absent, the back button's ID is reported.
    missingId: {
      id = R.id.framelayout_bottommodal_typecontainer;
      FrameLayout framelayoutBottommodalTypecontainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framelayoutBottommodalTypecontainer == null) {
        break missingId;
      }

      id = R.id.imageview_bottommodal_backbtn;
      ImageView imageviewBottommodalBackbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewBottommodalBackbtn == null) {
        break missingId;
      }

      id = R.id.imageview_bottommodal_closebtn;
      ImageView imageviewBottommodalClosebtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewBottommodalClosebtn == null) {
        break missingId;
      }

      id = R.id.textview_bottommodal_subtitle;
      TextView textviewBottommodalSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewBottommodalSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_bottommodal_title;
      TextView textviewBottommodalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewBottommodalTitle == null) {
        break missingId;
      }

      id = R.id.view_bottommodal_dividerline;
      View viewBottommodalDividerline = ViewBindings.findChildViewById(rootView, id);
      if (viewBottommodalDividerline == null) {
        break missingId;
      }

      return new FragmentBottomModalContainerBinding((ConstraintLayout) rootView,
          bottomModalFadebackgroundContainer, framelayoutBottommodalTypecontainer,
          imageviewBottommodalBackbtn, imageviewBottommodalClosebtn, textviewBottommodalSubtitle,
          textviewBottommodalTitle, viewBottommodalDividerline);
    }
    // getResourceName returns the package-qualified form, package:id/entry, so the message shows
    // which layout ID was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
