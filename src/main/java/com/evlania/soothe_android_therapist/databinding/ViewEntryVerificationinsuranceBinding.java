/*
 * Wraps one inflated view_entry_verificationinsurance layout, holding its ConstraintLayout root
 * and four text views. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the four views by id in the order expiration, insurance provider, policy number,
 * status. It either builds the binding or throws an exception naming the first id that was not
 * found.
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

public final class ViewEntryVerificationinsuranceBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textviewVerificationExpiration;

    @NonNull
    public final TextView textviewVerificationInsuranceprovider;

    @NonNull
    public final TextView textviewVerificationPolicynumber;

    @NonNull
    public final TextView textviewVerificationStatus;

    /**
     * Private and called only from bind, so all four text views are non-null on any instance.
     */
    private ViewEntryVerificationinsuranceBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull TextView textviewVerificationExpiration,
                                                  @NonNull TextView textviewVerificationInsuranceprovider,
                                                  @NonNull TextView textviewVerificationPolicynumber,
                                                  @NonNull TextView textviewVerificationStatus)
    {
        this.rootView = rootView;
        this.textviewVerificationExpiration = textviewVerificationExpiration;
        this.textviewVerificationInsuranceprovider = textviewVerificationInsuranceprovider;
        this.textviewVerificationPolicynumber = textviewVerificationPolicynumber;
        this.textviewVerificationStatus = textviewVerificationStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static ViewEntryVerificationinsuranceBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEntryVerificationinsuranceBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent)
    {
        // parent is used only to build layout params. Attaching happens separately below, so bind
        // always receives the layout's own root.
        final View root = inflater.inflate(R.layout.view_entry_verificationinsurance, parent, false);
        if(attachToParent)
        {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEntryVerificationinsuranceBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Leaving this block through a break skips the return, so the code after it runs only when
        // a view is missing, with that view's id stored in id.
        missingId:
        {
            // Checked first: if, for example, both the expiration and status views are absent, the
            // reported id is textview_verification_expiration.
            id = R.id.textview_verification_expiration;
            TextView textviewVerificationExpiration = ViewBindings.findChildViewById(rootView, id);
            if(textviewVerificationExpiration == null)
            {
                break missingId;
            }

            id = R.id.textview_verification_insuranceprovider;
            TextView textviewVerificationInsuranceprovider = ViewBindings.findChildViewById(rootView, id);
            if(textviewVerificationInsuranceprovider == null)
            {
                break missingId;
            }

            id = R.id.textview_verification_policynumber;
            TextView textviewVerificationPolicynumber = ViewBindings.findChildViewById(rootView, id);
            if(textviewVerificationPolicynumber == null)
            {
                break missingId;
            }

            id = R.id.textview_verification_status;
            TextView textviewVerificationStatus = ViewBindings.findChildViewById(rootView, id);
            if(textviewVerificationStatus == null)
            {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout; otherwise this cast throws
            // ClassCastException after all four lookups have succeeded.
            return new ViewEntryVerificationinsuranceBinding((ConstraintLayout) rootView,
                    textviewVerificationExpiration, textviewVerificationInsuranceprovider,
                    textviewVerificationPolicynumber, textviewVerificationStatus);
        }
        // getResourceName turns the numeric id into its readable resource name, so the exception
        // message identifies the missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
