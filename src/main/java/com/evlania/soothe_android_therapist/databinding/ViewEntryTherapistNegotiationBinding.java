/*
 * Wraps one inflated view_entry_therapist_negotiation layout, giving typed access to its
 * ConstraintLayout root, a nested ConstraintLayout, five text views and an image view. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds the seven children by
 * id in a fixed order. If all are present, it builds the binding through the private constructor;
 * if not, it throws an exception naming the first missing id. Because bind is the only route to an
 * instance, every public field is non-null once a binding exists.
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

public final class ViewEntryTherapistNegotiationBinding implements ViewBinding
{
    /**
     * The layout's top-level view. It is distinct from
     * constraintlayoutTherapistnegotiationTogglebackground, which is found by id below it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found by id. Since findChildViewById skips the root, this field
     * can never refer to rootView.
     */
    @NonNull
    public final ConstraintLayout constraintlayoutTherapistnegotiationTogglebackground;

    @NonNull
    public final TextView textviewTherapistnegotiationDayofweek;

    @NonNull
    public final TextView textviewTherapistnegotiationEndtime;

    @NonNull
    public final TextView textviewTherapistnegotiationMonthandday;

    @NonNull
    public final TextView textviewTherapistnegotiationSpacer;

    @NonNull
    public final TextView textviewTherapistnegotiationStarttime;

    /**
     * Typed as ImageView. A view of another class under this id makes bind throw
     * ClassCastException instead of returning a binding.
     */
    @NonNull
    public final ImageView togglebuttonTherapistnegotiationCheckbox;

    /**
     * Private and called only from bind, with the views in the order they are looked up.
     */
    private ViewEntryTherapistNegotiationBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ConstraintLayout constraintlayoutTherapistnegotiationTogglebackground,
                                                 @NonNull TextView textviewTherapistnegotiationDayofweek,
                                                 @NonNull TextView textviewTherapistnegotiationEndtime,
                                                 @NonNull TextView textviewTherapistnegotiationMonthandday,
                                                 @NonNull TextView textviewTherapistnegotiationSpacer,
                                                 @NonNull TextView textviewTherapistnegotiationStarttime,
                                                 @NonNull ImageView togglebuttonTherapistnegotiationCheckbox)
    {
        this.rootView = rootView;
        this.constraintlayoutTherapistnegotiationTogglebackground = constraintlayoutTherapistnegotiationTogglebackground;
        this.textviewTherapistnegotiationDayofweek = textviewTherapistnegotiationDayofweek;
        this.textviewTherapistnegotiationEndtime = textviewTherapistnegotiationEndtime;
        this.textviewTherapistnegotiationMonthandday = textviewTherapistnegotiationMonthandday;
        this.textviewTherapistnegotiationSpacer = textviewTherapistnegotiationSpacer;
        this.textviewTherapistnegotiationStarttime = textviewTherapistnegotiationStarttime;
        this.togglebuttonTherapistnegotiationCheckbox = togglebuttonTherapistnegotiationCheckbox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static ViewEntryTherapistNegotiationBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEntryTherapistNegotiationBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent)
    {
        // The inflater sees parent only to build layout params and is told not to attach. It
        // therefore returns the layout's root, which bind needs, rather than parent.
        final View root = inflater.inflate(R.layout.view_entry_therapist_negotiation, parent, false);
        if(attachToParent)
        {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEntryTherapistNegotiationBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block before the return, leaving in id the id
        // of the first view that was not found.
        missingId:
        {
            // Checked first, so if this view and any later one are both missing, only this id is
            // reported.
            id = R.id.constraintlayout_therapistnegotiation_togglebackground;
            // The generic lookup casts its result to the declared type on assignment. A found view
            // of the wrong class therefore throws ClassCastException rather than being treated as
            // missing.
            ConstraintLayout constraintlayoutTherapistnegotiationTogglebackground = ViewBindings.findChildViewById(rootView, id);
            if(constraintlayoutTherapistnegotiationTogglebackground == null)
            {
                break missingId;
            }

            id = R.id.textview_therapistnegotiation_dayofweek;
            TextView textviewTherapistnegotiationDayofweek = ViewBindings.findChildViewById(rootView, id);
            if(textviewTherapistnegotiationDayofweek == null)
            {
                break missingId;
            }

            id = R.id.textview_therapistnegotiation_endtime;
            TextView textviewTherapistnegotiationEndtime = ViewBindings.findChildViewById(rootView, id);
            if(textviewTherapistnegotiationEndtime == null)
            {
                break missingId;
            }

            id = R.id.textview_therapistnegotiation_monthandday;
            TextView textviewTherapistnegotiationMonthandday = ViewBindings.findChildViewById(rootView, id);
            if(textviewTherapistnegotiationMonthandday == null)
            {
                break missingId;
            }

            id = R.id.textview_therapistnegotiation_spacer;
            TextView textviewTherapistnegotiationSpacer = ViewBindings.findChildViewById(rootView, id);
            if(textviewTherapistnegotiationSpacer == null)
            {
                break missingId;
            }

            id = R.id.textview_therapistnegotiation_starttime;
            TextView textviewTherapistnegotiationStarttime = ViewBindings.findChildViewById(rootView, id);
            if(textviewTherapistnegotiationStarttime == null)
            {
                break missingId;
            }

            id = R.id.togglebutton_therapistnegotiation_checkbox;
            ImageView togglebuttonTherapistnegotiationCheckbox = ViewBindings.findChildViewById(rootView, id);
            if(togglebuttonTherapistnegotiationCheckbox == null)
            {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
            // after all seven lookups have succeeded.
            return new ViewEntryTherapistNegotiationBinding((ConstraintLayout) rootView,
                    constraintlayoutTherapistnegotiationTogglebackground,
                    textviewTherapistnegotiationDayofweek, textviewTherapistnegotiationEndtime,
                    textviewTherapistnegotiationMonthandday, textviewTherapistnegotiationSpacer,
                    textviewTherapistnegotiationStarttime, togglebuttonTherapistnegotiationCheckbox);
        }
        // The exception names the first missing view in package:type/name form, for example
        // com.evlania.soothe_android_therapist:id/textview_therapistnegotiation_spacer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used so that a missing required view fails the same way a null
        // @NonNull value would.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
