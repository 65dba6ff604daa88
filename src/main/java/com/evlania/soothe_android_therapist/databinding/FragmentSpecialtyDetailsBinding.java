/*
 * Binds the specialty-details layout's banner image, close button, description and title to typed
 * fields under a ConstraintLayout root. inflate builds R.layout.fragment_specialty_details without
 * attaching it and delegates to bind. bind checks the four ids in order and either builds the
 * binding with all of them or throws a NullPointerException naming the first id that is missing.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlania.soothe_android_therapist.R;

public final class FragmentSpecialtyDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SimpleDraweeView, from the imported image library, is located by id like the other views; this
   * class loads no image into it.
   */
  @NonNull
  public final SimpleDraweeView specialtyDetailsBanner;

  @NonNull
  public final ImageView specialtyDetailsClosebtn;

  @NonNull
  public final TextView specialtyDetailsDesc;

  @NonNull
  public final TextView specialtyDetailsTitle;

  /**
   * Private, so instances come only from bind after all four views are found.
   */
  private FragmentSpecialtyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView specialtyDetailsBanner,
      @NonNull ImageView specialtyDetailsClosebtn, @NonNull TextView specialtyDetailsDesc,
      @NonNull TextView specialtyDetailsTitle) {
    this.rootView = rootView;
    this.specialtyDetailsBanner = specialtyDetailsBanner;
    this.specialtyDetailsClosebtn = specialtyDetailsClosebtn;
    this.specialtyDetailsDesc = specialtyDetailsDesc;
    this.specialtyDetailsTitle = specialtyDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialtyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialtyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attachToParent is true,
    // it is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_specialty_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialtyDetailsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.specialty_details_banner;
      // The generic lookup casts on assignment, so a view with this id that is not a
      // SimpleDraweeView throws ClassCastException.
      SimpleDraweeView specialtyDetailsBanner = ViewBindings.findChildViewById(rootView, id);
      if (specialtyDetailsBanner == null) {
        break missingId;
      }

      id = R.id.specialty_details_closebtn;
      ImageView specialtyDetailsClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (specialtyDetailsClosebtn == null) {
        break missingId;
      }

      id = R.id.specialty_details_desc;
      TextView specialtyDetailsDesc = ViewBindings.findChildViewById(rootView, id);
      if (specialtyDetailsDesc == null) {
        break missingId;
      }

      id = R.id.specialty_details_title;
      TextView specialtyDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialtyDetailsTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after every lookup has passed.
      return new FragmentSpecialtyDetailsBinding((ConstraintLayout) rootView,
          specialtyDetailsBanner, specialtyDetailsClosebtn, specialtyDetailsDesc,
          specialtyDetailsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only specialty_details_desc is missing, the banner and close button are found,
    // id holds the description id, the title is never checked, and the message names the
    // description.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
