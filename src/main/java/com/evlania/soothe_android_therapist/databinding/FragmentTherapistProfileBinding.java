/*
 * Gives typed access to the views of the fragment_therapist_profile layout. inflate builds the
 * view tree from the layout, and bind finds eleven required descendants of its root by id. The
 * private constructor then stores those views and the root in final fields. Both inflate overloads
 * end in bind, so an inflated tree and a tree the caller inflated are checked the same way. If any
 * lookup finds nothing, bind throws instead of returning, so a binding it returns never holds a
 * null view.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.evlania.soothe_android_therapist.R;

@SuppressWarnings("ALL")
public final class FragmentTherapistProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot, which returns it as a
   * ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutTherapistprofileProfilecard;

  @NonNull
  public final ImageView imageviewTherapistprofileBanner;

  /**
   * Both SimpleDraweeView fields come from com.facebook.drawee, so the layout must declare these
   * ids with that class. Any other class fails with ClassCastException when bind assigns the
   * lookup result.
   */
  @NonNull
  public final SimpleDraweeView imageviewTherapistprofileEditPhoto;

  @NonNull
  public final SimpleDraweeView imageviewTherapistprofilePhoto;

  @NonNull
  public final LinearLayout linearlayoutProfileCancelveil;

  @NonNull
  public final RatingBar ratingbarTherapistprofileTherapistratingstars;

  @NonNull
  public final TabLayout tablayoutTherapistprofileProfileTabs;

  @NonNull
  public final TextView textviewNavigationactivityTherapistratingvalue;

  @NonNull
  public final TextView textviewTherapistprofileBookingCounter;

  @NonNull
  public final TextView textviewTherapistprofileName;

  @NonNull
  public final ViewPager viewpagerTherapistprofile;

  /**
   * Private, so a binding can only be created by bind after every lookup has succeeded. The
   * constructor itself only copies references and checks nothing.
   */
  private FragmentTherapistProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutTherapistprofileProfilecard,
      @NonNull ImageView imageviewTherapistprofileBanner,
      @NonNull SimpleDraweeView imageviewTherapistprofileEditPhoto,
      @NonNull SimpleDraweeView imageviewTherapistprofilePhoto,
      @NonNull LinearLayout linearlayoutProfileCancelveil,
      @NonNull RatingBar ratingbarTherapistprofileTherapistratingstars,
      @NonNull TabLayout tablayoutTherapistprofileProfileTabs,
      @NonNull TextView textviewNavigationactivityTherapistratingvalue,
      @NonNull TextView textviewTherapistprofileBookingCounter,
      @NonNull TextView textviewTherapistprofileName, @NonNull ViewPager viewpagerTherapistprofile) {
    this.rootView = rootView;
    this.constraintlayoutTherapistprofileProfilecard = constraintlayoutTherapistprofileProfilecard;
    this.imageviewTherapistprofileBanner = imageviewTherapistprofileBanner;
    this.imageviewTherapistprofileEditPhoto = imageviewTherapistprofileEditPhoto;
    this.imageviewTherapistprofilePhoto = imageviewTherapistprofilePhoto;
    this.linearlayoutProfileCancelveil = linearlayoutProfileCancelveil;
    this.ratingbarTherapistprofileTherapistratingstars = ratingbarTherapistprofileTherapistratingstars;
    this.tablayoutTherapistprofileProfileTabs = tablayoutTherapistprofileProfileTabs;
    this.textviewNavigationactivityTherapistratingvalue = textviewNavigationactivityTherapistratingvalue;
    this.textviewTherapistprofileBookingCounter = textviewTherapistprofileBookingCounter;
    this.textviewTherapistprofileName = textviewTherapistprofileName;
    this.viewpagerTherapistprofile = viewpagerTherapistprofile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentTherapistProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTherapistProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent. It still returns the layout's own root rather than parent, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_therapist_profile, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree goes through the same lookups and failure path as a view handed to bind
    // directly.
    return bind(root);
  }

  @NonNull
  public static FragmentTherapistProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, and only the first failure is reported. For example, if both
    // the banner and the viewpager ids are absent, the exception names
    // imageview_therapistprofile_banner.
    missingId: {
      id = R.id.constraintlayout_therapistprofile_profilecard;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id. The result is cast to the type of the local it is assigned to.
      ConstraintLayout constraintlayoutTherapistprofileProfilecard = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTherapistprofileProfilecard == null) {
        break missingId;
      }

      id = R.id.imageview_therapistprofile_banner;
      ImageView imageviewTherapistprofileBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTherapistprofileBanner == null) {
        break missingId;
      }

      id = R.id.imageview_therapistprofile_edit_photo;
      SimpleDraweeView imageviewTherapistprofileEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTherapistprofileEditPhoto == null) {
        break missingId;
      }

      id = R.id.imageview_therapistprofile_photo;
      SimpleDraweeView imageviewTherapistprofilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTherapistprofilePhoto == null) {
        break missingId;
      }

      id = R.id.linearlayout_profile_cancelveil;
      LinearLayout linearlayoutProfileCancelveil = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutProfileCancelveil == null) {
        break missingId;
      }

      id = R.id.ratingbar_therapistprofile_therapistratingstars;
      RatingBar ratingbarTherapistprofileTherapistratingstars = ViewBindings.findChildViewById(rootView, id);
      if (ratingbarTherapistprofileTherapistratingstars == null) {
        break missingId;
      }

      id = R.id.tablayout_therapistprofile_profile_tabs;
      TabLayout tablayoutTherapistprofileProfileTabs = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutTherapistprofileProfileTabs == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_therapistratingvalue;
      TextView textviewNavigationactivityTherapistratingvalue = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityTherapistratingvalue == null) {
        break missingId;
      }

      id = R.id.textview_therapistprofile_booking_counter;
      TextView textviewTherapistprofileBookingCounter = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistprofileBookingCounter == null) {
        break missingId;
      }

      id = R.id.textview_therapistprofile_name;
      TextView textviewTherapistprofileName = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistprofileName == null) {
        break missingId;
      }

      id = R.id.viewpager_therapistprofile;
      ViewPager viewpagerTherapistprofile = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerTherapistprofile == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found a view. The cast requires the layout's root
      // element to be a ConstraintLayout; any other root raises ClassCastException here, not the
      // missing-view exception.
      return new FragmentTherapistProfileBinding((ConstraintLayout) rootView,
          constraintlayoutTherapistprofileProfilecard, imageviewTherapistprofileBanner,
          imageviewTherapistprofileEditPhoto, imageviewTherapistprofilePhoto,
          linearlayoutProfileCancelveil, ratingbarTherapistprofileTherapistratingstars,
          tablayoutTherapistprofileProfileTabs, textviewNavigationactivityTherapistratingvalue,
          textviewTherapistprofileBookingCounter, textviewTherapistprofileName,
          viewpagerTherapistprofile);
    }
    // Turns the numeric id left in id into its full package:type/entry resource name, so the
    // message names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a layout that lacks a required view fails at bind time
    // rather than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
