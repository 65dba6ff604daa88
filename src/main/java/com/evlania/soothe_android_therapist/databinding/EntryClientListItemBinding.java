/*
 * Binds a row of the client list. inflate builds the layout, and bind collects the avatar, text
 * views, option cards and divider by id, then wraps them with the root. The container field is the
 * root itself, taken by cast, so it and getRoot return the same view. Lookups stop at the first
 * missing child, and that child's resource name goes into the thrown exception.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.evlania.soothe_android_therapist.R;

import net.evlania.shared_ui.utils.avatar.CustomAvatarView;

public final class EntryClientListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAvatarView entryClientListAvatar;

  /**
   * An image view from the Fresco library, found separately from the custom avatar and required by
   * bind like every other child.
   */
  @NonNull
  public final SimpleDraweeView entryClientListAvatarViel;

  @NonNull
  public final TextView entryClientListBody;

  /**
   * Same object as rootView: bind assigns the root here by cast, not by id.
   */
  @NonNull
  public final ConstraintLayout entryClientListContainer;

  @NonNull
  public final View entryClientListDividerLine;

  @NonNull
  public final MaterialCardView entryClientListInboxOption;

  @NonNull
  public final TextView entryClientListLastApptInfo;

  @NonNull
  public final MaterialCardView entryClientListMenuOption;

  @NonNull
  public final TextView entryClientListSubject;

  private EntryClientListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAvatarView entryClientListAvatar,
      @NonNull SimpleDraweeView entryClientListAvatarViel, @NonNull TextView entryClientListBody,
      @NonNull ConstraintLayout entryClientListContainer, @NonNull View entryClientListDividerLine,
      @NonNull MaterialCardView entryClientListInboxOption,
      @NonNull TextView entryClientListLastApptInfo,
      @NonNull MaterialCardView entryClientListMenuOption, @NonNull TextView entryClientListSubject) {
    this.rootView = rootView;
    this.entryClientListAvatar = entryClientListAvatar;
    this.entryClientListAvatarViel = entryClientListAvatarViel;
    this.entryClientListBody = entryClientListBody;
    this.entryClientListContainer = entryClientListContainer;
    this.entryClientListDividerLine = entryClientListDividerLine;
    this.entryClientListInboxOption = entryClientListInboxOption;
    this.entryClientListLastApptInfo = entryClientListLastApptInfo;
    this.entryClientListMenuOption = entryClientListMenuOption;
    this.entryClientListSubject = entryClientListSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryClientListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView on it throws.
   */
  @NonNull
  public static EntryClientListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root for bind, and the root is
    // attached by hand just below when requested.
    View root = inflater.inflate(R.layout.entry_client_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from the client list item layout, with a ConstraintLayout root.
   */
  @NonNull
  public static EntryClientListItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here, and id keeps the failed id, which the code after the block
    // turns into a name.
    missingId: {
      id = R.id.entry_client_list_avatar;
      CustomAvatarView entryClientListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (entryClientListAvatar == null) {
        break missingId;
      }

      id = R.id.entry_client_list_avatar_viel;
      SimpleDraweeView entryClientListAvatarViel = ViewBindings.findChildViewById(rootView, id);
      if (entryClientListAvatarViel == null) {
        break missingId;
      }

      id = R.id.entry_client_list_body;
      TextView entryClientListBody = ViewBindings.findChildViewById(rootView, id);
      if (entryClientListBody == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast into the container field, which throws
      // ClassCastException if the root is some other layout.
      ConstraintLayout entryClientListContainer = (ConstraintLayout) rootView;

      id = R.id.entry_client_list_divider_line;
      View entryClientListDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (entryClientListDividerLine == null) {
        break missingId;
      }

      id = R.id.entry_client_list_inbox_option;
      MaterialCardView entryClientListInboxOption = ViewBindings.findChildViewById(rootView, id);
      if (entryClientListInboxOption == null) {
        break missingId;
      }

      id = R.id.entry_client_list_last_appt_info;
      TextView entryClientListLastApptInfo = ViewBindings.findChildViewById(rootView, id);
      if (entryClientListLastApptInfo == null) {
        break missingId;
      }

      id = R.id.entry_client_list_menu_option;
      MaterialCardView entryClientListMenuOption = ViewBindings.findChildViewById(rootView, id);
      if (entryClientListMenuOption == null) {
        break missingId;
      }

      id = R.id.entry_client_list_subject;
      TextView entryClientListSubject = ViewBindings.findChildViewById(rootView, id);
      if (entryClientListSubject == null) {
        break missingId;
      }

      // Every argument here was either checked non-null or is the root, so the binding never holds
      // a null field.
      return new EntryClientListItemBinding((ConstraintLayout) rootView, entryClientListAvatar,
          entryClientListAvatarViel, entryClientListBody, entryClientListContainer,
          entryClientListDividerLine, entryClientListInboxOption, entryClientListLastApptInfo,
          entryClientListMenuOption, entryClientListSubject);
    }
    // Resolves the failed id to its package:type/entry name. A missing subject view yields a name
    // ending in ":id/entry_client_list_subject".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
