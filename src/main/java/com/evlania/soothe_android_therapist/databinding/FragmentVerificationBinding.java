/*
 * Binds R.layout.fragment_verification, exposing five views under a LinearLayout root: the
 * account-status TextView, two RecyclerViews, a ConstraintLayout for pending requests, and a
 * TextView inside the binding. inflate builds the tree and passes it to bind. bind checks the five
 * ids in a fixed order and only then calls the private constructor. If any lookup fails, bind
 * throws NullPointerException naming the first missing id, and no binding is returned.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class FragmentVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewVerificationAccountstatus;

  @NonNull
  public final RecyclerView recyclerviewVerificationLicenseslist;

  @NonNull
  public final ConstraintLayout constraintlayoutPendingRequestsContainer;

  @NonNull
  public final TextView textviewVerificationPendingverificationrequests;

  @NonNull
  public final RecyclerView recyclerviewVerificationPendinglist;

  /**
   * Private; every argument has already been null-checked by bind, so the public fields can be
   * read without null checks.
   */
  private FragmentVerificationBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewVerificationAccountstatus, @NonNull RecyclerView recyclerviewVerificationLicenseslist, @NonNull ConstraintLayout constraintlayoutPendingRequestsContainer, @NonNull TextView textviewVerificationPendingverificationrequests, @NonNull RecyclerView recyclerviewVerificationPendinglist) {
    this.rootView = rootView;
    this.textviewVerificationAccountstatus = textviewVerificationAccountstatus;
    this.recyclerviewVerificationLicenseslist = recyclerviewVerificationLicenseslist;
    this.constraintlayoutPendingRequestsContainer = constraintlayoutPendingRequestsContainer;
    this.textviewVerificationPendingverificationrequests = textviewVerificationPendingverificationrequests;
    this.recyclerviewVerificationPendinglist = recyclerviewVerificationPendinglist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout return type matches the cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done through addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order: account status, licenses list, pending container,
      // pending-requests text, pending list. The exception always names the earliest missing one;
      // for example, if both RecyclerViews were absent, only
      // R.id.recyclerview_verification_licenseslist would be reported.
      id = R.id.textview_verification_accountstatus;
      TextView textviewVerificationAccountstatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewVerificationAccountstatus == null) {
        break missingId;
      }

      id = R.id.recyclerview_verification_licenseslist;
      RecyclerView recyclerviewVerificationLicenseslist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewVerificationLicenseslist == null) {
        break missingId;
      }

      // The pending-requests container is a required view like the rest; if it is absent, bind
      // fails even when the two lists are present.
      id = R.id.constraintlayout_pending_requests_container;
      ConstraintLayout constraintlayoutPendingRequestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPendingRequestsContainer == null) {
        break missingId;
      }

      id = R.id.textview_verification_pendingverificationrequests;
      TextView textviewVerificationPendingverificationrequests = ViewBindings.findChildViewById(rootView, id);
      if (textviewVerificationPendingverificationrequests == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means all five views were found.
      id = R.id.recyclerview_verification_pendinglist;
      RecyclerView recyclerviewVerificationPendinglist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewVerificationPendinglist == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a root of a
      // different type.
      return new FragmentVerificationBinding((LinearLayout) rootView, textviewVerificationAccountstatus, recyclerviewVerificationLicenseslist, constraintlayoutPendingRequestsContainer, textviewVerificationPendingverificationrequests, recyclerviewVerificationPendinglist);
    }
    // Only break missingId leads here, with id still holding the resource id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
