/*
 * Binds the fragment_decline_reschedule_appt layout, a ConstraintLayout root, to seven typed final
 * fields: a close image, a title, a description, three text buttons and a plain View. Both inflate
 * overloads route the inflated root through bind. bind finds each of the seven ids in a fixed
 * order and constructs the binding only if all exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class FragmentDeclineRescheduleApptBinding implements ViewBinding {
  /**
   * bind casts the supplied root to ConstraintLayout, so the layout must use that root type or
   * binding ends in ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rescheduleCloseModal;

  @NonNull
  public final TextView rescheduleDeclineDesc;

  /**
   * The three button fields are plain TextViews; this class sets no listeners or text on them and
   * only exposes the references.
   */
  @NonNull
  public final TextView rescheduleDeclineNegativebtn;

  @NonNull
  public final TextView rescheduleDeclineNeutralbtn;

  @NonNull
  public final TextView rescheduleDeclinePositivebtn;

  @NonNull
  public final TextView rescheduleDeclineTitle;

  /**
   * Typed as plain View, so any view class carrying the rescheudle_decline_title_line id satisfies
   * bind. The layout id must keep that exact spelling for the R.id reference to resolve.
   */
  @NonNull
  public final View rescheudleDeclineTitleLine;

  /**
   * Private; bind is the only caller and passes the seven found views in field order.
   */
  private FragmentDeclineRescheduleApptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rescheduleCloseModal, @NonNull TextView rescheduleDeclineDesc,
      @NonNull TextView rescheduleDeclineNegativebtn,
      @NonNull TextView rescheduleDeclineNeutralbtn,
      @NonNull TextView rescheduleDeclinePositivebtn, @NonNull TextView rescheduleDeclineTitle,
      @NonNull View rescheudleDeclineTitleLine) {
    this.rootView = rootView;
    this.rescheduleCloseModal = rescheduleCloseModal;
    this.rescheduleDeclineDesc = rescheduleDeclineDesc;
    this.rescheduleDeclineNegativebtn = rescheduleDeclineNegativebtn;
    this.rescheduleDeclineNeutralbtn = rescheduleDeclineNeutralbtn;
    this.rescheduleDeclinePositivebtn = rescheduleDeclinePositivebtn;
    this.rescheduleDeclineTitle = rescheduleDeclineTitle;
    this.rescheudleDeclineTitleLine = rescheudleDeclineTitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeclineRescheduleApptBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeclineRescheduleApptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind; attaching, when
    // asked for, happens through the addView below.
    View root = inflater.inflate(R.layout.fragment_decline_reschedule_appt, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeclineRescheduleApptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in declaration order. If reschedule_decline_title and
      // rescheudle_decline_title_line were both missing, the message would name
      // reschedule_decline_title, the earlier check.
      id = R.id.reschedule_close_modal;
      ImageView rescheduleCloseModal = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleCloseModal == null) {
        break missingId;
      }

      id = R.id.reschedule_decline_desc;
      TextView rescheduleDeclineDesc = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleDeclineDesc == null) {
        break missingId;
      }

      id = R.id.reschedule_decline_negativebtn;
      TextView rescheduleDeclineNegativebtn = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleDeclineNegativebtn == null) {
        break missingId;
      }

      id = R.id.reschedule_decline_neutralbtn;
      TextView rescheduleDeclineNeutralbtn = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleDeclineNeutralbtn == null) {
        break missingId;
      }

      id = R.id.reschedule_decline_positivebtn;
      TextView rescheduleDeclinePositivebtn = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleDeclinePositivebtn == null) {
        break missingId;
      }

      id = R.id.reschedule_decline_title;
      TextView rescheduleDeclineTitle = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleDeclineTitle == null) {
        break missingId;
      }

      id = R.id.rescheudle_decline_title_line;
      View rescheudleDeclineTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (rescheudleDeclineTitleLine == null) {
        break missingId;
      }

      return new FragmentDeclineRescheduleApptBinding((ConstraintLayout) rootView,
          rescheduleCloseModal, rescheduleDeclineDesc, rescheduleDeclineNegativebtn,
          rescheduleDeclineNeutralbtn, rescheduleDeclinePositivebtn, rescheduleDeclineTitle,
          rescheudleDeclineTitleLine);
    }
    // getResourceName renders the failing id as a package:type/name string; if the first lookup
    // fails, the name part is reschedule_close_modal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
