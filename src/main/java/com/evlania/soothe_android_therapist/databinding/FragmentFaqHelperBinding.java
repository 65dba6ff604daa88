/*
 * Gives typed access to the FAQ screen's layout: a guideline, a back-button image and a
 * RecyclerView for the list, all under a ConstraintLayout root. inflate creates the views and
 * delegates to bind. bind treats the guideline as required just like the visible views, so
 * removing it from the layout makes bind throw.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentFaqHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a view in the tree like the others, so it is looked up and checked for null in
   * the same way.
   */
  @NonNull
  public final Guideline guidelineFaqTopline;

  @NonNull
  public final ImageView imageviewFaqBackbutton;

  @NonNull
  public final RecyclerView recyclerviewFaqhelperactivityList;

  private FragmentFaqHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineFaqTopline, @NonNull ImageView imageviewFaqBackbutton,
      @NonNull RecyclerView recyclerviewFaqhelperactivityList) {
    this.rootView = rootView;
    this.guidelineFaqTopline = guidelineFaqTopline;
    this.imageviewFaqBackbutton = imageviewFaqBackbutton;
    this.recyclerviewFaqhelperactivityList = recyclerviewFaqhelperactivityList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_faq_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root whether or not it was just added to the parent.
    // Attaching does not change which children are found.
    return bind(root);
  }

  @NonNull
  public static FragmentFaqHelperBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run guideline first, then back button, then list. The ID stored last before a break
    // is the one reported.
    missingId: {
      id = R.id.guideline_faq_topline;
      Guideline guidelineFaqTopline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFaqTopline == null) {
        break missingId;
      }

      id = R.id.imageview_faq_backbutton;
      ImageView imageviewFaqBackbutton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFaqBackbutton == null) {
        break missingId;
      }

      id = R.id.recyclerview_faqhelperactivity_list;
      RecyclerView recyclerviewFaqhelperactivityList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFaqhelperactivityList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A layout with a different top element throws
      // ClassCastException instead of the NullPointerException below.
      return new FragmentFaqHelperBinding((ConstraintLayout) rootView, guidelineFaqTopline,
          imageviewFaqBackbutton, recyclerviewFaqhelperactivityList);
    }
    // For example, a layout with the guideline and back button but no list leaves id at
    // R.id.recyclerview_faqhelperactivity_list, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
