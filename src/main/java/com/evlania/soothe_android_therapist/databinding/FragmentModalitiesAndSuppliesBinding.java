/*
 * Binds the views of the modalities and supplies screen: a RecyclerView list, a back image, a
 * toggle-all text, a call-to-action container and a title. bind resolves five views by ID and
 * takes the container from the root itself, then builds the instance. Any absent ID ends in a
 * NullPointerException naming it. Both inflate overloads lead into bind, so the same checks apply
 * however the view was created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentModalitiesAndSuppliesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView modalitiesList;

    @NonNull
    public final ImageView serviceAndSuppliesBackbtn;

    @NonNull
    public final TextView serviceAndSuppliesToggleall;

    /**
     * Holds the same object as rootView, so changes made through this field affect the whole
     * layout root; it is taken from the root rather than looked up, because the child search
     * starts below the root.
     */
    @NonNull
    public final ConstraintLayout servicesAndSuppliesContainer;

    /**
     * The call-to-action area is a ConstraintLayout child, separate from the root.
     */
    @NonNull
    public final ConstraintLayout servicesAndSuppliesCta;

    @NonNull
    public final TextView servicesAndSuppliesTitle;

    /**
     * bind passes the root twice, once as rootView and once as servicesAndSuppliesContainer.
     */
    private FragmentModalitiesAndSuppliesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView modalitiesList, @NonNull ImageView serviceAndSuppliesBackbtn,
            @NonNull TextView serviceAndSuppliesToggleall,
            @NonNull ConstraintLayout servicesAndSuppliesContainer,
            @NonNull ConstraintLayout servicesAndSuppliesCta,
            @NonNull TextView servicesAndSuppliesTitle) {
        this.rootView = rootView;
        this.modalitiesList = modalitiesList;
        this.serviceAndSuppliesBackbtn = serviceAndSuppliesBackbtn;
        this.serviceAndSuppliesToggleall = serviceAndSuppliesToggleall;
        this.servicesAndSuppliesContainer = servicesAndSuppliesContainer;
        this.servicesAndSuppliesCta = servicesAndSuppliesCta;
        this.servicesAndSuppliesTitle = servicesAndSuppliesTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentModalitiesAndSuppliesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentModalitiesAndSuppliesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only sets layout parameters; attaching is left to the
        // next step.
        View root = inflater.inflate(R.layout.fragment_modalities_and_supplies, parent, false);
        if (attachToParent) {
            // Callers must supply a parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentModalitiesAndSuppliesBinding bind(@NonNull View rootView) {
        // Looks up each required child view; on the first missing one, id holds its ID.
        int id;
        // As soon as a lookup fails, the break jumps out with id still naming that view, so the
        // lookups after it never run.
        missingId: {id = R.id.modalities_list;
        RecyclerView modalitiesList = ViewBindings.findChildViewById(rootView, id);
        if (modalitiesList == null) {
            break missingId;
        }

        id = R.id.service_and_supplies_backbtn;
        ImageView serviceAndSuppliesBackbtn = ViewBindings.findChildViewById(rootView, id);
        if (serviceAndSuppliesBackbtn == null) {
            break missingId;
        }

        id = R.id.service_and_supplies_toggleall;
        TextView serviceAndSuppliesToggleall = ViewBindings.findChildViewById(rootView, id);
        if (serviceAndSuppliesToggleall == null) {
            break missingId;
        }

        // The container is the root view itself.
        ConstraintLayout servicesAndSuppliesContainer = (ConstraintLayout) rootView;

        // The container step sets no id, so a missing call-to-action view is still reported by the
        // ID assigned here.
        id = R.id.services_and_supplies_cta;
        ConstraintLayout servicesAndSuppliesCta = ViewBindings.findChildViewById(rootView, id);
        if (servicesAndSuppliesCta == null) {
            break missingId;
        }

        id = R.id.services_and_supplies_title;
        TextView servicesAndSuppliesTitle = ViewBindings.findChildViewById(rootView, id);
        if (servicesAndSuppliesTitle == null) {
            break missingId;
        }

        // Both this cast and the container cast need a ConstraintLayout root; with any other root
        // type, the container cast throws ClassCastException first, once the first three lookups
        // succeed.
        return new FragmentModalitiesAndSuppliesBinding((ConstraintLayout) rootView, modalitiesList,
                serviceAndSuppliesBackbtn, serviceAndSuppliesToggleall, servicesAndSuppliesContainer,
                servicesAndSuppliesCta, servicesAndSuppliesTitle);
    }
    // A missing title, for example, produces a message ending in :id/services_and_supplies_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
