/*
 * Gives typed access to the views of one message entry: a status image, the body, subject and time
 * text views, and the root layout, which is exposed twice. bind casts the root to ConstraintLayout
 * and stores it as the parent field. It then finds the four children by ID and throws with the
 * resource name of the first one missing. Both inflate methods end in bind.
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

public final class ViewEntryMessagesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set only by bind from the root view itself, so it is always the same object getRoot returns,
     * and changes made through either reference affect the one view.
     */
    @NonNull
    public final ConstraintLayout constraintlayoutMsgadapterParent;

    @NonNull
    public final ImageView imageviewMsgadapterStatus;

    @NonNull
    public final TextView textviewMsgadapterBody;

    @NonNull
    public final TextView textviewMsgadapterSubject;

    @NonNull
    public final TextView textviewMsgadapterTime;

    private ViewEntryMessagesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintlayoutMsgadapterParent,
            @NonNull ImageView imageviewMsgadapterStatus, @NonNull TextView textviewMsgadapterBody,
            @NonNull TextView textviewMsgadapterSubject, @NonNull TextView textviewMsgadapterTime) {
        this.rootView = rootView;
        this.constraintlayoutMsgadapterParent = constraintlayoutMsgadapterParent;
        this.imageviewMsgadapterStatus = imageviewMsgadapterStatus;
        this.textviewMsgadapterBody = textviewMsgadapterBody;
        this.textviewMsgadapterSubject = textviewMsgadapterSubject;
        this.textviewMsgadapterTime = textviewMsgadapterTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEntryMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEntryMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_entry_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEntryMessagesBinding bind(@NonNull View rootView) {
        int id;
        // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException at once. Because the parent is never looked up by ID, no missing-view
        // error can name it.
        missingId: {
            // The root layout itself is the parent container
            ConstraintLayout constraintlayoutMsgadapterParent = (ConstraintLayout) rootView;

            // findChildViewById searches only beneath the root, so the root itself could not be
            // found through it; the four children looked up below are all required.
            id = R.id.imageview_msgadapter_status;
            ImageView imageviewMsgadapterStatus = ViewBindings.findChildViewById(rootView, id);
            if (imageviewMsgadapterStatus == null) {
                break missingId;
            }

            id = R.id.textview_msgadapter_body;
            TextView textviewMsgadapterBody = ViewBindings.findChildViewById(rootView, id);
            if (textviewMsgadapterBody == null) {
                break missingId;
            }

            id = R.id.textview_msgadapter_subject;
            TextView textviewMsgadapterSubject = ViewBindings.findChildViewById(rootView, id);
            if (textviewMsgadapterSubject == null) {
                break missingId;
            }

            id = R.id.textview_msgadapter_time;
            TextView textviewMsgadapterTime = ViewBindings.findChildViewById(rootView, id);
            if (textviewMsgadapterTime == null) {
                break missingId;
            }

            // The same root reference is passed twice, as the binding's root and as the parent
            // field.
            return new ViewEntryMessagesBinding((ConstraintLayout) rootView,
                    constraintlayoutMsgadapterParent, imageviewMsgadapterStatus, textviewMsgadapterBody,
                    textviewMsgadapterSubject, textviewMsgadapterTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
