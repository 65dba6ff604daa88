/*
 * Connects the root of the fragment_privacy_update layout to thirteen child views and stores each
 * as a public final field. The children are two AppCompatCheckBoxes, two ConstraintLayouts and
 * nine TextViews. Two of those TextViews have ids starting with button, and the names group the
 * views into an email part and a privacy part. A caller inflates the layout with one of the two
 * inflate methods or passes an existing root to bind. bind finds every child by id, and only then
 * does it build the object, so each field holds a view for the object's whole life. If the layout
 * lacks any id or has a view of the wrong class, bind throws instead of returning a partly filled
 * binding.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentPrivacyUpdateBinding implements ViewBinding {
  /**
   * Private and returned as-is by getRoot. It is the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two button fields are typed TextView. A view under these ids must be a TextView or a
   * subclass, or the lookup in bind fails on assignment.
   */
  @NonNull
  public final TextView buttonPrivacyupdateEmailupdatebutton;

  @NonNull
  public final TextView buttonPrivacyupdatePrivacyupdatebutton;

  /**
   * Typed AppCompatCheckBox, so the layout must use that class or a subclass under both checkbox
   * ids.
   */
  @NonNull
  public final AppCompatCheckBox checkboxPrivacyupdateEmailcheckbox;

  @NonNull
  public final AppCompatCheckBox checkboxPrivacyupdatePrivacyupdatecheckbox;

  /**
   * The two window layouts are nested ConstraintLayouts. Their own children are still found by id
   * from the root in bind.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutPrivacyupdateEmailwindow;

  @NonNull
  public final ConstraintLayout constraintlayoutPrivacyupdatePrivacywindow;

  @NonNull
  public final TextView textviewPrivacyupdateAcceptemails;

  @NonNull
  public final TextView textviewPrivacyupdateAcceptpolicy;

  @NonNull
  public final TextView textviewPrivacyupdateDescription;

  @NonNull
  public final TextView textviewPrivacyupdateEmaildescription;

  @NonNull
  public final TextView textviewPrivacyupdateEmailtitle;

  @NonNull
  public final TextView textviewPrivacyupdatePrivacypolicy;

  @NonNull
  public final TextView textviewPrivacyupdateTitle;

  /**
   * Takes all thirteen views in the same order as bind looks them up. Only bind calls it, after
   * each view passed a null check.
   */
  private FragmentPrivacyUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonPrivacyupdateEmailupdatebutton,
      @NonNull TextView buttonPrivacyupdatePrivacyupdatebutton,
      @NonNull AppCompatCheckBox checkboxPrivacyupdateEmailcheckbox,
      @NonNull AppCompatCheckBox checkboxPrivacyupdatePrivacyupdatecheckbox,
      @NonNull ConstraintLayout constraintlayoutPrivacyupdateEmailwindow,
      @NonNull ConstraintLayout constraintlayoutPrivacyupdatePrivacywindow,
      @NonNull TextView textviewPrivacyupdateAcceptemails,
      @NonNull TextView textviewPrivacyupdateAcceptpolicy,
      @NonNull TextView textviewPrivacyupdateDescription,
      @NonNull TextView textviewPrivacyupdateEmaildescription,
      @NonNull TextView textviewPrivacyupdateEmailtitle,
      @NonNull TextView textviewPrivacyupdatePrivacypolicy,
      @NonNull TextView textviewPrivacyupdateTitle) {
    this.rootView = rootView;
    this.buttonPrivacyupdateEmailupdatebutton = buttonPrivacyupdateEmailupdatebutton;
    this.buttonPrivacyupdatePrivacyupdatebutton = buttonPrivacyupdatePrivacyupdatebutton;
    this.checkboxPrivacyupdateEmailcheckbox = checkboxPrivacyupdateEmailcheckbox;
    this.checkboxPrivacyupdatePrivacyupdatecheckbox = checkboxPrivacyupdatePrivacyupdatecheckbox;
    this.constraintlayoutPrivacyupdateEmailwindow = constraintlayoutPrivacyupdateEmailwindow;
    this.constraintlayoutPrivacyupdatePrivacywindow = constraintlayoutPrivacyupdatePrivacywindow;
    this.textviewPrivacyupdateAcceptemails = textviewPrivacyupdateAcceptemails;
    this.textviewPrivacyupdateAcceptpolicy = textviewPrivacyupdateAcceptpolicy;
    this.textviewPrivacyupdateDescription = textviewPrivacyupdateDescription;
    this.textviewPrivacyupdateEmaildescription = textviewPrivacyupdateEmaildescription;
    this.textviewPrivacyupdateEmailtitle = textviewPrivacyupdateEmailtitle;
    this.textviewPrivacyupdatePrivacypolicy = textviewPrivacyupdatePrivacypolicy;
    this.textviewPrivacyupdateTitle = textviewPrivacyupdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The result's root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the parent shape the root's layout params without
    // attaching it, and addView below attaches it only on request. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_privacy_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the same missing-view checks apply however the root was
    // made.
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The thirteen lookups run in a fixed order: the buttons, the checkboxes, the windows, then
    // the seven text views. A failure at any step skips all later lookups. For example, if only
    // textview_privacyupdate_title is absent, twelve lookups succeed, the last one breaks, and id
    // is left on that title.
    missingId: {
      id = R.id.button_privacyupdate_emailupdatebutton;
      // findChildViewById searches the views below rootView, never rootView itself.
      TextView buttonPrivacyupdateEmailupdatebutton = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacyupdateEmailupdatebutton == null) {
        break missingId;
      }

      id = R.id.button_privacyupdate_privacyupdatebutton;
      TextView buttonPrivacyupdatePrivacyupdatebutton = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacyupdatePrivacyupdatebutton == null) {
        break missingId;
      }

      id = R.id.checkbox_privacyupdate_emailcheckbox;
      // The generic result is cast to AppCompatCheckBox when it is assigned. A plain view of
      // another class under this id throws ClassCastException here, before any later id is
      // checked.
      AppCompatCheckBox checkboxPrivacyupdateEmailcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivacyupdateEmailcheckbox == null) {
        break missingId;
      }

      id = R.id.checkbox_privacyupdate_privacyupdatecheckbox;
      AppCompatCheckBox checkboxPrivacyupdatePrivacyupdatecheckbox = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivacyupdatePrivacyupdatecheckbox == null) {
        break missingId;
      }

      id = R.id.constraintlayout_privacyupdate_emailwindow;
      ConstraintLayout constraintlayoutPrivacyupdateEmailwindow = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPrivacyupdateEmailwindow == null) {
        break missingId;
      }

      id = R.id.constraintlayout_privacyupdate_privacywindow;
      ConstraintLayout constraintlayoutPrivacyupdatePrivacywindow = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPrivacyupdatePrivacywindow == null) {
        break missingId;
      }

      id = R.id.textview_privacyupdate_acceptemails;
      TextView textviewPrivacyupdateAcceptemails = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrivacyupdateAcceptemails == null) {
        break missingId;
      }

      id = R.id.textview_privacyupdate_acceptpolicy;
      TextView textviewPrivacyupdateAcceptpolicy = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrivacyupdateAcceptpolicy == null) {
        break missingId;
      }

      id = R.id.textview_privacyupdate_description;
      TextView textviewPrivacyupdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrivacyupdateDescription == null) {
        break missingId;
      }

      id = R.id.textview_privacyupdate_emaildescription;
      TextView textviewPrivacyupdateEmaildescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrivacyupdateEmaildescription == null) {
        break missingId;
      }

      id = R.id.textview_privacyupdate_emailtitle;
      TextView textviewPrivacyupdateEmailtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrivacyupdateEmailtitle == null) {
        break missingId;
      }

      id = R.id.textview_privacyupdate_privacypolicy;
      TextView textviewPrivacyupdatePrivacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrivacyupdatePrivacypolicy == null) {
        break missingId;
      }

      id = R.id.textview_privacyupdate_title;
      TextView textviewPrivacyupdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrivacyupdateTitle == null) {
        break missingId;
      }

      // The root cast comes only after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new FragmentPrivacyUpdateBinding((ConstraintLayout) rootView,
          buttonPrivacyupdateEmailupdatebutton, buttonPrivacyupdatePrivacyupdatebutton,
          checkboxPrivacyupdateEmailcheckbox, checkboxPrivacyupdatePrivacyupdatecheckbox,
          constraintlayoutPrivacyupdateEmailwindow, constraintlayoutPrivacyupdatePrivacywindow,
          textviewPrivacyupdateAcceptemails, textviewPrivacyupdateAcceptpolicy,
          textviewPrivacyupdateDescription, textviewPrivacyupdateEmaildescription,
          textviewPrivacyupdateEmailtitle, textviewPrivacyupdatePrivacypolicy,
          textviewPrivacyupdateTitle);
    }
    // Reached only by a break, so id holds the first id whose lookup returned null.
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
