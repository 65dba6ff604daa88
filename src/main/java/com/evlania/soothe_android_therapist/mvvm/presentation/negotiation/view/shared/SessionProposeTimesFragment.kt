/*
 * Lets a therapist propose times in two flows chosen by the operation_type argument. For a
 * special-request offer (MODIFY_OFFERS) it collects one or more date-and-time-range blocks. For
 * rescheduling a confirmed appointment it collects either one start time or several ranges.
 * Arguments are read in onCreateView and listeners are wired in onViewCreated; a day is then
 * picked on a calendar and times in a picker whose answer returns through the activity's
 * FragmentManager. Each block sits at one index across six parallel lists, and on send the
 * DateTime lists become Availability objects that are saved through the activity-scoped
 * TherapistNegotiationViewModel or handed to the reschedule confirmation screen.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentTherapistProposeTimesBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.RescheduleAvailabilityBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.adapters.AddTimeBlockAdapter
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.SessionNegotiationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt.ConfirmRescheduleChangesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.specialRequests.ViewPendingSpecialRequestFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.viewmodel.TherapistNegotiationViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalTimePickerFragment
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.NumberPickerExtensions
import com.evlania.soothe_android_therapist.utility.extensions.get24HourDayFormatShortDataSet
import com.evlania.soothe_android_therapist.utility.extensions.getValueFromIndex
import com.evlania.soothe_android_therapist.utility.extensions.setDate

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The hosting activity must be a NavigationActivity that also implements CancelReasonsInterface,
 * since both casts are made without checks and would throw ClassCastException otherwise.
 */
class SessionProposeTimesFragment : BaseFragment() {

    /**
     * Set only in the MODIFY_OFFERS flow from the cart's offer; the terms and save paths
     * dereference it with !!, so they depend on that argument having carried an offer.
     */
    private var mOffer: Offer? = null
    private var mOfferDetailCart: OfferDetailCart? = null
    private lateinit var mCancelReasonsInterface: CancelReasonsInterface
    /**
     * Day picked on a calendar, normally midnight in the device time zone; showCalendar first
     * resets it to the product's own date, and in the single-time flow it can be the calendar's
     * minimum instant when no day was tapped.
     */
    var dateTime: DateTime? = null
    /**
     * Latest start and end picked in a time picker; in the range flow they are copied into the
     * lists by addAvailabilityBlock or an edit, while in the single-time flow only the start is
     * set and it becomes the one block.
     */
    var mUpdatedStartTime: DateTime? = null
    var mUpdatedEndTime: DateTime? = null
    private var mAppointmentDetails: AppointmentDetails? = null
    /**
     * Start and end rendered as hour text in the device's 12- or 24-hour style; the start text is
     * also used to put the single-time wheel back on the confirmed hour when it reopens.
     */
    var mStartTimeShortFormat: String? = null
    var mEndTimeShortFormat: String? = null
    private var mOperationType: String? = null
    private var fragmentTitle: String? = null
    private var fragmentDescription: String? = null
    private var fragmentCTADesc: String? = null
    /**
     * Holds the name of a RescheduleTimesType entry as passed in the arguments, so it is compared
     * as a string, not as an enum.
     */
    private var rescheduleTimesType: String? = null
    private var mOfferType: String? = null
    /**
     * The product's scheduled date, from the offer's cart product or the appointment details;
     * ProductHelper turns it together with year into a calendar DateTime used for same-day checks
     * and the calendar's upper bound.
     */
    private var mProductDate: DefaultAppointment.CartProductDate? = null

    lateinit var binding: FragmentTherapistProposeTimesBinding
    private lateinit var mTherapistNegotiationViewModel: TherapistNegotiationViewModel
    lateinit var addTimeBlockAdapter: AddTimeBlockAdapter
    /**
     * dateList, startDateList and endDateList are parallel: index i holds the day, start and end
     * of the i-th block, and Availability.createAvailability reads all three on send.
     */
    lateinit var dateList: ArrayList<DateTime>
    lateinit var startDateList: ArrayList<DateTime>
    lateinit var endDateList: ArrayList<DateTime>
    /**
     * Display strings for the adapter, kept index-aligned with the three DateTime lists; every
     * add, edit and delete touches all six lists at the same position.
     */
    private val chosenDatesList = ArrayList<String>()
    private val chosenStartTimesList = ArrayList<String>()
    private val chosenEndTimesList = ArrayList<String>()
    /**
     * Filled by Availability.createAvailability when send is tapped, then saved through the view
     * model or bundled for the reschedule confirmation screen.
     */
    private val arrayOfAvailabilities = ArrayList<Availability>()
    /**
     * mAvailabilityDate is an unpadded year-month-day string such as 2025-3-7, the form
     * getWeekDayName parses; mChosenDate is the block label built from weekday, month shorthand
     * and day.
     */
    lateinit var mAvailabilityDate: String
    lateinit var mChosenDate: String
    /**
     * Year as a string, replaced in onCreateView by the text before the first hyphen of the
     * product date, e.g. 2025 from a value starting 2025-03-14; it keeps this initial value when
     * no product date is present.
     */
    private var year = "2024"

