/*
 * Binds one review item from entry_new_provider_review_item: an avatar image, date, description
 * and reviewer-name texts, and a nested ConstraintLayout header container. bind finds all five by
 * id under the root. The lookups search the root's whole subtree, so children nested inside the
 * header container are found as well. The first absent child ends the lookups and is named in the
 * thrown exception.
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
import com.evlania.soothe_android_therapist.R;

public final class EntryNewProviderReviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView entryReviewAvatar;

  @NonNull
  public final TextView entryReviewDate;

  @NonNull
  public final TextView entryReviewDesc;

  /**
   * Found by id rather than taken from the root, so it is a separate child view distinct from
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout entryReviewHeaderInfoContainer;

  @NonNull
  public final TextView entryReviewReviewerName;

  private EntryNewProviderReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView entryReviewAvatar, @NonNull TextView entryReviewDate,
      @NonNull TextView entryReviewDesc,
      @NonNull ConstraintLayout entryReviewHeaderInfoContainer,
      @NonNull TextView entryReviewReviewerName) {
    this.rootView = rootView;
    this.entryReviewAvatar = entryReviewAvatar;
    this.entryReviewDate = entryReviewDate;
    this.entryReviewDesc = entryReviewDesc;
    this.entryReviewHeaderInfoContainer = entryReviewHeaderInfoContainer;
    this.entryReviewReviewerName = entryReviewReviewerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryNewProviderReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent throws NullPointerException at addView, since inflation itself
   * never attaches.
   */
  @NonNull
  public static EntryNewProviderReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_new_provider_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order: avatar, date, desc, header container, reviewer name. For example,
   * a layout missing both the date and the reviewer name fails on entry_review_date, because that
   * search comes first.
   */
  @NonNull
  public static EntryNewProviderReviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.entry_review_avatar;
      SimpleDraweeView entryReviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (entryReviewAvatar == null) {
        break missingId;
      }

      id = R.id.entry_review_date;
      TextView entryReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (entryReviewDate == null) {
        break missingId;
      }

      id = R.id.entry_review_desc;
      TextView entryReviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (entryReviewDesc == null) {
        break missingId;
      }

      id = R.id.entry_review_header_info_container;
      // The lookup's type follows from the assignment, so a view with this id but of another type
      // throws ClassCastException here instead of taking the break.
      ConstraintLayout entryReviewHeaderInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (entryReviewHeaderInfoContainer == null) {
        break missingId;
      }

      id = R.id.entry_review_reviewer_name;
      TextView entryReviewReviewerName = ViewBindings.findChildViewById(rootView, id);
      if (entryReviewReviewerName == null) {
        break missingId;
      }

      return new EntryNewProviderReviewItemBinding((ConstraintLayout) rootView, entryReviewAvatar,
          entryReviewDate, entryReviewDesc, entryReviewHeaderInfoContainer, entryReviewReviewerName);
    }
    // getResourceName gives the package:type/name form of the failed id, and the message is built
    // from that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
