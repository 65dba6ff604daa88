/*
 * Binds the views of the map gesture-hint layout: a scrollable content area, a title, three icon
 * and description pairs, a checkbox, a divider, a guideline and a get-started text. Inflating
 * builds the tree and passes it to bind. bind resolves twelve child views by ID in a fixed order
 * and fails with a NullPointerException naming the first one absent. The resulting object only
 * hands out references; it sets no text, listeners or checkbox state.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Every public field is final and non-null once constructed, so callers can use them without null
 * checks for the life of the binding.
 */
public final class FragmentMapFunctionalityHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatCheckBox rather than the platform CheckBox, so the view at this ID must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox mapHintCheckbox;

  /**
   * Typed as plain View, so a view of any class at this ID binds.
   */
  @NonNull
  public final View mapHintDividerline;

  @NonNull
  public final TextView mapHintGetStarted;

  /**
   * The Guideline is bound like any other view even though it only positions siblings inside the
   * ConstraintLayout.
   */
  @NonNull
  public final Guideline mapHintGuideline;

  /**
   * The scroll container is one of the twelve required lookups, and views nested inside it are
   * still found by searching from the root.
   */
  @NonNull
  public final NestedScrollView mapHintMainContent;

  @NonNull
  public final TextView mapHintOneFingerDesc;

  @NonNull
  public final ImageView mapHintOneFingerIcon;

  @NonNull
  public final TextView mapHintTitle;

  @NonNull
  public final TextView mapHintTwoFingerDesc;

  @NonNull
  public final ImageView mapHintTwoFingerIcon;

  @NonNull
  public final TextView mapHintZoomInOutDesc;

  @NonNull
  public final ImageView mapHintZoomInOutIcon;

  /**
   * Parameter order must match the argument list in bind, because several neighbours share a type
   * and a swap would still compile; exchanging the two finger-description TextViews, for example,
   * would bind each to the other's view.
   */
  private FragmentMapFunctionalityHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox mapHintCheckbox, @NonNull View mapHintDividerline,
      @NonNull TextView mapHintGetStarted, @NonNull Guideline mapHintGuideline,
      @NonNull NestedScrollView mapHintMainContent, @NonNull TextView mapHintOneFingerDesc,
      @NonNull ImageView mapHintOneFingerIcon, @NonNull TextView mapHintTitle,
      @NonNull TextView mapHintTwoFingerDesc, @NonNull ImageView mapHintTwoFingerIcon,
      @NonNull TextView mapHintZoomInOutDesc, @NonNull ImageView mapHintZoomInOutIcon) {
    this.rootView = rootView;
    this.mapHintCheckbox = mapHintCheckbox;
    this.mapHintDividerline = mapHintDividerline;
    this.mapHintGetStarted = mapHintGetStarted;
    this.mapHintGuideline = mapHintGuideline;
    this.mapHintMainContent = mapHintMainContent;
    this.mapHintOneFingerDesc = mapHintOneFingerDesc;
    this.mapHintOneFingerIcon = mapHintOneFingerIcon;
    this.mapHintTitle = mapHintTitle;
    this.mapHintTwoFingerDesc = mapHintTwoFingerDesc;
    this.mapHintTwoFingerIcon = mapHintTwoFingerIcon;
    this.mapHintZoomInOutDesc = mapHintZoomInOutDesc;
    this.mapHintZoomInOutIcon = mapHintZoomInOutIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapFunctionalityHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapFunctionalityHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout parameters here; adding the view to it is done
    // separately.
    View root = inflater.inflate(R.layout.fragment_map_functionality_hint, parent, false);
    if (attachToParent) {
      // Callers must pass a parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapFunctionalityHintBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, id holds its ID.
    int id;
    // Each lookup assigns id before searching, so a break leaves id equal to the view that was not
    // found; a layout missing both the title and the zoom icon reports only the title, which comes
    // earlier.
    missingId: {
      id = R.id.map_hint_checkbox;
      AppCompatCheckBox mapHintCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mapHintCheckbox == null) {
        break missingId;
      }

      id = R.id.map_hint_dividerline;
      View mapHintDividerline = ViewBindings.findChildViewById(rootView, id);
      if (mapHintDividerline == null) {
        break missingId;
      }

      id = R.id.map_hint_get_started;
      TextView mapHintGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (mapHintGetStarted == null) {
        break missingId;
      }

      id = R.id.map_hint_guideline;
      Guideline mapHintGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mapHintGuideline == null) {
        break missingId;
      }

      id = R.id.map_hint_main_content;
      NestedScrollView mapHintMainContent = ViewBindings.findChildViewById(rootView, id);
      if (mapHintMainContent == null) {
        break missingId;
      }

      id = R.id.map_hint_one_finger_desc;
      TextView mapHintOneFingerDesc = ViewBindings.findChildViewById(rootView, id);
      if (mapHintOneFingerDesc == null) {
        break missingId;
      }

      id = R.id.map_hint_one_finger_icon;
      ImageView mapHintOneFingerIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapHintOneFingerIcon == null) {
        break missingId;
      }

      id = R.id.map_hint_title;
      TextView mapHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapHintTitle == null) {
        break missingId;
      }

      id = R.id.map_hint_two_finger_desc;
      TextView mapHintTwoFingerDesc = ViewBindings.findChildViewById(rootView, id);
      if (mapHintTwoFingerDesc == null) {
        break missingId;
      }

      id = R.id.map_hint_two_finger_icon;
      ImageView mapHintTwoFingerIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapHintTwoFingerIcon == null) {
        break missingId;
      }

      id = R.id.map_hint_zoom_in_out_desc;
      TextView mapHintZoomInOutDesc = ViewBindings.findChildViewById(rootView, id);
      if (mapHintZoomInOutDesc == null) {
        break missingId;
      }

      id = R.id.map_hint_zoom_in_out_icon;
      ImageView mapHintZoomInOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapHintZoomInOutIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new FragmentMapFunctionalityHintBinding((ConstraintLayout) rootView, mapHintCheckbox,
          mapHintDividerline, mapHintGetStarted, mapHintGuideline, mapHintMainContent,
          mapHintOneFingerDesc, mapHintOneFingerIcon, mapHintTitle, mapHintTwoFingerDesc,
          mapHintTwoFingerIcon, mapHintZoomInOutDesc, mapHintZoomInOutIcon);
    }
    // Runs only after a break; the ID is turned into its resource name so the message says which
    // view was absent, for example ending in :id/map_hint_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
