/*
 * Wraps the inbox chat screen's view tree and holds typed references to its twelve views found by
 * id, plus the root. Both inflate overloads end in bind, which is the only path that constructs an
 * instance, so a binding exists only once every view was found. bind looks the views up one at a
 * time. The first one it cannot find stops the lookups and becomes a NullPointerException naming
 * its resource. Instances hold no state beyond these final references.
 */
package net.evlania.shared_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evlania.shared_ui.R;

/**
 * Binding for R.layout.fragment_inbox_chat: header, session summary, message list and input.
 */
public final class FragmentInboxChatBinding implements ViewBinding {
  /**
   * The view bind received, exposed only through getRoot. bind casts it to ConstraintLayout, so a
   * layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatUpArrow;

  @NonNull
  public final ImageView inboxChatBackArrow;

  @NonNull
  public final ImageView inboxChatMenu;

  @NonNull
  public final RecyclerView inboxChatMessagesList;

  @NonNull
  public final ImageView inboxChatPhone;

  @NonNull
  public final TextView inboxHeaderLastSeen;

  @NonNull
  public final TextView inboxHeaderTitle;

  @NonNull
  public final TextView inboxSessionDescr;

  @NonNull
  public final ConstraintLayout inboxSessionDescriptionContainer;

  @NonNull
  public final ImageView inboxSessionImage;

  @NonNull
  public final TextView inboxSessionTitle;

  @NonNull
  public final EditText inputChatMessageEdittext;

  private FragmentInboxChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatUpArrow, @NonNull ImageView inboxChatBackArrow, @NonNull ImageView inboxChatMenu, @NonNull RecyclerView inboxChatMessagesList, @NonNull ImageView inboxChatPhone, @NonNull TextView inboxHeaderLastSeen, @NonNull TextView inboxHeaderTitle, @NonNull TextView inboxSessionDescr, @NonNull ConstraintLayout inboxSessionDescriptionContainer, @NonNull ImageView inboxSessionImage, @NonNull TextView inboxSessionTitle, @NonNull EditText inputChatMessageEdittext) {
    this.rootView = rootView;
    this.chatUpArrow = chatUpArrow;
    this.inboxChatBackArrow = inboxChatBackArrow;
    this.inboxChatMenu = inboxChatMenu;
    this.inboxChatMessagesList = inboxChatMessagesList;
    this.inboxChatPhone = inboxChatPhone;
    this.inboxHeaderLastSeen = inboxHeaderLastSeen;
    this.inboxHeaderTitle = inboxHeaderTitle;
    this.inboxSessionDescr = inboxSessionDescr;
    this.inboxSessionDescriptionContainer = inboxSessionDescriptionContainer;
    this.inboxSessionImage = inboxSessionImage;
    this.inboxSessionTitle = inboxSessionTitle;
    this.inputChatMessageEdittext = inputChatMessageEdittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing; the returned root has no parent until the caller
   * adds it.
   */
  @NonNull
  public static FragmentInboxChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params. This way
    // bind gets the layout's own root; the inflater would return the parent instead if it
    // attached.
    View root = inflater.inflate(R.layout.fragment_inbox_chat, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id within rootView in a fixed order, from chat_up_arrow to
   * input_chat_message_edittext, and builds a binding only if all twelve are found.
   */
  @NonNull
  public static FragmentInboxChatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the failure exit: id is set before each lookup, so on break it still
    // holds the view that was missing. If inbox_chat_menu and inbox_chat_phone were both absent,
    // lookups stop at inbox_chat_menu, and only that one is reported.
    missingId: {
      id = R.id.chat_up_arrow;
      ImageView chatUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (chatUpArrow == null) {
        break missingId;
      }

      id = R.id.inbox_chat_back_arrow;
      ImageView inboxChatBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (inboxChatBackArrow == null) {
        break missingId;
      }

      id = R.id.inbox_chat_menu;
      ImageView inboxChatMenu = ViewBindings.findChildViewById(rootView, id);
      if (inboxChatMenu == null) {
        break missingId;
      }

      id = R.id.inbox_chat_messages_list;
      RecyclerView inboxChatMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (inboxChatMessagesList == null) {
        break missingId;
      }

      id = R.id.inbox_chat_phone;
      ImageView inboxChatPhone = ViewBindings.findChildViewById(rootView, id);
      if (inboxChatPhone == null) {
        break missingId;
      }

      id = R.id.inbox_header_last_seen;
      TextView inboxHeaderLastSeen = ViewBindings.findChildViewById(rootView, id);
      if (inboxHeaderLastSeen == null) {
        break missingId;
      }

      id = R.id.inbox_header_title;
      TextView inboxHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (inboxHeaderTitle == null) {
        break missingId;
      }

      id = R.id.inbox_session_descr;
      TextView inboxSessionDescr = ViewBindings.findChildViewById(rootView, id);
      if (inboxSessionDescr == null) {
        break missingId;
      }

      id = R.id.inbox_session_description_container;
      ConstraintLayout inboxSessionDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (inboxSessionDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.inbox_session_image;
      ImageView inboxSessionImage = ViewBindings.findChildViewById(rootView, id);
      if (inboxSessionImage == null) {
        break missingId;
      }

      id = R.id.inbox_session_title;
      TextView inboxSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (inboxSessionTitle == null) {
        break missingId;
      }

      id = R.id.input_chat_message_edittext;
      EditText inputChatMessageEdittext = ViewBindings.findChildViewById(rootView, id);
      if (inputChatMessageEdittext == null) {
        break missingId;
      }

      return new FragmentInboxChatBinding((ConstraintLayout) rootView, chatUpArrow, inboxChatBackArrow, inboxChatMenu, inboxChatMessagesList, inboxChatPhone, inboxHeaderLastSeen, inboxHeaderTitle, inboxSessionDescr, inboxSessionDescriptionContainer, inboxSessionImage, inboxSessionTitle, inputChatMessageEdittext);
    }
    // Reached only after a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
