/*
 * Holds typed references to the views of the fragment_new_product_details layout, so callers can
 * reach them without repeated findViewById calls. A caller gets an instance from one of the
 * inflate overloads, which inflate the layout and pass its root to bind, or by calling bind on a
 * root it already has. bind looks up each view by its R.id in turn. At the first id with no
 * matching view it throws a NullPointerException naming that id. Otherwise it passes the found
 * views to the private constructor, which stores them in final fields. The root must be a
 * ConstraintLayout, and bind does no setup beyond lookup: text, listeners, adapters and Compose
 * content are left to whoever holds the binding.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.evlania.soothe_android_therapist.R;

import net.evlania.shared_ui.utils.avatar.CustomAvatarView;

/**
 * Instances cannot change after construction, because every field is final and only the private
 * constructor sets it. Code that inflates the layout again must call bind again for a new binding,
 * since an old binding keeps pointing at the views it was built with.
 */
public final class FragmentNewProductDetailsBinding implements ViewBinding {
  /**
   * The layout's top view exactly as it was handed to bind. It is private and reached only through
   * getRoot, which is the one member the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountBasePay;

  /**
   * From R.id.amount_pretip. If amount_base_pay is present but this id is absent, bind reports
   * amount_pretip and searches for nothing after it.
   */
  @NonNull
  public final TextView amountPretip;

  /**
   * From R.id.amount_total. bind only finds this TextView, so it shows whatever the layout
   * declares until a caller sets its text.
   */
  @NonNull
  public final TextView amountTotal;

  /**
   * A ComposeView found under R.id.b2b_employee_wellness_session_details. bind only locates it and
   * creates no Compose content, so it renders nothing until a caller supplies some.
   */
  @NonNull
  public final ComposeView b2bEmployeeWellnessSessionDetails;

  /**
   * From R.id.b2b_legacy_sessions. Like every view looked up in bind it is required, so any root
   * that lacks it makes bind throw instead of returning a binding.
   */
  @NonNull
  public final TextView b2bLegacySessions;

  @NonNull
  public final TextView b2bSessionUpdatestateAction;

  /**
   * Typed as ConstraintLayout. If the layout declares another class for
   * b2b_sessions_actions_container, the assignment in bind fails with a ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout b2bSessionsActionsContainer;

  @NonNull
  public final TextView b2bSessionsView;

  @NonNull
  public final TextView bookings;

  /**
   * From R.id.checkin_action. bind sets no click listener, so any handler has to be attached by
   * the holder of the binding.
   */
  @NonNull
  public final TextView checkinAction;

  @NonNull
  public final TextView checkoutAction;

  @NonNull
  public final TextView clientLabels;

  /**
   * ConstraintLayout from R.id.client_request_reschedule_container. Its description, icon and
   * details views are separate fields, each searched from the root, so none of them has to be a
   * child of this container to be found.
   */
  @NonNull
  public final ConstraintLayout clientRequestRescheduleContainer;

  @NonNull
  public final TextView clientRequestRescheduleDesc;

  @NonNull
  public final ImageView clientRequestRescheduleIcon;

  @NonNull
  public final TextView clientRescheduleViewDetails;

  /**
   * RecyclerView from R.id.considerations_list. bind attaches no adapter, so it shows no rows
   * until a caller sets one.
   */
  @NonNull
  public final RecyclerView considerationsList;

  @NonNull
  public final ConstraintLayout constraintlayoutAppointmentName;

  @NonNull
  public final ConstraintLayout constraintlayoutGettingThere;

  @NonNull
  public final ConstraintLayout constraintlayoutManageAppointment;

  @NonNull
  public final ConstraintLayout constraintlayoutPartnerProviderContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutPayoutDetails;

  @NonNull
  public final ConstraintLayout contactPartnerProviderContainer;

  /**
   * Typed as plain View, so only View members such as visibility can be used on it. In return, the
   * lookup for contact_partner_provider_line cannot fail on class, only on absence.
   */
  @NonNull
  public final View contactPartnerProviderLine;

  @NonNull
  public final TextView contactPartnerProviderName;

  @NonNull
  public final ConstraintLayout genericActionsContainer;

  @NonNull
  public final ImageView imageContactPartnerProvider;

  @NonNull
  public final ImageView imageStarRating;

  @NonNull
  public final ImageView imageViewPartnerProviderProfile;

  @NonNull
  public final TextView leftActionBtn;

  @NonNull
  public final LinearLayout linearlayoutBasePay;

  @NonNull
  public final LinearLayout linearlayoutPretip;

  /**
   * Bound from R.id.main_acion_container. The field name and the id keep the same spelling, so
   * code and layout must refer to it exactly as written.
   */
  @NonNull
  public final ConstraintLayout mainAcionContainer;

  /**
   * A second RecyclerView, from R.id.manage_appointment_actions. As with considerationsList, bind
   * leaves its adapter unset.
   */
  @NonNull
  public final RecyclerView manageAppointmentActions;

  @NonNull
  public final TextView onMyWayAction;

  /**
   * SimpleDraweeView from R.id.partner_provider_avatar. bind sets no image URI or controller on
   * it, so it shows only what the layout defines until a caller loads an image.
   */
  @NonNull
  public final SimpleDraweeView partnerProviderAvatar;

  @NonNull
  public final ConstraintLayout partnerProviderBioContainer;

  @NonNull
  public final TextView partnerProviderBioDesc;

  @NonNull
  public final View partnerProviderBioLine;

  @NonNull
  public final TextView partnerProviderBioName;

  @NonNull
  public final TextView partnerProviderBioReadmore;

  @NonNull
  public final View partnerProviderDividerLine;

  @NonNull
  public final View partnerProviderViewProfileLine;

  @NonNull
  public final TextView pendingClientLabel;

  /**
   * A CustomAvatarView from the shared UI package, found under R.id.pro_picture. bind requires
   * only that the view is present and is of that class.
   */
  @NonNull
  public final CustomAvatarView proPicture;

  /**
   * Bound from R.id.produc_address_title, an id separate from product_address. The two are looked
   * up independently and both must exist.
   */
  @NonNull
  public final TextView producAddressTitle;

  @NonNull
  public final TextView productAddress;

  @NonNull
  public final TextView productArrivalInstructions;

  @NonNull
  public final TextView productArrivalInstructionsTitle;

  @NonNull
  public final TextView productB2bRoom;

  /**
   * RecyclerView from R.id.product_billing_line_items. It is found on its own, apart from the
   * LinearLayout field productBillingLineItemsContainer, and no adapter is attached by bind.
   */
  @NonNull
  public final RecyclerView productBillingLineItems;

  @NonNull
  public final LinearLayout productBillingLineItemsContainer;

  /**
   * MaterialCardView from R.id.product_cart_partner_label. A view of another class under that id
   * makes the cast in bind throw.
   */
  @NonNull
  public final MaterialCardView productCartPartnerLabel;

  @NonNull
  public final ConstraintLayout productCartTimeRangePreview;

