package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Binding to access views in the Layout XML.
 */
public final class BannerLayoutBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final TextView bannerActionbtn;

  public final ConstraintLayout bannerActioncontainer;

  public final ImageView bannerActionicon;

  public final TextView bannerDescription;

  public final ImageView bannerIcon;

  /**
   * The same object as rootView, because the container is the layout's top-level view; getRoot()
   * and this field are interchangeable.
   */
  public final ConstraintLayout constraintlayoutBannerContainer;

  private BannerLayoutBinding(ConstraintLayout rootView, TextView bannerActionbtn,
      ConstraintLayout bannerActioncontainer, ImageView bannerActionicon,
      TextView bannerDescription, ImageView bannerIcon,
      ConstraintLayout constraintlayoutBannerContainer) {
    this.rootView = rootView;
    this.bannerActionbtn = bannerActionbtn;
    this.bannerActioncontainer = bannerActioncontainer;
    this.bannerActionicon = bannerActionicon;
    this.bannerDescription = bannerDescription;
    this.bannerIcon = bannerIcon;
    this.constraintlayoutBannerContainer = constraintlayoutBannerContainer;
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
  public static BannerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the XML.
   * @param parent The view the inflated hierarchy is attached to when attachToParent is true.
   * @param attachToParent Whether to attach the inflated hierarchy to the parent.
   */
  public static BannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the layout root rather than the parent; LayoutParams are
    // still built for the parent's type.
    final View root = inflater.inflate(R.layout.banner_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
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
  public static BannerLayoutBinding bind(View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Five lookups run in field order; the first missing one ends the block, so later missing
    // views go unreported until it is restored.
    missingId: {
      id = R.id.banner_actionbtn;
      TextView bannerActionbtn = ViewBindings.findChildViewById(rootView, id);
      if (bannerActionbtn == null) {
        break missingId;
      }

      id = R.id.banner_actioncontainer;
      ConstraintLayout bannerActioncontainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerActioncontainer == null) {
        break missingId;
      }

      id = R.id.banner_actionicon;
      ImageView bannerActionicon = ViewBindings.findChildViewById(rootView, id);
      if (bannerActionicon == null) {
        break missingId;
      }

      id = R.id.banner_description;
      TextView bannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (bannerDescription == null) {
        break missingId;
      }

      id = R.id.banner_icon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because findChildViewById searches only
      // descendants and would never match the root itself.
      ConstraintLayout constraintlayoutBannerContainer = (ConstraintLayout) rootView;

      return new BannerLayoutBinding((ConstraintLayout) rootView, bannerActionbtn,
          bannerActioncontainer, bannerActionicon, bannerDescription, bannerIcon,
          constraintlayoutBannerContainer);
    }
    // Only reachable by a break; getResourceName throws Resources.NotFoundException if id is
    // unknown to this view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
