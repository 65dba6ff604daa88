/*
 * Binds the message-list screen's views: two guidelines, a RecyclerView and two text views. bind
 * looks up five child views in a fixed order and wraps them with the ConstraintLayout root,
 * throwing a NullPointerException that names the first one absent. The binding sets no adapter and
 * changes no visibility; callers do that through the public fields.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentMessageListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both guidelines are required lookups, so removing either one from the layout makes bind
     * throw.
     */
    @NonNull
    public final Guideline guidelineMessagelistMiddleline;

    @NonNull
    public final Guideline guidelineMessagelistTopline;

    /**
     * This class only looks up the RecyclerView; it attaches no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recyclerviewMessagelistList;

    @NonNull
    public final TextView textviewMessagelistCheckbackmsg;

    @NonNull
    public final TextView textviewMessagelistNonewmessages;

    /**
     * Reached only from bind, once all five views are non-null.
     */
    private FragmentMessageListBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineMessagelistMiddleline,
            @NonNull Guideline guidelineMessagelistTopline,
            @NonNull RecyclerView recyclerviewMessagelistList,
            @NonNull TextView textviewMessagelistCheckbackmsg,
            @NonNull TextView textviewMessagelistNonewmessages) {
        this.rootView = rootView;
        this.guidelineMessagelistMiddleline = guidelineMessagelistMiddleline;
        this.guidelineMessagelistTopline = guidelineMessagelistTopline;
        this.recyclerviewMessagelistList = recyclerviewMessagelistList;
        this.textviewMessagelistCheckbackmsg = textviewMessagelistCheckbackmsg;
        this.textviewMessagelistNonewmessages = textviewMessagelistNonewmessages;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Use this form when a container is available, so the root gets that container's layout
     * parameters.
     */
    @NonNull
    public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageListBinding bind(@NonNull View rootView) {
        // Looks up each required child view; on the first missing one, id holds its ID.
        int id;
        // Lookups run in field order, and id is overwritten before each one, so a break reports
        // the first missing view; with the topline guideline gone, the message names
        // guideline_messagelist_topline.
        missingId: {id = R.id.guideline_messagelist_middleline;
        Guideline guidelineMessagelistMiddleline = ViewBindings.findChildViewById(rootView, id);
        if (guidelineMessagelistMiddleline == null) {
            break missingId;
        }

        id = R.id.guideline_messagelist_topline;
        Guideline guidelineMessagelistTopline = ViewBindings.findChildViewById(rootView, id);
        if (guidelineMessagelistTopline == null) {
            break missingId;
        }

        id = R.id.recyclerview_messagelist_list;
        RecyclerView recyclerviewMessagelistList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerviewMessagelistList == null) {
            break missingId;
        }

        id = R.id.textview_messagelist_checkbackmsg;
        TextView textviewMessagelistCheckbackmsg = ViewBindings.findChildViewById(rootView, id);
        if (textviewMessagelistCheckbackmsg == null) {
            break missingId;
        }

        id = R.id.textview_messagelist_nonewmessages;
        TextView textviewMessagelistNonewmessages = ViewBindings.findChildViewById(rootView, id);
        if (textviewMessagelistNonewmessages == null) {
            break missingId;
        }

        // Casting the root assumes the layout's top element is a ConstraintLayout.
        return new FragmentMessageListBinding((ConstraintLayout) rootView,
                guidelineMessagelistMiddleline, guidelineMessagelistTopline,
                recyclerviewMessagelistList, textviewMessagelistCheckbackmsg,
                textviewMessagelistNonewmessages);
    }
    // getResourceName expands the numeric id into package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
