/*
 * Holds typed references to 24 views and can only be created through bind. inflate turns the
 * layout into a view tree and hands its root to bind. bind looks up each id in a fixed order,
 * stops at the first one that is missing and throws with its name. Otherwise bind passes the root,
 * cast to ConstraintLayout, together with all 24 views to the private constructor, whose final
 * fields never change after that.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;

/**
 * Binds activity_parking_reimbursement: its ConstraintLayout root and the views with an id that the code reads.
 */
public final class ActivityParkingReimbursementBinding implements ViewBinding {
  /**
   * The root handed to bind; the cast in bind throws ClassCastException if the layout root is of
   * another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView though named as a button, so the view with this id must be a TextView or a
   * subclass of one, which a Button is.
   */
  @NonNull
  public final TextView buttonParkingreimbursementTakepicture;

  @NonNull
  public final TextView buttonParkingreimbursementTakepictureagain;

  /**
   * The field keeps the id's "consconstraintlayout" spelling. It is found below the root by id, so
   * it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout consconstraintlayoutParkingreimbursementWholeview;

  @NonNull
  public final ConstraintLayout constraintlayoutParkingreimbursementCalendarview;

  @NonNull
  public final ConstraintLayout constraintlayoutParkingreimbursementCamerachoices;

  /**
   * Page layouts one, two and three are each paired with a scroll view of the same page number
   * further down, which gives three pages, each with its own container and scroll view.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutParkingreimbursementPageonelayout;

  @NonNull
  public final ConstraintLayout constraintlayoutParkingreimbursementPagethreelayout;

  @NonNull
  public final ConstraintLayout constraintlayoutParkingreimbursementPagetwolayout;

  /**
   * Both input fields are EditTexts, so their contents come from getText() and can be edited.
   */
  @NonNull
  public final EditText edittextParkingReimbursementAmountvalue;

  @NonNull
  public final EditText edittextParkingReimbursementMerchantnamevalue;

  /**
   * Typed as a TextView despite its imageview prefix: the view with this id must be a TextView or
   * a subclass of one, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView imageviewParkingreimbursementCalendarbutton;

  /**
   * The field follows the id's spelling, receiplarge, so code has to use that exact name.
   */
  @NonNull
  public final ImageView imageviewParkingreimbursementReceiplarge;

  @NonNull
  public final ImageView imageviewParkingreimbursementReceiptfinal;

  /**
   * All three page scroll views are NestedScrollViews, so each can scroll together with nested
   * scrolling children.
   */
  @NonNull
  public final NestedScrollView scrollviewParkingreimbursementPageone;

  @NonNull
  public final NestedScrollView scrollviewParkingreimbursementPagethree;

  @NonNull
  public final NestedScrollView scrollviewParkingreimbursementPagetwo;

  /**
   * Cancel, choose, submit and use-camera are plain TextViews; this class sets no listeners on any
   * of them.
   */
  @NonNull
  public final TextView textviewParkingreimbursementCancel;

  @NonNull
  public final TextView textviewParkingreimbursementChoose;

  /**
   * Typed as an ImageView despite its textview prefix; the view with this id must be an ImageView
   * or a subclass of one.
   */
  @NonNull
  public final ImageView textviewParkingreimbursementFinalimage;

  @NonNull
  public final TextView textviewParkingreimbursementParkingdate;

  @NonNull
  public final TextView textviewParkingreimbursementParkingdatevalue;

  @NonNull
  public final TextView textviewParkingreimbursementSubmit;

  @NonNull
  public final TextView textviewParkingreimbursementTheinformationisvisible;

  @NonNull
  public final TextView textviewParkingreimbursementUsecamera;

