/*
 * Gives typed, direct access to the 27 child views of the appointment card layout, so callers can
 * fill a card without doing their own ID lookups. A caller either inflates the layout through one
 * of the two inflate methods, both of which end in bind, or passes an already-inflated view
 * straight to bind. bind looks up each child by ID in a fixed order and throws with the resource
 * name of the first one that is absent. Only when every lookup succeeds does it call the private
 * constructor. The root view must be an AppointmentRow, and getRoot returns that same object.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;
import com.evlania.soothe_android_therapist.view.AppointmentRow;

/**
 * Every field is final and assigned once. The only constructor is private and is called only from
 * bind after all its null checks, so any instance a caller holds has all 27 view fields set to
 * non-null views.
 */
public final class ViewAppointmentsCardBinding implements ViewBinding {
    /**
     * Kept apart from the child fields and exposed through getRoot. bind casts the view it
     * receives to AppointmentRow, so a layout whose root is any other type fails with
     * ClassCastException instead of producing a binding.
     */
    @NonNull
    private final AppointmentRow rootView;

    @NonNull
    public final ConstraintLayout constraintlayoutAppointmentcardContainer;

    @NonNull
    public final ConstraintLayout constraintlayoutAppointmentcardLeftcell;

    /**
     * A ConstraintLayout Group is a helper that draws nothing itself. Setting its visibility
     * applies to every view the layout lists in it, so those views can be shown or hidden together
     * with one call.
     */
    @NonNull
    public final Group groupAppointmentcardB2bcorporate;

    @NonNull
    public final ImageView imageviewAppointmentcardB2baddressicon;

    @NonNull
    public final ImageView imageviewAppointmentcardB2blocationicon;

    @NonNull
    public final ImageView imageviewAppointmentcardB2bpractitionericon;

    @NonNull
    public final ImageView imageviewAppointmentcardB2btimeicon;

    @NonNull
    public final ImageView imageviewAppointmentcardChevron;

    @NonNull
    public final ImageView imageviewAppointmentcardClienticon;

    @NonNull
    public final ImageView imageviewAppointmentcardLocationicon;

    @NonNull
    public final ImageView imageviewAppointmentcardPayouticon;

    @NonNull
    public final ImageView imageviewAppointmentcardSpecialrequesticon;

    @NonNull
    public final ImageView imageviewAppointmentcardTimeicon;

    /**
     * Only located here; it shows nothing until the caller gives it a layout manager and an
     * adapter, and its rows are separate from the card's own fields.
     */
    @NonNull
    public final RecyclerView recyclerviewAppointmentcardTitleandsubtitles;

    @NonNull
    public final TextView textviewAppointmentcardB2bcitystate;

    @NonNull
    public final TextView textviewAppointmentcardB2bcorporateappointment;

    @NonNull
    public final TextView textviewAppointmentcardB2blocation;

    @NonNull
    public final TextView textviewAppointmentcardB2bsessiontime;

    @NonNull
    public final TextView textviewAppointmentcardB2bsessiontype;

    @NonNull
    public final TextView textviewAppointmentcardClientname;

    @NonNull
    public final TextView textviewAppointmentcardDay;

    @NonNull
    public final TextView textviewAppointmentcardDayofweek;

    @NonNull
    public final TextView textviewAppointmentcardDistance;

    @NonNull
    public final TextView textviewAppointmentcardMonth;

    @NonNull
    public final TextView textviewAppointmentcardNeighbourhood;

    @NonNull
    public final TextView textviewAppointmentcardPayouttype;

    @NonNull
    public final TextView textviewAppointmentcardTime;

