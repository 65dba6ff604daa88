package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Binding to access views in the Layout XML.
 */
public final class B2bEmployeeWellnessEventEntryBinding implements ViewBinding {

  /**
   * bind casts the root to ConstraintLayout, so the layout's top-level element must stay one.
   */
  private final ConstraintLayout rootView;

  public final TextView b2bEmployeeWellnessItem;

  private B2bEmployeeWellnessEventEntryBinding(ConstraintLayout rootView,
      TextView b2bEmployeeWellnessItem) {
    this.rootView = rootView;
    this.b2bEmployeeWellnessItem = b2bEmployeeWellnessItem;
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
  public static B2bEmployeeWellnessEventEntryBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root's layout attributes;
    // the caller must supply them if needed.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   * @param parent The view the inflated hierarchy is attached to when attachToParent is true.
   * @param attachToParent Whether to attach the inflated hierarchy to the parent.
   */
  public static B2bEmployeeWellnessEventEntryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding by hand keeps parent-typed LayoutParams and returns the
    // inflated root, not the parent.
    final View root = inflater.inflate(R.layout.b2b_employee_wellness_event_entry, parent, false);
    // attachToParent true with a null parent throws NullPointerException in addView.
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
  public static B2bEmployeeWellnessEventEntryBinding bind(View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // The lookup searches the root's descendants, never the root itself.
    missingId: {
      id = R.id.b2b_employee_wellness_item;
      TextView b2bEmployeeWellnessItem = ViewBindings.findChildViewById(rootView, id);
      if (b2bEmployeeWellnessItem == null) {
        break missingId;
      }

      return new B2bEmployeeWellnessEventEntryBinding((ConstraintLayout) rootView,
          b2bEmployeeWellnessItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
