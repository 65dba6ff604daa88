/*
 * Holds the four child views of one modality entry, an image, two text views and a toggle button,
 * together with the ConstraintLayout root. inflate builds the tree from
 * entry_modality_content_view and passes its root to bind. bind finds each child by id and fails
 * on the first missing one, and the fields stay fixed once the binding exists.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryModalityContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modalityEntryImage;

  @NonNull
  public final TextView modalityEntryLearnomre;

  @NonNull
  public final TextView modalityEntryName;

  /**
   * This binding only keeps the reference; the checked state lives in the ToggleButton itself and
   * is not copied here.
   */
  @NonNull
  public final ToggleButton modalityEntryTogglebtn;

  private EntryModalityContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modalityEntryImage, @NonNull TextView modalityEntryLearnomre,
      @NonNull TextView modalityEntryName, @NonNull ToggleButton modalityEntryTogglebtn) {
    this.rootView = rootView;
    this.modalityEntryImage = modalityEntryImage;
    this.modalityEntryLearnomre = modalityEntryLearnomre;
    this.modalityEntryName = modalityEntryName;
    this.modalityEntryTogglebtn = modalityEntryTogglebtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryModalityContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with parent.addView
   * after being inflated with attachToRoot false.
   */
  @NonNull
  public static EntryModalityContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_modality_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in the order image, learnomre, name, togglebtn. Because id is updated before each
   * search, a missing togglebtn leaves id at R.id.modality_entry_togglebtn for the message below.
   */
  @NonNull
  public static EntryModalityContentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.modality_entry_image;
      ImageView modalityEntryImage = ViewBindings.findChildViewById(rootView, id);
      if (modalityEntryImage == null) {
        break missingId;
      }

      id = R.id.modality_entry_learnomre;
      TextView modalityEntryLearnomre = ViewBindings.findChildViewById(rootView, id);
      if (modalityEntryLearnomre == null) {
        break missingId;
      }

      id = R.id.modality_entry_name;
      TextView modalityEntryName = ViewBindings.findChildViewById(rootView, id);
      if (modalityEntryName == null) {
        break missingId;
      }

      id = R.id.modality_entry_togglebtn;
      ToggleButton modalityEntryTogglebtn = ViewBindings.findChildViewById(rootView, id);
      if (modalityEntryTogglebtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a wrong
      // root type surfaces as ClassCastException only once the id checks pass.
      return new EntryModalityContentViewBinding((ConstraintLayout) rootView, modalityEntryImage,
          modalityEntryLearnomre, modalityEntryName, modalityEntryTogglebtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
