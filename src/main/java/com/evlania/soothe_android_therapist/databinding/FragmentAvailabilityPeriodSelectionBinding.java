/*
 * Binds the fragment_availability_period_selection layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which finds seven child views by id and passes them, with the
 * root cast to ConstraintLayout, to the private constructor. Every field is final and set once
 * there, so an instance exists only after every lookup has succeeded; otherwise bind throws and
 * nothing is built. Callers read views from the public fields and use getRoot() as the fragment's
 * view.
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

import com.evlania.soothe_android_therapist.R;

public final class FragmentAvailabilityPeriodSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView availabilityPeriodSelectionBackbtn;

  @NonNull
  public final TextView availabilityPeriodSelectionCancel;

  @NonNull
  public final TextView availabilityPeriodSelectionDesc;

  @NonNull
  public final ImageView availabilityPeriodSelectionInfobtn;

  @NonNull
  public final TextView availabilityPeriodSelectionMultiday;

  @NonNull
  public final TextView availabilityPeriodSelectionSingleday;

  @NonNull
  public final TextView availabilityPeriodSelectionTitle;

  /**
   * Private, so instances come only from bind. It stores the references without checks and relies
   * on bind having rejected every null.
   */
  private FragmentAvailabilityPeriodSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView availabilityPeriodSelectionBackbtn,
      @NonNull TextView availabilityPeriodSelectionCancel,
      @NonNull TextView availabilityPeriodSelectionDesc,
      @NonNull ImageView availabilityPeriodSelectionInfobtn,
      @NonNull TextView availabilityPeriodSelectionMultiday,
      @NonNull TextView availabilityPeriodSelectionSingleday,
      @NonNull TextView availabilityPeriodSelectionTitle) {
    this.rootView = rootView;
    this.availabilityPeriodSelectionBackbtn = availabilityPeriodSelectionBackbtn;
    this.availabilityPeriodSelectionCancel = availabilityPeriodSelectionCancel;
    this.availabilityPeriodSelectionDesc = availabilityPeriodSelectionDesc;
    this.availabilityPeriodSelectionInfobtn = availabilityPeriodSelectionInfobtn;
    this.availabilityPeriodSelectionMultiday = availabilityPeriodSelectionMultiday;
    this.availabilityPeriodSelectionSingleday = availabilityPeriodSelectionSingleday;
    this.availabilityPeriodSelectionTitle = availabilityPeriodSelectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabilityPeriodSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params from, and the
    // root's layout_ attributes from the XML are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityPeriodSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching. With true the inflater would return parent instead
    // of the layout's root, and bind would then cast and search the wrong view. The parent
    // argument is still passed so that layout params are built.
    View root = inflater.inflate(R.layout.fragment_availability_period_selection, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabilityPeriodSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw below, with id still holding the id just
    // tried. Lookups run in this order, so if both backbtn and title are absent, backbtn is
    // reported because its lookup comes first.
    missingId: {
      id = R.id.availability_period_selection_backbtn;
      ImageView availabilityPeriodSelectionBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (availabilityPeriodSelectionBackbtn == null) {
        break missingId;
      }

      id = R.id.availability_period_selection_cancel;
      TextView availabilityPeriodSelectionCancel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityPeriodSelectionCancel == null) {
        break missingId;
      }

      id = R.id.availability_period_selection_desc;
      TextView availabilityPeriodSelectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (availabilityPeriodSelectionDesc == null) {
        break missingId;
      }

      id = R.id.availability_period_selection_infobtn;
      ImageView availabilityPeriodSelectionInfobtn = ViewBindings.findChildViewById(rootView, id);
      if (availabilityPeriodSelectionInfobtn == null) {
        break missingId;
      }

      id = R.id.availability_period_selection_multiday;
      TextView availabilityPeriodSelectionMultiday = ViewBindings.findChildViewById(rootView, id);
      if (availabilityPeriodSelectionMultiday == null) {
        break missingId;
      }

      id = R.id.availability_period_selection_singleday;
      TextView availabilityPeriodSelectionSingleday = ViewBindings.findChildViewById(rootView, id);
      if (availabilityPeriodSelectionSingleday == null) {
        break missingId;
      }

      id = R.id.availability_period_selection_title;
      TextView availabilityPeriodSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (availabilityPeriodSelectionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. The arguments must
      // follow the constructor's parameter order.
      return new FragmentAvailabilityPeriodSelectionBinding((ConstraintLayout) rootView,
          availabilityPeriodSelectionBackbtn, availabilityPeriodSelectionCancel,
          availabilityPeriodSelectionDesc, availabilityPeriodSelectionInfobtn,
          availabilityPeriodSelectionMultiday, availabilityPeriodSelectionSingleday,
          availabilityPeriodSelectionTitle);
    }
    // Turns the numeric id into its resource name, so the message names the view, e.g.
    // "com.evlania.soothe_android_therapist:id/availability_period_selection_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
