/*
 * Wraps an inflated fragment_account_locationbundles_entry view: the bundle list, the container
 * shown when there is no bundle, and four text actions, each held in a final public field. inflate
 * inflates the layout detached, optionally adds it to parent, and passes the root to bind. bind
 * performs six lookups in a fixed order and builds the instance only when all succeed, so no field
 * of a constructed binding is null.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Implements ViewBinding so code that only needs the root can take it through getRoot without
 * knowing the layout.
 */
public final class FragmentAccountLocationbundlesEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The prefixes are mixed: this field and accountlocationsCreateBundleAction map to ids starting
   * accountlocations_, the others to account_locations_.
   */
  @NonNull
  public final ConstraintLayout accountlocationsNoBundleContainer;

  @NonNull
  public final RecyclerView accountLocationsBundleslist;

  @NonNull
  public final TextView accountLocationsActionbtn;

  @NonNull
  public final TextView accountlocationsCreateBundleAction;

  @NonNull
  public final TextView accountLocationsClosebtn;

  @NonNull
  public final TextView accountLocationsInfobtn;

  private FragmentAccountLocationbundlesEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout accountlocationsNoBundleContainer, @NonNull RecyclerView accountLocationsBundleslist, @NonNull TextView accountLocationsActionbtn, @NonNull TextView accountlocationsCreateBundleAction, @NonNull TextView accountLocationsClosebtn, @NonNull TextView accountLocationsInfobtn) {
    this.rootView = rootView;
    this.accountlocationsNoBundleContainer = accountlocationsNoBundleContainer;
    this.accountLocationsBundleslist = accountLocationsBundleslist;
    this.accountLocationsActionbtn = accountLocationsActionbtn;
    this.accountlocationsCreateBundleAction = accountlocationsCreateBundleAction;
    this.accountLocationsClosebtn = accountLocationsClosebtn;
    this.accountLocationsInfobtn = accountLocationsInfobtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLocationbundlesEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLocationbundlesEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching. Attachment happens
    // only through addView below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_account_locationbundles_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLocationbundlesEntryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      id = R.id.accountlocations_no_bundle_container;
      // A view with this id that is not a ConstraintLayout throws ClassCastException here, as the
      // generic lookup result is cast on assignment; it is not reported as missing.
      ConstraintLayout accountlocationsNoBundleContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountlocationsNoBundleContainer == null) {
        break missingId;
      }

      id = R.id.account_locations_bundleslist;
      RecyclerView accountLocationsBundleslist = ViewBindings.findChildViewById(rootView, id);
      if (accountLocationsBundleslist == null) {
        break missingId;
      }

      id = R.id.account_locations_actionbtn;
      TextView accountLocationsActionbtn = ViewBindings.findChildViewById(rootView, id);
      if (accountLocationsActionbtn == null) {
        break missingId;
      }

      id = R.id.accountlocations_create_bundle_action;
      TextView accountlocationsCreateBundleAction = ViewBindings.findChildViewById(rootView, id);
      if (accountlocationsCreateBundleAction == null) {
        break missingId;
      }

      id = R.id.account_locations_closebtn;
      TextView accountLocationsClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (accountLocationsClosebtn == null) {
        break missingId;
      }

      id = R.id.account_locations_infobtn;
      TextView accountLocationsInfobtn = ViewBindings.findChildViewById(rootView, id);
      if (accountLocationsInfobtn == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast comes last, so a root
      // of another type is detected only after the children were found.
      return new FragmentAccountLocationbundlesEntryBinding((ConstraintLayout) rootView, accountlocationsNoBundleContainer, accountLocationsBundleslist, accountLocationsActionbtn, accountlocationsCreateBundleAction, accountLocationsClosebtn, accountLocationsInfobtn);
    }
    // Example: if the list is present but the action button is missing, the block breaks with id
    // equal to R.id.account_locations_actionbtn and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
