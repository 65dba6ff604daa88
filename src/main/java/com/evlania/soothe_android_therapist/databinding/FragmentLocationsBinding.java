/*
 * Ties the twenty-four views of the fragment_locations layout to typed fields, including grouped
 * containers, labels, buttons, a guideline, a divider and a RecyclerView. Either inflate overload
 * creates the tree and passes its root to bind. bind finds each view by id beneath the root and
 * only then calls the private constructor to store them along with the root. Every field is final,
 * so a binding keeps fixed references into one inflated tree, and a second inflation yields a
 * separate binding. If any id is absent, bind throws a NullPointerException naming that resource
 * and returns no binding.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Built only through bind, directly or via inflate, since the constructor is private.
 */
public final class FragmentLocationsBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the bundle-map layout, no public field here refers to the root,
   * and all twenty-four public views are descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six ConstraintLayout fields that follow are each found by their own id beneath the root;
   * none of them is the root.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutDefaultLocationsDefaultBundle;

  @NonNull
  public final ConstraintLayout constraintlayoutDefaultLocationsHomemarketcard;

  @NonNull
  public final ConstraintLayout constraintlayoutLocationsCreatebundlegroup;

  @NonNull
  public final ConstraintLayout constraintlayoutLocationsHomemarket;

  @NonNull
  public final ConstraintLayout constraintlayoutLocationsHomemarketcard;

  @NonNull
  public final ConstraintLayout constraintlayoutLocationsIcDisabled;

  @NonNull
  public final Guideline guidelineLocationsGuideline;

  @NonNull
  public final ImageView imageviewDefaultIcon;

  /**
   * Typed as AppCompatButton, so callers get button methods. A view of another class at
   * imageview_locations_addMore would fail the cast in bind.
   */
  @NonNull
  public final AppCompatButton imageviewLocationsAddMore;

  @NonNull
  public final ImageView locationsInfobtn;

  @NonNull
  public final TextView locationsTitle;

  /**
   * Nothing in this class sets the adapter or layout manager; bind only locates the RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerviewLocationsBundles;

  @NonNull
  public final TextView textviewDefaultLocationsHome;

  @NonNull
  public final TextView textviewGeneralofferLocationsHeader;

  @NonNull
  public final TextView textviewIcDisabledDescription;

  @NonNull
  public final TextView textviewIcDisabledTitle;

  @NonNull
  public final TextView textviewInstantconfirmLocationsHeader;

  /**
   * Typed as ImageView, so TextView methods such as setText are not available on it without a
   * cast.
   */
  @NonNull
  public final ImageView textviewLocationsClosebtn;

  @NonNull
  public final TextView textviewLocationsCreatebundlebutton;

  @NonNull
  public final TextView textviewLocationsHelperDescription;

  @NonNull
  public final TextView textviewLocationsHelperTitle;

  @NonNull
  public final TextView textviewLocationsHome;

  @NonNull
  public final TextView textviewLocationsTitle;

  /**
   * A plain View found by id like the rest; with no narrower type, only View methods apply.
   */
  @NonNull
  public final View viewLocationsDividerline;

  /**
   * Assigns each argument to the field of the same name. Many parameters are ConstraintLayout or
   * TextView, so the call in bind must keep this exact order, because a swap would compile and
   * misassign views.
   */
  private FragmentLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutDefaultLocationsDefaultBundle,
      @NonNull ConstraintLayout constraintlayoutDefaultLocationsHomemarketcard,
      @NonNull ConstraintLayout constraintlayoutLocationsCreatebundlegroup,
      @NonNull ConstraintLayout constraintlayoutLocationsHomemarket,
      @NonNull ConstraintLayout constraintlayoutLocationsHomemarketcard,
      @NonNull ConstraintLayout constraintlayoutLocationsIcDisabled,
      @NonNull Guideline guidelineLocationsGuideline, @NonNull ImageView imageviewDefaultIcon,
      @NonNull AppCompatButton imageviewLocationsAddMore, @NonNull ImageView locationsInfobtn,
      @NonNull TextView locationsTitle, @NonNull RecyclerView recyclerviewLocationsBundles,
      @NonNull TextView textviewDefaultLocationsHome,
      @NonNull TextView textviewGeneralofferLocationsHeader,
      @NonNull TextView textviewIcDisabledDescription, @NonNull TextView textviewIcDisabledTitle,
      @NonNull TextView textviewInstantconfirmLocationsHeader,
      @NonNull ImageView textviewLocationsClosebtn,
      @NonNull TextView textviewLocationsCreatebundlebutton,
      @NonNull TextView textviewLocationsHelperDescription,
      @NonNull TextView textviewLocationsHelperTitle, @NonNull TextView textviewLocationsHome,
      @NonNull TextView textviewLocationsTitle, @NonNull View viewLocationsDividerline) {
    this.rootView = rootView;
    this.constraintlayoutDefaultLocationsDefaultBundle = constraintlayoutDefaultLocationsDefaultBundle;
    this.constraintlayoutDefaultLocationsHomemarketcard = constraintlayoutDefaultLocationsHomemarketcard;
    this.constraintlayoutLocationsCreatebundlegroup = constraintlayoutLocationsCreatebundlegroup;
    this.constraintlayoutLocationsHomemarket = constraintlayoutLocationsHomemarket;
    this.constraintlayoutLocationsHomemarketcard = constraintlayoutLocationsHomemarketcard;
    this.constraintlayoutLocationsIcDisabled = constraintlayoutLocationsIcDisabled;
    this.guidelineLocationsGuideline = guidelineLocationsGuideline;
    this.imageviewDefaultIcon = imageviewDefaultIcon;
    this.imageviewLocationsAddMore = imageviewLocationsAddMore;
    this.locationsInfobtn = locationsInfobtn;
    this.locationsTitle = locationsTitle;
    this.recyclerviewLocationsBundles = recyclerviewLocationsBundles;
    this.textviewDefaultLocationsHome = textviewDefaultLocationsHome;
    this.textviewGeneralofferLocationsHeader = textviewGeneralofferLocationsHeader;
    this.textviewIcDisabledDescription = textviewIcDisabledDescription;
    this.textviewIcDisabledTitle = textviewIcDisabledTitle;
    this.textviewInstantconfirmLocationsHeader = textviewInstantconfirmLocationsHeader;
    this.textviewLocationsClosebtn = textviewLocationsClosebtn;
    this.textviewLocationsCreatebundlebutton = textviewLocationsCreatebundlebutton;
    this.textviewLocationsHelperDescription = textviewLocationsHelperDescription;
    this.textviewLocationsHelperTitle = textviewLocationsHelperTitle;
    this.textviewLocationsHome = textviewLocationsHome;
    this.textviewLocationsTitle = textviewLocationsTitle;
    this.viewLocationsDividerline = viewLocationsDividerline;
  }

  /**
   * Returns the root captured at construction; repeated calls give the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the layout's root go unresolved, and the returned
   * tree is attached nowhere.
   */
  @NonNull
  public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root. A true value would
    // return the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_locations, parent, false);
    // parent must be non-null when attachToParent is true. The root is added before bind, so if an
    // id is missing, the tree stays attached while the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose descendants hold all twenty-four ids. The root is cast to
   * ConstraintLayout only in the final return, after every lookup has passed, so a wrong root type
   * surfaces as ClassCastException there.
   */
  @NonNull
  public static FragmentLocationsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Lookups follow alphabetical order of field name; when several ids are missing, only the
    // first in this order reaches the message.
    missingId: {
      id = R.id.constraintlayout_default_locations_default_bundle;
      // A view under this id but of another class throws ClassCastException here, because the
      // generic result is cast to the declared type on assignment; only absence gives null.
      ConstraintLayout constraintlayoutDefaultLocationsDefaultBundle = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDefaultLocationsDefaultBundle == null) {
        break missingId;
      }

      id = R.id.constraintlayout_default_locations_homemarketcard;
      ConstraintLayout constraintlayoutDefaultLocationsHomemarketcard = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDefaultLocationsHomemarketcard == null) {
        break missingId;
      }

      id = R.id.constraintlayout_locations_createbundlegroup;
      ConstraintLayout constraintlayoutLocationsCreatebundlegroup = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLocationsCreatebundlegroup == null) {
        break missingId;
      }

      id = R.id.constraintlayout_locations_homemarket;
      ConstraintLayout constraintlayoutLocationsHomemarket = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLocationsHomemarket == null) {
        break missingId;
      }

      id = R.id.constraintlayout_locations_homemarketcard;
      ConstraintLayout constraintlayoutLocationsHomemarketcard = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLocationsHomemarketcard == null) {
        break missingId;
      }

      id = R.id.constraintlayout_locations_ic_disabled;
      ConstraintLayout constraintlayoutLocationsIcDisabled = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLocationsIcDisabled == null) {
        break missingId;
      }

      id = R.id.guideline_locations_guideline;
      Guideline guidelineLocationsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLocationsGuideline == null) {
        break missingId;
      }

      id = R.id.imageview_default_icon;
      ImageView imageviewDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDefaultIcon == null) {
        break missingId;
      }

      id = R.id.imageview_locations_addMore;
      AppCompatButton imageviewLocationsAddMore = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLocationsAddMore == null) {
        break missingId;
      }

      id = R.id.locations_infobtn;
      ImageView locationsInfobtn = ViewBindings.findChildViewById(rootView, id);
      if (locationsInfobtn == null) {
        break missingId;
      }

      id = R.id.locations_title;
      TextView locationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationsTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview_locations_bundles;
      RecyclerView recyclerviewLocationsBundles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLocationsBundles == null) {
        break missingId;
      }

      id = R.id.textview_default_locations_home;
      TextView textviewDefaultLocationsHome = ViewBindings.findChildViewById(rootView, id);
      if (textviewDefaultLocationsHome == null) {
        break missingId;
      }

      id = R.id.textview_generaloffer_locations_header;
      TextView textviewGeneralofferLocationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textviewGeneralofferLocationsHeader == null) {
        break missingId;
      }

      id = R.id.textview_ic_disabled_description;
      TextView textviewIcDisabledDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcDisabledDescription == null) {
        break missingId;
      }

      id = R.id.textview_ic_disabled_title;
      TextView textviewIcDisabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcDisabledTitle == null) {
        break missingId;
      }

      id = R.id.textview_instantconfirm_locations_header;
      TextView textviewInstantconfirmLocationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textviewInstantconfirmLocationsHeader == null) {
        break missingId;
      }

      id = R.id.textview_locations_closebtn;
      ImageView textviewLocationsClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationsClosebtn == null) {
        break missingId;
      }

      id = R.id.textview_locations_createbundlebutton;
      TextView textviewLocationsCreatebundlebutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationsCreatebundlebutton == null) {
        break missingId;
      }

      id = R.id.textview_locations_helper_description;
      TextView textviewLocationsHelperDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationsHelperDescription == null) {
        break missingId;
      }

      id = R.id.textview_locations_helper_title;
      TextView textviewLocationsHelperTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationsHelperTitle == null) {
        break missingId;
      }

      id = R.id.textview_locations_home;
      TextView textviewLocationsHome = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationsHome == null) {
        break missingId;
      }

      id = R.id.textview_locations_title;
      TextView textviewLocationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationsTitle == null) {
        break missingId;
      }

      id = R.id.view_locations_dividerline;
      View viewLocationsDividerline = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationsDividerline == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned views; the arguments follow the
      // constructor's parameter order one to one.
      return new FragmentLocationsBinding((ConstraintLayout) rootView,
          constraintlayoutDefaultLocationsDefaultBundle,
          constraintlayoutDefaultLocationsHomemarketcard, constraintlayoutLocationsCreatebundlegroup,
          constraintlayoutLocationsHomemarket, constraintlayoutLocationsHomemarketcard,
          constraintlayoutLocationsIcDisabled, guidelineLocationsGuideline, imageviewDefaultIcon,
          imageviewLocationsAddMore, locationsInfobtn, locationsTitle, recyclerviewLocationsBundles,
          textviewDefaultLocationsHome, textviewGeneralofferLocationsHeader,
          textviewIcDisabledDescription, textviewIcDisabledTitle,
          textviewInstantconfirmLocationsHeader, textviewLocationsClosebtn,
          textviewLocationsCreatebundlebutton, textviewLocationsHelperDescription,
          textviewLocationsHelperTitle, textviewLocationsHome, textviewLocationsTitle,
          viewLocationsDividerline);
    }
    // getResourceName gives the full "package:type/entry" name. A missing divider, for example,
    // reads "Missing required view with ID:
    // com.evlania.soothe_android_therapist:id/view_locations_dividerline".
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads pass this exception on unchanged, since they call bind last without
    // handling it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
