/*
 * Binds the payout history screen layout to typed fields. inflate builds the view tree from its
 * layout resource and passes the root to bind, which looks up ten required child views by id and
 * hands them, with the root, to the private constructor. Both inflate paths end in bind, so a
 * binding object exists only once every child has been found. If a lookup fails, bind throws a
 * NullPointerException naming the first missing id in lookup order.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Holds one reference per required view; callers read the public fields directly and use getRoot
 * to place or return the tree.
 */
public final class ProActivityPayoutHistoryFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so the layout's root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyPayoutDesc;

  @NonNull
  public final LinearLayout emptyPayoutHistoryContainer;

  @NonNull
  public final ImageView emptyPayoutHistoryIcon;

  @NonNull
  public final TextView emptyPayoutLabel;

  @NonNull
  public final TextView emptyPayoutRefreshbtn;

  @NonNull
  public final RecyclerView proActivityHistoryList;

  @NonNull
  public final TextView proActivityPayoutAmountLabel;

  @NonNull
  public final TextView proActivityPayoutDescriptionLabel;

  @NonNull
  public final ConstraintLayout proActivityPayoutHistoryHeader;

  @NonNull
  public final TextView proActivityPayoutStatusLabel;

  private ProActivityPayoutHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyPayoutDesc, @NonNull LinearLayout emptyPayoutHistoryContainer,
      @NonNull ImageView emptyPayoutHistoryIcon, @NonNull TextView emptyPayoutLabel,
      @NonNull TextView emptyPayoutRefreshbtn, @NonNull RecyclerView proActivityHistoryList,
      @NonNull TextView proActivityPayoutAmountLabel,
      @NonNull TextView proActivityPayoutDescriptionLabel,
      @NonNull ConstraintLayout proActivityPayoutHistoryHeader,
      @NonNull TextView proActivityPayoutStatusLabel) {
    // Only bind calls this constructor, after checking that each argument is non-null, which is
    // what lets every field carry @NonNull.
    this.rootView = rootView;
    this.emptyPayoutDesc = emptyPayoutDesc;
    this.emptyPayoutHistoryContainer = emptyPayoutHistoryContainer;
    this.emptyPayoutHistoryIcon = emptyPayoutHistoryIcon;
    this.emptyPayoutLabel = emptyPayoutLabel;
    this.emptyPayoutRefreshbtn = emptyPayoutRefreshbtn;
    this.proActivityHistoryList = proActivityHistoryList;
    this.proActivityPayoutAmountLabel = proActivityPayoutAmountLabel;
    this.proActivityPayoutDescriptionLabel = proActivityPayoutDescriptionLabel;
    this.proActivityPayoutHistoryHeader = proActivityPayoutHistoryHeader;
    this.proActivityPayoutStatusLabel = proActivityPayoutStatusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProActivityPayoutHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProActivityPayoutHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done below instead; a non-null
    // parent still lets the inflater build layout params for the root from the layout's
    // attributes.
    View root = inflater.inflate(R.layout.pro_activity_payout_history_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here;
    // attaching happens before bind, so a missing child still throws after the root has been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProActivityPayoutHistoryFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still set to the
    // view just searched, so only the first missing id in this order is reported; for example, if
    // empty_payout_label is absent, the three lookups before it succeed and the message names
    // empty_payout_label.
    missingId: {
      id = R.id.empty_payout_desc;
      TextView emptyPayoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyPayoutDesc == null) {
        break missingId;
      }

      id = R.id.empty_payout_history_container;
      LinearLayout emptyPayoutHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyPayoutHistoryContainer == null) {
        break missingId;
      }

      id = R.id.empty_payout_history_icon;
      ImageView emptyPayoutHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyPayoutHistoryIcon == null) {
        break missingId;
      }

      id = R.id.empty_payout_label;
      TextView emptyPayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyPayoutLabel == null) {
        break missingId;
      }

      id = R.id.empty_payout_refreshbtn;
      TextView emptyPayoutRefreshbtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyPayoutRefreshbtn == null) {
        break missingId;
      }

      id = R.id.pro_activity_history_list;
      RecyclerView proActivityHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (proActivityHistoryList == null) {
        break missingId;
      }

      id = R.id.pro_activity_payout_amount_label;
      TextView proActivityPayoutAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (proActivityPayoutAmountLabel == null) {
        break missingId;
      }

      id = R.id.pro_activity_payout_description_label;
      TextView proActivityPayoutDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (proActivityPayoutDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.pro_activity_payout_history_header;
      ConstraintLayout proActivityPayoutHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (proActivityPayoutHistoryHeader == null) {
        break missingId;
      }

      id = R.id.pro_activity_payout_status_label;
      TextView proActivityPayoutStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (proActivityPayoutStatusLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ProActivityPayoutHistoryFragmentBinding((ConstraintLayout) rootView,
          emptyPayoutDesc, emptyPayoutHistoryContainer, emptyPayoutHistoryIcon, emptyPayoutLabel,
          emptyPayoutRefreshbtn, proActivityHistoryList, proActivityPayoutAmountLabel,
          proActivityPayoutDescriptionLabel, proActivityPayoutHistoryHeader,
          proActivityPayoutStatusLabel);
    }
    // Reached only through a break; id holds the lookup that returned null, and its resource name
    // makes the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
