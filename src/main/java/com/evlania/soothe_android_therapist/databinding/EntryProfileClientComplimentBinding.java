/*
 * Wraps a compliment entry layout and exposes its image view and two text views (badge and name)
 * as typed fields. Both inflate overloads create the view tree and pass it to bind; bind can also
 * wrap a tree that was inflated elsewhere. bind builds an instance only when all three children
 * are found under the root; otherwise it throws and names the missing ID. An instance never
 * changes after construction, and every field points into the tree that getRoot returns.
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

public final class EntryProfileClientComplimentBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to ConstraintLayout, so the layout's
   * outermost element must be one or bind fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView simpledraweeviewClientcomplimentImage;

  @NonNull
  public final TextView textviewClientcomplimentBadge;

  @NonNull
  public final TextView textviewClientcomplimentName;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private EntryProfileClientComplimentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView simpledraweeviewClientcomplimentImage,
      @NonNull TextView textviewClientcomplimentBadge,
      @NonNull TextView textviewClientcomplimentName) {
    this.rootView = rootView;
    this.simpledraweeviewClientcomplimentImage = simpledraweeviewClientcomplimentImage;
    this.textviewClientcomplimentBadge = textviewClientcomplimentBadge;
    this.textviewClientcomplimentName = textviewClientcomplimentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryProfileClientComplimentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryProfileClientComplimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. A non-null parent still supplies
    // layout parameters, and attaching happens just below, only if the caller asks for it.
    View root = inflater.inflate(R.layout.entry_profile_client_compliment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryProfileClientComplimentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.simpledraweeview_clientcompliment_image;
      SimpleDraweeView simpledraweeviewClientcomplimentImage = ViewBindings.findChildViewById(rootView, id);
      if (simpledraweeviewClientcomplimentImage == null) {
        break missingId;
      }

      id = R.id.textview_clientcompliment_badge;
      TextView textviewClientcomplimentBadge = ViewBindings.findChildViewById(rootView, id);
      if (textviewClientcomplimentBadge == null) {
        break missingId;
      }

      id = R.id.textview_clientcompliment_name;
      TextView textviewClientcomplimentName = ViewBindings.findChildViewById(rootView, id);
      if (textviewClientcomplimentName == null) {
        break missingId;
      }

      return new EntryProfileClientComplimentBinding((ConstraintLayout) rootView,
          simpledraweeviewClientcomplimentImage, textviewClientcomplimentBadge,
          textviewClientcomplimentName);
    }
    // id still holds the lookup that failed. For example, if the image is found but the badge is
    // not, the message names textview_clientcompliment_badge in its full resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
