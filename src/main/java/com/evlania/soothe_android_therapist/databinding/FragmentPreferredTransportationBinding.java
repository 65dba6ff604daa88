/*
 * Binds the root of the fragment_preferred_transportation layout to three of its children: one
 * RecyclerView and two TextViews. The inflate methods create the layout and pass its root to bind.
 * bind finds each child by id and builds the object only when all three exist. The object then
 * just holds the references and returns the root from getRoot.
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

public final class FragmentPreferredTransportationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held. No adapter or layout manager is set anywhere in this class.
   */
  @NonNull
  public final RecyclerView recyclerviewPreferredtransportation;

  @NonNull
  public final TextView textviewPreferredtransportationChoosemethod;

  @NonNull
  public final TextView textviewPreferredtransportationSavebutton;

  /**
   * Reached only from bind, after all three views were found non-null.
   */
  private FragmentPreferredTransportationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewPreferredtransportation,
      @NonNull TextView textviewPreferredtransportationChoosemethod,
      @NonNull TextView textviewPreferredtransportationSavebutton) {
    this.rootView = rootView;
    this.recyclerviewPreferredtransportation = recyclerviewPreferredtransportation;
    this.textviewPreferredtransportationChoosemethod = textviewPreferredtransportationChoosemethod;
    this.textviewPreferredtransportationSavebutton = textviewPreferredtransportationSavebutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferredTransportationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and without parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferredTransportationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at this point. With attachToParent true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_preferred_transportation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferredTransportationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The RecyclerView is searched first and the save button last. If only the save button is
    // absent, the first two lookups succeed and the message names
    // textview_preferredtransportation_savebutton.
    missingId: {
      id = R.id.recyclerview_preferredtransportation;
      // A view under this id that is not a RecyclerView fails on assignment with
      // ClassCastException.
      RecyclerView recyclerviewPreferredtransportation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPreferredtransportation == null) {
        break missingId;
      }

      id = R.id.textview_preferredtransportation_choosemethod;
      TextView textviewPreferredtransportationChoosemethod = ViewBindings.findChildViewById(rootView, id);
      if (textviewPreferredtransportationChoosemethod == null) {
        break missingId;
      }

      id = R.id.textview_preferredtransportation_savebutton;
      TextView textviewPreferredtransportationSavebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewPreferredtransportationSavebutton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast after all the lookups succeed.
      return new FragmentPreferredTransportationBinding((ConstraintLayout) rootView,
          recyclerviewPreferredtransportation, textviewPreferredtransportationChoosemethod,
          textviewPreferredtransportationSavebutton);
    }
    // id still holds the failed lookup's id and is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
