/*
 * Maps the fragment_license_skill layout's six required child views onto final typed fields.
 * Inflation through either inflate overload ends in bind, which can also take a root inflated
 * elsewhere. bind checks each ID in turn and throws at the first missing view, naming it. When all
 * six exist, it builds the instance around the ConstraintLayout root.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlania.soothe_android_therapist.R;

public final class FragmentLicenseSkillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a TextView. The generic lookup in bind casts to this type, so the layout's view needs
   * to be a TextView or a subclass.
   */
  @NonNull
  public final TextView buttonLicenseSave;

  @NonNull
  public final TextView buttonLicenseUpload;

  /**
   * Declared as TextView rather than EditText, so only TextView methods are reachable through this
   * field without a further cast.
   */
  @NonNull
  public final TextView edittextLicenseExpirationdate;

  @NonNull
  public final EditText edittextLicenseNumber;

  @NonNull
  public final EditText edittextLicenseState;

  @NonNull
  public final SimpleDraweeView imageviewLicenseLicense;

  private FragmentLicenseSkillBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonLicenseSave, @NonNull TextView buttonLicenseUpload,
      @NonNull TextView edittextLicenseExpirationdate, @NonNull EditText edittextLicenseNumber,
      @NonNull EditText edittextLicenseState, @NonNull SimpleDraweeView imageviewLicenseLicense) {
    this.rootView = rootView;
    this.buttonLicenseSave = buttonLicenseSave;
    this.buttonLicenseUpload = buttonLicenseUpload;
    this.edittextLicenseExpirationdate = edittextLicenseExpirationdate;
    this.edittextLicenseNumber = edittextLicenseNumber;
    this.edittextLicenseState = edittextLicenseState;
    this.imageviewLicenseLicense = imageviewLicenseLicense;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only; the explicit addView below attaches when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_license_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseSkillBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path after it can read the last ID tried.
    int id;
    missingId: {
      id = R.id.button_license_save;
      TextView buttonLicenseSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonLicenseSave == null) {
        break missingId;
      }

      id = R.id.button_license_upload;
      TextView buttonLicenseUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonLicenseUpload == null) {
        break missingId;
      }

      // Example: if both button views are found but this lookup returns null, the break leaves id
      // at R.id.edittext_license_expirationdate and the remaining three lookups are skipped.
      id = R.id.edittext_license_expirationdate;
      TextView edittextLicenseExpirationdate = ViewBindings.findChildViewById(rootView, id);
      if (edittextLicenseExpirationdate == null) {
        break missingId;
      }

      id = R.id.edittext_license_number;
      EditText edittextLicenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (edittextLicenseNumber == null) {
        break missingId;
      }

      id = R.id.edittext_license_state;
      EditText edittextLicenseState = ViewBindings.findChildViewById(rootView, id);
      if (edittextLicenseState == null) {
        break missingId;
      }

      id = R.id.imageview_license_license;
      SimpleDraweeView imageviewLicenseLicense = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLicenseLicense == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout for this
      // cast to pass.
      return new FragmentLicenseSkillBinding((ConstraintLayout) rootView, buttonLicenseSave,
          buttonLicenseUpload, edittextLicenseExpirationdate, edittextLicenseNumber,
          edittextLicenseState, imageviewLicenseLicense);
    }
    // getResourceName yields the package:type/entry name, which makes the thrown message readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