    /**
     * Private, so instances come only from bind. The parameter order has to match the call in bind
     * exactly, because most parameters share a type with their neighbours and a swapped pair would
     * compile yet wire the wrong view into a field.
     */
    private ViewAppointmentsCardBinding(@NonNull AppointmentRow rootView,
            @NonNull ConstraintLayout constraintlayoutAppointmentcardContainer,
            @NonNull ConstraintLayout constraintlayoutAppointmentcardLeftcell,
            @NonNull Group groupAppointmentcardB2bcorporate,
            @NonNull ImageView imageviewAppointmentcardB2baddressicon,
            @NonNull ImageView imageviewAppointmentcardB2blocationicon,
            @NonNull ImageView imageviewAppointmentcardB2bpractitionericon,
            @NonNull ImageView imageviewAppointmentcardB2btimeicon,
            @NonNull ImageView imageviewAppointmentcardChevron,
            @NonNull ImageView imageviewAppointmentcardClienticon,
            @NonNull ImageView imageviewAppointmentcardLocationicon,
            @NonNull ImageView imageviewAppointmentcardPayouticon,
            @NonNull ImageView imageviewAppointmentcardSpecialrequesticon,
            @NonNull ImageView imageviewAppointmentcardTimeicon,
            @NonNull RecyclerView recyclerviewAppointmentcardTitleandsubtitles,
            @NonNull TextView textviewAppointmentcardB2bcitystate,
            @NonNull TextView textviewAppointmentcardB2bcorporateappointment,
            @NonNull TextView textviewAppointmentcardB2blocation,
            @NonNull TextView textviewAppointmentcardB2bsessiontime,
            @NonNull TextView textviewAppointmentcardB2bsessiontype,
            @NonNull TextView textviewAppointmentcardClientname,
            @NonNull TextView textviewAppointmentcardDay,
            @NonNull TextView textviewAppointmentcardDayofweek,
            @NonNull TextView textviewAppointmentcardDistance,
            @NonNull TextView textviewAppointmentcardMonth,
            @NonNull TextView textviewAppointmentcardNeighbourhood,
            @NonNull TextView textviewAppointmentcardPayouttype,
            @NonNull TextView textviewAppointmentcardTime) {
        // Plain assignments with no checks of their own; the non-null promise in the annotations
        // rests on the checks bind made before calling here.
        this.rootView = rootView;
        this.constraintlayoutAppointmentcardContainer = constraintlayoutAppointmentcardContainer;
        this.constraintlayoutAppointmentcardLeftcell = constraintlayoutAppointmentcardLeftcell;
        this.groupAppointmentcardB2bcorporate = groupAppointmentcardB2bcorporate;
        this.imageviewAppointmentcardB2baddressicon = imageviewAppointmentcardB2baddressicon;
        this.imageviewAppointmentcardB2blocationicon = imageviewAppointmentcardB2blocationicon;
        this.imageviewAppointmentcardB2bpractitionericon = imageviewAppointmentcardB2bpractitionericon;
        this.imageviewAppointmentcardB2btimeicon = imageviewAppointmentcardB2btimeicon;
        this.imageviewAppointmentcardChevron = imageviewAppointmentcardChevron;
        this.imageviewAppointmentcardClienticon = imageviewAppointmentcardClienticon;
        this.imageviewAppointmentcardLocationicon = imageviewAppointmentcardLocationicon;
        this.imageviewAppointmentcardPayouticon = imageviewAppointmentcardPayouticon;
        this.imageviewAppointmentcardSpecialrequesticon = imageviewAppointmentcardSpecialrequesticon;
        this.imageviewAppointmentcardTimeicon = imageviewAppointmentcardTimeicon;
        this.recyclerviewAppointmentcardTitleandsubtitles = recyclerviewAppointmentcardTitleandsubtitles;
        this.textviewAppointmentcardB2bcitystate = textviewAppointmentcardB2bcitystate;
        this.textviewAppointmentcardB2bcorporateappointment = textviewAppointmentcardB2bcorporateappointment;
        this.textviewAppointmentcardB2blocation = textviewAppointmentcardB2blocation;
        this.textviewAppointmentcardB2bsessiontime = textviewAppointmentcardB2bsessiontime;
        this.textviewAppointmentcardB2bsessiontype = textviewAppointmentcardB2bsessiontype;
        this.textviewAppointmentcardClientname = textviewAppointmentcardClientname;
        this.textviewAppointmentcardDay = textviewAppointmentcardDay;
        this.textviewAppointmentcardDayofweek = textviewAppointmentcardDayofweek;
        this.textviewAppointmentcardDistance = textviewAppointmentcardDistance;
        this.textviewAppointmentcardMonth = textviewAppointmentcardMonth;
        this.textviewAppointmentcardNeighbourhood = textviewAppointmentcardNeighbourhood;
        this.textviewAppointmentcardPayouttype = textviewAppointmentcardPayouttype;
        this.textviewAppointmentcardTime = textviewAppointmentcardTime;
    }

