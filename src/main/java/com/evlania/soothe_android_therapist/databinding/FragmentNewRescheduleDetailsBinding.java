/*
 * Inflates or wraps R.layout.fragment_new_reschedule_details and exposes fifteen of its child
 * views plus the root as typed final fields. Both inflate overloads create the view tree and pass
 * it to bind. bind resolves each id in the order written, breaks out at the first null, and
 * otherwise builds the instance through the private constructor. Apart from those fields nothing
 * is stored, and once bind returns the views can be used in any order.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentNewRescheduleDetailsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout there; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first id bind resolves, so if it is absent this is the view named in the error, whatever
   * else is missing.
   */
  @NonNull
  public final TextView clientRescheduleClientMessageDesc;

  @NonNull
  public final TextView clientRescheduleClientMessageTitle;

  @NonNull
  public final TextView clientRescheduleClientMessageContact;

  /**
   * Resolved as a RecyclerView. A view under client_reschedule_addons_list with a different class
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RecyclerView clientRescheduleAddonsList;

  /**
   * Old and new payout amounts are separate TextViews under separate ids, and bind requires both.
   */
  @NonNull
  public final TextView clientReschedulePayoutOldamount;

  @NonNull
  public final TextView clientReschedulePayoutNewamount;

  @NonNull
  public final TextView clientRescheduleTitle;

  /**
   * The only ConstraintLayout child here; bind casts whatever it finds under
   * client_reschedule_actions_container to that type.
   */
  @NonNull
  public final ConstraintLayout clientRescheduleActionsContainer;

  /**
   * The four time fields are all TextViews, each needing its own id in the layout. bind resolves
   * them as original date, original time, new date, then new time.
   */
  @NonNull
  public final TextView clientRescheduleTimesOriginalDate;

  @NonNull
  public final TextView clientRescheduleTimesOriginalTime;

  @NonNull
  public final TextView clientRescheduleTimesNewDate;

  @NonNull
  public final TextView clientRescheduleTimesNewTime;

  @NonNull
  public final TextView clientRescheduleActionPositive;

  @NonNull
  public final TextView clientRescheduleActionNegative;

  /**
   * The last id resolved, so it is reported only when every earlier lookup succeeded.
   */
  @NonNull
  public final TextView clientRescheduleClosebtn;

  /**
   * Private, with no null checks of its own; bind calls it only after every lookup returned a
   * view. Thirteen of the fifteen child parameters are TextView, so a reordering of arguments in
   * bind would compile and silently wire the wrong views; keep the two lists aligned.
   */
  private FragmentNewRescheduleDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clientRescheduleClientMessageDesc, @NonNull TextView clientRescheduleClientMessageTitle, @NonNull TextView clientRescheduleClientMessageContact, @NonNull RecyclerView clientRescheduleAddonsList, @NonNull TextView clientReschedulePayoutOldamount, @NonNull TextView clientReschedulePayoutNewamount, @NonNull TextView clientRescheduleTitle, @NonNull ConstraintLayout clientRescheduleActionsContainer, @NonNull TextView clientRescheduleTimesOriginalDate, @NonNull TextView clientRescheduleTimesOriginalTime, @NonNull TextView clientRescheduleTimesNewDate, @NonNull TextView clientRescheduleTimesNewTime, @NonNull TextView clientRescheduleActionPositive, @NonNull TextView clientRescheduleActionNegative, @NonNull TextView clientRescheduleClosebtn) {
    this.rootView = rootView;
    this.clientRescheduleClientMessageDesc = clientRescheduleClientMessageDesc;
    this.clientRescheduleClientMessageTitle = clientRescheduleClientMessageTitle;
    this.clientRescheduleClientMessageContact = clientRescheduleClientMessageContact;
    this.clientRescheduleAddonsList = clientRescheduleAddonsList;
    this.clientReschedulePayoutOldamount = clientReschedulePayoutOldamount;
    this.clientReschedulePayoutNewamount = clientReschedulePayoutNewamount;
    this.clientRescheduleTitle = clientRescheduleTitle;
    this.clientRescheduleActionsContainer = clientRescheduleActionsContainer;
    this.clientRescheduleTimesOriginalDate = clientRescheduleTimesOriginalDate;
    this.clientRescheduleTimesOriginalTime = clientRescheduleTimesOriginalTime;
    this.clientRescheduleTimesNewDate = clientRescheduleTimesNewDate;
    this.clientRescheduleTimesNewTime = clientRescheduleTimesNewTime;
    this.clientRescheduleActionPositive = clientRescheduleActionPositive;
    this.clientRescheduleActionNegative = clientRescheduleActionNegative;
    this.clientRescheduleClosebtn = clientRescheduleClosebtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Exposes the root as ConstraintLayout, a narrower type than ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static FragmentNewRescheduleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater without a ViewGroup to build the root's LayoutParams, so
    // layout_ attributes on the XML root do not take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRescheduleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the result is the layout's root rather than the parent;
    // the parent, when present, only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_new_reschedule_details, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewRescheduleDetailsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and read after the block only if a lookup failed, so it
    // always names the view that was not found.
    int id;
    // A break skips straight to the message code with id unchanged. For example, if
    // client_reschedule_times_new_date is the first absent id, the ten lookups before it succeed
    // and id is set to it. The null check breaks, and the message names
    // client_reschedule_times_new_date even if close button or action views are also absent.
    missingId: {
      id = R.id.client_reschedule_client_message_desc;
      // findChildViewById looks through the root's descendants, not the root itself, and gives
      // null when nothing matches. The generic result is cast to TextView on assignment.
      TextView clientRescheduleClientMessageDesc = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleClientMessageDesc == null) {
        break missingId;
      }

      id = R.id.client_reschedule_client_message_title;
      TextView clientRescheduleClientMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleClientMessageTitle == null) {
        break missingId;
      }

      id = R.id.client_reschedule_client_message_contact;
      TextView clientRescheduleClientMessageContact = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleClientMessageContact == null) {
        break missingId;
      }

      id = R.id.client_reschedule_addons_list;
      RecyclerView clientRescheduleAddonsList = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleAddonsList == null) {
        break missingId;
      }

      id = R.id.client_reschedule_payout_oldamount;
      TextView clientReschedulePayoutOldamount = ViewBindings.findChildViewById(rootView, id);
      if (clientReschedulePayoutOldamount == null) {
        break missingId;
      }

      id = R.id.client_reschedule_payout_newamount;
      TextView clientReschedulePayoutNewamount = ViewBindings.findChildViewById(rootView, id);
      if (clientReschedulePayoutNewamount == null) {
        break missingId;
      }

      id = R.id.client_reschedule_title;
      TextView clientRescheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleTitle == null) {
        break missingId;
      }

      id = R.id.client_reschedule_actions_container;
      // A view under this id that is not a ConstraintLayout makes this assignment throw
      // ClassCastException.
      ConstraintLayout clientRescheduleActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleActionsContainer == null) {
        break missingId;
      }

      id = R.id.client_reschedule_times_original_date;
      TextView clientRescheduleTimesOriginalDate = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleTimesOriginalDate == null) {
        break missingId;
      }

      id = R.id.client_reschedule_times_original_time;
      TextView clientRescheduleTimesOriginalTime = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleTimesOriginalTime == null) {
        break missingId;
      }

      id = R.id.client_reschedule_times_new_date;
      TextView clientRescheduleTimesNewDate = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleTimesNewDate == null) {
        break missingId;
      }

      id = R.id.client_reschedule_times_new_time;
      TextView clientRescheduleTimesNewTime = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleTimesNewTime == null) {
        break missingId;
      }

      id = R.id.client_reschedule_action_positive;
      TextView clientRescheduleActionPositive = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleActionPositive == null) {
        break missingId;
      }

      id = R.id.client_reschedule_action_negative;
      TextView clientRescheduleActionNegative = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleActionNegative == null) {
        break missingId;
      }

      id = R.id.client_reschedule_closebtn;
      TextView clientRescheduleClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleClosebtn == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views. Casting rootView throws
      // ClassCastException if the layout's root is not a ConstraintLayout, after every lookup has
      // run.
      return new FragmentNewRescheduleDetailsBinding((ConstraintLayout) rootView, clientRescheduleClientMessageDesc, clientRescheduleClientMessageTitle, clientRescheduleClientMessageContact, clientRescheduleAddonsList, clientReschedulePayoutOldamount, clientReschedulePayoutNewamount, clientRescheduleTitle, clientRescheduleActionsContainer, clientRescheduleTimesOriginalDate, clientRescheduleTimesOriginalTime, clientRescheduleTimesNewDate, clientRescheduleTimesNewTime, clientRescheduleActionPositive, clientRescheduleActionNegative, clientRescheduleClosebtn);
    }
    // getResourceName gives the package:type/entry name of the failed id, so the message shows the
    // XML id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException; bind never returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
