/*
 * Inflates or wraps R.layout.fragment_payout_information and hands back typed references to
 * twenty-four child views plus the root. The children are nine ConstraintLayout containers, nine
 * EditText fields, one ImageView, one Spinner and four TextViews. The inflate overloads create the
 * tree and pass it to bind. bind resolves each id in a fixed order, stops at the first one
 * missing, and otherwise passes all the views to the private constructor. Callers then read the
 * public final fields and getRoot; nothing else is stored, and no call order applies once bind has
 * returned.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Holds the views of R.layout.fragment_payout_information. Instances come only from bind, so every field is non-null
 * once an instance exists.
 */
public final class FragmentPayoutInformationBinding implements ViewBinding {
  /**
   * The view given to bind after a cast to ConstraintLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of nine container layouts. bind resolves all containers before any input field, so a
   * missing container is reported ahead of a missing EditText.
   */
  @NonNull
  public final ConstraintLayout contraintlayoutPayoutinfoAddress;

  @NonNull
  public final ConstraintLayout contraintlayoutPayoutinfoBusiness;

  @NonNull
  public final ConstraintLayout contraintlayoutPayoutinfoCity;

  @NonNull
  public final ConstraintLayout contraintlayoutPayoutinfoDateofbirth;

  @NonNull
  public final ConstraintLayout contraintlayoutPayoutinfoEntitytype;

  @NonNull
  public final ConstraintLayout contraintlayoutPayoutinfoPostalcode;

  /**
   * A separate required id from contraintlayout_payoutinfo_postalcode; the layout must contain
   * both views.
   */
  @NonNull
  public final ConstraintLayout contraintlayoutPayoutinfoPostalcodestate;

  @NonNull
  public final ConstraintLayout contraintlayoutPayoutinfoSocialsecurity;

  @NonNull
  public final ConstraintLayout contraintlayoutPayoutinfoVerificationdocument;

  /**
   * First of nine EditText fields, resolved in bind after all containers. The binding only holds
   * references; reading or validating the entered text is left to callers.
   */
  @NonNull
  public final EditText edittextPayoutinfoAccountnumber;

  @NonNull
  public final EditText edittextPayoutinfoAddress;

  @NonNull
  public final EditText edittextPayoutinfoBusinessname;

  @NonNull
  public final EditText edittextPayoutinfoBusinesstaxid;

  @NonNull
  public final EditText edittextPayoutinfoCity;

  @NonNull
  public final EditText edittextPayoutinfoPostalcode;

  @NonNull
  public final EditText edittextPayoutinfoRoutingnumber;

  /**
   * Resolved under edittext_payoutinfo_socialsecurity. This is a different id from
   * contraintlayout_payoutinfo_socialsecurity, and bind requires both.
   */
  @NonNull
  public final EditText edittextPayoutinfoSocialsecurity;

  @NonNull
  public final EditText edittextPayoutinfoState;

  /**
   * The only ImageView child; a view of another class under its id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView imageviewPayoutinfoVerificationdocument;

  /**
   * Resolved as a Spinner, so whatever sits under spinner_payoutinfo_entitytype must be a Spinner
   * or one of its subclasses, or bind throws ClassCastException.
   */
  @NonNull
  public final Spinner spinnerPayoutinfoEntitytype;

  /**
   * Two date-of-birth TextViews live under separate ids, textview_payoutinfo_dateofbirth and
   * textview_payoutinfo_dateofbirthvalue, and both are required.
   */
  @NonNull
  public final TextView textviewPayoutinfoDateofbirth;

  @NonNull
  public final TextView textviewPayoutinfoDateofbirthvalue;

  /**
   * Like every other field it is only a reference; any click handling is attached by the code that
   * holds the binding.
   */
  @NonNull
  public final TextView textviewPayoutinfoSubmitpayoutinfo;

  /**
   * The last id bind resolves, so it is named in an error only when all twenty-three earlier
   * lookups succeeded.
   */
  @NonNull
  public final TextView textviewPayoutinfoUploadverificationdocument;

