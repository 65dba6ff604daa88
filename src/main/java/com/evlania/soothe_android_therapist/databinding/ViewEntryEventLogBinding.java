/*
 * Gives typed access to the status image, date text and description text of the event log entry
 * layout. inflate builds the view tree and hands it to bind. bind finds each of the three children
 * by ID, throws with the resource name of the first one missing, and otherwise returns a binding
 * whose root is the layout's ConstraintLayout.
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

public final class ViewEntryEventLogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageviewEventlogStatus;

    @NonNull
    public final TextView textviewEventlogDate;

    @NonNull
    public final TextView textviewEventlogDescription;

    private ViewEntryEventLogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageviewEventlogStatus, @NonNull TextView textviewEventlogDate,
            @NonNull TextView textviewEventlogDescription) {
        this.rootView = rootView;
        this.imageviewEventlogStatus = imageviewEventlogStatus;
        this.textviewEventlogDate = textviewEventlogDate;
        this.textviewEventlogDescription = textviewEventlogDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the row is detached and has no layout parameters from its XML
     * until a caller adds it to a container.
     */
    @NonNull
    public static ViewEntryEventLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEntryEventLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_entry_event_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEntryEventLogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run status image, then date, then description. For instance, if the date view is
        // missing, the break fires on the second lookup and the error names
        // textview_eventlog_date, even if the description is missing too.
        missingId: {
            id = R.id.imageview_eventlog_status;
            ImageView imageviewEventlogStatus = ViewBindings.findChildViewById(rootView, id);
            if (imageviewEventlogStatus == null) {
                break missingId;
            }

            id = R.id.textview_eventlog_date;
            TextView textviewEventlogDate = ViewBindings.findChildViewById(rootView, id);
            if (textviewEventlogDate == null) {
                break missingId;
            }

            id = R.id.textview_eventlog_description;
            TextView textviewEventlogDescription = ViewBindings.findChildViewById(rootView, id);
            if (textviewEventlogDescription == null) {
                break missingId;
            }

            // Only reached with all three children found; the root must be a ConstraintLayout, or
            // this cast throws ClassCastException.
            return new ViewEntryEventLogBinding((ConstraintLayout) rootView, imageviewEventlogStatus,
                    textviewEventlogDate, textviewEventlogDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
