/*
 * Wraps one inflated view_entry_sub_fields layout, holding its ConstraintLayout root and two text
 * views. The inflate overloads inflate the layout and pass the root to bind. bind finds the two
 * children by id, price first and then title, and either builds the binding or throws an exception
 * naming the first id that was not found.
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

public final class ViewEntrySubFieldsBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textviewSubfieldadapterBillinglineprice;

    @NonNull
    public final TextView textviewSubfieldadapterBillinglinetitle;

    /**
     * Private and called only from bind, so both text views are known to be non-null whenever an
     * instance exists.
     */
    private ViewEntrySubFieldsBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView textviewSubfieldadapterBillinglineprice,
                                      @NonNull TextView textviewSubfieldadapterBillinglinetitle)
    {
        this.rootView = rootView;
        this.textviewSubfieldadapterBillinglineprice = textviewSubfieldadapterBillinglineprice;
        this.textviewSubfieldadapterBillinglinetitle = textviewSubfieldadapterBillinglinetitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static ViewEntrySubFieldsBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEntrySubFieldsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent)
    {
        // parent is used only to build layout params. Attaching happens separately below, so the
        // root handed to bind is always the layout's own root.
        final View root = inflater.inflate(R.layout.view_entry_sub_fields, parent, false);
        if(attachToParent)
        {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEntrySubFieldsBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block before the return. The id left in id is the one
        // that was missing, so if both views are absent, the price id is reported.
        missingId:
        {
            id = R.id.textview_subfieldadapter_billinglineprice;
            TextView textviewSubfieldadapterBillinglineprice = ViewBindings.findChildViewById(rootView, id);
            if(textviewSubfieldadapterBillinglineprice == null)
            {
                break missingId;
            }

            id = R.id.textview_subfieldadapter_billinglinetitle;
            TextView textviewSubfieldadapterBillinglinetitle = ViewBindings.findChildViewById(rootView, id);
            if(textviewSubfieldadapterBillinglinetitle == null)
            {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout; otherwise this cast throws
            // ClassCastException after both lookups have succeeded.
            return new ViewEntrySubFieldsBinding((ConstraintLayout) rootView,
                    textviewSubfieldadapterBillinglineprice, textviewSubfieldadapterBillinglinetitle);
        }
        // For example, if the price view is absent, the message ends with
        // com.evlania.soothe_android_therapist:id/textview_subfieldadapter_billinglineprice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
