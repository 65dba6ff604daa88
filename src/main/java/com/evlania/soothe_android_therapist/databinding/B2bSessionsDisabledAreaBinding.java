package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Binding to access views in the Layout XML.
 */
public final class B2bSessionsDisabledAreaBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * A Guideline is a layout helper with no drawn content, but it is still required, so removing it
   * from the XML makes bind throw.
   */
  public final Guideline guidelineGreyviewVertical;

  private B2bSessionsDisabledAreaBinding(ConstraintLayout rootView,
      Guideline guidelineGreyviewVertical) {
    this.rootView = rootView;
    this.guidelineGreyviewVertical = guidelineGreyviewVertical;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   */
  public static B2bSessionsDisabledAreaBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment: the root's layout attributes produce no LayoutParams here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   * @param parent The view the inflated hierarchy is attached to when attachToParent is true.
   * @param attachToParent Whether to attach the inflated hierarchy to the parent.
   */
  public static B2bSessionsDisabledAreaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflate detached and add manually, so the result is the inflated root rather than the
    // parent, with LayoutParams built for the parent.
    final View root = inflater.inflate(R.layout.b2b_sessions_disabled_area, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an inflated view to its corresponding instance of this view binding.
   *
   * @param rootView The inflated view to bind views for.
   */
  public static B2bSessionsDisabledAreaBinding bind(View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.guideline_greyview_vertical;
      Guideline guidelineGreyviewVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineGreyviewVertical == null) {
        break missingId;
      }

      // The cast happens only after the lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException, not the missing-view error.
      return new B2bSessionsDisabledAreaBinding((ConstraintLayout) rootView,
          guidelineGreyviewVertical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
