/*
 * Gives typed, final references to the CoordinatorLayout root and eighteen child views of the
 * fragment_provider_privacy_landing layout, so calling code reaches each view through a field
 * instead of repeated ID lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child by ID in a fixed order, stops at the first one that is absent,
 * and otherwise hands every view to the private constructor. Because bind is the only path to the
 * constructor, a finished binding never holds a null field, and its root is a CoordinatorLayout,
 * since otherwise the cast in bind throws.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evlania.soothe_android_therapist.R;

/**
 * Implements ViewBinding so code can fetch the top view through getRoot without knowing this
 * layout's type. No field is reassigned after construction, so the binding stays tied to the one
 * view tree that was passed to bind.
 */
public final class FragmentProviderPrivacyLandingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the ViewBinding
   * contract to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout providerPrivacyCollapsingToolbar;

  @NonNull
  public final Toolbar providerPrivacyToolbar;

  @NonNull
  public final ImageView providerprivacyClosebtn;

  /**
   * Declared as a plain View because bind asks for no narrower type, so any view class carrying
   * this ID in the layout satisfies it.
   */
  @NonNull
  public final View providerprivacyDividerLine;

  @NonNull
  public final ConstraintLayout providerprivacyFirstsectionContainer;

  /**
   * This class sets no adapter or layout manager on the list, so the RecyclerView shows no items
   * until calling code supplies them.
   */
  @NonNull
  public final RecyclerView providerprivacyPictureSelections;

  @NonNull
  public final TextView providerprivacyPrivateAdd;

  @NonNull
  public final CardView providerprivacyPrivateContainer;

  @NonNull
  public final ImageView providerprivacyPrivatePicture;

  @NonNull
  public final TextView providerprivacyPrivateProfileDesc;

  @NonNull
  public final TextView providerprivacyPrivateProfileTitle;

  @NonNull
  public final CardView providerprivacyPublicContainer;

  @NonNull
  public final ImageView providerprivacyPublicPicture;

  @NonNull
  public final TextView providerprivacyPublicProfileDesc;

  @NonNull
  public final TextView providerprivacyPublicProfileTitle;

  @NonNull
  public final TextView providerprivacySavebtn;

  @NonNull
  public final ConstraintLayout providerprivacySecondsectionContainer;

  @NonNull
  public final NestedScrollView scrollviewContainer;

  /**
   * Private, so an instance can only be built through bind, which has already checked every
   * argument for null. The annotations here state that contract but do not enforce it at run time.
   */
  private FragmentProviderPrivacyLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout providerPrivacyCollapsingToolbar,
      @NonNull Toolbar providerPrivacyToolbar, @NonNull ImageView providerprivacyClosebtn,
      @NonNull View providerprivacyDividerLine,
      @NonNull ConstraintLayout providerprivacyFirstsectionContainer,
      @NonNull RecyclerView providerprivacyPictureSelections,
      @NonNull TextView providerprivacyPrivateAdd,
      @NonNull CardView providerprivacyPrivateContainer,
      @NonNull ImageView providerprivacyPrivatePicture,
      @NonNull TextView providerprivacyPrivateProfileDesc,
      @NonNull TextView providerprivacyPrivateProfileTitle,
      @NonNull CardView providerprivacyPublicContainer,
      @NonNull ImageView providerprivacyPublicPicture,
      @NonNull TextView providerprivacyPublicProfileDesc,
      @NonNull TextView providerprivacyPublicProfileTitle, @NonNull TextView providerprivacySavebtn,
      @NonNull ConstraintLayout providerprivacySecondsectionContainer,
      @NonNull NestedScrollView scrollviewContainer) {
    this.rootView = rootView;
    this.providerPrivacyCollapsingToolbar = providerPrivacyCollapsingToolbar;
    this.providerPrivacyToolbar = providerPrivacyToolbar;
    this.providerprivacyClosebtn = providerprivacyClosebtn;
    this.providerprivacyDividerLine = providerprivacyDividerLine;
    this.providerprivacyFirstsectionContainer = providerprivacyFirstsectionContainer;
    this.providerprivacyPictureSelections = providerprivacyPictureSelections;
    this.providerprivacyPrivateAdd = providerprivacyPrivateAdd;
    this.providerprivacyPrivateContainer = providerprivacyPrivateContainer;
    this.providerprivacyPrivatePicture = providerprivacyPrivatePicture;
    this.providerprivacyPrivateProfileDesc = providerprivacyPrivateProfileDesc;
    this.providerprivacyPrivateProfileTitle = providerprivacyPrivateProfileTitle;
    this.providerprivacyPublicContainer = providerprivacyPublicContainer;
    this.providerprivacyPublicPicture = providerprivacyPublicPicture;
    this.providerprivacyPublicProfileDesc = providerprivacyPublicProfileDesc;
    this.providerprivacyPublicProfileTitle = providerprivacyPublicProfileTitle;
    this.providerprivacySavebtn = providerprivacySavebtn;
    this.providerprivacySecondsectionContainer = providerprivacySecondsectionContainer;
    this.scrollviewContainer = scrollviewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root object on every call, which is the view that was handed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentProviderPrivacyLandingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from XML cannot be turned into layout
    // parameters and are dropped. A container that later adds this root supplies default
    // parameters instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProviderPrivacyLandingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // search the wrong view. Passing the parent still lets the root's XML layout parameters be
    // built for that parent's type.
    View root = inflater.inflate(R.layout.fragment_provider_privacy_landing, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView is called
    // on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root is attached, so if a required child is missing, the exception
    // is thrown while the incomplete tree already sits inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProviderPrivacyLandingBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block turns each failed lookup into a jump past the return, and id still holds
    // the ID that was being looked up. For example, if both toolbars are found but the close
    // button is not, the block exits with id equal to R.id.providerprivacy_closebtn and the later
    // checks never run.
    missingId: {
      id = R.id.provider_privacy_collapsing_toolbar;
      // findChildViewById searches the root's descendants rather than the root itself, and it
      // yields null when nothing carries the ID, which is what each following check tests.
      CollapsingToolbarLayout providerPrivacyCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (providerPrivacyCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.provider_privacy_toolbar;
      Toolbar providerPrivacyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (providerPrivacyToolbar == null) {
        break missingId;
      }

      id = R.id.providerprivacy_closebtn;
      ImageView providerprivacyClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyClosebtn == null) {
        break missingId;
      }

      id = R.id.providerprivacy_divider_line;
      View providerprivacyDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyDividerLine == null) {
        break missingId;
      }

      id = R.id.providerprivacy_firstsection_container;
      ConstraintLayout providerprivacyFirstsectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyFirstsectionContainer == null) {
        break missingId;
      }

      id = R.id.providerprivacy_picture_selections;
      RecyclerView providerprivacyPictureSelections = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyPictureSelections == null) {
        break missingId;
      }

      id = R.id.providerprivacy_private_add;
      TextView providerprivacyPrivateAdd = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyPrivateAdd == null) {
        break missingId;
      }

      id = R.id.providerprivacy_private_container;
      CardView providerprivacyPrivateContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyPrivateContainer == null) {
        break missingId;
      }

      id = R.id.providerprivacy_private_picture;
      ImageView providerprivacyPrivatePicture = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyPrivatePicture == null) {
        break missingId;
      }

      id = R.id.providerprivacy_private_profile_desc;
      TextView providerprivacyPrivateProfileDesc = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyPrivateProfileDesc == null) {
        break missingId;
      }

      id = R.id.providerprivacy_private_profile_title;
      TextView providerprivacyPrivateProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyPrivateProfileTitle == null) {
        break missingId;
      }

      id = R.id.providerprivacy_public_container;
      CardView providerprivacyPublicContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyPublicContainer == null) {
        break missingId;
      }

      id = R.id.providerprivacy_public_picture;
      ImageView providerprivacyPublicPicture = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyPublicPicture == null) {
        break missingId;
      }

      id = R.id.providerprivacy_public_profile_desc;
      TextView providerprivacyPublicProfileDesc = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyPublicProfileDesc == null) {
        break missingId;
      }

      id = R.id.providerprivacy_public_profile_title;
      TextView providerprivacyPublicProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacyPublicProfileTitle == null) {
        break missingId;
      }

      id = R.id.providerprivacy_savebtn;
      TextView providerprivacySavebtn = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacySavebtn == null) {
        break missingId;
      }

      id = R.id.providerprivacy_secondsection_container;
      ConstraintLayout providerprivacySecondsectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerprivacySecondsectionContainer == null) {
        break missingId;
      }

      id = R.id.scrollview_container;
      NestedScrollView scrollviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContainer == null) {
        break missingId;
      }

      // The cast is reached only after all eighteen lookups succeed. If the layout's root is not a
      // CoordinatorLayout, it fails here with ClassCastException instead of the missing-view error
      // below.
      return new FragmentProviderPrivacyLandingBinding((CoordinatorLayout) rootView,
          providerPrivacyCollapsingToolbar, providerPrivacyToolbar, providerprivacyClosebtn,
          providerprivacyDividerLine, providerprivacyFirstsectionContainer,
          providerprivacyPictureSelections, providerprivacyPrivateAdd,
          providerprivacyPrivateContainer, providerprivacyPrivatePicture,
          providerprivacyPrivateProfileDesc, providerprivacyPrivateProfileTitle,
          providerprivacyPublicContainer, providerprivacyPublicPicture,
          providerprivacyPublicProfileDesc, providerprivacyPublicProfileTitle,
          providerprivacySavebtn, providerprivacySecondsectionContainer, scrollviewContainer);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing save button
    // yields "com.evlania.soothe_android_therapist:id/providerprivacy_savebtn".
    String missingId = rootView.getResources().getResourceName(id);
    // This is the single failure path for absent views. It carries the full resource name, so the
    // layout entry can be found without mapping a numeric ID back by hand.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
