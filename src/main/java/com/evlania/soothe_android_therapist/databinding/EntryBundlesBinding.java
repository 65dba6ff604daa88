/*
 * Binds the entry_bundles layout to a holder with two ConstraintLayouts, an ImageView and a
 * TextView. The root ConstraintLayout serves both as getRoot and as constraintlayoutCardContainer,
 * while the bundle card, icon and home label are searched for among its descendants. inflate
 * creates the views and hands the root to bind, which looks up each child in turn and throws on
 * the first one missing.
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

public final class EntryBundlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants, unlike constraintlayoutCardContainer, so it is a
   * separate nested layout and never the root.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutBundleBundlecard;

  /**
   * Holds the same object as rootView, set from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutCardContainer;

  @NonNull
  public final ImageView imageviewBundleIcon;

  @NonNull
  public final TextView textviewBundleHome;

  private EntryBundlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutBundleBundlecard,
      @NonNull ConstraintLayout constraintlayoutCardContainer,
      @NonNull ImageView imageviewBundleIcon, @NonNull TextView textviewBundleHome) {
    this.rootView = rootView;
    this.constraintlayoutBundleBundlecard = constraintlayoutBundleBundlecard;
    this.constraintlayoutCardContainer = constraintlayoutCardContainer;
    this.imageviewBundleIcon = imageviewBundleIcon;
    this.textviewBundleHome = textviewBundleHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryBundlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryBundlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_bundles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryBundlesBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.constraintlayout_bundle_bundlecard;
      ConstraintLayout constraintlayoutBundleBundlecard = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBundleBundlecard == null) {
        break missingId;
      }

      // Placed between the lookups but cannot fail, so it does not touch id; the error can still
      // only name the bundle card, icon or home label.
      ConstraintLayout constraintlayoutCardContainer = (ConstraintLayout) rootView;

      id = R.id.imageview_bundle_icon;
      ImageView imageviewBundleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBundleIcon == null) {
        break missingId;
      }

      // The last lookup; if only textview_bundle_home is missing, id still holds its value when
      // the block is left, and the error names it.
      id = R.id.textview_bundle_home;
      TextView textviewBundleHome = ViewBindings.findChildViewById(rootView, id);
      if (textviewBundleHome == null) {
        break missingId;
      }

      return new EntryBundlesBinding((ConstraintLayout) rootView, constraintlayoutBundleBundlecard,
          constraintlayoutCardContainer, imageviewBundleIcon, textviewBundleHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
