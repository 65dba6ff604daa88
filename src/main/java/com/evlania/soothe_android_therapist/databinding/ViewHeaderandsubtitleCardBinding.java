/*
 * Gives typed access to the view_headerandsubtitle_card layout: a ConstraintLayout root with a
 * title and a subtitle TextView. bind resolves the subtitle first and then the title, so if both
 * are absent the error names the subtitle id. The inflate overloads build the view and route it
 * through bind, optionally adding it to a parent first.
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

public final class ViewHeaderandsubtitleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewHeaderandsubtitlecontainerSubtitle;

  @NonNull
  public final TextView textviewHeaderandsubtitlecontainerTitle;

  /**
   * Arguments come subtitle before title, matching bind's lookup order. Swapping the two TextView
   * arguments would still compile, so keep the order aligned with the fields.
   */
  private ViewHeaderandsubtitleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewHeaderandsubtitlecontainerSubtitle,
      @NonNull TextView textviewHeaderandsubtitlecontainerTitle) {
    this.rootView = rootView;
    this.textviewHeaderandsubtitlecontainerSubtitle = textviewHeaderandsubtitlecontainerSubtitle;
    this.textviewHeaderandsubtitlecontainerTitle = textviewHeaderandsubtitlecontainerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderandsubtitleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned by this overload is detached, and its layout_ attributes become params
    // only when a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderandsubtitleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_headerandsubtitle_card, parent, false);
    // The view is added before bind runs, so bind receives a view that already belongs to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderandsubtitleCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Because the subtitle is checked first, a layout missing both views reports
      // R.id.textview_headerandsubtitlecontainer_subtitle.
      id = R.id.textview_headerandsubtitlecontainer_subtitle;
      TextView textviewHeaderandsubtitlecontainerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeaderandsubtitlecontainerSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_headerandsubtitlecontainer_title;
      TextView textviewHeaderandsubtitlecontainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeaderandsubtitlecontainerTitle == null) {
        break missingId;
      }

      return new ViewHeaderandsubtitleCardBinding((ConstraintLayout) rootView,
          textviewHeaderandsubtitlecontainerSubtitle, textviewHeaderandsubtitlecontainerTitle);
    }
    // getResourceName turns the numeric id of the failed lookup into its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
