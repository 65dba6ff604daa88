/*
 * Binds the views of the neighborhood city map layout to typed fields. Either inflate overload
 * builds the view tree from that layout and hands its root to bind. bind looks up two guidelines
 * and two text views by ID and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. Callers then reach each view through the public final fields, and the root through
 * getRoot. If any lookup finds nothing, bind throws a NullPointerException naming that ID, so a
 * binding is never built with a view missing.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentNeighborhoodcitymapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineMapdialogGuidelineBottom;

  @NonNull
  public final Guideline guidelineMapdialogGuidelineTop;

  @NonNull
  public final TextView textviewMapdialogCity;

  @NonNull
  public final TextView textviewMapdialogClosebutton;

  private FragmentNeighborhoodcitymapBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineMapdialogGuidelineBottom,
      @NonNull Guideline guidelineMapdialogGuidelineTop, @NonNull TextView textviewMapdialogCity,
      @NonNull TextView textviewMapdialogClosebutton) {
    this.rootView = rootView;
    this.guidelineMapdialogGuidelineBottom = guidelineMapdialogGuidelineBottom;
    this.guidelineMapdialogGuidelineTop = guidelineMapdialogGuidelineTop;
    this.textviewMapdialogCity = textviewMapdialogCity;
    this.textviewMapdialogClosebutton = textviewMapdialogClosebutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNeighborhoodcitymapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNeighborhoodcitymapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent
    // still supplies layout parameters for the root, and the actual attach happens just below
    // through addView.
    View root = inflater.inflate(R.layout.fragment_neighborhoodcitymap, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws. The one-argument inflate
      // avoids that by passing null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNeighborhoodcitymapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, and the checks run in a fixed order and stop
    // at the first miss. After a break, id therefore names exactly the first view that was not
    // found.
    missingId: {
      id = R.id.guideline_mapdialog_guideline_bottom;
      Guideline guidelineMapdialogGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMapdialogGuidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_mapdialog_guideline_top;
      Guideline guidelineMapdialogGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMapdialogGuidelineTop == null) {
        break missingId;
      }

      id = R.id.textview_mapdialog_city;
      TextView textviewMapdialogCity = ViewBindings.findChildViewById(rootView, id);
      if (textviewMapdialogCity == null) {
        break missingId;
      }

      id = R.id.textview_mapdialog_closebutton;
      TextView textviewMapdialogClosebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewMapdialogClosebutton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentNeighborhoodcitymapBinding((ConstraintLayout) rootView,
          guidelineMapdialogGuidelineBottom, guidelineMapdialogGuidelineTop, textviewMapdialogCity,
          textviewMapdialogClosebutton);
    }
    // getResourceName turns the integer ID into its readable resource name, so the message shows
    // which view is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
