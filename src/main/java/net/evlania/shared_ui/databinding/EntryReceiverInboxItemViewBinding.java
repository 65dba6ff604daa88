/*
 * Binds the inbox row for another member's message. inflate creates the layout and bind finds five
 * views under the root: message, avatar, date, member name and time. bind checks them in that
 * order and throws with the resource name of the first one missing. The binding only keeps
 * references; filling the text and the avatar is up to the caller.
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
 * Binding for R.layout.entry_receiver_inbox_item_view: a message of another member.
 */
public final class EntryReceiverInboxItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatReceiverMessage;

  /**
   * The only image view in this row. The other four fields are text views.
   */
  @NonNull
  public final ImageView chatReceiverMessageAvatar;

  @NonNull
  public final TextView chatReceiverMessageDate;

  @NonNull
  public final TextView chatReceiverMessageMemberName;

  @NonNull
  public final TextView chatReceiverMessageTime;

  private EntryReceiverInboxItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatReceiverMessage, @NonNull ImageView chatReceiverMessageAvatar, @NonNull TextView chatReceiverMessageDate, @NonNull TextView chatReceiverMessageMemberName, @NonNull TextView chatReceiverMessageTime) {
    this.rootView = rootView;
    this.chatReceiverMessage = chatReceiverMessage;
    this.chatReceiverMessageAvatar = chatReceiverMessageAvatar;
    this.chatReceiverMessageDate = chatReceiverMessageDate;
    this.chatReceiverMessageMemberName = chatReceiverMessageMemberName;
    this.chatReceiverMessageTime = chatReceiverMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryReceiverInboxItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryReceiverInboxItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row itself. With attachToParent true it is
    // then added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.entry_receiver_inbox_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryReceiverInboxItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves id naming the view that was not found.
    missingId: {
      id = R.id.chat_receiver_message;
      TextView chatReceiverMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatReceiverMessage == null) {
        break missingId;
      }

      // The avatar is looked up as an ImageView, unlike the text views around it.
      id = R.id.chat_receiver_message_avatar;
      ImageView chatReceiverMessageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatReceiverMessageAvatar == null) {
        break missingId;
      }

      id = R.id.chat_receiver_message_date;
      TextView chatReceiverMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (chatReceiverMessageDate == null) {
        break missingId;
      }

      id = R.id.chat_receiver_message_member_name;
      TextView chatReceiverMessageMemberName = ViewBindings.findChildViewById(rootView, id);
      if (chatReceiverMessageMemberName == null) {
        break missingId;
      }

      id = R.id.chat_receiver_message_time;
      TextView chatReceiverMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (chatReceiverMessageTime == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new EntryReceiverInboxItemViewBinding((ConstraintLayout) rootView, chatReceiverMessage, chatReceiverMessageAvatar, chatReceiverMessageDate, chatReceiverMessageMemberName, chatReceiverMessageTime);
    }
    // For example, a layout lacking both the date and the time fails on
    // chat_receiver_message_date, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
