/*
 * Binds the inbox member row. inflate creates the layout and bind finds the avatar image and the
 * name text under the root, in that order. If a view is missing, bind throws with the first
 * missing id's resource name. The binding holds only references and changes neither view.
 */
package net.evlania.shared_ui.databinding;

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

import net.evlania.shared_ui.R;

/**
 * Binding for R.layout.entry_inbox_member: a chat member to call or to report.
 */
public final class EntryInboxMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView inboxMemberAvatar;

  @NonNull
  public final TextView inboxMemberName;

  private EntryInboxMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView inboxMemberAvatar, @NonNull TextView inboxMemberName) {
    this.rootView = rootView;
    this.inboxMemberAvatar = inboxMemberAvatar;
    this.inboxMemberName = inboxMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryInboxMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryInboxMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row itself is returned. When attachToParent is true, parent must be
    // non-null to take it.
    View root = inflater.inflate(R.layout.entry_inbox_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryInboxMemberBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so leaving the block by break keeps the id that failed.
    missingId: {
      id = R.id.inbox_member_avatar;
      ImageView inboxMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (inboxMemberAvatar == null) {
        break missingId;
      }

      id = R.id.inbox_member_name;
      TextView inboxMemberName = ViewBindings.findChildViewById(rootView, id);
      if (inboxMemberName == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a ConstraintLayout or the cast
      // throws.
      return new EntryInboxMemberBinding((ConstraintLayout) rootView, inboxMemberAvatar, inboxMemberName);
    }
    // For example, a row missing inbox_member_name throws with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
