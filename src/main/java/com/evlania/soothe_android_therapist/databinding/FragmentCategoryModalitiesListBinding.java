/*
 * Binds the fragment_category_modalities_list layout: a save TextView and a separate
 * ConstraintLayout container, RecyclerViews for normal items and for add-ons, an add-ons title and
 * a guideline view. bind checks the six ids one after another and either returns a holder whose
 * public fields are all non-null or throws naming the first missing id. inflate only adds parent
 * handling around bind.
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

public final class FragmentCategoryModalitiesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a TextView rather than a Button, so only TextView methods are reachable through this
   * field.
   */
  @NonNull
  public final TextView buttonCategorymodalitieslistSavemodalities;

  @NonNull
  public final RecyclerView recyclerviewCategorymodalitiesAddonsList;

  @NonNull
  public final RecyclerView recyclerviewCategorymodalitiesNormalList;

  /**
   * A ConstraintLayout found among the root's children; it is distinct from rootView, which bind
   * obtains by casting the root itself.
   */
  @NonNull
  public final ConstraintLayout savemodalitiesContainer;

  @NonNull
  public final TextView textviewCategorymodalitiesAddonsTitle;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewCategorymodalitiesGuideline;

  private FragmentCategoryModalitiesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCategorymodalitieslistSavemodalities,
      @NonNull RecyclerView recyclerviewCategorymodalitiesAddonsList,
      @NonNull RecyclerView recyclerviewCategorymodalitiesNormalList,
      @NonNull ConstraintLayout savemodalitiesContainer,
      @NonNull TextView textviewCategorymodalitiesAddonsTitle,
      @NonNull View viewCategorymodalitiesGuideline) {
    this.rootView = rootView;
    this.buttonCategorymodalitieslistSavemodalities = buttonCategorymodalitieslistSavemodalities;
    this.recyclerviewCategorymodalitiesAddonsList = recyclerviewCategorymodalitiesAddonsList;
    this.recyclerviewCategorymodalitiesNormalList = recyclerviewCategorymodalitiesNormalList;
    this.savemodalitiesContainer = savemodalitiesContainer;
    this.textviewCategorymodalitiesAddonsTitle = textviewCategorymodalitiesAddonsTitle;
    this.viewCategorymodalitiesGuideline = viewCategorymodalitiesGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryModalitiesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root is detached and
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryModalitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only on request, so a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_category_modalities_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryModalitiesListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the declared order and stop at the first null, so when several ids are absent
    // only the earliest is reported; e.g. with both list RecyclerViews missing, the add-ons one is
    // named because it is checked first.
    missingId: {
      id = R.id.button_categorymodalitieslist_savemodalities;
      TextView buttonCategorymodalitieslistSavemodalities = ViewBindings.findChildViewById(rootView, id);
      if (buttonCategorymodalitieslistSavemodalities == null) {
        break missingId;
      }

      id = R.id.recyclerview_categorymodalities_addons_list;
      RecyclerView recyclerviewCategorymodalitiesAddonsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCategorymodalitiesAddonsList == null) {
        break missingId;
      }

      id = R.id.recyclerview_categorymodalities_normal_list;
      RecyclerView recyclerviewCategorymodalitiesNormalList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCategorymodalitiesNormalList == null) {
        break missingId;
      }

      id = R.id.savemodalities_container;
      ConstraintLayout savemodalitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (savemodalitiesContainer == null) {
        break missingId;
      }

      id = R.id.textview_categorymodalities_addons_title;
      TextView textviewCategorymodalitiesAddonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewCategorymodalitiesAddonsTitle == null) {
        break missingId;
      }

      id = R.id.view_categorymodalities_guideline;
      View viewCategorymodalitiesGuideline = ViewBindings.findChildViewById(rootView, id);
      if (viewCategorymodalitiesGuideline == null) {
        break missingId;
      }

      return new FragmentCategoryModalitiesListBinding((ConstraintLayout) rootView,
          buttonCategorymodalitieslistSavemodalities, recyclerviewCategorymodalitiesAddonsList,
          recyclerviewCategorymodalitiesNormalList, savemodalitiesContainer,
          textviewCategorymodalitiesAddonsTitle, viewCategorymodalitiesGuideline);
    }
    // Reached only through a break, when id still names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
