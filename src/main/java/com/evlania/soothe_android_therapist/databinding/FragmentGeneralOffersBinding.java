/*
 * Binds the fragment_general_offers layout: two image views, a RecyclerView and two text views are
 * found by id under the inflated root and kept in final fields. Both inflate overloads end in
 * bind. bind does every lookup in a fixed order and throws a NullPointerException naming the first
 * missing id before any instance is built. The root must be a ConstraintLayout for construction to
 * succeed.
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

public final class FragmentGeneralOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewGaClosebtn;

  @NonNull
  public final ImageView imageviewGaInfobtn;

  @NonNull
  public final RecyclerView recyclerviewGeneralavailabilityCalendar;

  @NonNull
  public final TextView textviewGaTitle;

  /**
   * Held as TextView, so bind accepts any TextView subclass under this id.
   */
  @NonNull
  public final TextView textviewGeneralavailabilityUpdatebutton;

  private FragmentGeneralOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewGaClosebtn, @NonNull ImageView imageviewGaInfobtn,
      @NonNull RecyclerView recyclerviewGeneralavailabilityCalendar,
      @NonNull TextView textviewGaTitle, @NonNull TextView textviewGeneralavailabilityUpdatebutton) {
    this.rootView = rootView;
    this.imageviewGaClosebtn = imageviewGaClosebtn;
    this.imageviewGaInfobtn = imageviewGaInfobtn;
    this.recyclerviewGeneralavailabilityCalendar = recyclerviewGeneralavailabilityCalendar;
    this.textviewGaTitle = textviewGaTitle;
    this.textviewGeneralavailabilityUpdatebutton = textviewGeneralavailabilityUpdatebutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here. Attaching is done separately so
    // that the returned root is the inflated view; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_general_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralOffersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup so that after a break it names the missing view. For
    // example, a layout lacking recyclerview_generalavailability_calendar fails with that name
    // after both image views have been found.
    missingId: {
      id = R.id.imageview_ga_closebtn;
      ImageView imageviewGaClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGaClosebtn == null) {
        break missingId;
      }

      id = R.id.imageview_ga_infobtn;
      ImageView imageviewGaInfobtn = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGaInfobtn == null) {
        break missingId;
      }

      id = R.id.recyclerview_generalavailability_calendar;
      // Each assignment casts to the declared type, so a view of the wrong class under an id
      // throws ClassCastException instead of being reported as missing.
      RecyclerView recyclerviewGeneralavailabilityCalendar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGeneralavailabilityCalendar == null) {
        break missingId;
      }

      id = R.id.textview_ga_title;
      TextView textviewGaTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewGaTitle == null) {
        break missingId;
      }

      id = R.id.textview_generalavailability_updatebutton;
      TextView textviewGeneralavailabilityUpdatebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewGeneralavailabilityUpdatebutton == null) {
        break missingId;
      }

      // Reached only once all five views are non-null.
      return new FragmentGeneralOffersBinding((ConstraintLayout) rootView, imageviewGaClosebtn,
          imageviewGaInfobtn, recyclerviewGeneralavailabilityCalendar, textviewGaTitle,
          textviewGeneralavailabilityUpdatebutton);
    }
    // The message carries the resource name rather than the raw integer. Resolving an unknown id
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
