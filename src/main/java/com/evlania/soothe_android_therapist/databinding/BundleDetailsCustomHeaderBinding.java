/*
 * Binds the bundle_details_custom_header layout, a ConstraintLayout root with an EditText, a
 * RecyclerView and three TextViews, to typed public fields. Inflate creates the views and hands
 * the root to bind. Bind searches beneath the root for each required id and builds the binding
 * only when all five are present; otherwise it throws a NullPointerException naming the first
 * missing id. The fields are final and never reassigned, so a binding always refers to the one
 * view tree it was built from.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class BundleDetailsCustomHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edittextMybundleBundlename;

  @NonNull
  public final RecyclerView recyclerviewMybundleButtonrow;

  @NonNull
  public final TextView textviewMybundleBundleicontext;

  @NonNull
  public final TextView textviewMybundleNeighborhoodsIncluded;

  @NonNull
  public final TextView textviewMybundleTitle;

  private BundleDetailsCustomHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittextMybundleBundlename,
      @NonNull RecyclerView recyclerviewMybundleButtonrow,
      @NonNull TextView textviewMybundleBundleicontext,
      @NonNull TextView textviewMybundleNeighborhoodsIncluded,
      @NonNull TextView textviewMybundleTitle) {
    this.rootView = rootView;
    this.edittextMybundleBundlename = edittextMybundleBundlename;
    this.recyclerviewMybundleButtonrow = recyclerviewMybundleButtonrow;
    this.textviewMybundleBundleicontext = textviewMybundleBundleicontext;
    this.textviewMybundleNeighborhoodsIncluded = textviewMybundleNeighborhoodsIncluded;
    this.textviewMybundleTitle = textviewMybundleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleDetailsCustomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The root then keeps no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundleDetailsCustomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. That way the returned view is the header's
    // ConstraintLayout rather than the parent, and attaching is left to the explicit step that
    // follows.
    View root = inflater.inflate(R.layout.bundle_details_custom_header, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundleDetailsCustomHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. Because id was assigned right before that
    // lookup, the code after the block can report exactly which view was absent.
    missingId: {
      id = R.id.edittext_mybundle_bundlename;
      EditText edittextMybundleBundlename = ViewBindings.findChildViewById(rootView, id);
      if (edittextMybundleBundlename == null) {
        break missingId;
      }

      id = R.id.recyclerview_mybundle_buttonrow;
      // ViewBindings.findChildViewById searches the root's descendants. It returns null both when
      // the id is absent and when it is attached to a view of another kind, and either case leads
      // to the missing-view path.
      RecyclerView recyclerviewMybundleButtonrow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMybundleButtonrow == null) {
        break missingId;
      }

      id = R.id.textview_mybundle_bundleicontext;
      TextView textviewMybundleBundleicontext = ViewBindings.findChildViewById(rootView, id);
      if (textviewMybundleBundleicontext == null) {
        break missingId;
      }

      id = R.id.textview_mybundle_neighborhoods_included;
      TextView textviewMybundleNeighborhoodsIncluded = ViewBindings.findChildViewById(rootView, id);
      if (textviewMybundleNeighborhoodsIncluded == null) {
        break missingId;
      }

      id = R.id.textview_mybundle_title;
      TextView textviewMybundleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewMybundleTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the inflated or supplied view is a ConstraintLayout. Passing any
      // other view type throws ClassCastException at this point.
      return new BundleDetailsCustomHeaderBinding((ConstraintLayout) rootView,
          edittextMybundleBundlename, recyclerviewMybundleButtonrow,
          textviewMybundleBundleicontext, textviewMybundleNeighborhoodsIncluded,
          textviewMybundleTitle);
    }
    // The message joins a fixed prefix with the resource name of the id that failed. For example,
    // a missing title yields a name ending in id/textview_mybundle_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