    /**
     * Narrows the return type declared by ViewBinding to AppointmentRow, so callers get the row
     * type without casting.
     */
    @Override
    @NonNull
    public AppointmentRow getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout parameters from its XML layout_
     * attributes and is returned detached until the caller adds it somewhere.
     */
    @NonNull
    public static ViewAppointmentsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static ViewAppointmentsCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout parameters
        // of the parent's type from the card's layout_ attributes while still returning the card
        // root. Inflating with true would return the parent instead, which bind could not use.
        View root = inflater.inflate(R.layout.view_appointments_card, parent, false);
        // Adding happens after inflation but before bind runs, so if bind then throws for a
        // missing view, the card is already a child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree whose root is an AppointmentRow and whose descendants carry all 27
     * IDs, whether it came from inflate or was inflated elsewhere.
     */
    @NonNull
    public static ViewAppointmentsCardBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so it still holds the last ID tried after a break
        // leaves the block, which is the ID the error path reports.
        int id;
        // A labelled block used as a forward jump: any break skips the return at its end and lands
        // on the error path after it. For example, if only textview_appointmentcard_day is absent,
        // the first 20 lookups succeed and the 21st returns null. id still holds that ID, and the
        // thrown message names textview_appointmentcard_day.
        missingId: {
            id = R.id.constraintlayout_appointmentcard_container;
            // findChildViewById searches beneath the root, and its result type is inferred from
            // the variable. An ID that exists on a view of a different class therefore fails here
            // with ClassCastException rather than with the missing-view message.
            ConstraintLayout constraintlayoutAppointmentcardContainer = ViewBindings.findChildViewById(rootView, id);
            // Each result is checked before the next ID is written to id; checking them all at the
            // end would leave id pointing at the last ID, and the error would name the wrong view.
            if (constraintlayoutAppointmentcardContainer == null) {
                break missingId;
            }

            // Lookups follow the alphabetical order of the field names. That order decides only
            // which missing ID is reported when several are absent, since the first null stops the
            // search.
            id = R.id.constraintlayout_appointmentcard_leftcell;
            ConstraintLayout constraintlayoutAppointmentcardLeftcell = ViewBindings.findChildViewById(rootView, id);
            if (constraintlayoutAppointmentcardLeftcell == null) {
                break missingId;
            }

            id = R.id.group_appointmentcard_b2bcorporate;
            // The Group is itself a child of the ConstraintLayout that holds it, so it is found by
            // ID the same way as the visible views, and a layout without it fails here like any
            // other.
            Group groupAppointmentcardB2bcorporate = ViewBindings.findChildViewById(rootView, id);
            if (groupAppointmentcardB2bcorporate == null) {
                break missingId;
            }

            id = R.id.imageview_appointmentcard_b2baddressicon;
            ImageView imageviewAppointmentcardB2baddressicon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAppointmentcardB2baddressicon == null) {
                break missingId;
            }

