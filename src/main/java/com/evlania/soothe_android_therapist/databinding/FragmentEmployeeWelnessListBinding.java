/*
 * Holds the layout whose only required child is a RecyclerView listing sessions, inside a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind either finds the list
 * and returns the binding or throws a NullPointerException naming the missing ID.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentEmployeeWelnessListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView b2bSessionsList;

  private FragmentEmployeeWelnessListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView b2bSessionsList) {
    this.rootView = rootView;
    this.b2bSessionsList = b2bSessionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeWelnessListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is created detached and gets no layout params from a
    // parent. The caller is left to add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeWelnessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_employee_welness_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeWelnessListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.b2b_sessions_list;
      // The search covers the root's child subtrees but not the root itself. A root that is not a
      // ViewGroup therefore yields null and ends in the exception below.
      RecyclerView b2bSessionsList = ViewBindings.findChildViewById(rootView, id);
      if (b2bSessionsList == null) {
        break missingId;
      }

      return new FragmentEmployeeWelnessListBinding((ConstraintLayout) rootView, b2bSessionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
