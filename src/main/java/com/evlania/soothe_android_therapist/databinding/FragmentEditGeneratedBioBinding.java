/*
 * Exposes the bio editing layout as one object: an editable text field plus a title and a
 * description text. Callers get an instance from inflate or bind, never from the private
 * constructor. bind checks that all three children exist before building the object, so a
 * maintainer who renames or removes one in the layout gets an exception at bind time rather than a
 * null field later.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentEditGeneratedBioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText profileBioEditContent;

  @NonNull
  public final TextView profileBioEditDesc;

  @NonNull
  public final TextView profileBioEditTitle;

  private FragmentEditGeneratedBioBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText profileBioEditContent, @NonNull TextView profileBioEditDesc,
      @NonNull TextView profileBioEditTitle) {
    this.rootView = rootView;
    this.profileBioEditContent = profileBioEditContent;
    this.profileBioEditDesc = profileBioEditDesc;
    this.profileBioEditTitle = profileBioEditTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGeneratedBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGeneratedBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_generated_bio, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly. Passing
    // false leaves adding the root to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGeneratedBioBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.profile_bio_edit_content;
      EditText profileBioEditContent = ViewBindings.findChildViewById(rootView, id);
      if (profileBioEditContent == null) {
        break missingId;
      }

      id = R.id.profile_bio_edit_desc;
      TextView profileBioEditDesc = ViewBindings.findChildViewById(rootView, id);
      if (profileBioEditDesc == null) {
        break missingId;
      }

      id = R.id.profile_bio_edit_title;
      TextView profileBioEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileBioEditTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // three children were found.
      return new FragmentEditGeneratedBioBinding((ConstraintLayout) rootView,
          profileBioEditContent, profileBioEditDesc, profileBioEditTitle);
    }
    // For example, a layout that has the content field but no description breaks out with id set
    // to R.id.profile_bio_edit_desc. The NullPointerException then names that resource, and the
    // title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
