/*
 * Binds the tab_date_information_active layout. It exposes three TextViews (day of month, a second
 * day-of-month view named as the selected view, and day of week) and also the root
 * ConstraintLayout under a second field. inflate hands the new tree to bind. bind checks the three
 * text ids in order and throws, naming the first one absent.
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

public final class TabDateInformationActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. bind assigns it from the root rather than by lookup, so
   * it gives public access to the root and can never be missing.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutDatetabTab;

  @NonNull
  public final TextView textviewDatetabDayofmonth;

  @NonNull
  public final TextView textviewDatetabDayofmonthSelectedview;

  @NonNull
  public final TextView textviewDatetabDayofweek;

  private TabDateInformationActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutDatetabTab,
      @NonNull TextView textviewDatetabDayofmonth,
      @NonNull TextView textviewDatetabDayofmonthSelectedview,
      @NonNull TextView textviewDatetabDayofweek) {
    this.rootView = rootView;
    this.constraintlayoutDatetabTab = constraintlayoutDatetabTab;
    this.textviewDatetabDayofmonth = textviewDatetabDayofmonth;
    this.textviewDatetabDayofmonthSelectedview = textviewDatetabDayofmonthSelectedview;
    this.textviewDatetabDayofweek = textviewDatetabDayofweek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDateInformationActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDateInformationActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tab_date_information_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDateInformationActiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-id check. The root's own id could not be found by
      // lookup, since findChildViewById searches only the root's children and their descendants.
      ConstraintLayout constraintlayoutDatetabTab = (ConstraintLayout) rootView;

      // Day of month is checked first, then the selected view, then day of week; only the first
      // missing id of these is reported.
      id = R.id.textview_datetab_dayofmonth;
      TextView textviewDatetabDayofmonth = ViewBindings.findChildViewById(rootView, id);
      if (textviewDatetabDayofmonth == null) {
        break missingId;
      }

      id = R.id.textview_datetab_dayofmonth_selectedview;
      TextView textviewDatetabDayofmonthSelectedview = ViewBindings.findChildViewById(rootView, id);
      if (textviewDatetabDayofmonthSelectedview == null) {
        break missingId;
      }

      id = R.id.textview_datetab_dayofweek;
      TextView textviewDatetabDayofweek = ViewBindings.findChildViewById(rootView, id);
      if (textviewDatetabDayofweek == null) {
        break missingId;
      }

      // Passes the root twice: once as rootView and once as constraintlayoutDatetabTab.
      return new TabDateInformationActiveBinding((ConstraintLayout) rootView,
          constraintlayoutDatetabTab, textviewDatetabDayofmonth, textviewDatetabDayofmonthSelectedview,
          textviewDatetabDayofweek);
    }
    // Full resource name of the missing id, e.g.
    // "com.evlania.soothe_android_therapist:id/textview_datetab_dayofweek".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
