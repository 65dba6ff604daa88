/*
 * Binds the views of the fragment_confirm_reschedule_appt_changes layout to typed fields, so
 * callers need no view lookups of their own. Both inflate overloads end in bind. It looks up each
 * of thirteen required ids under the root and builds the binding only when every one is found;
 * otherwise it throws, naming the first id that was missing. The result holds the root
 * CoordinatorLayout and thirteen child views as final fields. They are set once in the constructor
 * and are not updated if the view tree changes later.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evlania.soothe_android_therapist.R;
import com.evlania.soothe_android_therapist.custom.CustomEditText;

public final class FragmentConfirmRescheduleApptChangesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object that was handed to
   * bind, only cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field below is non-null by construction, because bind calls the constructor only
   * after each lookup has returned a view.
   */
  @NonNull
  public final TextView confirmRescheduleActionbtn;

  @NonNull
  public final ConstraintLayout confirmRescheduleAvailabilitiesContainer;

  @NonNull
  public final ImageView confirmRescheduleAvailabilitiesImage;

  @NonNull
  public final RecyclerView confirmRescheduleAvailabilitiesList;

  @NonNull
  public final TextView confirmRescheduleAvailabilitiesTitle;

  @NonNull
  public final ImageView confirmRescheduleBackbtn;

  @NonNull
  public final ConstraintLayout confirmRescheduleBottomSection;

  @NonNull
  public final ConstraintLayout confirmRescheduleCommentsContainer;

  /**
   * Typed as the project's CustomEditText. If the layout puts a view of another class under this
   * id, the assignment in bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final CustomEditText confirmRescheduleCommentsEditbox;

  @NonNull
  public final TextView confirmRescheduleCommentsTitle;

  @NonNull
  public final TextView confirmRescheduleDeclineDesc;

  @NonNull
  public final CollapsingToolbarLayout proposeTimesCollapsingToolbar;

  @NonNull
  public final Toolbar proposeTimesToolbar;

  /**
   * Private, so instances come only from bind, which guarantees every argument is a found view;
   * the constructor itself just stores references and checks nothing.
   */
  private FragmentConfirmRescheduleApptChangesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView confirmRescheduleActionbtn,
      @NonNull ConstraintLayout confirmRescheduleAvailabilitiesContainer,
      @NonNull ImageView confirmRescheduleAvailabilitiesImage,
      @NonNull RecyclerView confirmRescheduleAvailabilitiesList,
      @NonNull TextView confirmRescheduleAvailabilitiesTitle,
      @NonNull ImageView confirmRescheduleBackbtn,
      @NonNull ConstraintLayout confirmRescheduleBottomSection,
      @NonNull ConstraintLayout confirmRescheduleCommentsContainer,
      @NonNull CustomEditText confirmRescheduleCommentsEditbox,
      @NonNull TextView confirmRescheduleCommentsTitle,
      @NonNull TextView confirmRescheduleDeclineDesc,
      @NonNull CollapsingToolbarLayout proposeTimesCollapsingToolbar,
      @NonNull Toolbar proposeTimesToolbar) {
    this.rootView = rootView;
    this.confirmRescheduleActionbtn = confirmRescheduleActionbtn;
    this.confirmRescheduleAvailabilitiesContainer = confirmRescheduleAvailabilitiesContainer;
    this.confirmRescheduleAvailabilitiesImage = confirmRescheduleAvailabilitiesImage;
    this.confirmRescheduleAvailabilitiesList = confirmRescheduleAvailabilitiesList;
    this.confirmRescheduleAvailabilitiesTitle = confirmRescheduleAvailabilitiesTitle;
    this.confirmRescheduleBackbtn = confirmRescheduleBackbtn;
    this.confirmRescheduleBottomSection = confirmRescheduleBottomSection;
    this.confirmRescheduleCommentsContainer = confirmRescheduleCommentsContainer;
    this.confirmRescheduleCommentsEditbox = confirmRescheduleCommentsEditbox;
    this.confirmRescheduleCommentsTitle = confirmRescheduleCommentsTitle;
    this.confirmRescheduleDeclineDesc = confirmRescheduleDeclineDesc;
    this.proposeTimesCollapsingToolbar = proposeTimesCollapsingToolbar;
    this.proposeTimesToolbar = proposeTimesToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Hands back the root that bind received; the child fields all live somewhere beneath it,
    // since bind found them by searching under this view.
    return rootView;
  }

  @NonNull
  public static FragmentConfirmRescheduleApptChangesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without layout params from any
    // container; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmRescheduleApptChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which is what bind must receive; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_confirm_reschedule_appt_changes, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmRescheduleApptChangesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure. For example, if both
      // confirm_reschedule_backbtn and propose_times_toolbar are absent, the exception names only
      // confirm_reschedule_backbtn, because it is checked earlier.
      id = R.id.confirm_reschedule_actionbtn;
      TextView confirmRescheduleActionbtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleActionbtn == null) {
        break missingId;
      }

      id = R.id.confirm_reschedule_availabilities_container;
      ConstraintLayout confirmRescheduleAvailabilitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleAvailabilitiesContainer == null) {
        break missingId;
      }

      id = R.id.confirm_reschedule_availabilities_image;
      ImageView confirmRescheduleAvailabilitiesImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleAvailabilitiesImage == null) {
        break missingId;
      }

      id = R.id.confirm_reschedule_availabilities_list;
      RecyclerView confirmRescheduleAvailabilitiesList = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleAvailabilitiesList == null) {
        break missingId;
      }

      id = R.id.confirm_reschedule_availabilities_title;
      TextView confirmRescheduleAvailabilitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleAvailabilitiesTitle == null) {
        break missingId;
      }

      id = R.id.confirm_reschedule_backbtn;
      ImageView confirmRescheduleBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleBackbtn == null) {
        break missingId;
      }

      id = R.id.confirm_reschedule_bottom_section;
      ConstraintLayout confirmRescheduleBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleBottomSection == null) {
        break missingId;
      }

      id = R.id.confirm_reschedule_comments_container;
      ConstraintLayout confirmRescheduleCommentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleCommentsContainer == null) {
        break missingId;
      }

      id = R.id.confirm_reschedule_comments_editbox;
      CustomEditText confirmRescheduleCommentsEditbox = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleCommentsEditbox == null) {
        break missingId;
      }

      id = R.id.confirm_reschedule_comments_title;
      TextView confirmRescheduleCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleCommentsTitle == null) {
        break missingId;
      }

      id = R.id.confirm_reschedule_decline_desc;
      TextView confirmRescheduleDeclineDesc = ViewBindings.findChildViewById(rootView, id);
      if (confirmRescheduleDeclineDesc == null) {
        break missingId;
      }

      // These two ids carry a propose_times prefix instead of confirm_reschedule; the layout must
      // contain them under exactly these names, or this check fails.
      id = R.id.propose_times_collapsing_toolbar;
      CollapsingToolbarLayout proposeTimesCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (proposeTimesCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.propose_times_toolbar;
      Toolbar proposeTimesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (proposeTimesToolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast of rootView happens only here,
      // so a root that is not a CoordinatorLayout throws ClassCastException at this point.
      return new FragmentConfirmRescheduleApptChangesBinding((CoordinatorLayout) rootView,
          confirmRescheduleActionbtn, confirmRescheduleAvailabilitiesContainer,
          confirmRescheduleAvailabilitiesImage, confirmRescheduleAvailabilitiesList,
          confirmRescheduleAvailabilitiesTitle, confirmRescheduleBackbtn,
          confirmRescheduleBottomSection, confirmRescheduleCommentsContainer,
          confirmRescheduleCommentsEditbox, confirmRescheduleCommentsTitle,
          confirmRescheduleDeclineDesc, proposeTimesCollapsingToolbar, proposeTimesToolbar);
    }
    // id still holds the value assigned just before the failing lookup, because each step sets id
    // before searching; getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames a required view therefore fails as soon as it is bound, with
    // the view's name in the message, instead of later at first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
