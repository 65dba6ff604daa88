/*
 * Binds the views of the mailing-address form layout so callers can reach its fields without
 * looking them up by ID. Either inflate overload builds the view tree and passes it to bind. bind
 * finds seven EditText fields and one TextView under the root and keeps them in final fields. A
 * missing view stops binding with a NullPointerException that names it, and the root must be a
 * ConstraintLayout because bind casts it.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Holds one reference per bound view; each field is assigned once in the private constructor, and
 * only bind calls that constructor after confirming every view is present.
 */
public final class FragmentMailingAddressBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven address inputs are EditText views; callers read or set their text directly, since
   * this class adds no accessors or validation.
   */
  @NonNull
  public final EditText edittextMailingaddressfragmentAddresslineone;

  @NonNull
  public final EditText edittextMailingaddressfragmentAddresslinetwo;

  @NonNull
  public final EditText edittextMailingaddressfragmentApartmentnumber;

  @NonNull
  public final EditText edittextMailingaddressfragmentCity;

  @NonNull
  public final EditText edittextMailingaddressfragmentCountry;

  @NonNull
  public final EditText edittextMailingaddressfragmentState;

  @NonNull
  public final EditText edittextMailingaddressfragmentZipcode;

  /**
   * The save control is typed as a TextView, and binding attaches no listener to it, so any click
   * handling must be set by the caller.
   */
  @NonNull
  public final TextView textviewMailingaddressfragmentSavebutton;

  /**
   * Private, so bind, after checking that each view is present, is the only path that creates an
   * instance.
   */
  private FragmentMailingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittextMailingaddressfragmentAddresslineone,
      @NonNull EditText edittextMailingaddressfragmentAddresslinetwo,
      @NonNull EditText edittextMailingaddressfragmentApartmentnumber,
      @NonNull EditText edittextMailingaddressfragmentCity,
      @NonNull EditText edittextMailingaddressfragmentCountry,
      @NonNull EditText edittextMailingaddressfragmentState,
      @NonNull EditText edittextMailingaddressfragmentZipcode,
      @NonNull TextView textviewMailingaddressfragmentSavebutton) {
    this.rootView = rootView;
    this.edittextMailingaddressfragmentAddresslineone = edittextMailingaddressfragmentAddresslineone;
    this.edittextMailingaddressfragmentAddresslinetwo = edittextMailingaddressfragmentAddresslinetwo;
    this.edittextMailingaddressfragmentApartmentnumber = edittextMailingaddressfragmentApartmentnumber;
    this.edittextMailingaddressfragmentCity = edittextMailingaddressfragmentCity;
    this.edittextMailingaddressfragmentCountry = edittextMailingaddressfragmentCountry;
    this.edittextMailingaddressfragmentState = edittextMailingaddressfragmentState;
    this.edittextMailingaddressfragmentZipcode = edittextMailingaddressfragmentZipcode;
    this.textviewMailingaddressfragmentSavebutton = textviewMailingaddressfragmentSavebutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view, so attaching happens in one place below.
    View root = inflater.inflate(R.layout.fragment_mailing_address, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Binding runs whether or not the view was attached, so a layout missing a required ID fails
    // here before the caller gets the binding.
    return bind(root);
  }

  @NonNull
  public static FragmentMailingAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, id holds its ID.
    int id;
    // Each failed lookup leaves the block early with id still set to that view's ID, so the first
    // missing view in this order is the one reported; if both city and zip code were missing, only
    // city would be named.
    missingId: {
      id = R.id.edittext_mailingaddressfragment_addresslineone;
      EditText edittextMailingaddressfragmentAddresslineone = ViewBindings.findChildViewById(rootView, id);
      if (edittextMailingaddressfragmentAddresslineone == null) {
        break missingId;
      }

      id = R.id.edittext_mailingaddressfragment_addresslinetwo;
      EditText edittextMailingaddressfragmentAddresslinetwo = ViewBindings.findChildViewById(rootView, id);
      if (edittextMailingaddressfragmentAddresslinetwo == null) {
        break missingId;
      }

      id = R.id.edittext_mailingaddressfragment_apartmentnumber;
      EditText edittextMailingaddressfragmentApartmentnumber = ViewBindings.findChildViewById(rootView, id);
      if (edittextMailingaddressfragmentApartmentnumber == null) {
        break missingId;
      }

      id = R.id.edittext_mailingaddressfragment_city;
      EditText edittextMailingaddressfragmentCity = ViewBindings.findChildViewById(rootView, id);
      if (edittextMailingaddressfragmentCity == null) {
        break missingId;
      }

      id = R.id.edittext_mailingaddressfragment_country;
      EditText edittextMailingaddressfragmentCountry = ViewBindings.findChildViewById(rootView, id);
      if (edittextMailingaddressfragmentCountry == null) {
        break missingId;
      }

      id = R.id.edittext_mailingaddressfragment_state;
      EditText edittextMailingaddressfragmentState = ViewBindings.findChildViewById(rootView, id);
      if (edittextMailingaddressfragmentState == null) {
        break missingId;
      }

      id = R.id.edittext_mailingaddressfragment_zipcode;
      EditText edittextMailingaddressfragmentZipcode = ViewBindings.findChildViewById(rootView, id);
      if (edittextMailingaddressfragmentZipcode == null) {
        break missingId;
      }

      id = R.id.textview_mailingaddressfragment_savebutton;
      TextView textviewMailingaddressfragmentSavebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewMailingaddressfragmentSavebutton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentMailingAddressBinding((ConstraintLayout) rootView,
          edittextMailingaddressfragmentAddresslineone, edittextMailingaddressfragmentAddresslinetwo,
          edittextMailingaddressfragmentApartmentnumber, edittextMailingaddressfragmentCity,
          edittextMailingaddressfragmentCountry, edittextMailingaddressfragmentState,
          edittextMailingaddressfragmentZipcode, textviewMailingaddressfragmentSavebutton);
    }
    // getResourceName gives the full package:type/entry name, e.g.
    // com.evlania.soothe_android_therapist:id/edittext_mailingaddressfragment_city for the city
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
