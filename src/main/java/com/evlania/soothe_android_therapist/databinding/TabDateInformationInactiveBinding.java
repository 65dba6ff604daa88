/*
 * Wraps the tab_date_information_inactive layout, a LinearLayout root holding three TextViews for
 * day of month, day of week and month, in one object with typed fields. Callers either inflate the
 * layout through inflate, which always ends in bind, or pass an existing root to bind directly.
 * bind finds all three children before the private constructor stores them, so every field of a
 * returned instance is non-null.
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

public final class TabDateInformationInactiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewDummydatetabDayofmonth;

  @NonNull
  public final TextView textviewDummydatetabDayofweek;

  @NonNull
  public final TextView textviewDummydatetabMonth;

  private TabDateInformationInactiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewDummydatetabDayofmonth,
      @NonNull TextView textviewDummydatetabDayofweek, @NonNull TextView textviewDummydatetabMonth
  ) {
    this.rootView = rootView;
    this.textviewDummydatetabDayofmonth = textviewDummydatetabDayofmonth;
    this.textviewDummydatetabDayofweek = textviewDummydatetabDayofweek;
    this.textviewDummydatetabMonth = textviewDummydatetabMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDateInformationInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDateInformationInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // instead of the layout root, and bind would search and cast the wrong view. A parent given
    // here only supplies layout params, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.tab_date_information_inactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDateInformationInactiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textview_dummydatetab_dayofmonth;
      TextView textviewDummydatetabDayofmonth = ViewBindings.findChildViewById(rootView, id);
      if (textviewDummydatetabDayofmonth == null) {
        break missingId;
      }

      id = R.id.textview_dummydatetab_dayofweek;
      TextView textviewDummydatetabDayofweek = ViewBindings.findChildViewById(rootView, id);
      if (textviewDummydatetabDayofweek == null) {
        break missingId;
      }

      id = R.id.textview_dummydatetab_month;
      TextView textviewDummydatetabMonth = ViewBindings.findChildViewById(rootView, id);
      if (textviewDummydatetabMonth == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new TabDateInformationInactiveBinding((LinearLayout) rootView,
          textviewDummydatetabDayofmonth, textviewDummydatetabDayofweek, textviewDummydatetabMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
