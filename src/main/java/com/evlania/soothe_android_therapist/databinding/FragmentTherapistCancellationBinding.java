/*
 * Gives typed access to the views of the fragment_therapist_cancellation layout by resolving each
 * of them once. inflate produces the tree from that layout and always routes its root through
 * bind. bind looks up every required view by id in a fixed order and builds the binding only when
 * all of them exist. Otherwise it throws a NullPointerException that names the first id not found.
 * Unlike a binding whose root is also a named field, the root here is reachable only through
 * getRoot.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentTherapistCancellationBinding implements ViewBinding {
  /**
   * Root of the inflated or supplied tree. It is exposed only through getRoot and is not one of
   * the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutAppointmentdetailCancellationpullup;

  @NonNull
  public final ConstraintLayout constraintlayoutCancellationMenu;

  @NonNull
  public final RadioGroup radiogroupCancellationCancellationreasons;

  @NonNull
  public final TextView textviewCancellationBackbutton;

  @NonNull
  public final TextView textviewCancellationButtonone;

  @NonNull
  public final TextView textviewCancellationButtontwo;

  @NonNull
  public final TextView textviewCancellationClosebutton;

  @NonNull
  public final TextView textviewCancellationDisplaytext;

  @NonNull
  public final TextView textviewCancellationPayout;

  @NonNull
  public final TextView textviewCancellationPayouttext;

  @NonNull
  public final TextView textviewCancellationPleaseletusknow;

  @NonNull
  public final TextView textviewCancellationSubmitbutton;

  @NonNull
  public final TextView textviewCancellationYouhavexcancellations;

  /**
   * Although its name begins with view, this is typed as an ImageView, and bind casts the found
   * view to that type.
   */
  @NonNull
  public final ImageView viewCancellationCancelveil;

  /**
   * Private, so bind is the only way to obtain an instance. It receives views that have already
   * been checked non-null and only stores them.
   */
  private FragmentTherapistCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutAppointmentdetailCancellationpullup,
      @NonNull ConstraintLayout constraintlayoutCancellationMenu,
      @NonNull RadioGroup radiogroupCancellationCancellationreasons,
      @NonNull TextView textviewCancellationBackbutton,
      @NonNull TextView textviewCancellationButtonone,
      @NonNull TextView textviewCancellationButtontwo,
      @NonNull TextView textviewCancellationClosebutton,
      @NonNull TextView textviewCancellationDisplaytext,
      @NonNull TextView textviewCancellationPayout,
      @NonNull TextView textviewCancellationPayouttext,
      @NonNull TextView textviewCancellationPleaseletusknow,
      @NonNull TextView textviewCancellationSubmitbutton,
      @NonNull TextView textviewCancellationYouhavexcancellations,
      @NonNull ImageView viewCancellationCancelveil) {
    this.rootView = rootView;
    this.constraintlayoutAppointmentdetailCancellationpullup = constraintlayoutAppointmentdetailCancellationpullup;
    this.constraintlayoutCancellationMenu = constraintlayoutCancellationMenu;
    this.radiogroupCancellationCancellationreasons = radiogroupCancellationCancellationreasons;
    this.textviewCancellationBackbutton = textviewCancellationBackbutton;
    this.textviewCancellationButtonone = textviewCancellationButtonone;
    this.textviewCancellationButtontwo = textviewCancellationButtontwo;
    this.textviewCancellationClosebutton = textviewCancellationClosebutton;
    this.textviewCancellationDisplaytext = textviewCancellationDisplaytext;
    this.textviewCancellationPayout = textviewCancellationPayout;
    this.textviewCancellationPayouttext = textviewCancellationPayouttext;
    this.textviewCancellationPleaseletusknow = textviewCancellationPleaseletusknow;
    this.textviewCancellationSubmitbutton = textviewCancellationSubmitbutton;
    this.textviewCancellationYouhavexcancellations = textviewCancellationYouhavexcancellations;
    this.viewCancellationCancelveil = viewCancellationCancelveil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTherapistCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTherapistCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that root is the layout's own top view, which is what
    // bind needs. Inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_therapist_cancellation, parent, false);
    // The attach is done by hand. If this flag is true, parent must not be null, or addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root attached just above stays in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTherapistCancellationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup that returns null breaks to the throw after this block. The return at the end
    // of the block is the only way out when all views are present.
    missingId: {
      // Unlike a layout whose root is also a named view, every field here is found by searching
      // below rootView, and rootView itself is never matched by id.
      id = R.id.constraintlayout_appointmentdetail_cancellationpullup;
      // The found view is cast to ConstraintLayout on assignment, so a view with this id but a
      // different class raises ClassCastException instead of a missing-id error.
      ConstraintLayout constraintlayoutAppointmentdetailCancellationpullup = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAppointmentdetailCancellationpullup == null) {
        break missingId;
      }

      id = R.id.constraintlayout_cancellation_menu;
      ConstraintLayout constraintlayoutCancellationMenu = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutCancellationMenu == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported. With both this RadioGroup and the
      // submit button absent, id holds this RadioGroup's id at the break, so only it is named.
      id = R.id.radiogroup_cancellation_cancellationreasons;
      RadioGroup radiogroupCancellationCancellationreasons = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupCancellationCancellationreasons == null) {
        break missingId;
      }

      id = R.id.textview_cancellation_backbutton;
      TextView textviewCancellationBackbutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancellationBackbutton == null) {
        break missingId;
      }

      id = R.id.textview_cancellation_buttonone;
      TextView textviewCancellationButtonone = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancellationButtonone == null) {
        break missingId;
      }

      id = R.id.textview_cancellation_buttontwo;
      TextView textviewCancellationButtontwo = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancellationButtontwo == null) {
        break missingId;
      }

      id = R.id.textview_cancellation_closebutton;
      TextView textviewCancellationClosebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancellationClosebutton == null) {
        break missingId;
      }

      id = R.id.textview_cancellation_displaytext;
      TextView textviewCancellationDisplaytext = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancellationDisplaytext == null) {
        break missingId;
      }

      id = R.id.textview_cancellation_payout;
      TextView textviewCancellationPayout = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancellationPayout == null) {
        break missingId;
      }

      id = R.id.textview_cancellation_payouttext;
      TextView textviewCancellationPayouttext = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancellationPayouttext == null) {
        break missingId;
      }

      id = R.id.textview_cancellation_pleaseletusknow;
      TextView textviewCancellationPleaseletusknow = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancellationPleaseletusknow == null) {
        break missingId;
      }

      id = R.id.textview_cancellation_submitbutton;
      TextView textviewCancellationSubmitbutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancellationSubmitbutton == null) {
        break missingId;
      }

      id = R.id.textview_cancellation_youhavexcancellations;
      TextView textviewCancellationYouhavexcancellations = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancellationYouhavexcancellations == null) {
        break missingId;
      }

      // Last lookup. When only this view is missing, every earlier check passes and the message
      // names this id.
      id = R.id.view_cancellation_cancelveil;
      ImageView viewCancellationCancelveil = ViewBindings.findChildViewById(rootView, id);
      if (viewCancellationCancelveil == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all the lookups, so a root of
      // another type passes every check and then fails with ClassCastException.
      return new FragmentTherapistCancellationBinding((ConstraintLayout) rootView,
          constraintlayoutAppointmentdetailCancellationpullup, constraintlayoutCancellationMenu,
          radiogroupCancellationCancellationreasons, textviewCancellationBackbutton,
          textviewCancellationButtonone, textviewCancellationButtontwo,
          textviewCancellationClosebutton, textviewCancellationDisplaytext,
          textviewCancellationPayout, textviewCancellationPayouttext,
          textviewCancellationPleaseletusknow, textviewCancellationSubmitbutton,
          textviewCancellationYouhavexcancellations, viewCancellationCancelveil);
    }
    // id still holds the value from the lookup that failed. getResourceName expands it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so fixing the layout may reveal further missing ids
    // on the next call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
