/*
 * Binds three required views of the fragment_my_neighborhoods layout (a RecyclerView, a TextView
 * and a Guideline) to final fields. The inflate overloads inflate that layout and hand the root to
 * bind. bind checks the three IDs in order and throws naming the first absent view, or else builds
 * the instance with the ConstraintLayout root.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentMyNeighborhoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView MyNeighborhoodsRecyclerView;

  @NonNull
  public final TextView SaveButton;

  /**
   * Required even though it is a layout helper; a layout missing it makes bind throw.
   */
  @NonNull
  public final Guideline guidelineMyneighborhoodTopline;

  private FragmentMyNeighborhoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView MyNeighborhoodsRecyclerView, @NonNull TextView SaveButton,
      @NonNull Guideline guidelineMyneighborhoodTopline) {
    this.rootView = rootView;
    this.MyNeighborhoodsRecyclerView = MyNeighborhoodsRecyclerView;
    this.SaveButton = SaveButton;
    this.guidelineMyneighborhoodTopline = guidelineMyneighborhoodTopline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNeighborhoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNeighborhoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; addView below attaches the root when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_my_neighborhoods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNeighborhoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the layout lacks this list, id stays R.id.MyNeighborhoodsRecyclerView and the later two
      // lookups are skipped.
      id = R.id.MyNeighborhoodsRecyclerView;
      RecyclerView MyNeighborhoodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (MyNeighborhoodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.SaveButton;
      TextView SaveButton = ViewBindings.findChildViewById(rootView, id);
      if (SaveButton == null) {
        break missingId;
      }

      id = R.id.guideline_myneighborhood_topline;
      Guideline guidelineMyneighborhoodTopline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMyneighborhoodTopline == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root element; other root types throw
      // ClassCastException.
      return new FragmentMyNeighborhoodsBinding((ConstraintLayout) rootView,
          MyNeighborhoodsRecyclerView, SaveButton, guidelineMyneighborhoodTopline);
    }
    // Resolves the ID of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
