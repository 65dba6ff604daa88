/*
 * Binds the fragment_my_modal layout's RecyclerView and save-button TextView to final fields.
 * Either inflate overload inflates the layout and passes it to bind. bind looks up the two views
 * in order and throws naming the first missing one, or wraps them with the ConstraintLayout root.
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

public final class FragmentMyModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewMymodalitiesfragment;

  @NonNull
  public final TextView textviewMymodalitiesfragmentSavebutton;

  private FragmentMyModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewMymodalitiesfragment,
      @NonNull TextView textviewMymodalitiesfragmentSavebutton) {
    this.rootView = rootView;
    this.recyclerviewMymodalitiesfragment = recyclerviewMymodalitiesfragment;
    this.textviewMymodalitiesfragmentSavebutton = textviewMymodalitiesfragmentSavebutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but not attached by the inflater; addView
    // below handles attaching when asked.
    View root = inflater.inflate(R.layout.fragment_my_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyModalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, id already holds this ID, so the message names the list and
      // the button is never looked up.
      id = R.id.recyclerview_mymodalitiesfragment;
      RecyclerView recyclerviewMymodalitiesfragment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMymodalitiesfragment == null) {
        break missingId;
      }

      id = R.id.textview_mymodalitiesfragment_savebutton;
      TextView textviewMymodalitiesfragmentSavebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewMymodalitiesfragmentSavebutton == null) {
        break missingId;
      }

      return new FragmentMyModalBinding((ConstraintLayout) rootView,
          recyclerviewMymodalitiesfragment, textviewMymodalitiesfragmentSavebutton);
    }
    // Converts the last attempted ID into its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
