/*
 * Wraps the view_alertdialog_entrylistitem layout, a LinearLayout root with description and
 * subtitle TextViews. inflate builds the views and always passes the root to bind, which finds
 * both children in a fixed order, throws naming the first one missing, and otherwise stores them
 * in the private constructor.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewAlertdialogEntrylistitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewAlertrowlistitemDescription;

  @NonNull
  public final TextView textviewAlertrowlistitemSubtitle;

  private ViewAlertdialogEntrylistitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewAlertrowlistitemDescription,
      @NonNull TextView textviewAlertrowlistitemSubtitle) {
    this.rootView = rootView;
    this.textviewAlertrowlistitemDescription = textviewAlertrowlistitemDescription;
    this.textviewAlertrowlistitemSubtitle = textviewAlertrowlistitemSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertdialogEntrylistitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertdialogEntrylistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root, which bind then
    // searches and casts. When attachToParent is true, the root is added here instead, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_alertdialog_entrylistitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertdialogEntrylistitemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textview_alertrowlistitem_description;
      TextView textviewAlertrowlistitemDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewAlertrowlistitemDescription == null) {
        break missingId;
      }

      // Checked after the description, so a layout lacking both reports
      // textview_alertrowlistitem_description.
      id = R.id.textview_alertrowlistitem_subtitle;
      TextView textviewAlertrowlistitemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewAlertrowlistitemSubtitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewAlertdialogEntrylistitemBinding((LinearLayout) rootView,
          textviewAlertrowlistitemDescription, textviewAlertrowlistitemSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
