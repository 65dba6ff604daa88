package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Binding to access views in the Layout XML.
 */
public final class AppointmentCancellationModalFragmentBinding implements ViewBinding {

  /**
   * bind casts the inflated root to this type, so the layout's top-level element must stay a
   * ConstraintLayout or bind fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextView apptCancelModalBody;

  public final TextView apptCancelModalCancellationPolicy;

  public final View apptCancelModalDividerline;

  public final TextView apptCancelModalHeader;

  public final TextView apptCancelModalNegative;

  public final TextView apptCancelModalPositive;

  public final TextView apptCancelModalTitle;

  /**
   * Private: instances come only from bind, after every required view has been found, so none of
   * these fields is ever null.
   */
  private AppointmentCancellationModalFragmentBinding(ConstraintLayout rootView,
      TextView apptCancelModalBody, TextView apptCancelModalCancellationPolicy,
      View apptCancelModalDividerline, TextView apptCancelModalHeader,
      TextView apptCancelModalNegative, TextView apptCancelModalPositive,
      TextView apptCancelModalTitle) {
    this.rootView = rootView;
    this.apptCancelModalBody = apptCancelModalBody;
    this.apptCancelModalCancellationPolicy = apptCancelModalCancellationPolicy;
    this.apptCancelModalDividerline = apptCancelModalDividerline;
    this.apptCancelModalHeader = apptCancelModalHeader;
    this.apptCancelModalNegative = apptCancelModalNegative;
    this.apptCancelModalPositive = apptCancelModalPositive;
    this.apptCancelModalTitle = apptCancelModalTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   */
  public static AppointmentCancellationModalFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   * @param parent The view the inflated hierarchy is attached to when attachToParent is true.
   * @param attachToParent Whether to attach the inflated hierarchy to the parent.
   */
  public static AppointmentCancellationModalFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater build LayoutParams for the
    // parent's type, and it returns the inflated root instead of the parent, which bind needs.
    final View root = inflater.inflate(R.layout.appointment_cancellation_modal_fragment, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an inflated view to its corresponding instance of this view binding.
   *
   * @param rootView The inflated view to bind views for.
   */
  public static AppointmentCancellationModalFragmentBinding bind(View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Lookups run in field order and stop at the first view not found, so only that one id is
    // reported even when several are missing.
    missingId: {
      id = R.id.appt_cancel_modal_body;
      TextView apptCancelModalBody = ViewBindings.findChildViewById(rootView, id);
      if (apptCancelModalBody == null) {
        break missingId;
      }

      id = R.id.appt_cancel_modal_cancellation_policy;
      TextView apptCancelModalCancellationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (apptCancelModalCancellationPolicy == null) {
        break missingId;
      }

      id = R.id.appt_cancel_modal_dividerline;
      View apptCancelModalDividerline = ViewBindings.findChildViewById(rootView, id);
      if (apptCancelModalDividerline == null) {
        break missingId;
      }

      id = R.id.appt_cancel_modal_header;
      TextView apptCancelModalHeader = ViewBindings.findChildViewById(rootView, id);
      if (apptCancelModalHeader == null) {
        break missingId;
      }

      id = R.id.appt_cancel_modal_negative;
      TextView apptCancelModalNegative = ViewBindings.findChildViewById(rootView, id);
      if (apptCancelModalNegative == null) {
        break missingId;
      }

      id = R.id.appt_cancel_modal_positive;
      TextView apptCancelModalPositive = ViewBindings.findChildViewById(rootView, id);
      if (apptCancelModalPositive == null) {
        break missingId;
      }

      id = R.id.appt_cancel_modal_title;
      TextView apptCancelModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (apptCancelModalTitle == null) {
        break missingId;
      }

      return new AppointmentCancellationModalFragmentBinding((ConstraintLayout) rootView,
          apptCancelModalBody, apptCancelModalCancellationPolicy, apptCancelModalDividerline,
          apptCancelModalHeader, apptCancelModalNegative, apptCancelModalPositive,
          apptCancelModalTitle);
    }
    // Reached only through a break, so id is the view that was not found; the resource name comes
    // in its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
