/*
 * Connects the views of the activity_navigation layout to typed, final fields, so calling code can
 * reach the drawer, toolbar, menu rows, badges and profile header without its own findViewById
 * calls. Both inflate methods build the view tree from R.layout.activity_navigation and pass its
 * root to bind. bind looks up every required child by resource ID in a fixed order and only then
 * calls the private constructor. It stops with a NullPointerException naming the first ID it
 * cannot find, so any binding that exists has every field set. The root must be a DrawerLayout,
 * and that same object is exposed both through getRoot and as one of the fields.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

import net.evlania.shared_ui.utils.avatar.CustomAvatarView;

/**
 * Implements ViewBinding so code that only knows the interface can still call getRoot. Instances
 * come only from inflate or bind, because the constructor is private. Every field is final and is
 * set once, so a binding stays tied to the one view tree it was built from; a re-inflated layout
 * needs a new binding from inflate or bind.
 */
public final class ActivityNavigationBinding implements ViewBinding {
  /**
   * The object getRoot returns. It is typed DrawerLayout rather than View, so callers can open or
   * close the drawer without a cast.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The four ConstraintLayout fields that begin here are all required by bind; if any of their IDs
   * is absent from the layout, bind throws before a binding is made.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutNavigationactivityProfileonboardingContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutNavigationactivityStatuscontainer;

  @NonNull
  public final ConstraintLayout constraintlayoutNavigationactivityTherapistabout;

  @NonNull
  public final ConstraintLayout constraintlayoutToolbarTitleheader;

  /**
   * Holds the same object as rootView, not a child of it. bind fills it by casting the root
   * instead of searching, because ViewBindings.findChildViewById only looks below the view it is
   * given and would never match the root itself.
   */
  @NonNull
  public final DrawerLayout drawerlayoutNavigationactivityParent;

  /**
   * Declared as a plain FrameLayout. The two fields after it share the framelayout prefix but are
   * typed FragmentContainerView, so code should use each field's declared type rather than its
   * name.
   */
  @NonNull
  public final FrameLayout framelayoutNavigationactivityContainer;

  /**
   * Typed FragmentContainerView, the AndroidX container for hosting fragments, even though its
   * name starts with framelayout.
   */
  @NonNull
  public final FragmentContainerView framelayoutNavigationactivityFullscreencontainer;

  @NonNull
  public final FragmentContainerView framelayoutNavigationactivityFullscreenfadecontainer;

  /**
   * A ConstraintLayout Guideline draws nothing and only gives other views a line to constrain
   * against. Exposing it lets code move that line at run time, which shifts every view constrained
   * to it.
   */
  @NonNull
  public final Guideline guidelineNavigationactivityTopline;

  /**
   * The ImageView fields from here to the Therapistratingstars field are all plain ImageView, so
   * setting drawables or tints needs no cast.
   */
  @NonNull
  public final ImageView imageviewNavigationactivityAccountmenuIcon;

  @NonNull
  public final ImageView imageviewNavigationactivityClients;

  @NonNull
  public final ImageView imageviewNavigationactivityHelpcenter;

  @NonNull
  public final ImageView imageviewNavigationactivityMyavailability;

  @NonNull
  public final ImageView imageviewNavigationactivityOffersIcon;

  @NonNull
  public final ImageView imageviewNavigationactivityPerformance;

  @NonNull
  public final ImageView imageviewNavigationactivityProfileonboardingIcon;

  @NonNull
  public final ImageView imageviewNavigationactivityStatusicon;

  @NonNull
  public final ImageView imageviewNavigationactivitySupport;

  @NonNull
  public final ImageView imageviewNavigationactivityTherapistratingstars;

  /**
   * The fields from here to the Support field carry a linearlayout prefix but are declared and
   * looked up as ConstraintLayout. Casting one to LinearLayout would fail at run time, so the
   * declared type is the one to rely on.
   */
  @NonNull
  public final ConstraintLayout linearlayoutNavigationactivityAccountmenu;

  @NonNull
  public final ConstraintLayout linearlayoutNavigationactivityClients;

  @NonNull
  public final ConstraintLayout linearlayoutNavigationactivityHelpcenter;

  @NonNull
  public final ConstraintLayout linearlayoutNavigationactivityInbox;

  @NonNull
  public final ConstraintLayout linearlayoutNavigationactivityMyappointments;

