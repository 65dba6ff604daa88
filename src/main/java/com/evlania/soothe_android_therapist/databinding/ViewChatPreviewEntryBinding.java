/*
 * Binds the view_chat_preview_entry layout, a ConstraintLayout row with subject, body, appt info
 * and new-messages text views, a divider, an avatar container, a nested constraintLayout and three
 * CustomAvatarView instances. inflate builds the row and bind collects each child by id. bind
 * returns a ready object only when all ten lookups succeed, and otherwise throws a
 * NullPointerException named after the first missing id. chatPreviewContainer is the root itself,
 * so it and getRoot return the same view.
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

import net.evlania.shared_ui.utils.avatar.CustomAvatarView;

public final class ViewChatPreviewEntryBinding implements ViewBinding {
  /**
   * The same object as chatPreviewContainer, held separately so getRoot can return it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatPreviewApptInfo;

  @NonNull
  public final ConstraintLayout chatPreviewAvatarContainer;

  @NonNull
  public final TextView chatPreviewBody;

  @NonNull
  public final ConstraintLayout chatPreviewContainer;

  @NonNull
  public final View chatPreviewDividerline;

  @NonNull
  public final TextView chatPreviewNewMessagesIndicator;

  @NonNull
  public final TextView chatPreviewSubject;

  /**
   * Looked up by id like the other children, unlike chatPreviewContainer, which is the root cast
   * directly.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CustomAvatarView groupChatPreviewAvatarOne;

  @NonNull
  public final CustomAvatarView groupChatPreviewAvatarTwo;

  @NonNull
  public final CustomAvatarView singleChatPreviewAvatar;

  /**
   * Takes every child already checked by bind. Parameter order matches field order, so swapping
   * two arguments of the same type here would compile but wire the wrong views.
   */
  private ViewChatPreviewEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatPreviewApptInfo,
      @NonNull ConstraintLayout chatPreviewAvatarContainer, @NonNull TextView chatPreviewBody,
      @NonNull ConstraintLayout chatPreviewContainer, @NonNull View chatPreviewDividerline,
      @NonNull TextView chatPreviewNewMessagesIndicator, @NonNull TextView chatPreviewSubject,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull CustomAvatarView groupChatPreviewAvatarOne,
      @NonNull CustomAvatarView groupChatPreviewAvatarTwo,
      @NonNull CustomAvatarView singleChatPreviewAvatar) {
    this.rootView = rootView;
    this.chatPreviewApptInfo = chatPreviewApptInfo;
    this.chatPreviewAvatarContainer = chatPreviewAvatarContainer;
    this.chatPreviewBody = chatPreviewBody;
    this.chatPreviewContainer = chatPreviewContainer;
    this.chatPreviewDividerline = chatPreviewDividerline;
    this.chatPreviewNewMessagesIndicator = chatPreviewNewMessagesIndicator;
    this.chatPreviewSubject = chatPreviewSubject;
    this.constraintLayout = constraintLayout;
    this.groupChatPreviewAvatarOne = groupChatPreviewAvatarOne;
    this.groupChatPreviewAvatarTwo = groupChatPreviewAvatarTwo;
    this.singleChatPreviewAvatar = singleChatPreviewAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatPreviewEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatPreviewEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching happens below so that root stays
    // the inflated row.
    View root = inflater.inflate(R.layout.view_chat_preview_entry, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatPreviewEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first, so after a break id holds the first
    // missing child's id.
    missingId: {
      id = R.id.chat_preview_appt_info;
      TextView chatPreviewApptInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatPreviewApptInfo == null) {
        break missingId;
      }

      id = R.id.chat_preview_avatar_container;
      ConstraintLayout chatPreviewAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatPreviewAvatarContainer == null) {
        break missingId;
      }

      id = R.id.chat_preview_body;
      TextView chatPreviewBody = ViewBindings.findChildViewById(rootView, id);
      if (chatPreviewBody == null) {
        break missingId;
      }

      // The root is cast only here, after the first three lookups. A root of the wrong type that
      // lacks one of those three fails with the missing-view NullPointerException. With all three
      // present, it fails here with ClassCastException.
      ConstraintLayout chatPreviewContainer = (ConstraintLayout) rootView;

      id = R.id.chat_preview_dividerline;
      View chatPreviewDividerline = ViewBindings.findChildViewById(rootView, id);
      if (chatPreviewDividerline == null) {
        break missingId;
      }

      id = R.id.chat_preview_new_messages_indicator;
      TextView chatPreviewNewMessagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chatPreviewNewMessagesIndicator == null) {
        break missingId;
      }

      id = R.id.chat_preview_subject;
      TextView chatPreviewSubject = ViewBindings.findChildViewById(rootView, id);
      if (chatPreviewSubject == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.group_chat_preview_avatar_one;
      CustomAvatarView groupChatPreviewAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (groupChatPreviewAvatarOne == null) {
        break missingId;
      }

      id = R.id.group_chat_preview_avatar_two;
      CustomAvatarView groupChatPreviewAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupChatPreviewAvatarTwo == null) {
        break missingId;
      }

      id = R.id.single_chat_preview_avatar;
      CustomAvatarView singleChatPreviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (singleChatPreviewAvatar == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor; both casts give the same object, so
      // rootView and chatPreviewContainer match.
      return new ViewChatPreviewEntryBinding((ConstraintLayout) rootView, chatPreviewApptInfo,
          chatPreviewAvatarContainer, chatPreviewBody, chatPreviewContainer,
          chatPreviewDividerline, chatPreviewNewMessagesIndicator, chatPreviewSubject,
          constraintLayout, groupChatPreviewAvatarOne, groupChatPreviewAvatarTwo,
          singleChatPreviewAvatar);
    }
    // Reached only through a break, never after a successful return; the resource name makes the
    // message point at the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
