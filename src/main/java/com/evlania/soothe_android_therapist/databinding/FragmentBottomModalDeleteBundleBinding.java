/*
 * Binds the delete-bundle modal layout, a text view and two action views, to typed fields. Both
 * inflate overloads inflate R.layout.fragment_bottom_modal_delete_bundle detached and pass the
 * root to bind, which finds the three children under it and builds the binding or throws, naming
 * the first one missing.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentBottomModalDeleteBundleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both actions are TextViews; bind casts each, so the layout views must be TextView or a
   * subclass such as Button.
   */
  @NonNull
  public final TextView buttonDeleteBundleBottomaction;

  @NonNull
  public final TextView buttonDeleteBundleTopaction;

  @NonNull
  public final TextView textviewDeleteBundleText;

  /**
   * Only bind calls this, with references it has already checked for null.
   */
  private FragmentBottomModalDeleteBundleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonDeleteBundleBottomaction,
      @NonNull TextView buttonDeleteBundleTopaction, @NonNull TextView textviewDeleteBundleText) {
    this.rootView = rootView;
    this.buttonDeleteBundleBottomaction = buttonDeleteBundleBottomaction;
    this.buttonDeleteBundleTopaction = buttonDeleteBundleTopaction;
    this.textviewDeleteBundleText = textviewDeleteBundleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomModalDeleteBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomModalDeleteBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false, so the returned view is the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_bottom_modal_delete_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomModalDeleteBundleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The bottom action is checked before the top action, so when both are missing the bottom
    // one's ID is reported.
    missingId: {
      id = R.id.button_delete_bundle_bottomaction;
      TextView buttonDeleteBundleBottomaction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteBundleBottomaction == null) {
        break missingId;
      }

      id = R.id.button_delete_bundle_topaction;
      TextView buttonDeleteBundleTopaction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteBundleTopaction == null) {
        break missingId;
      }

      id = R.id.textview_delete_bundle_text;
      TextView textviewDeleteBundleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewDeleteBundleText == null) {
        break missingId;
      }

      // The root cast happens only here, after all three lookups succeed.
      return new FragmentBottomModalDeleteBundleBinding((ConstraintLayout) rootView,
          buttonDeleteBundleBottomaction, buttonDeleteBundleTopaction, textviewDeleteBundleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
