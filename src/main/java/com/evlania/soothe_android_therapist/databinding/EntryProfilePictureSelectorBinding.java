/*
 * Holds typed references to a picture selector entry: two image views (preset avatars and
 * selector) and a card view, all under a ConstraintLayout root. The inflate overloads produce the
 * view tree and then call bind. bind resolves the three children in a fixed order and stops at the
 * first absent one, turning its ID into the message of a NullPointerException. All fields are
 * final and set once, so the binding stays tied to the tree it was built from.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryProfilePictureSelectorBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. It comes from casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewPresetAvatars;

  @NonNull
  public final ImageView imageviewSelector;

  /**
   * Found by its ID under the root like the image views, so the layout must contain a CardView
   * with that ID.
   */
  @NonNull
  public final CardView myCardView;

  private EntryProfilePictureSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewPresetAvatars, @NonNull ImageView imageviewSelector,
      @NonNull CardView myCardView) {
    this.rootView = rootView;
    this.imageviewPresetAvatars = imageviewPresetAvatars;
    this.imageviewSelector = imageviewSelector;
    this.myCardView = myCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryProfilePictureSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryProfilePictureSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_profile_picture_selector, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryProfilePictureSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageview_preset_avatars;
      ImageView imageviewPresetAvatars = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPresetAvatars == null) {
        break missingId;
      }

      id = R.id.imageview_selector;
      ImageView imageviewSelector = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelector == null) {
        break missingId;
      }

      // Looked up last, so it is named in the error only when both image views were found.
      id = R.id.myCardView;
      CardView myCardView = ViewBindings.findChildViewById(rootView, id);
      if (myCardView == null) {
        break missingId;
      }

      return new EntryProfilePictureSelectorBinding((ConstraintLayout) rootView,
          imageviewPresetAvatars, imageviewSelector, myCardView);
    }
    // getResourceName expands the stored ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
