/*
 * Binds fragment_my_bundle: a RecyclerView of sections, save and delete TextViews and a close
 * ImageView under a ConstraintLayout root. Either inflate method builds the tree, and bind
 * resolves the four views by id in a fixed order. A binding is returned only when every lookup
 * succeeds; the first missing id is turned into a resource name and thrown as a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Implements ViewBinding; getRoot hands back the ConstraintLayout passed to bind, so the bound
 * views all sit under it.
 */
public final class FragmentMyBundleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewBundleCustomSectionList;

  @NonNull
  public final TextView textviewMybundleSavebutton;

  @NonNull
  public final TextView textviewMybundleDeletebutton;

  @NonNull
  public final ImageView imageviewButtonCloseBundleDetails;

  /**
   * Reached only from bind, so each final field is set once with a view found under rootView.
   */
  private FragmentMyBundleBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerviewBundleCustomSectionList, @NonNull TextView textviewMybundleSavebutton, @NonNull TextView textviewMybundleDeletebutton, @NonNull ImageView imageviewButtonCloseBundleDetails) {
    this.rootView = rootView;
    this.recyclerviewBundleCustomSectionList = recyclerviewBundleCustomSectionList;
    this.textviewMybundleSavebutton = textviewMybundleSavebutton;
    this.textviewMybundleDeletebutton = textviewMybundleDeletebutton;
    this.imageviewButtonCloseBundleDetails = imageviewButtonCloseBundleDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root, which bind needs; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_my_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBundleBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress; after a break it holds the id that was not found.
    int id;
    missingId: {
      // The list is checked first, so it is the id reported when it and any later view are
      // missing.
      id = R.id.recyclerview_bundle_custom_section_list;
      RecyclerView recyclerviewBundleCustomSectionList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBundleCustomSectionList == null) {
        break missingId;
      }

      id = R.id.textview_mybundle_savebutton;
      TextView textviewMybundleSavebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewMybundleSavebutton == null) {
        break missingId;
      }

      id = R.id.textview_mybundle_deletebutton;
      TextView textviewMybundleDeletebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewMybundleDeletebutton == null) {
        break missingId;
      }

      // Last lookup; only a missing close button can still reach the error path from here.
      id = R.id.imageview_button_close_bundle_details;
      ImageView imageviewButtonCloseBundleDetails = ViewBindings.findChildViewById(rootView, id);
      if (imageviewButtonCloseBundleDetails == null) {
        break missingId;
      }

      // All four views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentMyBundleBinding((ConstraintLayout) rootView, recyclerviewBundleCustomSectionList, textviewMybundleSavebutton, textviewMybundleDeletebutton, imageviewButtonCloseBundleDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the view by resource name, for example one ending in
    // id/textview_mybundle_deletebutton, not by its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
