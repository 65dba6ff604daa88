/*
 * Binds the inbox row for the current user's own message, with message, date and time text views.
 * inflate creates the layout and bind finds each of them under the root in that order. If one is
 * missing, bind throws with the first missing id's resource name. The binding holds references
 * only.
 */
package net.evlania.shared_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evlania.shared_ui.R;

/**
 * Binding for R.layout.entry_sender_inbox_item_view: a message of the current user.
 */
public final class EntrySenderInboxItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatSenderMessage;

  @NonNull
  public final TextView chatSenderMessageDate;

  @NonNull
  public final TextView chatSenderMessageTime;

  private EntrySenderInboxItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatSenderMessage, @NonNull TextView chatSenderMessageDate, @NonNull TextView chatSenderMessageTime) {
    this.rootView = rootView;
    this.chatSenderMessage = chatSenderMessage;
    this.chatSenderMessageDate = chatSenderMessageDate;
    this.chatSenderMessageTime = chatSenderMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrySenderInboxItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrySenderInboxItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row itself is returned. When attachToParent is true, parent must be
    // non-null to take it.
    View root = inflater.inflate(R.layout.entry_sender_inbox_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrySenderInboxItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break keeps the id of the view that was not found.
    missingId: {
      id = R.id.chat_sender_message;
      TextView chatSenderMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatSenderMessage == null) {
        break missingId;
      }

      id = R.id.chat_sender_message_date;
      TextView chatSenderMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (chatSenderMessageDate == null) {
        break missingId;
      }

      id = R.id.chat_sender_message_time;
      TextView chatSenderMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (chatSenderMessageTime == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a ConstraintLayout or the cast
      // throws.
      return new EntrySenderInboxItemViewBinding((ConstraintLayout) rootView, chatSenderMessage, chatSenderMessageDate, chatSenderMessageTime);
    }
    // For example, a layout without chat_sender_message_time throws with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
