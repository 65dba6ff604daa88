/*
 * Gives typed access to thirteen id'd views of the fragment_insurance_flow_container layout. A
 * binding comes from one of the inflate overloads, which inflate the layout and call bind, or from
 * bind directly on a tree inflated elsewhere. bind resolves the ids one after another, stops at
 * the first one not found, and throws with that id's resource name; otherwise it passes every view
 * and the root to the private constructor. The fields are final and set once, so a binding always
 * points at the tree it was built from.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evlania.soothe_android_therapist.R;

/**
 * Only bind creates instances, and it does so only after all thirteen lookups returned a view, so
 * no public field is ever null.
 */
public final class FragmentInsuranceFlowContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout insuranceExpirationDate;

  @NonNull
  public final TextView insuranceExpirationDateSelector;

  @NonNull
  public final ConstraintLayout insuranceInputContainer;

  @NonNull
  public final TextInputEditText insuranceInputField;

  @NonNull
  public final TextInputLayout insuranceInputLayout;

  @NonNull
  public final LinearLayout insuranceOnboardingContainer;

  @NonNull
  public final RecyclerView insurancePhotoList;

  @NonNull
  public final ConstraintLayout insurancePhotoUploadContainer;

  @NonNull
  public final TextView insurancePhotoUploadCounter;

  @NonNull
  public final View licenseAddNewPhoto;

  @NonNull
  public final ImageView licenseAddPhotoIcon;

  @NonNull
  public final TextView licenseAddPhotoLabel;

  @NonNull
  public final TextView verificationUsPhoneCode;

  /**
   * Copies each argument into its field without validation; bind is the only caller and has
   * already checked every view for null.
   */
  private FragmentInsuranceFlowContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout insuranceExpirationDate,
      @NonNull TextView insuranceExpirationDateSelector,
      @NonNull ConstraintLayout insuranceInputContainer,
      @NonNull TextInputEditText insuranceInputField,
      @NonNull TextInputLayout insuranceInputLayout,
      @NonNull LinearLayout insuranceOnboardingContainer,
      @NonNull RecyclerView insurancePhotoList,
      @NonNull ConstraintLayout insurancePhotoUploadContainer,
      @NonNull TextView insurancePhotoUploadCounter, @NonNull View licenseAddNewPhoto,
      @NonNull ImageView licenseAddPhotoIcon, @NonNull TextView licenseAddPhotoLabel,
      @NonNull TextView verificationUsPhoneCode) {
    this.rootView = rootView;
    this.insuranceExpirationDate = insuranceExpirationDate;
    this.insuranceExpirationDateSelector = insuranceExpirationDateSelector;
    this.insuranceInputContainer = insuranceInputContainer;
    this.insuranceInputField = insuranceInputField;
    this.insuranceInputLayout = insuranceInputLayout;
    this.insuranceOnboardingContainer = insuranceOnboardingContainer;
    this.insurancePhotoList = insurancePhotoList;
    this.insurancePhotoUploadContainer = insurancePhotoUploadContainer;
    this.insurancePhotoUploadCounter = insurancePhotoUploadCounter;
    this.licenseAddNewPhoto = licenseAddNewPhoto;
    this.licenseAddPhotoIcon = licenseAddPhotoIcon;
    this.licenseAddPhotoLabel = licenseAddPhotoLabel;
    this.verificationUsPhoneCode = verificationUsPhoneCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind searched, which contains every view referenced by the public
    // fields.
    return rootView;
  }

  @NonNull
  public static FragmentInsuranceFlowContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller receives a detached root whose
    // layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsuranceFlowContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own top view rather
    // than parent; passing parent still lets it build matching layout params for that view.
    View root = inflater.inflate(R.layout.fragment_insurance_flow_container, parent, false);
    if (attachToParent) {
      // Adding is done by hand after inflation when attachToParent is true, which requires parent
      // to be non-null or addView fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsuranceFlowContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Every failed check breaks out of this labeled block, skipping the return and leaving id set
    // to the lookup that failed.
    missingId: {
      id = R.id.insurance_expiration_date;
      ConstraintLayout insuranceExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (insuranceExpirationDate == null) {
        break missingId;
      }

      id = R.id.insurance_expiration_date_selector;
      TextView insuranceExpirationDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (insuranceExpirationDateSelector == null) {
        break missingId;
      }

      id = R.id.insurance_input_container;
      ConstraintLayout insuranceInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (insuranceInputContainer == null) {
        break missingId;
      }

      id = R.id.insurance_input_field;
      TextInputEditText insuranceInputField = ViewBindings.findChildViewById(rootView, id);
      if (insuranceInputField == null) {
        break missingId;
      }

      id = R.id.insurance_input_layout;
      TextInputLayout insuranceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceInputLayout == null) {
        break missingId;
      }

      id = R.id.insurance_onboarding_container;
      LinearLayout insuranceOnboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (insuranceOnboardingContainer == null) {
        break missingId;
      }

      // Order matters for error reporting: if this list and license_add_photo_label are both
      // missing, the message names only insurance_photo_list because the block exits here first.
      id = R.id.insurance_photo_list;
      RecyclerView insurancePhotoList = ViewBindings.findChildViewById(rootView, id);
      if (insurancePhotoList == null) {
        break missingId;
      }

      id = R.id.insurance_photo_upload_container;
      ConstraintLayout insurancePhotoUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (insurancePhotoUploadContainer == null) {
        break missingId;
      }

      id = R.id.insurance_photo_upload_counter;
      TextView insurancePhotoUploadCounter = ViewBindings.findChildViewById(rootView, id);
      if (insurancePhotoUploadCounter == null) {
        break missingId;
      }

      id = R.id.license_add_new_photo;
      View licenseAddNewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (licenseAddNewPhoto == null) {
        break missingId;
      }

      id = R.id.license_add_photo_icon;
      ImageView licenseAddPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (licenseAddPhotoIcon == null) {
        break missingId;
      }

      id = R.id.license_add_photo_label;
      TextView licenseAddPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (licenseAddPhotoLabel == null) {
        break missingId;
      }

      id = R.id.verification_us_phone_code;
      TextView verificationUsPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationUsPhoneCode == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast then requires the root of the searched
      // tree to be a ConstraintLayout, otherwise ClassCastException is thrown instead of the
      // missing-view message.
      return new FragmentInsuranceFlowContainerBinding((ConstraintLayout) rootView,
          insuranceExpirationDate, insuranceExpirationDateSelector, insuranceInputContainer,
          insuranceInputField, insuranceInputLayout, insuranceOnboardingContainer,
          insurancePhotoList, insurancePhotoUploadContainer, insurancePhotoUploadCounter,
          licenseAddNewPhoto, licenseAddPhotoIcon, licenseAddPhotoLabel, verificationUsPhoneCode);
    }
    // The id always comes from R, so getResourceName can resolve it to a readable
    // package:type/entry name such as
    // com.evlania.soothe_android_therapist:id/insurance_expiration_date.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message carries that resource name,
    // the only clue to which lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
