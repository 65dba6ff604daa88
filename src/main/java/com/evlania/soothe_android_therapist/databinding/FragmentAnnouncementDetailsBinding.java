/*
 * Wraps an inflated fragment_announcement_details view, giving typed access to the subject and
 * body text views and the close button. inflate hands the root to bind, which looks up the three
 * children in order. bind constructs the binding only once all three are found; otherwise it
 * throws, naming the first absent id.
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
 * Binding for R.layout.fragment_announcement_details: an announcement's subject and body, and its close button.
 */
public final class FragmentAnnouncementDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView announcementDetailSubject;

  @NonNull
  public final TextView announcementDetailsBody;

  @NonNull
  public final TextView announcementDetailsClosebtn;

  private FragmentAnnouncementDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView announcementDetailSubject, @NonNull TextView announcementDetailsBody, @NonNull TextView announcementDetailsClosebtn) {
    this.rootView = rootView;
    this.announcementDetailSubject = announcementDetailSubject;
    this.announcementDetailsBody = announcementDetailsBody;
    this.announcementDetailsClosebtn = announcementDetailsClosebtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnouncementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied and the caller
    // attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching; the branch below attaches instead and throws
    // NullPointerException if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.fragment_announcement_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.announcement_detail_subject;
      // If a view with this id exists but isn't a TextView, the cast at this assignment throws
      // ClassCastException instead of breaking out.
      TextView announcementDetailSubject = ViewBindings.findChildViewById(rootView, id);
      if (announcementDetailSubject == null) {
        break missingId;
      }

      id = R.id.announcement_details_body;
      TextView announcementDetailsBody = ViewBindings.findChildViewById(rootView, id);
      if (announcementDetailsBody == null) {
        break missingId;
      }

      id = R.id.announcement_details_closebtn;
      TextView announcementDetailsClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (announcementDetailsClosebtn == null) {
        break missingId;
      }

      return new FragmentAnnouncementDetailsBinding((ConstraintLayout) rootView, announcementDetailSubject, announcementDetailsBody, announcementDetailsClosebtn);
    }
    // Example: with subject and body found but no close button, id holds
    // R.id.announcement_details_closebtn when the block breaks, and that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
