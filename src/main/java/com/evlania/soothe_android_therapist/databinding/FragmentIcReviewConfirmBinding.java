/*
 * Binds the fragment_ic_review_confirm layout to typed view references. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each required child by id
 * and passes them all to the private constructor. Instances can only come from bind, so every
 * public field is set once and holds a found view. The root must be a ConstraintLayout, and any
 * lookup that comes back empty stops binding with a NullPointerException naming that id, so this
 * class and the layout must agree on every id.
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

public final class FragmentIcReviewConfirmBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout; getRoot() returns it, and
   * constraintlayoutIcinfoParentcontainer refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonIcinfo;

  @NonNull
  public final ConstraintLayout constraintlayoutIcinfoBookingsContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutIcinfoOffersContainer;

  /**
   * Not searched for among the children: bind assigns the root view itself here, so this is the
   * identical object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutIcinfoParentcontainer;

  @NonNull
  public final ConstraintLayout constraintlayoutIcinfoSupportContainer;

  @NonNull
  public final ImageView imageviewIcconfigCloseModal;

  @NonNull
  public final ImageView imageviewIcinfoBookingsIcon;

  @NonNull
  public final ImageView imageviewIcinfoOffersIcon;

  @NonNull
  public final ImageView imageviewIcinfoSupportIcon;

  @NonNull
  public final TextView textviewIcinfo;

  @NonNull
  public final TextView textviewIcinfoBookingsDesc;

  @NonNull
  public final TextView textviewIcinfoBookingsTitle;

  @NonNull
  public final TextView textviewIcinfoDescription;

  @NonNull
  public final TextView textviewIcinfoOffersDesc;

  @NonNull
  public final TextView textviewIcinfoOffersTitle;

  @NonNull
  public final TextView textviewIcinfoSupportDesc;

  @NonNull
  public final TextView textviewIcinfoSupportTitle;

  @NonNull
  public final View viewIcinfoTopDividerlineModal;

  /**
   * Private, so bind is the only caller and only calls it after every lookup has passed its null
   * check; the constructor itself just stores the references and checks nothing.
   */
  private FragmentIcReviewConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonIcinfo, @NonNull ConstraintLayout constraintlayoutIcinfoBookingsContainer,
      @NonNull ConstraintLayout constraintlayoutIcinfoOffersContainer,
      @NonNull ConstraintLayout constraintlayoutIcinfoParentcontainer,
      @NonNull ConstraintLayout constraintlayoutIcinfoSupportContainer,
      @NonNull ImageView imageviewIcconfigCloseModal, @NonNull ImageView imageviewIcinfoBookingsIcon,
      @NonNull ImageView imageviewIcinfoOffersIcon, @NonNull ImageView imageviewIcinfoSupportIcon,
      @NonNull TextView textviewIcinfo, @NonNull TextView textviewIcinfoBookingsDesc,
      @NonNull TextView textviewIcinfoBookingsTitle, @NonNull TextView textviewIcinfoDescription,
      @NonNull TextView textviewIcinfoOffersDesc, @NonNull TextView textviewIcinfoOffersTitle,
      @NonNull TextView textviewIcinfoSupportDesc, @NonNull TextView textviewIcinfoSupportTitle,
      @NonNull View viewIcinfoTopDividerlineModal) {
    this.rootView = rootView;
    this.buttonIcinfo = buttonIcinfo;
    this.constraintlayoutIcinfoBookingsContainer = constraintlayoutIcinfoBookingsContainer;
    this.constraintlayoutIcinfoOffersContainer = constraintlayoutIcinfoOffersContainer;
    this.constraintlayoutIcinfoParentcontainer = constraintlayoutIcinfoParentcontainer;
    this.constraintlayoutIcinfoSupportContainer = constraintlayoutIcinfoSupportContainer;
    this.imageviewIcconfigCloseModal = imageviewIcconfigCloseModal;
    this.imageviewIcinfoBookingsIcon = imageviewIcinfoBookingsIcon;
    this.imageviewIcinfoOffersIcon = imageviewIcinfoOffersIcon;
    this.imageviewIcinfoSupportIcon = imageviewIcinfoSupportIcon;
    this.textviewIcinfo = textviewIcinfo;
    this.textviewIcinfoBookingsDesc = textviewIcinfoBookingsDesc;
    this.textviewIcinfoBookingsTitle = textviewIcinfoBookingsTitle;
    this.textviewIcinfoDescription = textviewIcinfoDescription;
    this.textviewIcinfoOffersDesc = textviewIcinfoOffersDesc;
    this.textviewIcinfoOffersTitle = textviewIcinfoOffersTitle;
    this.textviewIcinfoSupportDesc = textviewIcinfoSupportDesc;
    this.textviewIcinfoSupportTitle = textviewIcinfoSupportTitle;
    this.viewIcinfoTopDividerlineModal = viewIcinfoTopDividerlineModal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_width and layout_height are not turned into LayoutParams and
   * nothing is attached, so whoever adds getRoot() to a container must supply them.
   */
  @NonNull
  public static FragmentIcReviewConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so LayoutParams can be built from it, and
   * attachToRoot is always false. The root is then added by hand when attachToParent is true,
   * which needs a non-null parent or parent.addView throws. The add happens before bind runs, so a
   * missing id still leaves the root inside parent.
   */
  @NonNull
  public static FragmentIcReviewConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ic_review_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree. The cast in the constructor call throws ClassCastException
   * if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentIcReviewConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    // Each lookup writes its id before searching, so after a break, id holds the one that failed.
    // Lookups run in this fixed order, so only the first missing id is reported. For example, if
    // both button_icinfo and textview_icinfo are absent, the error names button_icinfo and the
    // later lookup never runs.
    missingId: {
      id = R.id.button_icinfo;
      TextView buttonIcinfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcinfo == null) {
        break missingId;
      }

      id = R.id.constraintlayout_icinfo_bookings_container;
      ConstraintLayout constraintlayoutIcinfoBookingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcinfoBookingsContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_icinfo_offers_container;
      ConstraintLayout constraintlayoutIcinfoOffersContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcinfoOffersContainer == null) {
        break missingId;
      }

      // No search happens here and no break can come from this step; it only gives the root a
      // second typed name.
      ConstraintLayout constraintlayoutIcinfoParentcontainer = (ConstraintLayout) rootView;

      id = R.id.constraintlayout_icinfo_support_container;
      ConstraintLayout constraintlayoutIcinfoSupportContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutIcinfoSupportContainer == null) {
        break missingId;
      }

      id = R.id.imageview_icconfig_close_modal;
      ImageView imageviewIcconfigCloseModal = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcconfigCloseModal == null) {
        break missingId;
      }

      id = R.id.imageview_icinfo_bookings_icon;
      ImageView imageviewIcinfoBookingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcinfoBookingsIcon == null) {
        break missingId;
      }

      id = R.id.imageview_icinfo_offers_icon;
      ImageView imageviewIcinfoOffersIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcinfoOffersIcon == null) {
        break missingId;
      }

      id = R.id.imageview_icinfo_support_icon;
      ImageView imageviewIcinfoSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcinfoSupportIcon == null) {
        break missingId;
      }

      id = R.id.textview_icinfo;
      TextView textviewIcinfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcinfo == null) {
        break missingId;
      }

      id = R.id.textview_icinfo_bookings_desc;
      TextView textviewIcinfoBookingsDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcinfoBookingsDesc == null) {
        break missingId;
      }

      id = R.id.textview_icinfo_bookings_title;
      TextView textviewIcinfoBookingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcinfoBookingsTitle == null) {
        break missingId;
      }

      id = R.id.textview_icinfo_description;
      TextView textviewIcinfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcinfoDescription == null) {
        break missingId;
      }

      id = R.id.textview_icinfo_offers_desc;
      TextView textviewIcinfoOffersDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcinfoOffersDesc == null) {
        break missingId;
      }

      id = R.id.textview_icinfo_offers_title;
      TextView textviewIcinfoOffersTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcinfoOffersTitle == null) {
        break missingId;
      }

      id = R.id.textview_icinfo_support_desc;
      TextView textviewIcinfoSupportDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcinfoSupportDesc == null) {
        break missingId;
      }

      id = R.id.textview_icinfo_support_title;
      TextView textviewIcinfoSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcinfoSupportTitle == null) {
        break missingId;
      }

      id = R.id.view_icinfo_top_dividerline_modal;
      View viewIcinfoTopDividerlineModal = ViewBindings.findChildViewById(rootView, id);
      if (viewIcinfoTopDividerlineModal == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups returned non-null.
      return new FragmentIcReviewConfirmBinding((ConstraintLayout) rootView, buttonIcinfo,
          constraintlayoutIcinfoBookingsContainer, constraintlayoutIcinfoOffersContainer,
          constraintlayoutIcinfoParentcontainer, constraintlayoutIcinfoSupportContainer,
          imageviewIcconfigCloseModal, imageviewIcinfoBookingsIcon, imageviewIcinfoOffersIcon,
          imageviewIcinfoSupportIcon, textviewIcinfo, textviewIcinfoBookingsDesc,
          textviewIcinfoBookingsTitle, textviewIcinfoDescription, textviewIcinfoOffersDesc,
          textviewIcinfoOffersTitle, textviewIcinfoSupportDesc, textviewIcinfoSupportTitle,
          viewIcinfoTopDividerlineModal);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing
    // textview_icinfo yields a message ending in id/textview_icinfo. This line runs only after a
    // break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned: bind either returns a complete instance or throws
    // this unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
