/*
 * Binds the views of a single-message screen: a top bar with a close image and a banner, a scroll
 * container, and text views for title, subject, date and body. Both inflate overloads end in bind.
 * bind resolves eight child views in order and builds the instance, or throws a
 * NullPointerException naming the first missing ID. Nothing here fills in message content; callers
 * set text on the exposed views.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The top bar is its own ConstraintLayout nested under the root, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout constrainlayoutMessagesTopbar;

    /**
     * Bound as an ImageView with no listener, so a click handler has to be attached by the caller.
     */
    @NonNull
    public final ImageView imagebuttonMessageClosemessage;

    @NonNull
    public final ImageView imageviewMessageTopbanner;

    /**
     * The body text resolves from the root whether or not it sits inside this container, because
     * the lookup searches the whole tree below the root.
     */
    @NonNull
    public final ScrollView scrollviewMessageContainer;

    @NonNull
    public final TextView textviewMessageBody;

    @NonNull
    public final TextView textviewMessageDate;

    @NonNull
    public final TextView textviewMessageSoothetitle;

    @NonNull
    public final TextView textviewMessageSubject;

    /**
     * Only bind calls this, after every view has been found, which is what makes the NonNull
     * annotations hold.
     */
    private FragmentMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constrainlayoutMessagesTopbar,
            @NonNull ImageView imagebuttonMessageClosemessage, @NonNull ImageView imageviewMessageTopbanner,
            @NonNull ScrollView scrollviewMessageContainer, @NonNull TextView textviewMessageBody,
            @NonNull TextView textviewMessageDate, @NonNull TextView textviewMessageSoothetitle,
            @NonNull TextView textviewMessageSubject) {
        this.rootView = rootView;
        this.constrainlayoutMessagesTopbar = constrainlayoutMessagesTopbar;
        this.imagebuttonMessageClosemessage = imagebuttonMessageClosemessage;
        this.imageviewMessageTopbanner = imageviewMessageTopbanner;
        this.scrollviewMessageContainer = scrollviewMessageContainer;
        this.textviewMessageBody = textviewMessageBody;
        this.textviewMessageDate = textviewMessageDate;
        this.textviewMessageSoothetitle = textviewMessageSoothetitle;
        this.textviewMessageSubject = textviewMessageSubject;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and a false attach flag give a detached root with no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; attachToParent decides that below and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageBinding bind(@NonNull View rootView) {
        // Looks up each required child view; on the first missing one, id holds its ID.
        int id;
        // The labelled block normally ends at the return; every break skips the return and falls
        // through to the exception, with id naming the view not found.
        missingId: {id = R.id.constrainlayout_messages_topbar;
        ConstraintLayout constrainlayoutMessagesTopbar = ViewBindings.findChildViewById(rootView, id);
        if (constrainlayoutMessagesTopbar == null) {
            break missingId;
        }

        id = R.id.imagebutton_message_closemessage;
        ImageView imagebuttonMessageClosemessage = ViewBindings.findChildViewById(rootView, id);
        if (imagebuttonMessageClosemessage == null) {
            break missingId;
        }

        id = R.id.imageview_message_topbanner;
        ImageView imageviewMessageTopbanner = ViewBindings.findChildViewById(rootView, id);
        if (imageviewMessageTopbanner == null) {
            break missingId;
        }

        id = R.id.scrollview_message_container;
        ScrollView scrollviewMessageContainer = ViewBindings.findChildViewById(rootView, id);
        if (scrollviewMessageContainer == null) {
            break missingId;
        }

        id = R.id.textview_message_body;
        TextView textviewMessageBody = ViewBindings.findChildViewById(rootView, id);
        if (textviewMessageBody == null) {
            break missingId;
        }

        id = R.id.textview_message_date;
        TextView textviewMessageDate = ViewBindings.findChildViewById(rootView, id);
        if (textviewMessageDate == null) {
            break missingId;
        }

        id = R.id.textview_message_soothetitle;
        TextView textviewMessageSoothetitle = ViewBindings.findChildViewById(rootView, id);
        if (textviewMessageSoothetitle == null) {
            break missingId;
        }

        id = R.id.textview_message_subject;
        TextView textviewMessageSubject = ViewBindings.findChildViewById(rootView, id);
        if (textviewMessageSubject == null) {
            break missingId;
        }

        // The root cast throws ClassCastException if the layout's top element is not a
        // ConstraintLayout.
        return new FragmentMessageBinding((ConstraintLayout) rootView,
                constrainlayoutMessagesTopbar, imagebuttonMessageClosemessage,
                imageviewMessageTopbanner, scrollviewMessageContainer, textviewMessageBody,
                textviewMessageDate, textviewMessageSoothetitle, textviewMessageSubject);
    }
    // If the date view were missing, id would be R.id.textview_message_date and the message would
    // end with :id/textview_message_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
