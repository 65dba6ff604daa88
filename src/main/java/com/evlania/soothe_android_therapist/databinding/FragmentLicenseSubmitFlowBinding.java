/*
 * Holds typed references to the views of the license submission layout, so fragment code can reach
 * each view without looking it up by id again. A caller either inflates the layout with one of the
 * two inflate methods or passes an already inflated root to bind. Both paths end in bind, which
 * looks up every required child by its R.id value in a fixed order and only then calls the private
 * constructor. If any required view is absent, no binding is built and a NullPointerException
 * names the first missing id. The resulting object does not change: every field is final and is
 * set once by the constructor.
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
 * Implements ViewBinding so that generic code can get the root through getRoot. Instances can only
 * come from bind, because the constructor is private and both inflate overloads return the result
 * of bind.
 */
public final class FragmentLicenseSubmitFlowBinding implements ViewBinding {
  /**
   * The outermost view of the layout, stored as the ConstraintLayout that bind casts it to. Unlike
   * the child views it is private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as click listeners or visibility are available
   * without a cast. The same holds for the two onboarding fields of type View further down.
   */
  @NonNull
  public final View licenseAddNewPhoto;

  @NonNull
  public final ConstraintLayout licenseAddNewPhotoContainer;

  @NonNull
  public final ConstraintLayout licenseAddNumber;

  /**
   * The number field and the three name fields are TextInputEditText views, each paired with a
   * TextInputLayout field. Entered text is read from the edit text, while the paired layout field
   * is the one that carries hint and error display in the Material library.
   */
  @NonNull
  public final TextInputEditText licenseAddNumberField;

  @NonNull
  public final TextView licenseAddNumberLabel;

  @NonNull
  public final TextInputLayout licenseAddNumberLayout;

  @NonNull
  public final ImageView licenseAddPhotoIcon;

  @NonNull
  public final TextView licenseAddPhotoLabel;

  @NonNull
  public final ConstraintLayout licenseDetailsContainer;

  @NonNull
  public final ConstraintLayout licenseDetailsExpiration;

  /**
   * The expiration and state selectors are plain TextViews rather than input fields. A TextView
   * does not accept typed input by default, so any value shown in them has to be set from code,
   * for example by whatever handles taps on them.
   */
  @NonNull
  public final TextView licenseDetailsExpirationSelector;

  @NonNull
  public final ConstraintLayout licenseDetailsState;

  @NonNull
  public final TextView licenseDetailsStateSelector;

  /**
   * The name container is a LinearLayout, unlike most of the section containers here, which are
   * ConstraintLayouts. Code that changes layout parameters on these containers must use the
   * parameter class that matches each type.
   */
  @NonNull
  public final LinearLayout licenseFullnameContainer;

  @NonNull
  public final ConstraintLayout licenseFullnameFirstname;

  @NonNull
  public final TextInputEditText licenseFullnameFirstnameField;

  @NonNull
  public final TextInputLayout licenseFullnameFirstnameInputLayout;

  @NonNull
  public final TextView licenseFullnameFirstnameLabel;

  @NonNull
  public final ConstraintLayout licenseFullnameLastname;

  @NonNull
  public final TextInputEditText licenseFullnameLastnameField;

  @NonNull
  public final TextInputLayout licenseFullnameLastnameInputLayout;

  @NonNull
  public final TextView licenseFullnameLastnameLabel;

  @NonNull
  public final ConstraintLayout licenseFullnameMiddlename;

  @NonNull
  public final TextInputEditText licenseFullnameMiddlenameField;

  @NonNull
  public final TextInputLayout licenseFullnameMiddlenameInputLayout;

  @NonNull
  public final TextView licenseFullnameMiddlenameLabel;

  /**
   * The onboarding container is also a LinearLayout. Its label, description and view fields below
   * are separate references, so hiding the container hides them all, while changing one of them
   * leaves the others as they are.
   */
  @NonNull
  public final LinearLayout licenseOnboardingContainer;

  @NonNull
  public final TextView licenseOnboardingDetailsDesc;

  @NonNull
  public final TextView licenseOnboardingDetailsLabel;

  /**
   * A second View-typed field; like licenseAddNewPhoto it needs a cast before any widget-specific
   * method can be called on it.
   */
  @NonNull
  public final View licenseOnboardingDetailsView;

  @NonNull
  public final TextView licenseOnboardingNameDesc;

  @NonNull
  public final TextView licenseOnboardingNameLabel;

