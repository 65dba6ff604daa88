/*
 * Keeps typed references to five views of the fragment_profile_bio_edit layout, four TextViews and
 * one EditText, under a LinearLayout root. inflate builds the tree and passes its root to bind.
 * bind looks up each id in order and stops at the first one missing, throwing a
 * NullPointerException that names it. Otherwise it returns a binding whose final fields never
 * change.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentProfileBioEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bioEditBackbtn;

  /**
   * The only EditText field. The lookup result is assigned to EditText, so the layout element with
   * this id has to be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText edittextProviderbioBioEditor;

  @NonNull
  public final TextView bioEditTryAi;

  @NonNull
  public final TextView bioEditSecondarybtn;

  @NonNull
  public final TextView bioEditPrimarybtn;

  private FragmentProfileBioEditBinding(@NonNull LinearLayout rootView, @NonNull TextView bioEditBackbtn, @NonNull EditText edittextProviderbioBioEditor, @NonNull TextView bioEditTryAi, @NonNull TextView bioEditSecondarybtn, @NonNull TextView bioEditPrimarybtn) {
    this.rootView = rootView;
    this.bioEditBackbtn = bioEditBackbtn;
    this.edittextProviderbioBioEditor = edittextProviderbioBioEditor;
    this.bioEditTryAi = bioEditTryAi;
    this.bioEditSecondarybtn = bioEditSecondarybtn;
    this.bioEditPrimarybtn = bioEditPrimarybtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBioEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBioEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to the parent only if asked, so bind always
    // receives the layout root. When attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile_bio_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBioEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A layout missing both bio_edit_try_ai and bio_edit_primarybtn
    // reports bio_edit_try_ai, because it is checked first.
    missingId: {
      id = R.id.bio_edit_backbtn;
      TextView bioEditBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (bioEditBackbtn == null) {
        break missingId;
      }

      id = R.id.edittext_providerbio_bio_editor;
      EditText edittextProviderbioBioEditor = ViewBindings.findChildViewById(rootView, id);
      if (edittextProviderbioBioEditor == null) {
        break missingId;
      }

      id = R.id.bio_edit_try_ai;
      TextView bioEditTryAi = ViewBindings.findChildViewById(rootView, id);
      if (bioEditTryAi == null) {
        break missingId;
      }

      id = R.id.bio_edit_secondarybtn;
      TextView bioEditSecondarybtn = ViewBindings.findChildViewById(rootView, id);
      if (bioEditSecondarybtn == null) {
        break missingId;
      }

      id = R.id.bio_edit_primarybtn;
      TextView bioEditPrimarybtn = ViewBindings.findChildViewById(rootView, id);
      if (bioEditPrimarybtn == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five views are found. A root of another class
      // throws ClassCastException here.
      return new FragmentProfileBioEditBinding((LinearLayout) rootView, bioEditBackbtn, edittextProviderbioBioEditor, bioEditTryAi, bioEditSecondarybtn, bioEditPrimarybtn);
    }
    // id still holds the id of the failed lookup, because each assignment comes before its null
    // check. getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