  /**
   * Takes every view as non-null, in the same order as the fields and as the call in bind.
   */
  private ActivityParkingReimbursementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonParkingreimbursementTakepicture, @NonNull TextView buttonParkingreimbursementTakepictureagain, @NonNull ConstraintLayout consconstraintlayoutParkingreimbursementWholeview, @NonNull ConstraintLayout constraintlayoutParkingreimbursementCalendarview, @NonNull ConstraintLayout constraintlayoutParkingreimbursementCamerachoices, @NonNull ConstraintLayout constraintlayoutParkingreimbursementPageonelayout, @NonNull ConstraintLayout constraintlayoutParkingreimbursementPagethreelayout, @NonNull ConstraintLayout constraintlayoutParkingreimbursementPagetwolayout, @NonNull EditText edittextParkingReimbursementAmountvalue, @NonNull EditText edittextParkingReimbursementMerchantnamevalue, @NonNull TextView imageviewParkingreimbursementCalendarbutton, @NonNull ImageView imageviewParkingreimbursementReceiplarge, @NonNull ImageView imageviewParkingreimbursementReceiptfinal, @NonNull NestedScrollView scrollviewParkingreimbursementPageone, @NonNull NestedScrollView scrollviewParkingreimbursementPagethree, @NonNull NestedScrollView scrollviewParkingreimbursementPagetwo, @NonNull TextView textviewParkingreimbursementCancel, @NonNull TextView textviewParkingreimbursementChoose, @NonNull ImageView textviewParkingreimbursementFinalimage, @NonNull TextView textviewParkingreimbursementParkingdate, @NonNull TextView textviewParkingreimbursementParkingdatevalue, @NonNull TextView textviewParkingreimbursementSubmit, @NonNull TextView textviewParkingreimbursementTheinformationisvisible, @NonNull TextView textviewParkingreimbursementUsecamera) {
    this.rootView = rootView;
    this.buttonParkingreimbursementTakepicture = buttonParkingreimbursementTakepicture;
    this.buttonParkingreimbursementTakepictureagain = buttonParkingreimbursementTakepictureagain;
    this.consconstraintlayoutParkingreimbursementWholeview = consconstraintlayoutParkingreimbursementWholeview;
    this.constraintlayoutParkingreimbursementCalendarview = constraintlayoutParkingreimbursementCalendarview;
    this.constraintlayoutParkingreimbursementCamerachoices = constraintlayoutParkingreimbursementCamerachoices;
    this.constraintlayoutParkingreimbursementPageonelayout = constraintlayoutParkingreimbursementPageonelayout;
    this.constraintlayoutParkingreimbursementPagethreelayout = constraintlayoutParkingreimbursementPagethreelayout;
    this.constraintlayoutParkingreimbursementPagetwolayout = constraintlayoutParkingreimbursementPagetwolayout;
    this.edittextParkingReimbursementAmountvalue = edittextParkingReimbursementAmountvalue;
    this.edittextParkingReimbursementMerchantnamevalue = edittextParkingReimbursementMerchantnamevalue;
    this.imageviewParkingreimbursementCalendarbutton = imageviewParkingreimbursementCalendarbutton;
    this.imageviewParkingreimbursementReceiplarge = imageviewParkingreimbursementReceiplarge;
    this.imageviewParkingreimbursementReceiptfinal = imageviewParkingreimbursementReceiptfinal;
    this.scrollviewParkingreimbursementPageone = scrollviewParkingreimbursementPageone;
    this.scrollviewParkingreimbursementPagethree = scrollviewParkingreimbursementPagethree;
    this.scrollviewParkingreimbursementPagetwo = scrollviewParkingreimbursementPagetwo;
    this.textviewParkingreimbursementCancel = textviewParkingreimbursementCancel;
    this.textviewParkingreimbursementChoose = textviewParkingreimbursementChoose;
    this.textviewParkingreimbursementFinalimage = textviewParkingreimbursementFinalimage;
    this.textviewParkingreimbursementParkingdate = textviewParkingreimbursementParkingdate;
    this.textviewParkingreimbursementParkingdatevalue = textviewParkingreimbursementParkingdatevalue;
    this.textviewParkingreimbursementSubmit = textviewParkingreimbursementSubmit;
    this.textviewParkingreimbursementTheinformationisvisible = textviewParkingreimbursementTheinformationisvisible;
    this.textviewParkingreimbursementUsecamera = textviewParkingreimbursementUsecamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkingReimbursementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingReimbursementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the value passed to bind is the layout root; when
    // attachToParent is true it is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_parking_reimbursement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkingReimbursementBinding bind(@NonNull View rootView) {
    // The id of the first view not found, named in the exception below.
    int id;
    // Labeled block: each failed lookup breaks straight to the throw below, and only a run that
    // finds all 24 views reaches the return.
    missingId: {
      id = R.id.button_parkingreimbursement_takepicture;
      // The lookup searches below the root and returns null when the id is absent; the assignment
      // to a typed local checks the view's class.
      TextView buttonParkingreimbursementTakepicture = ViewBindings.findChildViewById(rootView, id);
      if (buttonParkingreimbursementTakepicture == null) {
        break missingId;
      }

      id = R.id.button_parkingreimbursement_takepictureagain;
      TextView buttonParkingreimbursementTakepictureagain = ViewBindings.findChildViewById(rootView, id);
      if (buttonParkingreimbursementTakepictureagain == null) {
        break missingId;
      }

      id = R.id.consconstraintlayout_parkingreimbursement_wholeview;
      ConstraintLayout consconstraintlayoutParkingreimbursementWholeview = ViewBindings.findChildViewById(rootView, id);
      if (consconstraintlayoutParkingreimbursementWholeview == null) {
        break missingId;
      }

      id = R.id.constraintlayout_parkingreimbursement_calendarview;
      ConstraintLayout constraintlayoutParkingreimbursementCalendarview = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutParkingreimbursementCalendarview == null) {
        break missingId;
      }

      id = R.id.constraintlayout_parkingreimbursement_camerachoices;
      ConstraintLayout constraintlayoutParkingreimbursementCamerachoices = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutParkingreimbursementCamerachoices == null) {
        break missingId;
      }

      id = R.id.constraintlayout_parkingreimbursement_pageonelayout;
      ConstraintLayout constraintlayoutParkingreimbursementPageonelayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutParkingreimbursementPageonelayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_parkingreimbursement_pagethreelayout;
      ConstraintLayout constraintlayoutParkingreimbursementPagethreelayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutParkingreimbursementPagethreelayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_parkingreimbursement_pagetwolayout;
      ConstraintLayout constraintlayoutParkingreimbursementPagetwolayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutParkingreimbursementPagetwolayout == null) {
        break missingId;
      }

      id = R.id.edittext_parking_reimbursement_amountvalue;
      EditText edittextParkingReimbursementAmountvalue = ViewBindings.findChildViewById(rootView, id);
      if (edittextParkingReimbursementAmountvalue == null) {
        break missingId;
      }

      id = R.id.edittext_parking_reimbursement_merchantnamevalue;
      EditText edittextParkingReimbursementMerchantnamevalue = ViewBindings.findChildViewById(rootView, id);
      if (edittextParkingReimbursementMerchantnamevalue == null) {
        break missingId;
      }

      // The TextView type is checked here: a view under this id of any other class fails with
      // ClassCastException rather than the missing-id exception.
      id = R.id.imageview_parkingreimbursement_calendarbutton;
      TextView imageviewParkingreimbursementCalendarbutton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewParkingreimbursementCalendarbutton == null) {
        break missingId;
      }

      id = R.id.imageview_parkingreimbursement_receiplarge;
      ImageView imageviewParkingreimbursementReceiplarge = ViewBindings.findChildViewById(rootView, id);
      if (imageviewParkingreimbursementReceiplarge == null) {
        break missingId;
      }

      id = R.id.imageview_parkingreimbursement_receiptfinal;
      ImageView imageviewParkingreimbursementReceiptfinal = ViewBindings.findChildViewById(rootView, id);
      if (imageviewParkingreimbursementReceiptfinal == null) {
        break missingId;
      }

      id = R.id.scrollview_parkingreimbursement_pageone;
      NestedScrollView scrollviewParkingreimbursementPageone = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewParkingreimbursementPageone == null) {
        break missingId;
      }

      id = R.id.scrollview_parkingreimbursement_pagethree;
      NestedScrollView scrollviewParkingreimbursementPagethree = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewParkingreimbursementPagethree == null) {
        break missingId;
      }

      id = R.id.scrollview_parkingreimbursement_pagetwo;
      NestedScrollView scrollviewParkingreimbursementPagetwo = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewParkingreimbursementPagetwo == null) {
        break missingId;
      }

      id = R.id.textview_parkingreimbursement_cancel;
      TextView textviewParkingreimbursementCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewParkingreimbursementCancel == null) {
        break missingId;
      }

      id = R.id.textview_parkingreimbursement_choose;
      TextView textviewParkingreimbursementChoose = ViewBindings.findChildViewById(rootView, id);
      if (textviewParkingreimbursementChoose == null) {
        break missingId;
      }

      id = R.id.textview_parkingreimbursement_finalimage;
      // The ImageView type is checked here in the same way, whatever the textview prefix suggests.
      ImageView textviewParkingreimbursementFinalimage = ViewBindings.findChildViewById(rootView, id);
      if (textviewParkingreimbursementFinalimage == null) {
        break missingId;
      }

      id = R.id.textview_parkingreimbursement_parkingdate;
      TextView textviewParkingreimbursementParkingdate = ViewBindings.findChildViewById(rootView, id);
      if (textviewParkingreimbursementParkingdate == null) {
        break missingId;
      }

      id = R.id.textview_parkingreimbursement_parkingdatevalue;
      TextView textviewParkingreimbursementParkingdatevalue = ViewBindings.findChildViewById(rootView, id);
      if (textviewParkingreimbursementParkingdatevalue == null) {
        break missingId;
      }

      id = R.id.textview_parkingreimbursement_submit;
      TextView textviewParkingreimbursementSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textviewParkingreimbursementSubmit == null) {
        break missingId;
      }

      id = R.id.textview_parkingreimbursement_theinformationisvisible;
      TextView textviewParkingreimbursementTheinformationisvisible = ViewBindings.findChildViewById(rootView, id);
      if (textviewParkingreimbursementTheinformationisvisible == null) {
        break missingId;
      }

      // Getting past this check means all 24 views were found.
      id = R.id.textview_parkingreimbursement_usecamera;
      TextView textviewParkingreimbursementUsecamera = ViewBindings.findChildViewById(rootView, id);
      if (textviewParkingreimbursementUsecamera == null) {
        break missingId;
      }

      // The arguments follow the constructor's order; swapping two views of the same type would
      // still compile but would bind the wrong views.
      return new ActivityParkingReimbursementBinding((ConstraintLayout) rootView, buttonParkingreimbursementTakepicture, buttonParkingreimbursementTakepictureagain, consconstraintlayoutParkingreimbursementWholeview, constraintlayoutParkingreimbursementCalendarview, constraintlayoutParkingreimbursementCamerachoices, constraintlayoutParkingreimbursementPageonelayout, constraintlayoutParkingreimbursementPagethreelayout, constraintlayoutParkingreimbursementPagetwolayout, edittextParkingReimbursementAmountvalue, edittextParkingReimbursementMerchantnamevalue, imageviewParkingreimbursementCalendarbutton, imageviewParkingreimbursementReceiplarge, imageviewParkingreimbursementReceiptfinal, scrollviewParkingreimbursementPageone, scrollviewParkingreimbursementPagethree, scrollviewParkingreimbursementPagetwo, textviewParkingreimbursementCancel, textviewParkingreimbursementChoose, textviewParkingreimbursementFinalimage, textviewParkingreimbursementParkingdate, textviewParkingreimbursementParkingdatevalue, textviewParkingreimbursementSubmit, textviewParkingreimbursementTheinformationisvisible, textviewParkingreimbursementUsecamera);
    }
    // id still holds the id whose lookup failed, so getResourceName yields a name such as
    // package:id/textview_parkingreimbursement_submit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException; code that catches it can tell which view was missing only from
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
