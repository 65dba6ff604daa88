/*
 * Holds direct references to the views of one services-modalities item layout, so callers reach
 * the image, texts and toggle without repeated view lookups. Both inflate overloads build the
 * layout and hand its root to bind. Bind resolves every child by id and only then calls the
 * private constructor, so a binding exists only when all required views were found. The card
 * container is not looked up: bind takes it from the root itself, so it and the private root are
 * the same object.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryServicesModalitiesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind, so the layout's root view must
   * itself be this card container.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutServicesmodalitiesCardcontainer;

  @NonNull
  public final ImageView imageviewServicesmodalitiesImage;

  @NonNull
  public final ImageView imageviewServicesmodalitiesRightChevron;

  @NonNull
  public final TextView textviewServicesmodalitiesLearnmore;

  @NonNull
  public final TextView textviewServicesmodalitiesType;

  @NonNull
  public final ToggleButton togglebuttonServicesmodalitiesSelectmodality;

  /**
   * Private so the only way to get an instance is through bind, after each view has been checked
   * non-null.
   */
  private EntryServicesModalitiesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutServicesmodalitiesCardcontainer,
      @NonNull ImageView imageviewServicesmodalitiesImage,
      @NonNull ImageView imageviewServicesmodalitiesRightChevron,
      @NonNull TextView textviewServicesmodalitiesLearnmore,
      @NonNull TextView textviewServicesmodalitiesType,
      @NonNull ToggleButton togglebuttonServicesmodalitiesSelectmodality) {
    this.rootView = rootView;
    this.constraintlayoutServicesmodalitiesCardcontainer = constraintlayoutServicesmodalitiesCardcontainer;
    this.imageviewServicesmodalitiesImage = imageviewServicesmodalitiesImage;
    this.imageviewServicesmodalitiesRightChevron = imageviewServicesmodalitiesRightChevron;
    this.textviewServicesmodalitiesLearnmore = textviewServicesmodalitiesLearnmore;
    this.textviewServicesmodalitiesType = textviewServicesmodalitiesType;
    this.togglebuttonServicesmodalitiesSelectmodality = togglebuttonServicesmodalitiesSelectmodality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static EntryServicesModalitiesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryServicesModalitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it. attachToRoot
    // is false, so the inflater returns the item root rather than the parent. Attaching then
    // happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.entry_services_modalities_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryServicesModalitiesItemBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search, and the first lookup that yields null breaks out of this
    // block with id still naming that view. For example, a found image with a missing chevron
    // leaves the chevron's id for the error below.
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException first.
      ConstraintLayout constraintlayoutServicesmodalitiesCardcontainer = (ConstraintLayout) rootView;

      id = R.id.imageview_servicesmodalities_image;
      ImageView imageviewServicesmodalitiesImage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewServicesmodalitiesImage == null) {
        break missingId;
      }

      id = R.id.imageview_servicesmodalities_right_chevron;
      ImageView imageviewServicesmodalitiesRightChevron = ViewBindings.findChildViewById(rootView, id);
      if (imageviewServicesmodalitiesRightChevron == null) {
        break missingId;
      }

      id = R.id.textview_servicesmodalities_learnmore;
      TextView textviewServicesmodalitiesLearnmore = ViewBindings.findChildViewById(rootView, id);
      if (textviewServicesmodalitiesLearnmore == null) {
        break missingId;
      }

      id = R.id.textview_servicesmodalities_type;
      TextView textviewServicesmodalitiesType = ViewBindings.findChildViewById(rootView, id);
      if (textviewServicesmodalitiesType == null) {
        break missingId;
      }

      id = R.id.togglebutton_servicesmodalities_selectmodality;
      ToggleButton togglebuttonServicesmodalitiesSelectmodality = ViewBindings.findChildViewById(rootView, id);
      if (togglebuttonServicesmodalitiesSelectmodality == null) {
        break missingId;
      }

      return new EntryServicesModalitiesItemBinding((ConstraintLayout) rootView,
          constraintlayoutServicesmodalitiesCardcontainer, imageviewServicesmodalitiesImage,
          imageviewServicesmodalitiesRightChevron, textviewServicesmodalitiesLearnmore,
          textviewServicesmodalitiesType, togglebuttonServicesmodalitiesSelectmodality);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // string so the NullPointerException names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
