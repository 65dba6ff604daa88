/*
 * Gives typed access to a specialty entry: an image view plus description and title text views,
 * bound beneath a ConstraintLayout root. inflate creates the tree from the entry layout, attaching
 * it to a parent only if asked, then calls bind. bind looks up the image, then the description,
 * then the title, and builds the holder only if all three exist. If one is absent, it throws a
 * NullPointerException naming that view's ID. Callers read the public final fields; the root comes
 * only through getRoot.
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

public final class EntryProfileSpecialtiesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID below the root, so the layout must contain a SimpleDraweeView with this ID.
   */
  @NonNull
  public final SimpleDraweeView simpledraweeviewPickaprospecialtiesImage;

  @NonNull
  public final TextView textviewPickaprospecialtiesDescriptions;

  @NonNull
  public final TextView textviewPickaprospecialtiesTitle;

  private EntryProfileSpecialtiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView simpledraweeviewPickaprospecialtiesImage,
      @NonNull TextView textviewPickaprospecialtiesDescriptions,
      @NonNull TextView textviewPickaprospecialtiesTitle) {
    this.rootView = rootView;
    this.simpledraweeviewPickaprospecialtiesImage = simpledraweeviewPickaprospecialtiesImage;
    this.textviewPickaprospecialtiesDescriptions = textviewPickaprospecialtiesDescriptions;
    this.textviewPickaprospecialtiesTitle = textviewPickaprospecialtiesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryProfileSpecialtiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryProfileSpecialtiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a given parent shape the layout parameters without
    // the inflater adding the view.
    View root = inflater.inflate(R.layout.entry_profile_specialties, parent, false);
    if (attachToParent) {
      // Only valid when parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryProfileSpecialtiesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.simpledraweeview_pickaprospecialties_image;
      SimpleDraweeView simpledraweeviewPickaprospecialtiesImage = ViewBindings.findChildViewById(rootView, id);
      if (simpledraweeviewPickaprospecialtiesImage == null) {
        break missingId;
      }

      // Order of checks: with both the description and the title missing, the description's ID is
      // reported, because the title is never checked.
      id = R.id.textview_pickaprospecialties_descriptions;
      TextView textviewPickaprospecialtiesDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (textviewPickaprospecialtiesDescriptions == null) {
        break missingId;
      }

      id = R.id.textview_pickaprospecialties_title;
      TextView textviewPickaprospecialtiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPickaprospecialtiesTitle == null) {
        break missingId;
      }

      // The root itself is not looked up; it is cast to ConstraintLayout, which throws if the
      // layout's outer element is another type.
      return new EntryProfileSpecialtiesBinding((ConstraintLayout) rootView,
          simpledraweeviewPickaprospecialtiesImage, textviewPickaprospecialtiesDescriptions,
          textviewPickaprospecialtiesTitle);
    }
    // Example: a layout without the title view ends here with id set to the title's ID, and the
    // message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
