/*
 * Exposes the view_listview_header layout, whose root is a RelativeLayout, through a header
 * container and a header TextView. getRoot and the constructor are typed as RelativeLayout, so
 * bind's cast expects that root type. Lookups go container first, then the text view, and stop at
 * the first one missing with a NullPointerException naming it.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewListviewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Container for the header and its contents
   */
  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * TextView for the header text
   */
  @NonNull
  public final TextView headerTextView;

  /**
   * headerContainer is found beneath the root by id, so it is a separate RelativeLayout object
   * from rootView even though both share a type.
   */
  private ViewListviewHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerContainer, @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by hand below so
    // that bind receives the root itself.
    View root = inflater.inflate(R.layout.view_listview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListviewHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If header_container is absent, headerTextView is never looked up and the message names
      // header_container.
      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ViewListviewHeaderBinding((RelativeLayout) rootView, headerContainer,
          headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
