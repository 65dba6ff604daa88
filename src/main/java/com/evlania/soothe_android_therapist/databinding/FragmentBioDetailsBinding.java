/*
 * Binds the fragment_bio_details layout, whose root doubles as bottomSheetContainer, to typed
 * fields. inflate builds the view tree and passes its root to bind, which casts that root, finds
 * nine child views by id and hands all of them to the private constructor. The binding holds an
 * EditText, a NestedScrollView and several TextView and ImageView fields. It exists only when
 * every lookup has succeeded, so all fields are non-null; otherwise bind throws.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentBioDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final TextView buttonEditbioPrimarybtn;

  @NonNull
  public final EditText edittextEditbioBioEditor;

  @NonNull
  public final ImageView imageviewEditbioDialogClosebtn;

  @NonNull
  public final NestedScrollView scrollviewEditbioScrollcontent;

  @NonNull
  public final TextView textviewEditbioDialogDescription;

  @NonNull
  public final TextView textviewEditbioDialogTitle;

  @NonNull
  public final TextView textviewEditbioRejectioncomments;

  @NonNull
  public final TextView textviewEditbioRejectionlist;

  @NonNull
  public final TextView textviewEditbioSecondarybtn;

  /**
   * Private. It receives the root twice, once as rootView and once as bottomSheetContainer, so
   * both fields refer to the same object.
   */
  private FragmentBioDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetContainer,
      @NonNull TextView buttonEditbioPrimarybtn, @NonNull EditText edittextEditbioBioEditor,
      @NonNull ImageView imageviewEditbioDialogClosebtn,
      @NonNull NestedScrollView scrollviewEditbioScrollcontent,
      @NonNull TextView textviewEditbioDialogDescription,
      @NonNull TextView textviewEditbioDialogTitle,
      @NonNull TextView textviewEditbioRejectioncomments,
      @NonNull TextView textviewEditbioRejectionlist,
      @NonNull TextView textviewEditbioSecondarybtn) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.buttonEditbioPrimarybtn = buttonEditbioPrimarybtn;
    this.edittextEditbioBioEditor = edittextEditbioBioEditor;
    this.imageviewEditbioDialogClosebtn = imageviewEditbioDialogClosebtn;
    this.scrollviewEditbioScrollcontent = scrollviewEditbioScrollcontent;
    this.textviewEditbioDialogDescription = textviewEditbioDialogDescription;
    this.textviewEditbioDialogTitle = textviewEditbioDialogTitle;
    this.textviewEditbioRejectioncomments = textviewEditbioRejectioncomments;
    this.textviewEditbioRejectionlist = textviewEditbioRejectionlist;
    this.textviewEditbioSecondarybtn = textviewEditbioSecondarybtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBioDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built from the root's layout_ attributes, so a
    // container that adds it later supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBioDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; with true it would return
    // parent, and bind would treat parent as the bottom-sheet root. Parent is still passed so that
    // layout params get built.
    View root = inflater.inflate(R.layout.fragment_bio_details, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBioDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out leaves id at the failed lookup and skips the return. For example, if only the
    // description text is absent, the first four lookups succeed, the fifth breaks, and the
    // message then names textview_editbio_dialog_description.
    missingId: {
      // No lookup is needed here, because findChildViewById searches only below rootView and would
      // never find the root itself. This cast runs before any lookup, so a non-ConstraintLayout
      // root fails with ClassCastException even if all nine children exist.
      ConstraintLayout bottomSheetContainer = (ConstraintLayout) rootView;

      id = R.id.button_editbio_primarybtn;
      TextView buttonEditbioPrimarybtn = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditbioPrimarybtn == null) {
        break missingId;
      }

      id = R.id.edittext_editbio_bio_editor;
      EditText edittextEditbioBioEditor = ViewBindings.findChildViewById(rootView, id);
      if (edittextEditbioBioEditor == null) {
        break missingId;
      }

      id = R.id.imageview_editbio_dialog_closebtn;
      ImageView imageviewEditbioDialogClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEditbioDialogClosebtn == null) {
        break missingId;
      }

      id = R.id.scrollview_editbio_scrollcontent;
      NestedScrollView scrollviewEditbioScrollcontent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewEditbioScrollcontent == null) {
        break missingId;
      }

      id = R.id.textview_editbio_dialog_description;
      TextView textviewEditbioDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewEditbioDialogDescription == null) {
        break missingId;
      }

      id = R.id.textview_editbio_dialog_title;
      TextView textviewEditbioDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewEditbioDialogTitle == null) {
        break missingId;
      }

      id = R.id.textview_editbio_rejectioncomments;
      TextView textviewEditbioRejectioncomments = ViewBindings.findChildViewById(rootView, id);
      if (textviewEditbioRejectioncomments == null) {
        break missingId;
      }

      id = R.id.textview_editbio_rejectionlist;
      TextView textviewEditbioRejectionlist = ViewBindings.findChildViewById(rootView, id);
      if (textviewEditbioRejectionlist == null) {
        break missingId;
      }

      id = R.id.textview_editbio_secondarybtn;
      TextView textviewEditbioSecondarybtn = ViewBindings.findChildViewById(rootView, id);
      if (textviewEditbioSecondarybtn == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so it cannot fail here. getRoot()
      // and bottomSheetContainer therefore return one view.
      return new FragmentBioDetailsBinding((ConstraintLayout) rootView, bottomSheetContainer,
          buttonEditbioPrimarybtn, edittextEditbioBioEditor, imageviewEditbioDialogClosebtn,
          scrollviewEditbioScrollcontent, textviewEditbioDialogDescription,
          textviewEditbioDialogTitle, textviewEditbioRejectioncomments,
          textviewEditbioRejectionlist, textviewEditbioSecondarybtn);
    }
    // Names the missing view in the message, e.g.
    // "com.evlania.soothe_android_therapist:id/edittext_editbio_bio_editor".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
