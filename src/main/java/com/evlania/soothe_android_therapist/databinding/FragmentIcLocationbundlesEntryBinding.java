/*
 * Binds the fragment_ic_locationbundles_entry layout to typed fields. Its views include a
 * bundle-list RecyclerView, a no-bundle group with its own container, image, title and
 * description, and close, info, add, save and title views. inflate creates the tree and bind fills
 * every field, throwing on the first required id it cannot find, so a returned object has no null
 * fields. The root layout is itself one of the exposed fields: icLocationsContainer and the
 * private root refer to the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Fourteen public view fields plus the private root; thirteen of those fields come from id lookups
 * and one is the root itself.
 */
public final class FragmentIcLocationbundlesEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout icBundleListContainer;

  @NonNull
  public final AppCompatButton icCreateBundleAction;

  /**
   * Holds the root rather than a child view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout icLocationsContainer;

  @NonNull
  public final ConstraintLayout icNoBundleContainer;

  @NonNull
  public final TextView icNoBundleDesc;

  @NonNull
  public final ImageView icNoBundleImage;

  @NonNull
  public final TextView icNoBundleTitle;

  @NonNull
  public final ImageView imageviewIcLocationsClosebtn;

  /**
   * bind sets neither an adapter nor a layout manager on this list; it only hands over the view
   * found under its id.
   */
  @NonNull
  public final RecyclerView recyclerviewIcLocationsBundleslist;

  @NonNull
  public final TextView textviewIcLocationsAddbundle;

  @NonNull
  public final TextView textviewIcLocationsBundledesc;

  @NonNull
  public final TextView textviewIcLocationsInfobtn;

  @NonNull
  public final TextView textviewIcLocationsSave;

  @NonNull
  public final TextView textviewIcLocationsTitle;

  /**
   * Receives the root twice, as rootView and as icLocationsContainer, and only stores the
   * references.
   */
  private FragmentIcLocationbundlesEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout icBundleListContainer,
      @NonNull AppCompatButton icCreateBundleAction,
      @NonNull ConstraintLayout icLocationsContainer,
      @NonNull ConstraintLayout icNoBundleContainer, @NonNull TextView icNoBundleDesc,
      @NonNull ImageView icNoBundleImage, @NonNull TextView icNoBundleTitle,
      @NonNull ImageView imageviewIcLocationsClosebtn,
      @NonNull RecyclerView recyclerviewIcLocationsBundleslist,
      @NonNull TextView textviewIcLocationsAddbundle,
      @NonNull TextView textviewIcLocationsBundledesc,
      @NonNull TextView textviewIcLocationsInfobtn, @NonNull TextView textviewIcLocationsSave,
      @NonNull TextView textviewIcLocationsTitle) {
    this.rootView = rootView;
    this.icBundleListContainer = icBundleListContainer;
    this.icCreateBundleAction = icCreateBundleAction;
    this.icLocationsContainer = icLocationsContainer;
    this.icNoBundleContainer = icNoBundleContainer;
    this.icNoBundleDesc = icNoBundleDesc;
    this.icNoBundleImage = icNoBundleImage;
    this.icNoBundleTitle = icNoBundleTitle;
    this.imageviewIcLocationsClosebtn = imageviewIcLocationsClosebtn;
    this.recyclerviewIcLocationsBundleslist = recyclerviewIcLocationsBundleslist;
    this.textviewIcLocationsAddbundle = textviewIcLocationsAddbundle;
    this.textviewIcLocationsBundledesc = textviewIcLocationsBundledesc;
    this.textviewIcLocationsInfobtn = textviewIcLocationsInfobtn;
    this.textviewIcLocationsSave = textviewIcLocationsSave;
    this.textviewIcLocationsTitle = textviewIcLocationsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcLocationbundlesEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcLocationbundlesEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if given, only supplies layout parameters, and addView
    // below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ic_locationbundles_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcLocationbundlesEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first miss leaves the block with id set to that view's
    // id; later views are never searched.
    missingId: {
      id = R.id.ic_bundle_list_container;
      ConstraintLayout icBundleListContainer = ViewBindings.findChildViewById(rootView, id);
      if (icBundleListContainer == null) {
        break missingId;
      }

      id = R.id.ic_create_bundle_action;
      AppCompatButton icCreateBundleAction = ViewBindings.findChildViewById(rootView, id);
      if (icCreateBundleAction == null) {
        break missingId;
      }

      // No lookup and no change to id here, because the container is the root and so cannot be
      // missing. The cast throws ClassCastException if the root is a different view type. The next
      // lookup assigns id before searching, so a miss there still reports its own id.
      ConstraintLayout icLocationsContainer = (ConstraintLayout) rootView;

      id = R.id.ic_no_bundle_container;
      ConstraintLayout icNoBundleContainer = ViewBindings.findChildViewById(rootView, id);
      if (icNoBundleContainer == null) {
        break missingId;
      }

      id = R.id.ic_no_bundle_desc;
      TextView icNoBundleDesc = ViewBindings.findChildViewById(rootView, id);
      if (icNoBundleDesc == null) {
        break missingId;
      }

      id = R.id.ic_no_bundle_image;
      ImageView icNoBundleImage = ViewBindings.findChildViewById(rootView, id);
      if (icNoBundleImage == null) {
        break missingId;
      }

      id = R.id.ic_no_bundle_title;
      TextView icNoBundleTitle = ViewBindings.findChildViewById(rootView, id);
      if (icNoBundleTitle == null) {
        break missingId;
      }

      id = R.id.imageview_ic_locations_closebtn;
      ImageView imageviewIcLocationsClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcLocationsClosebtn == null) {
        break missingId;
      }

      // Example: if recyclerview_ic_locations_bundleslist is absent, the block exits here and the
      // exception names that id, even when later ids such as textview_ic_locations_title are also
      // missing.
      id = R.id.recyclerview_ic_locations_bundleslist;
      RecyclerView recyclerviewIcLocationsBundleslist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewIcLocationsBundleslist == null) {
        break missingId;
      }

      id = R.id.textview_ic_locations_addbundle;
      TextView textviewIcLocationsAddbundle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcLocationsAddbundle == null) {
        break missingId;
      }

      id = R.id.textview_ic_locations_bundledesc;
      TextView textviewIcLocationsBundledesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcLocationsBundledesc == null) {
        break missingId;
      }

      id = R.id.textview_ic_locations_infobtn;
      TextView textviewIcLocationsInfobtn = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcLocationsInfobtn == null) {
        break missingId;
      }

      id = R.id.textview_ic_locations_save;
      TextView textviewIcLocationsSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcLocationsSave == null) {
        break missingId;
      }

      id = R.id.textview_ic_locations_title;
      TextView textviewIcLocationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewIcLocationsTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen looked-up views were found; the root is passed both as
      // rootView and as icLocationsContainer.
      return new FragmentIcLocationbundlesEntryBinding((ConstraintLayout) rootView,
          icBundleListContainer, icCreateBundleAction, icLocationsContainer, icNoBundleContainer,
          icNoBundleDesc, icNoBundleImage, icNoBundleTitle, imageviewIcLocationsClosebtn,
          recyclerviewIcLocationsBundleslist, textviewIcLocationsAddbundle,
          textviewIcLocationsBundledesc, textviewIcLocationsInfobtn, textviewIcLocationsSave,
          textviewIcLocationsTitle);
    }
    // Gives the full resource name, e.g.
    // "com.evlania.soothe_android_therapist:id/textview_ic_locations_save".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
