/*
 * Binds the blocked-message inbox row. inflate builds the layout and passes it to bind, which
 * finds the message, date and time text views under the root. If one is missing, bind fails with
 * that view's resource name. The binding only holds those views and sets no text itself.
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
 * Binding for R.layout.entry_blocked_message_inbox_item_view: a message the server blocked.
 */
public final class EntryBlockedMessageInboxItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatBlockedMessage;

  @NonNull
  public final TextView chatBlockedMessageDate;

  @NonNull
  public final TextView chatBlockedMessageTime;

  private EntryBlockedMessageInboxItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatBlockedMessage, @NonNull TextView chatBlockedMessageDate, @NonNull TextView chatBlockedMessageTime) {
    this.rootView = rootView;
    this.chatBlockedMessage = chatBlockedMessage;
    this.chatBlockedMessageDate = chatBlockedMessageDate;
    this.chatBlockedMessageTime = chatBlockedMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryBlockedMessageInboxItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root's layout params come from no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryBlockedMessageInboxItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row itself. With attachToParent true it is
    // then added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.entry_blocked_message_inbox_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryBlockedMessageInboxItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.chat_blocked_message;
      TextView chatBlockedMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatBlockedMessage == null) {
        break missingId;
      }

      id = R.id.chat_blocked_message_date;
      TextView chatBlockedMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (chatBlockedMessageDate == null) {
        break missingId;
      }

      id = R.id.chat_blocked_message_time;
      TextView chatBlockedMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (chatBlockedMessageTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children exist.
      return new EntryBlockedMessageInboxItemViewBinding((ConstraintLayout) rootView, chatBlockedMessage, chatBlockedMessageDate, chatBlockedMessageTime);
    }
    // Only reached through a break. For example, a layout without chat_blocked_message_date throws
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
