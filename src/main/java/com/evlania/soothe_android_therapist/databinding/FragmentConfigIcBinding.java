/*
 * Binds the fragment_config_ic layout: a ConstraintLayout root with eighteen id'd views, namely
 * text values, setup and info TextViews, two RecyclerViews, three ConstraintLayout containers, two
 * plain Views and a close ImageView. inflate builds the tree and hands it to bind. bind resolves
 * the views one by one in a fixed order and stops at the first absent id, so a returned binding
 * never holds a null field. The error path turns that id into a resource name for the exception
 * message.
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
 * Binds fragment_config_ic: its ConstraintLayout root and the views with an id that the code reads.
 */
public final class FragmentConfigIcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonConfigIcSavebtn;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup, and only View
   * methods are reachable without a cast.
   */
  @NonNull
  public final View configIcAppttypesListener;

  /**
   * Also plain View, so its lookup never fails on type, only on absence.
   */
  @NonNull
  public final View configIcLocationsListener;

  /**
   * Both ConstraintLayout container fields and this one force a ClassCastException in bind if the
   * view under their id is of another class.
   */
  @NonNull
  public final ConstraintLayout configIcMultidayDateTimeContainer;

  /**
   * One of two RecyclerView fields; each must be a RecyclerView or a subclass for bind to succeed.
   */
  @NonNull
  public final RecyclerView configIcMultidayDateTimeValue;

  @NonNull
  public final TextView configIcTimezoneLabel;

  @NonNull
  public final ConstraintLayout constraintlayoutConfigIcSingledayDatecontainer;

  @NonNull
  public final ConstraintLayout constraintlayoutConfigIcSingledayTimecontainer;

  /**
   * Typed as View, like the two listener fields, so no class check applies to it.
   */
  @NonNull
  public final View icMultidayContainerOverlay;

  @NonNull
  public final ImageView imageviewConfigIcClosebtn;

  @NonNull
  public final RecyclerView recyclerviewConfigIcAppttypesListvalue;

  @NonNull
  public final TextView textviewConfigIcAppttypesSetup;

  @NonNull
  public final TextView textviewConfigIcDatevalue;

  @NonNull
  public final TextView textviewConfigIcInfobtn;

  @NonNull
  public final TextView textviewConfigIcLocationsSetup;

  @NonNull
  public final TextView textviewConfigIcLocationsvalue;

  @NonNull
  public final TextView textviewConfigIcTimevalue;

  @NonNull
  public final TextView textviewConfigIcTitle;

  private FragmentConfigIcBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonConfigIcSavebtn, @NonNull View configIcAppttypesListener, @NonNull View configIcLocationsListener, @NonNull ConstraintLayout configIcMultidayDateTimeContainer, @NonNull RecyclerView configIcMultidayDateTimeValue, @NonNull TextView configIcTimezoneLabel, @NonNull ConstraintLayout constraintlayoutConfigIcSingledayDatecontainer, @NonNull ConstraintLayout constraintlayoutConfigIcSingledayTimecontainer, @NonNull View icMultidayContainerOverlay, @NonNull ImageView imageviewConfigIcClosebtn, @NonNull RecyclerView recyclerviewConfigIcAppttypesListvalue, @NonNull TextView textviewConfigIcAppttypesSetup, @NonNull TextView textviewConfigIcDatevalue, @NonNull TextView textviewConfigIcInfobtn, @NonNull TextView textviewConfigIcLocationsSetup, @NonNull TextView textviewConfigIcLocationsvalue, @NonNull TextView textviewConfigIcTimevalue, @NonNull TextView textviewConfigIcTitle) {
    this.rootView = rootView;
    this.buttonConfigIcSavebtn = buttonConfigIcSavebtn;
    this.configIcAppttypesListener = configIcAppttypesListener;
    this.configIcLocationsListener = configIcLocationsListener;
    this.configIcMultidayDateTimeContainer = configIcMultidayDateTimeContainer;
    this.configIcMultidayDateTimeValue = configIcMultidayDateTimeValue;
    this.configIcTimezoneLabel = configIcTimezoneLabel;
    this.constraintlayoutConfigIcSingledayDatecontainer = constraintlayoutConfigIcSingledayDatecontainer;
    this.constraintlayoutConfigIcSingledayTimecontainer = constraintlayoutConfigIcSingledayTimecontainer;
    this.icMultidayContainerOverlay = icMultidayContainerOverlay;
    this.imageviewConfigIcClosebtn = imageviewConfigIcClosebtn;
    this.recyclerviewConfigIcAppttypesListvalue = recyclerviewConfigIcAppttypesListvalue;
    this.textviewConfigIcAppttypesSetup = textviewConfigIcAppttypesSetup;
    this.textviewConfigIcDatevalue = textviewConfigIcDatevalue;
    this.textviewConfigIcInfobtn = textviewConfigIcInfobtn;
    this.textviewConfigIcLocationsSetup = textviewConfigIcLocationsSetup;
    this.textviewConfigIcLocationsvalue = textviewConfigIcLocationsvalue;
    this.textviewConfigIcTimevalue = textviewConfigIcTimevalue;
    this.textviewConfigIcTitle = textviewConfigIcTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigIcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigIcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts to
    // ConstraintLayout; with attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_config_ic, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigIcBinding bind(@NonNull View rootView) {
    // The id of the first view not found, named in the exception below.
    int id;
    missingId: {
      // The save button is checked first; if it and any later view are both absent, the message
      // names button_config_ic_savebtn.
      id = R.id.button_config_ic_savebtn;
      TextView buttonConfigIcSavebtn = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigIcSavebtn == null) {
        break missingId;
      }

      // Lookups for View-typed fields such as this one can fail only on absence, never on class.
      id = R.id.config_ic_appttypes_listener;
      View configIcAppttypesListener = ViewBindings.findChildViewById(rootView, id);
      if (configIcAppttypesListener == null) {
        break missingId;
      }

      id = R.id.config_ic_locations_listener;
      View configIcLocationsListener = ViewBindings.findChildViewById(rootView, id);
      if (configIcLocationsListener == null) {
        break missingId;
      }

      // A ConstraintLayout variable receives the lookup result, so a view of another class here
      // throws ClassCastException before the remaining ids are checked.
      id = R.id.config_ic_multiday_date_time_container;
      ConstraintLayout configIcMultidayDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (configIcMultidayDateTimeContainer == null) {
        break missingId;
      }

      id = R.id.config_ic_multiday_date_time_value;
      RecyclerView configIcMultidayDateTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (configIcMultidayDateTimeValue == null) {
        break missingId;
      }

      id = R.id.config_ic_timezone_label;
      TextView configIcTimezoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (configIcTimezoneLabel == null) {
        break missingId;
      }

      id = R.id.constraintlayout_config_ic_singleday_datecontainer;
      ConstraintLayout constraintlayoutConfigIcSingledayDatecontainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutConfigIcSingledayDatecontainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_config_ic_singleday_timecontainer;
      ConstraintLayout constraintlayoutConfigIcSingledayTimecontainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutConfigIcSingledayTimecontainer == null) {
        break missingId;
      }

      // Ninth of eighteen lookups; a failure here means the first eight views were found.
      id = R.id.ic_multiday_container_overlay;
      View icMultidayContainerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (icMultidayContainerOverlay == null) {
        break missingId;
      }

      id = R.id.imageview_config_ic_closebtn;
      ImageView imageviewConfigIcClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (imageviewConfigIcClosebtn == null) {
        break missingId;
      }

      // The second RecyclerView lookup; a non-RecyclerView under this id throws ClassCastException
      // instead of reporting a missing view.
      id = R.id.recyclerview_config_ic_appttypes_listvalue;
      RecyclerView recyclerviewConfigIcAppttypesListvalue = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewConfigIcAppttypesListvalue == null) {
        break missingId;
      }

      id = R.id.textview_config_ic_appttypes_setup;
      TextView textviewConfigIcAppttypesSetup = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfigIcAppttypesSetup == null) {
        break missingId;
      }

      id = R.id.textview_config_ic_datevalue;
      TextView textviewConfigIcDatevalue = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfigIcDatevalue == null) {
        break missingId;
      }

      id = R.id.textview_config_ic_infobtn;
      TextView textviewConfigIcInfobtn = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfigIcInfobtn == null) {
        break missingId;
      }

      id = R.id.textview_config_ic_locations_setup;
      TextView textviewConfigIcLocationsSetup = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfigIcLocationsSetup == null) {
        break missingId;
      }

      id = R.id.textview_config_ic_locationsvalue;
      TextView textviewConfigIcLocationsvalue = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfigIcLocationsvalue == null) {
        break missingId;
      }

      id = R.id.textview_config_ic_timevalue;
      TextView textviewConfigIcTimevalue = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfigIcTimevalue == null) {
        break missingId;
      }

      // The last of the eighteen lookups, so only a missing title can still send control to the
      // error path after this point.
      id = R.id.textview_config_ic_title;
      TextView textviewConfigIcTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfigIcTitle == null) {
        break missingId;
      }

      // Reached only with all eighteen views found; the root cast to ConstraintLayout is the final
      // check that can fail.
      return new FragmentConfigIcBinding((ConstraintLayout) rootView, buttonConfigIcSavebtn, configIcAppttypesListener, configIcLocationsListener, configIcMultidayDateTimeContainer, configIcMultidayDateTimeValue, configIcTimezoneLabel, constraintlayoutConfigIcSingledayDatecontainer, constraintlayoutConfigIcSingledayTimecontainer, icMultidayContainerOverlay, imageviewConfigIcClosebtn, recyclerviewConfigIcAppttypesListvalue, textviewConfigIcAppttypesSetup, textviewConfigIcDatevalue, textviewConfigIcInfobtn, textviewConfigIcLocationsSetup, textviewConfigIcLocationsvalue, textviewConfigIcTimevalue, textviewConfigIcTitle);
    }
    // Converts the failing id into its package:id/entry name, for example one ending in
    // id/textview_config_ic_timevalue.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException with that name appended, raised instead of returning a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
