/*
 * Binds R.layout.view_entry_verificationtype, exposing a title TextView, a RecyclerView and two
 * nested layouts under a LinearLayout root. The inflate overloads create the view tree and pass it
 * to bind. bind checks all four ids in order and then calls the private constructor. Any instance
 * therefore has every field non-null, and a missing view produces NullPointerException instead.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ViewEntryVerificationtypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This nested ConstraintLayout is bound separately from the LinearLayout root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutVerificationtypeContainer;

  @NonNull
  public final TextView textviewVerificationtypeTitle;

  @NonNull
  public final RecyclerView recyclerviewVerificationtypeList;

  @NonNull
  public final LinearLayout linearlayoutDividerLinebottom;

  private ViewEntryVerificationtypeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout constraintlayoutVerificationtypeContainer, @NonNull TextView textviewVerificationtypeTitle, @NonNull RecyclerView recyclerviewVerificationtypeList, @NonNull LinearLayout linearlayoutDividerLinebottom) {
    this.rootView = rootView;
    this.constraintlayoutVerificationtypeContainer = constraintlayoutVerificationtypeContainer;
    this.textviewVerificationtypeTitle = textviewVerificationtypeTitle;
    this.recyclerviewVerificationtypeList = recyclerviewVerificationtypeList;
    this.linearlayoutDividerLinebottom = linearlayoutDividerLinebottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntryVerificationtypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntryVerificationtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so the root receives its layout params. Attaching is done
    // through addView below, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_entry_verificationtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEntryVerificationtypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is container, title, list, then divider. Since id is set just before each
      // lookup, the first absent view in this order is the one reported.
      id = R.id.constraintlayout_verificationtype_container;
      ConstraintLayout constraintlayoutVerificationtypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutVerificationtypeContainer == null) {
        break missingId;
      }

      id = R.id.textview_verificationtype_title;
      TextView textviewVerificationtypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewVerificationtypeTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview_verificationtype_list;
      RecyclerView recyclerviewVerificationtypeList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewVerificationtypeList == null) {
        break missingId;
      }

      id = R.id.linearlayout_divider_linebottom;
      // The bottom divider is also typed as a LinearLayout, so an element with this id must have
      // that type for the assignment to succeed.
      LinearLayout linearlayoutDividerLinebottom = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutDividerLinebottom == null) {
        break missingId;
      }

      // All four lookups passed. The cast still throws ClassCastException if the root passed to
      // bind is not a LinearLayout.
      return new ViewEntryVerificationtypeBinding((LinearLayout) rootView, constraintlayoutVerificationtypeContainer, textviewVerificationtypeTitle, recyclerviewVerificationtypeList, linearlayoutDividerLinebottom);
    }
    // Reached only through break missingId. The numeric id in id is turned into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