    companion object {
        fun newInstance() = SessionNegotiationFragment()
        /**
         * Compared by name against the RESCHEDULE_TIMES_TYPE argument: the single-time entry shows
         * the hour wheel, the multiple-times entry shows the range list.
         */
        enum class RescheduleTimesType {
            RESCHEDULE_SINGLE_TIME,
            RESCHEDULE_MULTIPLE_TIMES
        }
        val TAG: String = SessionNegotiationFragment::class.java.name

        /**
         * Argument key under which the caller passes an OfferDetailCart in the MODIFY_OFFERS flow
         * or an AppointmentDetails in the reschedule flow; the details are forwarded under the
         * same key to ConfirmRescheduleChangesFragment.
         */
        const val CART_PRODUCT_MODEL = "CART_PRODUCT_MODEL"

        // propose times for rescheduling appointment fragment arguments
        const val RESCHEDULE_TIMES_TITLE = "RESCHEDULE_TIMES_TITLE"
        const val RESCHEDULE_TIMES_DESC = "RESCHEDULE_TIMES_DESC"
        const val RESCHEDULE_TIMES_CTA = "RESCHEDULE_TIMES_CTA"
        const val RESCHEDULE_TIMES_TYPE = "RESCHEDULE_TIMES_TYPE"
    }

    /**
     * Reads the flow-specific arguments before inflation so that onViewCreated can apply the texts
     * and choose the layout branch; with no arguments both branches are skipped and only the empty
     * lists are created.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        if (arguments != null) {
            mOperationType = requireArguments().getString("operation_type")
            // The offer and the product date both come from the same cart model, so the date
            // always belongs to the offer being modified.
            if (mOperationType == "MODIFY_OFFERS") {
                mOfferType = requireArguments().getString(Appointment.OFFER_ENUM_TYPE)
                mOfferDetailCart = requireArguments().getParcelable(CART_PRODUCT_MODEL)
                mProductDate = mOfferDetailCart?.mOffer?.offerCartProduct?.dateTime
                if (mOfferDetailCart != null && mOfferDetailCart!!.mOffer != null)
                    mOffer = mOfferDetailCart!!.mOffer
                // Takes the text before the first hyphen of the product date; when the date is
                // null the year string keeps its current value.
                year = if (mProductDate?.dateTime != null) mProductDate?.dateTime?.substring(
                    0,
                    mProductDate?.dateTime!!.indexOf("-")
                ) ?: "2024" else "2024"
            } else if (mOperationType == "RESCHEDULE_CONFIRM_APPOINTMENT") {
                // Same CART_PRODUCT_MODEL key, but in this flow it holds AppointmentDetails whose
                // date is the appointment's product date.
                mAppointmentDetails = requireArguments().getParcelable(CART_PRODUCT_MODEL)
                mProductDate = mAppointmentDetails?.date
                // Static values that modify the fragment's display
                fragmentTitle = requireArguments().getString(RESCHEDULE_TIMES_TITLE)
                fragmentDescription = requireArguments().getString(RESCHEDULE_TIMES_DESC)
                fragmentCTADesc = requireArguments().getString(RESCHEDULE_TIMES_CTA)
                rescheduleTimesType = requireArguments().getString(RESCHEDULE_TIMES_TYPE)
                year = if (mProductDate?.dateTime != null) mProductDate?.dateTime?.substring(
                    0,
                    mProductDate?.dateTime!!.indexOf("-")
                ) ?: "2024" else "2024"
                // Logs the opening of this screen with a flag that is true only for the
                // multiple-times variant.
                AppTracking.RescheduleAppointment.appointmentProposeTimeRange(
                    "R.layout.fragment_therapist_propose_times",
                    rescheduleTimesType == RescheduleTimesType.RESCHEDULE_MULTIPLE_TIMES.name
                )
            }
        }
        // Created here, before any listener can run, because the send button, calendar and picker
        // callbacks all add to or read these lists.
        dateList = ArrayList()
        startDateList = ArrayList()
        endDateList = ArrayList()
        return inflater.inflate(R.layout.fragment_therapist_propose_times, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The custom texts are optional; when an argument is absent the layout's own title,
        // description and button text remain.
        binding = FragmentTherapistProposeTimesBinding.bind(view)
        // Bind other UI elements to view binding
        fragmentTitle?.let { binding.proposeTimesCollapsingToolbar.title = it }
        fragmentDescription?.let { binding.descriptionProposeOtherTimes.setText(it) }
        fragmentCTADesc?.let { binding.sendAction.setText(it) }
        // Continue setting up fragment after standard UI elements
        setupVariables()
        setupUI()
        // The callback interface and view model are assigned after the listeners are wired; this
        // works because they are read only inside click and observer callbacks, which fire later.
        mCancelReasonsInterface = requireActivity() as CancelReasonsInterface
        // Scoped to the activity, so fragments of the same activity share one
        // TherapistNegotiationViewModel instance and its LiveData.
        mTherapistNegotiationViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        )[TherapistNegotiationViewModel::class.java]
    }

    /**
     * Any operation type other than the two handled leaves both containers as the layout defines
     * them.
     */
    private fun setupUI() {
        if (mOperationType == "MODIFY_OFFERS") {
            setupModifySpecialRequestUI()
        } else if (mOperationType == "RESCHEDULE_CONFIRM_APPOINTMENT") {
            setupRescheduleConfirmApptsUI()
        }
    }

    /**
     * Special requests always use the range list, whatever reschedule type may be present.
     */
    private fun setupModifySpecialRequestUI() {
        binding.proposeRangeTimesContainer.visibility = View.VISIBLE
        binding.proposeSingleTimeContainer.visibility = View.GONE
    }

