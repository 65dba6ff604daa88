/*
 * Gives typed, final references to the thirteen named views of the fragment_provider_privacy_bio
 * layout, from the back and primary buttons to the bio preview, the published-state row and the
 * status alert card. Instances come only from bind, reached directly or through either inflate
 * method. bind checks each required child in a fixed order and hands them to the private
 * constructor. Unlike the other children, providerBioParent is not looked up: it is the root
 * itself, so it and getRoot return the same object.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evlania.soothe_android_therapist.R;

public final class FragmentProviderPrivacyBioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonProviderbioPrimarybtn;

  @NonNull
  public final ImageView imageviewProviderbioBackbtn;

  @NonNull
  public final TextView profileBioAlertContent;

  @NonNull
  public final TextView profileBioAlertTitle;

  @NonNull
  public final ImageView profileBioPublishedIcon;

  @NonNull
  public final TextView profileBioPublishedState;

  @NonNull
  public final TextView profileTryAi;

  @NonNull
  public final ConstraintLayout profilebioStatusContainer;

  /**
   * Same object as rootView: bind fills it with the cast root, not a child lookup, so it cannot be
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout providerBioParent;

  @NonNull
  public final TextView providerBioPreview;

  @NonNull
  public final NestedScrollView providerBioScrollingContent;

  /**
   * Typed as MaterialCardView from the Material Components library, so the view at this id must be
   * of that class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialCardView providerBioStatusAlert;

  @NonNull
  public final TextView textviewProviderbioDialogTitle;

  /**
   * Several parameters share the TextView type, so swapping two arguments here or in bind would
   * still compile and silently bind the wrong views.
   */
  private FragmentProviderPrivacyBioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonProviderbioPrimarybtn,
      @NonNull ImageView imageviewProviderbioBackbtn,
      @NonNull TextView profileBioAlertContent,
      @NonNull TextView profileBioAlertTitle,
      @NonNull ImageView profileBioPublishedIcon,
      @NonNull TextView profileBioPublishedState,
      @NonNull TextView profileTryAi,
      @NonNull ConstraintLayout profilebioStatusContainer,
      @NonNull ConstraintLayout providerBioParent,
      @NonNull TextView providerBioPreview,
      @NonNull NestedScrollView providerBioScrollingContent,
      @NonNull MaterialCardView providerBioStatusAlert,
      @NonNull TextView textviewProviderbioDialogTitle) {
    this.rootView = rootView;
    this.buttonProviderbioPrimarybtn = buttonProviderbioPrimarybtn;
    this.imageviewProviderbioBackbtn = imageviewProviderbioBackbtn;
    this.profileBioAlertContent = profileBioAlertContent;
    this.profileBioAlertTitle = profileBioAlertTitle;
    this.profileBioPublishedIcon = profileBioPublishedIcon;
    this.profileBioPublishedState = profileBioPublishedState;
    this.profileTryAi = profileTryAi;
    this.profilebioStatusContainer = profilebioStatusContainer;
    this.providerBioParent = providerBioParent;
    this.providerBioPreview = providerBioPreview;
    this.providerBioScrollingContent = providerBioScrollingContent;
    this.providerBioStatusAlert = providerBioStatusAlert;
    this.textviewProviderbioDialogTitle = textviewProviderbioDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProviderPrivacyBioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params declared on the root are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProviderPrivacyBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind; attaching,
    // when asked, is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_provider_privacy_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProviderPrivacyBioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups share this block, and each sets id first, so the break that ends it leaves id
    // holding the view that was absent. For example, if profile_try_ai is missing, the first six
    // lookups succeed, the seventh breaks, and the later views are never searched.
    missingId: {
      id = R.id.button_providerbio_primarybtn;
      TextView buttonProviderbioPrimarybtn = ViewBindings.findChildViewById(rootView, id);
      if (buttonProviderbioPrimarybtn == null) {
        break missingId;
      }

      id = R.id.imageview_providerbio_backbtn;
      ImageView imageviewProviderbioBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProviderbioBackbtn == null) {
        break missingId;
      }

      id = R.id.profile_bio_alert_content;
      TextView profileBioAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (profileBioAlertContent == null) {
        break missingId;
      }

      id = R.id.profile_bio_alert_title;
      TextView profileBioAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileBioAlertTitle == null) {
        break missingId;
      }

      id = R.id.profile_bio_published_icon;
      ImageView profileBioPublishedIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileBioPublishedIcon == null) {
        break missingId;
      }

      id = R.id.profile_bio_published_state;
      TextView profileBioPublishedState = ViewBindings.findChildViewById(rootView, id);
      if (profileBioPublishedState == null) {
        break missingId;
      }

      id = R.id.profile_try_ai;
      TextView profileTryAi = ViewBindings.findChildViewById(rootView, id);
      if (profileTryAi == null) {
        break missingId;
      }

      id = R.id.profilebio_status_container;
      ConstraintLayout profilebioStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilebioStatusContainer == null) {
        break missingId;
      }

      // The root needs no lookup and no null check; this cast, like the one passed as rootView
      // below, throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout providerBioParent = (ConstraintLayout) rootView;

      id = R.id.provider_bio_preview;
      TextView providerBioPreview = ViewBindings.findChildViewById(rootView, id);
      if (providerBioPreview == null) {
        break missingId;
      }

      id = R.id.provider_bio_scrolling_content;
      NestedScrollView providerBioScrollingContent = ViewBindings.findChildViewById(rootView, id);
      if (providerBioScrollingContent == null) {
        break missingId;
      }

      id = R.id.provider_bio_status_alert;
      MaterialCardView providerBioStatusAlert = ViewBindings.findChildViewById(rootView, id);
      if (providerBioStatusAlert == null) {
        break missingId;
      }

      id = R.id.textview_providerbio_dialog_title;
      TextView textviewProviderbioDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewProviderbioDialogTitle == null) {
        break missingId;
      }

      return new FragmentProviderPrivacyBioBinding((ConstraintLayout) rootView,
          buttonProviderbioPrimarybtn, imageviewProviderbioBackbtn, profileBioAlertContent,
          profileBioAlertTitle, profileBioPublishedIcon, profileBioPublishedState, profileTryAi,
          profilebioStatusContainer, providerBioParent, providerBioPreview,
          providerBioScrollingContent, providerBioStatusAlert, textviewProviderbioDialogTitle);
    }
    // Reached only through a break. id holds the missing view's resource id, rendered as
    // "package:id/entry", e.g. "com.evlania.soothe_android_therapist:id/provider_bio_preview".
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the full resource name, so a layout edit that drops
    // or renames one of these ids fails as soon as the fragment binds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
