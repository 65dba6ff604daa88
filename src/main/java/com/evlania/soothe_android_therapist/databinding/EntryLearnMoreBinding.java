/*
 * Inflates and binds the entry_learn_more layout, whose root is a LinearLayout holding a title
 * TextView and a description TextView. inflate builds the tree and always ends in bind. bind
 * reuses the root itself as the container field and looks up only the two text views by id. The
 * holder therefore exposes the same LinearLayout through both getRoot() and
 * linearlayoutLearnmoreEntrycontainer.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryLearnMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout linearlayoutLearnmoreEntrycontainer;

  @NonNull
  public final TextView textviewLearnmoreEntrydescription;

  @NonNull
  public final TextView textviewLearnmoreEntrytitle;

  private EntryLearnMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayoutLearnmoreEntrycontainer,
      @NonNull TextView textviewLearnmoreEntrydescription,
      @NonNull TextView textviewLearnmoreEntrytitle) {
    this.rootView = rootView;
    this.linearlayoutLearnmoreEntrycontainer = linearlayoutLearnmoreEntrycontainer;
    this.textviewLearnmoreEntrydescription = textviewLearnmoreEntrydescription;
    this.textviewLearnmoreEntrytitle = textviewLearnmoreEntrytitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent only supplies layout params, and the explicit addView below
    // needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.entry_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryLearnMoreBinding bind(@NonNull View rootView) {
    // The root layout itself is the entry container.
    LinearLayout linearlayoutLearnmoreEntrycontainer = (LinearLayout) rootView;

    // ViewBindings.findChildViewById searches below the root and skips the root itself, which is
    // why the container is taken by cast instead of by lookup. That cast runs first, so a
    // non-LinearLayout root throws ClassCastException even when both text views exist.
    int id;
    missingId: {
      id = R.id.textview_learnmore_entrydescription;
      TextView textviewLearnmoreEntrydescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewLearnmoreEntrydescription == null) {
        break missingId;
      }

      id = R.id.textview_learnmore_entrytitle;
      TextView textviewLearnmoreEntrytitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewLearnmoreEntrytitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the container, so both fields refer
      // to the same view.
      return new EntryLearnMoreBinding((LinearLayout) rootView,
          linearlayoutLearnmoreEntrycontainer, textviewLearnmoreEntrydescription,
          textviewLearnmoreEntrytitle);
    }
    // id names whichever of description or title failed first, since description is searched
    // before title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
