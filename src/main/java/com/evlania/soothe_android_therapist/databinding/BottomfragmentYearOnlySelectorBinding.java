package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Binding to access views in the Layout XML.
 */
public final class BottomfragmentYearOnlySelectorBinding implements ViewBinding {

  /**
   * The root here is a LinearLayout, unlike the ConstraintLayout roots of the other bindings; bind
   * casts to it.
   */
  private final LinearLayout rootView;

  public final TextView yearSelectorCta;

  public final NumberPicker yearSelectorPicker;

  private BottomfragmentYearOnlySelectorBinding(LinearLayout rootView, TextView yearSelectorCta,
      NumberPicker yearSelectorPicker) {
    this.rootView = rootView;
    this.yearSelectorCta = yearSelectorCta;
    this.yearSelectorPicker = yearSelectorPicker;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   */
  public static BottomfragmentYearOnlySelectorBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   * @param parent The view the inflated hierarchy is attached to when attachToParent is true.
   * @param attachToParent Whether to attach the inflated hierarchy to the parent.
   */
  public static BottomfragmentYearOnlySelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflate detached and add by hand, so bind gets the inflated root with parent-typed
    // LayoutParams.
    final View root = inflater.inflate(R.layout.bottomfragment_year_only_selector, parent, false);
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
  public static BottomfragmentYearOnlySelectorBinding bind(View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // yearSelectorCta is checked before yearSelectorPicker; if both are missing only the first is
    // named.
    missingId: {
      id = R.id.year_selector_cta;
      TextView yearSelectorCta = ViewBindings.findChildViewById(rootView, id);
      if (yearSelectorCta == null) {
        break missingId;
      }

      id = R.id.year_selector_picker;
      NumberPicker yearSelectorPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearSelectorPicker == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed; any other root type throws
      // ClassCastException.
      return new BottomfragmentYearOnlySelectorBinding((LinearLayout) rootView, yearSelectorCta,
          yearSelectorPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
