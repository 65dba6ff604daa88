/*
 * Binds the fragment_product_modify_operation layout and gives typed access to its views. These
 * include title and description texts, a back image, a RadioGroup of reasons, a ScrollView, a
 * bottom ConstraintLayout and two further text views. Either inflate overload leads into bind,
 * which resolves eight children by id in a fixed order and passes them, with the root, to the
 * private constructor. Any absent child ends bind with a NullPointerException naming its resource,
 * so a caller never receives a partly filled binding.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentProductModifyOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomAction;

  @NonNull
  public final TextView missingOut;

  @NonNull
  public final ImageView modifyOperationBackBtn;

  @NonNull
  public final ConstraintLayout modifyOperationBottomContainer;

  @NonNull
  public final TextView modifyOperationDesc;

  @NonNull
  public final TextView modifyOperationTitle;

  /**
   * Typed as RadioGroup, so callers can read the checked button id through it without casting.
   */
  @NonNull
  public final RadioGroup radiogroupModifyOperationReasons;

  /**
   * The ScrollView is looked up as a descendant of rootView, not taken to be the root; the root
   * itself is cast to ConstraintLayout in bind.
   */
  @NonNull
  public final ScrollView scrollviewContainer;

  private FragmentProductModifyOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomAction, @NonNull TextView missingOut,
      @NonNull ImageView modifyOperationBackBtn,
      @NonNull ConstraintLayout modifyOperationBottomContainer,
      @NonNull TextView modifyOperationDesc, @NonNull TextView modifyOperationTitle,
      @NonNull RadioGroup radiogroupModifyOperationReasons, @NonNull ScrollView scrollviewContainer) {
    this.rootView = rootView;
    this.bottomAction = bottomAction;
    this.missingOut = missingOut;
    this.modifyOperationBackBtn = modifyOperationBackBtn;
    this.modifyOperationBottomContainer = modifyOperationBottomContainer;
    this.modifyOperationDesc = modifyOperationDesc;
    this.modifyOperationTitle = modifyOperationTitle;
    this.radiogroupModifyOperationReasons = radiogroupModifyOperationReasons;
    this.scrollviewContainer = scrollviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductModifyOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), so the root comes back without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductModifyOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout root; the optional parent only
    // shapes its layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_product_modify_operation, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductModifyOperationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Checks run from bottom_action first to scrollview_container last, and the first null breaks
    // out with id naming that child. Example: if only radiogroup_modify_operation_reasons is
    // absent, six lookups succeed and the seventh break leaves id =
    // R.id.radiogroup_modify_operation_reasons.
    missingId: {
      id = R.id.bottom_action;
      TextView bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = R.id.missing_out;
      TextView missingOut = ViewBindings.findChildViewById(rootView, id);
      if (missingOut == null) {
        break missingId;
      }

      id = R.id.modify_operation_back_btn;
      ImageView modifyOperationBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyOperationBackBtn == null) {
        break missingId;
      }

      id = R.id.modify_operation_bottom_container;
      ConstraintLayout modifyOperationBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (modifyOperationBottomContainer == null) {
        break missingId;
      }

      id = R.id.modify_operation_desc;
      TextView modifyOperationDesc = ViewBindings.findChildViewById(rootView, id);
      if (modifyOperationDesc == null) {
        break missingId;
      }

      id = R.id.modify_operation_title;
      TextView modifyOperationTitle = ViewBindings.findChildViewById(rootView, id);
      if (modifyOperationTitle == null) {
        break missingId;
      }

      id = R.id.radiogroup_modify_operation_reasons;
      RadioGroup radiogroupModifyOperationReasons = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupModifyOperationReasons == null) {
        break missingId;
      }

      id = R.id.scrollview_container;
      ScrollView scrollviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContainer == null) {
        break missingId;
      }

      return new FragmentProductModifyOperationBinding((ConstraintLayout) rootView, bottomAction,
          missingOut, modifyOperationBackBtn, modifyOperationBottomContainer, modifyOperationDesc,
          modifyOperationTitle, radiogroupModifyOperationReasons, scrollviewContainer);
    }
    // The exception message is "Missing required view with ID: " followed by the full
    // package:type/entry name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
