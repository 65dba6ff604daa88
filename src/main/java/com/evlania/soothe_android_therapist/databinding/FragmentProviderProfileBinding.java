/*
 * Gives the provider profile layout's views to callers as typed fields, so they are not looked up
 * again at each use. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or hands an already inflated tree straight to bind. bind checks
 * twenty-two required children in a fixed order and builds the object only when every one is
 * found; otherwise it throws, naming the first missing ID. All fields are final and set once in
 * the private constructor, so a binding keeps pointing at the tree it was made from.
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

import net.evlania.shared_ui.utils.avatar.CustomAvatarView;

public final class FragmentProviderProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it, and bind stores the same object in
   * profileMainContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound like any other child, so taking this guideline out of the layout makes bind fail even
   * though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineProfileTopline;

  @NonNull
  public final CustomAvatarView profileAvatar;

  @NonNull
  public final ImageView profileClosebtn;

  @NonNull
  public final RecyclerView profileComplimentsList;

  @NonNull
  public final TextView profileComplimentsNoCompliments;

  /**
   * Declared as plain View, so bind accepts any view class for this ID and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View profileLoadingBackground;

  /**
   * Not a separate child: bind fills it with the root itself, so it is the same object getRoot
   * returns, and a change to one shows in the other.
   */
  @NonNull
  public final ConstraintLayout profileMainContainer;

  @NonNull
  public final TextView profileProviderAboutDesc;

  @NonNull
  public final TextView profileProviderAboutReadmore;

  @NonNull
  public final TextView profileProviderAboutTitle;

  @NonNull
  public final TextView profileProviderComplimentsTitle;

  @NonNull
  public final TextView profileProviderName;

  @NonNull
  public final TextView profileProviderPpalInfo;

  @NonNull
  public final TextView profileProviderReviewsTitle;

  @NonNull
  public final TextView profileProviderSpecialtiesTitle;

  @NonNull
  public final TextView profileRating;

  @NonNull
  public final RecyclerView profileReviewsList;

  @NonNull
  public final ImageView profileSharebtn;

  @NonNull
  public final RecyclerView profileSpecialtiesList;

  @NonNull
  public final TextView profileSpecialtiesNoSpecialties;

  @NonNull
  public final View providerComplimentsDividerLine;

  @NonNull
  public final View providerInfoDividerLine;

  @NonNull
  public final View providerSpecialtiesDividerLine;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * each argument is stored in the field of the same name.
   */
  private FragmentProviderProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineProfileTopline, @NonNull CustomAvatarView profileAvatar,
      @NonNull ImageView profileClosebtn, @NonNull RecyclerView profileComplimentsList,
      @NonNull TextView profileComplimentsNoCompliments, @NonNull View profileLoadingBackground,
      @NonNull ConstraintLayout profileMainContainer, @NonNull TextView profileProviderAboutDesc,
      @NonNull TextView profileProviderAboutReadmore,
      @NonNull TextView profileProviderAboutTitle,
      @NonNull TextView profileProviderComplimentsTitle, @NonNull TextView profileProviderName,
      @NonNull TextView profileProviderPpalInfo,
      @NonNull TextView profileProviderReviewsTitle,
      @NonNull TextView profileProviderSpecialtiesTitle, @NonNull TextView profileRating,
      @NonNull RecyclerView profileReviewsList, @NonNull ImageView profileSharebtn,
      @NonNull RecyclerView profileSpecialtiesList,
      @NonNull TextView profileSpecialtiesNoSpecialties,
      @NonNull View providerComplimentsDividerLine, @NonNull View providerInfoDividerLine,
      @NonNull View providerSpecialtiesDividerLine) {
    this.rootView = rootView;
    this.guidelineProfileTopline = guidelineProfileTopline;
    this.profileAvatar = profileAvatar;
    this.profileClosebtn = profileClosebtn;
    this.profileComplimentsList = profileComplimentsList;
    this.profileComplimentsNoCompliments = profileComplimentsNoCompliments;
    this.profileLoadingBackground = profileLoadingBackground;
    this.profileMainContainer = profileMainContainer;
    this.profileProviderAboutDesc = profileProviderAboutDesc;
    this.profileProviderAboutReadmore = profileProviderAboutReadmore;
    this.profileProviderAboutTitle = profileProviderAboutTitle;
    this.profileProviderComplimentsTitle = profileProviderComplimentsTitle;
    this.profileProviderName = profileProviderName;
    this.profileProviderPpalInfo = profileProviderPpalInfo;
    this.profileProviderReviewsTitle = profileProviderReviewsTitle;
    this.profileProviderSpecialtiesTitle = profileProviderSpecialtiesTitle;
    this.profileRating = profileRating;
    this.profileReviewsList = profileReviewsList;
    this.profileSharebtn = profileSharebtn;
    this.profileSpecialtiesList = profileSpecialtiesList;
    this.profileSpecialtiesNoSpecialties = profileSpecialtiesNoSpecialties;
    this.providerComplimentsDividerLine = providerComplimentsDividerLine;
    this.providerInfoDividerLine = providerInfoDividerLine;
    this.providerSpecialtiesDividerLine = providerSpecialtiesDividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build the root's layout params against, so the
   * root's own layout attributes from XML are not applied until it is added to a container.
   */
  @NonNull
  public static FragmentProviderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the root's layout params be built for that parent even when it is not
   * attached; attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentProviderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_provider_profile, parent, false);
    // Attaching here instead of through inflate keeps root pointing at the layout's root; with
    // attachToRoot true, LayoutInflater would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if it throws, root has already been added as a child of
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree that carries this layout's IDs. ViewBindings.findChildViewById searches the
   * root's descendants and returns null when an ID is absent. A found child whose class does not
   * match its declared type fails with ClassCastException at the assignment, not with the
   * missing-ID message, and a root that is not a ConstraintLayout fails at the casts below.
   */
  @NonNull
  public static FragmentProviderProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps out to the shared error path after the block, and at that point id still
    // holds the ID of the lookup that failed. Because the checks run in this order, a layout
    // missing both profile_avatar and profile_rating reports profile_avatar.
    missingId: {
      id = R.id.guideline_profile_topline;
      Guideline guidelineProfileTopline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineProfileTopline == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      CustomAvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_closebtn;
      ImageView profileClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (profileClosebtn == null) {
        break missingId;
      }

      id = R.id.profile_compliments_list;
      RecyclerView profileComplimentsList = ViewBindings.findChildViewById(rootView, id);
      if (profileComplimentsList == null) {
        break missingId;
      }

      id = R.id.profile_compliments_no_compliments;
      TextView profileComplimentsNoCompliments = ViewBindings.findChildViewById(rootView, id);
      if (profileComplimentsNoCompliments == null) {
        break missingId;
      }

      id = R.id.profile_loading_background;
      View profileLoadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileLoadingBackground == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, because the search covers only
      // descendants and could never return the root; no ID is checked for this field.
      ConstraintLayout profileMainContainer = (ConstraintLayout) rootView;

      id = R.id.profile_provider_about_desc;
      TextView profileProviderAboutDesc = ViewBindings.findChildViewById(rootView, id);
      if (profileProviderAboutDesc == null) {
        break missingId;
      }

      id = R.id.profile_provider_about_readmore;
      TextView profileProviderAboutReadmore = ViewBindings.findChildViewById(rootView, id);
      if (profileProviderAboutReadmore == null) {
        break missingId;
      }

      id = R.id.profile_provider_about_title;
      TextView profileProviderAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileProviderAboutTitle == null) {
        break missingId;
      }

      id = R.id.profile_provider_compliments_title;
      TextView profileProviderComplimentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileProviderComplimentsTitle == null) {
        break missingId;
      }

      id = R.id.profile_provider_name;
      TextView profileProviderName = ViewBindings.findChildViewById(rootView, id);
      if (profileProviderName == null) {
        break missingId;
      }

      id = R.id.profile_provider_ppal_info;
      TextView profileProviderPpalInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileProviderPpalInfo == null) {
        break missingId;
      }

      id = R.id.profile_provider_reviews_title;
      TextView profileProviderReviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileProviderReviewsTitle == null) {
        break missingId;
      }

      id = R.id.profile_provider_specialties_title;
      TextView profileProviderSpecialtiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileProviderSpecialtiesTitle == null) {
        break missingId;
      }

      id = R.id.profile_rating;
      TextView profileRating = ViewBindings.findChildViewById(rootView, id);
      if (profileRating == null) {
        break missingId;
      }

      id = R.id.profile_reviews_list;
      RecyclerView profileReviewsList = ViewBindings.findChildViewById(rootView, id);
      if (profileReviewsList == null) {
        break missingId;
      }

      id = R.id.profile_sharebtn;
      ImageView profileSharebtn = ViewBindings.findChildViewById(rootView, id);
      if (profileSharebtn == null) {
        break missingId;
      }

      id = R.id.profile_specialties_list;
      RecyclerView profileSpecialtiesList = ViewBindings.findChildViewById(rootView, id);
      if (profileSpecialtiesList == null) {
        break missingId;
      }

      id = R.id.profile_specialties_no_specialties;
      TextView profileSpecialtiesNoSpecialties = ViewBindings.findChildViewById(rootView, id);
      if (profileSpecialtiesNoSpecialties == null) {
        break missingId;
      }

      id = R.id.provider_compliments_divider_line;
      View providerComplimentsDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (providerComplimentsDividerLine == null) {
        break missingId;
      }

      id = R.id.provider_info_divider_line;
      View providerInfoDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (providerInfoDividerLine == null) {
        break missingId;
      }

      id = R.id.provider_specialties_divider_line;
      View providerSpecialtiesDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (providerSpecialtiesDividerLine == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed, so every argument passed to the
      // constructor is non-null.
      return new FragmentProviderProfileBinding((ConstraintLayout) rootView,
          guidelineProfileTopline, profileAvatar, profileClosebtn, profileComplimentsList,
          profileComplimentsNoCompliments, profileLoadingBackground, profileMainContainer,
          profileProviderAboutDesc, profileProviderAboutReadmore, profileProviderAboutTitle,
          profileProviderComplimentsTitle, profileProviderName, profileProviderPpalInfo,
          profileProviderReviewsTitle, profileProviderSpecialtiesTitle, profileRating,
          profileReviewsList, profileSharebtn, profileSpecialtiesList,
          profileSpecialtiesNoSpecialties, providerComplimentsDividerLine, providerInfoDividerLine,
          providerSpecialtiesDividerLine);
    }
    // getResourceName turns the integer ID into its full name, of the form package:id/entry (for
    // example ending in id/profile_rating), so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null or a partly filled binding: it either returns a complete object or
    // throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
