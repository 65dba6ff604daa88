/*
 * Wraps one inflated view_entry_b2b_appointments layout, holding its ConstraintLayout root, a
 * check box and two text views so that callers reach them without repeated lookups. Both inflate
 * overloads inflate the layout and hand the resulting root to bind. bind looks up each child by id
 * and either builds the binding or throws, naming the first id it could not find. The constructor
 * is private and only bind calls it, so every public field of an existing instance refers to a
 * view that was found under the root.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewEntryB2bAppointmentsBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkboxB2bappointmentlistSelectname;

    @NonNull
    public final TextView textviewB2bappointmentlistName;

    @NonNull
    public final TextView textviewB2bappointmentlistTime;

    /**
     * Private, so the only way to get an instance is through bind, after all three views have been
     * found.
     */
    private ViewEntryB2bAppointmentsBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull AppCompatCheckBox checkboxB2bappointmentlistSelectname,
                                            @NonNull TextView textviewB2bappointmentlistName,
                                            @NonNull TextView textviewB2bappointmentlistTime)
    {
        this.rootView = rootView;
        this.checkboxB2bappointmentlistSelectname = checkboxB2bappointmentlistSelectname;
        this.textviewB2bappointmentlistName = textviewB2bappointmentlistName;
        this.textviewB2bappointmentlistTime = textviewB2bappointmentlistTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static ViewEntryB2bAppointmentsBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEntryB2bAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent)
    {
        // Passing parent with attachToParent false lets the inflater build layout params suited to
        // parent without adding the root to it. The add is done separately below, so bind always
        // receives the layout's own root rather than the parent. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        final View root = inflater.inflate(R.layout.view_entry_b2b_appointments, parent, false);
        if(attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEntryB2bAppointmentsBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, so reaching
        // the code after the block means id holds the id of the first missing view.
        missingId:
        {
            id = R.id.checkbox_b2bappointmentlist_selectname;
            AppCompatCheckBox checkboxB2bappointmentlistSelectname = ViewBindings.findChildViewById(rootView, id);
            if(checkboxB2bappointmentlistSelectname == null)
            {
                break missingId;
            }

            id = R.id.textview_b2bappointmentlist_name;
            TextView textviewB2bappointmentlistName = ViewBindings.findChildViewById(rootView, id);
            if(textviewB2bappointmentlistName == null)
            {
                break missingId;
            }

            id = R.id.textview_b2bappointmentlist_time;
            TextView textviewB2bappointmentlistTime = ViewBindings.findChildViewById(rootView, id);
            if(textviewB2bappointmentlistTime == null)
            {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here, and only after all three lookups have succeeded.
            return new ViewEntryB2bAppointmentsBinding((ConstraintLayout) rootView,
                    checkboxB2bappointmentlistSelectname, textviewB2bappointmentlistName,
                    textviewB2bappointmentlistTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
