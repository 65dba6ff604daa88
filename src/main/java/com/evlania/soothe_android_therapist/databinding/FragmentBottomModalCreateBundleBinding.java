/*
 * Binds the create-bundle modal layout, an input box with icon, hint, description and an action
 * view, to typed fields. inflate builds the tree from R.layout.fragment_bottom_modal_create_bundle
 * and always ends in bind; bind can also be called directly on a tree inflated elsewhere. bind
 * checks the five children in a fixed order and either returns a fully populated binding or
 * throws, so callers never see a partly filled one.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentBottomModalCreateBundleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView despite its name; bind casts to TextView, so the layout view may be a Button
   * or any other TextView subclass.
   */
  @NonNull
  public final TextView buttonCreateBundleAction;

  /**
   * EditText, so the cast in bind fails if the layout places a plain TextView under this ID.
   */
  @NonNull
  public final EditText edittextCreateBundleInputbox;

  @NonNull
  public final ImageView imageviewCreateBundleInputicon;

  @NonNull
  public final TextView textviewCreateBundleDesc;

  @NonNull
  public final TextView textviewCreateBundleHint;

  /**
   * Stores references only and performs no lookup or validation of its own.
   */
  private FragmentBottomModalCreateBundleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCreateBundleAction, @NonNull EditText edittextCreateBundleInputbox,
      @NonNull ImageView imageviewCreateBundleInputicon, @NonNull TextView textviewCreateBundleDesc,
      @NonNull TextView textviewCreateBundleHint) {
    this.rootView = rootView;
    this.buttonCreateBundleAction = buttonCreateBundleAction;
    this.edittextCreateBundleInputbox = edittextCreateBundleInputbox;
    this.imageviewCreateBundleInputicon = imageviewCreateBundleInputicon;
    this.textviewCreateBundleDesc = textviewCreateBundleDesc;
    this.textviewCreateBundleHint = textviewCreateBundleHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomModalCreateBundleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomModalCreateBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent, which is the view
    // bind expects to search.
    View root = inflater.inflate(R.layout.fragment_bottom_modal_create_bundle, parent, false);
    if (attachToParent) {
      // Attaches only after inflation, and parent must be non-null in this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root serves only as the search scope and for getRoot. It is cast to ConstraintLayout only
   * when the result is constructed, so a root of the wrong type throws after all lookups pass.
   */
  @NonNull
  public static FragmentBottomModalCreateBundleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_create_bundle_action;
      TextView buttonCreateBundleAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateBundleAction == null) {
        break missingId;
      }

      id = R.id.edittext_create_bundle_inputbox;
      EditText edittextCreateBundleInputbox = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edittextCreateBundleInputbox == null) {
        break missingId;
      }

      id = R.id.imageview_create_bundle_inputicon;
      ImageView imageviewCreateBundleInputicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewCreateBundleInputicon == null) {
        break missingId;
      }

      id = R.id.textview_create_bundle_desc;
      TextView textviewCreateBundleDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewCreateBundleDesc == null) {
        break missingId;
      }

      id = R.id.textview_create_bundle_hint;
      TextView textviewCreateBundleHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewCreateBundleHint == null) {
        break missingId;
      }

      return new FragmentBottomModalCreateBundleBinding((ConstraintLayout) rootView,
          buttonCreateBundleAction, edittextCreateBundleInputbox, imageviewCreateBundleInputicon,
          textviewCreateBundleDesc, textviewCreateBundleHint);
    }
    // id holds the ID of the first child not found; for example, a layout lacking only the hint
    // yields the hint's resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
