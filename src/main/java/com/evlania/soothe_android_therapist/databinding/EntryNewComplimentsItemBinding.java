/*
 * Holds the badge text, image and name text of one compliment item built from
 * entry_new_compliments_item. Inflating goes through bind, which looks up the three children in
 * field order. The binding is built only when all three are found under the ConstraintLayout root;
 * otherwise bind throws and names the first missing id.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlania.soothe_android_therapist.R;

public final class EntryNewComplimentsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newProfileComplimentBadge;

  /**
   * A Fresco SimpleDraweeView; the binding stores only the view, and loading an image into it is
   * left to the caller.
   */
  @NonNull
  public final SimpleDraweeView newProfileComplimentImage;

  @NonNull
  public final TextView newProfileComplimentName;

  private EntryNewComplimentsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newProfileComplimentBadge,
      @NonNull SimpleDraweeView newProfileComplimentImage,
      @NonNull TextView newProfileComplimentName) {
    this.rootView = rootView;
    this.newProfileComplimentBadge = newProfileComplimentBadge;
    this.newProfileComplimentImage = newProfileComplimentImage;
    this.newProfileComplimentName = newProfileComplimentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryNewComplimentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and then added with addView when attachToParent is true, so a
   * true flag with a null parent fails with NullPointerException.
   */
  @NonNull
  public static EntryNewComplimentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_new_compliments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if only new_profile_compliment_name is missing, the badge and image are found
   * first, id ends at R.id.new_profile_compliment_name, and the exception names that id.
   */
  @NonNull
  public static EntryNewComplimentsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.new_profile_compliment_badge;
      TextView newProfileComplimentBadge = ViewBindings.findChildViewById(rootView, id);
      if (newProfileComplimentBadge == null) {
        break missingId;
      }

      id = R.id.new_profile_compliment_image;
      SimpleDraweeView newProfileComplimentImage = ViewBindings.findChildViewById(rootView, id);
      if (newProfileComplimentImage == null) {
        break missingId;
      }

      id = R.id.new_profile_compliment_name;
      TextView newProfileComplimentName = ViewBindings.findChildViewById(rootView, id);
      if (newProfileComplimentName == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      return new EntryNewComplimentsItemBinding((ConstraintLayout) rootView,
          newProfileComplimentBadge, newProfileComplimentImage, newProfileComplimentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
