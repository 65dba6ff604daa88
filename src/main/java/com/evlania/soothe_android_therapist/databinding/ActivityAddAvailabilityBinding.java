/*
 * Wraps the add-availability screen layout in an object whose final fields give typed access to
 * each of its widgets, so callers do not repeat ID lookups. A caller either uses one of the
 * inflate methods, which builds the view tree and passes its root to bind, or calls bind on a tree
 * it already has. bind checks every required child ID in a fixed order and stops at the first one
 * that is absent, throwing with that ID's resource name. Only when all lookups succeed does it
 * call the private constructor. Two included sections are exposed as
 * FragmentIcTitledTimeSelectorBinding objects rather than as plain views.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;
import com.evlania.soothe_android_therapist.custom.CustomTimePicker;

/**
 * Instances come only from bind, so every field is non-null once an object exists. The fields
 * never change after construction, and the object holds no other state.
 */
public final class ActivityAddAvailabilityBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so binding a tree with a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonIcAddAvailabilityCreateBundleBtn;

  @NonNull
  public final ConstraintLayout constraintlayoutIcSettingsBundles;

  @NonNull
  public final ConstraintLayout constraintlayoutIcSettingsDatetime;

  @NonNull
  public final ConstraintLayout constraintlayoutIcSettingsDurationpickers;

  @NonNull
  public final ConstraintLayout constraintlayoutIcSettingsDurations;

  @NonNull
  public final ConstraintLayout constraintlayoutIcSettingsMinimumAdvanceNotice;

  @NonNull
  public final ConstraintLayout constraintlayoutIcSettingsPreferences;

  @NonNull
  public final ConstraintLayout constraintlayoutIcSettingsTimepickers;

  /**
   * Declared as a plain NumberPicker, so only NumberPicker methods are reachable through this
   * field whatever the layout declares for this ID.
   */
  @NonNull
  public final NumberPicker customTimepickerAdvanceNoticeTime;

  /**
   * The two duration pickers are plain NumberPicker fields, unlike the two time pickers further
   * down, which use CustomTimePicker.
   */
  @NonNull
  public final NumberPicker durationpickerIcSettingsEnddurationpicker;

  @NonNull
  public final NumberPicker durationpickerIcSettingsStartdurationpicker;

  /**
   * A Guideline is a layout helper rather than visible content, but bind still requires it and
   * fails if it is absent.
   */
  @NonNull
  public final Guideline guidelineAvailabilityGuideline;

  @NonNull
  public final ImageView imageviewAvailabilityBackbutton;

  /**
   * Holds a nested binding instead of a View, so the children of the included selector layout are
   * reached through this object's own fields.
   */
  @NonNull
  public final FragmentIcTitledTimeSelectorBinding layoutIcSettingsDateSelector;

  /**
   * Same binding type as the date selector but a separate instance, bound to a different included
   * root view.
   */
  @NonNull
  public final FragmentIcTitledTimeSelectorBinding layoutIcSettingsSessionLengthSelector;

  @NonNull
  public final NestedScrollView nestedscrollAddIcAvailabilityContainer;

  /**
   * Only the RecyclerView is stored here. Its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView recyclerviewIcSettingsBundles;

  @NonNull
  public final RecyclerView recyclerviewIcSettingsPrefs;

  @NonNull
  public final TextView textviewAddAvailabilityNoBundlesDescription;

  @NonNull
  public final TextView textviewAddIcAvailabilityTitle;

  @NonNull
  public final TextView textviewAicSettingsTimepickercancelbutton;

  @NonNull
  public final TextView textviewIcSettingsAppointmentdurations;

  @NonNull
  public final TextView textviewIcSettingsAppointmenttimes;

  @NonNull
  public final TextView textviewIcSettingsDurationpickercancelbutton;

  @NonNull
  public final TextView textviewIcSettingsDurationpickersavebutton;

  @NonNull
  public final TextView textviewIcSettingsEnddurationpickerlabel;

  @NonNull
  public final TextView textviewIcSettingsEndtimepickerlabel;

  @NonNull
  public final TextView textviewIcSettingsHeaderDescription;

  @NonNull
  public final TextView textviewIcSettingsLocationbundleslabel;

  @NonNull
  public final TextView textviewIcSettingsPreferencesTitle;

  @NonNull
  public final TextView textviewIcSettingsSavebutton;

  @NonNull
  public final TextView textviewIcSettingsStartdurationpickerlabel;

  @NonNull
  public final TextView textviewIcSettingsStarttimepickerlabel;

  @NonNull
  public final TextView textviewIcSettingsTimepickersavebutton;

  @NonNull
  public final TextView textviewMinimumAdvanceNoticeDesc;

  @NonNull
  public final TextView textviewMinimumAdvanceNoticeTitle;

  /**
   * Typed as the project's CustomTimePicker, so bind's cast needs the layout to declare that
   * class, or a subclass of it, for this ID.
   */
  @NonNull
  public final CustomTimePicker timepickerIcSettingsEndtimepicker;

  @NonNull
  public final CustomTimePicker timepickerIcSettingsStarttimepicker;

  /**
   * Private so that bind is the only entry point, and bind passes only non-null values. Arguments
   * are stored without checks. Many parameters share a type, such as the long run of TextViews, so
   * swapping two arguments of the same type at the call in bind would still compile but would wire
   * a widget to the wrong field.
   */
  private ActivityAddAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonIcAddAvailabilityCreateBundleBtn,
      @NonNull ConstraintLayout constraintlayoutIcSettingsBundles,
      @NonNull ConstraintLayout constraintlayoutIcSettingsDatetime,
      @NonNull ConstraintLayout constraintlayoutIcSettingsDurationpickers,
      @NonNull ConstraintLayout constraintlayoutIcSettingsDurations,
      @NonNull ConstraintLayout constraintlayoutIcSettingsMinimumAdvanceNotice,
      @NonNull ConstraintLayout constraintlayoutIcSettingsPreferences,
      @NonNull ConstraintLayout constraintlayoutIcSettingsTimepickers,
      @NonNull NumberPicker customTimepickerAdvanceNoticeTime,
      @NonNull NumberPicker durationpickerIcSettingsEnddurationpicker,
      @NonNull NumberPicker durationpickerIcSettingsStartdurationpicker,
      @NonNull Guideline guidelineAvailabilityGuideline,
      @NonNull ImageView imageviewAvailabilityBackbutton,
      @NonNull FragmentIcTitledTimeSelectorBinding layoutIcSettingsDateSelector,
      @NonNull FragmentIcTitledTimeSelectorBinding layoutIcSettingsSessionLengthSelector,
      @NonNull NestedScrollView nestedscrollAddIcAvailabilityContainer,
      @NonNull RecyclerView recyclerviewIcSettingsBundles,
      @NonNull RecyclerView recyclerviewIcSettingsPrefs,
      @NonNull TextView textviewAddAvailabilityNoBundlesDescription,
      @NonNull TextView textviewAddIcAvailabilityTitle,
      @NonNull TextView textviewAicSettingsTimepickercancelbutton,
      @NonNull TextView textviewIcSettingsAppointmentdurations,
      @NonNull TextView textviewIcSettingsAppointmenttimes,
      @NonNull TextView textviewIcSettingsDurationpickercancelbutton,
      @NonNull TextView textviewIcSettingsDurationpickersavebutton,
      @NonNull TextView textviewIcSettingsEnddurationpickerlabel,
      @NonNull TextView textviewIcSettingsEndtimepickerlabel,
      @NonNull TextView textviewIcSettingsHeaderDescription,
      @NonNull TextView textviewIcSettingsLocationbundleslabel,
      @NonNull TextView textviewIcSettingsPreferencesTitle,
      @NonNull TextView textviewIcSettingsSavebutton,
      @NonNull TextView textviewIcSettingsStartdurationpickerlabel,
      @NonNull TextView textviewIcSettingsStarttimepickerlabel,
      @NonNull TextView textviewIcSettingsTimepickersavebutton,
      @NonNull TextView textviewMinimumAdvanceNoticeDesc,
      @NonNull TextView textviewMinimumAdvanceNoticeTitle,
      @NonNull CustomTimePicker timepickerIcSettingsEndtimepicker,
      @NonNull CustomTimePicker timepickerIcSettingsStarttimepicker) {
    // Each reference is stored exactly as received. The binding holds the same view objects that
    // live in the view hierarchy, not copies of them.
    this.rootView = rootView;
    this.buttonIcAddAvailabilityCreateBundleBtn = buttonIcAddAvailabilityCreateBundleBtn;
    this.constraintlayoutIcSettingsBundles = constraintlayoutIcSettingsBundles;
    this.constraintlayoutIcSettingsDatetime = constraintlayoutIcSettingsDatetime;
    this.constraintlayoutIcSettingsDurationpickers = constraintlayoutIcSettingsDurationpickers;
    this.constraintlayoutIcSettingsDurations = constraintlayoutIcSettingsDurations;
    this.constraintlayoutIcSettingsMinimumAdvanceNotice = constraintlayoutIcSettingsMinimumAdvanceNotice;
    this.constraintlayoutIcSettingsPreferences = constraintlayoutIcSettingsPreferences;
    this.constraintlayoutIcSettingsTimepickers = constraintlayoutIcSettingsTimepickers;
    this.customTimepickerAdvanceNoticeTime = customTimepickerAdvanceNoticeTime;
    this.durationpickerIcSettingsEnddurationpicker = durationpickerIcSettingsEnddurationpicker;
    this.durationpickerIcSettingsStartdurationpicker = durationpickerIcSettingsStartdurationpicker;
    this.guidelineAvailabilityGuideline = guidelineAvailabilityGuideline;
    this.imageviewAvailabilityBackbutton = imageviewAvailabilityBackbutton;
    // The nested binding objects are stored here, not their root views.
    this.layoutIcSettingsDateSelector = layoutIcSettingsDateSelector;
    this.layoutIcSettingsSessionLengthSelector = layoutIcSettingsSessionLengthSelector;
    this.nestedscrollAddIcAvailabilityContainer = nestedscrollAddIcAvailabilityContainer;
    this.recyclerviewIcSettingsBundles = recyclerviewIcSettingsBundles;
    this.recyclerviewIcSettingsPrefs = recyclerviewIcSettingsPrefs;
    this.textviewAddAvailabilityNoBundlesDescription = textviewAddAvailabilityNoBundlesDescription;
    this.textviewAddIcAvailabilityTitle = textviewAddIcAvailabilityTitle;
    this.textviewAicSettingsTimepickercancelbutton = textviewAicSettingsTimepickercancelbutton;
    this.textviewIcSettingsAppointmentdurations = textviewIcSettingsAppointmentdurations;
    this.textviewIcSettingsAppointmenttimes = textviewIcSettingsAppointmenttimes;
    this.textviewIcSettingsDurationpickercancelbutton = textviewIcSettingsDurationpickercancelbutton;
    this.textviewIcSettingsDurationpickersavebutton = textviewIcSettingsDurationpickersavebutton;
    this.textviewIcSettingsEnddurationpickerlabel = textviewIcSettingsEnddurationpickerlabel;
    this.textviewIcSettingsEndtimepickerlabel = textviewIcSettingsEndtimepickerlabel;
    this.textviewIcSettingsHeaderDescription = textviewIcSettingsHeaderDescription;
    this.textviewIcSettingsLocationbundleslabel = textviewIcSettingsLocationbundleslabel;
    this.textviewIcSettingsPreferencesTitle = textviewIcSettingsPreferencesTitle;
    this.textviewIcSettingsSavebutton = textviewIcSettingsSavebutton;
    this.textviewIcSettingsStartdurationpickerlabel = textviewIcSettingsStartdurationpickerlabel;
    this.textviewIcSettingsStarttimepickerlabel = textviewIcSettingsStarttimepickerlabel;
    this.textviewIcSettingsTimepickersavebutton = textviewIcSettingsTimepickersavebutton;
    this.textviewMinimumAdvanceNoticeDesc = textviewMinimumAdvanceNoticeDesc;
    this.textviewMinimumAdvanceNoticeTitle = textviewMinimumAdvanceNoticeTitle;
    this.timepickerIcSettingsEndtimepicker = timepickerIcSettingsEndtimepicker;
    this.timepickerIcSettingsStarttimepicker = timepickerIcSettingsStarttimepicker;
  }

  /**
   * Returns the same root instance on every call. This is the view a caller puts on screen or adds
   * to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached and its XML layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. With a null parent the call reaches
   * addView on null and throws NullPointerException.
   */
  @NonNull
  public static ActivityAddAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so that layout params
    // from the XML are created for that parent type. LayoutInflater.inflate returns the parent
    // rather than the new root when it attaches, so attaching here would hand the wrong view to
    // bind.
    View root = inflater.inflate(R.layout.activity_add_availability, parent, false);
    if (attachToParent) {
      // Attaching happens by hand, so the root is added to the parent before bind runs.
      parent.addView(root);
    }
    // Because bind runs after addView, a missing ID throws while the partly usable root is already
    // in the parent's hierarchy.
    return bind(root);
  }

  /**
   * Looks up each field's view by ID beneath rootView and builds the binding only if every one is
   * found. There is no partial result: the first missing ID ends the method with an exception.
   * Example: if the layout lacked the save-button TextView, every lookup up to that point would
   * succeed, id would hold R.id.textview_ic_settings_savebutton, and the method would throw naming
   * that ID.
   */
  @NonNull
  public static ActivityAddAvailabilityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the ID of the failed lookup is still readable
    // after a break.
    int id;
    // Every null check breaks out of this block and skips all the remaining lookups. The block's
    // normal end is the return statement, so code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.button_ic_add_availability_create_bundle_btn;
      // findChildViewById searches the views beneath rootView. The result is cast to the declared
      // type on assignment, so a view of an unrelated class under this ID throws
      // ClassCastException here instead of taking the missing-ID path.
      TextView buttonIcAddAvailabilityCreateBundleBtn = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcAddAvailabilityCreateBundleBtn == null) {
        break missingId;
      }

      // The section containers are required as well, even though a caller may only use them to
      // show or hide a group of widgets.
      id = R.id.constraintlayout_ic_settings_bundles;
      ConstraintLayout constraintlayoutIcSettingsBundles = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcSettingsBundles == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ic_settings_datetime;
      ConstraintLayout constraintlayoutIcSettingsDatetime = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcSettingsDatetime == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ic_settings_durationpickers;
      ConstraintLayout constraintlayoutIcSettingsDurationpickers = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcSettingsDurationpickers == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ic_settings_durations;
      ConstraintLayout constraintlayoutIcSettingsDurations = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcSettingsDurations == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ic_settings_minimum_advance_notice;
      ConstraintLayout constraintlayoutIcSettingsMinimumAdvanceNotice = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcSettingsMinimumAdvanceNotice == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ic_settings_preferences;
      ConstraintLayout constraintlayoutIcSettingsPreferences = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcSettingsPreferences == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ic_settings_timepickers;
      ConstraintLayout constraintlayoutIcSettingsTimepickers = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcSettingsTimepickers == null) {
        break missingId;
      }

      // Looked up and cast as NumberPicker. A layout view of any NumberPicker subclass also
      // satisfies this cast.
      id = R.id.custom_timepicker_advance_notice_time;
      NumberPicker customTimepickerAdvanceNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (customTimepickerAdvanceNoticeTime == null) {
        break missingId;
      }

      id = R.id.durationpicker_ic_settings_enddurationpicker;
      NumberPicker durationpickerIcSettingsEnddurationpicker = ViewBindings.findChildViewById(rootView, id);
      if (durationpickerIcSettingsEnddurationpicker == null) {
        break missingId;
      }

      id = R.id.durationpicker_ic_settings_startdurationpicker;
      NumberPicker durationpickerIcSettingsStartdurationpicker = ViewBindings.findChildViewById(rootView, id);
      if (durationpickerIcSettingsStartdurationpicker == null) {
        break missingId;
      }

      // The Guideline goes through the same lookup as visible widgets, so removing it from the
      // layout breaks binding.
      id = R.id.guideline_availability_guideline;
      Guideline guidelineAvailabilityGuideline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAvailabilityGuideline == null) {
        break missingId;
      }

      id = R.id.imageview_availability_backbutton;
      ImageView imageviewAvailabilityBackbutton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAvailabilityBackbutton == null) {
        break missingId;
      }

      id = R.id.layout_ic_settings_date_selector;
      // The included section is fetched as a plain View because its own binding class, not this
      // one, knows its inner structure.
      View layoutIcSettingsDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcSettingsDateSelector == null) {
        break missingId;
      }
      // Nested binding happens right after its root is found, before later IDs here are checked.
      // Any exception from this call propagates directly and bypasses the missing-ID message
      // below.
      FragmentIcTitledTimeSelectorBinding binding_layoutIcSettingsDateSelector = FragmentIcTitledTimeSelectorBinding.bind(layoutIcSettingsDateSelector);

      id = R.id.layout_ic_settings_session_length_selector;
      // Second include of the same selector layout. It is found by its own include ID, so it gets
      // a distinct root from the date selector.
      View layoutIcSettingsSessionLengthSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcSettingsSessionLengthSelector == null) {
        break missingId;
      }
      // Bound separately from the date selector, so the two nested bindings never share field
      // values.
      FragmentIcTitledTimeSelectorBinding binding_layoutIcSettingsSessionLengthSelector = FragmentIcTitledTimeSelectorBinding.bind(layoutIcSettingsSessionLengthSelector);

      id = R.id.nestedscroll_add_ic_availability_container;
      NestedScrollView nestedscrollAddIcAvailabilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollAddIcAvailabilityContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview_ic_settings_bundles;
      // Both lists are required, even when a screen state would leave one of them empty or hidden.
      RecyclerView recyclerviewIcSettingsBundles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewIcSettingsBundles == null) {
        break missingId;
      }

      id = R.id.recyclerview_ic_settings_prefs;
      RecyclerView recyclerviewIcSettingsPrefs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewIcSettingsPrefs == null) {
        break missingId;
      }

      // Lookup order follows the field order and does not matter for correctness. It only decides
      // which ID is reported when several are missing at once: the first one in this sequence
      // wins.
      id = R.id.textview_add_availability_no_bundles_description;
      TextView textviewAddAvailabilityNoBundlesDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddAvailabilityNoBundlesDescription == null) {
        break missingId;
      }

      id = R.id.textview_add_ic_availability_title;
      TextView textviewAddIcAvailabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddIcAvailabilityTitle == null) {
        break missingId;
      }

      id = R.id.textview_aic_settings_timepickercancelbutton;
      TextView textviewAicSettingsTimepickercancelbutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewAicSettingsTimepickercancelbutton == null) {
        break missingId;
      }

      id = R.id.textview_ic_settings_appointmentdurations;
      TextView textviewIcSettingsAppointmentdurations = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsAppointmentdurations == null) {
        break missingId;
      }

      id = R.id.textview_ic_settings_appointmenttimes;
      TextView textviewIcSettingsAppointmenttimes = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsAppointmenttimes == null) {
        break missingId;
      }

      id = R.id.textview_ic_settings_durationpickercancelbutton;
      TextView textviewIcSettingsDurationpickercancelbutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsDurationpickercancelbutton == null) {
        break missingId;
      }

      id = R.id.textview_ic_settings_durationpickersavebutton;
      TextView textviewIcSettingsDurationpickersavebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsDurationpickersavebutton == null) {
        break missingId;
      }

      id = R.id.textview_ic_settings_enddurationpickerlabel;
      TextView textviewIcSettingsEnddurationpickerlabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsEnddurationpickerlabel == null) {
        break missingId;
      }

      // Time-picker labels are checked before the pickers themselves, which come last.
      id = R.id.textview_ic_settings_endtimepickerlabel;
      TextView textviewIcSettingsEndtimepickerlabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsEndtimepickerlabel == null) {
        break missingId;
      }

      id = R.id.textview_ic_settings_header_description;
      TextView textviewIcSettingsHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsHeaderDescription == null) {
        break missingId;
      }

      id = R.id.textview_ic_settings_locationbundleslabel;
      TextView textviewIcSettingsLocationbundleslabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsLocationbundleslabel == null) {
        break missingId;
      }

      id = R.id.textview_ic_settings_preferences_title;
      TextView textviewIcSettingsPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.textview_ic_settings_savebutton;
      TextView textviewIcSettingsSavebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsSavebutton == null) {
        break missingId;
      }

      id = R.id.textview_ic_settings_startdurationpickerlabel;
      TextView textviewIcSettingsStartdurationpickerlabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsStartdurationpickerlabel == null) {
        break missingId;
      }

      id = R.id.textview_ic_settings_starttimepickerlabel;
      TextView textviewIcSettingsStarttimepickerlabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsStarttimepickerlabel == null) {
        break missingId;
      }

      // Like the other buttons on this screen, these save and cancel controls are TextViews, so
      // click handling is attached to TextView fields.
      id = R.id.textview_ic_settings_timepickersavebutton;
      TextView textviewIcSettingsTimepickersavebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcSettingsTimepickersavebutton == null) {
        break missingId;
      }

      id = R.id.textview_minimum_advance_notice_desc;
      TextView textviewMinimumAdvanceNoticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewMinimumAdvanceNoticeDesc == null) {
        break missingId;
      }

      id = R.id.textview_minimum_advance_notice_title;
      TextView textviewMinimumAdvanceNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewMinimumAdvanceNoticeTitle == null) {
        break missingId;
      }

      // The cast to CustomTimePicker takes place on assignment. If the layout declared a plain
      // time picker for this ID, binding would fail with ClassCastException rather than
      // NullPointerException.
      id = R.id.timepicker_ic_settings_endtimepicker;
      CustomTimePicker timepickerIcSettingsEndtimepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepickerIcSettingsEndtimepicker == null) {
        break missingId;
      }

      id = R.id.timepicker_ic_settings_starttimepicker;
      CustomTimePicker timepickerIcSettingsStarttimepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepickerIcSettingsStarttimepicker == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast to
      // ConstraintLayout here, and the argument order must match the constructor's parameter order
      // one for one.
      return new ActivityAddAvailabilityBinding((ConstraintLayout) rootView,
          buttonIcAddAvailabilityCreateBundleBtn, constraintlayoutIcSettingsBundles,
          constraintlayoutIcSettingsDatetime, constraintlayoutIcSettingsDurationpickers,
          constraintlayoutIcSettingsDurations, constraintlayoutIcSettingsMinimumAdvanceNotice,
          constraintlayoutIcSettingsPreferences, constraintlayoutIcSettingsTimepickers,
          customTimepickerAdvanceNoticeTime, durationpickerIcSettingsEnddurationpicker,
          durationpickerIcSettingsStartdurationpicker, guidelineAvailabilityGuideline,
          imageviewAvailabilityBackbutton, binding_layoutIcSettingsDateSelector,
          binding_layoutIcSettingsSessionLengthSelector, nestedscrollAddIcAvailabilityContainer,
          recyclerviewIcSettingsBundles, recyclerviewIcSettingsPrefs,
          textviewAddAvailabilityNoBundlesDescription, textviewAddIcAvailabilityTitle,
          textviewAicSettingsTimepickercancelbutton, textviewIcSettingsAppointmentdurations,
          textviewIcSettingsAppointmenttimes, textviewIcSettingsDurationpickercancelbutton,
          textviewIcSettingsDurationpickersavebutton, textviewIcSettingsEnddurationpickerlabel,
          textviewIcSettingsEndtimepickerlabel, textviewIcSettingsHeaderDescription,
          textviewIcSettingsLocationbundleslabel, textviewIcSettingsPreferencesTitle,
          textviewIcSettingsSavebutton, textviewIcSettingsStartdurationpickerlabel,
          textviewIcSettingsStarttimepickerlabel, textviewIcSettingsTimepickersavebutton,
          textviewMinimumAdvanceNoticeDesc, textviewMinimumAdvanceNoticeTitle,
          timepickerIcSettingsEndtimepicker, timepickerIcSettingsStarttimepicker);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its readable
    // package:type/name form, so the message shows a name like id/textview_ic_settings_savebutton
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose so that callers see one exception type for every
    // missing-view case, carrying the name of the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
