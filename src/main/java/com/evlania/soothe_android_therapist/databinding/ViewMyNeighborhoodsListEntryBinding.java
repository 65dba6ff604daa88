/*
 * Maps view_my_neighborhoods_list_entry onto public fields: a row with an info image, a city name,
 * a selection toggle and a divider line. bind checks the four children in that order beneath the
 * ConstraintLayout root and throws a NullPointerException naming the first absent id. Only when
 * all four are found does the private constructor store them. The inflate overloads create a fresh
 * row; the three-argument form lets a parent supply the root's layout params.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewMyNeighborhoodsListEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageView for the info image
   */
  @NonNull
  public final ImageView imageviewNeighborhoodsInfo;

  /**
   * TextView for the city name
   */
  @NonNull
  public final TextView textviewNeighborhoodsCityname;

  /**
   * Toggle button for selecting/deselecting the location
   */
  @NonNull
  public final ToggleButton togglebuttonNeighborhoodsToggle;

  /**
   * A view to use as a divider in the list
   */
  @NonNull
  public final View viewNeighborhoodslistLine;

  /**
   * Parameter order matches bind's lookups. The order of the views inside the layout does not
   * matter, because lookups go by id, not by position.
   */
  private ViewMyNeighborhoodsListEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewNeighborhoodsInfo,
      @NonNull TextView textviewNeighborhoodsCityname,
      @NonNull ToggleButton togglebuttonNeighborhoodsToggle,
      @NonNull View viewNeighborhoodslistLine) {
    this.rootView = rootView;
    this.imageviewNeighborhoodsInfo = imageviewNeighborhoodsInfo;
    this.textviewNeighborhoodsCityname = textviewNeighborhoodsCityname;
    this.togglebuttonNeighborhoodsToggle = togglebuttonNeighborhoodsToggle;
    this.viewNeighborhoodslistLine = viewNeighborhoodslistLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyNeighborhoodsListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row whose root layout_ attributes are applied only once a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyNeighborhoodsListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only shapes the root's layout params, and the caller
    // decides when the row is added.
    View root = inflater.inflate(R.layout.view_my_neighborhoods_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyNeighborhoodsListEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The info image is checked first, so a row missing every child reports
      // imageview_neighborhoods_info.
      id = R.id.imageview_neighborhoods_info;
      ImageView imageviewNeighborhoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNeighborhoodsInfo == null) {
        break missingId;
      }

      id = R.id.textview_neighborhoods_cityname;
      TextView textviewNeighborhoodsCityname = ViewBindings.findChildViewById(rootView, id);
      if (textviewNeighborhoodsCityname == null) {
        break missingId;
      }

      // A ToggleButton, or a subclass of it, must carry this id; another widget class here fails
      // the typed assignment with ClassCastException.
      id = R.id.togglebutton_neighborhoods_toggle;
      ToggleButton togglebuttonNeighborhoodsToggle = ViewBindings.findChildViewById(rootView, id);
      if (togglebuttonNeighborhoodsToggle == null) {
        break missingId;
      }

      id = R.id.view_neighborhoodslist_line;
      View viewNeighborhoodslistLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNeighborhoodslistLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ViewMyNeighborhoodsListEntryBinding((ConstraintLayout) rootView,
          imageviewNeighborhoodsInfo, textviewNeighborhoodsCityname, togglebuttonNeighborhoodsToggle,
          viewNeighborhoodslistLine);
    }
    // For example, if the toggle is absent, id holds R.id.togglebutton_neighborhoods_toggle, the
    // later divider check never runs, and the message ends with
    // id/togglebutton_neighborhoods_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
