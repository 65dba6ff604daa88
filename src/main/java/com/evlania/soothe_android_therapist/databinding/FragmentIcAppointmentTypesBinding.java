/*
 * Binds the views of the fragment_ic_appointment_types layout to typed final fields, so callers
 * can reach them without looking them up by id. One of the inflate methods builds the view tree,
 * or bind wraps a tree that already exists; both paths end in bind. bind finds each required child
 * by id and passes them all to the private constructor. If any child is absent, bind throws
 * instead of returning a partial object, so every public field of a returned instance is non-null.
 * An instance only holds references to views and keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.evlania.soothe_android_therapist.R;

/**
 * Instances come only from bind, because the constructor is private; each one holds the root and
 * the seventeen child views found under it.
 */
public final class FragmentIcAppointmentTypesBinding implements ViewBinding {
  /**
   * The object returned by getRoot; all the public fields below are views inside this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutIcAppttypesAdvancenoticeContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutIcAppttypesApptlenghtContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutIcAppttypesCouplesmassageContainer;

  @NonNull
  public final ImageView imageviewIcAppttypesClosebtn;

  /**
   * A Material RangeSlider, whose values are kept as a list with one entry per thumb.
   */
  @NonNull
  public final RangeSlider rangesliderIcAppttypes;

  @NonNull
  public final TextView textviewAppttypesLowerselector;

  @NonNull
  public final TextView textviewAppttypesUpperselector;

  @NonNull
  public final TextView textviewIcAppttypesAdvancenoticeTitle;

  @NonNull
  public final TextView textviewIcAppttypesApptlenghtTitle;

  @NonNull
  public final TextView textviewIcAppttypesApptlenghtValue;

  @NonNull
  public final TextView textviewIcAppttypesCouplesmassageDesc;

  /**
   * Typed as RadioGroup, so the selection is read through RadioGroup methods such as
   * getCheckedRadioButtonId, which returns -1 when no button is checked.
   */
  @NonNull
  public final RadioGroup textviewIcAppttypesCouplesmassageRadiogroup;

  @NonNull
  public final TextView textviewIcAppttypesCouplesmassageTitle;

  @NonNull
  public final TextView textviewIcAppttypesDesc;

  @NonNull
  public final RadioGroup textviewIcAppttypesNoticeRadiogroup;

  @NonNull
  public final TextView textviewIcAppttypesSave;

  @NonNull
  public final TextView textviewIcAppttypesTitle;

