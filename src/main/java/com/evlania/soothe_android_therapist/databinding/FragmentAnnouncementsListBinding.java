/*
 * Wraps an inflated fragment_announcements_list view: the announcements RecyclerView, the label
 * for an empty list, and a failure container with its action text, all exposed as final fields.
 * inflate inflates the layout without attaching, adds it to parent on request, and passes the root
 * to bind. bind checks each of the four children in turn and throws on the first missing one.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Binding for R.layout.fragment_announcements_list: the announcements, an empty label and a failure panel with its retry action.
 */
public final class FragmentAnnouncementsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up before its container below, so if both are missing the error names this action's id,
   * not the container's.
   */
  @NonNull
  public final TextView announcementFailureAction;

  @NonNull
  public final ConstraintLayout announcementFailureContainer;

  @NonNull
  public final TextView announcementsEmptyLabel;

  @NonNull
  public final RecyclerView announcementsList;

  private FragmentAnnouncementsListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView announcementFailureAction, @NonNull ConstraintLayout announcementFailureContainer, @NonNull TextView announcementsEmptyLabel, @NonNull RecyclerView announcementsList) {
    this.rootView = rootView;
    this.announcementFailureAction = announcementFailureAction;
    this.announcementFailureContainer = announcementFailureContainer;
    this.announcementsEmptyLabel = announcementsEmptyLabel;
    this.announcementsList = announcementsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnouncementsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the root element's XML layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_announcements_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.announcement_failure_action;
      TextView announcementFailureAction = ViewBindings.findChildViewById(rootView, id);
      if (announcementFailureAction == null) {
        break missingId;
      }

      id = R.id.announcement_failure_container;
      // Must be a ConstraintLayout; a view of another type under this id throws ClassCastException
      // at this assignment.
      ConstraintLayout announcementFailureContainer = ViewBindings.findChildViewById(rootView, id);
      if (announcementFailureContainer == null) {
        break missingId;
      }

      id = R.id.announcements_empty_label;
      TextView announcementsEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (announcementsEmptyLabel == null) {
        break missingId;
      }

      id = R.id.announcements_list;
      RecyclerView announcementsList = ViewBindings.findChildViewById(rootView, id);
      if (announcementsList == null) {
        break missingId;
      }

      // All four children are non-null here. The root is cast only now, so a root of a different
      // type fails after the lookups.
      return new FragmentAnnouncementsListBinding((ConstraintLayout) rootView, announcementFailureAction, announcementFailureContainer, announcementsEmptyLabel, announcementsList);
    }
    // Reached only by break; e.g. a layout missing just the list ends with id equal to
    // R.id.announcements_list, whose resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
