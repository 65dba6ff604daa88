/*
 * Collects thirteen required views of the fragment_my_neighborhood layout into final typed fields:
 * two nested ConstraintLayout containers, a Guideline, three ImageViews, a RecyclerView and six
 * TextViews. Both inflate overloads inflate the layout and pass its root to bind, which can also
 * be called on a root inflated elsewhere. bind looks the views up one after another in a fixed
 * order; the first absent one aborts the rest and is reported by resource name. When all thirteen
 * are found, they go to the private constructor together with the ConstraintLayout root.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentMyNeighborhoodBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to ConstraintLayout. It is the container the thirteen other
   * fields were found under and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested containers are bound like any leaf view. They are distinct from rootView and are found
   * by their own IDs.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutMyneighborhoodMainheaderContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutYourMarketToolbar;

  /**
   * A Guideline is a layout helper with no drawn content, yet it is required here: a layout
   * without it makes bind throw.
   */
  @NonNull
  public final Guideline guidelineYourmarketTopline;

  @NonNull
  public final ImageView imageviewMyneighborhoodIcon;

  @NonNull
  public final ImageView imageviewYourMarketBackarrow;

  @NonNull
  public final RecyclerView recyclerviewMyneighborhoodLocations;

  /**
   * Typed ImageView. The generic lookup in bind casts to ImageView, so the view declared with this
   * ID must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView textviewMyneighborhoodClosebtn;

  @NonNull
  public final TextView textviewMyneighborhoodDescription;

  @NonNull
  public final TextView textviewMyneighborhoodDescriptionYourMarket;

  @NonNull
  public final TextView textviewMyneighborhoodMarkettitle;

  @NonNull
  public final TextView textviewMyneighborhoodSavebutton;

  @NonNull
  public final TextView textviewMyneighborhoodTitle;

  @NonNull
  public final TextView textviewYourMarketTitlePage;

  /**
   * Private; only bind calls it, after confirming every argument is non-null.
   */
  private FragmentMyNeighborhoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutMyneighborhoodMainheaderContainer,
      @NonNull ConstraintLayout constraintlayoutYourMarketToolbar,
      @NonNull Guideline guidelineYourmarketTopline, @NonNull ImageView imageviewMyneighborhoodIcon,
      @NonNull ImageView imageviewYourMarketBackarrow,
      @NonNull RecyclerView recyclerviewMyneighborhoodLocations,
      @NonNull ImageView textviewMyneighborhoodClosebtn,
      @NonNull TextView textviewMyneighborhoodDescription,
      @NonNull TextView textviewMyneighborhoodDescriptionYourMarket,
      @NonNull TextView textviewMyneighborhoodMarkettitle,
      @NonNull TextView textviewMyneighborhoodSavebutton, @NonNull TextView textviewMyneighborhoodTitle,
      @NonNull TextView textviewYourMarketTitlePage) {
    this.rootView = rootView;
    this.constraintlayoutMyneighborhoodMainheaderContainer = constraintlayoutMyneighborhoodMainheaderContainer;
    this.constraintlayoutYourMarketToolbar = constraintlayoutYourMarketToolbar;
    this.guidelineYourmarketTopline = guidelineYourmarketTopline;
    this.imageviewMyneighborhoodIcon = imageviewMyneighborhoodIcon;
    this.imageviewYourMarketBackarrow = imageviewYourMarketBackarrow;
    this.recyclerviewMyneighborhoodLocations = recyclerviewMyneighborhoodLocations;
    this.textviewMyneighborhoodClosebtn = textviewMyneighborhoodClosebtn;
    this.textviewMyneighborhoodDescription = textviewMyneighborhoodDescription;
    this.textviewMyneighborhoodDescriptionYourMarket = textviewMyneighborhoodDescriptionYourMarket;
    this.textviewMyneighborhoodMarkettitle = textviewMyneighborhoodMarkettitle;
    this.textviewMyneighborhoodSavebutton = textviewMyneighborhoodSavebutton;
    this.textviewMyneighborhoodTitle = textviewMyneighborhoodTitle;
    this.textviewYourMarketTitlePage = textviewYourMarketTitlePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNeighborhoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNeighborhoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params for that parent without attaching
    // it; addView does the attaching next, only on request.
    View root = inflater.inflate(R.layout.fragment_my_neighborhood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNeighborhoodBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the error path after the block can see the last ID
    // assigned.
    int id;
    // Thirteen lookups follow, each assigning id, searching under rootView and breaking out on
    // null. The break skips the constructor call and lands on the error path.
    missingId: {
      id = R.id.constraintlayout_myneighborhood_mainheader_container;
      ConstraintLayout constraintlayoutMyneighborhoodMainheaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMyneighborhoodMainheaderContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_your_market_toolbar;
      ConstraintLayout constraintlayoutYourMarketToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutYourMarketToolbar == null) {
        break missingId;
      }

      // Example: with both containers present but no guideline, the break leaves id equal to
      // R.id.guideline_yourmarket_topline, and the ten later lookups never run.
      id = R.id.guideline_yourmarket_topline;
      Guideline guidelineYourmarketTopline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineYourmarketTopline == null) {
        break missingId;
      }

      id = R.id.imageview_myneighborhood_icon;
      ImageView imageviewMyneighborhoodIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMyneighborhoodIcon == null) {
        break missingId;
      }

      id = R.id.imageview_your_market_backarrow;
      ImageView imageviewYourMarketBackarrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewYourMarketBackarrow == null) {
        break missingId;
      }

      id = R.id.recyclerview_myneighborhood_locations;
      RecyclerView recyclerviewMyneighborhoodLocations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMyneighborhoodLocations == null) {
        break missingId;
      }

      id = R.id.textview_myneighborhood_closebtn;
      ImageView textviewMyneighborhoodClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (textviewMyneighborhoodClosebtn == null) {
        break missingId;
      }

      id = R.id.textview_myneighborhood_description;
      TextView textviewMyneighborhoodDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewMyneighborhoodDescription == null) {
        break missingId;
      }

      id = R.id.textview_myneighborhood_description_your_market;
      TextView textviewMyneighborhoodDescriptionYourMarket = ViewBindings.findChildViewById(rootView, id);
      if (textviewMyneighborhoodDescriptionYourMarket == null) {
        break missingId;
      }

      id = R.id.textview_myneighborhood_markettitle;
      TextView textviewMyneighborhoodMarkettitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewMyneighborhoodMarkettitle == null) {
        break missingId;
      }

      id = R.id.textview_myneighborhood_savebutton;
      TextView textviewMyneighborhoodSavebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewMyneighborhoodSavebutton == null) {
        break missingId;
      }

      id = R.id.textview_myneighborhood_title;
      TextView textviewMyneighborhoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewMyneighborhoodTitle == null) {
        break missingId;
      }

      id = R.id.textview_your_market_title_page;
      TextView textviewYourMarketTitlePage = ViewBindings.findChildViewById(rootView, id);
      if (textviewYourMarketTitlePage == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, so a swap would still compile and bind the wrong view.
      return new FragmentMyNeighborhoodBinding((ConstraintLayout) rootView,
          constraintlayoutMyneighborhoodMainheaderContainer, constraintlayoutYourMarketToolbar,
          guidelineYourmarketTopline, imageviewMyneighborhoodIcon, imageviewYourMarketBackarrow,
          recyclerviewMyneighborhoodLocations, textviewMyneighborhoodClosebtn,
          textviewMyneighborhoodDescription, textviewMyneighborhoodDescriptionYourMarket,
          textviewMyneighborhoodMarkettitle, textviewMyneighborhoodSavebutton,
          textviewMyneighborhoodTitle, textviewYourMarketTitlePage);
    }
    // Turns the numeric ID into its full resource name, so the message identifies the view missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
