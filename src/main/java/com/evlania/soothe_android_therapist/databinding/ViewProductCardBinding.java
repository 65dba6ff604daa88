/*
 * Binds the view_product_card layout to typed fields so callers reach its sixteen child views
 * without repeated id lookups. Both inflate overloads end in bind, and a caller may also pass an
 * already inflated root to bind directly. bind resolves each child by id in the same order as the
 * fields. It constructs the binding only once every child is found, and it casts the root to
 * AppointmentRow. The resulting object holds final references and returns that root through
 * getRoot.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlania.soothe_android_therapist.R;
import com.evlania.soothe_android_therapist.view.AppointmentRow;

@SuppressWarnings("all")
public final class ViewProductCardBinding implements ViewBinding {
  @NonNull
  private final AppointmentRow rootView;

  /**
   * Each public field below is assigned once in the constructor and, for instances built by bind,
   * is non-null because bind stops at the first child it cannot find.
   */
  @NonNull
  public final RecyclerView recyclerviewProductLabelsContainer;

  @NonNull
  public final RecyclerView recyclerviewProductTitleAndSubtitle;

  @NonNull
  public final TextView textviewCorporateDescription;

  @NonNull
  public final TextView textviewCorporateLabel;

  @NonNull
  public final TextView textviewCorporateRoom;

  @NonNull
  public final TextView textviewCorporateSessiontype;

  @NonNull
  public final TextView textviewProductAddress;

  @NonNull
  public final TextView textviewProductAmount;

  @NonNull
  public final TextView textviewProductBookings;

  @NonNull
  public final TextView textviewProductDate;

  @NonNull
  public final TextView textviewProductMiles;

  @NonNull
  public final TextView textviewProductRating;

  @NonNull
  public final TextView textviewProductTip;

  @NonNull
  public final View viewProductBookingDivider;

  @NonNull
  public final SimpleDraweeView viewProductPicture;

  @NonNull
  public final View viewProductRatingDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewProductCardBinding(@NonNull AppointmentRow rootView,
      @NonNull RecyclerView recyclerviewProductLabelsContainer,
      @NonNull RecyclerView recyclerviewProductTitleAndSubtitle,
      @NonNull TextView textviewCorporateDescription, @NonNull TextView textviewCorporateLabel,
      @NonNull TextView textviewCorporateRoom, @NonNull TextView textviewCorporateSessiontype,
      @NonNull TextView textviewProductAddress, @NonNull TextView textviewProductAmount,
      @NonNull TextView textviewProductBookings, @NonNull TextView textviewProductDate,
      @NonNull TextView textviewProductMiles, @NonNull TextView textviewProductRating,
      @NonNull TextView textviewProductTip, @NonNull View viewProductBookingDivider,
      @NonNull SimpleDraweeView viewProductPicture, @NonNull View viewProductRatingDivider) {
    this.rootView = rootView;
    this.recyclerviewProductLabelsContainer = recyclerviewProductLabelsContainer;
    this.recyclerviewProductTitleAndSubtitle = recyclerviewProductTitleAndSubtitle;
    this.textviewCorporateDescription = textviewCorporateDescription;
    this.textviewCorporateLabel = textviewCorporateLabel;
    this.textviewCorporateRoom = textviewCorporateRoom;
    this.textviewCorporateSessiontype = textviewCorporateSessiontype;
    this.textviewProductAddress = textviewProductAddress;
    this.textviewProductAmount = textviewProductAmount;
    this.textviewProductBookings = textviewProductBookings;
    this.textviewProductDate = textviewProductDate;
    this.textviewProductMiles = textviewProductMiles;
    this.textviewProductRating = textviewProductRating;
    this.textviewProductTip = textviewProductTip;
    this.viewProductBookingDivider = viewProductBookingDivider;
    this.viewProductPicture = viewProductPicture;
    this.viewProductRatingDivider = viewProductRatingDivider;
  }

  /**
   * Narrows the ViewBinding return type to AppointmentRow, so callers can use the root without
   * casting it.
   */
  @Override
  @NonNull
  public AppointmentRow getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the parent supplies no layout params; callers
   * must add the root to a container themselves.
   */
  @NonNull
  public static ViewProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind receives the card itself.
    View root = inflater.inflate(R.layout.view_product_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCardBinding bind(@NonNull View rootView) {
    // The first child view that is not found ends the lookup; its id is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id and skips the constructor. A full match returns from inside the block, so the
    // lines after it run only on failure.
    missingId: {
      id = R.id.recyclerview_product_labels_container;
      RecyclerView recyclerviewProductLabelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProductLabelsContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview_product_title_and_subtitle;
      RecyclerView recyclerviewProductTitleAndSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProductTitleAndSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_corporate_description;
      TextView textviewCorporateDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewCorporateDescription == null) {
        break missingId;
      }

      id = R.id.textview_corporate_label;
      TextView textviewCorporateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCorporateLabel == null) {
        break missingId;
      }

      id = R.id.textview_corporate_room;
      TextView textviewCorporateRoom = ViewBindings.findChildViewById(rootView, id);
      if (textviewCorporateRoom == null) {
        break missingId;
      }

      id = R.id.textview_corporate_sessiontype;
      TextView textviewCorporateSessiontype = ViewBindings.findChildViewById(rootView, id);
      if (textviewCorporateSessiontype == null) {
        break missingId;
      }

      id = R.id.textview_product_address;
      TextView textviewProductAddress = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductAddress == null) {
        break missingId;
      }

      id = R.id.textview_product_amount;
      TextView textviewProductAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductAmount == null) {
        break missingId;
      }

      id = R.id.textview_product_bookings;
      TextView textviewProductBookings = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductBookings == null) {
        break missingId;
      }

      id = R.id.textview_product_date;
      TextView textviewProductDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductDate == null) {
        break missingId;
      }

      id = R.id.textview_product_miles;
      TextView textviewProductMiles = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductMiles == null) {
        break missingId;
      }

      id = R.id.textview_product_rating;
      TextView textviewProductRating = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductRating == null) {
        break missingId;
      }

      id = R.id.textview_product_tip;
      TextView textviewProductTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductTip == null) {
        break missingId;
      }

      id = R.id.view_product_booking_divider;
      View viewProductBookingDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewProductBookingDivider == null) {
        break missingId;
      }

      id = R.id.view_product_picture;
      SimpleDraweeView viewProductPicture = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPicture == null) {
        break missingId;
      }

      id = R.id.view_product_rating_divider;
      View viewProductRatingDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewProductRatingDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not an AppointmentRow,
      // even when every child was found.
      return new ViewProductCardBinding((AppointmentRow) rootView,
          recyclerviewProductLabelsContainer, recyclerviewProductTitleAndSubtitle,
          textviewCorporateDescription, textviewCorporateLabel, textviewCorporateRoom,
          textviewCorporateSessiontype, textviewProductAddress, textviewProductAmount,
          textviewProductBookings, textviewProductDate, textviewProductMiles,
          textviewProductRating, textviewProductTip, viewProductBookingDivider, viewProductPicture,
          viewProductRatingDivider);
    }
    // Example: if every view before textview_product_tip is found but that one is not, id still
    // holds R.id.textview_product_tip and the message ends with its full resource name.
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