  /**
   * Stores references and does no checks of its own; bind has already rejected every null before
   * it calls this.
   */
  private FragmentIcAppointmentTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutIcAppttypesAdvancenoticeContainer,
      @NonNull ConstraintLayout constraintlayoutIcAppttypesApptlenghtContainer,
      @NonNull ConstraintLayout constraintlayoutIcAppttypesCouplesmassageContainer,
      @NonNull ImageView imageviewIcAppttypesClosebtn,
      @NonNull RangeSlider rangesliderIcAppttypes, @NonNull TextView textviewAppttypesLowerselector,
      @NonNull TextView textviewAppttypesUpperselector,
      @NonNull TextView textviewIcAppttypesAdvancenoticeTitle,
      @NonNull TextView textviewIcAppttypesApptlenghtTitle,
      @NonNull TextView textviewIcAppttypesApptlenghtValue,
      @NonNull TextView textviewIcAppttypesCouplesmassageDesc,
      @NonNull RadioGroup textviewIcAppttypesCouplesmassageRadiogroup,
      @NonNull TextView textviewIcAppttypesCouplesmassageTitle,
      @NonNull TextView textviewIcAppttypesDesc,
      @NonNull RadioGroup textviewIcAppttypesNoticeRadiogroup,
      @NonNull TextView textviewIcAppttypesSave, @NonNull TextView textviewIcAppttypesTitle) {
    this.rootView = rootView;
    this.constraintlayoutIcAppttypesAdvancenoticeContainer = constraintlayoutIcAppttypesAdvancenoticeContainer;
    this.constraintlayoutIcAppttypesApptlenghtContainer = constraintlayoutIcAppttypesApptlenghtContainer;
    this.constraintlayoutIcAppttypesCouplesmassageContainer = constraintlayoutIcAppttypesCouplesmassageContainer;
    this.imageviewIcAppttypesClosebtn = imageviewIcAppttypesClosebtn;
    this.rangesliderIcAppttypes = rangesliderIcAppttypes;
    this.textviewAppttypesLowerselector = textviewAppttypesLowerselector;
    this.textviewAppttypesUpperselector = textviewAppttypesUpperselector;
    this.textviewIcAppttypesAdvancenoticeTitle = textviewIcAppttypesAdvancenoticeTitle;
    this.textviewIcAppttypesApptlenghtTitle = textviewIcAppttypesApptlenghtTitle;
    this.textviewIcAppttypesApptlenghtValue = textviewIcAppttypesApptlenghtValue;
    this.textviewIcAppttypesCouplesmassageDesc = textviewIcAppttypesCouplesmassageDesc;
    this.textviewIcAppttypesCouplesmassageRadiogroup = textviewIcAppttypesCouplesmassageRadiogroup;
    this.textviewIcAppttypesCouplesmassageTitle = textviewIcAppttypesCouplesmassageTitle;
    this.textviewIcAppttypesDesc = textviewIcAppttypesDesc;
    this.textviewIcAppttypesNoticeRadiogroup = textviewIcAppttypesNoticeRadiogroup;
    this.textviewIcAppttypesSave = textviewIcAppttypesSave;
    this.textviewIcAppttypesTitle = textviewIcAppttypesTitle;
  }

  /**
   * Returns the same object that was passed to bind, cast to ConstraintLayout, so it is the view
   * to attach to or hand back to the host.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout parameters declared on the XML root are not resolved against
   * any container, and the tree is left detached.
   */
  @NonNull
  public static FragmentIcAppointmentTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcAppointmentTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout parameters;
    // attaching, when requested, happens through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ic_appointment_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the id checks on the new tree, so a layout that lacks any required id fails here with
    // the exception bind throws.
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains the required ids, including one inflated elsewhere;
   * rootView itself must be a ConstraintLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentIcAppointmentTypesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that finds nothing breaks out of this labeled block, which skips the return and
    // falls through to the throw with id still holding the failed id. Lookups run in a fixed
    // order, so when several views are missing only the first is reported. For example, if both
    // the range slider and the save text are absent, the message names rangeslider_ic_appttypes.
    missingId: {
      id = R.id.constraintlayout_ic_appttypes_advancenotice_container;
      ConstraintLayout constraintlayoutIcAppttypesAdvancenoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcAppttypesAdvancenoticeContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ic_appttypes_apptlenght_container;
      ConstraintLayout constraintlayoutIcAppttypesApptlenghtContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcAppttypesApptlenghtContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ic_appttypes_couplesmassage_container;
      ConstraintLayout constraintlayoutIcAppttypesCouplesmassageContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcAppttypesCouplesmassageContainer == null) {
        break missingId;
      }

      id = R.id.imageview_ic_appttypes_closebtn;
      ImageView imageviewIcAppttypesClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcAppttypesClosebtn == null) {
        break missingId;
      }

      id = R.id.rangeslider_ic_appttypes;
      RangeSlider rangesliderIcAppttypes = ViewBindings.findChildViewById(rootView, id);
      if (rangesliderIcAppttypes == null) {
        break missingId;
      }

      id = R.id.textview_appttypes_lowerselector;
      TextView textviewAppttypesLowerselector = ViewBindings.findChildViewById(rootView, id);
      if (textviewAppttypesLowerselector == null) {
        break missingId;
      }

      id = R.id.textview_appttypes_upperselector;
      TextView textviewAppttypesUpperselector = ViewBindings.findChildViewById(rootView, id);
      if (textviewAppttypesUpperselector == null) {
        break missingId;
      }

      id = R.id.textview_ic_appttypes_advancenotice_title;
      TextView textviewIcAppttypesAdvancenoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcAppttypesAdvancenoticeTitle == null) {
        break missingId;
      }

      id = R.id.textview_ic_appttypes_apptlenght_title;
      TextView textviewIcAppttypesApptlenghtTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcAppttypesApptlenghtTitle == null) {
        break missingId;
      }

      id = R.id.textview_ic_appttypes_apptlenght_value;
      TextView textviewIcAppttypesApptlenghtValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcAppttypesApptlenghtValue == null) {
        break missingId;
      }

      id = R.id.textview_ic_appttypes_couplesmassage_desc;
      TextView textviewIcAppttypesCouplesmassageDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcAppttypesCouplesmassageDesc == null) {
        break missingId;
      }

      id = R.id.textview_ic_appttypes_couplesmassage_radiogroup;
      RadioGroup textviewIcAppttypesCouplesmassageRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcAppttypesCouplesmassageRadiogroup == null) {
        break missingId;
      }

      id = R.id.textview_ic_appttypes_couplesmassage_title;
      TextView textviewIcAppttypesCouplesmassageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcAppttypesCouplesmassageTitle == null) {
        break missingId;
      }

      id = R.id.textview_ic_appttypes_desc;
      TextView textviewIcAppttypesDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcAppttypesDesc == null) {
        break missingId;
      }

      id = R.id.textview_ic_appttypes_notice_radiogroup;
      RadioGroup textviewIcAppttypesNoticeRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcAppttypesNoticeRadiogroup == null) {
        break missingId;
      }

      id = R.id.textview_ic_appttypes_save;
      TextView textviewIcAppttypesSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcAppttypesSave == null) {
        break missingId;
      }

      id = R.id.textview_ic_appttypes_title;
      TextView textviewIcAppttypesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcAppttypesTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded.
      return new FragmentIcAppointmentTypesBinding((ConstraintLayout) rootView,
          constraintlayoutIcAppttypesAdvancenoticeContainer,
          constraintlayoutIcAppttypesApptlenghtContainer,
          constraintlayoutIcAppttypesCouplesmassageContainer, imageviewIcAppttypesClosebtn,
          rangesliderIcAppttypes, textviewAppttypesLowerselector, textviewAppttypesUpperselector,
          textviewIcAppttypesAdvancenoticeTitle, textviewIcAppttypesApptlenghtTitle,
          textviewIcAppttypesApptlenghtValue, textviewIcAppttypesCouplesmassageDesc,
          textviewIcAppttypesCouplesmassageRadiogroup, textviewIcAppttypesCouplesmassageTitle,
          textviewIcAppttypesDesc, textviewIcAppttypesNoticeRadiogroup,
          textviewIcAppttypesSave, textviewIcAppttypesTitle);
    }
    // Gives the full resource name, e.g.
    // "com.evlania.soothe_android_therapist:id/textview_ic_appttypes_save".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind for every normal
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
