/*
 * Wraps an inflated fragment_alternative_range_times view so callers can fill the title and
 * subtitles, feed the RecyclerView and wire the accept button and back arrow through typed final
 * fields. The inflate methods lead to bind, and bind leads to the private constructor; bind can
 * also be called alone on a root inflated elsewhere. The binding keeps no state beyond its eight
 * view references, all set once in the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Holds the views of R.layout.fragment_alternative_range_times: the offer's date and details, the
 * grid of the client's alternative times and the accept button; bind either sets them all or throws.
 */
public final class FragmentAlternativeRangeTimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alternativeRangeTimesDateSubtitle;

  @NonNull
  public final TextView alternativeRangeTimesAppointmentDetailsSubtitle;

  @NonNull
  public final TextView alternativeRangeTimesTitle;

  @NonNull
  public final TextView alternativeRangeTimesDateValueTitle;

  @NonNull
  public final RecyclerView alternativeRangeTimesList;

  /**
   * The id behind this field is alternative_range_time_acceptbtn, with time singular, unlike its
   * siblings.
   */
  @NonNull
  public final TextView alternativeRangeTimeAcceptbtn;

  @NonNull
  public final ImageView alternativeRangeTimesBackArrow;

  private FragmentAlternativeRangeTimesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alternativeRangeTimesDateSubtitle, @NonNull TextView alternativeRangeTimesAppointmentDetailsSubtitle, @NonNull TextView alternativeRangeTimesTitle, @NonNull TextView alternativeRangeTimesDateValueTitle, @NonNull RecyclerView alternativeRangeTimesList, @NonNull TextView alternativeRangeTimeAcceptbtn, @NonNull ImageView alternativeRangeTimesBackArrow) {
    this.rootView = rootView;
    this.alternativeRangeTimesDateSubtitle = alternativeRangeTimesDateSubtitle;
    this.alternativeRangeTimesAppointmentDetailsSubtitle = alternativeRangeTimesAppointmentDetailsSubtitle;
    this.alternativeRangeTimesTitle = alternativeRangeTimesTitle;
    this.alternativeRangeTimesDateValueTitle = alternativeRangeTimesDateValueTitle;
    this.alternativeRangeTimesList = alternativeRangeTimesList;
    this.alternativeRangeTimeAcceptbtn = alternativeRangeTimeAcceptbtn;
    this.alternativeRangeTimesBackArrow = alternativeRangeTimesBackArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlternativeRangeTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout params from the XML are not applied, and
    // nothing is attached; the caller must add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlternativeRangeTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps inflate from adding the view, which the branch below does
    // instead. Passing true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_alternative_range_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlternativeRangeTimesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The lookups run in a fixed order, so when several views are missing only the earliest in
    // this sequence, starting with the date subtitle, is reported.
    missingId: {
      id = R.id.alternative_range_times_date_subtitle;
      TextView alternativeRangeTimesDateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alternativeRangeTimesDateSubtitle == null) {
        break missingId;
      }

      id = R.id.alternative_range_times_appointment_details_subtitle;
      TextView alternativeRangeTimesAppointmentDetailsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alternativeRangeTimesAppointmentDetailsSubtitle == null) {
        break missingId;
      }

      id = R.id.alternative_range_times_title;
      TextView alternativeRangeTimesTitle = ViewBindings.findChildViewById(rootView, id);
      if (alternativeRangeTimesTitle == null) {
        break missingId;
      }

      id = R.id.alternative_range_times_date_value_title;
      TextView alternativeRangeTimesDateValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (alternativeRangeTimesDateValueTitle == null) {
        break missingId;
      }

      id = R.id.alternative_range_times_list;
      // A child with this id of another type throws ClassCastException at this assignment, since
      // the generic lookup result is cast here, instead of taking the break path.
      RecyclerView alternativeRangeTimesList = ViewBindings.findChildViewById(rootView, id);
      if (alternativeRangeTimesList == null) {
        break missingId;
      }

      id = R.id.alternative_range_time_acceptbtn;
      TextView alternativeRangeTimeAcceptbtn = ViewBindings.findChildViewById(rootView, id);
      if (alternativeRangeTimeAcceptbtn == null) {
        break missingId;
      }

      id = R.id.alternative_range_times_back_arrow;
      ImageView alternativeRangeTimesBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (alternativeRangeTimesBackArrow == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded. The root cast comes last, so a root that is not a
      // ConstraintLayout throws ClassCastException after all seven children were found.
      return new FragmentAlternativeRangeTimesBinding((ConstraintLayout) rootView, alternativeRangeTimesDateSubtitle, alternativeRangeTimesAppointmentDetailsSubtitle, alternativeRangeTimesTitle, alternativeRangeTimesDateValueTitle, alternativeRangeTimesList, alternativeRangeTimeAcceptbtn, alternativeRangeTimesBackArrow);
    }
    // Example: a layout lacking only the back arrow exits at the last check with id set to
    // R.id.alternative_range_times_back_arrow, and getResourceName turns it into the
    // package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
