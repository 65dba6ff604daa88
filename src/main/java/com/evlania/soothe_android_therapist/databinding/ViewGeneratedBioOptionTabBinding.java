/*
 * Wraps the view_generated_bio_option_tab layout, whose ConstraintLayout root holds one title
 * TextView. inflate creates the layout and delegates to bind. bind finds the title by id and
 * returns a holder, or throws a NullPointerException naming the id when the title is absent.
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

import com.evlania.soothe_android_therapist.R;

public final class ViewGeneratedBioOptionTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewTabTitle;

  /**
   * Reached only from bind, after the title has been found.
   */
  private ViewGeneratedBioOptionTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewTabTitle) {
    this.rootView = rootView;
    this.textviewTabTitle = textviewTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGeneratedBioOptionTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add it to a parent for it to be laid out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGeneratedBioOptionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives the root layout params that fit the parent,
    // yet still returns the root itself for bind.
    View root = inflater.inflate(R.layout.view_generated_bio_option_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGeneratedBioOptionTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the failure path can only ever report R.id.textview_tab_title.
    missingId: {
      id = R.id.textview_tab_title;
      TextView textviewTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTabTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewGeneratedBioOptionTabBinding((ConstraintLayout) rootView, textviewTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
