/*
 * Gives typed access to the six views of the bottomsheet_create_interest_fragment layout, whose
 * root is a LinearLayout. An instance can only be made through inflate or bind. Inflate builds the
 * view tree and passes its root to bind, which finds each child by id and either returns a
 * complete binding or throws. Each field is set once in the private constructor and holds a found
 * view from then on.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class BottomsheetCreateInterestFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addInterestInputClearbtn;

  @NonNull
  public final ConstraintLayout addInterestInputContainer;

  @NonNull
  public final EditText addInterestInputField;

  @NonNull
  public final TextView addInterestInputSavebtn;

  @NonNull
  public final TextView addInterestTitle;

  @NonNull
  public final View addInterestTitleDividerline;

  private BottomsheetCreateInterestFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addInterestInputClearbtn,
      @NonNull ConstraintLayout addInterestInputContainer, @NonNull EditText addInterestInputField,
      @NonNull TextView addInterestInputSavebtn, @NonNull TextView addInterestTitle,
      @NonNull View addInterestTitleDividerline) {
    this.rootView = rootView;
    this.addInterestInputClearbtn = addInterestInputClearbtn;
    this.addInterestInputContainer = addInterestInputContainer;
    this.addInterestInputField = addInterestInputField;
    this.addInterestInputSavebtn = addInterestInputSavebtn;
    this.addInterestTitle = addInterestTitle;
    this.addInterestTitleDividerline = addInterestTitleDividerline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCreateInterestFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no parent to resolve its layout_width and
    // layout_height against. Use the three-argument form with the real container when those root
    // attributes must take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCreateInterestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot as false, even when the caller asks to attach. With
    // false, inflate returns the layout's own root rather than the parent, which is what bind
    // needs. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.bottomsheet_create_interest_fragment, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCreateInterestFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. The id variable
    // is overwritten just before each lookup, so after a break it still holds the id that was not
    // found.
    missingId: {
      // Lookups run in this fixed order. If several views are missing, only the first missing one
      // in this sequence is reported.
      id = R.id.add_interest_input_clearbtn;
      ImageView addInterestInputClearbtn = ViewBindings.findChildViewById(rootView, id);
      if (addInterestInputClearbtn == null) {
        break missingId;
      }

      id = R.id.add_interest_input_container;
      ConstraintLayout addInterestInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (addInterestInputContainer == null) {
        break missingId;
      }

      id = R.id.add_interest_input_field;
      EditText addInterestInputField = ViewBindings.findChildViewById(rootView, id);
      if (addInterestInputField == null) {
        break missingId;
      }

      id = R.id.add_interest_input_savebtn;
      TextView addInterestInputSavebtn = ViewBindings.findChildViewById(rootView, id);
      if (addInterestInputSavebtn == null) {
        break missingId;
      }

      id = R.id.add_interest_title;
      TextView addInterestTitle = ViewBindings.findChildViewById(rootView, id);
      if (addInterestTitle == null) {
        break missingId;
      }

      id = R.id.add_interest_title_dividerline;
      View addInterestTitleDividerline = ViewBindings.findChildViewById(rootView, id);
      if (addInterestTitleDividerline == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new BottomsheetCreateInterestFragmentBinding((LinearLayout) rootView,
          addInterestInputClearbtn, addInterestInputContainer, addInterestInputField,
          addInterestInputSavebtn, addInterestTitle, addInterestTitleDividerline);
    }
    // Turns the failing int id into its full resource name in package:type/entry form, ending in
    // something like id/add_interest_input_field. This lets the exception message name the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
