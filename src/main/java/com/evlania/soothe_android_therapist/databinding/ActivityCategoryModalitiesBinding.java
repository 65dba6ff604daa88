/*
 * Holds typed references to the views of the activity_category_modalities layout: two FrameLayout
 * containers, two ImageView buttons and a title TextView under a ConstraintLayout root. inflate
 * creates the view tree and hands it to bind. bind looks up each id in a fixed order and either
 * builds the holder or throws, naming the first id it could not find. Every field is final, so a
 * newly inflated layout needs a new binding.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ActivityCategoryModalitiesBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts it to ConstraintLayout, so a layout whose root has
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framelayoutCategorymodalitiesContainer;

  @NonNull
  public final FrameLayout framelayoutFullscreenContainer;

  @NonNull
  public final ImageView imageviewCategorymodalitiesBackbutton;

  @NonNull
  public final ImageView imageviewCategorymodalitiesInfometaviewbutton;

  @NonNull
  public final TextView textviewCategorymodalitiesListtitle;

  private ActivityCategoryModalitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framelayoutCategorymodalitiesContainer,
      @NonNull FrameLayout framelayoutFullscreenContainer,
      @NonNull ImageView imageviewCategorymodalitiesBackbutton,
      @NonNull ImageView imageviewCategorymodalitiesInfometaviewbutton,
      @NonNull TextView textviewCategorymodalitiesListtitle) {
    this.rootView = rootView;
    this.framelayoutCategorymodalitiesContainer = framelayoutCategorymodalitiesContainer;
    this.framelayoutFullscreenContainer = framelayoutFullscreenContainer;
    this.imageviewCategorymodalitiesBackbutton = imageviewCategorymodalitiesBackbutton;
    this.imageviewCategorymodalitiesInfometaviewbutton = imageviewCategorymodalitiesInfometaviewbutton;
    this.textviewCategorymodalitiesListtitle = textviewCategorymodalitiesListtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped until it is added somewhere.
   */
  @NonNull
  public static ActivityCategoryModalitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryModalitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the inflater only uses parent for layout params and the
    // attaching is done separately below; attachToParent true requires a non-null parent,
    // otherwise addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.activity_category_modalities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryModalitiesBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup breaks out of this block on null, and reaching the return means all five views
    // were found; e.g. if the fullscreen container is absent, id holds
    // framelayout_fullscreen_container and the later lookups never run.
    missingId: {
      id = R.id.framelayout_categorymodalities_container;
      FrameLayout framelayoutCategorymodalitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutCategorymodalitiesContainer == null) {
        break missingId;
      }

      id = R.id.framelayout_fullscreen_container;
      FrameLayout framelayoutFullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutFullscreenContainer == null) {
        break missingId;
      }

      id = R.id.imageview_categorymodalities_backbutton;
      ImageView imageviewCategorymodalitiesBackbutton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCategorymodalitiesBackbutton == null) {
        break missingId;
      }

      id = R.id.imageview_categorymodalities_infometaviewbutton;
      ImageView imageviewCategorymodalitiesInfometaviewbutton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCategorymodalitiesInfometaviewbutton == null) {
        break missingId;
      }

      id = R.id.textview_categorymodalities_listtitle;
      TextView textviewCategorymodalitiesListtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewCategorymodalitiesListtitle == null) {
        break missingId;
      }

      return new ActivityCategoryModalitiesBinding((ConstraintLayout) rootView,
          framelayoutCategorymodalitiesContainer, framelayoutFullscreenContainer,
          imageviewCategorymodalitiesBackbutton, imageviewCategorymodalitiesInfometaviewbutton,
          textviewCategorymodalitiesListtitle);
    }
    // Turns the numeric id into its resource name, e.g.
    // "com.evlania.soothe_android_therapist:id/framelayout_fullscreen_container", so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
