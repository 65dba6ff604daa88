/*
 * Binds a proposed time entry layout. inflate creates the tree and passes its root to bind, which
 * looks up six required children by id, in order, and stores them with the ConstraintLayout root
 * in final fields. The first missing id stops the search and makes bind throw a
 * NullPointerException naming it, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ProposeTimeRangeEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAnotherTimeBtn;

  @NonNull
  public final TextView dateAvailableAt;

  @NonNull
  public final ImageView deleteAction;

  @NonNull
  public final ImageView editAction;

  @NonNull
  public final TextView timeAvailableAt;

  @NonNull
  public final ConstraintLayout timeLabelContainer;

  private ProposeTimeRangeEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAnotherTimeBtn, @NonNull TextView dateAvailableAt,
      @NonNull ImageView deleteAction, @NonNull ImageView editAction,
      @NonNull TextView timeAvailableAt, @NonNull ConstraintLayout timeLabelContainer) {
    this.rootView = rootView;
    this.addAnotherTimeBtn = addAnotherTimeBtn;
    this.dateAvailableAt = dateAvailableAt;
    this.deleteAction = deleteAction;
    this.editAction = editAction;
    this.timeAvailableAt = timeAvailableAt;
    this.timeLabelContainer = timeLabelContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProposeTimeRangeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProposeTimeRangeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below only when asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.propose_time_range_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProposeTimeRangeEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null result breaks out with id set to the failed lookup; for example, if edit_action is
    // missing, the two text lookups and the delete lookup have already passed and the message
    // names edit_action.
    missingId: {
      id = R.id.add_another_time_btn;
      TextView addAnotherTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherTimeBtn == null) {
        break missingId;
      }

      id = R.id.date_available_at;
      TextView dateAvailableAt = ViewBindings.findChildViewById(rootView, id);
      if (dateAvailableAt == null) {
        break missingId;
      }

      id = R.id.delete_action;
      ImageView deleteAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteAction == null) {
        break missingId;
      }

      id = R.id.edit_action;
      ImageView editAction = ViewBindings.findChildViewById(rootView, id);
      if (editAction == null) {
        break missingId;
      }

      id = R.id.time_available_at;
      TextView timeAvailableAt = ViewBindings.findChildViewById(rootView, id);
      if (timeAvailableAt == null) {
        break missingId;
      }

      id = R.id.time_label_container;
      ConstraintLayout timeLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeLabelContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ProposeTimeRangeEntryBinding((ConstraintLayout) rootView, addAnotherTimeBtn,
          dateAvailableAt, deleteAction, editAction, timeAvailableAt, timeLabelContainer);
    }
    // getResourceName turns the integer id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
