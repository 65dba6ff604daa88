/*
 * Gives typed access to a list-style alert layout: a title, a RecyclerView of items, an ok button
 * and a Guideline. inflate produces the tree and bind resolves the children. bind looks up four
 * ids in order, takes the root itself as parentView, and returns an instance or throws naming the
 * first missing id. Callers reach the RecyclerView through this object, for example to attach an
 * adapter, after bind has confirmed it exists.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewCustomListviewAlertDialogBinding implements ViewBinding {
  /**
   * Root of the tree; bind stores this same object in parentView as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonAlertlistviewOk;

  /**
   * A Guideline is a view too, so its absence also makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLoginFadinglogo;

  /**
   * Filled by casting rootView, with no id lookup, so it is always identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RecyclerView recyclerviewAlertlistviewSublistitems;

  @NonNull
  public final TextView textviewAlertlistviewTitle;

  private ViewCustomListviewAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAlertlistviewOk, @NonNull Guideline guidelineLoginFadinglogo,
      @NonNull ConstraintLayout parentView, @NonNull RecyclerView recyclerviewAlertlistviewSublistitems,
      @NonNull TextView textviewAlertlistviewTitle) {
    this.rootView = rootView;
    this.buttonAlertlistviewOk = buttonAlertlistviewOk;
    this.guidelineLoginFadinglogo = guidelineLoginFadinglogo;
    this.parentView = parentView;
    this.recyclerviewAlertlistviewSublistitems = recyclerviewAlertlistviewSublistitems;
    this.textviewAlertlistviewTitle = textviewAlertlistviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomListviewAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomListviewAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; any attaching happens just below.
    View root = inflater.inflate(R.layout.view_custom_listview_alert_dialog, parent, false);
    // When the flag is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomListviewAlertDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Checked first, so a missing ok button is reported even if other ids are missing too.
      id = R.id.button_alertlistview_ok;
      AppCompatButton buttonAlertlistviewOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlertlistviewOk == null) {
        break missingId;
      }

      id = R.id.guideline_login_fadinglogo;
      Guideline guidelineLoginFadinglogo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLoginFadinglogo == null) {
        break missingId;
      }

      // The cast comes before the RecyclerView lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException before the last two ids are checked.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.recyclerview_alertlistview_sublistitems;
      RecyclerView recyclerviewAlertlistviewSublistitems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAlertlistviewSublistitems == null) {
        break missingId;
      }

      id = R.id.textview_alertlistview_title;
      TextView textviewAlertlistviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewAlertlistviewTitle == null) {
        break missingId;
      }

      // Only reached after every lookup returned a view, so all fields are non-null.
      return new ViewCustomListviewAlertDialogBinding((ConstraintLayout) rootView, buttonAlertlistviewOk,
          guidelineLoginFadinglogo, parentView, recyclerviewAlertlistviewSublistitems,
          textviewAlertlistviewTitle);
    }
    // id holds the failed lookup; with no RecyclerView the message ends in
    // id/recyclerview_alertlistview_sublistitems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
