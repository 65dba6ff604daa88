/*
 * Wraps one inflated view_entry_instant_confirmation_slot layout, giving typed access to its
 * ConstraintLayout root and thirteen child views: an image, a guideline, six text views and five
 * plain views. Both inflate overloads inflate the layout and pass the root to bind. bind casts the
 * root and then looks up each child by id in a fixed order, stopping at the first one that is
 * missing. If every child is found, bind builds the binding; otherwise it throws an exception
 * naming the missing id. Unlike the other children, constraintlayoutDatepickericslotParent is
 * never looked up: it is the root itself.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewEntryInstantConfirmationSlotBinding implements ViewBinding
{
    /**
     * Refers to the same object as constraintlayoutDatepickericslotParent, because bind passes the
     * cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set to the root view itself rather than found by id, so this field and getRoot() return one
     * and the same object.
     */
    @NonNull
    public final ConstraintLayout constraintlayoutDatepickericslotParent;

    @NonNull
    public final ImageView editIcon;

    /**
     * A Guideline is a ConstraintLayout helper view. It is looked up and null-checked in the same
     * way as the visible children.
     */
    @NonNull
    public final Guideline guidelineDatepickericslotVerticalone;

    @NonNull
    public final TextView textviewDatepickericslotLeftLabel;

    @NonNull
    public final TextView textviewDatepickericslotRightLabel;

    @NonNull
    public final TextView textviewDatepickericslotTime;

    @NonNull
    public final TextView textviewGeneralAppointmentClientname;

    @NonNull
    public final TextView textviewGeneralAppointmentTime;

    @NonNull
    public final TextView textviewNotAvailableLabel;

    /**
     * This field and the four after it are typed as plain View, so a widget of any class placed
     * under their ids satisfies the lookup.
     */
    @NonNull
    public final View viewDatepickericslotCompleteslotbackground;

    @NonNull
    public final View viewDatepickericslotEmptyslotbackground;

    @NonNull
    public final View viewDatepickericslotGaNotAvailable;

    @NonNull
    public final View viewDatepickerslotHorizontalTimeLine;

    @NonNull
    public final View viewGeneralAppointment;

    /**
     * Private and called only from bind, after every lookup has succeeded. The first two arguments
     * are the same view, passed once as the root and once as the parent field.
     */
    private ViewEntryInstantConfirmationSlotBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull ConstraintLayout constraintlayoutDatepickericslotParent,
                                                    @NonNull ImageView editIcon,
                                                    @NonNull Guideline guidelineDatepickericslotVerticalone,
                                                    @NonNull TextView textviewDatepickericslotLeftLabel,
                                                    @NonNull TextView textviewDatepickericslotRightLabel,
                                                    @NonNull TextView textviewDatepickericslotTime,
                                                    @NonNull TextView textviewGeneralAppointmentClientname,
                                                    @NonNull TextView textviewGeneralAppointmentTime,
                                                    @NonNull TextView textviewNotAvailableLabel,
                                                    @NonNull View viewDatepickericslotCompleteslotbackground,
                                                    @NonNull View viewDatepickericslotEmptyslotbackground,
                                                    @NonNull View viewDatepickericslotGaNotAvailable,
                                                    @NonNull View viewDatepickerslotHorizontalTimeLine,
                                                    @NonNull View viewGeneralAppointment)
    {
        this.rootView = rootView;
        this.constraintlayoutDatepickericslotParent = constraintlayoutDatepickericslotParent;
        this.editIcon = editIcon;
        this.guidelineDatepickericslotVerticalone = guidelineDatepickericslotVerticalone;
        this.textviewDatepickericslotLeftLabel = textviewDatepickericslotLeftLabel;
        this.textviewDatepickericslotRightLabel = textviewDatepickericslotRightLabel;
        this.textviewDatepickericslotTime = textviewDatepickericslotTime;
        this.textviewGeneralAppointmentClientname = textviewGeneralAppointmentClientname;
        this.textviewGeneralAppointmentTime = textviewGeneralAppointmentTime;
        this.textviewNotAvailableLabel = textviewNotAvailableLabel;
        this.viewDatepickericslotCompleteslotbackground = viewDatepickericslotCompleteslotbackground;
        this.viewDatepickericslotEmptyslotbackground = viewDatepickericslotEmptyslotbackground;
        this.viewDatepickericslotGaNotAvailable = viewDatepickericslotGaNotAvailable;
        this.viewDatepickerslotHorizontalTimeLine = viewDatepickerslotHorizontalTimeLine;
        this.viewGeneralAppointment = viewGeneralAppointment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static ViewEntryInstantConfirmationSlotBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEntryInstantConfirmationSlotBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent)
    {
        // The inflater is given parent only so that it can build matching layout params. It is
        // told not to attach, so the value it returns is always the layout's root and never
        // parent.
        final View root = inflater.inflate(R.layout.view_entry_instant_confirmation_slot, parent,
                false);
        if(attachToParent)
        {
            // Reached only when attachToParent is true; in that case parent must be non-null, or
            // this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEntryInstantConfirmationSlotBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so a missing view can be reported by name.
        final ConstraintLayout constraintlayoutDatepickericslotParent = (ConstraintLayout) rootView;

        // The root has already been cast to ConstraintLayout above, before any lookup. A layout
        // whose root is some other type therefore fails with ClassCastException even when every
        // child exists.
        int id;
        // The order of the lookups decides which id is reported when several views are missing:
        // edit_icon is checked first and view_general_appointment last.
        missingId:
        {
            id = R.id.edit_icon;
            // findChildViewById searches the views below rootView and skips rootView itself, so an
            // id carried only by the root would come back null.
            ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
            if(editIcon == null)
            {
                break missingId;
            }

            id = R.id.guideline_datepickericslot_verticalone;
            // The lookup is generic, and its result is cast to the declared type on assignment. A
            // view under this id that is not a Guideline throws ClassCastException here instead of
            // producing null; the same holds for each typed lookup in this block.
            Guideline guidelineDatepickericslotVerticalone = ViewBindings.findChildViewById(rootView, id);
            if(guidelineDatepickericslotVerticalone == null)
            {
                break missingId;
            }

            id = R.id.textview_datepickericslot_left_label;
            TextView textviewDatepickericslotLeftLabel = ViewBindings.findChildViewById(rootView, id);
            if(textviewDatepickericslotLeftLabel == null)
            {
                break missingId;
            }

            id = R.id.textview_datepickericslot_right_label;
            TextView textviewDatepickericslotRightLabel = ViewBindings.findChildViewById(rootView, id);
            if(textviewDatepickericslotRightLabel == null)
            {
                break missingId;
            }

            id = R.id.textview_datepickericslot_time;
            TextView textviewDatepickericslotTime = ViewBindings.findChildViewById(rootView, id);
            if(textviewDatepickericslotTime == null)
            {
                break missingId;
            }

            id = R.id.textview_general_appointment_clientname;
            TextView textviewGeneralAppointmentClientname = ViewBindings.findChildViewById(rootView, id);
            if(textviewGeneralAppointmentClientname == null)
            {
                break missingId;
            }

            id = R.id.textview_general_appointment_time;
            TextView textviewGeneralAppointmentTime = ViewBindings.findChildViewById(rootView, id);
            if(textviewGeneralAppointmentTime == null)
            {
                break missingId;
            }

            id = R.id.textview_not_available_label;
            TextView textviewNotAvailableLabel = ViewBindings.findChildViewById(rootView, id);
            if(textviewNotAvailableLabel == null)
            {
                break missingId;
            }

            id = R.id.view_datepickericslot_completeslotbackground;
            View viewDatepickericslotCompleteslotbackground = ViewBindings.findChildViewById(rootView, id);
            if(viewDatepickericslotCompleteslotbackground == null)
            {
                break missingId;
            }

            id = R.id.view_datepickericslot_emptyslotbackground;
            View viewDatepickericslotEmptyslotbackground = ViewBindings.findChildViewById(rootView, id);
            if(viewDatepickericslotEmptyslotbackground == null)
            {
                break missingId;
            }

            id = R.id.view_datepickericslot_ga_not_available;
            View viewDatepickericslotGaNotAvailable = ViewBindings.findChildViewById(rootView, id);
            if(viewDatepickericslotGaNotAvailable == null)
            {
                break missingId;
            }

            id = R.id.view_datepickerslot_horizontal_time_line;
            View viewDatepickerslotHorizontalTimeLine = ViewBindings.findChildViewById(rootView, id);
            if(viewDatepickerslotHorizontalTimeLine == null)
            {
                break missingId;
            }

            id = R.id.view_general_appointment;
            View viewGeneralAppointment = ViewBindings.findChildViewById(rootView, id);
            if(viewGeneralAppointment == null)
            {
                break missingId;
            }

            // The root is cast a second time for the first argument. That cast cannot fail,
            // because the cast made before the block already succeeded on the same object.
            return new ViewEntryInstantConfirmationSlotBinding((ConstraintLayout) rootView,
                    constraintlayoutDatepickericslotParent, editIcon,
                    guidelineDatepickericslotVerticalone, textviewDatepickericslotLeftLabel,
                    textviewDatepickericslotRightLabel, textviewDatepickericslotTime,
                    textviewGeneralAppointmentClientname, textviewGeneralAppointmentTime,
                    textviewNotAvailableLabel, viewDatepickericslotCompleteslotbackground,
                    viewDatepickericslotEmptyslotbackground, viewDatepickericslotGaNotAvailable,
                    viewDatepickerslotHorizontalTimeLine, viewGeneralAppointment);
        }
        // getResourceName returns the package:type/name form. For example, a missing edit_icon is
        // reported as com.evlania.soothe_android_therapist:id/edit_icon.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, which matches the @NonNull promise
        // on every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
