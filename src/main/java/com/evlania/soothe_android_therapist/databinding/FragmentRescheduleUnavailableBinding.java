/*
 * Gives the reschedule-unavailable layout's back image and four text views to callers as final
 * fields. Callers inflate it through inflate, which always ends in bind, or pass an existing tree
 * to bind. bind looks up the five children in a fixed order and either returns a complete binding
 * or throws, naming the first missing ID. No field here points at the root, unlike the profile and
 * reschedule sheet bindings, so getRoot is the only way to reach it.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentRescheduleUnavailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rescheduleUnavailableBackBtn;

  @NonNull
  public final TextView rescheduleUnavailableDesc;

  @NonNull
  public final TextView rescheduleUnavailableHelpCenterBtn;

  @NonNull
  public final TextView rescheduleUnavailableSupportBtn;

  @NonNull
  public final TextView rescheduleUnavailableTitle;

  private FragmentRescheduleUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rescheduleUnavailableBackBtn,
      @NonNull TextView rescheduleUnavailableDesc,
      @NonNull TextView rescheduleUnavailableHelpCenterBtn,
      @NonNull TextView rescheduleUnavailableSupportBtn,
      @NonNull TextView rescheduleUnavailableTitle) {
    this.rootView = rootView;
    this.rescheduleUnavailableBackBtn = rescheduleUnavailableBackBtn;
    this.rescheduleUnavailableDesc = rescheduleUnavailableDesc;
    this.rescheduleUnavailableHelpCenterBtn = rescheduleUnavailableHelpCenterBtn;
    this.rescheduleUnavailableSupportBtn = rescheduleUnavailableSupportBtn;
    this.rescheduleUnavailableTitle = rescheduleUnavailableTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from XML are not applied, because LayoutInflater
   * needs a parent to build them.
   */
  @NonNull
  public static FragmentRescheduleUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that root stays the layout's own root; passing
   * parent still lets its layout params be built for that container.
   */
  @NonNull
  public static FragmentRescheduleUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reschedule_unavailable, parent, false);
    // Attaches by hand only on request; attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout happens only at construction, after all five lookups. A root of
   * the wrong class therefore shows up as ClassCastException only when every child is present;
   * otherwise the missing-ID error comes first.
   */
  @NonNull
  public static FragmentRescheduleUnavailableBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The checks run back button, description, help center, support, title. If both the help
    // center and the title views are absent, the message names
    // reschedule_unavailable_help_center_btn.
    missingId: {
      id = R.id.reschedule_unavailable_back_btn;
      ImageView rescheduleUnavailableBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleUnavailableBackBtn == null) {
        break missingId;
      }

      id = R.id.reschedule_unavailable_desc;
      TextView rescheduleUnavailableDesc = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleUnavailableDesc == null) {
        break missingId;
      }

      id = R.id.reschedule_unavailable_help_center_btn;
      TextView rescheduleUnavailableHelpCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleUnavailableHelpCenterBtn == null) {
        break missingId;
      }

      id = R.id.reschedule_unavailable_support_btn;
      TextView rescheduleUnavailableSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleUnavailableSupportBtn == null) {
        break missingId;
      }

      id = R.id.reschedule_unavailable_title;
      TextView rescheduleUnavailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleUnavailableTitle == null) {
        break missingId;
      }

      // Every argument is non-null here, because any failed lookup would have left the block
      // through a break.
      return new FragmentRescheduleUnavailableBinding((ConstraintLayout) rootView,
          rescheduleUnavailableBackBtn, rescheduleUnavailableDesc,
          rescheduleUnavailableHelpCenterBtn, rescheduleUnavailableSupportBtn,
          rescheduleUnavailableTitle);
    }
    // getResourceName throws Resources.NotFoundException for an ID unknown to the app's resources.
    // Otherwise the message ends in the entry name, for example id/reschedule_unavailable_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
