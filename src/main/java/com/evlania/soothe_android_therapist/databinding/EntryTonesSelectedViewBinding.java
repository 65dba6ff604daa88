/*
 * Wraps the entry_tones_selected_view layout, whose only bound child is the selectedTone TextView
 * under a ConstraintLayout root. inflate creates the view and defers to bind, which returns an
 * instance only when that TextView is found.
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

public final class EntryTonesSelectedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectedTone;

  private EntryTonesSelectedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectedTone) {
    this.rootView = rootView;
    this.selectedTone = selectedTone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryTonesSelectedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryTonesSelectedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call, so bind is always given this layout's root and
    // not the parent it might be added to.
    View root = inflater.inflate(R.layout.entry_tones_selected_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryTonesSelectedViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the block either returns a binding holding selected_tone or falls
    // through to the exception below with id set to that view's id.
    missingId: {
      id = R.id.selected_tone;
      TextView selectedTone = ViewBindings.findChildViewById(rootView, id);
      if (selectedTone == null) {
        break missingId;
      }

      return new EntryTonesSelectedViewBinding((ConstraintLayout) rootView, selectedTone);
    }
    // Builds the message from the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