  @NonNull
  public final View productConsiderationsDividerLine;

  @NonNull
  public final ImageView productContactClientChevron;

  @NonNull
  public final ConstraintLayout productContactClientContainer;

  @NonNull
  public final ImageView productContactClientImage;

  @NonNull
  public final View productContactClientLine;

  @NonNull
  public final TextView productContactClientTitle;

  @NonNull
  public final TextView productDateTime;

  @NonNull
  public final ConstraintLayout productDateTimeContainer;

  /**
   * ImageView from R.id.product_details_backarrow. bind wires no click handling to it.
   */
  @NonNull
  public final ImageView productDetailsBackarrow;

  @NonNull
  public final ConstraintLayout productDetailsSuppliesContainer;

  @NonNull
  public final TextView productDirectionsLabel;

  @NonNull
  public final TextView productDrivingDistance;

  @NonNull
  public final TextView productDrivingTime;

  /**
   * RecyclerView from R.id.product_event_details, found without an adapter.
   */
  @NonNull
  public final RecyclerView productEventDetails;

  /**
   * Bound as a TextView from R.id.product_gettingthere_container. Its type in the layout has to
   * stay compatible with TextView, or bind throws a ClassCastException.
   */
  @NonNull
  public final TextView productGettingthereContainer;

  /**
   * RecyclerView from R.id.product_header_title_subitle, found without an adapter; the id keeps
   * this spelling.
   */
  @NonNull
  public final RecyclerView productHeaderTitleSubitle;

  @NonNull
  public final View productManageAppointmentDividerLine;

  @NonNull
  public final TextView productNoteProvider;

  @NonNull
  public final ConstraintLayout productNoteProviderContainer;

  @NonNull
  public final TextView productNoteProviderReadmore;

  @NonNull
  public final TextView productNoteProviderTitle;

  /**
   * One of the productdetails_extension* text views. Each is searched from the root, not from
   * productdetailsExtensionwindow, so one can sit anywhere under the root and still be found.
   */
  @NonNull
  public final TextView productdetailsExtensioncancel;

  @NonNull
  public final TextView productdetailsExtensiondescription;

  @NonNull
  public final TextView productdetailsExtensionextend;

  @NonNull
  public final TextView productdetailsExtensionminus;

  @NonNull
  public final TextView productdetailsExtensionminutes;

  @NonNull
  public final TextView productdetailsExtensionplus;

  @NonNull
  public final TextView productdetailsExtensiontitle;

  /**
   * RelativeLayout from R.id.productdetails_extensionwindow. bind looks it up after the extension
   * text views, yet it finds all of them from the root regardless of nesting.
   */
  @NonNull
  public final RelativeLayout productdetailsExtensionwindow;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView respondBtn;

  @NonNull
  public final TextView rightActionBtn;

  /**
   * ScrollView from R.id.scrollview_productdetails_container. Lookups do not go through it; each
   * search starts at rootView, whether or not the target sits inside this ScrollView.
   */
  @NonNull
  public final ScrollView scrollviewProductdetailsContainer;

  @NonNull
  public final View suppliesDividerSection;

  @NonNull
  public final TextView suppliesLabel;

  /**
   * RecyclerView from R.id.supplies_required_list; bind attaches no adapter.
   */
  @NonNull
  public final RecyclerView suppliesRequiredList;

  /**
   * MaterialCardView from R.id.supplies_required_warning_container. Its title, description and
   * call-to-action text views are separate fields, each found from the root.
   */
  @NonNull
  public final MaterialCardView suppliesRequiredWarningContainer;

  @NonNull
  public final TextView suppliesRequiredWarningCta;

  @NonNull
  public final TextView suppliesRequiredWarningDesc;

  @NonNull
  public final TextView suppliesRequiredWarningTitle;

  @NonNull
  public final ImageView supplyReadmoreArrow;

  @NonNull
  public final TextView supplyReadmoreEntry;

  @NonNull
  public final TextView timeRangeActionAccept;

  @NonNull
  public final TextView timeRangeActionAlternativeTimes;

  @NonNull
  public final TextView timeRangeActionDecline;

  @NonNull
  public final ConstraintLayout timeRangeActionsContainer;

  /**
   * ComposeView from R.id.time_range_earnings_preview. It holds no Compose content until a caller
   * sets some.
   */
  @NonNull
  public final ComposeView timeRangeEarningsPreview;

  /**
   * ComposeView from R.id.time_range_times_preview. Like the other ComposeView fields, it is only
   * located by bind.
   */
  @NonNull
  public final ComposeView timeRangeTimesPreview;

  @NonNull
  public final TextView titleBasePay;

  @NonNull
  public final TextView titleDistance;

  @NonNull
  public final TextView titleEstimatedTotal;

  @NonNull
  public final TextView titleImportantConsiderations;

  @NonNull
  public final TextView titleManageAppointment;

  @NonNull
  public final TextView titlePartnerProvider;

  @NonNull
  public final TextView titlePayoutDetails;

  @NonNull
  public final TextView titlePretip;

  @NonNull
  public final TextView titleSupplies;

  @NonNull
  public final TextView titleViewPartnerProviderProfile;

  /**
   * Plain View from R.id.view_address, so any View subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewAddress;

  @NonNull
  public final View viewArrivalInstruction;

  @NonNull
  public final View viewDistance;

  @NonNull
  public final View viewEmployeeWellnessSessionsView;

  @NonNull
  public final View viewEstimatedTotal;

  @NonNull
  public final View viewImportantConsiderations;

  /**
   * Typed as ConstraintLayout, unlike the neighbouring view_* fields, which are plain View. A
   * layout change to this view's class therefore has to keep it a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout viewPartnerProviderProfileContainer;

  @NonNull
  public final View viewPayoutDetails;

  /**
   * From R.id.view_reschedule_request, the last id bind checks. When every earlier view is
   * present, a missing one here is the case reported.
   */
  @NonNull
  public final TextView viewRescheduleRequest;

