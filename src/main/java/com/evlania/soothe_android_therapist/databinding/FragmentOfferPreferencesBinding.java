/*
 * Wraps the offer preferences screen's layout in an object whose final fields hold typed
 * references to its child views: sliders, a range slider, a radio group, a map card, the toolbars
 * and text labels. The two inflate methods inflate R.layout.fragment_offer_preferences and hand
 * the root to bind. bind looks up each required id under that root, in a fixed order. It builds an
 * instance only when every lookup succeeds; the first id that is missing ends the search with a
 * NullPointerException naming it. Instances share no mutable state and change nothing after
 * construction, so a caller reads the fields after bind returns.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.evlania.soothe_android_therapist.R;

/**
 * Holds one reference per required view, all non-null by construction; the only way to get an
 * instance is bind or the inflate methods that call it.
 */
public final class FragmentOfferPreferencesBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; getRoot hands back this same object, so
   * callers add it to a window or fragment as the screen's content.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView offerPreferencesAdvanceEndvalue;

  @NonNull
  public final TextView offerPreferencesAdvanceInitialvalue;

  /**
   * A single-thumb Slider, unlike the two-thumb RangeSlider below; code reading its value gets one
   * float rather than a list of values.
   */
  @NonNull
  public final Slider offerPreferencesAdvanceSlider;

  @NonNull
  public final TextView offerPreferencesAdvanceValue;

  @NonNull
  public final ConstraintLayout offerPreferencesAdvancenoticeContainer;

  @NonNull
  public final TextView offerPreferencesAdvancenoticeDesc;

  @NonNull
  public final TextView offerPreferencesAppointmentsTitle;

  @NonNull
  public final TextView offerPreferencesApptEndvalue;

  @NonNull
  public final TextView offerPreferencesApptInitialvalue;

  @NonNull
  public final TextView offerPreferencesApptLength;

  /**
   * A RangeSlider, whose getValues returns one entry per thumb instead of a single value.
   */
  @NonNull
  public final RangeSlider offerPreferencesApptRangeslider;

  @NonNull
  public final ConstraintLayout offerPreferencesApptlengthContainer;

  @NonNull
  public final View offerPreferencesApptlengthDividerline;

  @NonNull
  public final TextView offerPreferencesApptvalue;

  @NonNull
  public final ImageView offerPreferencesBackarrow;

  @NonNull
  public final CollapsingToolbarLayout offerPreferencesCollapsingToolbar;

  @NonNull
  public final ConstraintLayout offerPreferencesCouplesContainer;

  @NonNull
  public final TextView offerPreferencesCouplesDesc;

  @NonNull
  public final View offerPreferencesCouplesDividerline;

  @NonNull
  public final TextView offerPreferencesCouplesHint;

  /**
   * The RadioGroup whose checked child id tells which option is selected; it is found by its own
   * id, and its radio buttons are not bound here.
   */
  @NonNull
  public final RadioGroup offerPreferencesCouplesRadiogroup;

  @NonNull
  public final FloatingActionButton offerPreferencesEditMap;

  @NonNull
  public final MaterialCardView offerPreferencesMap;

  @NonNull
  public final ConstraintLayout offerPreferencesMapCover;

  @NonNull
  public final View offerPreferencesMapDividerline;

  @NonNull
  public final ConstraintLayout offerPreferencesMapcontainer;

  @NonNull
  public final TextView offerPreferencesSave;

  @NonNull
  public final NestedScrollView offerPreferencesScrollContent;

  @NonNull
  public final TextView offerPreferencesServiceareaDesc;

  @NonNull
  public final TextView offerPreferencesServiceareaTitle;

  /**
   * The only field whose id, R.id.toolbar, lacks the offer_preferences prefix, so it is looked up
   * by that plain id.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind after all lookups have passed. Many parameters
   * share the TextView type, so their order must match the argument list in bind exactly: swapping
   * two would still compile but would store each view in the other's field.
   */
  private FragmentOfferPreferencesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView offerPreferencesAdvanceEndvalue,
      @NonNull TextView offerPreferencesAdvanceInitialvalue,
      @NonNull Slider offerPreferencesAdvanceSlider,
      @NonNull TextView offerPreferencesAdvanceValue,
      @NonNull ConstraintLayout offerPreferencesAdvancenoticeContainer,
      @NonNull TextView offerPreferencesAdvancenoticeDesc,
      @NonNull TextView offerPreferencesAppointmentsTitle,
      @NonNull TextView offerPreferencesApptEndvalue,
      @NonNull TextView offerPreferencesApptInitialvalue,
      @NonNull TextView offerPreferencesApptLength,
      @NonNull RangeSlider offerPreferencesApptRangeslider,
      @NonNull ConstraintLayout offerPreferencesApptlengthContainer,
      @NonNull View offerPreferencesApptlengthDividerline,
      @NonNull TextView offerPreferencesApptvalue, @NonNull ImageView offerPreferencesBackarrow,
      @NonNull CollapsingToolbarLayout offerPreferencesCollapsingToolbar,
      @NonNull ConstraintLayout offerPreferencesCouplesContainer,
      @NonNull TextView offerPreferencesCouplesDesc,
      @NonNull View offerPreferencesCouplesDividerline,
      @NonNull TextView offerPreferencesCouplesHint,
      @NonNull RadioGroup offerPreferencesCouplesRadiogroup,
      @NonNull FloatingActionButton offerPreferencesEditMap,
      @NonNull MaterialCardView offerPreferencesMap,
      @NonNull ConstraintLayout offerPreferencesMapCover,
      @NonNull View offerPreferencesMapDividerline,
      @NonNull ConstraintLayout offerPreferencesMapcontainer,
      @NonNull TextView offerPreferencesSave,
      @NonNull NestedScrollView offerPreferencesScrollContent,
      @NonNull TextView offerPreferencesServiceareaDesc,
      @NonNull TextView offerPreferencesServiceareaTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.offerPreferencesAdvanceEndvalue = offerPreferencesAdvanceEndvalue;
    this.offerPreferencesAdvanceInitialvalue = offerPreferencesAdvanceInitialvalue;
    this.offerPreferencesAdvanceSlider = offerPreferencesAdvanceSlider;
    this.offerPreferencesAdvanceValue = offerPreferencesAdvanceValue;
    this.offerPreferencesAdvancenoticeContainer = offerPreferencesAdvancenoticeContainer;
    this.offerPreferencesAdvancenoticeDesc = offerPreferencesAdvancenoticeDesc;
    this.offerPreferencesAppointmentsTitle = offerPreferencesAppointmentsTitle;
    this.offerPreferencesApptEndvalue = offerPreferencesApptEndvalue;
    this.offerPreferencesApptInitialvalue = offerPreferencesApptInitialvalue;
    this.offerPreferencesApptLength = offerPreferencesApptLength;
    this.offerPreferencesApptRangeslider = offerPreferencesApptRangeslider;
    this.offerPreferencesApptlengthContainer = offerPreferencesApptlengthContainer;
    this.offerPreferencesApptlengthDividerline = offerPreferencesApptlengthDividerline;
    this.offerPreferencesApptvalue = offerPreferencesApptvalue;
    this.offerPreferencesBackarrow = offerPreferencesBackarrow;
    this.offerPreferencesCollapsingToolbar = offerPreferencesCollapsingToolbar;
    this.offerPreferencesCouplesContainer = offerPreferencesCouplesContainer;
    this.offerPreferencesCouplesDesc = offerPreferencesCouplesDesc;
    this.offerPreferencesCouplesDividerline = offerPreferencesCouplesDividerline;
    this.offerPreferencesCouplesHint = offerPreferencesCouplesHint;
    this.offerPreferencesCouplesRadiogroup = offerPreferencesCouplesRadiogroup;
    this.offerPreferencesEditMap = offerPreferencesEditMap;
    this.offerPreferencesMap = offerPreferencesMap;
    this.offerPreferencesMapCover = offerPreferencesMapCover;
    this.offerPreferencesMapDividerline = offerPreferencesMapDividerline;
    this.offerPreferencesMapcontainer = offerPreferencesMapcontainer;
    this.offerPreferencesSave = offerPreferencesSave;
    this.offerPreferencesScrollContent = offerPreferencesScrollContent;
    this.offerPreferencesServiceareaDesc = offerPreferencesServiceareaDesc;
    this.offerPreferencesServiceareaTitle = offerPreferencesServiceareaTitle;
    this.toolbar = toolbar;
  }

  /**
   * Fulfils the ViewBinding contract by returning the root given to bind, not a copy or a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to build LayoutParams
   * from; use the three-argument form when a container is known.
   */
  @NonNull
  public static FragmentOfferPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, because addView is then called on it;
   * with false, parent may be null and only supplies LayoutParams.
   */
  @NonNull
  public static FragmentOfferPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching, because an attaching inflate
    // returns the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_offer_preferences, parent, false);
    // Adding the view here, after inflation, keeps the returned object the layout root while still
    // attaching it when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a missing view fails here with the same
    // exception bind throws.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, for example one a fragment received.
   * Lookups search the descendants of rootView by id and run in alphabetical order of id names, so
   * when several views are missing, the exception names only the first.
   */
  @NonNull
  public static FragmentOfferPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump with a single break to the throw after it;
    // the return inside is the only exit that skips the throw, and id still holds the id that
    // failed.
    missingId: {
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view found under this id but of a different class raises ClassCastException instead of the
      // missing-view exception.
      id = R.id.offer_preferences_advance_endvalue;
      TextView offerPreferencesAdvanceEndvalue = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesAdvanceEndvalue == null) {
        break missingId;
      }

      id = R.id.offer_preferences_advance_initialvalue;
      TextView offerPreferencesAdvanceInitialvalue = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesAdvanceInitialvalue == null) {
        break missingId;
      }

      id = R.id.offer_preferences_advance_slider;
      Slider offerPreferencesAdvanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesAdvanceSlider == null) {
        break missingId;
      }

      id = R.id.offer_preferences_advance_value;
      TextView offerPreferencesAdvanceValue = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesAdvanceValue == null) {
        break missingId;
      }

      id = R.id.offer_preferences_advancenotice_container;
      ConstraintLayout offerPreferencesAdvancenoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesAdvancenoticeContainer == null) {
        break missingId;
      }

      id = R.id.offer_preferences_advancenotice_desc;
      TextView offerPreferencesAdvancenoticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesAdvancenoticeDesc == null) {
        break missingId;
      }

      id = R.id.offer_preferences_appointments_title;
      TextView offerPreferencesAppointmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesAppointmentsTitle == null) {
        break missingId;
      }

      id = R.id.offer_preferences_appt_endvalue;
      TextView offerPreferencesApptEndvalue = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesApptEndvalue == null) {
        break missingId;
      }

      id = R.id.offer_preferences_appt_initialvalue;
      TextView offerPreferencesApptInitialvalue = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesApptInitialvalue == null) {
        break missingId;
      }

      id = R.id.offer_preferences_appt_length;
      TextView offerPreferencesApptLength = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesApptLength == null) {
        break missingId;
      }

      // The type checked here is RangeSlider, so a plain Slider placed under this id would fail
      // the cast on this line.
      id = R.id.offer_preferences_appt_rangeslider;
      RangeSlider offerPreferencesApptRangeslider = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesApptRangeslider == null) {
        break missingId;
      }

      id = R.id.offer_preferences_apptlength_container;
      ConstraintLayout offerPreferencesApptlengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesApptlengthContainer == null) {
        break missingId;
      }

      id = R.id.offer_preferences_apptlength_dividerline;
      View offerPreferencesApptlengthDividerline = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesApptlengthDividerline == null) {
        break missingId;
      }

      id = R.id.offer_preferences_apptvalue;
      TextView offerPreferencesApptvalue = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesApptvalue == null) {
        break missingId;
      }

      id = R.id.offer_preferences_backarrow;
      ImageView offerPreferencesBackarrow = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesBackarrow == null) {
        break missingId;
      }

      id = R.id.offer_preferences_collapsing_toolbar;
      CollapsingToolbarLayout offerPreferencesCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.offer_preferences_couples_container;
      ConstraintLayout offerPreferencesCouplesContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesCouplesContainer == null) {
        break missingId;
      }

      id = R.id.offer_preferences_couples_desc;
      TextView offerPreferencesCouplesDesc = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesCouplesDesc == null) {
        break missingId;
      }

      id = R.id.offer_preferences_couples_dividerline;
      View offerPreferencesCouplesDividerline = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesCouplesDividerline == null) {
        break missingId;
      }

      id = R.id.offer_preferences_couples_hint;
      TextView offerPreferencesCouplesHint = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesCouplesHint == null) {
        break missingId;
      }

      id = R.id.offer_preferences_couples_radiogroup;
      RadioGroup offerPreferencesCouplesRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesCouplesRadiogroup == null) {
        break missingId;
      }

      id = R.id.offer_preferences_edit_map;
      FloatingActionButton offerPreferencesEditMap = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesEditMap == null) {
        break missingId;
      }

      id = R.id.offer_preferences_map;
      MaterialCardView offerPreferencesMap = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesMap == null) {
        break missingId;
      }

      id = R.id.offer_preferences_map_cover;
      ConstraintLayout offerPreferencesMapCover = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesMapCover == null) {
        break missingId;
      }

      id = R.id.offer_preferences_map_dividerline;
      View offerPreferencesMapDividerline = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesMapDividerline == null) {
        break missingId;
      }

      id = R.id.offer_preferences_mapcontainer;
      ConstraintLayout offerPreferencesMapcontainer = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesMapcontainer == null) {
        break missingId;
      }

      id = R.id.offer_preferences_save;
      TextView offerPreferencesSave = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesSave == null) {
        break missingId;
      }

      id = R.id.offer_preferences_scroll_content;
      NestedScrollView offerPreferencesScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesScrollContent == null) {
        break missingId;
      }

      id = R.id.offer_preferences_servicearea_desc;
      TextView offerPreferencesServiceareaDesc = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesServiceareaDesc == null) {
        break missingId;
      }

      id = R.id.offer_preferences_servicearea_title;
      TextView offerPreferencesServiceareaTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerPreferencesServiceareaTitle == null) {
        break missingId;
      }

      // Example of the failure path: if no descendant has R.id.toolbar, the break leaves id equal
      // to R.id.toolbar, and the message ends with that id's entry name, toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after every lookup has returned non-null. Casting rootView to
      // CoordinatorLayout here means a layout whose root is another type throws ClassCastException
      // at this point, even though all children were found.
      return new FragmentOfferPreferencesBinding((CoordinatorLayout) rootView,
          offerPreferencesAdvanceEndvalue, offerPreferencesAdvanceInitialvalue,
          offerPreferencesAdvanceSlider, offerPreferencesAdvanceValue,
          offerPreferencesAdvancenoticeContainer, offerPreferencesAdvancenoticeDesc,
          offerPreferencesAppointmentsTitle, offerPreferencesApptEndvalue,
          offerPreferencesApptInitialvalue, offerPreferencesApptLength,
          offerPreferencesApptRangeslider, offerPreferencesApptlengthContainer,
          offerPreferencesApptlengthDividerline, offerPreferencesApptvalue,
          offerPreferencesBackarrow, offerPreferencesCollapsingToolbar,
          offerPreferencesCouplesContainer, offerPreferencesCouplesDesc,
          offerPreferencesCouplesDividerline, offerPreferencesCouplesHint,
          offerPreferencesCouplesRadiogroup, offerPreferencesEditMap, offerPreferencesMap,
          offerPreferencesMapCover, offerPreferencesMapDividerline, offerPreferencesMapcontainer,
          offerPreferencesSave, offerPreferencesScrollContent, offerPreferencesServiceareaDesc,
          offerPreferencesServiceareaTitle, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than an integer; it throws Resources.NotFoundException if the id is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, so callers that catch failures from bind
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
