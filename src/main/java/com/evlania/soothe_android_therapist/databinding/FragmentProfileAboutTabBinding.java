/*
 * Binds the fragment_profile_about_tab layout, whose descendants include a NestedScrollView, a
 * stats ConstraintLayout, two RecyclerViews, a license ImageView, thirteen TextViews and four
 * plain Views. Either inflate overload creates the tree and passes its root to bind. bind resolves
 * the twenty-two children by id in field order and hands them, with the root, to the private
 * constructor. The first absent child stops bind with a NullPointerException naming its resource,
 * so every field of a returned binding is non-null. All fields are final, so a binding stays tied
 * to the one view tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentProfileAboutTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the same search as every other field; the lookup covers all subtrees below rootView,
   * so a view's depth in the layout does not matter.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutAboutproStats;

  @NonNull
  public final ImageView imageviewAboutproLicenseicon;

  /**
   * Only the view is bound here; bind sets no adapter or layout manager, so callers must set both
   * before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerviewAboutproClientcompliments;

  /**
   * Same as the compliments list: the binding holds the view and nothing more, so list contents
   * depend entirely on caller setup.
   */
  @NonNull
  public final RecyclerView recyclerviewAboutproEnhancementspecialties;

  /**
   * Typed as the androidx NestedScrollView rather than the platform ScrollView, so callers get its
   * nested-scrolling methods without a cast.
   */
  @NonNull
  public final NestedScrollView scrollviewProfileAbout;

  @NonNull
  public final TextView textviewAboutproAbittext;

  @NonNull
  public final TextView textviewAboutproAbittitle;

  @NonNull
  public final TextView textviewAboutproBookings;

  @NonNull
  public final TextView textviewAboutproBookingstext;

  @NonNull
  public final TextView textviewAboutproClientcompliments;

  @NonNull
  public final TextView textviewAboutproFullylicensedandcertified;

  @NonNull
  public final TextView textviewAboutproRating;

  @NonNull
  public final TextView textviewAboutproRatingtext;

  @NonNull
  public final TextView textviewAboutproYears;

  @NonNull
  public final TextView textviewAboutproYearstext;

  @NonNull
  public final TextView textviewProbioLanguagesdescription;

  /**
   * Declared as plain View, so without a cast only View methods such as setVisibility are
   * available; the same holds for the other line fields.
   */
  @NonNull
  public final View viewAboutproAbitaboutline;

  @NonNull
  public final View viewAboutproClientcomplimentsline;

  /**
   * Typed as TextView although its name starts with view, like viewAboutproLanguagestitle, so text
   * can be set on both directly.
   */
  @NonNull
  public final TextView viewAboutproEnhancementspecialties;

  @NonNull
  public final View viewAboutproEnhancementspecialtiesline;

  @NonNull
  public final View viewAboutproLanguagesline;

  @NonNull
  public final TextView viewAboutproLanguagestitle;

  /**
   * Private; the arguments arrive in the same order in which bind looks them up, each already
   * checked as non-null.
   */
  private FragmentProfileAboutTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutAboutproStats,
      @NonNull ImageView imageviewAboutproLicenseicon,
      @NonNull RecyclerView recyclerviewAboutproClientcompliments,
      @NonNull RecyclerView recyclerviewAboutproEnhancementspecialties,
      @NonNull NestedScrollView scrollviewProfileAbout, @NonNull TextView textviewAboutproAbittext,
      @NonNull TextView textviewAboutproAbittitle, @NonNull TextView textviewAboutproBookings,
      @NonNull TextView textviewAboutproBookingstext,
      @NonNull TextView textviewAboutproClientcompliments,
      @NonNull TextView textviewAboutproFullylicensedandcertified,
      @NonNull TextView textviewAboutproRating, @NonNull TextView textviewAboutproRatingtext,
      @NonNull TextView textviewAboutproYears, @NonNull TextView textviewAboutproYearstext,
      @NonNull TextView textviewProbioLanguagesdescription, @NonNull View viewAboutproAbitaboutline,
      @NonNull View viewAboutproClientcomplimentsline,
      @NonNull TextView viewAboutproEnhancementspecialties,
      @NonNull View viewAboutproEnhancementspecialtiesline,
      @NonNull View viewAboutproLanguagesline, @NonNull TextView viewAboutproLanguagestitle) {
    this.rootView = rootView;
    this.constraintlayoutAboutproStats = constraintlayoutAboutproStats;
    this.imageviewAboutproLicenseicon = imageviewAboutproLicenseicon;
    this.recyclerviewAboutproClientcompliments = recyclerviewAboutproClientcompliments;
    this.recyclerviewAboutproEnhancementspecialties = recyclerviewAboutproEnhancementspecialties;
    this.scrollviewProfileAbout = scrollviewProfileAbout;
    this.textviewAboutproAbittext = textviewAboutproAbittext;
    this.textviewAboutproAbittitle = textviewAboutproAbittitle;
    this.textviewAboutproBookings = textviewAboutproBookings;
    this.textviewAboutproBookingstext = textviewAboutproBookingstext;
    this.textviewAboutproClientcompliments = textviewAboutproClientcompliments;
    this.textviewAboutproFullylicensedandcertified = textviewAboutproFullylicensedandcertified;
    this.textviewAboutproRating = textviewAboutproRating;
    this.textviewAboutproRatingtext = textviewAboutproRatingtext;
    this.textviewAboutproYears = textviewAboutproYears;
    this.textviewAboutproYearstext = textviewAboutproYearstext;
    this.textviewProbioLanguagesdescription = textviewProbioLanguagesdescription;
    this.viewAboutproAbitaboutline = viewAboutproAbitaboutline;
    this.viewAboutproClientcomplimentsline = viewAboutproClientcomplimentsline;
    this.viewAboutproEnhancementspecialties = viewAboutproEnhancementspecialties;
    this.viewAboutproEnhancementspecialtiesline = viewAboutproEnhancementspecialtiesline;
    this.viewAboutproLanguagesline = viewAboutproLanguagesline;
    this.viewAboutproLanguagestitle = viewAboutproLanguagestitle;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower ConstraintLayout return type, which the
   * language allows as a covariant return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAboutTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAboutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_profile_about_tab, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAboutTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Any null breaks out of this labelled block with id holding the id just tried, so the
    // constructor call is skipped and control falls to the throw below. Example: if every view up
    // to textview_aboutpro_rating is found but that one is missing, the twelfth check breaks with
    // id = R.id.textview_aboutpro_rating.
    missingId: {
      // Lookups follow the alphabetical order of the field names, which is also the constructor's
      // argument order, so the reported id is the alphabetically first missing one.
      id = R.id.constraintlayout_aboutpro_stats;
      ConstraintLayout constraintlayoutAboutproStats = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAboutproStats == null) {
        break missingId;
      }

      id = R.id.imageview_aboutpro_licenseicon;
      ImageView imageviewAboutproLicenseicon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAboutproLicenseicon == null) {
        break missingId;
      }

      // The two RecyclerViews are checked back to back; if the client compliments list is missing,
      // the enhancement specialties list is never looked up.
      id = R.id.recyclerview_aboutpro_clientcompliments;
      RecyclerView recyclerviewAboutproClientcompliments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAboutproClientcompliments == null) {
        break missingId;
      }

      id = R.id.recyclerview_aboutpro_enhancementspecialties;
      RecyclerView recyclerviewAboutproEnhancementspecialties = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAboutproEnhancementspecialties == null) {
        break missingId;
      }

      id = R.id.scrollview_profile_about;
      NestedScrollView scrollviewProfileAbout = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewProfileAbout == null) {
        break missingId;
      }

      id = R.id.textview_aboutpro_abittext;
      TextView textviewAboutproAbittext = ViewBindings.findChildViewById(rootView, id);
      if (textviewAboutproAbittext == null) {
        break missingId;
      }

      id = R.id.textview_aboutpro_abittitle;
      TextView textviewAboutproAbittitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewAboutproAbittitle == null) {
        break missingId;
      }

      id = R.id.textview_aboutpro_bookings;
      TextView textviewAboutproBookings = ViewBindings.findChildViewById(rootView, id);
      if (textviewAboutproBookings == null) {
        break missingId;
      }

      id = R.id.textview_aboutpro_bookingstext;
      TextView textviewAboutproBookingstext = ViewBindings.findChildViewById(rootView, id);
      if (textviewAboutproBookingstext == null) {
        break missingId;
      }

      id = R.id.textview_aboutpro_clientcompliments;
      TextView textviewAboutproClientcompliments = ViewBindings.findChildViewById(rootView, id);
      if (textviewAboutproClientcompliments == null) {
        break missingId;
      }

      id = R.id.textview_aboutpro_fullylicensedandcertified;
      TextView textviewAboutproFullylicensedandcertified = ViewBindings.findChildViewById(rootView, id);
      if (textviewAboutproFullylicensedandcertified == null) {
        break missingId;
      }

      id = R.id.textview_aboutpro_rating;
      TextView textviewAboutproRating = ViewBindings.findChildViewById(rootView, id);
      if (textviewAboutproRating == null) {
        break missingId;
      }

      id = R.id.textview_aboutpro_ratingtext;
      TextView textviewAboutproRatingtext = ViewBindings.findChildViewById(rootView, id);
      if (textviewAboutproRatingtext == null) {
        break missingId;
      }

      id = R.id.textview_aboutpro_years;
      TextView textviewAboutproYears = ViewBindings.findChildViewById(rootView, id);
      if (textviewAboutproYears == null) {
        break missingId;
      }

      id = R.id.textview_aboutpro_yearstext;
      TextView textviewAboutproYearstext = ViewBindings.findChildViewById(rootView, id);
      if (textviewAboutproYearstext == null) {
        break missingId;
      }

      // Its id starts with textview_probio rather than textview_aboutpro, and a missing view is
      // reported under that exact name.
      id = R.id.textview_probio_languagesdescription;
      TextView textviewProbioLanguagesdescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewProbioLanguagesdescription == null) {
        break missingId;
      }

      // Of the six lookups from here on, four bind plain Views, and the other two,
      // view_aboutpro_enhancementspecialties and view_aboutpro_languagestitle, bind TextViews.
      id = R.id.view_aboutpro_abitaboutline;
      View viewAboutproAbitaboutline = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutproAbitaboutline == null) {
        break missingId;
      }

      id = R.id.view_aboutpro_clientcomplimentsline;
      View viewAboutproClientcomplimentsline = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutproClientcomplimentsline == null) {
        break missingId;
      }

      id = R.id.view_aboutpro_enhancementspecialties;
      TextView viewAboutproEnhancementspecialties = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutproEnhancementspecialties == null) {
        break missingId;
      }

      id = R.id.view_aboutpro_enhancementspecialtiesline;
      View viewAboutproEnhancementspecialtiesline = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutproEnhancementspecialtiesline == null) {
        break missingId;
      }

      id = R.id.view_aboutpro_languagesline;
      View viewAboutproLanguagesline = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutproLanguagesline == null) {
        break missingId;
      }

      id = R.id.view_aboutpro_languagestitle;
      TextView viewAboutproLanguagestitle = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutproLanguagestitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The cast requires the layout root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentProfileAboutTabBinding((ConstraintLayout) rootView,
          constraintlayoutAboutproStats, imageviewAboutproLicenseicon,
          recyclerviewAboutproClientcompliments, recyclerviewAboutproEnhancementspecialties,
          scrollviewProfileAbout, textviewAboutproAbittext, textviewAboutproAbittitle,
          textviewAboutproBookings, textviewAboutproBookingstext,
          textviewAboutproClientcompliments, textviewAboutproFullylicensedandcertified,
          textviewAboutproRating, textviewAboutproRatingtext, textviewAboutproYears,
          textviewAboutproYearstext, textviewProbioLanguagesdescription, viewAboutproAbitaboutline,
          viewAboutproClientcomplimentsline, viewAboutproEnhancementspecialties,
          viewAboutproEnhancementspecialtiesline, viewAboutproLanguagesline,
          viewAboutproLanguagestitle);
    }
    // getResourceName gives the package:type/entry form, so the earlier example reports
    // com.evlania.soothe_android_therapist:id/textview_aboutpro_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