  @NonNull
  public final ConstraintLayout linearlayoutNavigationactivityMyavailability;

  @NonNull
  public final ConstraintLayout linearlayoutNavigationactivityOffers;

  @NonNull
  public final ConstraintLayout linearlayoutNavigationactivityPerformance;

  @NonNull
  public final ConstraintLayout linearlayoutNavigationactivitySupport;

  /**
   * The navigation_bar group that starts here mixes ImageView and TextView fields; each field's
   * type matches the class bind assigns it, so text can only be set on the TextView ones.
   */
  @NonNull
  public final ImageView navigationBarInfometaviewbutton;

  @NonNull
  public final ImageView navigationBarNotificationsIcon;

  @NonNull
  public final TextView navigationBarRightlabel;

  @NonNull
  public final ImageView navigationBarSootheLogo;

  @NonNull
  public final TextView navigationBarSootheTitle;

  @NonNull
  public final TextView navigationBarTitle;

  @NonNull
  public final ImageView navigationBarTogglemenubutton;

  /**
   * A TextView, so a count can be shown as text. The appointments badge below is an ImageView
   * instead, which can show only a drawable unless the code is changed.
   */
  @NonNull
  public final TextView navigationBarUnreadBadge;

  /**
   * Typed ConstraintLayout. Its ID is looked up like any other, so bind fails if the layout drops
   * it.
   */
  @NonNull
  public final ConstraintLayout navigationEmptyAppbar;

  /**
   * Unlike the inbox badge just after it, this badge is an ImageView and cannot show a number
   * directly.
   */
  @NonNull
  public final ImageView navigationactivityAppointmentsBadge;

  @NonNull
  public final TextView navigationactivityInboxBadge;

  @NonNull
  public final ImageView navigationactivityInboxIcon;

  /**
   * Another required ConstraintLayout container; bind checks its ID after the inbox views.
   */
  @NonNull
  public final ConstraintLayout navigationactivityTherapistinfoContainer;

  /**
   * Named with a relativelayout prefix but declared and looked up as LinearLayout, so child order
   * and orientation rules come from LinearLayout.
   */
  @NonNull
  public final LinearLayout relativelayoutNavigationactivityTabcontainer;

  /**
   * Declared as the shared CustomAvatarView type, not the class its prefix suggests. bind assigns
   * the found view to this type, so the layout must hold a CustomAvatarView, or a subclass of it,
   * at this ID.
   */
  @NonNull
  public final CustomAvatarView simpledraweeviewNavigationactivityTherapistphoto;

  /**
   * All fields from here to the Therapistratingvalue field are TextView, which is what bind
   * requires at each of their IDs.
   */
  @NonNull
  public final TextView textviewNavigationactivityAccountmenu;

  @NonNull
  public final TextView textviewNavigationactivityAccountmenuLabel;

  @NonNull
  public final TextView textviewNavigationactivityClients;

  @NonNull
  public final TextView textviewNavigationactivityHelpcenter;

  @NonNull
  public final TextView textviewNavigationactivityInbox;

  @NonNull
  public final TextView textviewNavigationactivityMyappointments;

  @NonNull
  public final TextView textviewNavigationactivityMyavailability;

  @NonNull
  public final TextView textviewNavigationactivityOffers;

  @NonNull
  public final TextView textviewNavigationactivityPerformance;

  @NonNull
  public final TextView textviewNavigationactivityPreviewProfile;

  @NonNull
  public final TextView textviewNavigationactivityProfileonboardingDesc;

  @NonNull
  public final TextView textviewNavigationactivityStatus;

  @NonNull
  public final TextView textviewNavigationactivitySupport;

  @NonNull
  public final TextView textviewNavigationactivityTherapistname;

  @NonNull
  public final TextView textviewNavigationactivityTherapistratingvalue;

  /**
   * Typed as a bare View, so only View methods such as visibility and background are available
   * without a cast.
   */
  @NonNull
  public final View viewNavigationactivityHeaderLine;

