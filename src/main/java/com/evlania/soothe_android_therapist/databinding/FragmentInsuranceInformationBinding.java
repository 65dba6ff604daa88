/*
 * Holds typed references to the six required views of the fragment_insurance_information layout:
 * two EditText fields, one SimpleDraweeView and three TextViews. The inflate overloads inflate
 * that layout and delegate to bind, which also works on a root inflated elsewhere. bind looks each
 * view up in turn and stops at the first one absent, reporting it by resource name. Otherwise it
 * wraps the root and all six views in a new instance.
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

public final class FragmentInsuranceInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edittextInsuranceCompany;

  @NonNull
  public final EditText edittextInsurancePolicynumber;

  /**
   * Image view type from an external image-loading library. The layout must declare this ID on a
   * view of a compatible class, or bind throws a ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imageviewInsuranceInsurance;

  @NonNull
  public final TextView textviewInsuranceExpirationdate;

  @NonNull
  public final TextView textviewInsuranceSave;

  @NonNull
  public final TextView textviewInsuranceUpload;

  private FragmentInsuranceInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittextInsuranceCompany, @NonNull EditText edittextInsurancePolicynumber,
      @NonNull SimpleDraweeView imageviewInsuranceInsurance,
      @NonNull TextView textviewInsuranceExpirationdate, @NonNull TextView textviewInsuranceSave,
      @NonNull TextView textviewInsuranceUpload) {
    this.rootView = rootView;
    this.edittextInsuranceCompany = edittextInsuranceCompany;
    this.edittextInsurancePolicynumber = edittextInsurancePolicynumber;
    this.imageviewInsuranceInsurance = imageviewInsuranceInsurance;
    this.textviewInsuranceExpirationdate = textviewInsuranceExpirationdate;
    this.textviewInsuranceSave = textviewInsuranceSave;
    this.textviewInsuranceUpload = textviewInsuranceUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsuranceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsuranceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted: the parent is used here only for layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_insurance_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsuranceInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block to the error path after it. The block's
    // last statement returns, so success never reaches that path.
    missingId: {
      // The six lookups run in the order listed here, with the ID reassigned each time. A layout
      // lacking both the policy number view and the save view therefore reports only the policy
      // number view.
      id = R.id.edittext_insurance_company;
      EditText edittextInsuranceCompany = ViewBindings.findChildViewById(rootView, id);
      if (edittextInsuranceCompany == null) {
        break missingId;
      }

      id = R.id.edittext_insurance_policynumber;
      EditText edittextInsurancePolicynumber = ViewBindings.findChildViewById(rootView, id);
      if (edittextInsurancePolicynumber == null) {
        break missingId;
      }

      id = R.id.imageview_insurance_insurance;
      SimpleDraweeView imageviewInsuranceInsurance = ViewBindings.findChildViewById(rootView, id);
      if (imageviewInsuranceInsurance == null) {
        break missingId;
      }

      id = R.id.textview_insurance_expirationdate;
      TextView textviewInsuranceExpirationdate = ViewBindings.findChildViewById(rootView, id);
      if (textviewInsuranceExpirationdate == null) {
        break missingId;
      }

      id = R.id.textview_insurance_save;
      TextView textviewInsuranceSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewInsuranceSave == null) {
        break missingId;
      }

      id = R.id.textview_insurance_upload;
      TextView textviewInsuranceUpload = ViewBindings.findChildViewById(rootView, id);
      if (textviewInsuranceUpload == null) {
        break missingId;
      }

      // Narrowing the root to ConstraintLayout assumes that is the layout's top element; other
      // root classes fail with ClassCastException.
      return new FragmentInsuranceInformationBinding((ConstraintLayout) rootView,
          edittextInsuranceCompany, edittextInsurancePolicynumber, imageviewInsuranceInsurance,
          textviewInsuranceExpirationdate, textviewInsuranceSave, textviewInsuranceUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message ends with the missing view's full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
