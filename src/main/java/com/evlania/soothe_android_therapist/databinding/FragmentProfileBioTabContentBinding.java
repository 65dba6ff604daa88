/*
 * Binds R.layout.fragment_profile_bio_tab_content, exposing three TextViews under a
 * ConstraintLayout root. Both inflate overloads create the root and pass it to bind. bind resolves
 * the three ids in order, and it is the only caller of the private constructor. Every binding it
 * returns therefore has all three text views set.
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

public final class FragmentProfileBioTabContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewProfilebioEditProfile;

  @NonNull
  public final TextView textviewProfilebioContentTitle;

  @NonNull
  public final TextView textviewProfilebioContentDesc;

  /**
   * Private, so the only route to an instance is bind, after each argument has been checked for
   * null.
   */
  private FragmentProfileBioTabContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textviewProfilebioEditProfile, @NonNull TextView textviewProfilebioContentTitle, @NonNull TextView textviewProfilebioContentDesc) {
    this.rootView = rootView;
    this.textviewProfilebioEditProfile = textviewProfilebioEditProfile;
    this.textviewProfilebioContentTitle = textviewProfilebioContentTitle;
    this.textviewProfilebioContentDesc = textviewProfilebioContentDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBioTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBioTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching happens below, and
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_profile_bio_tab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBioTabContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is edit-profile, content-title, then content-desc. Since id is set just
      // before each search, the exception names the first of these that is absent.
      id = R.id.textview_profilebio_edit_profile;
      TextView textviewProfilebioEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (textviewProfilebioEditProfile == null) {
        break missingId;
      }

      id = R.id.textview_profilebio_content_title;
      TextView textviewProfilebioContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewProfilebioContentTitle == null) {
        break missingId;
      }

      id = R.id.textview_profilebio_content_desc;
      TextView textviewProfilebioContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewProfilebioContentDesc == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root passed to bind has
      // another type.
      return new FragmentProfileBioTabContentBinding((ConstraintLayout) rootView, textviewProfilebioEditProfile, textviewProfilebioContentTitle, textviewProfilebioContentDesc);
    }
    // The only path here is break missingId, so id is always the resource id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
