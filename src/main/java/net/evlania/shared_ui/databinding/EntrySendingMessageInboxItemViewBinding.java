/*
 * Binds the inbox row for an outgoing message, with its text, an icon and a summary line. inflate
 * creates the layout and bind finds the three views under the root in that order. If one is
 * missing, bind throws with the first missing id's resource name. The binding only keeps
 * references, so showing the icon or summary for either state is up to the caller.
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
 * Binding for R.layout.entry_sending_message_inbox_item_view: a message being sent, or one that failed.
 */
public final class EntrySendingMessageInboxItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatRejectedMessage;

  @NonNull
  public final ImageView chatRejectedMessageIcon;

  @NonNull
  public final TextView chatRejectedSummary;

  private EntrySendingMessageInboxItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatRejectedMessage, @NonNull ImageView chatRejectedMessageIcon, @NonNull TextView chatRejectedSummary) {
    this.rootView = rootView;
    this.chatRejectedMessage = chatRejectedMessage;
    this.chatRejectedMessageIcon = chatRejectedMessageIcon;
    this.chatRejectedSummary = chatRejectedSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrySendingMessageInboxItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrySendingMessageInboxItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row itself. With attachToParent true it is
    // then added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.entry_sending_message_inbox_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrySendingMessageInboxItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block by break keeps the id that failed.
    missingId: {
      id = R.id.chat_rejected_message;
      TextView chatRejectedMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatRejectedMessage == null) {
        break missingId;
      }

      // The icon is the only image view here. The message and summary are text views.
      id = R.id.chat_rejected_message_icon;
      ImageView chatRejectedMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRejectedMessageIcon == null) {
        break missingId;
      }

      id = R.id.chat_rejected_summary;
      TextView chatRejectedSummary = ViewBindings.findChildViewById(rootView, id);
      if (chatRejectedSummary == null) {
        break missingId;
      }

      // All three views were found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new EntrySendingMessageInboxItemViewBinding((ConstraintLayout) rootView, chatRejectedMessage, chatRejectedMessageIcon, chatRejectedSummary);
    }
    // Only reached through a break. For example, a layout missing chat_rejected_summary throws
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
