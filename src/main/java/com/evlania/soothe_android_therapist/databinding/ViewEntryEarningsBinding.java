/*
 * Gives typed access to the four child views of the earnings entry layout: three text views and a
 * plain divider view. The inflate methods inflate the layout and pass its root to bind. bind looks
 * up each child by ID, throws naming the first ID it cannot find, and otherwise builds the binding
 * with the root cast to ConstraintLayout.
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

import com.evlania.soothe_android_therapist.R;

public final class ViewEntryEarningsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textviewEarningsadapterAmount;

    @NonNull
    public final TextView textviewEarningsadapterDescription;

    @NonNull
    public final TextView textviewEarningsadapterState;

    /**
     * Typed as plain View, so any view class carrying this ID passes the lookup in bind; only its
     * presence is required.
     */
    @NonNull
    public final View viewPerformanceDividerline;

    private ViewEntryEarningsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textviewEarningsadapterAmount,
            @NonNull TextView textviewEarningsadapterDescription,
            @NonNull TextView textviewEarningsadapterState,
            @NonNull View viewPerformanceDividerline) {
        this.rootView = rootView;
        this.textviewEarningsadapterAmount = textviewEarningsadapterAmount;
        this.textviewEarningsadapterDescription = textviewEarningsadapterDescription;
        this.textviewEarningsadapterState = textviewEarningsadapterState;
        this.viewPerformanceDividerline = viewPerformanceDividerline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEntryEarningsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEntryEarningsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, and attachToParent decides whether the
        // row is added to it. With true, parent must not be null.
        View root = inflater.inflate(R.layout.view_entry_earnings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEntryEarningsBinding bind(@NonNull View rootView) {
        int id;
        // Four lookups run in field order, and a break on the first null leaves id holding that
        // view's ID for the error below. For example, if only the description view is missing, the
        // second lookup breaks and the error names textview_earningsadapter_description.
        missingId: {
            id = R.id.textview_earningsadapter_amount;
            TextView textviewEarningsadapterAmount = ViewBindings.findChildViewById(rootView, id);
            if (textviewEarningsadapterAmount == null) {
                break missingId;
            }

            id = R.id.textview_earningsadapter_description;
            TextView textviewEarningsadapterDescription = ViewBindings.findChildViewById(rootView, id);
            if (textviewEarningsadapterDescription == null) {
                break missingId;
            }

            id = R.id.textview_earningsadapter_state;
            TextView textviewEarningsadapterState = ViewBindings.findChildViewById(rootView, id);
            if (textviewEarningsadapterState == null) {
                break missingId;
            }

            id = R.id.view_performance_dividerline;
            View viewPerformanceDividerline = ViewBindings.findChildViewById(rootView, id);
            if (viewPerformanceDividerline == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four lookups pass, so a root of
            // another type throws ClassCastException at this point.
            return new ViewEntryEarningsBinding((ConstraintLayout) rootView,
                    textviewEarningsadapterAmount, textviewEarningsadapterDescription,
                    textviewEarningsadapterState, viewPerformanceDividerline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name from the line above, so the failure identifies
        // which of the four views the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
