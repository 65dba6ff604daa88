/*
 * Connects the parking reimbursement screen's layout to its activity through ButterKnife. The
 * constructor looks up views by id, stores 23 of them in the activity's fields, and attaches a
 * debouncing click listener to 15 views, each of which forwards to onViewClicked. Ten field views
 * and all five clickable views that have no field are looked up as required, so a layout lacking
 * any of them fails when binding. The other thirteen are optional and may stay null. unbind
 * reverses both steps once, clearing the fields and detaching every listener.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlania.soothe_android_therapist.R;

public final class ParkingReimbursementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null to reject a second call.
   */
  private ParkingReimbursementActivity target;

  /**
   * Each listener-bearing view is kept in its own field so unbind can detach its listener. This
   * includes the calendar, whole-view and page containers, which have no field on the activity.
   */
  private View receiptImageLargeView;

  private View finalImageView;

  private View parkingDateValueView;

  private View informationVisibleView;

  private View submitView;

  private View useCameraView;

  private View chooseView;

  private View cancelView;

  private View takePictureAgainView;

  private View takePictureView;

  private View calendarButtonView;

  private View wholeView;

  private View pageOneLayoutView;

  private View pageTwoLayoutView;

  private View pageThreeLayoutView;

  /**
   * Binds against the window's decor view, so the content layout must already be set. Otherwise
   * the required lookups below find nothing and throw.
   */
  public ParkingReimbursementActivity_ViewBinding(ParkingReimbursementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups search below source. Required views are fetched with findRequiredView, which
   * throws naming the id and the quoted member when the id is absent. castView then checks the
   * view against the field's declared type.
   */
  public ParkingReimbursementActivity_ViewBinding(final ParkingReimbursementActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageview_parkingreimbursement_receiplarge, "method 'onViewClicked'");
    target.mReceiptImageLarge = Utils.castView(view, R.id.imageview_parkingreimbursement_receiplarge, "field 'mReceiptImageLarge'", ImageView.class);
    receiptImageLargeView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onViewClicked with the tapped view, so the
        // activity must tell the sources apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_parkingreimbursement_receiptfinal, "method 'onViewClicked'");
    target.mFinalImage = Utils.castView(view, R.id.imageview_parkingreimbursement_receiptfinal, "field 'mFinalImage'", ImageView.class);
    finalImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Optional lookups leave the field null when the id is not in the layout, with no error. Code
    // in the activity that uses these thirteen fields has to allow for null.
    target.mParkingReimbursementTitle = Utils.findOptionalViewAsType(source, R.id.textview_parkingreimbursement_title, "field 'mParkingReimbursementTitle'", TextView.class);
    target.mParkingReimbursementDescription = Utils.findOptionalViewAsType(source, R.id.textview_parkingreimbursement_description, "field 'mParkingReimbursementDescription'", TextView.class);
    target.mParkingReimbursementDescriptionTwo = Utils.findOptionalViewAsType(source, R.id.textview_parkingreimbursement_descriptionttwo, "field 'mParkingReimbursementDescriptionTwo'", TextView.class);
    target.mMerchantNameText = Utils.findOptionalViewAsType(source, R.id.textview_parkingreimbursement_merchantname, "field 'mMerchantNameText'", TextView.class);
    target.mParkingDateText = Utils.findOptionalViewAsType(source, R.id.textview_parkingreimbursement_parkingdate, "field 'mParkingDateText'", TextView.class);
    // The date value view is both stored in a field and made clickable, so tapping the date text
    // itself goes to onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.textview_parkingreimbursement_parkingdatevalue, "method 'onViewClicked'");
    target.mParkingDateEditText = Utils.castView(view, R.id.textview_parkingreimbursement_parkingdatevalue, "field 'mParkingDateEditText'", TextView.class);
    parkingDateValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAmountText = Utils.findOptionalViewAsType(source, R.id.textview_parkingreimbursement_amount, "field 'mAmountText'", TextView.class);
    target.mFinalImageText = Utils.findOptionalViewAsType(source, R.id.textview_parkingreimbursement_finalimage, "field 'mFinalImageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_parkingreimbursement_theinformationisvisible, "method 'onViewClicked'");
    target.mTheInformationIsVisible = Utils.castView(view, R.id.textview_parkingreimbursement_theinformationisvisible, "field 'mTheInformationIsVisible'", TextView.class);
    informationVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_parkingreimbursement_submit, "method 'onViewClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.textview_parkingreimbursement_submit, "field 'mSubmitButton'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_parkingreimbursement_usecamera, "method 'onViewClicked'");
    target.mUserCamera = Utils.castView(view, R.id.textview_parkingreimbursement_usecamera, "field 'mUserCamera'", TextView.class);
    useCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_parkingreimbursement_choose, "method 'onViewClicked'");
    target.mChoose = Utils.castView(view, R.id.textview_parkingreimbursement_choose, "field 'mChoose'", TextView.class);
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_parkingreimbursement_cancel, "method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.textview_parkingreimbursement_cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_parkingreimbursement_takepictureagain, "method 'onViewClicked'");
    target.mTakePictureAgain = Utils.castView(view, R.id.button_parkingreimbursement_takepictureagain, "field 'mTakePictureAgain'", TextView.class);
    takePictureAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_parkingreimbursement_takepicture, "method 'onViewClicked'");
    target.mTakeCameraText = Utils.castView(view, R.id.button_parkingreimbursement_takepicture, "field 'mTakeCameraText'", TextView.class);
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two EditText inputs are optional lookups too; if one is absent, its field on the
    // activity stays null.
    target.mMerchantNameEditText = Utils.findOptionalViewAsType(source, R.id.edittext_parking_reimbursement_merchantnamevalue, "field 'mMerchantNameEditText'", EditText.class);
    target.mAmountEditText = Utils.findOptionalViewAsType(source, R.id.edittext_parking_reimbursement_amountvalue, "field 'mAmountEditText'", EditText.class);
    target.mPageOne = Utils.findOptionalViewAsType(source, R.id.scrollview_parkingreimbursement_pageone, "field 'mPageOne'", NestedScrollView.class);
    target.mPageTwo = Utils.findOptionalViewAsType(source, R.id.scrollview_parkingreimbursement_pagetwo, "field 'mPageTwo'", NestedScrollView.class);
    target.mPageThree = Utils.findOptionalViewAsType(source, R.id.scrollview_parkingreimbursement_pagethree, "field 'mPageThree'", NestedScrollView.class);
    target.mCameraChoices = Utils.findOptionalViewAsType(source, R.id.constraintlayout_parkingreimbursement_camerachoices, "field 'mCameraChoices'", ConstraintLayout.class);
    // The calendar button is required and clickable but is not stored on the activity. The only
    // reference to it is the field kept here for unbind.
    view = Utils.findRequiredView(source, R.id.imageview_parkingreimbursement_calendarbutton, "method 'onViewClicked'");
    calendarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole-view container and the three page layouts are also required and forward clicks.
    // This means taps on their background, not only on the controls, reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.consconstraintlayout_parkingreimbursement_wholeview, "method 'onViewClicked'");
    wholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintlayout_parkingreimbursement_pageonelayout, "method 'onViewClicked'");
    pageOneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintlayout_parkingreimbursement_pagetwolayout, "method 'onViewClicked'");
    pageTwoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintlayout_parkingreimbursement_pagethreelayout, "method 'onViewClicked'");
    pageThreeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding. A second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ParkingReimbursementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other cleanup, so any later call to unbind fails at the null
    // check above.
    this.target = null;

    // All 23 bound fields are reset, including optional ones that were never found. The activity's
    // field references to the views are released even if the activity object outlives its views.
    target.mReceiptImageLarge = null;
    target.mFinalImage = null;
    target.mParkingReimbursementTitle = null;
    target.mParkingReimbursementDescription = null;
    target.mParkingReimbursementDescriptionTwo = null;
    target.mMerchantNameText = null;
    target.mParkingDateText = null;
    target.mParkingDateEditText = null;
    target.mAmountText = null;
    target.mFinalImageText = null;
    target.mTheInformationIsVisible = null;
    target.mSubmitButton = null;
    target.mUserCamera = null;
    target.mChoose = null;
    target.mCancel = null;
    target.mTakePictureAgain = null;
    target.mTakeCameraText = null;
    target.mMerchantNameEditText = null;
    target.mAmountEditText = null;
    target.mPageOne = null;
    target.mPageTwo = null;
    target.mPageThree = null;
    target.mCameraChoices = null;

    // Each anonymous listener holds the final target, so detaching it removes the view's path back
    // to the activity. Only after that is the stored view reference dropped.
    receiptImageLargeView.setOnClickListener(null);
    receiptImageLargeView = null;
    finalImageView.setOnClickListener(null);
    finalImageView = null;
    parkingDateValueView.setOnClickListener(null);
    parkingDateValueView = null;
    informationVisibleView.setOnClickListener(null);
    informationVisibleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    useCameraView.setOnClickListener(null);
    useCameraView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    takePictureAgainView.setOnClickListener(null);
    takePictureAgainView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
    calendarButtonView.setOnClickListener(null);
    calendarButtonView = null;
    // These four containers have no activity field, but they still carry listeners that reference
    // the activity, so they need the same detach-and-clear step.
    wholeView.setOnClickListener(null);
    wholeView = null;
    pageOneLayoutView.setOnClickListener(null);
    pageOneLayoutView = null;
    pageTwoLayoutView.setOnClickListener(null);
    pageTwoLayoutView = null;
    pageThreeLayoutView.setOnClickListener(null);
    // After this call every listener field is null, which is why the guard on target, not these
    // fields, is what stops a repeated unbind.
    pageThreeLayoutView = null;
  }
}
