/*
 * Binds fragment_ic_locations_create, a ConstraintLayout root holding a create TextView, an
 * AppCompatCheckBox and a close ImageView. inflate builds the tree and passes it to bind. bind
 * resolves the three views by id in a fixed order and returns a binding only if all three are
 * present, otherwise it throws with the name of the first missing id.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;

/**
 * Binds fragment_ic_locations_create: its ConstraintLayout root and the views with an id that the code reads.
 */
public final class FragmentIcLocationsCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonAboutIclocationsCreate;

  /**
   * Typed as AppCompatCheckBox, so the view under checkbox_about_iclocations must be that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkboxAboutIclocations;

  @NonNull
  public final ImageView imageviewAboutIclocationsClosebtn;

  /**
   * Private and called only from bind, after all three lookups have returned non-null views.
   */
  private FragmentIcLocationsCreateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonAboutIclocationsCreate, @NonNull AppCompatCheckBox checkboxAboutIclocations, @NonNull ImageView imageviewAboutIclocationsClosebtn) {
    this.rootView = rootView;
    this.buttonAboutIclocationsCreate = buttonAboutIclocationsCreate;
    this.checkboxAboutIclocations = checkboxAboutIclocations;
    this.imageviewAboutIclocationsClosebtn = imageviewAboutIclocationsClosebtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcLocationsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcLocationsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the layout root; attaching is
    // done afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ic_locations_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcLocationsCreateBinding bind(@NonNull View rootView) {
    // The id of the first view not found, named in the exception below.
    int id;
    missingId: {
      // The create button is looked up first, so it is the one reported when several views are
      // absent.
      id = R.id.button_about_iclocations_create;
      TextView buttonAboutIclocationsCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonAboutIclocationsCreate == null) {
        break missingId;
      }

      id = R.id.checkbox_about_iclocations;
      // The checkbox lookup can fail either by absence, which leads to the error path, or by
      // class, which throws ClassCastException here.
      AppCompatCheckBox checkboxAboutIclocations = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAboutIclocations == null) {
        break missingId;
      }

      id = R.id.imageview_about_iclocations_closebtn;
      ImageView imageviewAboutIclocationsClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAboutIclocationsClosebtn == null) {
        break missingId;
      }

      // All three views were found; a root that is not a ConstraintLayout makes this cast throw.
      return new FragmentIcLocationsCreateBinding((ConstraintLayout) rootView, buttonAboutIclocationsCreate, checkboxAboutIclocations, imageviewAboutIclocationsClosebtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the package:id/entry name of the missing view, for example
    // id/imageview_about_iclocations_closebtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
