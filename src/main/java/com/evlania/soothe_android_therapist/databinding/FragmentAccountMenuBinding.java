/*
 * Holds typed references to the views of the account menu layout, so callers can reach them
 * without doing their own id lookups. A caller either inflates R.layout.fragment_account_menu
 * through one of the inflate methods, both of which end in bind, or passes an already inflated
 * root to bind directly. bind looks up every required id below the root in a fixed order and stops
 * at the first one it cannot find. It then throws a NullPointerException that names that id. When
 * every id is present, bind passes the found views to the private constructor, which stores them
 * in final fields, and getRoot returns the same root view.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements ViewBinding so that getRoot can be used wherever a generic binding is expected. The
 * class is final and its constructor is private, so instances come only from bind, either directly
 * or through inflate. Each view field is assigned once in the constructor and never reassigned, so
 * a binding keeps pointing at the hierarchy it was built from even if that hierarchy is later
 * detached.
 */
public final class FragmentAccountMenuBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot. bind obtains it by
   * casting the view it was given, so this is the same object as accountmenuParentcontainer, not a
   * separate lookup result.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Row views come in groups that share a prefix, such as container, desc, dividerline, imageicon,
   * openarrow and status for agreements. Each field is filled from the snake-case id of the same
   * words, for example accountmenuAgreementsContainer from R.id.accountmenu_agreements_container.
   * Each is non-null once bind has returned.
   */
  @NonNull
  public final ConstraintLayout accountmenuAgreementsContainer;

  @NonNull
  public final TextView accountmenuAgreementsDesc;

  /**
   * Divider lines are declared only as View, so bind accepts any widget under that id. Callers can
   * change visibility or layout params on them, but there is no type-specific API without a
   * further cast.
   */
  @NonNull
  public final View accountmenuAgreementsDividerline;

  @NonNull
  public final ImageView accountmenuAgreementsImageicon;

  @NonNull
  public final ImageView accountmenuAgreementsOpenarrow;

  /**
   * Four rows, agreements among them, carry a status TextView in addition to their desc TextView.
   * These fields follow the same rule as the rest: they are present and non-null or bind fails,
   * and they are never optional.
   */
  @NonNull
  public final TextView accountmenuAgreementsStatus;

  @NonNull
  public final ConstraintLayout accountmenuBioContainer;

  @NonNull
  public final View accountmenuBioDividerline;

  @NonNull
  public final ImageView accountmenuBioImageicon;

  /**
   * Bound from R.id.accountmenu_bop_desc. Field names follow their ids, so this one is not named
   * after the bio ids that are declared just before it.
   */
  @NonNull
  public final TextView accountmenuBopDesc;

  @NonNull
  public final ConstraintLayout accountmenuChangePasswordContainer;

  @NonNull
  public final TextView accountmenuChangePasswordDesc;

  @NonNull
  public final View accountmenuChangePasswordDividerline;

  @NonNull
  public final ImageView accountmenuChangePasswordImageicon;

  @NonNull
  public final ConstraintLayout accountmenuChatContainer;

  @NonNull
  public final TextView accountmenuChatDesc;

  @NonNull
  public final View accountmenuChatDividerline;

  @NonNull
  public final ImageView accountmenuChatImageicon;

  @NonNull
  public final ConstraintLayout accountmenuEmailContainer;

  @NonNull
  public final TextView accountmenuEmailDesc;

  @NonNull
  public final View accountmenuEmailDividerline;

  @NonNull
  public final ImageView accountmenuEmailImageicon;

  /**
   * Two FrameLayouts named for full-screen use are looked up like any other child. bind only finds
   * them, and anything shown inside them is added by callers.
   */
  @NonNull
  public final FrameLayout accountmenuFullscreenFadecontainer;

  @NonNull
  public final FrameLayout accountmenuFullscreencontainer;

  @NonNull
  public final TextView accountmenuGaDesc;

  @NonNull
  public final View accountmenuGaDividerline;

  @NonNull
  public final ImageView accountmenuGaImageicon;

  @NonNull
  public final ConstraintLayout accountmenuGeneralavailabilityContainer;

  @NonNull
  public final ConstraintLayout accountmenuGeneralsettingsContainer;

  @NonNull
  public final TextView accountmenuGeneralsettingsTitle;

  @NonNull
  public final ConstraintLayout accountmenuHelpcenterContainer;

  @NonNull
  public final TextView accountmenuHelpcenterDesc;

  @NonNull
  public final View accountmenuHelpcenterDividerline;

  @NonNull
  public final ImageView accountmenuHelpcenterImageicon;

  @NonNull
  public final ConstraintLayout accountmenuInstantConfirmContainer;

  @NonNull
  public final TextView accountmenuInstantConfirmDesc;

  @NonNull
  public final View accountmenuInstantConfirmDividerline;

  @NonNull
  public final ImageView accountmenuInstantConfirmImageicon;

  @NonNull
  public final ConstraintLayout accountmenuLegalContainer;

  @NonNull
  public final TextView accountmenuLegalTitle;

  @NonNull
  public final ConstraintLayout accountmenuLogoutContainer;

  @NonNull
  public final TextView accountmenuLogoutDesc;

  @NonNull
  public final ImageView accountmenuLogoutImageicon;

  @NonNull
  public final ImageView accountmenuLogoutarrow;

  @NonNull
  public final ConstraintLayout accountmenuMailingContainer;

  @NonNull
  public final TextView accountmenuMailingDesc;

  @NonNull
  public final View accountmenuMailingDividerline;

  /**
   * Declared as ExpandableLayout from the net.cachapa library. Four rows (mailing, pause offers,
   * tax forms and transport) each pair one of these with a FrameLayout and an open arrow. The
   * layout element under each such id must be that class or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ExpandableLayout accountmenuMailingExpandableview;

  @NonNull
  public final FrameLayout accountmenuMailingFramelayout;

  @NonNull
  public final ImageView accountmenuMailingImageicon;

  @NonNull
  public final ImageView accountmenuMailingOpenarrow;

  @NonNull
  public final ConstraintLayout accountmenuOfferpreferencesContainer;

  @NonNull
  public final TextView accountmenuOfferpreferencesDesc;

  @NonNull
  public final View accountmenuOfferpreferencesDividerline;

  @NonNull
  public final ImageView accountmenuOfferpreferencesImageicon;

  /**
   * Declared as an ImageView despite the View ending of its name, so the element under
   * accountmenu_offerpreferences_view must be an ImageView or a subclass of one.
   */
  @NonNull
  public final ImageView accountmenuOfferpreferencesView;

  @NonNull
  public final ConstraintLayout accountmenuOffersettingsContainer;

  @NonNull
  public final TextView accountmenuOffersettingsTitle;

  /**
   * Not found by lookup. bind assigns the root itself here after a cast, so this field and
   * getRoot() return the identical ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout accountmenuParentcontainer;

  @NonNull
  public final ConstraintLayout accountmenuPauseoffersContainer;

  @NonNull
  public final TextView accountmenuPauseoffersDesc;

  @NonNull
  public final View accountmenuPauseoffersDividerline;

  @NonNull
  public final ExpandableLayout accountmenuPauseoffersExpandableview;

  @NonNull
  public final FrameLayout accountmenuPauseoffersFramelayout;

  @NonNull
  public final ImageView accountmenuPauseoffersImageicon;

  @NonNull
  public final ImageView accountmenuPauseoffersOpenarrow;

  @NonNull
  public final TextView accountmenuPauseoffersStatus;

  @NonNull
  public final ConstraintLayout accountmenuPreviewProfileContainer;

  @NonNull
  public final TextView accountmenuPreviewProfileDesc;

  @NonNull
  public final ImageView accountmenuPreviewProfileImageicon;

  @NonNull
  public final ConstraintLayout accountmenuPrivacyContainer;

  @NonNull
  public final TextView accountmenuPrivacyDesc;

  @NonNull
  public final ImageView accountmenuPrivacyImageicon;

  @NonNull
  public final ImageView accountmenuPrivacyarrow;

  @NonNull
  public final ConstraintLayout accountmenuProfileContainer;

  @NonNull
  public final TextView accountmenuProfileDesc;

  @NonNull
  public final View accountmenuProfileDividerline;

  @NonNull
  public final ImageView accountmenuProfileImageicon;

  @NonNull
  public final TextView accountmenuProfileTitle;

  @NonNull
  public final ConstraintLayout accountmenuProfileimageContainer;

  /**
   * The only ScrollView field. A different widget type under accountmenu_scrollview makes bind
   * throw ClassCastException rather than the missing-view NullPointerException, because the id is
   * found but the cast fails.
   */
  @NonNull
  public final ScrollView accountmenuScrollview;

  @NonNull
  public final ConstraintLayout accountmenuScrollviewContainer;

  @NonNull
  public final ConstraintLayout accountmenuServicesContainer;

  @NonNull
  public final TextView accountmenuServicesDesc;

  @NonNull
  public final ImageView accountmenuServicesImageicon;

  @NonNull
  public final ConstraintLayout accountmenuStripeContainer;

  @NonNull
  public final TextView accountmenuStripeDesc;

  @NonNull
  public final View accountmenuStripeDividerline;

  @NonNull
  public final ImageView accountmenuStripeImageicon;

  @NonNull
  public final TextView accountmenuStripeStatus;

  @NonNull
  public final ImageView accountmenuStripearrow;

  @NonNull
  public final ConstraintLayout accountmenuSupportContainer;

  @NonNull
  public final TextView accountmenuSupportTitle;

  @NonNull
  public final ConstraintLayout accountmenuTaxformsContainer;

  @NonNull
  public final TextView accountmenuTaxformsDesc;

  @NonNull
  public final ExpandableLayout accountmenuTaxformsExpandableview;

  @NonNull
  public final FrameLayout accountmenuTaxformsFramelayout;

  @NonNull
  public final ImageView accountmenuTaxformsImageicon;

  @NonNull
  public final ImageView accountmenuTaxformsOpenarrow;

  @NonNull
  public final ConstraintLayout accountmenuTermsConditionsContainer;

  @NonNull
  public final TextView accountmenuTermsDesc;

  @NonNull
  public final View accountmenuTermsDividerline;

  @NonNull
  public final ImageView accountmenuTermsImageicon;

  @NonNull
  public final ImageView accountmenuTermsarrow;

  @NonNull
  public final ConstraintLayout accountmenuTransportContainer;

  @NonNull
  public final TextView accountmenuTransportDesc;

  @NonNull
  public final View accountmenuTransportDividerline;

  @NonNull
  public final ExpandableLayout accountmenuTransportExpandableview;

  @NonNull
  public final FrameLayout accountmenuTransportFramelayout;

  @NonNull
  public final ImageView accountmenuTransportImageicon;

  @NonNull
  public final ImageView accountmenuTransportOpenarrow;

  @NonNull
  public final ImageView accountmenuTutorialsArrow;

  /**
   * The tutorials row is the only one with a badge, and it is a TextView. Like every other field
   * it must exist, even when a caller keeps it hidden.
   */
  @NonNull
  public final TextView accountmenuTutorialsBadge;

  @NonNull
  public final ConstraintLayout accountmenuTutorialsContainer;

  @NonNull
  public final TextView accountmenuTutorialsDesc;

  @NonNull
  public final ImageView accountmenuTutorialsImageicon;

  @NonNull
  public final ConstraintLayout accountmenuVerificationsContainer;

  @NonNull
  public final TextView accountmenuVerificationsDesc;

  @NonNull
  public final View accountmenuVerificationsDividerline;

  @NonNull
  public final ImageView accountmenuVerificationsImageicon;

  @NonNull
  public final ImageView accountmenuVerificationsOpenarrow;

  @NonNull
  public final TextView accountmenuVerificationsStatus;

  /**
   * Looked up as accountmenu_versioncode like any row text. The binding finds the view and sets
   * nothing on it, so any text it shows comes from the layout or from a caller.
   */
  @NonNull
  public final TextView accountmenuVersioncode;

  /**
   * This field and the one after it use an imageview_ or textview_ prefix before accountmenu
   * instead of starting with accountmenu. Because bind runs its lookups in id-name order, these
   * two are looked up last.
   */
  @NonNull
  public final ImageView imageviewAccountmenuClosebtn;

  @NonNull
  public final TextView textviewAccountmenuTitle;

  /**
   * Private, so only bind builds instances. The parameter order must match the argument order of
   * the call at the end of bind exactly. Many neighbouring parameters share a type, so a swapped
   * pair would still compile but would wire the wrong view into a field.
   */
  private FragmentAccountMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountmenuAgreementsContainer,
      @NonNull TextView accountmenuAgreementsDesc, @NonNull View accountmenuAgreementsDividerline,
      @NonNull ImageView accountmenuAgreementsImageicon,
      @NonNull ImageView accountmenuAgreementsOpenarrow,
      @NonNull TextView accountmenuAgreementsStatus,
      @NonNull ConstraintLayout accountmenuBioContainer, @NonNull View accountmenuBioDividerline,
      @NonNull ImageView accountmenuBioImageicon, @NonNull TextView accountmenuBopDesc,
      @NonNull ConstraintLayout accountmenuChangePasswordContainer,
      @NonNull TextView accountmenuChangePasswordDesc,
      @NonNull View accountmenuChangePasswordDividerline,
      @NonNull ImageView accountmenuChangePasswordImageicon,
      @NonNull ConstraintLayout accountmenuChatContainer, @NonNull TextView accountmenuChatDesc,
      @NonNull View accountmenuChatDividerline, @NonNull ImageView accountmenuChatImageicon,
      @NonNull ConstraintLayout accountmenuEmailContainer, @NonNull TextView accountmenuEmailDesc,
      @NonNull View accountmenuEmailDividerline, @NonNull ImageView accountmenuEmailImageicon,
      @NonNull FrameLayout accountmenuFullscreenFadecontainer,
      @NonNull FrameLayout accountmenuFullscreencontainer, @NonNull TextView accountmenuGaDesc,
      @NonNull View accountmenuGaDividerline, @NonNull ImageView accountmenuGaImageicon,
      @NonNull ConstraintLayout accountmenuGeneralavailabilityContainer,
      @NonNull ConstraintLayout accountmenuGeneralsettingsContainer,
      @NonNull TextView accountmenuGeneralsettingsTitle,
      @NonNull ConstraintLayout accountmenuHelpcenterContainer,
      @NonNull TextView accountmenuHelpcenterDesc,
      @NonNull View accountmenuHelpcenterDividerline,
      @NonNull ImageView accountmenuHelpcenterImageicon,
      @NonNull ConstraintLayout accountmenuInstantConfirmContainer,
      @NonNull TextView accountmenuInstantConfirmDesc,
      @NonNull View accountmenuInstantConfirmDividerline,
      @NonNull ImageView accountmenuInstantConfirmImageicon,
      @NonNull ConstraintLayout accountmenuLegalContainer,
      @NonNull TextView accountmenuLegalTitle,
      @NonNull ConstraintLayout accountmenuLogoutContainer,
      @NonNull TextView accountmenuLogoutDesc, @NonNull ImageView accountmenuLogoutImageicon,
      @NonNull ImageView accountmenuLogoutarrow,
      @NonNull ConstraintLayout accountmenuMailingContainer, @NonNull TextView accountmenuMailingDesc,
      @NonNull View accountmenuMailingDividerline,
      @NonNull ExpandableLayout accountmenuMailingExpandableview,
      @NonNull FrameLayout accountmenuMailingFramelayout,
      @NonNull ImageView accountmenuMailingImageicon,
      @NonNull ImageView accountmenuMailingOpenarrow,
      @NonNull ConstraintLayout accountmenuOfferpreferencesContainer,
      @NonNull TextView accountmenuOfferpreferencesDesc,
      @NonNull View accountmenuOfferpreferencesDividerline,
      @NonNull ImageView accountmenuOfferpreferencesImageicon,
      @NonNull ImageView accountmenuOfferpreferencesView,
      @NonNull ConstraintLayout accountmenuOffersettingsContainer,
      @NonNull TextView accountmenuOffersettingsTitle,
      @NonNull ConstraintLayout accountmenuParentcontainer,
      @NonNull ConstraintLayout accountmenuPauseoffersContainer,
      @NonNull TextView accountmenuPauseoffersDesc,
      @NonNull View accountmenuPauseoffersDividerline,
      @NonNull ExpandableLayout accountmenuPauseoffersExpandableview,
      @NonNull FrameLayout accountmenuPauseoffersFramelayout,
      @NonNull ImageView accountmenuPauseoffersImageicon,
      @NonNull ImageView accountmenuPauseoffersOpenarrow,
      @NonNull TextView accountmenuPauseoffersStatus,
      @NonNull ConstraintLayout accountmenuPreviewProfileContainer,
      @NonNull TextView accountmenuPreviewProfileDesc,
      @NonNull ImageView accountmenuPreviewProfileImageicon,
      @NonNull ConstraintLayout accountmenuPrivacyContainer,
      @NonNull TextView accountmenuPrivacyDesc, @NonNull ImageView accountmenuPrivacyImageicon,
      @NonNull ImageView accountmenuPrivacyarrow,
      @NonNull ConstraintLayout accountmenuProfileContainer,
      @NonNull TextView accountmenuProfileDesc, @NonNull View accountmenuProfileDividerline,
      @NonNull ImageView accountmenuProfileImageicon, @NonNull TextView accountmenuProfileTitle,
      @NonNull ConstraintLayout accountmenuProfileimageContainer,
      @NonNull ScrollView accountmenuScrollview,
      @NonNull ConstraintLayout accountmenuScrollviewContainer,
      @NonNull ConstraintLayout accountmenuServicesContainer,
      @NonNull TextView accountmenuServicesDesc, @NonNull ImageView accountmenuServicesImageicon,
      @NonNull ConstraintLayout accountmenuStripeContainer, @NonNull TextView accountmenuStripeDesc,
      @NonNull View accountmenuStripeDividerline, @NonNull ImageView accountmenuStripeImageicon,
      @NonNull TextView accountmenuStripeStatus, @NonNull ImageView accountmenuStripearrow,
      @NonNull ConstraintLayout accountmenuSupportContainer,
      @NonNull TextView accountmenuSupportTitle,
      @NonNull ConstraintLayout accountmenuTaxformsContainer,
      @NonNull TextView accountmenuTaxformsDesc,
      @NonNull ExpandableLayout accountmenuTaxformsExpandableview,
      @NonNull FrameLayout accountmenuTaxformsFramelayout,
      @NonNull ImageView accountmenuTaxformsImageicon,
      @NonNull ImageView accountmenuTaxformsOpenarrow,
      @NonNull ConstraintLayout accountmenuTermsConditionsContainer,
      @NonNull TextView accountmenuTermsDesc, @NonNull View accountmenuTermsDividerline,
      @NonNull ImageView accountmenuTermsImageicon, @NonNull ImageView accountmenuTermsarrow,
      @NonNull ConstraintLayout accountmenuTransportContainer,
      @NonNull TextView accountmenuTransportDesc, @NonNull View accountmenuTransportDividerline,
      @NonNull ExpandableLayout accountmenuTransportExpandableview,
      @NonNull FrameLayout accountmenuTransportFramelayout,
      @NonNull ImageView accountmenuTransportImageicon,
      @NonNull ImageView accountmenuTransportOpenarrow, @NonNull ImageView accountmenuTutorialsArrow,
      @NonNull TextView accountmenuTutorialsBadge,
      @NonNull ConstraintLayout accountmenuTutorialsContainer,
      @NonNull TextView accountmenuTutorialsDesc,
      @NonNull ImageView accountmenuTutorialsImageicon,
      @NonNull ConstraintLayout accountmenuVerificationsContainer,
      @NonNull TextView accountmenuVerificationsDesc,
      @NonNull View accountmenuVerificationsDividerline,
      @NonNull ImageView accountmenuVerificationsImageicon,
      @NonNull ImageView accountmenuVerificationsOpenarrow,
      @NonNull TextView accountmenuVerificationsStatus,
      @NonNull TextView accountmenuVersioncode, @NonNull ImageView imageviewAccountmenuClosebtn,
      @NonNull TextView textviewAccountmenuTitle) {
    // These are plain assignments with no checks. The non-null guarantee comes from the null
    // checks in bind, so calling this constructor from anywhere else would lose it.
    this.rootView = rootView;
    this.accountmenuAgreementsContainer = accountmenuAgreementsContainer;
    this.accountmenuAgreementsDesc = accountmenuAgreementsDesc;
    this.accountmenuAgreementsDividerline = accountmenuAgreementsDividerline;
    this.accountmenuAgreementsImageicon = accountmenuAgreementsImageicon;
    this.accountmenuAgreementsOpenarrow = accountmenuAgreementsOpenarrow;
    this.accountmenuAgreementsStatus = accountmenuAgreementsStatus;
    this.accountmenuBioContainer = accountmenuBioContainer;
    this.accountmenuBioDividerline = accountmenuBioDividerline;
    this.accountmenuBioImageicon = accountmenuBioImageicon;
    this.accountmenuBopDesc = accountmenuBopDesc;
    this.accountmenuChangePasswordContainer = accountmenuChangePasswordContainer;
    this.accountmenuChangePasswordDesc = accountmenuChangePasswordDesc;
    this.accountmenuChangePasswordDividerline = accountmenuChangePasswordDividerline;
    this.accountmenuChangePasswordImageicon = accountmenuChangePasswordImageicon;
    this.accountmenuChatContainer = accountmenuChatContainer;
    this.accountmenuChatDesc = accountmenuChatDesc;
    this.accountmenuChatDividerline = accountmenuChatDividerline;
    this.accountmenuChatImageicon = accountmenuChatImageicon;
    this.accountmenuEmailContainer = accountmenuEmailContainer;
    this.accountmenuEmailDesc = accountmenuEmailDesc;
    this.accountmenuEmailDividerline = accountmenuEmailDividerline;
    this.accountmenuEmailImageicon = accountmenuEmailImageicon;
    this.accountmenuFullscreenFadecontainer = accountmenuFullscreenFadecontainer;
    this.accountmenuFullscreencontainer = accountmenuFullscreencontainer;
    this.accountmenuGaDesc = accountmenuGaDesc;
    this.accountmenuGaDividerline = accountmenuGaDividerline;
    this.accountmenuGaImageicon = accountmenuGaImageicon;
    this.accountmenuGeneralavailabilityContainer = accountmenuGeneralavailabilityContainer;
    this.accountmenuGeneralsettingsContainer = accountmenuGeneralsettingsContainer;
    this.accountmenuGeneralsettingsTitle = accountmenuGeneralsettingsTitle;
    this.accountmenuHelpcenterContainer = accountmenuHelpcenterContainer;
    this.accountmenuHelpcenterDesc = accountmenuHelpcenterDesc;
    this.accountmenuHelpcenterDividerline = accountmenuHelpcenterDividerline;
    this.accountmenuHelpcenterImageicon = accountmenuHelpcenterImageicon;
    this.accountmenuInstantConfirmContainer = accountmenuInstantConfirmContainer;
    this.accountmenuInstantConfirmDesc = accountmenuInstantConfirmDesc;
    this.accountmenuInstantConfirmDividerline = accountmenuInstantConfirmDividerline;
    this.accountmenuInstantConfirmImageicon = accountmenuInstantConfirmImageicon;
    this.accountmenuLegalContainer = accountmenuLegalContainer;
    this.accountmenuLegalTitle = accountmenuLegalTitle;
    this.accountmenuLogoutContainer = accountmenuLogoutContainer;
    this.accountmenuLogoutDesc = accountmenuLogoutDesc;
    this.accountmenuLogoutImageicon = accountmenuLogoutImageicon;
    this.accountmenuLogoutarrow = accountmenuLogoutarrow;
    this.accountmenuMailingContainer = accountmenuMailingContainer;
    this.accountmenuMailingDesc = accountmenuMailingDesc;
    this.accountmenuMailingDividerline = accountmenuMailingDividerline;
    this.accountmenuMailingExpandableview = accountmenuMailingExpandableview;
    this.accountmenuMailingFramelayout = accountmenuMailingFramelayout;
    this.accountmenuMailingImageicon = accountmenuMailingImageicon;
    this.accountmenuMailingOpenarrow = accountmenuMailingOpenarrow;
    this.accountmenuOfferpreferencesContainer = accountmenuOfferpreferencesContainer;
    this.accountmenuOfferpreferencesDesc = accountmenuOfferpreferencesDesc;
    this.accountmenuOfferpreferencesDividerline = accountmenuOfferpreferencesDividerline;
    this.accountmenuOfferpreferencesImageicon = accountmenuOfferpreferencesImageicon;
    this.accountmenuOfferpreferencesView = accountmenuOfferpreferencesView;
    this.accountmenuOffersettingsContainer = accountmenuOffersettingsContainer;
    this.accountmenuOffersettingsTitle = accountmenuOffersettingsTitle;
    this.accountmenuParentcontainer = accountmenuParentcontainer;
    this.accountmenuPauseoffersContainer = accountmenuPauseoffersContainer;
    this.accountmenuPauseoffersDesc = accountmenuPauseoffersDesc;
    this.accountmenuPauseoffersDividerline = accountmenuPauseoffersDividerline;
    this.accountmenuPauseoffersExpandableview = accountmenuPauseoffersExpandableview;
    this.accountmenuPauseoffersFramelayout = accountmenuPauseoffersFramelayout;
    this.accountmenuPauseoffersImageicon = accountmenuPauseoffersImageicon;
    this.accountmenuPauseoffersOpenarrow = accountmenuPauseoffersOpenarrow;
    this.accountmenuPauseoffersStatus = accountmenuPauseoffersStatus;
    this.accountmenuPreviewProfileContainer = accountmenuPreviewProfileContainer;
    this.accountmenuPreviewProfileDesc = accountmenuPreviewProfileDesc;
    this.accountmenuPreviewProfileImageicon = accountmenuPreviewProfileImageicon;
    this.accountmenuPrivacyContainer = accountmenuPrivacyContainer;
    this.accountmenuPrivacyDesc = accountmenuPrivacyDesc;
    this.accountmenuPrivacyImageicon = accountmenuPrivacyImageicon;
    this.accountmenuPrivacyarrow = accountmenuPrivacyarrow;
    this.accountmenuProfileContainer = accountmenuProfileContainer;
    this.accountmenuProfileDesc = accountmenuProfileDesc;
    this.accountmenuProfileDividerline = accountmenuProfileDividerline;
    this.accountmenuProfileImageicon = accountmenuProfileImageicon;
    this.accountmenuProfileTitle = accountmenuProfileTitle;
    this.accountmenuProfileimageContainer = accountmenuProfileimageContainer;
    this.accountmenuScrollview = accountmenuScrollview;
    this.accountmenuScrollviewContainer = accountmenuScrollviewContainer;
    this.accountmenuServicesContainer = accountmenuServicesContainer;
    this.accountmenuServicesDesc = accountmenuServicesDesc;
    this.accountmenuServicesImageicon = accountmenuServicesImageicon;
    this.accountmenuStripeContainer = accountmenuStripeContainer;
    this.accountmenuStripeDesc = accountmenuStripeDesc;
    this.accountmenuStripeDividerline = accountmenuStripeDividerline;
    this.accountmenuStripeImageicon = accountmenuStripeImageicon;
    this.accountmenuStripeStatus = accountmenuStripeStatus;
    this.accountmenuStripearrow = accountmenuStripearrow;
    this.accountmenuSupportContainer = accountmenuSupportContainer;
    this.accountmenuSupportTitle = accountmenuSupportTitle;
    this.accountmenuTaxformsContainer = accountmenuTaxformsContainer;
    this.accountmenuTaxformsDesc = accountmenuTaxformsDesc;
    this.accountmenuTaxformsExpandableview = accountmenuTaxformsExpandableview;
    this.accountmenuTaxformsFramelayout = accountmenuTaxformsFramelayout;
    this.accountmenuTaxformsImageicon = accountmenuTaxformsImageicon;
    this.accountmenuTaxformsOpenarrow = accountmenuTaxformsOpenarrow;
    this.accountmenuTermsConditionsContainer = accountmenuTermsConditionsContainer;
    this.accountmenuTermsDesc = accountmenuTermsDesc;
    this.accountmenuTermsDividerline = accountmenuTermsDividerline;
    this.accountmenuTermsImageicon = accountmenuTermsImageicon;
    this.accountmenuTermsarrow = accountmenuTermsarrow;
    this.accountmenuTransportContainer = accountmenuTransportContainer;
    this.accountmenuTransportDesc = accountmenuTransportDesc;
    this.accountmenuTransportDividerline = accountmenuTransportDividerline;
    this.accountmenuTransportExpandableview = accountmenuTransportExpandableview;
    this.accountmenuTransportFramelayout = accountmenuTransportFramelayout;
    this.accountmenuTransportImageicon = accountmenuTransportImageicon;
    this.accountmenuTransportOpenarrow = accountmenuTransportOpenarrow;
    this.accountmenuTutorialsArrow = accountmenuTutorialsArrow;
    this.accountmenuTutorialsBadge = accountmenuTutorialsBadge;
    this.accountmenuTutorialsContainer = accountmenuTutorialsContainer;
    this.accountmenuTutorialsDesc = accountmenuTutorialsDesc;
    this.accountmenuTutorialsImageicon = accountmenuTutorialsImageicon;
    this.accountmenuVerificationsContainer = accountmenuVerificationsContainer;
    this.accountmenuVerificationsDesc = accountmenuVerificationsDesc;
    this.accountmenuVerificationsDividerline = accountmenuVerificationsDividerline;
    this.accountmenuVerificationsImageicon = accountmenuVerificationsImageicon;
    this.accountmenuVerificationsOpenarrow = accountmenuVerificationsOpenarrow;
    this.accountmenuVerificationsStatus = accountmenuVerificationsStatus;
    this.accountmenuVersioncode = accountmenuVersioncode;
    this.imageviewAccountmenuClosebtn = imageviewAccountmenuClosebtn;
    this.textviewAccountmenuTitle = textviewAccountmenuTitle;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind. The covariant return narrows
   * ViewBinding's View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the inflated root gets no layout
   * params derived from a parent, and nothing is attached.
   */
  @NonNull
  public static FragmentAccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the account menu layout, optionally adds it to parent, then binds it. parent may be
   * null only when attachToParent is false. A null parent with true fails at addView with a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentAccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment so that inflate returns the layout's own root rather than
    // parent. parent is still passed so that the new root receives layout params generated by that
    // parent, which is standard LayoutInflater behaviour.
    View root = inflater.inflate(R.layout.fragment_account_menu, parent, false);
    // Adding the view here, after inflation, keeps root pointing at the new layout in both cases.
    // Passing true to inflate instead would return parent, and bind would then search the wrong
    // hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces from bind as a NullPointerException. When attachToParent was true, the
    // half-usable view has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view that is already inflated. rootView must be a ConstraintLayout with every
   * required id somewhere below it. Otherwise bind throws ClassCastException or
   * NullPointerException and never returns a partly filled binding.
   */
  @NonNull
  public static FragmentAccountMenuBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, when one fails, it still holds that id for the
    // error message after the block. It is declared outside the block so that code can read it.
    int id;
    // Labeled block. Each failed check breaks out of it, which skips the return at its end and
    // falls through to the throw below. Only full success returns from inside the block.
    missingId: {
      // Lookups run in the alphabetical order of the id names, not in layout order. For example,
      // if both accountmenu_chat_desc and accountmenu_versioncode are missing, the message names
      // chat_desc because it comes first.
      id = R.id.accountmenu_agreements_container;
      // findChildViewById searches the children of rootView and their descendants, but never
      // rootView itself, and returns null when nothing matches. If an id occurs more than once,
      // the first match in child order wins. Its generic result is cast to this local's type, so a
      // view of another class under this id throws ClassCastException here.
      ConstraintLayout accountmenuAgreementsContainer = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks accountmenu_agreements_container, this break fires while id
      // still equals R.id.accountmenu_agreements_container. The thrown message then names that id,
      // and none of the later lookups run. A root that is not a ViewGroup fails here too, because
      // every lookup returns null.
      if (accountmenuAgreementsContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_agreements_desc;
      TextView accountmenuAgreementsDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuAgreementsDesc == null) {
        break missingId;
      }

      // Typed as View, so this lookup accepts any widget under the id, and only absence can fail
      // it. The same holds for every dividerline lookup below.
      id = R.id.accountmenu_agreements_dividerline;
      View accountmenuAgreementsDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuAgreementsDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_agreements_imageicon;
      ImageView accountmenuAgreementsImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuAgreementsImageicon == null) {
        break missingId;
      }

      id = R.id.accountmenu_agreements_openarrow;
      ImageView accountmenuAgreementsOpenarrow = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuAgreementsOpenarrow == null) {
        break missingId;
      }

      id = R.id.accountmenu_agreements_status;
      TextView accountmenuAgreementsStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuAgreementsStatus == null) {
        break missingId;
      }

      // The bio group needs only a container, a divider and an icon, each of which must still be
      // present. A layout that drops the bio row must drop it from this class too, or every bind
      // fails at this step.
      id = R.id.accountmenu_bio_container;
      ConstraintLayout accountmenuBioContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuBioContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_bio_dividerline;
      View accountmenuBioDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuBioDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_bio_imageicon;
      ImageView accountmenuBioImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuBioImageicon == null) {
        break missingId;
      }

      // Only the exact id accountmenu_bop_desc satisfies this step. The field and the error
      // message both use that name, not one derived from the bio ids just above.
      id = R.id.accountmenu_bop_desc;
      TextView accountmenuBopDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuBopDesc == null) {
        break missingId;
      }

      // The change-password group follows the same container, desc, divider and icon pattern. Its
      // four lookups run consecutively, so the first of them that is missing is the one reported.
      id = R.id.accountmenu_change_password_container;
      ConstraintLayout accountmenuChangePasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuChangePasswordContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_change_password_desc;
      TextView accountmenuChangePasswordDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuChangePasswordDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_change_password_dividerline;
      View accountmenuChangePasswordDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuChangePasswordDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_change_password_imageicon;
      ImageView accountmenuChangePasswordImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuChangePasswordImageicon == null) {
        break missingId;
      }

      // Chat group. As with every group, the order here only affects which id the error names,
      // because all of them are required for success.
      id = R.id.accountmenu_chat_container;
      ConstraintLayout accountmenuChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuChatContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_chat_desc;
      TextView accountmenuChatDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuChatDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_chat_dividerline;
      View accountmenuChatDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuChatDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_chat_imageicon;
      ImageView accountmenuChatImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuChatImageicon == null) {
        break missingId;
      }

      // Email group lookups. A wrongly typed element under any of these ids, such as a Button
      // where a TextView is expected, passes the null check and fails at the cast instead. A
      // Button would actually pass, because Button extends TextView; only unrelated classes fail.
      id = R.id.accountmenu_email_container;
      ConstraintLayout accountmenuEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuEmailContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_email_desc;
      TextView accountmenuEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuEmailDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_email_dividerline;
      View accountmenuEmailDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuEmailDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_email_imageicon;
      ImageView accountmenuEmailImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuEmailImageicon == null) {
        break missingId;
      }

      // Both full-screen FrameLayouts are required. Removing either from the layout makes every
      // bind of this class throw, even for a caller that never touches them.
      id = R.id.accountmenu_fullscreen_fadecontainer;
      FrameLayout accountmenuFullscreenFadecontainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuFullscreenFadecontainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_fullscreencontainer;
      FrameLayout accountmenuFullscreencontainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuFullscreencontainer == null) {
        break missingId;
      }

      // The ga ids sort before generalavailability because the underscore after ga is compared
      // with the letter e, and '_' sorts lower. The desc, divider and icon are therefore looked up
      // before their container.
      id = R.id.accountmenu_ga_desc;
      TextView accountmenuGaDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuGaDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_ga_dividerline;
      View accountmenuGaDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuGaDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_ga_imageicon;
      ImageView accountmenuGaImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuGaImageicon == null) {
        break missingId;
      }

      id = R.id.accountmenu_generalavailability_container;
      ConstraintLayout accountmenuGeneralavailabilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuGeneralavailabilityContainer == null) {
        break missingId;
      }

      // The general-settings, legal, offer-settings and support groups each contribute only a
      // container and a title. These look like section headers rather than rows with icons.
      id = R.id.accountmenu_generalsettings_container;
      ConstraintLayout accountmenuGeneralsettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuGeneralsettingsContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_generalsettings_title;
      TextView accountmenuGeneralsettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuGeneralsettingsTitle == null) {
        break missingId;
      }

      // Help-center group. The same four-part pattern applies, and each part aborts the whole bind
      // when missing.
      id = R.id.accountmenu_helpcenter_container;
      ConstraintLayout accountmenuHelpcenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuHelpcenterContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_helpcenter_desc;
      TextView accountmenuHelpcenterDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuHelpcenterDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_helpcenter_dividerline;
      View accountmenuHelpcenterDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuHelpcenterDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_helpcenter_imageicon;
      ImageView accountmenuHelpcenterImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuHelpcenterImageicon == null) {
        break missingId;
      }

      // Instant-confirm group, looked up as accountmenu_instant_confirm_* ids. The underscore in
      // the id becomes a capital letter in the local and field names.
      id = R.id.accountmenu_instant_confirm_container;
      ConstraintLayout accountmenuInstantConfirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuInstantConfirmContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_instant_confirm_desc;
      TextView accountmenuInstantConfirmDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuInstantConfirmDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_instant_confirm_dividerline;
      View accountmenuInstantConfirmDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuInstantConfirmDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_instant_confirm_imageicon;
      ImageView accountmenuInstantConfirmImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuInstantConfirmImageicon == null) {
        break missingId;
      }

      // The legal section contributes a container and a title only. Both are required
      // ConstraintLayout and TextView views.
      id = R.id.accountmenu_legal_container;
      ConstraintLayout accountmenuLegalContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuLegalContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_legal_title;
      TextView accountmenuLegalTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuLegalTitle == null) {
        break missingId;
      }

      // The logout group has no divider line. accountmenu_logoutarrow has no underscore before
      // arrow, so it sorts after logout_imageicon and is checked last in this group.
      id = R.id.accountmenu_logout_container;
      ConstraintLayout accountmenuLogoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuLogoutContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_logout_desc;
      TextView accountmenuLogoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuLogoutDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_logout_imageicon;
      ImageView accountmenuLogoutImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuLogoutImageicon == null) {
        break missingId;
      }

      id = R.id.accountmenu_logoutarrow;
      ImageView accountmenuLogoutarrow = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuLogoutarrow == null) {
        break missingId;
      }

      // Mailing is the first of the four expandable groups. Besides the usual row views, it
      // requires an ExpandableLayout, a FrameLayout and an open arrow, all checked in id-name
      // order.
      id = R.id.accountmenu_mailing_container;
      ConstraintLayout accountmenuMailingContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuMailingContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_mailing_desc;
      TextView accountmenuMailingDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuMailingDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_mailing_dividerline;
      View accountmenuMailingDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuMailingDividerline == null) {
        break missingId;
      }

      // Must resolve to net.cachapa's ExpandableLayout or a subclass of it. A plain FrameLayout
      // under this id is found but fails the cast with ClassCastException.
      id = R.id.accountmenu_mailing_expandableview;
      ExpandableLayout accountmenuMailingExpandableview = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuMailingExpandableview == null) {
        break missingId;
      }

      id = R.id.accountmenu_mailing_framelayout;
      FrameLayout accountmenuMailingFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuMailingFramelayout == null) {
        break missingId;
      }

      id = R.id.accountmenu_mailing_imageicon;
      ImageView accountmenuMailingImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuMailingImageicon == null) {
        break missingId;
      }

      id = R.id.accountmenu_mailing_openarrow;
      ImageView accountmenuMailingOpenarrow = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuMailingOpenarrow == null) {
        break missingId;
      }

      // Offer-preferences group. Its last lookup is an ImageView despite the id's _view ending, as
      // the step below shows.
      id = R.id.accountmenu_offerpreferences_container;
      ConstraintLayout accountmenuOfferpreferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuOfferpreferencesContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_offerpreferences_desc;
      TextView accountmenuOfferpreferencesDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuOfferpreferencesDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_offerpreferences_dividerline;
      View accountmenuOfferpreferencesDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuOfferpreferencesDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_offerpreferences_imageicon;
      ImageView accountmenuOfferpreferencesImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuOfferpreferencesImageicon == null) {
        break missingId;
      }

      // Declared as ImageView both here and in the field. The element must be an ImageView even
      // though its id ends in _view.
      id = R.id.accountmenu_offerpreferences_view;
      ImageView accountmenuOfferpreferencesView = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuOfferpreferencesView == null) {
        break missingId;
      }

      id = R.id.accountmenu_offersettings_container;
      ConstraintLayout accountmenuOffersettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuOffersettingsContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_offersettings_title;
      TextView accountmenuOffersettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuOffersettingsTitle == null) {
        break missingId;
      }

      // The parent container is the root view itself. It is taken by a cast rather than searched
      // for, because findChildViewById never matches the root. A root that is not a
      // ConstraintLayout throws ClassCastException here, but only after every lookup above has
      // already succeeded.
      ConstraintLayout accountmenuParentcontainer = (ConstraintLayout) rootView;

      // Pause-offers group, the second expandable row. Unlike mailing, it also carries a status
      // TextView, so it needs eight ids in total.
      id = R.id.accountmenu_pauseoffers_container;
      ConstraintLayout accountmenuPauseoffersContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPauseoffersContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_pauseoffers_desc;
      TextView accountmenuPauseoffersDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPauseoffersDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_pauseoffers_dividerline;
      View accountmenuPauseoffersDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPauseoffersDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_pauseoffers_expandableview;
      ExpandableLayout accountmenuPauseoffersExpandableview = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPauseoffersExpandableview == null) {
        break missingId;
      }

      id = R.id.accountmenu_pauseoffers_framelayout;
      FrameLayout accountmenuPauseoffersFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPauseoffersFramelayout == null) {
        break missingId;
      }

      id = R.id.accountmenu_pauseoffers_imageicon;
      ImageView accountmenuPauseoffersImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPauseoffersImageicon == null) {
        break missingId;
      }

      id = R.id.accountmenu_pauseoffers_openarrow;
      ImageView accountmenuPauseoffersOpenarrow = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPauseoffersOpenarrow == null) {
        break missingId;
      }

      id = R.id.accountmenu_pauseoffers_status;
      TextView accountmenuPauseoffersStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPauseoffersStatus == null) {
        break missingId;
      }

      // Preview-profile group. It has no divider line, so only its container, desc and icon are
      // required.
      id = R.id.accountmenu_preview_profile_container;
      ConstraintLayout accountmenuPreviewProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPreviewProfileContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_preview_profile_desc;
      TextView accountmenuPreviewProfileDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPreviewProfileDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_preview_profile_imageicon;
      ImageView accountmenuPreviewProfileImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPreviewProfileImageicon == null) {
        break missingId;
      }

      // Privacy group. Like logout, it has no divider, and its arrow id accountmenu_privacyarrow
      // sorts after privacy_imageicon.
      id = R.id.accountmenu_privacy_container;
      ConstraintLayout accountmenuPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_privacy_desc;
      TextView accountmenuPrivacyDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPrivacyDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_privacy_imageicon;
      ImageView accountmenuPrivacyImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPrivacyImageicon == null) {
        break missingId;
      }

      id = R.id.accountmenu_privacyarrow;
      ImageView accountmenuPrivacyarrow = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuPrivacyarrow == null) {
        break missingId;
      }

      // Profile group. It has a title as well as a desc. The separate profileimage container sorts
      // after it because "profile_" comes before "profilei".
      id = R.id.accountmenu_profile_container;
      ConstraintLayout accountmenuProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuProfileContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_profile_desc;
      TextView accountmenuProfileDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuProfileDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_profile_dividerline;
      View accountmenuProfileDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuProfileDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_profile_imageicon;
      ImageView accountmenuProfileImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuProfileImageicon == null) {
        break missingId;
      }

      id = R.id.accountmenu_profile_title;
      TextView accountmenuProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuProfileTitle == null) {
        break missingId;
      }

      id = R.id.accountmenu_profileimage_container;
      ConstraintLayout accountmenuProfileimageContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuProfileimageContainer == null) {
        break missingId;
      }

      // The scroll view and then its container are required, in that order. A missing scroll view
      // is reported before a missing container.
      id = R.id.accountmenu_scrollview;
      ScrollView accountmenuScrollview = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuScrollview == null) {
        break missingId;
      }

      id = R.id.accountmenu_scrollview_container;
      ConstraintLayout accountmenuScrollviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuScrollviewContainer == null) {
        break missingId;
      }

      // Services group: container, desc and icon only, with no divider.
      id = R.id.accountmenu_services_container;
      ConstraintLayout accountmenuServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuServicesContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_services_desc;
      TextView accountmenuServicesDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuServicesDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_services_imageicon;
      ImageView accountmenuServicesImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuServicesImageicon == null) {
        break missingId;
      }

      // This group has both a status TextView and an arrow. Its arrow id has no underscore before
      // arrow, so it is checked last in the group.
      id = R.id.accountmenu_stripe_container;
      ConstraintLayout accountmenuStripeContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuStripeContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_stripe_desc;
      TextView accountmenuStripeDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuStripeDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_stripe_dividerline;
      View accountmenuStripeDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuStripeDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_stripe_imageicon;
      ImageView accountmenuStripeImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuStripeImageicon == null) {
        break missingId;
      }

      id = R.id.accountmenu_stripe_status;
      TextView accountmenuStripeStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuStripeStatus == null) {
        break missingId;
      }

      id = R.id.accountmenu_stripearrow;
      ImageView accountmenuStripearrow = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuStripearrow == null) {
        break missingId;
      }

      // The support section contributes a container and a title, just like the other section
      // headers.
      id = R.id.accountmenu_support_container;
      ConstraintLayout accountmenuSupportContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuSupportContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_support_title;
      TextView accountmenuSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuSupportTitle == null) {
        break missingId;
      }

      // Tax-forms group, the third expandable row. It has no divider line, but it does require an
      // ExpandableLayout, a FrameLayout and an open arrow.
      id = R.id.accountmenu_taxforms_container;
      ConstraintLayout accountmenuTaxformsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTaxformsContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_taxforms_desc;
      TextView accountmenuTaxformsDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTaxformsDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_taxforms_expandableview;
      ExpandableLayout accountmenuTaxformsExpandableview = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTaxformsExpandableview == null) {
        break missingId;
      }

      id = R.id.accountmenu_taxforms_framelayout;
      FrameLayout accountmenuTaxformsFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTaxformsFramelayout == null) {
        break missingId;
      }

      id = R.id.accountmenu_taxforms_imageicon;
      ImageView accountmenuTaxformsImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTaxformsImageicon == null) {
        break missingId;
      }

      id = R.id.accountmenu_taxforms_openarrow;
      ImageView accountmenuTaxformsOpenarrow = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTaxformsOpenarrow == null) {
        break missingId;
      }

      // The terms container id is accountmenu_terms_conditions_container, while its other views
      // use accountmenu_terms_*. Sorting places conditions_container before desc.
      id = R.id.accountmenu_terms_conditions_container;
      ConstraintLayout accountmenuTermsConditionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTermsConditionsContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_terms_desc;
      TextView accountmenuTermsDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTermsDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_terms_dividerline;
      View accountmenuTermsDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTermsDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_terms_imageicon;
      ImageView accountmenuTermsImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTermsImageicon == null) {
        break missingId;
      }

      id = R.id.accountmenu_termsarrow;
      ImageView accountmenuTermsarrow = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTermsarrow == null) {
        break missingId;
      }

      // Transport group, the fourth expandable row. It has the full set of container, desc,
      // divider, ExpandableLayout, FrameLayout, icon and open arrow.
      id = R.id.accountmenu_transport_container;
      ConstraintLayout accountmenuTransportContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTransportContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_transport_desc;
      TextView accountmenuTransportDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTransportDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_transport_dividerline;
      View accountmenuTransportDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTransportDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_transport_expandableview;
      ExpandableLayout accountmenuTransportExpandableview = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTransportExpandableview == null) {
        break missingId;
      }

      id = R.id.accountmenu_transport_framelayout;
      FrameLayout accountmenuTransportFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTransportFramelayout == null) {
        break missingId;
      }

      id = R.id.accountmenu_transport_imageicon;
      ImageView accountmenuTransportImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTransportImageicon == null) {
        break missingId;
      }

      id = R.id.accountmenu_transport_openarrow;
      ImageView accountmenuTransportOpenarrow = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTransportOpenarrow == null) {
        break missingId;
      }

      // The tutorials ids are arrow, badge, container, desc and imageicon. Alphabetical order puts
      // the arrow and badge lookups before the container.
      id = R.id.accountmenu_tutorials_arrow;
      ImageView accountmenuTutorialsArrow = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTutorialsArrow == null) {
        break missingId;
      }

      id = R.id.accountmenu_tutorials_badge;
      TextView accountmenuTutorialsBadge = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTutorialsBadge == null) {
        break missingId;
      }

      id = R.id.accountmenu_tutorials_container;
      ConstraintLayout accountmenuTutorialsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTutorialsContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_tutorials_desc;
      TextView accountmenuTutorialsDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTutorialsDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_tutorials_imageicon;
      ImageView accountmenuTutorialsImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuTutorialsImageicon == null) {
        break missingId;
      }

      // Verifications group. It has a status TextView and an open arrow, and it is the last
      // accountmenu_* row before the version text.
      id = R.id.accountmenu_verifications_container;
      ConstraintLayout accountmenuVerificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuVerificationsContainer == null) {
        break missingId;
      }

      id = R.id.accountmenu_verifications_desc;
      TextView accountmenuVerificationsDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuVerificationsDesc == null) {
        break missingId;
      }

      id = R.id.accountmenu_verifications_dividerline;
      View accountmenuVerificationsDividerline = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuVerificationsDividerline == null) {
        break missingId;
      }

      id = R.id.accountmenu_verifications_imageicon;
      ImageView accountmenuVerificationsImageicon = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuVerificationsImageicon == null) {
        break missingId;
      }

      id = R.id.accountmenu_verifications_openarrow;
      ImageView accountmenuVerificationsOpenarrow = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuVerificationsOpenarrow == null) {
        break missingId;
      }

      id = R.id.accountmenu_verifications_status;
      TextView accountmenuVerificationsStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuVerificationsStatus == null) {
        break missingId;
      }

      id = R.id.accountmenu_versioncode;
      TextView accountmenuVersioncode = ViewBindings.findChildViewById(rootView, id);
      if (accountmenuVersioncode == null) {
        break missingId;
      }

      // Close button and title, the two ids outside the accountmenu_ prefix, sort last and are
      // therefore the last views that can be reported missing.
      id = R.id.imageview_accountmenu_closebtn;
      ImageView imageviewAccountmenuClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAccountmenuClosebtn == null) {
        break missingId;
      }

      id = R.id.textview_accountmenu_title;
      TextView textviewAccountmenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewAccountmenuTitle == null) {
        break missingId;
      }

      // Reached only if no break fired. The arguments follow the constructor's parameter order one
      // for one. The root is cast to ConstraintLayout again here, which cannot fail at this point
      // because the same cast already succeeded for accountmenuParentcontainer.
      return new FragmentAccountMenuBinding((ConstraintLayout) rootView,
          accountmenuAgreementsContainer, accountmenuAgreementsDesc,
          accountmenuAgreementsDividerline, accountmenuAgreementsImageicon,
          accountmenuAgreementsOpenarrow, accountmenuAgreementsStatus, accountmenuBioContainer,
          accountmenuBioDividerline, accountmenuBioImageicon, accountmenuBopDesc,
          accountmenuChangePasswordContainer, accountmenuChangePasswordDesc,
          accountmenuChangePasswordDividerline, accountmenuChangePasswordImageicon,
          accountmenuChatContainer, accountmenuChatDesc, accountmenuChatDividerline,
          accountmenuChatImageicon, accountmenuEmailContainer, accountmenuEmailDesc,
          accountmenuEmailDividerline, accountmenuEmailImageicon,
          accountmenuFullscreenFadecontainer, accountmenuFullscreencontainer, accountmenuGaDesc,
          accountmenuGaDividerline, accountmenuGaImageicon, accountmenuGeneralavailabilityContainer,
          accountmenuGeneralsettingsContainer, accountmenuGeneralsettingsTitle,
          accountmenuHelpcenterContainer, accountmenuHelpcenterDesc,
          accountmenuHelpcenterDividerline, accountmenuHelpcenterImageicon,
          accountmenuInstantConfirmContainer, accountmenuInstantConfirmDesc,
          accountmenuInstantConfirmDividerline, accountmenuInstantConfirmImageicon,
          accountmenuLegalContainer, accountmenuLegalTitle, accountmenuLogoutContainer,
          accountmenuLogoutDesc, accountmenuLogoutImageicon, accountmenuLogoutarrow,
          accountmenuMailingContainer, accountmenuMailingDesc, accountmenuMailingDividerline,
          accountmenuMailingExpandableview, accountmenuMailingFramelayout,
          accountmenuMailingImageicon, accountmenuMailingOpenarrow,
          accountmenuOfferpreferencesContainer, accountmenuOfferpreferencesDesc,
          accountmenuOfferpreferencesDividerline, accountmenuOfferpreferencesImageicon,
          accountmenuOfferpreferencesView, accountmenuOffersettingsContainer,
          accountmenuOffersettingsTitle, accountmenuParentcontainer,
          accountmenuPauseoffersContainer, accountmenuPauseoffersDesc,
          accountmenuPauseoffersDividerline, accountmenuPauseoffersExpandableview,
          accountmenuPauseoffersFramelayout, accountmenuPauseoffersImageicon,
          accountmenuPauseoffersOpenarrow, accountmenuPauseoffersStatus,
          accountmenuPreviewProfileContainer, accountmenuPreviewProfileDesc,
          accountmenuPreviewProfileImageicon, accountmenuPrivacyContainer, accountmenuPrivacyDesc,
          accountmenuPrivacyImageicon, accountmenuPrivacyarrow, accountmenuProfileContainer,
          accountmenuProfileDesc, accountmenuProfileDividerline, accountmenuProfileImageicon,
          accountmenuProfileTitle, accountmenuProfileimageContainer, accountmenuScrollview,
          accountmenuScrollviewContainer, accountmenuServicesContainer, accountmenuServicesDesc,
          accountmenuServicesImageicon, accountmenuStripeContainer, accountmenuStripeDesc,
          accountmenuStripeDividerline, accountmenuStripeImageicon, accountmenuStripeStatus,
          accountmenuStripearrow, accountmenuSupportContainer, accountmenuSupportTitle,
          accountmenuTaxformsContainer, accountmenuTaxformsDesc, accountmenuTaxformsExpandableview,
          accountmenuTaxformsFramelayout, accountmenuTaxformsImageicon,
          accountmenuTaxformsOpenarrow, accountmenuTermsConditionsContainer, accountmenuTermsDesc,
          accountmenuTermsDividerline, accountmenuTermsImageicon, accountmenuTermsarrow,
          accountmenuTransportContainer, accountmenuTransportDesc, accountmenuTransportDividerline,
          accountmenuTransportExpandableview, accountmenuTransportFramelayout,
          accountmenuTransportImageicon, accountmenuTransportOpenarrow, accountmenuTutorialsArrow,
          accountmenuTutorialsBadge, accountmenuTutorialsContainer, accountmenuTutorialsDesc,
          accountmenuTutorialsImageicon, accountmenuVerificationsContainer,
          accountmenuVerificationsDesc, accountmenuVerificationsDividerline,
          accountmenuVerificationsImageicon, accountmenuVerificationsOpenarrow,
          accountmenuVerificationsStatus, accountmenuVersioncode, imageviewAccountmenuClosebtn,
          textviewAccountmenuTitle);
    }
    // Only reached through a break. getResourceName turns the failing id into its full resource
    // name (package, type and entry). If the id itself is unknown to the root's resources, it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException when the layout lacks a required view. The message
    // carries the name resolved above, so a missing accountmenu_scrollview produces a message
    // ending in id/accountmenu_scrollview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
