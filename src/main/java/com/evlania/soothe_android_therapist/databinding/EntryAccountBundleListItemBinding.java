/*
 * Provides typed access to the entry_account_bundle_list_item layout, a ConstraintLayout root with
 * two nested ConstraintLayouts, two MaterialCardViews and two TextViews. Inflate creates the views
 * and passes the root to bind. Bind finds each of the six children by id beneath that root and
 * constructs the binding only when every lookup succeeds. Each field is final, so the binding
 * keeps pointing at the same item view for its whole life.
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

import com.google.android.material.card.MaterialCardView;
import com.evlania.soothe_android_therapist.R;

public final class EntryAccountBundleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountBundleActions;

  @NonNull
  public final MaterialCardView accountBundleDeleteicon;

  @NonNull
  public final MaterialCardView accountBundleEditicon;

  @NonNull
  public final ConstraintLayout accountBundleEntrycontainer;

  @NonNull
  public final TextView accountBundleName;

  @NonNull
  public final TextView accountBundleUpdatetime;

  private EntryAccountBundleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountBundleActions,
      @NonNull MaterialCardView accountBundleDeleteicon,
      @NonNull MaterialCardView accountBundleEditicon,
      @NonNull ConstraintLayout accountBundleEntrycontainer,
      @NonNull TextView accountBundleName, @NonNull TextView accountBundleUpdatetime) {
    this.rootView = rootView;
    this.accountBundleActions = accountBundleActions;
    this.accountBundleDeleteicon = accountBundleDeleteicon;
    this.accountBundleEditicon = accountBundleEditicon;
    this.accountBundleEntrycontainer = accountBundleEntrycontainer;
    this.accountBundleName = accountBundleName;
    this.accountBundleUpdatetime = accountBundleUpdatetime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryAccountBundleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach. The root receives no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryAccountBundleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the item's own ConstraintLayout is returned and bound.
    // Supplying a parent still lets the root's layout_width and layout_height be applied.
    View root = inflater.inflate(R.layout.entry_account_bundle_list_item, parent, false);
    // An attach request needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryAccountBundleListItemBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control leaves this block with id set to the view that was missing.
    // The code after the block reports it.
    missingId: {
      // The six lookups run in the order written. When more than one view is absent, the first one
      // in this order determines the reported id.
      id = R.id.account_bundle_actions;
      ConstraintLayout accountBundleActions = ViewBindings.findChildViewById(rootView, id);
      if (accountBundleActions == null) {
        break missingId;
      }

      id = R.id.account_bundle_deleteicon;
      MaterialCardView accountBundleDeleteicon = ViewBindings.findChildViewById(rootView, id);
      if (accountBundleDeleteicon == null) {
        break missingId;
      }

      id = R.id.account_bundle_editicon;
      MaterialCardView accountBundleEditicon = ViewBindings.findChildViewById(rootView, id);
      if (accountBundleEditicon == null) {
        break missingId;
      }

      id = R.id.account_bundle_entrycontainer;
      ConstraintLayout accountBundleEntrycontainer = ViewBindings.findChildViewById(rootView, id);
      if (accountBundleEntrycontainer == null) {
        break missingId;
      }

      id = R.id.account_bundle_name;
      TextView accountBundleName = ViewBindings.findChildViewById(rootView, id);
      if (accountBundleName == null) {
        break missingId;
      }

      id = R.id.account_bundle_updatetime;
      TextView accountBundleUpdatetime = ViewBindings.findChildViewById(rootView, id);
      if (accountBundleUpdatetime == null) {
        break missingId;
      }

      // accountBundleEntrycontainer is a separate child found by id and is not the root. The root
      // itself is cast to ConstraintLayout, which throws ClassCastException for any other view
      // type.
      return new EntryAccountBundleListItemBinding((ConstraintLayout) rootView,
          accountBundleActions, accountBundleDeleteicon, accountBundleEditicon,
          accountBundleEntrycontainer, accountBundleName, accountBundleUpdatetime);
    }
    // Builds the exception text from the failing id's resource name. A missing delete icon, for
    // example, gives a name ending in id/account_bundle_deleteicon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
