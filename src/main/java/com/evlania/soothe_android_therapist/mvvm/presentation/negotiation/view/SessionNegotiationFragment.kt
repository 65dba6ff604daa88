/*
 * Shows one offered session and lets the therapist either propose alternate time slots on one of
 * three consecutive days or pick a rejection reason, then sends the answer through
 * TherapistNegotiationViewModel. onViewCreated reads the offer from the arguments, wires the
 * listeners, draws the offer row, the date selector and the reason radio buttons, and then
 * attaches the slot list. mCurrentState switches the layout from the alternate-times group to the
 * reasons group on the first submit; the second submit may ask for terms acceptance before saving.
 * The slot list and its adapter sit in the companion object, where the adapter, the time-picker
 * overlay and the save calls all share them. Results come back as LiveData observed with the view
 * lifecycle, and a successful save returns to the offers list.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentTherapistNegotationNormalBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.viewmodel.TherapistNegotiationViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.operationResults.OperationResultFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.ViewUtils
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar

class SessionNegotiationFragment : BaseFragment() {
	/**
	 * Bound in onViewCreated and set to null in onDestroyView, so listeners and observers reach
	 * views through it with safe calls.
	 */
	var binding: FragmentTherapistNegotationNormalBinding? = null
	/**
	 * The hosting activity, cast in onViewCreated, so the activity must implement
	 * CancelReasonsInterface. It handles popping this screen and returning to the offers list.
	 */
	private lateinit var mCancelReasonsInterface: CancelReasonsInterface
	/**
	 * The offer being answered, read from the "APPOINTMENT_MODEL" argument. Most methods
	 * dereference it with !!, so it must be present before onViewCreated runs.
	 */
	private var mAppointmentOffer: Offer? = null

	/**
	 * Chooses between the special and the general offer message and bottom text in renderViews.
	 */
	private var isSpecialRequest = false
	/**
	 * The day currently picked in the three-button date selector, as a calendar at the offer's
	 * time of day. New slots are built from clones of it.
	 */
	private var mCalendar: GregorianCalendar? = null
	/**
	 * True while the time-picker overlay is editing a new slot rather than an existing row. It
	 * decides which branch setTimePickerTime takes.
	 */
	var addNewAvailability = false

	/**
	 * Reasons shown as radio buttons. An empty list is used when the argument key is absent, which
	 * lets submit skip the "choose a reason" alert.
	 */
	private var rejectReasons: ArrayList<RejectReasons>? = null
	/**
	 * Taken from the activity's ViewModelProvider, so it is shared with other fragments of the
	 * same activity.
	 */
	private lateinit var mTherapistNegotiationViewModel:TherapistNegotiationViewModel
	/**
	 * The slot being built in the overlay. It is added to mAvailabilities only when
	 * setTimePickerTime accepts its times.
	 */
	private var mNewAvailabilities: Availability? = null

	/**
	 * Row index set by showTimePickerDialog and read back by setTimePickerTime when the large
	 * picker's OK is pressed.
	 */
	private var modifyingCurrentPosition = 0

	/**
	 * Segment backgrounds for the date selector: each position (left, middle, right) has a white
	 * unselected and a teal selected shape, so corner rounding matches the button's place.
	 */
	private var leftWhite = R.drawable.left_rounded_white_rectangle_with_padding
	private var leftTeal = R.drawable.left_rounded_teal_rectangle_with_padding
	private var middleWhite = R.drawable.all_straight_white_rectangle_padding
	private var middleTeal = R.drawable.all_straight_sootheteal_rectangle_with_padding
	private var rightWhite = R.drawable.right_rounded_white_rectangle_with_padding
	private var rightTeal = R.drawable.right_rounded_sootheteal_rectangle_with_padding

	/**
	 * The two layouts of the screen: alternate slots first, then rejection reasons. The label
	 * argument is only a constructor parameter and is not kept as a property.
	 */
	enum class NegotiationState(label: String) {
		ALTERNATETIMES("alternate_times"), REASONS("reasons")
	}

	/**
	 * Starts on ALTERNATETIMES. The submit button advances it, and the back button returns from
	 * REASONS only for rebook-for-you offers.
	 */
	private var mCurrentState = NegotiationState.ALTERNATETIMES

	// Start/End
    private var mCurrentTimeSection: Availability.TIME_SECTION = Availability.TIME_SECTION.START
    /**
     * Offer type string taken from the arguments in onViewCreated, defaulting to empty. It is
     * forwarded unchanged to saveTherapistNegotiation.
     */
    private var mOfferType: String? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Arguments are read here, before the view exists, so that renderViews can use the offer
		// and reasons.
		if(arguments != null){
			mAppointmentOffer = requireArguments().getParcelable("APPOINTMENT_MODEL")
			isSpecialRequest = requireArguments().getBoolean("special_request")

			// getParcelableArrayList is only called when the key exists. Otherwise an empty list
			// stands in, so later code can iterate it.
			rejectReasons = if(requireArguments().containsKey("rejection_reasons")) {
                requireArguments().getParcelableArrayList("rejection_reasons")
            } else ArrayList()
		}

		return inflater.inflate(R.layout.fragment_therapist_negotation_normal, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding = FragmentTherapistNegotationNormalBinding.bind(view)
		// Rebook-for-you offers show an extra "special offer" label. The same flag changes the
		// back button behaviour and the alert wording on submit.
		if(mAppointmentOffer!!.isRebookForYou){
			binding?.textviewTherapistnegotiationSpecialofferforyou?.visibility = View.VISIBLE
		}

		mOfferType = requireArguments().getString(Appointment.OFFER_ENUM_TYPE) ?: ""

		mCancelReasonsInterface = (requireActivity() as CancelReasonsInterface)
		// The factory receives the activity, and the provider is scoped to the activity rather
		// than to this fragment.
		mTherapistNegotiationViewModel =
			ViewModelProvider(
				requireActivity(),
				ViewModelsFactory(requireActivity())
			)
				.get(TherapistNegotiationViewModel::class.java)

		// Order matters: renderViews fills mCalendar, which the add-slot listener wired in
		// setupVariables needs, and setupRecyclerView creates the adapter that setTimePickerTime
		// notifies.
		setupVariables()
		renderViews()
		setupRecyclerView()
	}

	override fun onDestroyView() {
		// Clearing the binding stops observers and listeners from touching views after
		// destruction. The shared adapter reference is dropped too, but the slot list in the
		// companion object is kept.
		binding = null
		mAdapter = null
		super.onDestroyView()
	}

    private fun setupVariables() {
		// Only wires listeners. The button actions run later and depend on state that renderViews
		// and setupRecyclerView set up.
		binding!!.apply {
			buttonTherapistnegotiationDateleft.setOnClickListener {
				setAlternateDateTimes(R.id.button_therapistnegotiation_dateleft)
			}
			buttonTherapistnegotiationDatemiddle.setOnClickListener {
				setAlternateDateTimes(R.id.button_therapistnegotiation_datemiddle)
			}
			buttonTherapistnegotiationDateright.setOnClickListener {
				setAlternateDateTimes(R.id.button_therapistnegotiation_dateright)
			}
			buttonTherapistnegotiationAddtimeslot.setOnClickListener {
				therapistNegotiationAddTimeSlot()
			}
			// Checked means the therapist writes a comment instead of proposing slots: the comment
			// box shows and the slot list hides. The negated value is what gets saved.
			togglebuttonTherapistnegotiationRowcheckbox.setOnClickListener {
				edittextTherapistnegotiationComment.visibility = if (togglebuttonTherapistnegotiationRowcheckbox.isChecked) View.VISIBLE else View.GONE
				recyclerviewTherapistnegotiationTimeslotlist.visibility = if (togglebuttonTherapistnegotiationRowcheckbox.isChecked) View.GONE else View.VISIBLE
			}
			textviewTherapistnegotiationBackbutton.setOnClickListener {
				// Only rebook-for-you offers step back from the reasons layout to the
				// alternate-times layout. Every other case leaves the screen through the activity.
				if (mAppointmentOffer!!.isRebookForYou && mCurrentState == NegotiationState.REASONS) {
					constraintlayoutTherapistnegotiationRejectgroup.visibility = View.GONE
					constraintlayoutTherapistnegotiationAlternatedatesgroup.visibility = View.VISIBLE
					mCurrentState = NegotiationState.ALTERNATETIMES
				} else {
					mCancelReasonsInterface.popBackStack()
				}
			}
			textviewTherapistnegotiationTimepickerok.setOnClickListener { setTimePickerTime() }
			// Cancel closes the overlay and drops add mode, so a later OK edits an existing row
			// instead of adding mNewAvailabilities.
			textviewTherapistnegotiationTimepickercancel.setOnClickListener {
				constraintlayoutTherapistnegotiationTimepickerview.visibility = View.GONE
				addNewAvailability = false
			}
			// Tapping the overlay background hides it. Unlike cancel, it leaves addNewAvailability
			// unchanged.
			constraintlayoutTherapistnegotiationTimepickerview.setOnClickListener {  constraintlayoutTherapistnegotiationTimepickerview.visibility = View.GONE }
			textviewTherapistnegotiationSubmitbutton.setOnClickListener { therapistNegotiationSubmitButton() }
		}
	}

	private fun renderViews() {
		binding!!.apply {

			// Keeps the fragment instance across configuration changes, so fields such as
			// mAppointmentOffer and mCurrentState survive.
			retainInstance = true

			if (mAppointmentOffer?.isRebookForYou == true) {
				textviewTherapistnegotiationRowtype.setTextColor(ContextCompat.getColor(mContext, mSoothePrimaryColor))
			}


			constraintlayoutTherapistnegotiationRejectgroup.visibility = View.GONE
			constraintlayoutTherapistnegotiationAlternatedatesgroup.visibility = View.VISIBLE
			textviewTherapistnegotiationRowdistance.text = mAppointmentOffer!!.distance
            // Shows the request start time converted to local time. The day, month and weekday
            // fields below are shown as the offer supplies them.
            textviewTherapistnegotiationRowtime.text = Util.convertTimeToLocal(mAppointmentOffer?.requestStartTimeFull)
			textviewTherapistnegotiationRowday.text = mAppointmentOffer!!.day
			textviewTherapistnegotiationRowmonth.text = mAppointmentOffer!!.month
			textviewTherapistnegotiationRowdayofweek.text = mAppointmentOffer!!.dayOfWeek
			textviewTherapistnegotiationRowtype.text = mAppointmentOffer!!.massageTypeAndDuration


			// Show Alternate Dates & Times Layout
			val dateFormatter = SimpleDateFormat("MMM d")
			// The three buttons show the offer's day and the next two days. For an offer on Mar 30
			// they read "Mar 30", "Mar 31", "Apr 1", with the left one preselected in teal.
			val cal = GregorianCalendar.getInstance() as GregorianCalendar
			cal.time = mAppointmentOffer!!.offerCartProduct!!.dateTime!!.getDateTime()!!.toDate()

			// mCalendar gets a clone taken before cal is advanced, so it stays on the left day
			// that is preselected.
			mCalendar = cal.clone() as GregorianCalendar

			buttonTherapistnegotiationDateleft.text = dateFormatter.format(cal.time)
			buttonTherapistnegotiationDateleft.background = ContextCompat.getDrawable(mContext, R.drawable.left_rounded_teal_rectangle_with_padding)
			buttonTherapistnegotiationDateleft.setTextColor(ContextCompat.getColor(mContext, mSootheLightTextColor))

			cal.add(Calendar.DAY_OF_YEAR, 1)
			buttonTherapistnegotiationDatemiddle.text = dateFormatter.format(cal.time)
			buttonTherapistnegotiationDatemiddle.background = ContextCompat.getDrawable(mContext, R.drawable.all_straight_white_rectangle_padding)

			cal.add(Calendar.DAY_OF_YEAR, 1)
			buttonTherapistnegotiationDateright.text = dateFormatter.format(cal.time)
			buttonTherapistnegotiationDateright.background = ContextCompat.getDrawable(mContext, R.drawable.right_rounded_white_rectangle_with_padding)

			//Bottom View
			textviewTherapistnegotiationPayout.text = mAppointmentOffer!!.payout
			// Posted so it runs after layout, when heights are known. It scrolls to the bottom: a
			// 1800 px child in a 1200 px view animates scrollY to 600 over 500 ms.
			scrollviewTherapistnegotiationParent.post {
				ObjectAnimator.ofInt(
					scrollviewTherapistnegotiationParent,
					"scrollY",
					(scrollviewTherapistnegotiationParent.getChildAt(0)?.height ?: 0) - scrollviewTherapistnegotiationParent.height
				).setDuration(500).start()
			}

			// Set up Therapist Response Options
			textviewTherapistnegotiationOffermessage.setText(
                when (isSpecialRequest) {
                    true -> R.string.therapist_negotiation_special_offer_message
                    false -> R.string.therapist_negotiation_offer_message
                }
            )
			textviewTherapistnegotiationRejecttoggletext.setText(when (isSpecialRequest) {
				true -> R.string.therapist_negotiation_bottom
				false -> R.string.therapist_negotiation_general_bottom
			})

			// Builds one radio button per reason at runtime.
			for (reason in rejectReasons!!) {
				val radioButton = AppCompatRadioButton(requireActivity())

				// The view id is the reason id, so checkedRadioButtonId later yields the reason id
				// passed to saveTherapistNegotiation, or -1 when none is checked.
				radioButton.id = reason.id
				radioButton.text = reason.reason
				radioButton.setTextColor(resources.getColor(mSootheTextColor))
				radioButton.typeface = ResourcesCompat.getFont(mContext, R.font.new_poppins_light)

				val typedValue = TypedValue()
				mContext.theme.resolveAttribute(R.attr.sootheTextColor, typedValue, true)

				// Both states resolve to the same theme colour, so the radio tint is identical
				// whether checked or not.
				@ColorInt val checkedState = typedValue.data
				@ColorInt val uncheckedState = typedValue.data

				val colorStateList = ColorStateList(
					arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
					intArrayOf(uncheckedState, checkedState)
				)

				radioButton.supportButtonTintList = colorStateList

				radiogroupTherapistnegotiationRejectbuttons.addView(radioButton)
			}
		}
	}

	/**
	 * The adapter's init copies the argument into the shared mAvailabilities, and the next line
	 * replaces it with a fresh empty list. The adapter reads the shared field on every call, so it
	 * works on that new list.
	 */
	private fun setupRecyclerView() {
		val mLayoutManager = LinearLayoutManager(requireActivity())
		mAdapter = AvailabilityAdapter(mAvailabilities)
		mAvailabilities = ArrayList()

		binding?.apply {
			recyclerviewTherapistnegotiationTimeslotlist.setHasFixedSize(false)
			recyclerviewTherapistnegotiationTimeslotlist.itemAnimator = DefaultItemAnimator()
			recyclerviewTherapistnegotiationTimeslotlist.adapter = mAdapter
			recyclerviewTherapistnegotiationTimeslotlist.layoutManager = mLayoutManager
		}
	}

	/**
	 * The first press only switches to the reasons layout. Later presses validate the reason
	 * choice and then either ask for terms acceptance or save directly.
	 */
	private fun therapistNegotiationSubmitButton() {
		if (mCurrentState == NegotiationState.ALTERNATETIMES) {
			binding?.constraintlayoutTherapistnegotiationRejectgroup?.visibility = View.VISIBLE
			binding?.constraintlayoutTherapistnegotiationAlternatedatesgroup?.visibility = View.GONE
			mCurrentState = NegotiationState.REASONS
		} else {
			// A reason is required only when reasons exist. With an empty list the save goes ahead
			// with -1 as the reason id.
			if (binding?.radiogroupTherapistnegotiationRejectbuttons?.checkedRadioButtonId == -1 && rejectReasons!!.isNotEmpty()) {
				val alert = CustomAlertDialog.Builder(requireActivity(), "", "")
                        .setSingle(object : MessageCallback {
                            override fun onConfirm() {
                                binding?.viewTherapistnegotiationCurtain?.visibility = View.GONE
                            }
                        }, resources.getString(R.string.button_ok))
                        .textSize(20).build()
				// The curtain covers the screen while the alert is shown, and the alert's confirm
				// callback hides it again.
				binding?.viewTherapistnegotiationCurtain?.visibility = View.VISIBLE
                alert.displayAlert("", getString(if (mAppointmentOffer!!.isRebookForYou) R.string.therapist_negotiation_alternateavailabilityoptionalpleaseselectrejectionreason else R.string.therapist_negotiation_chooserejectionreason), getString(R.string.button_gotit))
			} else if (mAppointmentOffer!!.needsToAcceptTerms) {
                // Saving is deferred: the dialog's accept button calls acceptTerms, and
                // acceptTermsObserver performs the save once the server reports success.
                CustomAlertDialog.Builder(
						requireActivity(),
						mAppointmentOffer!!.titleTerms!!,
						mAppointmentOffer!!.terms!!
                ).button2Text(getString(R.string.button_cancel))
                        .setLinkify(object : MessageCallback {
                            override fun onConfirm() {
                                ViewUtils.showProgressDialog()

                                mTherapistNegotiationViewModel.acceptTerms(
                                    mAppointmentOffer!!.id
                                )

                                mTherapistNegotiationViewModel.getAcceptTermsNegotiationResponse()
                                    .observe(viewLifecycleOwner, acceptTermsObserver)
                            }
                        }, getString(R.string.button_iaccept)).build().show()
			} else {
				ViewUtils.showProgressDialog()

				// Sends the current slots, the offer, the checked reason id, the negated comment
				// toggle, the comment text and the offer type. The response is read by
				// saveNegotiationObserver.
				mTherapistNegotiationViewModel.saveTherapistNegotiation(
                        mAvailabilities,
                    mAppointmentOffer!!,
                    binding?.radiogroupTherapistnegotiationRejectbuttons?.checkedRadioButtonId!!,
                    !binding?.togglebuttonTherapistnegotiationRowcheckbox?.isChecked!!,
                    binding?.edittextTherapistnegotiationComment?.text.toString(),
                    mOfferType ?: ""
                )

                mTherapistNegotiationViewModel.getNegotiationResponse()
                    .observe(viewLifecycleOwner, saveNegotiationObserver)
			}
		}
	}

	/**
	 * Shared failure path: it closes the progress dialog, then shows the server's message or a
	 * generic one.
	 */
	private fun failedToSaveMessage(errorMessage: String?) {
		ViewUtils.dismissProgressDialog()
		CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_error), errorMessage ?: getString(R.string.something_went_wrong))
				.setSingle(null, getString(R.string.button_gotit))
				.textSize(20).build().show()
	}

	/**
	 * Prepares a new slot on the selected day and opens the overlay with the small start and end
	 * pickers. Nothing is added to the list until setTimePickerTime accepts it.
	 */
	private fun therapistNegotiationAddTimeSlot() {
		addNewAvailability = true
		mNewAvailabilities = Availability()
        mNewAvailabilities?.start = mCalendar!!.clone() as GregorianCalendar
		mNewAvailabilities?.end = mCalendar!!.clone() as GregorianCalendar
		// The default end is 23:00:00.000 on the selected day.
		mNewAvailabilities?.end?.set(Calendar.HOUR_OF_DAY, 23)
		mNewAvailabilities?.end?.set(Calendar.MINUTE, 0)
		mNewAvailabilities?.end?.set(Calendar.SECOND, 0)
		mNewAvailabilities?.end?.set(Calendar.MILLISECOND, 0)

        val now = GregorianCalendar()
        // Same calendar day as now: the start is reset from the offer's date and time (kept
        // unchanged if that is null), then its hour and minute are set to the current ones.
        if(now.get(Calendar.DAY_OF_MONTH) == mNewAvailabilities?.start!!.get(Calendar.DAY_OF_MONTH) &&
                now.get(Calendar.MONTH) == mNewAvailabilities?.start!!.get(Calendar.MONTH) &&
                now.get(Calendar.YEAR) == mNewAvailabilities?.start!!.get(Calendar.YEAR)){

                mNewAvailabilities?.start?.time = mAppointmentOffer?.offerCartProduct?.dateTime?.getDateTime()?.toDate() ?: mNewAvailabilities?.start?.time
                mNewAvailabilities!!.start!!.set(Calendar.HOUR_OF_DAY, GregorianCalendar().get(GregorianCalendar.HOUR_OF_DAY))
                mNewAvailabilities!!.start!!.set(Calendar.MINUTE, GregorianCalendar().get(GregorianCalendar.MINUTE))
				// Round the current minute down to a quarter hour
				val newMinutes = (4 - (60 - mNewAvailabilities!!.start!!.get(GregorianCalendar.MINUTE)) / 15) * 15
                mNewAvailabilities!!.start!!.set(Calendar.MINUTE, newMinutes)


	    } else {
			// For any other day the start and end times are replaced, using the same start-hour,
			// start-minute, end-hour, end-minute order as in setTimePickerTime, here 8:00 to
			// 12:00.
			mNewAvailabilities?.set24HourMinute(8, 0, 12, 0)
		}

		// The small pickers are prefilled from the slot, and the large picker is hidden, because
		// setTimePickerTime reads the small pickers while in add mode.
		binding?.customtimepickerTherapistnegotiationStart?.setTime(DateTime(mNewAvailabilities?.start))
		binding?.customtimepickerTherapistnegotiationEnd?.setTime(DateTime(mNewAvailabilities?.end))
		binding?.constraintlayoutTherapistnegotiationTimepickerview?.visibility = View.VISIBLE
		binding?.customtimepickerTherapistnegotiationLarge?.visibility = View.GONE
		binding?.customtimepickerTherapistnegotiationStart?.visibility = View.VISIBLE
		binding?.customtimepickerTherapistnegotiationEnd?.visibility = View.VISIBLE
		binding?.customtimepickerTherapistnegotiationTo?.visibility = View.VISIBLE
	}

	/**
	 * Rebuilds mCalendar from the offer date each time (or from now if that date is null), then
	 * adds 0, 1 or 2 days for the left, middle or right button. Repeated taps do not accumulate
	 * days.
	 */
	fun setAlternateDateTimes(buttonID: Int) {
		val c = GregorianCalendar.getInstance() as GregorianCalendar
		c.time = mAppointmentOffer?.offerCartProduct?.dateTime?.getDateTime()?.toDate() ?: c.time

		mCalendar = c

		when (buttonID) {
			R.id.button_therapistnegotiation_dateleft -> setNegotiation(
					binding?.buttonTherapistnegotiationDateleft,
					binding?.buttonTherapistnegotiationDatemiddle,
					binding?.buttonTherapistnegotiationDateright,
					leftTeal,
					middleWhite,
					rightWhite
			)
			R.id.button_therapistnegotiation_datemiddle -> {
				setNegotiation(
						binding?.buttonTherapistnegotiationDatemiddle,
						binding?.buttonTherapistnegotiationDateleft,
						binding?.buttonTherapistnegotiationDateright,
						middleTeal,
						leftWhite,
						rightWhite
				)
				mCalendar?.add(Calendar.DAY_OF_YEAR, 1)
			}
			R.id.button_therapistnegotiation_dateright -> {
				setNegotiation(
						binding?.buttonTherapistnegotiationDateright,
						binding?.buttonTherapistnegotiationDateleft,
						binding?.buttonTherapistnegotiationDatemiddle,
						rightTeal,
						leftWhite,
						middleWhite
				)
				mCalendar?.add(Calendar.DAY_OF_YEAR, 2)
			}
		}
	}

	/**
	 * Highlights one button and clears the other two. Each drawable must match its button's
	 * position so the rounded ends stay on the outer segments.
	 */
	private fun setNegotiation(
		buttonOn: Button?,
		buttonOffOne: Button?,
		buttonOffTwo: Button?,
		res1: Int,
		res2: Int,
		res3: Int
	) {
		setNegotiationOn(buttonOn, res1)
		setNegotiationOff(buttonOffOne, res2)
		setNegotiationOff(buttonOffTwo, res3)
	}

	private fun setNegotiationOn(button: Button?, resource: Int) {
		button?.background = ContextCompat.getDrawable(requireActivity(), resource)
		button?.setTextColor(resources.getColor(mSootheLightTextColor))
	}

    fun setNegotiationOff(button: Button?, resource: Int) {
        button?.setTextColor(resources.getColor(mSootheTextColor))
        button?.background = ContextCompat.getDrawable(requireActivity(), resource)
    }

    /**
     * OK on the overlay. Edit mode applies the large picker to one end of row
     * modifyingCurrentPosition and restores the previous times if validation fails. Add mode
     * applies the small pickers to mNewAvailabilities and adds it only if the times pass.
     */
    fun setTimePickerTime() {
		if (!addNewAvailability) {
			// The old times are captured first so a rejected edit can be rolled back with
			// set24HourMinute.
			val availability = mAvailabilities?.get(modifyingCurrentPosition)
			val tempStartHour = availability?.start?.get(Calendar.HOUR_OF_DAY)
			val tempStartMinute = availability?.start?.get(Calendar.MINUTE)
			val tempEndHour = availability?.end?.get(Calendar.HOUR_OF_DAY)
			val tempEndMinute = availability?.end?.get(Calendar.MINUTE)
			if (mCurrentTimeSection == Availability.TIME_SECTION.START) {
				availability?.set24HourMinute(
						binding?.customtimepickerTherapistnegotiationLarge?.getHourOfDay(),
						binding?.customtimepickerTherapistnegotiationLarge?.getMinuteOfHour(),
						tempEndHour,
						tempEndMinute
				)
			} else {
				availability?.set24HourMinute(
						tempStartHour,
						tempStartMinute,
						binding?.customtimepickerTherapistnegotiationLarge?.getHourOfDay(),
						binding?.customtimepickerTherapistnegotiationLarge?.getMinuteOfHour()
				)
			}

			// A start after the end is accepted when the end is exactly 00:00, so a slot ending at
			// midnight closes the overlay with no error.
			if (availability?.start?.after(availability.end) == true && availability.end?.get(Calendar.MINUTE) == 0 && availability.end?.get(
							Calendar.HOUR_OF_DAY
					) == 0
			) {
				mAdapter?.notifyDataSetChanged()
				binding?.constraintlayoutTherapistnegotiationTimepickerview?.visibility = View.GONE
			} else if (availability?.start?.after(availability.end) == true) {
				CustomAlertDialog.Builder(
					requireActivity(),
					getString(R.string.title_error),
					getString(R.string.message_errorcannotsettimeafterfinish)
				).build().show()
				// The row is restored and redrawn, and the overlay stays open so the user can pick
				// again.
				availability.set24HourMinute(tempStartHour, tempStartMinute, tempEndHour, tempEndMinute)
				mAdapter?.notifyDataSetChanged()
			} else if (availability?.start?.before(GregorianCalendar()) == true) {
				CustomAlertDialog.Builder(
					requireActivity(),
					getString(R.string.title_error),
					getString(R.string.message_error_cannotsettimebeforecurrent)
				).build().show()
				availability.set24HourMinute(tempStartHour, tempStartMinute, tempEndHour, tempEndMinute)
				mAdapter?.notifyDataSetChanged()

			} else {
				mAdapter?.notifyDataSetChanged()
				binding?.constraintlayoutTherapistnegotiationTimepickerview?.visibility = View.GONE
			}
		} else {
			mNewAvailabilities?.set24HourMinute(
					binding?.customtimepickerTherapistnegotiationStart?.getHourOfDay(),
					binding?.customtimepickerTherapistnegotiationStart?.getMinuteOfHour(),
					binding?.customtimepickerTherapistnegotiationEnd?.getHourOfDay(),
					binding?.customtimepickerTherapistnegotiationEnd?.getMinuteOfHour()
			)
			// The same three checks as edit mode apply. On failure the new slot is not added, and
			// add mode and the overlay stay active.
			if (mNewAvailabilities?.start?.after(mNewAvailabilities?.end) == true && mNewAvailabilities?.end?.get(
							Calendar.MINUTE
					) == 0 && mNewAvailabilities?.end?.get(Calendar.HOUR_OF_DAY) == 0
			) {
				// Success leaves add mode and resets the add button label before appending the
				// slot and closing the overlay.
				addNewAvailability = false
				binding?.buttonTherapistnegotiationAddtimeslot?.setText(R.string.therapist_rejection_addtimeslot)
				mAvailabilities?.add(mNewAvailabilities!!)
				mAdapter?.notifyDataSetChanged()
				binding?.constraintlayoutTherapistnegotiationTimepickerview?.visibility = View.GONE
			} else if (mNewAvailabilities?.start?.after(mNewAvailabilities?.end) == true) {
				CustomAlertDialog.Builder(
					requireActivity(),
					getString(R.string.title_error),
					getString(R.string.message_errorcannotsettimeafterfinish)
				).build().show()
			} else if (mNewAvailabilities?.start?.before(GregorianCalendar()) == true) {
				CustomAlertDialog.Builder(
					requireActivity(),
					getString(R.string.title_error),
					getString(R.string.message_error_cannotsettimebeforecurrent)
				).build().show()
			} else {
				addNewAvailability = false
				binding?.buttonTherapistnegotiationAddtimeslot?.setText(R.string.therapist_rejection_addtimeslot)
				mAvailabilities?.add(mNewAvailabilities!!)
				mAdapter?.notifyDataSetChanged()
				binding?.constraintlayoutTherapistnegotiationTimepickerview?.visibility = View.GONE
			}
		}
	}

	//Show large start time picker
	fun showTimePickerDialog(pos: Int, section: Availability.TIME_SECTION) {
		val item = mAvailabilities?.get(pos)
		if (section == Availability.TIME_SECTION.START) {
			binding?.customtimepickerTherapistnegotiationLarge?.setTime(
					DateTime(
							item?.start
					)
			)
			mCurrentTimeSection = Availability.TIME_SECTION.START
		} else {
			binding?.customtimepickerTherapistnegotiationLarge?.setTime(
					DateTime(
							item?.end
					)
			)
			mCurrentTimeSection = Availability.TIME_SECTION.END
		}
		binding?.customtimepickerTherapistnegotiationLarge?.visibility = View.VISIBLE
		binding?.customtimepickerTherapistnegotiationTo?.visibility = View.GONE
		binding?.customtimepickerTherapistnegotiationStart?.visibility = View.GONE
		binding?.customtimepickerTherapistnegotiationEnd?.visibility = View.GONE
		binding?.constraintlayoutTherapistnegotiationTimepickerview?.visibility = View.VISIBLE
		modifyingCurrentPosition = pos
	}

	/**
	 * Overrides the base class so the progress dialog shows the loading message.
	 */
	override fun showProgressDialog() {
		ViewUtils.showProgressDialog(requireActivity().getString(R.string.message_loading))
	}


	/**
	 * Works directly on the companion's mAvailabilities rather than on a copy, so edits made in
	 * setTimePickerTime show up after a notify call.
	 */
	inner class AvailabilityAdapter(availabilities: ArrayList<Availability>?) //Constructor
		: RecyclerView.Adapter<AvailabilityAdapter.ViewHolder>() {

		init {
			mAvailabilities = availabilities
		}

		//View Holder
		inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
			var mDayOfWeek: TextView? = v.findViewById(R.id.textview_therapistnegotiation_dayofweek)
			var mMonthAndDay: TextView? = v.findViewById(R.id.textview_therapistnegotiation_monthandday)

			var mStart: TextView? = v.findViewById(R.id.textview_therapistnegotiation_starttime)
			var mSpacer: TextView? = v.findViewById(R.id.textview_therapistnegotiation_spacer)
			var mEnd: TextView? = v.findViewById(R.id.textview_therapistnegotiation_endtime)
			var mDisable: ImageView? = v.findViewById(R.id.togglebutton_therapistnegotiation_checkbox)
		}

		//Functionality
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
			val v = LayoutInflater.from(parent.context)
					.inflate(R.layout.view_entry_therapist_negotiation, parent, false)
			return ViewHolder(v)
		}

		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			if (mAvailabilities!!.size >= 1) {
				// The click listeners capture the position at bind time. Any notifyDataSetChanged
				// rebinds every row, which refreshes these captured positions.
				val lp = holder.layoutPosition

				//DayOfWeek
				val item = mAvailabilities?.get(position)
				holder.mDayOfWeek?.text = item?.getDayOfWeek(true, false)
				holder.mMonthAndDay?.text = item?.getMonthAndDay()
				//Start and End Time
				holder.mStart?.text = item?.getTimesFormatted(Availability.TIME_SECTION.START)
				holder.mStart?.setOnClickListener {
					addNewAvailability = false
					showTimePickerDialog(lp, Availability.TIME_SECTION.START)
				}
				holder.mEnd?.text = item?.getTimesFormatted(Availability.TIME_SECTION.END)
				holder.mEnd?.setOnClickListener {
					addNewAvailability = false
					showTimePickerDialog(lp, Availability.TIME_SECTION.END)
				}

				//Enable / Disable Availability
				holder.mDisable?.tag = position
				// Removing a row calls notifyDataSetChanged after notifyItemRemoved, so the
				// remaining rows are rebound and their captured positions shifted down by one.
				holder.mDisable?.setOnClickListener {
					mAvailabilities?.removeAt(position)
					mAdapter?.notifyItemRemoved(position)
					mAdapter?.notifyDataSetChanged()
				}

				// Disabled rows are greyed out and their start and end times cannot be tapped.
				if (item?.enabled == true) {
					holder.mDayOfWeek?.setTextColor(resources.getColor(mSootheTextColor))
					holder.mSpacer?.setTextColor(resources.getColor(mSootheTextColor))
					holder.mStart?.setTextColor(resources.getColor(mSoothePrimaryColor))
					holder.mStart?.isEnabled = true
					holder.mEnd?.setTextColor(resources.getColor(mSoothePrimaryColor))
					holder.mEnd?.isEnabled = true
				} else {
					holder.mDayOfWeek?.setTextColor(resources.getColor(mSootheLightGrayColor))
					holder.mStart?.setTextColor(resources.getColor(mSootheLightGrayColor))
					holder.mStart?.isEnabled = false
					holder.mSpacer?.setTextColor(resources.getColor(mSootheLightGrayColor))
					holder.mEnd?.setTextColor(resources.getColor(mSootheLightGrayColor))
					holder.mEnd?.isEnabled = false
				}
			}
		}

		override fun getItemCount(): Int {
			return mAvailabilities?.size ?: 0
		}
	}

	/**
	 * Runs after terms acceptance. On success it performs the save that the terms dialog deferred,
	 * then watches the negotiation response if slots were proposed, or the rejection response if
	 * there were none.
	 */
	private val acceptTermsObserver =
		Observer<ServiceResponse<Any>> {
			ViewUtils.dismissProgressDialog()
			when (it.status) {
				GlobalConstants.LiveDataMapperStatus.FAILURE -> {
	                CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_sorry),
							it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)).build().show()
				}
				GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
					mTherapistNegotiationViewModel.saveTherapistNegotiation(
						mAvailabilities,
						mAppointmentOffer!!,
						binding?.radiogroupTherapistnegotiationRejectbuttons?.checkedRadioButtonId!!,
						!binding?.togglebuttonTherapistnegotiationRowcheckbox?.isChecked!!,
						binding?.edittextTherapistnegotiationComment?.text.toString(),
						mOfferType ?: ""
					)
					ViewUtils.showProgressDialog()

					if (mAvailabilities != null && mAvailabilities!!.isNotEmpty()) {
						mTherapistNegotiationViewModel.getNegotiationResponse()
							.observe(viewLifecycleOwner, saveNegotiationObserver)
					} else {
						mTherapistNegotiationViewModel.getNegotiationResponseRejection()
							.observe(viewLifecycleOwner, rejectNegotiationObserver)
					}
				}
			}
		}

	/**
	 * A successful save leaves this screen and returns to the offers list. A failure shows the
	 * error and keeps the screen open.
	 */
	private val saveNegotiationObserver =
		Observer<ServiceResponse<Any>> {
			ViewUtils.dismissProgressDialog()
			when(it.status) {
				GlobalConstants.LiveDataMapperStatus.FAILURE -> {
					failedToSaveMessage(it.exceptionData?.errorMessage)
				}
				GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    mCancelReasonsInterface.popBackStack()
                    mCancelReasonsInterface.backToOffers()
				}
			}
		}

	/**
	 * Used only after terms acceptance with no slots proposed. On success it opens a full-screen
	 * rejection result whose callback pops this screen and returns to the offers list.
	 */
	private val rejectNegotiationObserver =
		Observer<ServiceResponse<Any>> {
			ViewUtils.dismissProgressDialog()
			when(it.status) {
				GlobalConstants.LiveDataMapperStatus.FAILURE -> {
					failedToSaveMessage(it.exceptionData?.errorMessage)
				}
				GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    (requireActivity() as NavigationActivity)
						.loadFragmentWithFullScreenSettings(OperationResultFragment(
                            getString(R.string.appointment_rejected_label),
                            GlobalConstants.OperationResultTypes.REJECT_OPERATION_TYPE,
                            {
                                mCancelReasonsInterface.popBackStack()
                                mCancelReasonsInterface.backToOffers()
                            }),
							"operation_result_fragment", false, R.anim.enter_from_right,
							R.anim.exit_to_right)
				}
			}
		}

	companion object {
		val TAG: String = SessionNegotiationFragment::class.java.name
		/**
		 * The slot list and adapter are held here, not on the instance, so they outlive any one
		 * fragment. Only the adapter is cleared in onDestroyView.
		 */
		private var mAvailabilities: ArrayList<Availability>? = null
		private var mAdapter: AvailabilityAdapter? = null

		fun newInstance():
			SessionNegotiationFragment {
			return SessionNegotiationFragment()
		}
	}

}