            id = R.id.imageview_appointmentcard_b2blocationicon;
            ImageView imageviewAppointmentcardB2blocationicon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAppointmentcardB2blocationicon == null) {
                break missingId;
            }

            id = R.id.imageview_appointmentcard_b2bpractitionericon;
            ImageView imageviewAppointmentcardB2bpractitionericon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAppointmentcardB2bpractitionericon == null) {
                break missingId;
            }

            id = R.id.imageview_appointmentcard_b2btimeicon;
            ImageView imageviewAppointmentcardB2btimeicon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAppointmentcardB2btimeicon == null) {
                break missingId;
            }

            id = R.id.imageview_appointmentcard_chevron;
            ImageView imageviewAppointmentcardChevron = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAppointmentcardChevron == null) {
                break missingId;
            }

            id = R.id.imageview_appointmentcard_clienticon;
            ImageView imageviewAppointmentcardClienticon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAppointmentcardClienticon == null) {
                break missingId;
            }

            id = R.id.imageview_appointmentcard_locationicon;
            ImageView imageviewAppointmentcardLocationicon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAppointmentcardLocationicon == null) {
                break missingId;
            }

            id = R.id.imageview_appointmentcard_payouticon;
            ImageView imageviewAppointmentcardPayouticon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAppointmentcardPayouticon == null) {
                break missingId;
            }

            id = R.id.imageview_appointmentcard_specialrequesticon;
            ImageView imageviewAppointmentcardSpecialrequesticon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAppointmentcardSpecialrequesticon == null) {
                break missingId;
            }

            id = R.id.imageview_appointmentcard_timeicon;
            ImageView imageviewAppointmentcardTimeicon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAppointmentcardTimeicon == null) {
                break missingId;
            }

            id = R.id.recyclerview_appointmentcard_titleandsubtitles;
            // Only the RecyclerView itself is required here; its items are not part of this layout
            // and are not checked.
            RecyclerView recyclerviewAppointmentcardTitleandsubtitles = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewAppointmentcardTitleandsubtitles == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_b2bcitystate;
            TextView textviewAppointmentcardB2bcitystate = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardB2bcitystate == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_b2bcorporateappointment;
            TextView textviewAppointmentcardB2bcorporateappointment = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardB2bcorporateappointment == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_b2blocation;
            TextView textviewAppointmentcardB2blocation = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardB2blocation == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_b2bsessiontime;
            TextView textviewAppointmentcardB2bsessiontime = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardB2bsessiontime == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_b2bsessiontype;
            TextView textviewAppointmentcardB2bsessiontype = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardB2bsessiontype == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_clientname;
            TextView textviewAppointmentcardClientname = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardClientname == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_day;
            TextView textviewAppointmentcardDay = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardDay == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_dayofweek;
            TextView textviewAppointmentcardDayofweek = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardDayofweek == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_distance;
            TextView textviewAppointmentcardDistance = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardDistance == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_month;
            TextView textviewAppointmentcardMonth = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardMonth == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_neighbourhood;
            TextView textviewAppointmentcardNeighbourhood = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardNeighbourhood == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_payouttype;
            TextView textviewAppointmentcardPayouttype = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardPayouttype == null) {
                break missingId;
            }

            id = R.id.textview_appointmentcard_time;
            TextView textviewAppointmentcardTime = ViewBindings.findChildViewById(rootView, id);
            if (textviewAppointmentcardTime == null) {
                break missingId;
            }

            // Reached only when all 27 lookups returned non-null views. The cast to AppointmentRow
            // is the only check on the root's type, and it runs after every lookup, so a wrong
            // root type is reported only once all IDs are found.
            return new ViewAppointmentsCardBinding((AppointmentRow) rootView, constraintlayoutAppointmentcardContainer,
                    constraintlayoutAppointmentcardLeftcell, groupAppointmentcardB2bcorporate,
                    imageviewAppointmentcardB2baddressicon, imageviewAppointmentcardB2blocationicon,
                    imageviewAppointmentcardB2bpractitionericon, imageviewAppointmentcardB2btimeicon,
                    imageviewAppointmentcardChevron, imageviewAppointmentcardClienticon,
                    imageviewAppointmentcardLocationicon, imageviewAppointmentcardPayouticon,
                    imageviewAppointmentcardSpecialrequesticon, imageviewAppointmentcardTimeicon,
                    recyclerviewAppointmentcardTitleandsubtitles, textviewAppointmentcardB2bcitystate,
                    textviewAppointmentcardB2bcorporateappointment, textviewAppointmentcardB2blocation,
                    textviewAppointmentcardB2bsessiontime, textviewAppointmentcardB2bsessiontype,
                    textviewAppointmentcardClientname, textviewAppointmentcardDay, textviewAppointmentcardDayofweek,
                    textviewAppointmentcardDistance, textviewAppointmentcardMonth, textviewAppointmentcardNeighbourhood,
                    textviewAppointmentcardPayouttype, textviewAppointmentcardTime);
        }
        // Turns the integer ID into its full name in package:type/entry form. For example,
        // "com.evlania.soothe_android_therapist:id/textview_appointmentcard_time" is far easier to
        // act on in a crash log than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException carrying the resource name, so a layout missing any of
        // the 27 IDs fails as soon as bind runs rather than later when a field is read.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
