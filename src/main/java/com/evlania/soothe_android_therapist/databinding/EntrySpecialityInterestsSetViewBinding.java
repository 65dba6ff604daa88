/*
 * Wraps a speciality-interests set layout whose LinearLayout root holds an add-new container, a
 * category text and a RecyclerView. Either inflate overload builds the layout and passes its root
 * to bind. Bind looks up each child by id and constructs the binding only when all three are
 * present.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntrySpecialityInterestsSetViewBinding implements ViewBinding {
  /**
   * Unlike the other roots in this package shown here, this one is a LinearLayout, so getRoot
   * returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout specialityInterestAddNew;

  @NonNull
  public final TextView specialtyInterestsCategory;

  /**
   * Only the reference is bound; no adapter is set here, so that is left to the caller.
   */
  @NonNull
  public final RecyclerView specialtyInterestsList;

  private EntrySpecialityInterestsSetViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout specialityInterestAddNew,
      @NonNull TextView specialtyInterestsCategory,
      @NonNull RecyclerView specialtyInterestsList) {
    this.rootView = rootView;
    this.specialityInterestAddNew = specialityInterestAddNew;
    this.specialtyInterestsCategory = specialtyInterestsCategory;
    this.specialtyInterestsList = specialtyInterestsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrySpecialityInterestsSetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrySpecialityInterestsSetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the set's own root is returned. When attachToParent is true the
    // root is attached by hand, and the parent must be non-null.
    View root = inflater.inflate(R.layout.entry_speciality_interests_set_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrySpecialityInterestsSetViewBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id left on that view, and later lookups are skipped.
    missingId: {
      id = R.id.speciality_interest_add_new;
      LinearLayout specialityInterestAddNew = ViewBindings.findChildViewById(rootView, id);
      if (specialityInterestAddNew == null) {
        break missingId;
      }

      id = R.id.specialty_interests_category;
      TextView specialtyInterestsCategory = ViewBindings.findChildViewById(rootView, id);
      if (specialtyInterestsCategory == null) {
        break missingId;
      }

      id = R.id.specialty_interests_list;
      RecyclerView specialtyInterestsList = ViewBindings.findChildViewById(rootView, id);
      if (specialtyInterestsList == null) {
        break missingId;
      }

      return new EntrySpecialityInterestsSetViewBinding((LinearLayout) rootView,
          specialityInterestAddNew, specialtyInterestsCategory, specialtyInterestsList);
    }
    // Converts the failing id to its resource name for the message; the error raised is a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
