/*
 * Wraps the fragment_b2b_list layout, whose only bound child is the RecyclerView of appointments
 * under a ConstraintLayout root; inflate builds the tree, and bind checks that child and produces
 * the holder.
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

public final class FragmentB2bListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewB2blistB2bappointments;

  private FragmentB2bListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewB2blistB2bappointments) {
    this.rootView = rootView;
    this.recyclerviewB2blistB2bappointments = recyclerviewB2blistB2bappointments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentB2bListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentB2bListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; when attachToParent is true it is added to parent
    // here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_b2b_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentB2bListBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view the labelled block has one exit: a null lookup falls through to
    // the exception, otherwise the holder is returned.
    missingId: {
      id = R.id.recyclerview_b2blist_b2bappointments;
      RecyclerView recyclerviewB2blistB2bappointments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewB2blistB2bappointments == null) {
        break missingId;
      }

      return new FragmentB2bListBinding((ConstraintLayout) rootView,
          recyclerviewB2blistB2bappointments);
    }
    // The result is a NullPointerException carrying the name of the missing id, raised instead of
    // returning a holder with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