  /**
   * No checks are done here; bind calls this only after all twenty-four lookups returned non-null
   * views. The nine EditText and four TextView parameters each share a type, so a reordered
   * argument in bind would compile and wire the wrong view; keep the call in the parameter order.
   */
  private FragmentPayoutInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contraintlayoutPayoutinfoAddress,
      @NonNull ConstraintLayout contraintlayoutPayoutinfoBusiness,
      @NonNull ConstraintLayout contraintlayoutPayoutinfoCity,
      @NonNull ConstraintLayout contraintlayoutPayoutinfoDateofbirth,
      @NonNull ConstraintLayout contraintlayoutPayoutinfoEntitytype,
      @NonNull ConstraintLayout contraintlayoutPayoutinfoPostalcode,
      @NonNull ConstraintLayout contraintlayoutPayoutinfoPostalcodestate,
      @NonNull ConstraintLayout contraintlayoutPayoutinfoSocialsecurity,
      @NonNull ConstraintLayout contraintlayoutPayoutinfoVerificationdocument,
      @NonNull EditText edittextPayoutinfoAccountnumber,
      @NonNull EditText edittextPayoutinfoAddress,
      @NonNull EditText edittextPayoutinfoBusinessname,
      @NonNull EditText edittextPayoutinfoBusinesstaxid,
      @NonNull EditText edittextPayoutinfoCity,
      @NonNull EditText edittextPayoutinfoPostalcode,
      @NonNull EditText edittextPayoutinfoRoutingnumber,
      @NonNull EditText edittextPayoutinfoSocialsecurity,
      @NonNull EditText edittextPayoutinfoState,
      @NonNull ImageView imageviewPayoutinfoVerificationdocument,
      @NonNull Spinner spinnerPayoutinfoEntitytype,
      @NonNull TextView textviewPayoutinfoDateofbirth,
      @NonNull TextView textviewPayoutinfoDateofbirthvalue,
      @NonNull TextView textviewPayoutinfoSubmitpayoutinfo,
      @NonNull TextView textviewPayoutinfoUploadverificationdocument) {
    // Plain one-to-one assignments in parameter order; the fields are final, so the set of views
    // is fixed for the life of the instance.
    this.rootView = rootView;
    this.contraintlayoutPayoutinfoAddress = contraintlayoutPayoutinfoAddress;
    this.contraintlayoutPayoutinfoBusiness = contraintlayoutPayoutinfoBusiness;
    this.contraintlayoutPayoutinfoCity = contraintlayoutPayoutinfoCity;
    this.contraintlayoutPayoutinfoDateofbirth = contraintlayoutPayoutinfoDateofbirth;
    this.contraintlayoutPayoutinfoEntitytype = contraintlayoutPayoutinfoEntitytype;
    this.contraintlayoutPayoutinfoPostalcode = contraintlayoutPayoutinfoPostalcode;
    this.contraintlayoutPayoutinfoPostalcodestate = contraintlayoutPayoutinfoPostalcodestate;
    this.contraintlayoutPayoutinfoSocialsecurity = contraintlayoutPayoutinfoSocialsecurity;
    this.contraintlayoutPayoutinfoVerificationdocument = contraintlayoutPayoutinfoVerificationdocument;
    this.edittextPayoutinfoAccountnumber = edittextPayoutinfoAccountnumber;
    this.edittextPayoutinfoAddress = edittextPayoutinfoAddress;
    this.edittextPayoutinfoBusinessname = edittextPayoutinfoBusinessname;
    this.edittextPayoutinfoBusinesstaxid = edittextPayoutinfoBusinesstaxid;
    this.edittextPayoutinfoCity = edittextPayoutinfoCity;
    this.edittextPayoutinfoPostalcode = edittextPayoutinfoPostalcode;
    this.edittextPayoutinfoRoutingnumber = edittextPayoutinfoRoutingnumber;
    this.edittextPayoutinfoSocialsecurity = edittextPayoutinfoSocialsecurity;
    this.edittextPayoutinfoState = edittextPayoutinfoState;
    this.imageviewPayoutinfoVerificationdocument = imageviewPayoutinfoVerificationdocument;
    this.spinnerPayoutinfoEntitytype = spinnerPayoutinfoEntitytype;
    this.textviewPayoutinfoDateofbirth = textviewPayoutinfoDateofbirth;
    this.textviewPayoutinfoDateofbirthvalue = textviewPayoutinfoDateofbirthvalue;
    this.textviewPayoutinfoSubmitpayoutinfo = textviewPayoutinfoSubmitpayoutinfo;
    this.textviewPayoutinfoUploadverificationdocument = textviewPayoutinfoUploadverificationdocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as ConstraintLayout, narrower than the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static FragmentPayoutInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create LayoutParams for the root, so the root's
    // layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayoutInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the layout's own root; the parent, when given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_payout_information, parent, false);
    // Attaching is done by hand. A true flag with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing an id throws here with its root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPayoutInformationBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup and read after the block only when one fails, so it
    // always holds the id that was not found.
    int id;
    // Lookups follow the alphabetical order of the ids: containers, then EditTexts, the ImageView,
    // the Spinner and the TextViews. Only the first absent id is reported. For example, if both
    // edittext_payoutinfo_city and textview_payoutinfo_dateofbirthvalue are missing, bind breaks
    // at the city field and the message names only edittext_payoutinfo_city.
    missingId: {
      id = R.id.contraintlayout_payoutinfo_address;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. The generic result is cast to ConstraintLayout on assignment.
      ConstraintLayout contraintlayoutPayoutinfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (contraintlayoutPayoutinfoAddress == null) {
        break missingId;
      }

      id = R.id.contraintlayout_payoutinfo_business;
      ConstraintLayout contraintlayoutPayoutinfoBusiness = ViewBindings.findChildViewById(rootView, id);
      if (contraintlayoutPayoutinfoBusiness == null) {
        break missingId;
      }

      id = R.id.contraintlayout_payoutinfo_city;
      ConstraintLayout contraintlayoutPayoutinfoCity = ViewBindings.findChildViewById(rootView, id);
      if (contraintlayoutPayoutinfoCity == null) {
        break missingId;
      }

      id = R.id.contraintlayout_payoutinfo_dateofbirth;
      ConstraintLayout contraintlayoutPayoutinfoDateofbirth = ViewBindings.findChildViewById(rootView, id);
      if (contraintlayoutPayoutinfoDateofbirth == null) {
        break missingId;
      }

      id = R.id.contraintlayout_payoutinfo_entitytype;
      ConstraintLayout contraintlayoutPayoutinfoEntitytype = ViewBindings.findChildViewById(rootView, id);
      if (contraintlayoutPayoutinfoEntitytype == null) {
        break missingId;
      }

      id = R.id.contraintlayout_payoutinfo_postalcode;
      ConstraintLayout contraintlayoutPayoutinfoPostalcode = ViewBindings.findChildViewById(rootView, id);
      if (contraintlayoutPayoutinfoPostalcode == null) {
        break missingId;
      }

      id = R.id.contraintlayout_payoutinfo_postalcodestate;
      ConstraintLayout contraintlayoutPayoutinfoPostalcodestate = ViewBindings.findChildViewById(rootView, id);
      if (contraintlayoutPayoutinfoPostalcodestate == null) {
        break missingId;
      }

      id = R.id.contraintlayout_payoutinfo_socialsecurity;
      ConstraintLayout contraintlayoutPayoutinfoSocialsecurity = ViewBindings.findChildViewById(rootView, id);
      if (contraintlayoutPayoutinfoSocialsecurity == null) {
        break missingId;
      }

      id = R.id.contraintlayout_payoutinfo_verificationdocument;
      ConstraintLayout contraintlayoutPayoutinfoVerificationdocument = ViewBindings.findChildViewById(rootView, id);
      if (contraintlayoutPayoutinfoVerificationdocument == null) {
        break missingId;
      }

      id = R.id.edittext_payoutinfo_accountnumber;
      // The generic result is cast to EditText here; a plain TextView under this id would throw
      // ClassCastException rather than the missing-view error.
      EditText edittextPayoutinfoAccountnumber = ViewBindings.findChildViewById(rootView, id);
      if (edittextPayoutinfoAccountnumber == null) {
        break missingId;
      }

      id = R.id.edittext_payoutinfo_address;
      EditText edittextPayoutinfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (edittextPayoutinfoAddress == null) {
        break missingId;
      }

      id = R.id.edittext_payoutinfo_businessname;
      EditText edittextPayoutinfoBusinessname = ViewBindings.findChildViewById(rootView, id);
      if (edittextPayoutinfoBusinessname == null) {
        break missingId;
      }

      id = R.id.edittext_payoutinfo_businesstaxid;
      EditText edittextPayoutinfoBusinesstaxid = ViewBindings.findChildViewById(rootView, id);
      if (edittextPayoutinfoBusinesstaxid == null) {
        break missingId;
      }

      id = R.id.edittext_payoutinfo_city;
      EditText edittextPayoutinfoCity = ViewBindings.findChildViewById(rootView, id);
      if (edittextPayoutinfoCity == null) {
        break missingId;
      }

      id = R.id.edittext_payoutinfo_postalcode;
      EditText edittextPayoutinfoPostalcode = ViewBindings.findChildViewById(rootView, id);
      if (edittextPayoutinfoPostalcode == null) {
        break missingId;
      }

      id = R.id.edittext_payoutinfo_routingnumber;
      EditText edittextPayoutinfoRoutingnumber = ViewBindings.findChildViewById(rootView, id);
      if (edittextPayoutinfoRoutingnumber == null) {
        break missingId;
      }

      id = R.id.edittext_payoutinfo_socialsecurity;
      EditText edittextPayoutinfoSocialsecurity = ViewBindings.findChildViewById(rootView, id);
      if (edittextPayoutinfoSocialsecurity == null) {
        break missingId;
      }

      id = R.id.edittext_payoutinfo_state;
      EditText edittextPayoutinfoState = ViewBindings.findChildViewById(rootView, id);
      if (edittextPayoutinfoState == null) {
        break missingId;
      }

      id = R.id.imageview_payoutinfo_verificationdocument;
      ImageView imageviewPayoutinfoVerificationdocument = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPayoutinfoVerificationdocument == null) {
        break missingId;
      }

      id = R.id.spinner_payoutinfo_entitytype;
      // Same rule for the Spinner: a null result breaks out of the block, while a view of another
      // class throws ClassCastException at this assignment.
      Spinner spinnerPayoutinfoEntitytype = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPayoutinfoEntitytype == null) {
        break missingId;
      }

      id = R.id.textview_payoutinfo_dateofbirth;
      TextView textviewPayoutinfoDateofbirth = ViewBindings.findChildViewById(rootView, id);
      if (textviewPayoutinfoDateofbirth == null) {
        break missingId;
      }

      id = R.id.textview_payoutinfo_dateofbirthvalue;
      TextView textviewPayoutinfoDateofbirthvalue = ViewBindings.findChildViewById(rootView, id);
      if (textviewPayoutinfoDateofbirthvalue == null) {
        break missingId;
      }

      id = R.id.textview_payoutinfo_submitpayoutinfo;
      TextView textviewPayoutinfoSubmitpayoutinfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewPayoutinfoSubmitpayoutinfo == null) {
        break missingId;
      }

      id = R.id.textview_payoutinfo_uploadverificationdocument;
      TextView textviewPayoutinfoUploadverificationdocument = ViewBindings.findChildViewById(rootView, id);
      if (textviewPayoutinfoUploadverificationdocument == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned views. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout, after every lookup has
      // already run.
      return new FragmentPayoutInformationBinding((ConstraintLayout) rootView, contraintlayoutPayoutinfoAddress, contraintlayoutPayoutinfoBusiness, contraintlayoutPayoutinfoCity, contraintlayoutPayoutinfoDateofbirth, contraintlayoutPayoutinfoEntitytype, contraintlayoutPayoutinfoPostalcode, contraintlayoutPayoutinfoPostalcodestate, contraintlayoutPayoutinfoSocialsecurity, contraintlayoutPayoutinfoVerificationdocument, edittextPayoutinfoAccountnumber, edittextPayoutinfoAddress, edittextPayoutinfoBusinessname, edittextPayoutinfoBusinesstaxid, edittextPayoutinfoCity, edittextPayoutinfoPostalcode, edittextPayoutinfoRoutingnumber, edittextPayoutinfoSocialsecurity, edittextPayoutinfoState, imageviewPayoutinfoVerificationdocument, spinnerPayoutinfoEntitytype, textviewPayoutinfoDateofbirth, textviewPayoutinfoDateofbirthvalue, textviewPayoutinfoSubmitpayoutinfo, textviewPayoutinfoUploadverificationdocument);
    }
    // getResourceName maps the failed integer id to its package:type/entry name, so the message
    // shows the XML id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with a NullPointerException; the caller gets either a complete
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
