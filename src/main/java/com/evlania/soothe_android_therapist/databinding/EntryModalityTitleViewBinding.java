/*
 * Wraps the entry_modality_title_view layout, whose ConstraintLayout root holds a single required
 * TextView. inflate creates the tree and bind looks up that TextView, so a binding can exist only
 * when the title view is present.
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

public final class EntryModalityTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView entryModalityTitle;

  private EntryModalityTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView entryModalityTitle) {
    this.rootView = rootView;
    this.entryModalityTitle = entryModalityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryModalityTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root attributes are not resolved against any container, so the
    // caller must attach and size getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryModalityTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_modality_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryModalityTitleViewBinding bind(@NonNull View rootView) {
    // With a single lookup, a break can only come from entry_modality_title being absent, and the
    // exception below names that id.
    int id;
    missingId: {
      id = R.id.entry_modality_title;
      TextView entryModalityTitle = ViewBindings.findChildViewById(rootView, id);
      if (entryModalityTitle == null) {
        break missingId;
      }

      return new EntryModalityTitleViewBinding((ConstraintLayout) rootView, entryModalityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