    private fun setupRescheduleConfirmApptsUI() {
        // UI branching based on the reschedule type passed in from the previous fragment
        if (rescheduleTimesType == RescheduleTimesType.RESCHEDULE_SINGLE_TIME.name) {
            // single time flow
            binding.proposeRangeTimesContainer.visibility = View.GONE
            binding.proposeSingleTimeContainer.visibility = View.VISIBLE
            // show the confirm button in a disabled state until a date and time are chosen
            binding.sendAction.visibility = View.VISIBLE
            binding.sendAction.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    mContentStateDisable
                )
            )
            binding.sendAction.background = ContextCompat.getDrawable(
                mContext, R.drawable.ripple_button_color_disabled
            )
            // Clicks are blocked rather than the button hidden; checkSingleTimeFlowFieldsAndUpdate
            // restores them once both a day and a start time exist.
            binding.sendAction.isClickable = false
            binding.sendAction.isFocusable = false
            setupSingleTimeComponents()
        } else if (rescheduleTimesType == RescheduleTimesType.RESCHEDULE_MULTIPLE_TIMES.name) {
            // multiple times flow
            binding.proposeRangeTimesContainer.visibility = View.VISIBLE
            binding.proposeSingleTimeContainer.visibility = View.GONE
        }
    }

    /**
     * Handles the result of saveTherapistNegotiation. Only status and error are taken from the
     * ServiceResponse; the progress dialog is dismissed for every status, and statuses other than
     * FAILURE and SUCCESS do nothing more.
     */
    private val saveNegotiationObserver = Observer<ServiceResponse<Any>> {
        val (status1: GlobalConstants.LiveDataMapperStatus, _, _, error1: CustomError?) = it
        ViewUtils.dismissProgressDialog()
        when (status1) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> failedToSaveMessage(error1?.errorMessage)
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // In the analytics call the title count is sent as -1 when the titles list is
                // null, ids fall back to -1, and distance fields fall back to empty strings.
                AppTracking.Offers.offerRejectSelectTime(
                    "R.layout.fragment_therapist_propose_times",
                    if (mOfferDetailCart?.mOffer?.offerCartProduct?.titles != null) mOfferDetailCart?.mOffer?.offerCartProduct?.titles?.size ?: 0 else -1,
                    mOfferDetailCart?.mOffer?.id ?: -1,
                    mOfferDetailCart?.mOffer?.offerCartProduct?.id ?: -1,
                    mOfferDetailCart?.mOffer?.payout,
                    DateTimeUtils.isTodayDate(mOfferDetailCart?.mOffer?.offerCartProduct?.dateTime?.getDateTime()),
                    true,
                    mOfferDetailCart?.mOffer?.distance ?: "",
                    mOfferDetailCart?.mOffer?.distanceUnits ?: "",
                    mOfferType ?: ""
                )

                // Waits for a send_request_action result, bound to this view's lifecycle;
                // FragmentManager keeps one listener per key, so a later registration for the same
                // key replaces this one.
                requireActivity().supportFragmentManager.setFragmentResultListener(
                    "send_request_action",
                    viewLifecycleOwner
                ) { _, bundle ->

                    val viewPendingRequest = bundle.getBoolean("view_pending_request")

                    // True tells the previous screen through a propose_times_fragment result and
                    // pops back; false switches the offers list to tab index 1 and returns to the
                    // offers screen.
                    if (viewPendingRequest) {

                        requireActivity().supportFragmentManager.setFragmentResult(
                            "propose_times_fragment",
                            bundleOf()
                        )
                        mCancelReasonsInterface.popBackStack()

                    } else {

                        ProductHelper.offersTabSelected = 1
                        mCancelReasonsInterface.backToOffers()
                    }
                }

                // Shows the pending-request screen with the client's name, stored under
                // client_name even when it is null.
                val fragment = ViewPendingSpecialRequestFragment()
                val bundle = Bundle()
                bundle.putString(
                    "client_name",
                    mOfferDetailCart?.mOffer?.client?.name
                )
                fragment.arguments = bundle
                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    fragment,
                    "propose_times_fragment",
                    true,
                    R.anim.enter_from_right,
                    R.anim.exit_to_right
                )
            }
        }
    }

    /**
     * Runs after the user accepts the offer terms. On success the availabilities are saved with
     * the same arguments as the no-terms path and the save result goes to saveNegotiationObserver,
     * so on this path the save request is only sent after acceptance succeeds.
     */
    private val acceptTermsObserver = Observer<ServiceResponse<Any>> {
        val (status1: GlobalConstants.LiveDataMapperStatus, _, _, error1: CustomError?) = it
        ViewUtils.dismissProgressDialog()
        when (status1) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> CustomAlertDialog.Builder(
                requireActivity(),
                getString(R.string.title_sorry),
                error1?.errorMessage ?: getString(R.string.something_went_wrong)
            ).build().show()

            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // mOffer must be non-null here, which only the MODIFY_OFFERS arguments provide.
                mTherapistNegotiationViewModel.saveTherapistNegotiation(
                    arrayOfAvailabilities,
                    mOffer!!,
                    -1,
                    true,
                    " ",
                    mOfferType ?: ""
                )
                mTherapistNegotiationViewModel.getNegotiationResponse().observe(
                    viewLifecycleOwner,
                    saveNegotiationObserver
                )
            }
        }
    }

    /**
     * Dismisses the progress dialog itself as well, so it can be called from paths that have not
     * already done so; a null message falls back to the generic error string.
     */
    private fun failedToSaveMessage(message: String?) {
        ViewUtils.dismissProgressDialog()
        CustomAlertDialog.Builder(
            requireActivity(),
            getString(R.string.title_error),
            message ?: mContext.getString(R.string.something_went_wrong)
        )
            .setSingle(null, getString(R.string.button_gotit)).textSize(20).build().show()
    }

    /**
     * Wires the add, close and send buttons; the send button's behavior depends on the operation
     * type read in onCreateView.
     */
    private fun setupVariables() {
        binding.proposeTimesBtn.setOnClickListener { showCalendar() }
        binding.closeIcon.setOnClickListener { (requireActivity() as NavigationActivity).popBackStack() }
        binding.sendAction.setOnClickListener {
            if (mOperationType == "MODIFY_OFFERS") {
                // Create all the Availability objects
                Availability.createAvailability(
                    startDateList,
                    endDateList,
                    dateList,
                    arrayOfAvailabilities
                )
                // The terms dialog appears only when the offer requires it and at least one
                // availability exists; otherwise, including with an empty list, the save goes
                // straight to the view model. The terms title and text are force-unwrapped, so an
                // offer needing terms must carry both.
                if (mOffer!!.needsToAcceptTerms && arrayOfAvailabilities.size > 0) {
                    CustomAlertDialog.Builder(
                        requireActivity(), mOffer!!.titleTerms!!,
                        mOffer!!.terms!!
                    )
                        .button2Text(getString(R.string.button_cancel))
                        .setLinkify(object : MessageCallback {
                            override fun onConfirm() {
                                ViewUtils.showProgressDialog()
                                // Terms acceptance is its own request; its observer starts the
                                // save, so the two requests run one after the other.
                                mTherapistNegotiationViewModel.acceptTerms(mOffer!!.id)
                                mTherapistNegotiationViewModel.getAcceptTermsNegotiationResponse().observe(
                                    viewLifecycleOwner,
                                    acceptTermsObserver
                                )
                            }
                        }, getString(R.string.button_iaccept)).build().show()
                } else {

                    // The progress dialog stays up until saveNegotiationObserver or
                    // failedToSaveMessage dismisses it.
                    ViewUtils.showProgressDialog()
                    mTherapistNegotiationViewModel.saveTherapistNegotiation(
                        arrayOfAvailabilities,
                        mOffer!!,
                        -1,
                        true,
                        " ",
                        mOfferType ?: ""
                    )
                    mTherapistNegotiationViewModel.getNegotiationResponse().observe(
                        viewLifecycleOwner,
                        saveNegotiationObserver
                    )
                }
            } else if (mOperationType == "RESCHEDULE_CONFIRM_APPOINTMENT") {
                // Render the Confirm Reschedule Changes fragment
                // Package the availabilities and appointment details as arguments:
                Availability.createAvailability(
                    startDateList,
                    endDateList,
                    dateList,
                    arrayOfAvailabilities
                )
                // The availabilities are copied into a new ArrayList of nullable items for
                // RescheduleAvailabilityBundle, and the appointment details and reschedule type
                // are passed along with them to the confirmation screen.
                val bundle = Bundle().apply {
                    putParcelable(
                        "array_of_availabilities",
                        RescheduleAvailabilityBundle(ArrayList<Availability?>(arrayOfAvailabilities))
                    )
                    putParcelable(
                        CART_PRODUCT_MODEL,
                        mAppointmentDetails
                    )
                    putString("reschedule_time_type", rescheduleTimesType)
                }
                val fragment = ConfirmRescheduleChangesFragment()
                fragment.arguments = bundle

                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    fragment,
                    "confirm_reschedule_fragment",
                    false,
                    R.anim.enter_from_right,
                    R.anim.exit_to_right
                )
            }
        }
    }

    /**
     * Single-time reschedule flow: a calendar picks the day, a wheel in a bottom sheet picks the
     * start hour, and the result is one entry each in dateList and startDateList.
     */
    private fun setupSingleTimeComponents() {
        // time chosen on the wheel, kept between openings of the picker dialog
        var updatedTime: DateTime? = null
        // calendar selection
        val eightPmTime = DateTime()
            .withHourOfDay(20)
            .withMinuteOfHour(0)
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)
        // after 8pm the earliest selectable day is tomorrow
        binding.proposeSingleTimeCalendar.minDate =
            (if (DateTime().isAfter(eightPmTime.millis)) System.currentTimeMillis() + (1000 * 24 * 60 * 60) else System.currentTimeMillis()) - 1000
        // The minimum above adds 86,400,000 ms, one day, once the clock is past 20:00, and
        // subtracts 1000 ms so the current moment stays selectable; e.g. at 21:30 the earliest day
        // is tomorrow, at 19:00 it is today. The maximum is 60 days from now.
        binding.proposeSingleTimeCalendar.maxDate = DateTime().plusDays(60).millis
        // The calendar starts on its earliest allowed day, which is also the date the time dialog
        // falls back to when no day has been tapped.
        binding.proposeSingleTimeCalendar.date = binding.proposeSingleTimeCalendar.minDate
        binding.proposeSingleTimeDownChevron.imageTintList =
            ContextCompat.getColorStateList(
                requireActivity(),
                mContentTertiary
            )
        // CalendarView months are 0-based, so 1 is added for the date string and the DateTime
        // while getMonth takes the raw value; e.g. March gives month 2, the string 2025-3-7 and a
        // DateTime at 00:00 local time.
        binding.proposeSingleTimeCalendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val month1 = month + 1
            mAvailabilityDate = year.toString() + "-" + month1 + "-" + dayOfMonth
            mChosenDate = getWeekDayName(mAvailabilityDate) + ", " +
                    getMonth(month) + " " + dayOfMonth
            dateTime = DateTime(
                year, month1, dayOfMonth, 0, 0,
                DateTimeZone.forTimeZone(TimeZone.getDefault())
            )
            // This flow keeps exactly one day; a new pick replaces the old one.
            dateList.clear()
            dateList.add(dateTime!!)
            checkSingleTimeFlowFieldsAndUpdate()

            // The lambda's year parameter shadows the field, hence this.year. sameDay is true only
            // when the product's calendar date equals the picked midnight as a DateTime.
            val productCalendarDate =
                ProductHelper.getProductCalendarDateTime(mProductDate, this.year)
            ProductHelper.temporalRescheduleObject
                .sameDay = productCalendarDate == dateTime
        }

        // time selection
        binding.proposeSingleTimeHolder.setOnClickListener {
            // Each tap builds a new dialog, while updatedTime, declared outside this listener,
            // keeps its value between dialogs.
            val dialog = BottomSheetDialog(mContext, R.style.BottomSheetDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.view_bottomsheet_single_number_picker)

            val btnDismiss = dialog.findViewById<TextView>(R.id.propose_single_time_action)
            val closeBtn = dialog.findViewById<ImageView>(R.id.propose_single_time_closebtn)
            // With no day tapped, the wheel's date comes from the calendar's minimum instant
            // rather than from a midnight.
            val mDateTime =
                dateTime ?: DateTime(binding.proposeSingleTimeCalendar.minDate)
            // The layout must contain the hour picker, since the lookup is force-unwrapped.
            val numberPicker = dialog.findViewById<NumberPicker>(R.id.propose_single_time_hourpicker)!!
            // In the reschedule flow, a date with today's month and day while the clock is between
            // 06:00 and 20:00 gets a lower bound from DateTimeUtils.calculateMinRescheduleTime;
            // all other cases use the plain 24-hour data set.
            if (mOperationType == "RESCHEDULE_CONFIRM_APPOINTMENT") {
                // Conditionally enable numberpicker wheel based on current times
                val sixAm = DateTime(System.currentTimeMillis())
                    .withHourOfDay(6)
                    .withMinuteOfHour(0).withSecondOfMinute(0)
                    .withMillisOfSecond(0)
                val twentyPm = DateTime(System.currentTimeMillis())
                    .withHourOfDay(20)
                    .withMinuteOfHour(0).withSecondOfMinute(0)
                    .withMillisOfSecond(0)

                // Only the month and day are compared with today's, not the year.
                if (mDateTime.monthOfYear() == eightPmTime.monthOfYear() &&
                    mDateTime.dayOfMonth() == eightPmTime.dayOfMonth()) {
                    // Only modify min-time range UI elements if current day is displayed
                    if ((DateTime().isAfter(sixAm) && DateTime().isBefore(twentyPm))) {
                        val updatedMinTimeUI = DateTimeUtils.calculateMinRescheduleTime()
                        NumberPickerExtensions.setupNumberPickerLogic(
                            numberPicker,
                            numberPicker.get24HourDayFormatShortDataSet(),
                            updatedMinTimeUI
                        )
                    } else {
                        // apply typical setup code b/c current time is outside UI threshold
                        NumberPickerExtensions.setupNumberPickerLogic(
                            numberPicker,
                            numberPicker.get24HourDayFormatShortDataSet()
                        )
                    }
                } // Else: this is effectively setting up the wheel normally
                else {
                    NumberPickerExtensions.setupNumberPickerLogic(
                        numberPicker,
                        numberPicker.get24HourDayFormatShortDataSet()
                    )
                }
            } else {
                NumberPickerExtensions.setupNumberPickerLogic(
                    numberPicker,
                    numberPicker.get24HourDayFormatShortDataSet()
                )
            }
            // Once a start has been confirmed, the wheel reopens at that hour instead of its first
            // entry.
            if (mUpdatedStartTime != null) {
                numberPicker.setDate(
                    mStartTimeShortFormat,
                    numberPicker.get24HourDayFormatShortDataSet()
                )
            }

            // keep track of the updated time selected, so it can be used when dismissing dialog
            numberPicker.setOnValueChangedListener { _, _, _ ->
                updatedTime = numberPicker.getValueFromIndex(
                    mDateTime,
                    numberPicker.value,
                    numberPicker.get24HourDayFormatShortDataSet()
                )
            }

            // The close button dismisses without changing any state; only the confirm button below
            // stores the choice.
            dialog.show()
            // listen for click action on close button
            closeBtn?.setOnClickListener { dialog.dismiss() }
            // listen for click action on confirm button
            btnDismiss?.setOnClickListener {

                // Combines the day from mDateTime with the wheel's time. Until the wheel has been
                // turned at least once, the entry at numberPicker.minValue supplies the hour,
                // minute, second and milli, so the earliest offered time is used.
                val updateDateForm =
                    DateTime().withYear(mDateTime.year).withMonthOfYear(mDateTime.monthOfYear)
                        .withDayOfMonth(mDateTime.dayOfMonth)
                        .withTime(
                            updatedTime?.hourOfDay ?: numberPicker.getValueFromIndex(
                                mDateTime,
                                numberPicker.minValue,
                                numberPicker.get24HourDayFormatShortDataSet()
                            ).hourOfDay,
                            updatedTime?.minuteOfHour ?: numberPicker.getValueFromIndex(
                                mDateTime,
                                numberPicker.minValue,
                                numberPicker.get24HourDayFormatShortDataSet()
                            ).minuteOfHour,
                            updatedTime?.secondOfMinute
                                ?: numberPicker.getValueFromIndex(
                                    mDateTime,
                                    numberPicker.minValue,
                                    numberPicker.get24HourDayFormatShortDataSet()
                                ).secondOfMinute,
                            updatedTime?.millisOfSecond
                                ?: numberPicker.getValueFromIndex(
                                    mDateTime,
                                    numberPicker.minValue,
                                    numberPicker.get24HourDayFormatShortDataSet()
                                ).millisOfSecond
                        )
                // The start is round-tripped through DateTimeUtils' string conversion before
                // storing, and its display text uses mOnly24HourPattern or mOnly12HourPattern
                // according to the device setting.
                mUpdatedStartTime =
                    DateTimeUtils.sanitizeStringIntoDateTime(
                        DateTimeUtils.convertDateIntoString(updateDateForm)
                    )
                mStartTimeShortFormat = if (DateFormat.is24HourFormat(SootheApplication.appContext))
                    DateTimeUtils.mOnly24HourPattern.print(mUpdatedStartTime) else
                    DateTimeUtils.mOnly12HourPattern.print(mUpdatedStartTime)
                binding.proposeSingleTimeHolder.text = mStartTimeShortFormat
                // If no day was tapped, the wheel's fallback date becomes the chosen day, so the
                // day and the start refer to the same date.
                if (dateTime == null) {
                    dateTime = mDateTime
                }
                // Both lists are reset to a single entry so only the latest choice is sent;
                // endDateList is not touched in this flow.
                dateList.clear()
                startDateList.clear()
                dateList.add(dateTime!!)
                startDateList.add(mUpdatedStartTime!!)
                dialog.dismiss()

                checkSingleTimeFlowFieldsAndUpdate()
                binding.proposeSingleTimeDownChevron.imageTintList =
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        mContentTertiary
                    )
            }
        }
    }

    /**
     * Only enables the send button, and only once both a day and a start exist; this method never
     * disables it.
     */
    private fun checkSingleTimeFlowFieldsAndUpdate() {
        if (mUpdatedStartTime != null && dateTime != null) {
            // single time confirm button layout changes onto active state
            binding.sendAction.background = ContextCompat.getDrawable(
                mContext,
                R.drawable.ripple_button_color_on
            )
            binding.sendAction.setTextColor(ContextCompat.getColor(mContext, mContentOnColor))
            binding.sendAction.isClickable = true
            binding.sendAction.isFocusable = true
        }
    }

    /**
     * Visibility follows chosenDatesList: with blocks, the add button hides and the list title and
     * send button show; with none, the reverse.
     */
    private fun renderViews() {
        if (chosenDatesList.isNotEmpty()) {
            binding.proposeTimesBtn.visibility = View.GONE
            binding.titleAvailableAt.visibility = View.VISIBLE
            binding.sendAction.visibility = View.VISIBLE
        } else {
            binding.proposeTimesBtn.visibility = View.VISIBLE
            binding.titleAvailableAt.visibility = View.INVISIBLE
            binding.sendAction.visibility = View.GONE
        }
    }

    /**
     * Range flow step one: a full-screen calendar sheet picks the day, then the time-picker modal
     * opens with a default window for that day.
     */
    private fun showCalendar() {
        val dialog = BottomSheetDialog(mContext, R.style.BottomSheetDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.view_bottomsheet_calendar)

        var updatedDate: DateTime? = null
        val mCalendar: CalendarView? = dialog.findViewById(R.id.calendar)
        val btnDismiss = dialog.findViewById<TextView>(R.id.choose_times_btn)
        val closeBtn = dialog.findViewById<ImageView>(R.id.calendar_closebtn)
        dialog.show()
        // The window is force-unwrapped after show(); the sheet fills the screen on a transparent
        // background and opens expanded.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // listen for click action on close button
        closeBtn?.setOnClickListener { dialog.dismiss() }
        // Overwrites dateTime with the product's calendar date, which anchors the maximum below; a
        // tapped day replaces it again.
        dateTime = ProductHelper.getProductCalendarDateTime(mProductDate, year)
        // Reschedules use the same past-20:00 rule as the single-time calendar, while special
        // requests allow from one second before now.
        mCalendar?.minDate =
            if (mOperationType == "RESCHEDULE_CONFIRM_APPOINTMENT") {
                // adjust UI element min time threshold based on current time
                val eightPmTime = DateTime()
                    .withHourOfDay(20)
                    .withMinuteOfHour(0)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
                (if (DateTime().isAfter(eightPmTime.millis)) System.currentTimeMillis() + (1000 * 24 * 60 * 60) else System.currentTimeMillis()) - 1000
            } else {
                System.currentTimeMillis() - 1000
            }
        // The upper bound is 60 days after the product date, not after today; the chain is
        // force-unwrapped, so dateTime must be non-null here.
        mCalendar?.maxDate = dateTime?.plusDays(60)?.millis!!
        if (mCalendar != null) {
            mCalendar.date = mCalendar.minDate
        }
        // Parses the tapped day as the single-time calendar does and also remembers it in
        // updatedDate for the confirm button.
        mCalendar?.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val month1 = month + 1
            mAvailabilityDate = year.toString() + "-" + month1 + "-" + dayOfMonth
            mChosenDate = getWeekDayName(mAvailabilityDate) + ", " +
                    getMonth(month) + " " + dayOfMonth
            dateTime = DateTime(year, month1, dayOfMonth, 0, 0, DateTimeZone.forTimeZone(TimeZone.getDefault()))
            updatedDate = dateTime
            val mProductCalendarDate2 = ProductHelper.getProductCalendarDateTime(mProductDate, this.year)
            ProductHelper.temporalRescheduleObject.sameDay = mProductCalendarDate2 == dateTime
        }
        // listen for click action on choose times button
        btnDismiss?.setOnClickListener {
            val mProductCalendarDate2 = ProductHelper.getProductCalendarDateTime(mProductDate, this.year)
            dialog.dismiss()
            // With no tap, the calendar's own date, which starts at minDate, is used.
            val initialDate = updatedDate ?: DateTime(mCalendar?.date)
            // always starts at 8am
            val initialDate2 = DateTime(
                initialDate.year,
                initialDate.monthOfYear,
                initialDate.dayOfMonth,
                8,
                0
            )
            // The default window runs from 08:00 to 22:00, 8 plus 14 hours. If the day matches the
            // product's day and month and the product starts before 22:00, its hour and minute
            // replace 08:00; e.g. a product at 17:30 on March 14 gives 17:30 to 22:00 on March 14,
            // while March 15 gives 08:00 to 22:00.
            val endDateValue = initialDate2.plusHours(14)
            val startTime =
                if (mProductCalendarDate2.dayOfMonth == initialDate.dayOfMonth && mProductCalendarDate2.monthOfYear == initialDate.monthOfYear && mProductCalendarDate2.hourOfDay < 22) mProductCalendarDate2.hourOfDay else 8
            val startMinute =
                if (mProductCalendarDate2.dayOfMonth == initialDate.dayOfMonth && mProductCalendarDate2.monthOfYear == initialDate.monthOfYear && mProductCalendarDate2.hourOfDay < 22) mProductCalendarDate2.minuteOfHour else 0
            val startDate = DateTime(
                initialDate2.year,
                initialDate2.monthOfYear,
                initialDate2.dayOfMonth,
                startTime,
                startMinute,
                0
            )
            // The label is built from the date only when none exists yet; getMonth takes 0-based
            // months, hence monthOfYear - 1.
            if (!this::mChosenDate.isInitialized) {
                mAvailabilityDate =
                    initialDate.year.toString() + "-" + initialDate.monthOfYear + "-" + initialDate.dayOfMonth
                mChosenDate = getWeekDayName(mAvailabilityDate) + ", " +
                        getMonth(initialDate.monthOfYear - 1) + " " + initialDate.dayOfMonth
            }
            // addBlock true makes the picker's answer a new block rather than an edit.
            showTimePickerDialog(startDate, endDateValue, true)
        }
    }

    /**
     * Expects the unpadded year-month-day form built by the calendar listeners, where u is the
     * java.time year field; returns the English short weekday such as Fri, and LocalDate.parse
     * throws DateTimeParseException for any other shape.
     */
    private fun getWeekDayName(s: String): String {
        val formatter = DateTimeFormatter.ofPattern("u-M-d", Locale.ENGLISH)
        val date = LocalDate.parse(s, formatter)
        return date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
    }

    /**
     * Opens the time-picker modal for a window and routes its answer: addBlock true appends a
     * block, false replaces the block at position. Both result listeners are registered again on
     * each call, and since FragmentManager keeps one listener per key, the latest addBlock and
     * position are the ones applied.
     */
    private fun showTimePickerDialog(
        startTime: DateTime,
        finishTime: DateTime,
        addBlock: Boolean,
        position: Int = 0
    ) {
        // This listener is tied to the fragment's lifecycle, while the calendar one below is tied
        // to the view's lifecycle.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pickerTime",
            this
        ) { _, bundle ->
            val startTime2 = bundle.getString("startTime")
            val endTime = bundle.getString("endTime")
            // The result strings are parsed into DateTime values and formatted once for display
            // before the lists are updated.
            mUpdatedStartTime = DateTimeUtils.sanitizeStringIntoDateTime(startTime2)
            mUpdatedEndTime = DateTimeUtils.sanitizeStringIntoDateTime(endTime)
            mStartTimeShortFormat = if (DateFormat.is24HourFormat(SootheApplication.appContext))
                DateTimeUtils.mOnly24HourPattern.print(mUpdatedStartTime) else
                DateTimeUtils.mOnly12HourPattern.print(mUpdatedStartTime)
            mEndTimeShortFormat = if (DateFormat.is24HourFormat(SootheApplication.appContext))
                DateTimeUtils.mOnly24HourPattern.print(mUpdatedEndTime) else
                DateTimeUtils.mOnly12HourPattern.print(mUpdatedEndTime)

            if (addBlock) {
                addAvailabilityBlock()
            } else {
                // update the chosen bundle availabilities to the one the user made on the timepicker component
                chosenStartTimesList.removeAt(position)
                chosenStartTimesList.add(position, mStartTimeShortFormat!!)
                startDateList.removeAt(position)
                startDateList.add(position, mUpdatedStartTime!!)
                addTimeBlockAdapter.notifyItemChanged(position)
                chosenEndTimesList.removeAt(position)
                chosenEndTimesList.add(position, mEndTimeShortFormat!!)
                endDateList.removeAt(position)
                endDateList.add(position, mUpdatedEndTime!!)
                addTimeBlockAdapter.notifyItemChanged(position)
                addTimeBlockAdapter.notifyDataSetChanged()
            }
        }

        // Lets the modal ask for a different day: the fade container is removed and the calendar
        // reopens.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "propose_times_show_calendar",
            viewLifecycleOwner
        ) { _, _ ->

            (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
            showCalendar()
        }

        // The modal receives one of two labels; every operation type other than MODIFY_OFFERS is
        // treated as a reschedule.
        val operationType =
            if (mOperationType == "MODIFY_OFFERS") "SPECIAL_REQUEST_TIME_PICKER" else "RESCHEDULE_APPT_TIME_PICKER"

        (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
            BottomModalContainerFragment(
                BottomModalTimePickerFragment.newInstance(
                    mChosenDate,
                    startTime,
                    finishTime,
                    operationType
                ),
                "bottom_modal_timepicker_fragment",
                true
            ),
            "bottom_modal_fragment",
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom
        )
    }

    /**
     * Appends the last picked window as a new block at the same index in all six lists, then
     * rebuilds the adapter and updates visibility.
     */
    private fun addAvailabilityBlock() {
        chosenDatesList.add(mChosenDate)
        chosenStartTimesList.add(mStartTimeShortFormat!!)
        chosenEndTimesList.add(mEndTimeShortFormat!!)
        // The day entry is the start truncated to midnight in the start's own zone, e.g.
        // 2025-03-14T17:30 gives 2025-03-14T00:00.
        dateList.add(mUpdatedStartTime!!.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0))
        startDateList.add(mUpdatedStartTime!!)
        endDateList.add(mUpdatedEndTime!!)
        // A new adapter is created on each add with the three string lists; its callbacks delete,
        // add and edit blocks, and delete removes the same index from all six lists so they stay
        // aligned.
        addTimeBlockAdapter = AddTimeBlockAdapter(mContext,
            chosenDatesList,
            chosenStartTimesList,
            chosenEndTimesList,
            { position ->
                chosenDatesList.removeAt(position)
                chosenStartTimesList.removeAt(position)
                chosenEndTimesList.removeAt(position)
                dateList.removeAt(position)
                startDateList.removeAt(position)
                endDateList.removeAt(position)
                addTimeBlockAdapter.notifyDataSetChanged()
                renderViews()
            }, {
                // Adding another block starts again from the calendar.
                showCalendar()
            }, { position ->
                showTimePickerDialog(
                    startDateList[position],
                    endDateList[position],
                    false,
                    position
                )
            })
        renderViews()
        // The layout manager and adapter are set again on every add, replacing the previous
        // adapter.
        binding.recyclerviewAvailableAt.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerviewAvailableAt.adapter = addTimeBlockAdapter
        addTimeBlockAdapter.notifyDataSetChanged()
        // Input-time analytics are sent only for special-request offers.
        if (mOperationType == "MODIFY_OFFERS") {
            AppTracking.Offers.offerRejectInputTime(
                "R.layout.fragment_therapist_propose_times",
                mOfferDetailCart?.mOffer?.id ?: -1,
                mOfferDetailCart?.mOffer?.offerCartProduct?.id ?: -1,
                if (mOfferDetailCart?.mOffer?.offerCartProduct?.titles != null) mOfferDetailCart?.mOffer?.offerCartProduct?.titles?.size ?: 0 else -1,
                mOfferDetailCart?.mOffer?.payout,
                true,
                mOfferDetailCart?.mOffer?.distance ?: "",
                mOfferDetailCart?.mOffer?.distanceUnits ?: "",
                mOfferType ?: ""
            )
        }
    }

    /**
     * monthIndex is a 0-based month index, as CalendarView reports it. Any value outside 0..11 yields
     * "ERROR".
     */
    private fun getMonth(monthIndex: Int): String {
        // Receives CalendarView's month directly and a Joda monthOfYear minus one from
        // showCalendar, e.g. March is 3 in Joda and 2 here.
        return when (monthIndex) {
            0 -> SootheApplication.appContext.resources.getString(R.string.shorthand_january)
            1 -> SootheApplication.appContext.resources.getString(R.string.shorthand_february)
            2 -> SootheApplication.appContext.resources.getString(R.string.shorthand_march)
            3 -> SootheApplication.appContext.resources.getString(R.string.shorthand_april)
            4 -> SootheApplication.appContext.resources.getString(R.string.shorthand_may)
            5 -> SootheApplication.appContext.resources.getString(R.string.shorthand_june)
            6 -> SootheApplication.appContext.resources.getString(R.string.shorthand_july)
            7 -> SootheApplication.appContext.resources.getString(R.string.shorthand_august)
            8 -> SootheApplication.appContext.resources.getString(R.string.shorthand_september)
            9 -> SootheApplication.appContext.resources.getString(R.string.shorthand_october)
            10 -> SootheApplication.appContext.resources.getString(R.string.shorthand_november)
            11 -> SootheApplication.appContext.resources.getString(R.string.shorthand_december)
            else -> "ERROR"
        }
    }
}
