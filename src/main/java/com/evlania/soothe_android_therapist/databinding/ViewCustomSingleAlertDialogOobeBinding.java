/*
 * Gives typed access to a dialog layout rooted in a ScrollView, holding a title, two descriptions,
 * an OK button and a checkbox inside its own LinearLayout. Both inflate methods end in bind, and
 * bind can also take a view inflated elsewhere. bind resolves all seven child IDs before the
 * private constructor runs, so a returned object never holds a null field. The first missing view
 * aborts the call with a NullPointerException instead.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

@SuppressWarnings("all")
public final class ViewCustomSingleAlertDialogOobeBinding implements ViewBinding {
  /**
   * Returned by getRoot as the same view that bind received and cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final AppCompatButton alertOkButton;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final AppCompatCheckBox oobeDialogCheckmark;

  @NonNull
  public final LinearLayout oobeDialogCheckmarkParent;

  @NonNull
  public final TextView oobeDialogDescription;

  @NonNull
  public final LinearLayout oobeDialogLinearLayout;

  private ViewCustomSingleAlertDialogOobeBinding(@NonNull ScrollView rootView,
      @NonNull TextView alertDescription, @NonNull AppCompatButton alertOkButton,
      @NonNull TextView alertTitle, @NonNull AppCompatCheckBox oobeDialogCheckmark,
      @NonNull LinearLayout oobeDialogCheckmarkParent, @NonNull TextView oobeDialogDescription,
      @NonNull LinearLayout oobeDialogLinearLayout) {
    this.rootView = rootView;
    this.alertDescription = alertDescription;
    this.alertOkButton = alertOkButton;
    this.alertTitle = alertTitle;
    this.oobeDialogCheckmark = oobeDialogCheckmark;
    this.oobeDialogCheckmarkParent = oobeDialogCheckmarkParent;
    this.oobeDialogDescription = oobeDialogDescription;
    this.oobeDialogLinearLayout = oobeDialogLinearLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSingleAlertDialogOobeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomSingleAlertDialogOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's root, not the parent.
    // The parent serves only to build the root's layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.view_custom_single_alert_dialog_oobe, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomSingleAlertDialogOobeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return inside it. The
    // checks run in field order and stop at the first null, so if two views are missing only the
    // earlier one is reported.
    missingId: {
      id = R.id.alertDescription;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alertOkButton;
      AppCompatButton alertOkButton = ViewBindings.findChildViewById(rootView, id);
      if (alertOkButton == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.oobeDialogCheckmark;
      AppCompatCheckBox oobeDialogCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (oobeDialogCheckmark == null) {
        break missingId;
      }

      id = R.id.oobeDialogCheckmarkParent;
      LinearLayout oobeDialogCheckmarkParent = ViewBindings.findChildViewById(rootView, id);
      if (oobeDialogCheckmarkParent == null) {
        break missingId;
      }

      id = R.id.oobeDialogDescription;
      TextView oobeDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (oobeDialogDescription == null) {
        break missingId;
      }

      id = R.id.oobeDialogLinearLayout;
      LinearLayout oobeDialogLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (oobeDialogLinearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ScrollView, even when
      // every child was found.
      return new ViewCustomSingleAlertDialogOobeBinding((ScrollView) rootView, alertDescription,
          alertOkButton, alertTitle, oobeDialogCheckmark, oobeDialogCheckmarkParent,
          oobeDialogDescription, oobeDialogLinearLayout);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.evlania.soothe_android_therapist:id/alertOkButton when the OK button is the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
