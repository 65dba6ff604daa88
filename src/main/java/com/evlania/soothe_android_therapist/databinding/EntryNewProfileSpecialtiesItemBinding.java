/*
 * Binds an item from entry_new_profile_specialties_item, made of a ConstraintLayout root with an
 * image and a title. The root also fills specialtyContainer, so only two views are looked up by
 * id, and bind can fail only on those two.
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

public final class EntryNewProfileSpecialtiesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root; bind assigns it by cast, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout specialtyContainer;

  @NonNull
  public final SimpleDraweeView specialtyImage;

  @NonNull
  public final TextView specialtyTitle;

  private EntryNewProfileSpecialtiesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout specialtyContainer, @NonNull SimpleDraweeView specialtyImage,
      @NonNull TextView specialtyTitle) {
    this.rootView = rootView;
    this.specialtyContainer = specialtyContainer;
    this.specialtyImage = specialtyImage;
    this.specialtyTitle = specialtyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryNewProfileSpecialtiesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryNewProfileSpecialtiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_new_profile_specialties_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryNewProfileSpecialtiesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This runs before id is first assigned, which the language allows because no break can
      // happen before the first lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child is searched.
      ConstraintLayout specialtyContainer = (ConstraintLayout) rootView;

      id = R.id.specialty_image;
      SimpleDraweeView specialtyImage = ViewBindings.findChildViewById(rootView, id);
      if (specialtyImage == null) {
        break missingId;
      }

      id = R.id.specialty_title;
      TextView specialtyTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialtyTitle == null) {
        break missingId;
      }

      return new EntryNewProfileSpecialtiesItemBinding((ConstraintLayout) rootView,
          specialtyContainer, specialtyImage, specialtyTitle);
    }
    // Only specialty_image or specialty_title can reach this point, since the container never
    // takes part in a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