  private ActivityNavigationBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout constraintlayoutNavigationactivityProfileonboardingContainer,
      @NonNull ConstraintLayout constraintlayoutNavigationactivityStatuscontainer,
      @NonNull ConstraintLayout constraintlayoutNavigationactivityTherapistabout,
      @NonNull ConstraintLayout constraintlayoutToolbarTitleheader,
      @NonNull DrawerLayout drawerlayoutNavigationactivityParent,
      @NonNull FrameLayout framelayoutNavigationactivityContainer,
      @NonNull FragmentContainerView framelayoutNavigationactivityFullscreencontainer,
      @NonNull FragmentContainerView framelayoutNavigationactivityFullscreenfadecontainer,
      @NonNull Guideline guidelineNavigationactivityTopline,
      @NonNull ImageView imageviewNavigationactivityAccountmenuIcon,
      @NonNull ImageView imageviewNavigationactivityClients,
      @NonNull ImageView imageviewNavigationactivityHelpcenter,
      @NonNull ImageView imageviewNavigationactivityMyavailability,
      @NonNull ImageView imageviewNavigationactivityOffersIcon,
      @NonNull ImageView imageviewNavigationactivityPerformance,
      @NonNull ImageView imageviewNavigationactivityProfileonboardingIcon,
      @NonNull ImageView imageviewNavigationactivityStatusicon,
      @NonNull ImageView imageviewNavigationactivitySupport,
      @NonNull ImageView imageviewNavigationactivityTherapistratingstars,
      @NonNull ConstraintLayout linearlayoutNavigationactivityAccountmenu,
      @NonNull ConstraintLayout linearlayoutNavigationactivityClients,
      @NonNull ConstraintLayout linearlayoutNavigationactivityHelpcenter,
      @NonNull ConstraintLayout linearlayoutNavigationactivityInbox,
      @NonNull ConstraintLayout linearlayoutNavigationactivityMyappointments,
      @NonNull ConstraintLayout linearlayoutNavigationactivityMyavailability,
      @NonNull ConstraintLayout linearlayoutNavigationactivityOffers,
      @NonNull ConstraintLayout linearlayoutNavigationactivityPerformance,
      @NonNull ConstraintLayout linearlayoutNavigationactivitySupport,
      @NonNull ImageView navigationBarInfometaviewbutton,
      @NonNull ImageView navigationBarNotificationsIcon, @NonNull TextView navigationBarRightlabel,
      @NonNull ImageView navigationBarSootheLogo, @NonNull TextView navigationBarSootheTitle,
      @NonNull TextView navigationBarTitle, @NonNull ImageView navigationBarTogglemenubutton,
      @NonNull TextView navigationBarUnreadBadge,
      @NonNull ConstraintLayout navigationEmptyAppbar,
      @NonNull ImageView navigationactivityAppointmentsBadge,
      @NonNull TextView navigationactivityInboxBadge, @NonNull ImageView navigationactivityInboxIcon,
      @NonNull ConstraintLayout navigationactivityTherapistinfoContainer,
      @NonNull LinearLayout relativelayoutNavigationactivityTabcontainer,
      @NonNull CustomAvatarView simpledraweeviewNavigationactivityTherapistphoto,
      @NonNull TextView textviewNavigationactivityAccountmenu,
      @NonNull TextView textviewNavigationactivityAccountmenuLabel,
      @NonNull TextView textviewNavigationactivityClients,
      @NonNull TextView textviewNavigationactivityHelpcenter,
      @NonNull TextView textviewNavigationactivityInbox,
      @NonNull TextView textviewNavigationactivityMyappointments,
      @NonNull TextView textviewNavigationactivityMyavailability,
      @NonNull TextView textviewNavigationactivityOffers,
      @NonNull TextView textviewNavigationactivityPerformance,
      @NonNull TextView textviewNavigationactivityPreviewProfile,
      @NonNull TextView textviewNavigationactivityProfileonboardingDesc,
      @NonNull TextView textviewNavigationactivityStatus,
      @NonNull TextView textviewNavigationactivitySupport,
      @NonNull TextView textviewNavigationactivityTherapistname,
      @NonNull TextView textviewNavigationactivityTherapistratingvalue,
      @NonNull View viewNavigationactivityHeaderLine) {
    // Plain assignments with no validation; the guarantee that nothing is null comes entirely from
    // the checks in bind.
    this.rootView = rootView;
    this.constraintlayoutNavigationactivityProfileonboardingContainer = constraintlayoutNavigationactivityProfileonboardingContainer;
    this.constraintlayoutNavigationactivityStatuscontainer = constraintlayoutNavigationactivityStatuscontainer;
    this.constraintlayoutNavigationactivityTherapistabout = constraintlayoutNavigationactivityTherapistabout;
    this.constraintlayoutToolbarTitleheader = constraintlayoutToolbarTitleheader;
    // The same object as rootView, since bind passes the cast root for both arguments; changing
    // one changes what the other refers to.
    this.drawerlayoutNavigationactivityParent = drawerlayoutNavigationactivityParent;
    this.framelayoutNavigationactivityContainer = framelayoutNavigationactivityContainer;
    this.framelayoutNavigationactivityFullscreencontainer = framelayoutNavigationactivityFullscreencontainer;
    this.framelayoutNavigationactivityFullscreenfadecontainer = framelayoutNavigationactivityFullscreenfadecontainer;
    this.guidelineNavigationactivityTopline = guidelineNavigationactivityTopline;
    this.imageviewNavigationactivityAccountmenuIcon = imageviewNavigationactivityAccountmenuIcon;
    this.imageviewNavigationactivityClients = imageviewNavigationactivityClients;
    this.imageviewNavigationactivityHelpcenter = imageviewNavigationactivityHelpcenter;
    this.imageviewNavigationactivityMyavailability = imageviewNavigationactivityMyavailability;
    this.imageviewNavigationactivityOffersIcon = imageviewNavigationactivityOffersIcon;
    this.imageviewNavigationactivityPerformance = imageviewNavigationactivityPerformance;
    this.imageviewNavigationactivityProfileonboardingIcon = imageviewNavigationactivityProfileonboardingIcon;
    this.imageviewNavigationactivityStatusicon = imageviewNavigationactivityStatusicon;
    this.imageviewNavigationactivitySupport = imageviewNavigationactivitySupport;
    this.imageviewNavigationactivityTherapistratingstars = imageviewNavigationactivityTherapistratingstars;
    this.linearlayoutNavigationactivityAccountmenu = linearlayoutNavigationactivityAccountmenu;
    this.linearlayoutNavigationactivityClients = linearlayoutNavigationactivityClients;
    this.linearlayoutNavigationactivityHelpcenter = linearlayoutNavigationactivityHelpcenter;
    this.linearlayoutNavigationactivityInbox = linearlayoutNavigationactivityInbox;
    this.linearlayoutNavigationactivityMyappointments = linearlayoutNavigationactivityMyappointments;
    this.linearlayoutNavigationactivityMyavailability = linearlayoutNavigationactivityMyavailability;
    this.linearlayoutNavigationactivityOffers = linearlayoutNavigationactivityOffers;
    this.linearlayoutNavigationactivityPerformance = linearlayoutNavigationactivityPerformance;
    this.linearlayoutNavigationactivitySupport = linearlayoutNavigationactivitySupport;
    this.navigationBarInfometaviewbutton = navigationBarInfometaviewbutton;
    this.navigationBarNotificationsIcon = navigationBarNotificationsIcon;
    this.navigationBarRightlabel = navigationBarRightlabel;
    this.navigationBarSootheLogo = navigationBarSootheLogo;
    this.navigationBarSootheTitle = navigationBarSootheTitle;
    this.navigationBarTitle = navigationBarTitle;
    this.navigationBarTogglemenubutton = navigationBarTogglemenubutton;
    this.navigationBarUnreadBadge = navigationBarUnreadBadge;
    this.navigationEmptyAppbar = navigationEmptyAppbar;
    this.navigationactivityAppointmentsBadge = navigationactivityAppointmentsBadge;
    this.navigationactivityInboxBadge = navigationactivityInboxBadge;
    this.navigationactivityInboxIcon = navigationactivityInboxIcon;
    this.navigationactivityTherapistinfoContainer = navigationactivityTherapistinfoContainer;
    this.relativelayoutNavigationactivityTabcontainer = relativelayoutNavigationactivityTabcontainer;
    this.simpledraweeviewNavigationactivityTherapistphoto = simpledraweeviewNavigationactivityTherapistphoto;
    this.textviewNavigationactivityAccountmenu = textviewNavigationactivityAccountmenu;
    this.textviewNavigationactivityAccountmenuLabel = textviewNavigationactivityAccountmenuLabel;
    this.textviewNavigationactivityClients = textviewNavigationactivityClients;
    this.textviewNavigationactivityHelpcenter = textviewNavigationactivityHelpcenter;
    this.textviewNavigationactivityInbox = textviewNavigationactivityInbox;
    this.textviewNavigationactivityMyappointments = textviewNavigationactivityMyappointments;
    this.textviewNavigationactivityMyavailability = textviewNavigationactivityMyavailability;
    this.textviewNavigationactivityOffers = textviewNavigationactivityOffers;
    this.textviewNavigationactivityPerformance = textviewNavigationactivityPerformance;
    this.textviewNavigationactivityPreviewProfile = textviewNavigationactivityPreviewProfile;
    this.textviewNavigationactivityProfileonboardingDesc = textviewNavigationactivityProfileonboardingDesc;
    this.textviewNavigationactivityStatus = textviewNavigationactivityStatus;
    this.textviewNavigationactivitySupport = textviewNavigationactivitySupport;
    this.textviewNavigationactivityTherapistname = textviewNavigationactivityTherapistname;
    this.textviewNavigationactivityTherapistratingvalue = textviewNavigationactivityTherapistratingvalue;
    this.viewNavigationactivityHeaderLine = viewNavigationactivityHeaderLine;
  }

  /**
   * Satisfies ViewBinding. The return type is narrowed to DrawerLayout, which Java allows for an
   * override.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the stored root and does no lookup, so repeated calls are cheap and always give the
    // same object.
    return rootView;
  }

  /**
   * Convenience form for when there is no parent, such as building an activity's content view to
   * pass to setContentView. With no parent, the inflater cannot turn the root's layout_ attributes
   * into LayoutParams.
   */
  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the three-argument path below
    // never reaches parent.addView from here.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly
   * and a null parent would throw a NullPointerException there. parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. parent is still used
    // to build LayoutParams for the root, and the inflater returns the layout root itself rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    // Attaching here, after inflation, keeps the returned root the same in both cases; it is only
    // added to parent as a last step.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required ID. When attachToParent is true, the
    // root has already been added to parent by then, so a failure leaves it attached.
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree matches the layout, for example one set up by
   * other code. The root must be a DrawerLayout. If any of the first four lookups fails, bind
   * reports that missing ID before it ever reaches the root cast.
   */
  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step sets it before searching, so when a break
    // leaves the block, id still names the view that was not found.
    int id;
    // A labeled block used as an early exit. Any break jumps past the return to the error code
    // below, so the block finishes normally only when every lookup has succeeded.
    missingId: {
      // Lookups run in the same order as the fields are declared; that order decides which missing
      // ID is reported when more than one is absent.
      id = R.id.constraintlayout_navigationactivity_profileonboarding_container;
      // ViewBindings.findChildViewById is generic, and the cast to ConstraintLayout happens on
      // this assignment. A view of another class at this ID throws a ClassCastException here, not
      // a null.
      ConstraintLayout constraintlayoutNavigationactivityProfileonboardingContainer = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID exists below the root, and only that case leads
      // to the break.
      if (constraintlayoutNavigationactivityProfileonboardingContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_navigationactivity_statuscontainer;
      ConstraintLayout constraintlayoutNavigationactivityStatuscontainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutNavigationactivityStatuscontainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_navigationactivity_therapistabout;
      ConstraintLayout constraintlayoutNavigationactivityTherapistabout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutNavigationactivityTherapistabout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_toolbar_titleheader;
      ConstraintLayout constraintlayoutToolbarTitleheader = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutToolbarTitleheader == null) {
        break missingId;
      }

      // No search and no null check for this field, because it is the root itself. The cast throws
      // a ClassCastException if bind was given a root that is not a DrawerLayout; it runs only
      // after the four container lookups above have succeeded.
      DrawerLayout drawerlayoutNavigationactivityParent = (DrawerLayout) rootView;

      // From here on, each step follows the same pattern: set id, search below the root, and break
      // out on null. Adding a view to the binding means adding a step like this and a matching
      // constructor argument in the same position.
      id = R.id.framelayout_navigationactivity_container;
      FrameLayout framelayoutNavigationactivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutNavigationactivityContainer == null) {
        break missingId;
      }

      id = R.id.framelayout_navigationactivity_fullscreencontainer;
      // The value is assigned to a FragmentContainerView, so the layout must use that class or a
      // subclass of it at this ID.
      FragmentContainerView framelayoutNavigationactivityFullscreencontainer = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutNavigationactivityFullscreencontainer == null) {
        break missingId;
      }

      id = R.id.framelayout_navigationactivity_fullscreenfadecontainer;
      FragmentContainerView framelayoutNavigationactivityFullscreenfadecontainer = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutNavigationactivityFullscreenfadecontainer == null) {
        break missingId;
      }

      id = R.id.guideline_navigationactivity_topline;
      // Guidelines are ordinary child views of their ConstraintLayout, so findChildViewById finds
      // them like any other view.
      Guideline guidelineNavigationactivityTopline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNavigationactivityTopline == null) {
        break missingId;
      }

      id = R.id.imageview_navigationactivity_accountmenu_icon;
      ImageView imageviewNavigationactivityAccountmenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNavigationactivityAccountmenuIcon == null) {
        break missingId;
      }

      id = R.id.imageview_navigationactivity_clients;
      ImageView imageviewNavigationactivityClients = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNavigationactivityClients == null) {
        break missingId;
      }

      id = R.id.imageview_navigationactivity_helpcenter;
      ImageView imageviewNavigationactivityHelpcenter = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNavigationactivityHelpcenter == null) {
        break missingId;
      }

      id = R.id.imageview_navigationactivity_myavailability;
      ImageView imageviewNavigationactivityMyavailability = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNavigationactivityMyavailability == null) {
        break missingId;
      }

      id = R.id.imageview_navigationactivity_offers_icon;
      ImageView imageviewNavigationactivityOffersIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNavigationactivityOffersIcon == null) {
        break missingId;
      }

      id = R.id.imageview_navigationactivity_performance;
      ImageView imageviewNavigationactivityPerformance = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNavigationactivityPerformance == null) {
        break missingId;
      }

      id = R.id.imageview_navigationactivity_profileonboarding_icon;
      ImageView imageviewNavigationactivityProfileonboardingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNavigationactivityProfileonboardingIcon == null) {
        break missingId;
      }

      id = R.id.imageview_navigationactivity_statusicon;
      ImageView imageviewNavigationactivityStatusicon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNavigationactivityStatusicon == null) {
        break missingId;
      }

      id = R.id.imageview_navigationactivity_support;
      ImageView imageviewNavigationactivitySupport = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNavigationactivitySupport == null) {
        break missingId;
      }

      id = R.id.imageview_navigationactivity_therapistratingstars;
      ImageView imageviewNavigationactivityTherapistratingstars = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNavigationactivityTherapistratingstars == null) {
        break missingId;
      }

      id = R.id.linearlayout_navigationactivity_accountmenu;
      // Assigned as ConstraintLayout. If the layout held a LinearLayout at this ID, as the name
      // might suggest, this line would throw a ClassCastException.
      ConstraintLayout linearlayoutNavigationactivityAccountmenu = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutNavigationactivityAccountmenu == null) {
        break missingId;
      }

      id = R.id.linearlayout_navigationactivity_clients;
      ConstraintLayout linearlayoutNavigationactivityClients = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutNavigationactivityClients == null) {
        break missingId;
      }

      id = R.id.linearlayout_navigationactivity_helpcenter;
      ConstraintLayout linearlayoutNavigationactivityHelpcenter = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutNavigationactivityHelpcenter == null) {
        break missingId;
      }

      id = R.id.linearlayout_navigationactivity_inbox;
      ConstraintLayout linearlayoutNavigationactivityInbox = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutNavigationactivityInbox == null) {
        break missingId;
      }

      id = R.id.linearlayout_navigationactivity_myappointments;
      ConstraintLayout linearlayoutNavigationactivityMyappointments = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutNavigationactivityMyappointments == null) {
        break missingId;
      }

      id = R.id.linearlayout_navigationactivity_myavailability;
      ConstraintLayout linearlayoutNavigationactivityMyavailability = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutNavigationactivityMyavailability == null) {
        break missingId;
      }

      id = R.id.linearlayout_navigationactivity_offers;
      ConstraintLayout linearlayoutNavigationactivityOffers = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutNavigationactivityOffers == null) {
        break missingId;
      }

      id = R.id.linearlayout_navigationactivity_performance;
      ConstraintLayout linearlayoutNavigationactivityPerformance = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutNavigationactivityPerformance == null) {
        break missingId;
      }

      id = R.id.linearlayout_navigationactivity_support;
      ConstraintLayout linearlayoutNavigationactivitySupport = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutNavigationactivitySupport == null) {
        break missingId;
      }

      // The navigation bar views are searched for from the root like everything else, so they can
      // sit at any depth in the tree.
      id = R.id.navigation_bar_infometaviewbutton;
      ImageView navigationBarInfometaviewbutton = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarInfometaviewbutton == null) {
        break missingId;
      }

      id = R.id.navigation_bar_notifications_icon;
      ImageView navigationBarNotificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarNotificationsIcon == null) {
        break missingId;
      }

      id = R.id.navigation_bar_rightlabel;
      TextView navigationBarRightlabel = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarRightlabel == null) {
        break missingId;
      }

      id = R.id.navigation_bar_soothe_logo;
      ImageView navigationBarSootheLogo = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarSootheLogo == null) {
        break missingId;
      }

      id = R.id.navigation_bar_soothe_title;
      TextView navigationBarSootheTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarSootheTitle == null) {
        break missingId;
      }

      id = R.id.navigation_bar_title;
      TextView navigationBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarTitle == null) {
        break missingId;
      }

      id = R.id.navigation_bar_togglemenubutton;
      ImageView navigationBarTogglemenubutton = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarTogglemenubutton == null) {
        break missingId;
      }

      id = R.id.navigation_bar_unread_badge;
      TextView navigationBarUnreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarUnreadBadge == null) {
        break missingId;
      }

      id = R.id.navigation_empty_appbar;
      ConstraintLayout navigationEmptyAppbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationEmptyAppbar == null) {
        break missingId;
      }

      // Must be an ImageView in the layout; a TextView badge at this ID would fail the assignment
      // cast.
      id = R.id.navigationactivity_appointments_badge;
      ImageView navigationactivityAppointmentsBadge = ViewBindings.findChildViewById(rootView, id);
      if (navigationactivityAppointmentsBadge == null) {
        break missingId;
      }

      id = R.id.navigationactivity_inbox_badge;
      TextView navigationactivityInboxBadge = ViewBindings.findChildViewById(rootView, id);
      if (navigationactivityInboxBadge == null) {
        break missingId;
      }

      id = R.id.navigationactivity_inbox_icon;
      ImageView navigationactivityInboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationactivityInboxIcon == null) {
        break missingId;
      }

      id = R.id.navigationactivity_therapistinfo_container;
      ConstraintLayout navigationactivityTherapistinfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationactivityTherapistinfoContainer == null) {
        break missingId;
      }

      id = R.id.relativelayout_navigationactivity_tabcontainer;
      // Assigned as LinearLayout, despite the relativelayout prefix in its name.
      LinearLayout relativelayoutNavigationactivityTabcontainer = ViewBindings.findChildViewById(rootView, id);
      if (relativelayoutNavigationactivityTabcontainer == null) {
        break missingId;
      }

      id = R.id.simpledraweeview_navigationactivity_therapistphoto;
      // The found view must be a CustomAvatarView or a subclass of it; any other view class at
      // this ID throws on assignment.
      CustomAvatarView simpledraweeviewNavigationactivityTherapistphoto = ViewBindings.findChildViewById(rootView, id);
      if (simpledraweeviewNavigationactivityTherapistphoto == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_accountmenu;
      TextView textviewNavigationactivityAccountmenu = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityAccountmenu == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_accountmenu_label;
      TextView textviewNavigationactivityAccountmenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityAccountmenuLabel == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_clients;
      TextView textviewNavigationactivityClients = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityClients == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_helpcenter;
      TextView textviewNavigationactivityHelpcenter = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityHelpcenter == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_inbox;
      TextView textviewNavigationactivityInbox = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityInbox == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_myappointments;
      TextView textviewNavigationactivityMyappointments = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityMyappointments == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_myavailability;
      TextView textviewNavigationactivityMyavailability = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityMyavailability == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_offers;
      TextView textviewNavigationactivityOffers = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityOffers == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_performance;
      TextView textviewNavigationactivityPerformance = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityPerformance == null) {
        break missingId;
      }

      // Text views from here to the end are checked only after every container and image; a
      // missing ID among them is reported only if everything above was found.
      id = R.id.textview_navigationactivity_preview_profile;
      TextView textviewNavigationactivityPreviewProfile = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityPreviewProfile == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_profileonboarding_desc;
      TextView textviewNavigationactivityProfileonboardingDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityProfileonboardingDesc == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_status;
      TextView textviewNavigationactivityStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityStatus == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_support;
      TextView textviewNavigationactivitySupport = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivitySupport == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_therapistname;
      TextView textviewNavigationactivityTherapistname = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityTherapistname == null) {
        break missingId;
      }

      id = R.id.textview_navigationactivity_therapistratingvalue;
      TextView textviewNavigationactivityTherapistratingvalue = ViewBindings.findChildViewById(rootView, id);
      if (textviewNavigationactivityTherapistratingvalue == null) {
        break missingId;
      }

      id = R.id.view_navigationactivity_header_line;
      // Assigned to a plain View, so any view class at this ID satisfies the check; only its
      // absence makes bind fail.
      View viewNavigationactivityHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigationactivityHeaderLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // first argument, and the cast succeeds because the same cast already passed during the
      // lookups.
      return new ActivityNavigationBinding((DrawerLayout) rootView,
          constraintlayoutNavigationactivityProfileonboardingContainer,
          constraintlayoutNavigationactivityStatuscontainer,
          constraintlayoutNavigationactivityTherapistabout, constraintlayoutToolbarTitleheader,
          drawerlayoutNavigationactivityParent, framelayoutNavigationactivityContainer,
          framelayoutNavigationactivityFullscreencontainer,
          framelayoutNavigationactivityFullscreenfadecontainer, guidelineNavigationactivityTopline,
          imageviewNavigationactivityAccountmenuIcon, imageviewNavigationactivityClients,
          imageviewNavigationactivityHelpcenter, imageviewNavigationactivityMyavailability,
          imageviewNavigationactivityOffersIcon, imageviewNavigationactivityPerformance,
          imageviewNavigationactivityProfileonboardingIcon, imageviewNavigationactivityStatusicon,
          imageviewNavigationactivitySupport, imageviewNavigationactivityTherapistratingstars,
          linearlayoutNavigationactivityAccountmenu, linearlayoutNavigationactivityClients,
          linearlayoutNavigationactivityHelpcenter, linearlayoutNavigationactivityInbox,
          linearlayoutNavigationactivityMyappointments,
          linearlayoutNavigationactivityMyavailability, linearlayoutNavigationactivityOffers,
          linearlayoutNavigationactivityPerformance, linearlayoutNavigationactivitySupport,
          navigationBarInfometaviewbutton, navigationBarNotificationsIcon, navigationBarRightlabel,
          navigationBarSootheLogo, navigationBarSootheTitle, navigationBarTitle,
          navigationBarTogglemenubutton, navigationBarUnreadBadge, navigationEmptyAppbar,
          navigationactivityAppointmentsBadge, navigationactivityInboxBadge,
          navigationactivityInboxIcon, navigationactivityTherapistinfoContainer,
          relativelayoutNavigationactivityTabcontainer,
          simpledraweeviewNavigationactivityTherapistphoto, textviewNavigationactivityAccountmenu,
          textviewNavigationactivityAccountmenuLabel, textviewNavigationactivityClients,
          textviewNavigationactivityHelpcenter, textviewNavigationactivityInbox,
          textviewNavigationactivityMyappointments, textviewNavigationactivityMyavailability,
          textviewNavigationactivityOffers, textviewNavigationactivityPerformance,
          textviewNavigationactivityPreviewProfile,
          textviewNavigationactivityProfileonboardingDesc, textviewNavigationactivityStatus,
          textviewNavigationactivitySupport, textviewNavigationactivityTherapistname,
          textviewNavigationactivityTherapistratingvalue, viewNavigationactivityHeaderLine);
    }
    // Reached only through a break, with id set to the failed lookup. For example, if
    // navigation_bar_title is the first absent ID, every lookup through
    // navigation_bar_soothe_title succeeds, the break happens with id = R.id.navigation_bar_title,
    // and getResourceName returns a name of the form <package>:id/navigation_bar_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException with the resolved name, so the stack trace
    // shows which view the layout lacks. The exception passes unchanged through inflate to whoever
    // built the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
