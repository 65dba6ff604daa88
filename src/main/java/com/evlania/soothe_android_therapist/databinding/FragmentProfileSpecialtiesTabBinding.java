/*
 * Gives typed, final references to six views of the fragment_profile_specialties_tab layout: two
 * container layouts, two recycler views, a nested scroll view and a text view. Callers either
 * inflate the layout through one of the inflate methods or pass an already inflated tree to bind.
 * Every path ends in bind, which finds each required child by id and only then builds the
 * instance. The fields and getRoot all point into that one view tree.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentProfileSpecialtiesTabBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the root it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutSpecialtiesEnhancementspecialtiescontainer;

  @NonNull
  public final ConstraintLayout constraintlayoutSpecialtiesSpecialtiescontainer;

  @NonNull
  public final RecyclerView recyclerviewSpecialtiesEnhancementspecialties;

  @NonNull
  public final RecyclerView recyclerviewSpecialtiesSpecialties;

  @NonNull
  public final NestedScrollView scrollviewProfileSpecialties;

  @NonNull
  public final TextView viewSpecialtiesEnhancementspecialties;

  private FragmentProfileSpecialtiesTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutSpecialtiesEnhancementspecialtiescontainer,
      @NonNull ConstraintLayout constraintlayoutSpecialtiesSpecialtiescontainer,
      @NonNull RecyclerView recyclerviewSpecialtiesEnhancementspecialties,
      @NonNull RecyclerView recyclerviewSpecialtiesSpecialties,
      @NonNull NestedScrollView scrollviewProfileSpecialties,
      @NonNull TextView viewSpecialtiesEnhancementspecialties) {
    this.rootView = rootView;
    this.constraintlayoutSpecialtiesEnhancementspecialtiescontainer = constraintlayoutSpecialtiesEnhancementspecialtiescontainer;
    this.constraintlayoutSpecialtiesSpecialtiescontainer = constraintlayoutSpecialtiesSpecialtiescontainer;
    this.recyclerviewSpecialtiesEnhancementspecialties = recyclerviewSpecialtiesEnhancementspecialties;
    this.recyclerviewSpecialtiesSpecialties = recyclerviewSpecialtiesSpecialties;
    this.scrollviewProfileSpecialties = scrollviewProfileSpecialties;
    this.viewSpecialtiesEnhancementspecialties = viewSpecialtiesEnhancementspecialties;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSpecialtiesTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no layout params from a container, so prefer the
    // three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSpecialtiesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout params apply to root; attachToRoot stays false so the
    // inflater returns the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_profile_specialties_tab, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSpecialtiesTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the resource id in id before searching, so a break leaves id naming the
    // view that was not found; lookups run in a fixed order and the first missing one wins. For
    // example, if both containers and both recycler views exist but the scroll view does not, id
    // equals R.id.scrollview_profile_specialties when control leaves the block.
    missingId: {
      id = R.id.constraintlayout_specialties_enhancementspecialtiescontainer;
      ConstraintLayout constraintlayoutSpecialtiesEnhancementspecialtiescontainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSpecialtiesEnhancementspecialtiescontainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_specialties_specialtiescontainer;
      ConstraintLayout constraintlayoutSpecialtiesSpecialtiescontainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSpecialtiesSpecialtiescontainer == null) {
        break missingId;
      }

      id = R.id.recyclerview_specialties_enhancementspecialties;
      RecyclerView recyclerviewSpecialtiesEnhancementspecialties = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSpecialtiesEnhancementspecialties == null) {
        break missingId;
      }

      id = R.id.recyclerview_specialties_specialties;
      RecyclerView recyclerviewSpecialtiesSpecialties = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSpecialtiesSpecialties == null) {
        break missingId;
      }

      id = R.id.scrollview_profile_specialties;
      NestedScrollView scrollviewProfileSpecialties = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewProfileSpecialties == null) {
        break missingId;
      }

      id = R.id.view_specialties_enhancementspecialties;
      TextView viewSpecialtiesEnhancementspecialties = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialtiesEnhancementspecialties == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for instance
      // when bind is handed a view from a different layout.
      return new FragmentProfileSpecialtiesTabBinding((ConstraintLayout) rootView,
          constraintlayoutSpecialtiesEnhancementspecialtiescontainer,
          constraintlayoutSpecialtiesSpecialtiescontainer,
          recyclerviewSpecialtiesEnhancementspecialties, recyclerviewSpecialtiesSpecialties,
          scrollviewProfileSpecialties, viewSpecialtiesEnhancementspecialties);
    }
    // Reached only through a break. The resource id becomes its full name, e.g.
    // "com.evlania.soothe_android_therapist:id/scrollview_profile_specialties".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time, with its full resource name in the message,
    // rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
