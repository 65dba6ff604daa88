/*
 * Binds the state-list layout's RecyclerView, its header text and a divider view to typed fields
 * under a ConstraintLayout root. inflate builds R.layout.fragment_state_list_display without
 * attaching it and passes the root to bind. bind finds the three ids in order, and a missing one
 * stops the lookups with a NullPointerException naming that id.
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

public final class FragmentStateListDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView stateList;

  @NonNull
  public final TextView stateListHeader;

  /**
   * Typed as plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View stateListHeaderDividerline;

  private FragmentStateListDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView stateList, @NonNull TextView stateListHeader,
      @NonNull View stateListHeaderDividerline) {
    this.rootView = rootView;
    this.stateList = stateList;
    this.stateListHeader = stateListHeader;
    this.stateListHeaderDividerline = stateListHeaderDividerline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateListDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStateListDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_state_list_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateListDisplayBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.state_list;
      RecyclerView stateList = ViewBindings.findChildViewById(rootView, id);
      if (stateList == null) {
        break missingId;
      }

      id = R.id.state_list_header;
      TextView stateListHeader = ViewBindings.findChildViewById(rootView, id);
      if (stateListHeader == null) {
        break missingId;
      }

      id = R.id.state_list_header_dividerline;
      // Because the declared type is View, any view class with this id passes, and only a missing
      // id can fail this step.
      View stateListHeaderDividerline = ViewBindings.findChildViewById(rootView, id);
      if (stateListHeaderDividerline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here.
      return new FragmentStateListDisplayBinding((ConstraintLayout) rootView, stateList,
          stateListHeader, stateListHeaderDividerline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