  @NonNull
  public final View licenseOnboardingNameView;

  @NonNull
  public final TextView licenseOnboardingPhotoDesc;

  @NonNull
  public final TextView licenseOnboardingPhotoLabel;

  @NonNull
  public final ConstraintLayout licensePhotoUploadContainer;

  /**
   * The list for selected photos displays items only once code gives it an adapter, which this
   * binding does not do.
   */
  @NonNull
  public final RecyclerView licenseSelectedPhotosList;

  /**
   * The photo counter is a TextView whose text this class never sets, so any count it shows comes
   * either from code elsewhere or from the layout itself.
   */
  @NonNull
  public final TextView licenseUploadPhotoPhotocounter;

  /**
   * The two fields that start with llicense match ids spelled that way in the layout. Renaming the
   * id on only one side breaks the R.id reference used in bind.
   */
  @NonNull
  public final TextView llicenseDetailsExpirationLabel;

  @NonNull
  public final TextView llicenseDetailsStateLabel;

  /**
   * Takes every view that bind has already resolved, in the same order as the fields. Arguments
   * are matched by position only, so adding a view means adding a field, a parameter here, a
   * lookup in bind and a matching slot in its constructor call. Swapping two arguments of the same
   * type would still compile, but it would bind the wrong views.
   */
  private FragmentLicenseSubmitFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View licenseAddNewPhoto, @NonNull ConstraintLayout licenseAddNewPhotoContainer,
      @NonNull ConstraintLayout licenseAddNumber, @NonNull TextInputEditText licenseAddNumberField,
      @NonNull TextView licenseAddNumberLabel, @NonNull TextInputLayout licenseAddNumberLayout,
      @NonNull ImageView licenseAddPhotoIcon, @NonNull TextView licenseAddPhotoLabel,
      @NonNull ConstraintLayout licenseDetailsContainer,
      @NonNull ConstraintLayout licenseDetailsExpiration,
      @NonNull TextView licenseDetailsExpirationSelector,
      @NonNull ConstraintLayout licenseDetailsState,
      @NonNull TextView licenseDetailsStateSelector,
      @NonNull LinearLayout licenseFullnameContainer,
      @NonNull ConstraintLayout licenseFullnameFirstname,
      @NonNull TextInputEditText licenseFullnameFirstnameField,
      @NonNull TextInputLayout licenseFullnameFirstnameInputLayout,
      @NonNull TextView licenseFullnameFirstnameLabel,
      @NonNull ConstraintLayout licenseFullnameLastname,
      @NonNull TextInputEditText licenseFullnameLastnameField,
      @NonNull TextInputLayout licenseFullnameLastnameInputLayout,
      @NonNull TextView licenseFullnameLastnameLabel,
      @NonNull ConstraintLayout licenseFullnameMiddlename,
      @NonNull TextInputEditText licenseFullnameMiddlenameField,
      @NonNull TextInputLayout licenseFullnameMiddlenameInputLayout,
      @NonNull TextView licenseFullnameMiddlenameLabel,
      @NonNull LinearLayout licenseOnboardingContainer,
      @NonNull TextView licenseOnboardingDetailsDesc,
      @NonNull TextView licenseOnboardingDetailsLabel, @NonNull View licenseOnboardingDetailsView,
      @NonNull TextView licenseOnboardingNameDesc, @NonNull TextView licenseOnboardingNameLabel,
      @NonNull View licenseOnboardingNameView, @NonNull TextView licenseOnboardingPhotoDesc,
      @NonNull TextView licenseOnboardingPhotoLabel,
      @NonNull ConstraintLayout licensePhotoUploadContainer,
      @NonNull RecyclerView licenseSelectedPhotosList,
      @NonNull TextView licenseUploadPhotoPhotocounter,
      @NonNull TextView llicenseDetailsExpirationLabel,
      @NonNull TextView llicenseDetailsStateLabel) {
    // These are plain reference assignments. No listeners, adapters or text are set, so the
    // binding leaves every view exactly as the layout defined it.
    this.rootView = rootView;
    this.licenseAddNewPhoto = licenseAddNewPhoto;
    this.licenseAddNewPhotoContainer = licenseAddNewPhotoContainer;
    this.licenseAddNumber = licenseAddNumber;
    this.licenseAddNumberField = licenseAddNumberField;
    this.licenseAddNumberLabel = licenseAddNumberLabel;
    this.licenseAddNumberLayout = licenseAddNumberLayout;
    this.licenseAddPhotoIcon = licenseAddPhotoIcon;
    this.licenseAddPhotoLabel = licenseAddPhotoLabel;
    this.licenseDetailsContainer = licenseDetailsContainer;
    this.licenseDetailsExpiration = licenseDetailsExpiration;
    this.licenseDetailsExpirationSelector = licenseDetailsExpirationSelector;
    this.licenseDetailsState = licenseDetailsState;
    this.licenseDetailsStateSelector = licenseDetailsStateSelector;
    this.licenseFullnameContainer = licenseFullnameContainer;
    this.licenseFullnameFirstname = licenseFullnameFirstname;
    this.licenseFullnameFirstnameField = licenseFullnameFirstnameField;
    this.licenseFullnameFirstnameInputLayout = licenseFullnameFirstnameInputLayout;
    this.licenseFullnameFirstnameLabel = licenseFullnameFirstnameLabel;
    this.licenseFullnameLastname = licenseFullnameLastname;
    this.licenseFullnameLastnameField = licenseFullnameLastnameField;
    this.licenseFullnameLastnameInputLayout = licenseFullnameLastnameInputLayout;
    this.licenseFullnameLastnameLabel = licenseFullnameLastnameLabel;
    this.licenseFullnameMiddlename = licenseFullnameMiddlename;
    this.licenseFullnameMiddlenameField = licenseFullnameMiddlenameField;
    this.licenseFullnameMiddlenameInputLayout = licenseFullnameMiddlenameInputLayout;
    this.licenseFullnameMiddlenameLabel = licenseFullnameMiddlenameLabel;
    this.licenseOnboardingContainer = licenseOnboardingContainer;
    this.licenseOnboardingDetailsDesc = licenseOnboardingDetailsDesc;
    this.licenseOnboardingDetailsLabel = licenseOnboardingDetailsLabel;
    this.licenseOnboardingDetailsView = licenseOnboardingDetailsView;
    this.licenseOnboardingNameDesc = licenseOnboardingNameDesc;
    this.licenseOnboardingNameLabel = licenseOnboardingNameLabel;
    this.licenseOnboardingNameView = licenseOnboardingNameView;
    this.licenseOnboardingPhotoDesc = licenseOnboardingPhotoDesc;
    this.licenseOnboardingPhotoLabel = licenseOnboardingPhotoLabel;
    this.licensePhotoUploadContainer = licensePhotoUploadContainer;
    this.licenseSelectedPhotosList = licenseSelectedPhotosList;
    this.licenseUploadPhotoPhotocounter = licenseUploadPhotoPhotocounter;
    this.llicenseDetailsExpirationLabel = llicenseDetailsExpirationLabel;
    this.llicenseDetailsStateLabel = llicenseDetailsStateLabel;
  }

  /**
   * Returns the same stored root on every call. The return type is ConstraintLayout rather than
   * View because it overrides the ViewBinding method with a covariant return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached, and LayoutInflater ignores the layout
   * parameters declared on the root in XML because no container exists to resolve them. This suits
   * callers that attach the view themselves.
   */
  @NonNull
  public static FragmentLicenseSubmitFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView on a null parent
   * throws a NullPointerException. With a null parent and false, the result is the same as the
   * one-argument overload.
   */
  @NonNull
  public static FragmentLicenseSubmitFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true, LayoutInflater returns
    // the parent instead of the inflated view, and bind needs the layout's own root. The parent
    // still supplies the layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_license_submit_flow, parent, false);
    // The view is attached by hand after inflation. addView with a single argument places the root
    // after any children the parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing from the inflated layout, bind throws its NullPointerException here.
    // When attachToParent is true, the root has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere from the same layout. The root itself must be a
   * ConstraintLayout and every child id below must be present, or no binding is returned.
   */
  @NonNull
  public static FragmentLicenseSubmitFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw at the
    // end. The variable id always holds the last id tried, so the error names the first missing
    // view in lookup order. For example, if both license_add_number_field and
    // license_details_state_selector are absent, the lookups stop at the number field, and only
    // that name is reported.
    missingId: {
      id = R.id.license_add_new_photo;
      // ViewBindings.findChildViewById looks up the id among the descendants of rootView and
      // returns null when none has it. Its result type is generic, so each assignment here also
      // casts: if the layout puts a different widget class under one of these ids, a
      // ClassCastException is thrown instead of the missing-id error.
      View licenseAddNewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (licenseAddNewPhoto == null) {
        break missingId;
      }

      id = R.id.license_add_new_photo_container;
      ConstraintLayout licenseAddNewPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (licenseAddNewPhotoContainer == null) {
        break missingId;
      }

      id = R.id.license_add_number;
      ConstraintLayout licenseAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (licenseAddNumber == null) {
        break missingId;
      }

      id = R.id.license_add_number_field;
      // Each lookup does not depend on the others. Reordering these blocks only changes which id
      // is reported when several are missing; it does not change the binding that is built.
      TextInputEditText licenseAddNumberField = ViewBindings.findChildViewById(rootView, id);
      if (licenseAddNumberField == null) {
        break missingId;
      }

      id = R.id.license_add_number_label;
      TextView licenseAddNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (licenseAddNumberLabel == null) {
        break missingId;
      }

      id = R.id.license_add_number_layout;
      TextInputLayout licenseAddNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (licenseAddNumberLayout == null) {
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

      id = R.id.license_details_container;
      ConstraintLayout licenseDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (licenseDetailsContainer == null) {
        break missingId;
      }

      id = R.id.license_details_expiration;
      ConstraintLayout licenseDetailsExpiration = ViewBindings.findChildViewById(rootView, id);
      if (licenseDetailsExpiration == null) {
        break missingId;
      }

      id = R.id.license_details_expiration_selector;
      TextView licenseDetailsExpirationSelector = ViewBindings.findChildViewById(rootView, id);
      if (licenseDetailsExpirationSelector == null) {
        break missingId;
      }

      id = R.id.license_details_state;
      ConstraintLayout licenseDetailsState = ViewBindings.findChildViewById(rootView, id);
      if (licenseDetailsState == null) {
        break missingId;
      }

      id = R.id.license_details_state_selector;
      TextView licenseDetailsStateSelector = ViewBindings.findChildViewById(rootView, id);
      if (licenseDetailsStateSelector == null) {
        break missingId;
      }

      id = R.id.license_fullname_container;
      LinearLayout licenseFullnameContainer = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameContainer == null) {
        break missingId;
      }

      id = R.id.license_fullname_firstname;
      ConstraintLayout licenseFullnameFirstname = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameFirstname == null) {
        break missingId;
      }

      id = R.id.license_fullname_firstname_field;
      TextInputEditText licenseFullnameFirstnameField = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameFirstnameField == null) {
        break missingId;
      }

      id = R.id.license_fullname_firstname_input_layout;
      // Required like every other view here. Removing the input layout from the XML while keeping
      // its edit text still fails the whole bind, because there is no optional lookup path.
      TextInputLayout licenseFullnameFirstnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameFirstnameInputLayout == null) {
        break missingId;
      }

      id = R.id.license_fullname_firstname_label;
      TextView licenseFullnameFirstnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameFirstnameLabel == null) {
        break missingId;
      }

      id = R.id.license_fullname_lastname;
      ConstraintLayout licenseFullnameLastname = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameLastname == null) {
        break missingId;
      }

      id = R.id.license_fullname_lastname_field;
      TextInputEditText licenseFullnameLastnameField = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameLastnameField == null) {
        break missingId;
      }

      id = R.id.license_fullname_lastname_input_layout;
      TextInputLayout licenseFullnameLastnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameLastnameInputLayout == null) {
        break missingId;
      }

      id = R.id.license_fullname_lastname_label;
      TextView licenseFullnameLastnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameLastnameLabel == null) {
        break missingId;
      }

      id = R.id.license_fullname_middlename;
      ConstraintLayout licenseFullnameMiddlename = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameMiddlename == null) {
        break missingId;
      }

      id = R.id.license_fullname_middlename_field;
      TextInputEditText licenseFullnameMiddlenameField = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameMiddlenameField == null) {
        break missingId;
      }

      id = R.id.license_fullname_middlename_input_layout;
      TextInputLayout licenseFullnameMiddlenameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameMiddlenameInputLayout == null) {
        break missingId;
      }

      id = R.id.license_fullname_middlename_label;
      TextView licenseFullnameMiddlenameLabel = ViewBindings.findChildViewById(rootView, id);
      if (licenseFullnameMiddlenameLabel == null) {
        break missingId;
      }

      id = R.id.license_onboarding_container;
      LinearLayout licenseOnboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (licenseOnboardingContainer == null) {
        break missingId;
      }

      id = R.id.license_onboarding_details_desc;
      TextView licenseOnboardingDetailsDesc = ViewBindings.findChildViewById(rootView, id);
      if (licenseOnboardingDetailsDesc == null) {
        break missingId;
      }

      id = R.id.license_onboarding_details_label;
      TextView licenseOnboardingDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (licenseOnboardingDetailsLabel == null) {
        break missingId;
      }

      id = R.id.license_onboarding_details_view;
      View licenseOnboardingDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (licenseOnboardingDetailsView == null) {
        break missingId;
      }

      id = R.id.license_onboarding_name_desc;
      TextView licenseOnboardingNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (licenseOnboardingNameDesc == null) {
        break missingId;
      }

      id = R.id.license_onboarding_name_label;
      TextView licenseOnboardingNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (licenseOnboardingNameLabel == null) {
        break missingId;
      }

      id = R.id.license_onboarding_name_view;
      View licenseOnboardingNameView = ViewBindings.findChildViewById(rootView, id);
      if (licenseOnboardingNameView == null) {
        break missingId;
      }

      id = R.id.license_onboarding_photo_desc;
      TextView licenseOnboardingPhotoDesc = ViewBindings.findChildViewById(rootView, id);
      if (licenseOnboardingPhotoDesc == null) {
        break missingId;
      }

      id = R.id.license_onboarding_photo_label;
      TextView licenseOnboardingPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (licenseOnboardingPhotoLabel == null) {
        break missingId;
      }

      id = R.id.license_photo_upload_container;
      // The photo upload container and the list below are looked up separately, even if one sits
      // inside the other in the layout. Each id only has to exist somewhere under rootView.
      ConstraintLayout licensePhotoUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (licensePhotoUploadContainer == null) {
        break missingId;
      }

      id = R.id.license_selected_photos_list;
      RecyclerView licenseSelectedPhotosList = ViewBindings.findChildViewById(rootView, id);
      if (licenseSelectedPhotosList == null) {
        break missingId;
      }

      id = R.id.license_upload_photo_photocounter;
      TextView licenseUploadPhotoPhotocounter = ViewBindings.findChildViewById(rootView, id);
      if (licenseUploadPhotoPhotocounter == null) {
        break missingId;
      }

      id = R.id.llicense_details_expiration_label;
      TextView llicenseDetailsExpirationLabel = ViewBindings.findChildViewById(rootView, id);
      if (llicenseDetailsExpirationLabel == null) {
        break missingId;
      }

      id = R.id.llicense_details_state_label;
      TextView llicenseDetailsStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (llicenseDetailsStateLabel == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast of rootView happens only here, so a root
      // of another class passes every lookup and then fails with a ClassCastException rather than
      // the missing-view message.
      return new FragmentLicenseSubmitFlowBinding((ConstraintLayout) rootView, licenseAddNewPhoto,
          licenseAddNewPhotoContainer, licenseAddNumber, licenseAddNumberField, licenseAddNumberLabel,
          licenseAddNumberLayout, licenseAddPhotoIcon, licenseAddPhotoLabel, licenseDetailsContainer,
          licenseDetailsExpiration, licenseDetailsExpirationSelector, licenseDetailsState,
          licenseDetailsStateSelector, licenseFullnameContainer, licenseFullnameFirstname,
          licenseFullnameFirstnameField, licenseFullnameFirstnameInputLayout,
          licenseFullnameFirstnameLabel, licenseFullnameLastname, licenseFullnameLastnameField,
          licenseFullnameLastnameInputLayout, licenseFullnameLastnameLabel, licenseFullnameMiddlename,
          licenseFullnameMiddlenameField, licenseFullnameMiddlenameInputLayout,
          licenseFullnameMiddlenameLabel, licenseOnboardingContainer, licenseOnboardingDetailsDesc,
          licenseOnboardingDetailsLabel, licenseOnboardingDetailsView, licenseOnboardingNameDesc,
          licenseOnboardingNameLabel, licenseOnboardingNameView, licenseOnboardingPhotoDesc,
          licenseOnboardingPhotoLabel, licensePhotoUploadContainer, licenseSelectedPhotosList,
          licenseUploadPhotoPhotocounter, llicenseDetailsExpirationLabel, llicenseDetailsStateLabel);
    }
    // The id here is always one of the R.id values assigned above, so it resolves to a full name
    // such as "com.evlania.soothe_android_therapist:id/license_add_number_field". An id with no
    // resource would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins the fixed prefix and the resource name, for example "Missing required
    // view with ID: " followed by the full name shown above. Nothing in this class catches the
    // exception, so it reaches whichever caller invoked inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