  /**
   * Private, so bind is the only way to create a binding, and bind calls this only after every
   * lookup returned a view. Parameters follow the field order and the argument list at the end of
   * bind. Adding a view means updating the field, this list, the assignments and that call
   * together.
   */
  private FragmentNewProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountBasePay, @NonNull TextView amountPretip, @NonNull TextView amountTotal,
      @NonNull ComposeView b2bEmployeeWellnessSessionDetails, @NonNull TextView b2bLegacySessions,
      @NonNull TextView b2bSessionUpdatestateAction,
      @NonNull ConstraintLayout b2bSessionsActionsContainer, @NonNull TextView b2bSessionsView,
      @NonNull TextView bookings, @NonNull TextView checkinAction, @NonNull TextView checkoutAction,
      @NonNull TextView clientLabels, @NonNull ConstraintLayout clientRequestRescheduleContainer,
      @NonNull TextView clientRequestRescheduleDesc,
      @NonNull ImageView clientRequestRescheduleIcon,
      @NonNull TextView clientRescheduleViewDetails, @NonNull RecyclerView considerationsList,
      @NonNull ConstraintLayout constraintlayoutAppointmentName,
      @NonNull ConstraintLayout constraintlayoutGettingThere,
      @NonNull ConstraintLayout constraintlayoutManageAppointment,
      @NonNull ConstraintLayout constraintlayoutPartnerProviderContainer,
      @NonNull ConstraintLayout constraintlayoutPayoutDetails,
      @NonNull ConstraintLayout contactPartnerProviderContainer,
      @NonNull View contactPartnerProviderLine, @NonNull TextView contactPartnerProviderName,
      @NonNull ConstraintLayout genericActionsContainer,
      @NonNull ImageView imageContactPartnerProvider, @NonNull ImageView imageStarRating,
      @NonNull ImageView imageViewPartnerProviderProfile, @NonNull TextView leftActionBtn,
      @NonNull LinearLayout linearlayoutBasePay, @NonNull LinearLayout linearlayoutPretip,
      @NonNull ConstraintLayout mainAcionContainer,
      @NonNull RecyclerView manageAppointmentActions, @NonNull TextView onMyWayAction,
      @NonNull SimpleDraweeView partnerProviderAvatar,
      @NonNull ConstraintLayout partnerProviderBioContainer,
      @NonNull TextView partnerProviderBioDesc, @NonNull View partnerProviderBioLine,
      @NonNull TextView partnerProviderBioName, @NonNull TextView partnerProviderBioReadmore,
      @NonNull View partnerProviderDividerLine, @NonNull View partnerProviderViewProfileLine,
      @NonNull TextView pendingClientLabel, @NonNull CustomAvatarView proPicture,
      @NonNull TextView producAddressTitle, @NonNull TextView productAddress,
      @NonNull TextView productArrivalInstructions,
      @NonNull TextView productArrivalInstructionsTitle, @NonNull TextView productB2bRoom,
      @NonNull RecyclerView productBillingLineItems,
      @NonNull LinearLayout productBillingLineItemsContainer,
      @NonNull MaterialCardView productCartPartnerLabel,
      @NonNull ConstraintLayout productCartTimeRangePreview,
      @NonNull View productConsiderationsDividerLine,
      @NonNull ImageView productContactClientChevron,
      @NonNull ConstraintLayout productContactClientContainer,
      @NonNull ImageView productContactClientImage, @NonNull View productContactClientLine,
      @NonNull TextView productContactClientTitle, @NonNull TextView productDateTime,
      @NonNull ConstraintLayout productDateTimeContainer,
      @NonNull ImageView productDetailsBackarrow,
      @NonNull ConstraintLayout productDetailsSuppliesContainer,
      @NonNull TextView productDirectionsLabel, @NonNull TextView productDrivingDistance,
      @NonNull TextView productDrivingTime, @NonNull RecyclerView productEventDetails,
      @NonNull TextView productGettingthereContainer,
      @NonNull RecyclerView productHeaderTitleSubitle,
      @NonNull View productManageAppointmentDividerLine, @NonNull TextView productNoteProvider,
      @NonNull ConstraintLayout productNoteProviderContainer,
      @NonNull TextView productNoteProviderReadmore, @NonNull TextView productNoteProviderTitle,
      @NonNull TextView productdetailsExtensioncancel,
      @NonNull TextView productdetailsExtensiondescription,
      @NonNull TextView productdetailsExtensionextend,
      @NonNull TextView productdetailsExtensionminus,
      @NonNull TextView productdetailsExtensionminutes,
      @NonNull TextView productdetailsExtensionplus,
      @NonNull TextView productdetailsExtensiontitle,
      @NonNull RelativeLayout productdetailsExtensionwindow, @NonNull TextView rating,
      @NonNull TextView respondBtn, @NonNull TextView rightActionBtn,
      @NonNull ScrollView scrollviewProductdetailsContainer,
      @NonNull View suppliesDividerSection, @NonNull TextView suppliesLabel,
      @NonNull RecyclerView suppliesRequiredList,
      @NonNull MaterialCardView suppliesRequiredWarningContainer,
      @NonNull TextView suppliesRequiredWarningCta,
      @NonNull TextView suppliesRequiredWarningDesc,
      @NonNull TextView suppliesRequiredWarningTitle, @NonNull ImageView supplyReadmoreArrow,
      @NonNull TextView supplyReadmoreEntry, @NonNull TextView timeRangeActionAccept,
      @NonNull TextView timeRangeActionAlternativeTimes,
      @NonNull TextView timeRangeActionDecline,
      @NonNull ConstraintLayout timeRangeActionsContainer,
      @NonNull ComposeView timeRangeEarningsPreview, @NonNull ComposeView timeRangeTimesPreview,
      @NonNull TextView titleBasePay, @NonNull TextView titleDistance,
      @NonNull TextView titleEstimatedTotal, @NonNull TextView titleImportantConsiderations,
      @NonNull TextView titleManageAppointment, @NonNull TextView titlePartnerProvider,
      @NonNull TextView titlePayoutDetails, @NonNull TextView titlePretip,
      @NonNull TextView titleSupplies, @NonNull TextView titleViewPartnerProviderProfile,
      @NonNull View viewAddress, @NonNull View viewArrivalInstruction, @NonNull View viewDistance,
      @NonNull View viewEmployeeWellnessSessionsView, @NonNull View viewEstimatedTotal,
      @NonNull View viewImportantConsiderations,
      @NonNull ConstraintLayout viewPartnerProviderProfileContainer,
      @NonNull View viewPayoutDetails, @NonNull TextView viewRescheduleRequest) {
    this.rootView = rootView;
    // Each final field must be assigned exactly once here; leaving one out is a compile error,
    // which keeps this list in step with the fields.
    this.amountBasePay = amountBasePay;
    this.amountPretip = amountPretip;
    this.amountTotal = amountTotal;
    this.b2bEmployeeWellnessSessionDetails = b2bEmployeeWellnessSessionDetails;
    this.b2bLegacySessions = b2bLegacySessions;
    this.b2bSessionUpdatestateAction = b2bSessionUpdatestateAction;
    this.b2bSessionsActionsContainer = b2bSessionsActionsContainer;
    this.b2bSessionsView = b2bSessionsView;
    this.bookings = bookings;
    this.checkinAction = checkinAction;
    this.checkoutAction = checkoutAction;
    this.clientLabels = clientLabels;
    this.clientRequestRescheduleContainer = clientRequestRescheduleContainer;
    this.clientRequestRescheduleDesc = clientRequestRescheduleDesc;
    this.clientRequestRescheduleIcon = clientRequestRescheduleIcon;
    this.clientRescheduleViewDetails = clientRescheduleViewDetails;
    this.considerationsList = considerationsList;
    this.constraintlayoutAppointmentName = constraintlayoutAppointmentName;
    this.constraintlayoutGettingThere = constraintlayoutGettingThere;
    this.constraintlayoutManageAppointment = constraintlayoutManageAppointment;
    this.constraintlayoutPartnerProviderContainer = constraintlayoutPartnerProviderContainer;
    this.constraintlayoutPayoutDetails = constraintlayoutPayoutDetails;
    this.contactPartnerProviderContainer = contactPartnerProviderContainer;
    this.contactPartnerProviderLine = contactPartnerProviderLine;
    this.contactPartnerProviderName = contactPartnerProviderName;
    this.genericActionsContainer = genericActionsContainer;
    this.imageContactPartnerProvider = imageContactPartnerProvider;
    this.imageStarRating = imageStarRating;
    this.imageViewPartnerProviderProfile = imageViewPartnerProviderProfile;
    this.leftActionBtn = leftActionBtn;
    this.linearlayoutBasePay = linearlayoutBasePay;
    this.linearlayoutPretip = linearlayoutPretip;
    this.mainAcionContainer = mainAcionContainer;
    this.manageAppointmentActions = manageAppointmentActions;
    this.onMyWayAction = onMyWayAction;
    this.partnerProviderAvatar = partnerProviderAvatar;
    this.partnerProviderBioContainer = partnerProviderBioContainer;
    this.partnerProviderBioDesc = partnerProviderBioDesc;
    this.partnerProviderBioLine = partnerProviderBioLine;
    this.partnerProviderBioName = partnerProviderBioName;
    this.partnerProviderBioReadmore = partnerProviderBioReadmore;
    this.partnerProviderDividerLine = partnerProviderDividerLine;
    this.partnerProviderViewProfileLine = partnerProviderViewProfileLine;
    this.pendingClientLabel = pendingClientLabel;
    this.proPicture = proPicture;
    this.producAddressTitle = producAddressTitle;
    this.productAddress = productAddress;
    this.productArrivalInstructions = productArrivalInstructions;
    this.productArrivalInstructionsTitle = productArrivalInstructionsTitle;
    this.productB2bRoom = productB2bRoom;
    this.productBillingLineItems = productBillingLineItems;
    this.productBillingLineItemsContainer = productBillingLineItemsContainer;
    this.productCartPartnerLabel = productCartPartnerLabel;
    this.productCartTimeRangePreview = productCartTimeRangePreview;
    this.productConsiderationsDividerLine = productConsiderationsDividerLine;
    this.productContactClientChevron = productContactClientChevron;
    this.productContactClientContainer = productContactClientContainer;
    this.productContactClientImage = productContactClientImage;
    this.productContactClientLine = productContactClientLine;
    this.productContactClientTitle = productContactClientTitle;
    this.productDateTime = productDateTime;
    this.productDateTimeContainer = productDateTimeContainer;
    this.productDetailsBackarrow = productDetailsBackarrow;
    this.productDetailsSuppliesContainer = productDetailsSuppliesContainer;
    this.productDirectionsLabel = productDirectionsLabel;
    this.productDrivingDistance = productDrivingDistance;
    this.productDrivingTime = productDrivingTime;
    this.productEventDetails = productEventDetails;
    this.productGettingthereContainer = productGettingthereContainer;
    this.productHeaderTitleSubitle = productHeaderTitleSubitle;
    this.productManageAppointmentDividerLine = productManageAppointmentDividerLine;
    this.productNoteProvider = productNoteProvider;
    this.productNoteProviderContainer = productNoteProviderContainer;
    this.productNoteProviderReadmore = productNoteProviderReadmore;
    this.productNoteProviderTitle = productNoteProviderTitle;
    this.productdetailsExtensioncancel = productdetailsExtensioncancel;
    this.productdetailsExtensiondescription = productdetailsExtensiondescription;
    this.productdetailsExtensionextend = productdetailsExtensionextend;
    this.productdetailsExtensionminus = productdetailsExtensionminus;
    this.productdetailsExtensionminutes = productdetailsExtensionminutes;
    this.productdetailsExtensionplus = productdetailsExtensionplus;
    this.productdetailsExtensiontitle = productdetailsExtensiontitle;
    this.productdetailsExtensionwindow = productdetailsExtensionwindow;
    this.rating = rating;
    this.respondBtn = respondBtn;
    this.rightActionBtn = rightActionBtn;
    this.scrollviewProductdetailsContainer = scrollviewProductdetailsContainer;
    this.suppliesDividerSection = suppliesDividerSection;
    this.suppliesLabel = suppliesLabel;
    this.suppliesRequiredList = suppliesRequiredList;
    this.suppliesRequiredWarningContainer = suppliesRequiredWarningContainer;
    this.suppliesRequiredWarningCta = suppliesRequiredWarningCta;
    this.suppliesRequiredWarningDesc = suppliesRequiredWarningDesc;
    this.suppliesRequiredWarningTitle = suppliesRequiredWarningTitle;
    this.supplyReadmoreArrow = supplyReadmoreArrow;
    this.supplyReadmoreEntry = supplyReadmoreEntry;
    this.timeRangeActionAccept = timeRangeActionAccept;
    this.timeRangeActionAlternativeTimes = timeRangeActionAlternativeTimes;
    this.timeRangeActionDecline = timeRangeActionDecline;
    this.timeRangeActionsContainer = timeRangeActionsContainer;
    this.timeRangeEarningsPreview = timeRangeEarningsPreview;
    this.timeRangeTimesPreview = timeRangeTimesPreview;
    this.titleBasePay = titleBasePay;
    this.titleDistance = titleDistance;
    this.titleEstimatedTotal = titleEstimatedTotal;
    this.titleImportantConsiderations = titleImportantConsiderations;
    this.titleManageAppointment = titleManageAppointment;
    this.titlePartnerProvider = titlePartnerProvider;
    this.titlePayoutDetails = titlePayoutDetails;
    this.titlePretip = titlePretip;
    this.titleSupplies = titleSupplies;
    this.titleViewPartnerProviderProfile = titleViewPartnerProviderProfile;
    this.viewAddress = viewAddress;
    this.viewArrivalInstruction = viewArrivalInstruction;
    this.viewDistance = viewDistance;
    this.viewEmployeeWellnessSessionsView = viewEmployeeWellnessSessionsView;
    this.viewEstimatedTotal = viewEstimatedTotal;
    this.viewImportantConsiderations = viewImportantConsiderations;
    this.viewPartnerProviderProfileContainer = viewPartnerProviderProfileContainer;
    this.viewPayoutDetails = viewPayoutDetails;
    // This constructor performs no validation of its own. It relies on bind having rejected any
    // null before calling it.
    this.viewRescheduleRequest = viewRescheduleRequest;
  }

  /**
   * Returns the stored root with no new lookup. The ConstraintLayout return type narrows the View
   * declared by ViewBinding, which Java allows as a covariant override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes produce no parent LayoutParams, and
   * it stays detached until a caller adds it somewhere.
   */
  @NonNull
  public static FragmentNewProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the addView branch is skipped and the
    // null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, it is dereferenced at addView
   * and a null parent throws a NullPointerException.
   */
  @NonNull
  public static FragmentNewProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate with attachToRoot true
    // returns the parent rather than the inflated view, and bind needs the layout's own root. A
    // non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_new_product_details, parent, false);
    // Adding the view by hand after inflation has the same effect as letting the inflater attach
    // it, while root keeps pointing at the inflated top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, the root is already inside parent before bind runs. If bind then throws, the
    // view stays added but no binding is returned.
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, including one inflated elsewhere. The root must
   * be a ConstraintLayout and must contain each id below. Only the first absent id in lookup order
   * is reported: if both amount_pretip and rating are missing, the message names amount_pretip and
   * rating is never searched for.
   */
  @NonNull
  public static FragmentNewProductDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The return inside this block is the only normal exit, so control can leave the block only
    // through a break after a failed lookup.
    missingId: {
      // id is set before each lookup so that at any break it holds exactly the id that failed.
      // Setting it after the call would make the error name the previous view.
      id = R.id.amount_base_pay;
      // findChildViewById searches below the root and returns null when no view carries the id.
      // Its result is cast to the declared type on assignment, so a view of the wrong class throws
      // a ClassCastException instead of taking the break.
      TextView amountBasePay = ViewBindings.findChildViewById(rootView, id);
      // Breaking before the next lookup means views after the first missing one are never
      // searched.
      if (amountBasePay == null) {
        break missingId;
      }

      id = R.id.amount_pretip;
      TextView amountPretip = ViewBindings.findChildViewById(rootView, id);
      if (amountPretip == null) {
        break missingId;
      }

      id = R.id.amount_total;
      TextView amountTotal = ViewBindings.findChildViewById(rootView, id);
      if (amountTotal == null) {
        break missingId;
      }

      // The ComposeView is only found here; no composition is started during bind.
      id = R.id.b2b_employee_wellness_session_details;
      ComposeView b2bEmployeeWellnessSessionDetails = ViewBindings.findChildViewById(rootView, id);
      if (b2bEmployeeWellnessSessionDetails == null) {
        break missingId;
      }

      id = R.id.b2b_legacy_sessions;
      TextView b2bLegacySessions = ViewBindings.findChildViewById(rootView, id);
      if (b2bLegacySessions == null) {
        break missingId;
      }

      id = R.id.b2b_session_updatestate_action;
      TextView b2bSessionUpdatestateAction = ViewBindings.findChildViewById(rootView, id);
      if (b2bSessionUpdatestateAction == null) {
        break missingId;
      }

      id = R.id.b2b_sessions_actions_container;
      ConstraintLayout b2bSessionsActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (b2bSessionsActionsContainer == null) {
        break missingId;
      }

      id = R.id.b2b_sessions_view;
      TextView b2bSessionsView = ViewBindings.findChildViewById(rootView, id);
      if (b2bSessionsView == null) {
        break missingId;
      }

      id = R.id.bookings;
      TextView bookings = ViewBindings.findChildViewById(rootView, id);
      if (bookings == null) {
        break missingId;
      }

      id = R.id.checkin_action;
      TextView checkinAction = ViewBindings.findChildViewById(rootView, id);
      if (checkinAction == null) {
        break missingId;
      }

      id = R.id.checkout_action;
      TextView checkoutAction = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAction == null) {
        break missingId;
      }

      id = R.id.client_labels;
      TextView clientLabels = ViewBindings.findChildViewById(rootView, id);
      if (clientLabels == null) {
        break missingId;
      }

      id = R.id.client_request_reschedule_container;
      ConstraintLayout clientRequestRescheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientRequestRescheduleContainer == null) {
        break missingId;
      }

      id = R.id.client_request_reschedule_desc;
      TextView clientRequestRescheduleDesc = ViewBindings.findChildViewById(rootView, id);
      if (clientRequestRescheduleDesc == null) {
        break missingId;
      }

      id = R.id.client_request_reschedule_icon;
      ImageView clientRequestRescheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientRequestRescheduleIcon == null) {
        break missingId;
      }

      id = R.id.client_reschedule_view_details;
      TextView clientRescheduleViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (clientRescheduleViewDetails == null) {
        break missingId;
      }

      // Found with no adapter or other setup, consistent with bind doing lookup only.
      id = R.id.considerations_list;
      RecyclerView considerationsList = ViewBindings.findChildViewById(rootView, id);
      if (considerationsList == null) {
        break missingId;
      }

      id = R.id.constraintlayout_appointment_name;
      ConstraintLayout constraintlayoutAppointmentName = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAppointmentName == null) {
        break missingId;
      }

      id = R.id.constraintlayout_getting_there;
      ConstraintLayout constraintlayoutGettingThere = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutGettingThere == null) {
        break missingId;
      }

      id = R.id.constraintlayout_manage_appointment;
      ConstraintLayout constraintlayoutManageAppointment = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutManageAppointment == null) {
        break missingId;
      }

      id = R.id.constraintlayout_partner_provider_container;
      ConstraintLayout constraintlayoutPartnerProviderContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPartnerProviderContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_payout_details;
      ConstraintLayout constraintlayoutPayoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPayoutDetails == null) {
        break missingId;
      }

      id = R.id.contact_partner_provider_container;
      ConstraintLayout contactPartnerProviderContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactPartnerProviderContainer == null) {
        break missingId;
      }

      // Declared as View, so this assignment cannot fail on class; only a null result can end the
      // block here.
      id = R.id.contact_partner_provider_line;
      View contactPartnerProviderLine = ViewBindings.findChildViewById(rootView, id);
      if (contactPartnerProviderLine == null) {
        break missingId;
      }

      id = R.id.contact_partner_provider_name;
      TextView contactPartnerProviderName = ViewBindings.findChildViewById(rootView, id);
      if (contactPartnerProviderName == null) {
        break missingId;
      }

      id = R.id.generic_actions_container;
      ConstraintLayout genericActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (genericActionsContainer == null) {
        break missingId;
      }

      id = R.id.image_contact_partner_provider;
      ImageView imageContactPartnerProvider = ViewBindings.findChildViewById(rootView, id);
      if (imageContactPartnerProvider == null) {
        break missingId;
      }

      id = R.id.image_star_rating;
      ImageView imageStarRating = ViewBindings.findChildViewById(rootView, id);
      if (imageStarRating == null) {
        break missingId;
      }

      id = R.id.image_view_partner_provider_profile;
      ImageView imageViewPartnerProviderProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPartnerProviderProfile == null) {
        break missingId;
      }

      id = R.id.left_action_btn;
      TextView leftActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftActionBtn == null) {
        break missingId;
      }

      id = R.id.linearlayout_base_pay;
      LinearLayout linearlayoutBasePay = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBasePay == null) {
        break missingId;
      }

      id = R.id.linearlayout_pretip;
      LinearLayout linearlayoutPretip = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutPretip == null) {
        break missingId;
      }

      id = R.id.main_acion_container;
      ConstraintLayout mainAcionContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainAcionContainer == null) {
        break missingId;
      }

      id = R.id.manage_appointment_actions;
      RecyclerView manageAppointmentActions = ViewBindings.findChildViewById(rootView, id);
      if (manageAppointmentActions == null) {
        break missingId;
      }

      id = R.id.on_my_way_action;
      TextView onMyWayAction = ViewBindings.findChildViewById(rootView, id);
      if (onMyWayAction == null) {
        break missingId;
      }

      // The SimpleDraweeView has to exist under this id and be of that class; no image is
      // requested.
      id = R.id.partner_provider_avatar;
      SimpleDraweeView partnerProviderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (partnerProviderAvatar == null) {
        break missingId;
      }

      id = R.id.partner_provider_bio_container;
      ConstraintLayout partnerProviderBioContainer = ViewBindings.findChildViewById(rootView, id);
      if (partnerProviderBioContainer == null) {
        break missingId;
      }

      id = R.id.partner_provider_bio_desc;
      TextView partnerProviderBioDesc = ViewBindings.findChildViewById(rootView, id);
      if (partnerProviderBioDesc == null) {
        break missingId;
      }

      id = R.id.partner_provider_bio_line;
      View partnerProviderBioLine = ViewBindings.findChildViewById(rootView, id);
      if (partnerProviderBioLine == null) {
        break missingId;
      }

      id = R.id.partner_provider_bio_name;
      TextView partnerProviderBioName = ViewBindings.findChildViewById(rootView, id);
      if (partnerProviderBioName == null) {
        break missingId;
      }

      id = R.id.partner_provider_bio_readmore;
      TextView partnerProviderBioReadmore = ViewBindings.findChildViewById(rootView, id);
      if (partnerProviderBioReadmore == null) {
        break missingId;
      }

      id = R.id.partner_provider_divider_line;
      View partnerProviderDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (partnerProviderDividerLine == null) {
        break missingId;
      }

      id = R.id.partner_provider_view_profile_line;
      View partnerProviderViewProfileLine = ViewBindings.findChildViewById(rootView, id);
      if (partnerProviderViewProfileLine == null) {
        break missingId;
      }

      id = R.id.pending_client_label;
      TextView pendingClientLabel = ViewBindings.findChildViewById(rootView, id);
      if (pendingClientLabel == null) {
        break missingId;
      }

      // CustomAvatarView is cast here, so the view under pro_picture has to be that class or a
      // subclass of it.
      id = R.id.pro_picture;
      CustomAvatarView proPicture = ViewBindings.findChildViewById(rootView, id);
      if (proPicture == null) {
        break missingId;
      }

      // produc_address_title is checked before product_address; a root missing both reports
      // produc_address_title.
      id = R.id.produc_address_title;
      TextView producAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (producAddressTitle == null) {
        break missingId;
      }

      id = R.id.product_address;
      TextView productAddress = ViewBindings.findChildViewById(rootView, id);
      if (productAddress == null) {
        break missingId;
      }

      id = R.id.product_arrival_instructions;
      TextView productArrivalInstructions = ViewBindings.findChildViewById(rootView, id);
      if (productArrivalInstructions == null) {
        break missingId;
      }

      id = R.id.product_arrival_instructions_title;
      TextView productArrivalInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (productArrivalInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.product_b2b_room;
      TextView productB2bRoom = ViewBindings.findChildViewById(rootView, id);
      if (productB2bRoom == null) {
        break missingId;
      }

      id = R.id.product_billing_line_items;
      RecyclerView productBillingLineItems = ViewBindings.findChildViewById(rootView, id);
      if (productBillingLineItems == null) {
        break missingId;
      }

      id = R.id.product_billing_line_items_container;
      LinearLayout productBillingLineItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productBillingLineItemsContainer == null) {
        break missingId;
      }

      id = R.id.product_cart_partner_label;
      MaterialCardView productCartPartnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (productCartPartnerLabel == null) {
        break missingId;
      }

      id = R.id.product_cart_time_range_preview;
      ConstraintLayout productCartTimeRangePreview = ViewBindings.findChildViewById(rootView, id);
      if (productCartTimeRangePreview == null) {
        break missingId;
      }

      id = R.id.product_considerations_divider_line;
      View productConsiderationsDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (productConsiderationsDividerLine == null) {
        break missingId;
      }

      id = R.id.product_contact_client_chevron;
      ImageView productContactClientChevron = ViewBindings.findChildViewById(rootView, id);
      if (productContactClientChevron == null) {
        break missingId;
      }

      id = R.id.product_contact_client_container;
      ConstraintLayout productContactClientContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContactClientContainer == null) {
        break missingId;
      }

      id = R.id.product_contact_client_image;
      ImageView productContactClientImage = ViewBindings.findChildViewById(rootView, id);
      if (productContactClientImage == null) {
        break missingId;
      }

      id = R.id.product_contact_client_line;
      View productContactClientLine = ViewBindings.findChildViewById(rootView, id);
      if (productContactClientLine == null) {
        break missingId;
      }

      id = R.id.product_contact_client_title;
      TextView productContactClientTitle = ViewBindings.findChildViewById(rootView, id);
      if (productContactClientTitle == null) {
        break missingId;
      }

      id = R.id.product_date_time;
      TextView productDateTime = ViewBindings.findChildViewById(rootView, id);
      if (productDateTime == null) {
        break missingId;
      }

      id = R.id.product_date_time_container;
      ConstraintLayout productDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDateTimeContainer == null) {
        break missingId;
      }

      id = R.id.product_details_backarrow;
      ImageView productDetailsBackarrow = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBackarrow == null) {
        break missingId;
      }

      id = R.id.product_details_supplies_container;
      ConstraintLayout productDetailsSuppliesContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsSuppliesContainer == null) {
        break missingId;
      }

      id = R.id.product_directions_label;
      TextView productDirectionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (productDirectionsLabel == null) {
        break missingId;
      }

      id = R.id.product_driving_distance;
      TextView productDrivingDistance = ViewBindings.findChildViewById(rootView, id);
      if (productDrivingDistance == null) {
        break missingId;
      }

      id = R.id.product_driving_time;
      TextView productDrivingTime = ViewBindings.findChildViewById(rootView, id);
      if (productDrivingTime == null) {
        break missingId;
      }

      id = R.id.product_event_details;
      RecyclerView productEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (productEventDetails == null) {
        break missingId;
      }

      // Cast to TextView; a view of another class under product_gettingthere_container fails here
      // with a ClassCastException.
      id = R.id.product_gettingthere_container;
      TextView productGettingthereContainer = ViewBindings.findChildViewById(rootView, id);
      if (productGettingthereContainer == null) {
        break missingId;
      }

      id = R.id.product_header_title_subitle;
      RecyclerView productHeaderTitleSubitle = ViewBindings.findChildViewById(rootView, id);
      if (productHeaderTitleSubitle == null) {
        break missingId;
      }

      id = R.id.product_manage_appointment_divider_line;
      View productManageAppointmentDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (productManageAppointmentDividerLine == null) {
        break missingId;
      }

      id = R.id.product_note_provider;
      TextView productNoteProvider = ViewBindings.findChildViewById(rootView, id);
      if (productNoteProvider == null) {
        break missingId;
      }

      id = R.id.product_note_provider_container;
      ConstraintLayout productNoteProviderContainer = ViewBindings.findChildViewById(rootView, id);
      if (productNoteProviderContainer == null) {
        break missingId;
      }

      id = R.id.product_note_provider_readmore;
      TextView productNoteProviderReadmore = ViewBindings.findChildViewById(rootView, id);
      if (productNoteProviderReadmore == null) {
        break missingId;
      }

      id = R.id.product_note_provider_title;
      TextView productNoteProviderTitle = ViewBindings.findChildViewById(rootView, id);
      if (productNoteProviderTitle == null) {
        break missingId;
      }

      // The extension text views are each searched from rootView, not from the extension window
      // looked up later, so moving one out of that window does not stop bind from finding it.
      id = R.id.productdetails_extensioncancel;
      TextView productdetailsExtensioncancel = ViewBindings.findChildViewById(rootView, id);
      if (productdetailsExtensioncancel == null) {
        break missingId;
      }

      id = R.id.productdetails_extensiondescription;
      TextView productdetailsExtensiondescription = ViewBindings.findChildViewById(rootView, id);
      if (productdetailsExtensiondescription == null) {
        break missingId;
      }

      id = R.id.productdetails_extensionextend;
      TextView productdetailsExtensionextend = ViewBindings.findChildViewById(rootView, id);
      if (productdetailsExtensionextend == null) {
        break missingId;
      }

      id = R.id.productdetails_extensionminus;
      TextView productdetailsExtensionminus = ViewBindings.findChildViewById(rootView, id);
      if (productdetailsExtensionminus == null) {
        break missingId;
      }

      id = R.id.productdetails_extensionminutes;
      TextView productdetailsExtensionminutes = ViewBindings.findChildViewById(rootView, id);
      if (productdetailsExtensionminutes == null) {
        break missingId;
      }

      id = R.id.productdetails_extensionplus;
      TextView productdetailsExtensionplus = ViewBindings.findChildViewById(rootView, id);
      if (productdetailsExtensionplus == null) {
        break missingId;
      }

      id = R.id.productdetails_extensiontitle;
      TextView productdetailsExtensiontitle = ViewBindings.findChildViewById(rootView, id);
      if (productdetailsExtensiontitle == null) {
        break missingId;
      }

      // The window comes after its text views in lookup order, so a root missing both a text view
      // and the window reports the text view.
      id = R.id.productdetails_extensionwindow;
      RelativeLayout productdetailsExtensionwindow = ViewBindings.findChildViewById(rootView, id);
      if (productdetailsExtensionwindow == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.respond_btn;
      TextView respondBtn = ViewBindings.findChildViewById(rootView, id);
      if (respondBtn == null) {
        break missingId;
      }

      id = R.id.right_action_btn;
      TextView rightActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightActionBtn == null) {
        break missingId;
      }

      // The ScrollView is found like any other view; later lookups still start from rootView
      // rather than from it.
      id = R.id.scrollview_productdetails_container;
      ScrollView scrollviewProductdetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewProductdetailsContainer == null) {
        break missingId;
      }

      id = R.id.supplies_divider_section;
      View suppliesDividerSection = ViewBindings.findChildViewById(rootView, id);
      if (suppliesDividerSection == null) {
        break missingId;
      }

      id = R.id.supplies_label;
      TextView suppliesLabel = ViewBindings.findChildViewById(rootView, id);
      if (suppliesLabel == null) {
        break missingId;
      }

      id = R.id.supplies_required_list;
      RecyclerView suppliesRequiredList = ViewBindings.findChildViewById(rootView, id);
      if (suppliesRequiredList == null) {
        break missingId;
      }

      // MaterialCardView cast; a plain card or another class under this id throws a
      // ClassCastException.
      id = R.id.supplies_required_warning_container;
      MaterialCardView suppliesRequiredWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (suppliesRequiredWarningContainer == null) {
        break missingId;
      }

      id = R.id.supplies_required_warning_cta;
      TextView suppliesRequiredWarningCta = ViewBindings.findChildViewById(rootView, id);
      if (suppliesRequiredWarningCta == null) {
        break missingId;
      }

      id = R.id.supplies_required_warning_desc;
      TextView suppliesRequiredWarningDesc = ViewBindings.findChildViewById(rootView, id);
      if (suppliesRequiredWarningDesc == null) {
        break missingId;
      }

      id = R.id.supplies_required_warning_title;
      TextView suppliesRequiredWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (suppliesRequiredWarningTitle == null) {
        break missingId;
      }

      id = R.id.supply_readmore_arrow;
      ImageView supplyReadmoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (supplyReadmoreArrow == null) {
        break missingId;
      }

      id = R.id.supply_readmore_entry;
      TextView supplyReadmoreEntry = ViewBindings.findChildViewById(rootView, id);
      if (supplyReadmoreEntry == null) {
        break missingId;
      }

      id = R.id.time_range_action_accept;
      TextView timeRangeActionAccept = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeActionAccept == null) {
        break missingId;
      }

      id = R.id.time_range_action_alternative_times;
      TextView timeRangeActionAlternativeTimes = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeActionAlternativeTimes == null) {
        break missingId;
      }

      id = R.id.time_range_action_decline;
      TextView timeRangeActionDecline = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeActionDecline == null) {
        break missingId;
      }

      id = R.id.time_range_actions_container;
      ConstraintLayout timeRangeActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeActionsContainer == null) {
        break missingId;
      }

      // Second ComposeView in the lookup order; it is located and left empty.
      id = R.id.time_range_earnings_preview;
      ComposeView timeRangeEarningsPreview = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeEarningsPreview == null) {
        break missingId;
      }

      id = R.id.time_range_times_preview;
      ComposeView timeRangeTimesPreview = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeTimesPreview == null) {
        break missingId;
      }

      id = R.id.title_base_pay;
      TextView titleBasePay = ViewBindings.findChildViewById(rootView, id);
      if (titleBasePay == null) {
        break missingId;
      }

      id = R.id.title_distance;
      TextView titleDistance = ViewBindings.findChildViewById(rootView, id);
      if (titleDistance == null) {
        break missingId;
      }

      id = R.id.title_estimated_total;
      TextView titleEstimatedTotal = ViewBindings.findChildViewById(rootView, id);
      if (titleEstimatedTotal == null) {
        break missingId;
      }

      id = R.id.title_important_considerations;
      TextView titleImportantConsiderations = ViewBindings.findChildViewById(rootView, id);
      if (titleImportantConsiderations == null) {
        break missingId;
      }

      id = R.id.title_manage_appointment;
      TextView titleManageAppointment = ViewBindings.findChildViewById(rootView, id);
      if (titleManageAppointment == null) {
        break missingId;
      }

      id = R.id.title_partner_provider;
      TextView titlePartnerProvider = ViewBindings.findChildViewById(rootView, id);
      if (titlePartnerProvider == null) {
        break missingId;
      }

      id = R.id.title_payout_details;
      TextView titlePayoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (titlePayoutDetails == null) {
        break missingId;
      }

      id = R.id.title_pretip;
      TextView titlePretip = ViewBindings.findChildViewById(rootView, id);
      if (titlePretip == null) {
        break missingId;
      }

      id = R.id.title_supplies;
      TextView titleSupplies = ViewBindings.findChildViewById(rootView, id);
      if (titleSupplies == null) {
        break missingId;
      }

      id = R.id.title_view_partner_provider_profile;
      TextView titleViewPartnerProviderProfile = ViewBindings.findChildViewById(rootView, id);
      if (titleViewPartnerProviderProfile == null) {
        break missingId;
      }

      // The view_* lookups that are typed as View accept any class, so they can fail only on
      // absence.
      id = R.id.view_address;
      View viewAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewAddress == null) {
        break missingId;
      }

      id = R.id.view_arrival_instruction;
      View viewArrivalInstruction = ViewBindings.findChildViewById(rootView, id);
      if (viewArrivalInstruction == null) {
        break missingId;
      }

      id = R.id.view_distance;
      View viewDistance = ViewBindings.findChildViewById(rootView, id);
      if (viewDistance == null) {
        break missingId;
      }

      id = R.id.view_employee_wellness_sessions_view;
      View viewEmployeeWellnessSessionsView = ViewBindings.findChildViewById(rootView, id);
      if (viewEmployeeWellnessSessionsView == null) {
        break missingId;
      }

      id = R.id.view_estimated_total;
      View viewEstimatedTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewEstimatedTotal == null) {
        break missingId;
      }

      id = R.id.view_important_considerations;
      View viewImportantConsiderations = ViewBindings.findChildViewById(rootView, id);
      if (viewImportantConsiderations == null) {
        break missingId;
      }

      // This view_* lookup is cast to ConstraintLayout, unlike its View-typed neighbours, so it
      // can also fail on class.
      id = R.id.view_partner_provider_profile_container;
      ConstraintLayout viewPartnerProviderProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPartnerProviderProfileContainer == null) {
        break missingId;
      }

      id = R.id.view_payout_details;
      View viewPayoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewPayoutDetails == null) {
        break missingId;
      }

      // The last lookup. Passing this check means every required view was found, and the return
      // below runs.
      id = R.id.view_reschedule_request;
      TextView viewRescheduleRequest = ViewBindings.findChildViewById(rootView, id);
      if (viewRescheduleRequest == null) {
        break missingId;
      }

      // rootView is cast only after every view is found, so a root of another class throws a
      // ClassCastException here rather than the missing-view error. Arguments must match the
      // constructor's parameter order, and the compiler checks them only by type, so swapping two
      // TextViews would still compile but bind the wrong views.
      return new FragmentNewProductDetailsBinding((ConstraintLayout) rootView, amountBasePay,
          amountPretip, amountTotal, b2bEmployeeWellnessSessionDetails, b2bLegacySessions,
          b2bSessionUpdatestateAction, b2bSessionsActionsContainer, b2bSessionsView, bookings,
          checkinAction, checkoutAction, clientLabels, clientRequestRescheduleContainer,
          clientRequestRescheduleDesc, clientRequestRescheduleIcon, clientRescheduleViewDetails,
          considerationsList, constraintlayoutAppointmentName, constraintlayoutGettingThere,
          constraintlayoutManageAppointment, constraintlayoutPartnerProviderContainer,
          constraintlayoutPayoutDetails, contactPartnerProviderContainer, contactPartnerProviderLine,
          contactPartnerProviderName, genericActionsContainer, imageContactPartnerProvider,
          imageStarRating, imageViewPartnerProviderProfile, leftActionBtn, linearlayoutBasePay,
          linearlayoutPretip, mainAcionContainer, manageAppointmentActions, onMyWayAction,
          partnerProviderAvatar, partnerProviderBioContainer, partnerProviderBioDesc,
          partnerProviderBioLine, partnerProviderBioName, partnerProviderBioReadmore,
          partnerProviderDividerLine, partnerProviderViewProfileLine, pendingClientLabel, proPicture,
          producAddressTitle, productAddress, productArrivalInstructions,
          productArrivalInstructionsTitle, productB2bRoom, productBillingLineItems,
          productBillingLineItemsContainer, productCartPartnerLabel, productCartTimeRangePreview,
          productConsiderationsDividerLine, productContactClientChevron, productContactClientContainer,
          productContactClientImage, productContactClientLine, productContactClientTitle,
          productDateTime, productDateTimeContainer, productDetailsBackarrow,
          productDetailsSuppliesContainer, productDirectionsLabel, productDrivingDistance,
          productDrivingTime, productEventDetails, productGettingthereContainer,
          productHeaderTitleSubitle, productManageAppointmentDividerLine, productNoteProvider,
          productNoteProviderContainer, productNoteProviderReadmore, productNoteProviderTitle,
          productdetailsExtensioncancel, productdetailsExtensiondescription,
          productdetailsExtensionextend, productdetailsExtensionminus, productdetailsExtensionminutes,
          productdetailsExtensionplus, productdetailsExtensiontitle, productdetailsExtensionwindow,
          rating, respondBtn, rightActionBtn, scrollviewProductdetailsContainer, suppliesDividerSection,
          suppliesLabel, suppliesRequiredList, suppliesRequiredWarningContainer,
          suppliesRequiredWarningCta, suppliesRequiredWarningDesc, suppliesRequiredWarningTitle,
          supplyReadmoreArrow, supplyReadmoreEntry, timeRangeActionAccept,
          timeRangeActionAlternativeTimes, timeRangeActionDecline, timeRangeActionsContainer,
          timeRangeEarningsPreview, timeRangeTimesPreview, titleBasePay, titleDistance,
          titleEstimatedTotal, titleImportantConsiderations, titleManageAppointment,
          titlePartnerProvider, titlePayoutDetails, titlePretip, titleSupplies,
          titleViewPartnerProviderProfile, viewAddress, viewArrivalInstruction, viewDistance,
          viewEmployeeWellnessSessionsView, viewEstimatedTotal, viewImportantConsiderations,
          viewPartnerProviderProfileContainer, viewPayoutDetails, viewRescheduleRequest);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName returns the
    // package, type and entry, so a missing rating view gives a name ending in ":id/rating". A
    // label and a local variable can share a name in Java, so this String does not clash with the
    // block label.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means the results of inflate and bind never need a null
    // check. A caller that catches this gets no binding, because none was constructed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
