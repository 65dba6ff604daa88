/*
 * Binds the fragment_client_list_menu_modal layout, a menu with a title, a divider line and three
 * rows. Each row has a container, icon, label, chevron and divider line. Both inflate overloads
 * delegate to bind, which looks up all seventeen children by id in alphabetical order. It stops at
 * the first one missing and throws with its resource name; otherwise it passes every view to the
 * private constructor. The holder only keeps these references, and the root must be a
 * ConstraintLayout because bind casts it.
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

public final class FragmentClientListMenuModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appointmentHistoryChevron;

  /**
   * Each row container is a ConstraintLayout holding that row's icon, label and chevron; it is the
   * usual target for a row-wide click listener.
   */
  @NonNull
  public final ConstraintLayout appointmentHistoryContainer;

  /**
   * Divider lines are typed as plain View, so any view class with that id passes the lookup.
   */
  @NonNull
  public final View appointmentHistoryDividerline;

  @NonNull
  public final ImageView appointmentHistoryIcon;

  @NonNull
  public final TextView appointmentHistoryLabel;

  @NonNull
  public final ImageView blockClientChevron;

  @NonNull
  public final ConstraintLayout blockClientContainer;

  @NonNull
  public final View blockClientDividerline;

  @NonNull
  public final ImageView blockClientIcon;

  @NonNull
  public final TextView blockClientLabel;

  /**
   * The menu-level divider and title are separate from the per-row views and are looked up on
   * their own.
   */
  @NonNull
  public final View clientListMenuDividerLine;

  @NonNull
  public final TextView clientListMenuTitle;

  @NonNull
  public final ImageView clientPreferencesChevron;

  @NonNull
  public final ConstraintLayout clientPreferencesContainer;

  @NonNull
  public final View clientPreferencesDividerline;

  @NonNull
  public final ImageView clientPreferencesIcon;

  @NonNull
  public final TextView clientPreferencesLabel;

  /**
   * Parameter order must match the argument order in bind's constructor call. Several neighbouring
   * parameters share a type, for example the three containers or the row dividers, so a swap would
   * compile and bind the wrong view.
   */
  private FragmentClientListMenuModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appointmentHistoryChevron,
      @NonNull ConstraintLayout appointmentHistoryContainer,
      @NonNull View appointmentHistoryDividerline, @NonNull ImageView appointmentHistoryIcon,
      @NonNull TextView appointmentHistoryLabel, @NonNull ImageView blockClientChevron,
      @NonNull ConstraintLayout blockClientContainer, @NonNull View blockClientDividerline,
      @NonNull ImageView blockClientIcon, @NonNull TextView blockClientLabel,
      @NonNull View clientListMenuDividerLine, @NonNull TextView clientListMenuTitle,
      @NonNull ImageView clientPreferencesChevron,
      @NonNull ConstraintLayout clientPreferencesContainer,
      @NonNull View clientPreferencesDividerline, @NonNull ImageView clientPreferencesIcon,
      @NonNull TextView clientPreferencesLabel) {
    this.rootView = rootView;
    this.appointmentHistoryChevron = appointmentHistoryChevron;
    this.appointmentHistoryContainer = appointmentHistoryContainer;
    this.appointmentHistoryDividerline = appointmentHistoryDividerline;
    this.appointmentHistoryIcon = appointmentHistoryIcon;
    this.appointmentHistoryLabel = appointmentHistoryLabel;
    this.blockClientChevron = blockClientChevron;
    this.blockClientContainer = blockClientContainer;
    this.blockClientDividerline = blockClientDividerline;
    this.blockClientIcon = blockClientIcon;
    this.blockClientLabel = blockClientLabel;
    this.clientListMenuDividerLine = clientListMenuDividerLine;
    this.clientListMenuTitle = clientListMenuTitle;
    this.clientPreferencesChevron = clientPreferencesChevron;
    this.clientPreferencesContainer = clientPreferencesContainer;
    this.clientPreferencesDividerline = clientPreferencesDividerline;
    this.clientPreferencesIcon = clientPreferencesIcon;
    this.clientPreferencesLabel = clientPreferencesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientListMenuModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against any container, and the
    // caller must attach the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientListMenuModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the inflated root instead of the parent,
    // while the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_client_list_menu_modal, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    // Binding runs after any attachment, so the returned holder refers to views already in the
    // parent when one was given.
    return bind(root);
  }

  @NonNull
  public static FragmentClientListMenuModalBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // The label block is left by break with id still set to the failing lookup, so the code after
    // it can report exactly one id, the first missing in lookup order.
    missingId: {
      // Ids are checked alphabetically, so with appointment_history_chevron and
      // client_preferences_label both absent, the message names appointment_history_chevron.
      id = R.id.appointment_history_chevron;
      // The generic return is assigned to ImageView; a view of another class carrying this id
      // throws ClassCastException instead of returning null.
      ImageView appointmentHistoryChevron = ViewBindings.findChildViewById(rootView, id);
      if (appointmentHistoryChevron == null) {
        break missingId;
      }

      id = R.id.appointment_history_container;
      ConstraintLayout appointmentHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (appointmentHistoryContainer == null) {
        break missingId;
      }

      id = R.id.appointment_history_dividerline;
      View appointmentHistoryDividerline = ViewBindings.findChildViewById(rootView, id);
      if (appointmentHistoryDividerline == null) {
        break missingId;
      }

      id = R.id.appointment_history_icon;
      ImageView appointmentHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (appointmentHistoryIcon == null) {
        break missingId;
      }

      id = R.id.appointment_history_label;
      TextView appointmentHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (appointmentHistoryLabel == null) {
        break missingId;
      }

      id = R.id.block_client_chevron;
      ImageView blockClientChevron = ViewBindings.findChildViewById(rootView, id);
      if (blockClientChevron == null) {
        break missingId;
      }

      id = R.id.block_client_container;
      ConstraintLayout blockClientContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockClientContainer == null) {
        break missingId;
      }

      id = R.id.block_client_dividerline;
      View blockClientDividerline = ViewBindings.findChildViewById(rootView, id);
      if (blockClientDividerline == null) {
        break missingId;
      }

      id = R.id.block_client_icon;
      ImageView blockClientIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockClientIcon == null) {
        break missingId;
      }

      id = R.id.block_client_label;
      TextView blockClientLabel = ViewBindings.findChildViewById(rootView, id);
      if (blockClientLabel == null) {
        break missingId;
      }

      // The menu-level divider and title come between the block-client and client-preferences rows
      // because ordering follows id names, not on-screen position.
      id = R.id.client_list_menu_divider_line;
      View clientListMenuDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (clientListMenuDividerLine == null) {
        break missingId;
      }

      id = R.id.client_list_menu_title;
      TextView clientListMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientListMenuTitle == null) {
        break missingId;
      }

      id = R.id.client_preferences_chevron;
      ImageView clientPreferencesChevron = ViewBindings.findChildViewById(rootView, id);
      if (clientPreferencesChevron == null) {
        break missingId;
      }

      id = R.id.client_preferences_container;
      ConstraintLayout clientPreferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientPreferencesContainer == null) {
        break missingId;
      }

      id = R.id.client_preferences_dividerline;
      View clientPreferencesDividerline = ViewBindings.findChildViewById(rootView, id);
      if (clientPreferencesDividerline == null) {
        break missingId;
      }

      id = R.id.client_preferences_icon;
      ImageView clientPreferencesIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientPreferencesIcon == null) {
        break missingId;
      }

      id = R.id.client_preferences_label;
      TextView clientPreferencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientPreferencesLabel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout,
      // even after all seventeen lookups succeeded.
      return new FragmentClientListMenuModalBinding((ConstraintLayout) rootView,
          appointmentHistoryChevron, appointmentHistoryContainer, appointmentHistoryDividerline,
          appointmentHistoryIcon, appointmentHistoryLabel, blockClientChevron, blockClientContainer,
          blockClientDividerline, blockClientIcon, blockClientLabel, clientListMenuDividerLine,
          clientListMenuTitle, clientPreferencesChevron, clientPreferencesContainer,
          clientPreferencesDividerline, clientPreferencesIcon, clientPreferencesLabel);
    }
    // Converts the numeric id into its "package:type/entry" resource name so the message names the
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a layout missing any of these ids fails when bound rather
    // than through a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
