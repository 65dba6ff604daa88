/*
 * Binds the fragment_inbox_messages_list layout to typed fields: a RecyclerView, a label, and a
 * container with an icon, title, subtitle and action. inflate creates the view tree and passes its
 * root to bind. bind finds the seven children by id under that root and constructs the binding
 * only when every one exists. The first absent id stops binding with a NullPointerException, so
 * the layout must keep all seven ids and a ConstraintLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentInboxMessagesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messagesFailureAction;

  /**
   * bind searches every child from the root, not from this container. Nothing here requires the
   * icon, title, subtitle or action views to sit inside it.
   */
  @NonNull
  public final ConstraintLayout messagesFailureContainer;

  @NonNull
  public final ImageView messagesFailureIcon;

  @NonNull
  public final TextView messagesFailureSubtitle;

  @NonNull
  public final TextView messagesFailureTitle;

  /**
   * bind only locates this view and sets neither an adapter nor a layout manager, so the caller
   * must do both before it shows items.
   */
  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final TextView noMessagesLabel;

  private FragmentInboxMessagesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messagesFailureAction,
      @NonNull ConstraintLayout messagesFailureContainer,
      @NonNull ImageView messagesFailureIcon, @NonNull TextView messagesFailureSubtitle,
      @NonNull TextView messagesFailureTitle, @NonNull RecyclerView messagesList,
      @NonNull TextView noMessagesLabel) {
    this.rootView = rootView;
    this.messagesFailureAction = messagesFailureAction;
    this.messagesFailureContainer = messagesFailureContainer;
    this.messagesFailureIcon = messagesFailureIcon;
    this.messagesFailureSubtitle = messagesFailureSubtitle;
    this.messagesFailureTitle = messagesFailureTitle;
    this.messagesList = messagesList;
    this.noMessagesLabel = noMessagesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a tree with no parent to build LayoutParams from and attaches it nowhere.
   */
  @NonNull
  public static FragmentInboxMessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation. attachToParent true needs it non-null
   * and adds the root before bind validates ids, so a failing bind can leave the root attached.
   */
  @NonNull
  public static FragmentInboxMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inbox_messages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxMessagesListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    // The id is set before each lookup, so a break leaves id on the failed one. For example, with
    // messages_list absent, the five lookups before it pass and the error names messages_list.
    missingId: {
      id = R.id.messages_failure_action;
      TextView messagesFailureAction = ViewBindings.findChildViewById(rootView, id);
      if (messagesFailureAction == null) {
        break missingId;
      }

      id = R.id.messages_failure_container;
      ConstraintLayout messagesFailureContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesFailureContainer == null) {
        break missingId;
      }

      id = R.id.messages_failure_icon;
      ImageView messagesFailureIcon = ViewBindings.findChildViewById(rootView, id);
      if (messagesFailureIcon == null) {
        break missingId;
      }

      id = R.id.messages_failure_subtitle;
      TextView messagesFailureSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (messagesFailureSubtitle == null) {
        break missingId;
      }

      id = R.id.messages_failure_title;
      TextView messagesFailureTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagesFailureTitle == null) {
        break missingId;
      }

      id = R.id.messages_list;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.no_messages_label;
      TextView noMessagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesLabel == null) {
        break missingId;
      }

      // Reached only once all seven lookups are non-null. The cast of the root throws
      // ClassCastException if it is not a ConstraintLayout.
      return new FragmentInboxMessagesListBinding((ConstraintLayout) rootView,
          messagesFailureAction, messagesFailureContainer, messagesFailureIcon,
          messagesFailureSubtitle, messagesFailureTitle, messagesList, noMessagesLabel);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
