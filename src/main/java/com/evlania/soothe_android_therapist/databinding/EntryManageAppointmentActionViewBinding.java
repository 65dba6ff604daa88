/*
 * Binds the views of the entry_manage_appointment_action_view layout into final fields, so callers
 * reach each child without looking it up again. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each required child by id and passes them all to the private
 * constructor; it can also be called on a root inflated elsewhere. The root must be a
 * ConstraintLayout, and viewContainer refers to that same root rather than to a separate child.
 * The instance holds no other state, and once built its fields never change.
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
import com.evlania.soothe_android_therapist.custom.CustomEditText;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class EntryManageAppointmentActionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableLayout expandableContainer;

  @NonNull
  public final ConstraintLayout expandableReviewRatings;

  @NonNull
  public final TextView reviewHeader;

  @NonNull
  public final CustomEditText reviewInputbox;

  /**
   * The five star images are separate fields, looked up in order from star1 to star5, so a missing
   * star stops the lookups at that star.
   */
  @NonNull
  public final ImageView reviewStar1;

  @NonNull
  public final ImageView reviewStar2;

  @NonNull
  public final ImageView reviewStar3;

  @NonNull
  public final ImageView reviewStar4;

  @NonNull
  public final ImageView reviewStar5;

  @NonNull
  public final TextView reviewSubmitaction;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final ImageView viewChevron;

  /**
   * Not found by id: bind casts the root itself into this field, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout viewContainer;

  @NonNull
  public final TextView viewDesc;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView viewTitle;

  /**
   * Private, so instances come only from bind. It stores its arguments as given and checks nothing
   * itself, because bind has already rejected every missing view.
   */
  private EntryManageAppointmentActionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableLayout expandableContainer,
      @NonNull ConstraintLayout expandableReviewRatings, @NonNull TextView reviewHeader,
      @NonNull CustomEditText reviewInputbox, @NonNull ImageView reviewStar1,
      @NonNull ImageView reviewStar2, @NonNull ImageView reviewStar3, @NonNull ImageView reviewStar4,
      @NonNull ImageView reviewStar5, @NonNull TextView reviewSubmitaction,
      @NonNull View viewBottomLine, @NonNull ImageView viewChevron,
      @NonNull ConstraintLayout viewContainer, @NonNull TextView viewDesc,
      @NonNull ImageView viewIcon, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.expandableContainer = expandableContainer;
    this.expandableReviewRatings = expandableReviewRatings;
    this.reviewHeader = reviewHeader;
    this.reviewInputbox = reviewInputbox;
    this.reviewStar1 = reviewStar1;
    this.reviewStar2 = reviewStar2;
    this.reviewStar3 = reviewStar3;
    this.reviewStar4 = reviewStar4;
    this.reviewStar5 = reviewStar5;
    this.reviewSubmitaction = reviewSubmitaction;
    this.viewBottomLine = viewBottomLine;
    this.viewChevron = viewChevron;
    this.viewContainer = viewContainer;
    this.viewDesc = viewDesc;
    this.viewIcon = viewIcon;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryManageAppointmentActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, and the root is added by hand only when
   * attachToParent is true, so parent still supplies the layout params when nothing is attached.
   * Passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static EntryManageAppointmentActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_manage_appointment_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search, so a break leaves it naming the first view that was not found.
   * Lookups run in field order and stop at the first miss. For example, if review_star3 is absent,
   * star1 and star2 are found, the block is left with id equal to R.id.review_star3, and the
   * exception below names that id.
   */
  @NonNull
  public static EntryManageAppointmentActionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandable_container;
      ExpandableLayout expandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableContainer == null) {
        break missingId;
      }

      id = R.id.expandable_review_ratings;
      ConstraintLayout expandableReviewRatings = ViewBindings.findChildViewById(rootView, id);
      if (expandableReviewRatings == null) {
        break missingId;
      }

      id = R.id.review_header;
      TextView reviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (reviewHeader == null) {
        break missingId;
      }

      id = R.id.review_inputbox;
      CustomEditText reviewInputbox = ViewBindings.findChildViewById(rootView, id);
      if (reviewInputbox == null) {
        break missingId;
      }

      id = R.id.review_star1;
      ImageView reviewStar1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar1 == null) {
        break missingId;
      }

      id = R.id.review_star2;
      ImageView reviewStar2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar2 == null) {
        break missingId;
      }

      id = R.id.review_star3;
      ImageView reviewStar3 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar3 == null) {
        break missingId;
      }

      id = R.id.review_star4;
      ImageView reviewStar4 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar4 == null) {
        break missingId;
      }

      id = R.id.review_star5;
      ImageView reviewStar5 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar5 == null) {
        break missingId;
      }

      id = R.id.review_submitaction;
      TextView reviewSubmitaction = ViewBindings.findChildViewById(rootView, id);
      if (reviewSubmitaction == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_chevron;
      ImageView viewChevron = ViewBindings.findChildViewById(rootView, id);
      if (viewChevron == null) {
        break missingId;
      }

      // The root doubles as viewContainer. This cast, like the one in the constructor call, throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout viewContainer = (ConstraintLayout) rootView;

      id = R.id.view_desc;
      TextView viewDesc = ViewBindings.findChildViewById(rootView, id);
      if (viewDesc == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new EntryManageAppointmentActionViewBinding((ConstraintLayout) rootView,
          expandableContainer, expandableReviewRatings, reviewHeader, reviewInputbox, reviewStar1,
          reviewStar2, reviewStar3, reviewStar4, reviewStar5, reviewSubmitaction, viewBottomLine,
          viewChevron, viewContainer, viewDesc, viewIcon, viewTitle);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/name
    // form, so the message ends in something like id/review_star3 and says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
