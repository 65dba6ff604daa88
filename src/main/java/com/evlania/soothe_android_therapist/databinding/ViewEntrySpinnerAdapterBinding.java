/*
 * Binds view_entry_spinner_adapter, whose root is itself the single TextView. As a result, text1
 * and getRoot() return the same object. The inflate overloads inflate the layout and pass the root
 * to bind, which only checks it for null and casts it; no child lookup takes place.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlania.soothe_android_therapist.R;

public final class ViewEntrySpinnerAdapterBinding implements ViewBinding
{
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    private ViewEntrySpinnerAdapterBinding(@NonNull TextView rootView, @NonNull TextView text1)
    {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static ViewEntrySpinnerAdapterBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEntrySpinnerAdapterBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent)
    {
        final View root = inflater.inflate(R.layout.view_entry_spinner_adapter, parent, false);
        if(attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEntrySpinnerAdapterBinding bind(@NonNull View rootView)
    {
        // With no child lookup to fail first, this explicit check is what stops a null root. It
        // throws with the message rootView.
        if(rootView == null)
        {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a TextView.
        final TextView rootTextView = (TextView) rootView;
        final TextView text1 = rootTextView;
        return new ViewEntrySpinnerAdapterBinding((TextView) rootView, text1);
    }
}
