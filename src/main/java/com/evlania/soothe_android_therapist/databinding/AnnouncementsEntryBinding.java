/*
 * Wraps an inflated announcements_entry row so callers reach its date, message, title and
 * unread-indicator views through final fields instead of repeated lookups. Either inflate method
 * inflates the layout and hands the root to bind. Because the constructor is private, bind is the
 * only way an instance is made. bind resolves every child up front and stops at the first one
 * absent, so a constructed binding never holds a missing view.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Binding for R.layout.announcements_entry: one announcement of the list, with its unread mark.
 */
public final class AnnouncementsEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout announcementContainer;

  @NonNull
  public final TextView announcementDate;

  @NonNull
  public final TextView announcementMessage;

  /**
   * Typed as plain View, so whatever kind of view carries this id is accepted without a type
   * check.
   */
  @NonNull
  public final View announcementNewMessageIndicator;

  @NonNull
  public final TextView announcementTitle;

  private AnnouncementsEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout announcementContainer, @NonNull TextView announcementDate, @NonNull TextView announcementMessage, @NonNull View announcementNewMessageIndicator, @NonNull TextView announcementTitle) {
    this.rootView = rootView;
    this.announcementContainer = announcementContainer;
    this.announcementDate = announcementDate;
    this.announcementMessage = announcementMessage;
    this.announcementNewMessageIndicator = announcementNewMessageIndicator;
    this.announcementTitle = announcementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the root gets layout params from parent without being added;
    // adding is done below by hand. A true flag with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.announcements_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementsEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, not a child, so it is never looked up and needs no null
      // check. Casting first means a root of another type throws ClassCastException before any
      // lookup runs.
      ConstraintLayout announcementContainer = (ConstraintLayout) rootView;

      id = R.id.announcement_date;
      TextView announcementDate = ViewBindings.findChildViewById(rootView, id);
      if (announcementDate == null) {
        break missingId;
      }

      id = R.id.announcement_message;
      TextView announcementMessage = ViewBindings.findChildViewById(rootView, id);
      if (announcementMessage == null) {
        break missingId;
      }

      id = R.id.announcement_new_message_indicator;
      View announcementNewMessageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (announcementNewMessageIndicator == null) {
        break missingId;
      }

      id = R.id.announcement_title;
      TextView announcementTitle = ViewBindings.findChildViewById(rootView, id);
      if (announcementTitle == null) {
        break missingId;
      }

      return new AnnouncementsEntryBinding((ConstraintLayout) rootView, announcementContainer, announcementDate, announcementMessage, announcementNewMessageIndicator, announcementTitle);
    }
    // Reached only by a break, with id still holding the lookup that failed; e.g. a row lacking
    // the message view ends here with id equal to R.id.announcement_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
