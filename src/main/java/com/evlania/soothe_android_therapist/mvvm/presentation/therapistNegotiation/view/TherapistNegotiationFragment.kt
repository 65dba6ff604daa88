/*
 * Shows one offer to a therapist and lets them either propose alternate time slots or pick a
 * rejection reason, then sends that answer through TherapistNegotiationViewModel. onCreateView
 * reads the offer, the special-request flag and the reason list from the arguments. onViewCreated
 * then wires the listeners, fills the offer header, date buttons and reason radio buttons, and
 * attaches the slot list, in that order. The proposed slots live in the companion's
 * mAvailabilities, which AvailabilityAdapter, the add/edit time-picker overlay and the submit path
 * all read, so every instance of this fragment shares them. The first submit switches from the
 * alternate-times view to the reasons view; a later submit checks the reason, may ask for terms
 * acceptance, saves, and finishes the activity on success.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.view

import android.app.ProgressDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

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
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.viewmodel.TherapistNegotiationViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar

import org.joda.time.DateTime

class TherapistNegotiationFragment : BaseFragment() {
    /**
     * Set in onViewCreated and cleared in onDestroyView. Once it is null, the ?. calls below do
     * nothing, while the !! calls throw.
     */
    var binding: FragmentTherapistNegotationNormalBinding? = null
    /**
     * Holds the argument parcel; only its mOffer is used after onCreateView.
     */
    private var mAppointment: OfferDetailCart? = null
    /**
     * Stays null when the fragment has no arguments, and becomes an empty list when the key is
     * missing. renderViews and the submit path both dereference it with !!.
     */
    private var rejectReasons: ArrayList<RejectReasons>? = null
    /**
     * Chooses between the special and general wording for the offer message and the reject toggle
     * text.
     */
    private var isSpecialRequest = false
    private lateinit var mTherapistNegotiationViewModel: TherapistNegotiationViewModel
    /**
     * The offer whose fields fill the header and whose date anchors the three date buttons.
     * onViewCreated dereferences it with !!, so the arguments must carry an APPOINTMENT_MODEL with
     * a non-null mOffer.
     */
    var mAppointmentOffer: Offer? = null
    private var mProgressDialog: ProgressDialog? = null

    //member variables
    var addNewAvailability = false
    /**
     * White is the unselected look and teal the selected look; left, middle and right match the
     * rounded corners of the three date buttons, so each button must get the drawable for its own
     * position.
     */
    private val leftWhite = R.drawable.left_rounded_white_rectangle_with_padding
    private val leftTeal = R.drawable.left_rounded_teal_rectangle_with_padding
    private val middleWhite = R.drawable.all_straight_white_rectangle_padding
    private val middleTeal = R.drawable.all_straight_sootheteal_rectangle_with_padding
    private val rightWhite = R.drawable.right_rounded_white_rectangle_with_padding
    private val rightTeal = R.drawable.right_rounded_sootheteal_rectangle_with_padding
    /**
     * The date currently chosen among the three date buttons. renderViews sets it to the offer's
     * date, setAlternateDateTimes moves it, and therapistNegotiationAddTimeSlot clones it for a
     * new slot.
     */
    private var mCalendar: GregorianCalendar? = null
    /**
     * The slot being built in add mode; it joins mAvailabilities only after it passes the time
     * checks.
     */
    private var mNewAvailabilities: Availability? = null
    /**
     * Row index and time section being edited, recorded by showTimePickerDialog for the edit
     * branch of setTimePickerTime.
     */
    private var modifyingCurrentPosition = 0
    private var modifyingTimeSection = Availability.TIME_SECTION.START
    /**
     * Starts in ALTERNATETIMES; the first submit sets it to REASONS, and nothing in this class
     * sets it back.
     */
    var mCurrentState = NegotiationState.ALTERNATETIMES

    /**
     * Runs on each negotiationResponse emission after acceptTerms. On success it performs the same
     * save as the direct path in therapistNegotiationSubmitButton, reading the radio group, toggle
     * and comment as they are at that moment. On failure it shows the error and leaves the screen
     * open; other statuses are ignored.
     */
    private var acceptTermsObserver = Observer { responseTuple: CustomTripleTuple<*>? ->
        if (isDialogShowing) {
            dismissProgressDialog()
        }
        when (responseTuple!!.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // The third argument is the checked radio id, which renderViews set to the
                // reason's id, or -1 when nothing is checked. The fourth argument is the negation
                // of the row toggle's checked state.
                mTherapistNegotiationViewModel.saveTherapistNegotiation(
                    mAvailabilities,
                    mAppointmentOffer!!,
                    binding?.radiogroupTherapistnegotiationRejectbuttons?.checkedRadioButtonId!!,
                    !binding?.togglebuttonTherapistnegotiationRowcheckbox?.isChecked!!,
                    binding?.edittextTherapistnegotiationComment?.text.toString()
                )
                // The save observer is attached to the same negotiationResponse LiveData that
                // acceptTermsObserver listens on.
                mTherapistNegotiationViewModel.negotiationResponse
                    .observe(viewLifecycleOwner, saveNegotiationObserver)
            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> CustomAlertDialog.Builder(
                activity!!,
                getString(R.string.title_sorry),
                responseTuple.error.errorMessage.toString()
            )
                .build().show()

            else -> {}
        }
    }

    /**
     * On success the host activity is finished. On failure failedToSaveMessage shows the error,
     * and its only button also finishes the activity.
     */
    private var saveNegotiationObserver =
        Observer { responseTuple: CustomTripleTuple<*> ->
            if (isDialogShowing) {
                dismissProgressDialog()
            }

            when (responseTuple.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> requireActivity().finish()

                GlobalConstants.LiveDataMapperStatus.FAILURE -> failedToSaveMessage(
                    responseTuple.error.errorMessage.toString()
                )
                else -> {}
            }
        }

    /**
     * The two views of the screen: the alternate-dates group, or the reject-reasons group.
     */
    enum class NegotiationState(s: String) {
        ALTERNATETIMES("alternate_times"), REASONS("reasons")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without arguments every field here keeps its default, and mAppointmentOffer stays null
        // for onViewCreated.
        if (arguments != null) {
            mAppointment = requireArguments().getParcelable(APPOINTMENT_MODEL)
            if (mAppointment != null) {
                if (mAppointment!!.mOffer != null) {
                    mAppointmentOffer = mAppointment!!.mOffer
                }
            }
            isSpecialRequest = requireArguments().getBoolean("special_request")

            // A missing key yields an empty list, so the radio-button loop adds nothing and the
            // reason check in submit is skipped.
            rejectReasons = if (requireArguments().containsKey("rejection_reasons")) {
                requireArguments().getParcelableArrayList("rejection_reasons")
            } else {
                ArrayList()
            }
        }
        return inflater.inflate(R.layout.fragment_therapist_negotation_normal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated and returned by onCreateView.
        binding = FragmentTherapistNegotationNormalBinding.bind(view)

        //do modifications for rebook
        if (mAppointmentOffer!!.isRebookForYou) {
            if (binding != null) {
                binding!!.textviewTherapistnegotiationSpecialofferforyou.visibility =
                    View.VISIBLE
            }
        }
        // The ViewModel is scoped to the activity through ViewModelsFactory, so it outlives this
        // fragment's view and is shared with anything else in the same activity that asks for it.
        mTherapistNegotiationViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        )
            .get(
                TherapistNegotiationViewModel::class.java
            )
        // setupVariables only attaches listeners. renderViews sets mCalendar, which date taps and
        // add-slot taps use, and setupRecyclerView creates the list that new slots are appended
        // to.
        setupVariables()
        renderViews()
        setupRecyclerView()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * All three date buttons go through setAlternateDateTimes and are told apart by their view id.
     */
    private fun setupVariables() = with(binding!!) {
        buttonTherapistnegotiationDateleft.setOnClickListener {
            setAlternateDateTimes(
                R.id.button_therapistnegotiation_dateleft
            )
        }
        buttonTherapistnegotiationDatemiddle.setOnClickListener {
            setAlternateDateTimes(
                R.id.button_therapistnegotiation_datemiddle
            )
        }
        buttonTherapistnegotiationDateright.setOnClickListener {
            setAlternateDateTimes(
                R.id.button_therapistnegotiation_dateright
            )
        }
        buttonTherapistnegotiationAddtimeslot.setOnClickListener {
            therapistNegotiationAddTimeSlot()
        }
        togglebuttonTherapistnegotiationRowcheckbox.setOnClickListener {
            togglebuttonTherapistnegotiationRowcheckbox.isChecked =
                !togglebuttonTherapistnegotiationRowcheckbox.isChecked
        }

        // Back, cancel and a tap on the overlay background all hide the time-picker overlay
        // without applying the picked times; addNewAvailability and mNewAvailabilities keep their
        // values.
        textviewTherapistnegotiationBackbutton.setOnClickListener {
            constraintlayoutTherapistnegotiationTimepickerview.visibility =
                View.GONE
        }
        textviewTherapistnegotiationTimepickercancel.setOnClickListener {
            constraintlayoutTherapistnegotiationTimepickerview.visibility =
                View.GONE
        }
        // OK applies the picked times through setTimePickerTime, which hides the overlay only when
        // the times pass its checks.
        textviewTherapistnegotiationTimepickerok.setOnClickListener {
            setTimePickerTime()
        }
        constraintlayoutTherapistnegotiationTimepickerview.setOnClickListener {
            constraintlayoutTherapistnegotiationTimepickerview.visibility =
                View.GONE
        }
        textviewTherapistnegotiationSubmitbutton.setOnClickListener {
            therapistNegotiationSubmitButton()
        }
    }

    /**
     * Fills the header from the offer, builds the three date buttons, and adds one radio button
     * per rejection reason. It is called only from onViewCreated, so each new view gets the
     * buttons once.
     */
    private fun renderViews() = with(binding!!) {
        // Retaining the instance keeps fields such as mCurrentState and the reasons across
        // configuration changes while the view is rebuilt.
        setRetainInstance(true)

        if (mAppointmentOffer!!.isRebookForYou) {
            textviewTherapistnegotiationRowtype.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    mSoothePrimaryColor
                )
            )
        }

        // With the retained instance, a rebuilt view reopens on the reasons group if the first
        // submit already happened.
        constraintlayoutTherapistnegotiationRejectgroup.visibility =
            if (mCurrentState == NegotiationState.REASONS) View.VISIBLE else View.GONE
        constraintlayoutTherapistnegotiationAlternatedatesgroup.visibility =
            if (mCurrentState == NegotiationState.REASONS) View.GONE else View.VISIBLE
        textviewTherapistnegotiationRowdistance.text = mAppointmentOffer!!.distance
        textviewTherapistnegotiationRowtime.text =
            mAppointmentOffer!!.requestTime
        textviewTherapistnegotiationRowday.text = mAppointmentOffer!!.day
        textviewTherapistnegotiationRowmonth.text = mAppointmentOffer!!.month
        textviewTherapistnegotiationRowdayofweek.text = mAppointmentOffer!!.dayOfWeek
        textviewTherapistnegotiationRowtype.text =
            mAppointmentOffer!!.massageTypeAndDuration
        // The buttons show the offer date, the next day and the day after in the default locale.
        // For example, an offer on Mar 30 gives "Mar 30", "Mar 31" and "Apr 1", because adding to
        // DAY_OF_YEAR carries into the month.
        val sdf = SimpleDateFormat("MMM d")
        val calendar = GregorianCalendar.getInstance() as GregorianCalendar
        calendar.time = mAppointmentOffer!!.offerCartProduct!!
            .dateTime!!.dateTime!!.toDate()
        // Cloned before the two adds, so mCalendar stays on the offer's own date, matching the
        // left button that is shown selected.
        mCalendar = calendar.clone() as GregorianCalendar
        buttonTherapistnegotiationDateleft.text =
            sdf.format(calendar.time)
        buttonTherapistnegotiationDateleft
            .background = ContextCompat.getDrawable(mContext, leftTeal)
        buttonTherapistnegotiationDateleft.setTextColor(
            ContextCompat.getColor(
                mContext,
                mSootheLightTextColor
            )
        )
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        buttonTherapistnegotiationDatemiddle.text =
            sdf.format(calendar.time)
        buttonTherapistnegotiationDatemiddle
            .background = ContextCompat.getDrawable(mContext, middleWhite)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        buttonTherapistnegotiationDateright.text =
            sdf.format(calendar.time)
        buttonTherapistnegotiationDateright
            .background = ContextCompat.getDrawable(mContext, rightWhite)
        textviewTherapistnegotiationPayout.text = mAppointmentOffer!!.payout

        // Posting defers the scroll until after layout, when the back button's bottom has been
        // measured.
        scrollviewTherapistnegotiationParent.post {
            scrollviewTherapistnegotiationParent.smoothScrollTo(
                0,
                textviewTherapistnegotiationBackbutton.bottom
            )
        }

        textviewTherapistnegotiationOffermessage.setText(if (isSpecialRequest) R.string.therapist_negotiation_special_offer_message else R.string.therapist_negotiation_offer_message)
        textviewTherapistnegotiationRejecttoggletext.setText(if (isSpecialRequest) R.string.therapist_negotiation_bottom else R.string.therapist_negotiation_general_bottom)

        // Each radio button takes the reason's id, so checkedRadioButtonId on submit is that
        // reason id, or -1 when none is checked.
        for (reason in rejectReasons!!) {
            val radioButton = AppCompatRadioButton(requireActivity())
            radioButton.id = reason.id
            radioButton.text = reason.reason
            radioButton.setTextColor(resources.getColor(mSootheTextColor))
            radioButton.typeface = ResourcesCompat.getFont(mContext, R.font.new_poppins_light)
            // The tint is resolved from the theme attribute and used for both the unchecked and
            // the checked state.
            val typedValue = TypedValue()
            mContext.theme.resolveAttribute(R.attr.sootheTextColor, typedValue, true)
            radioButton.supportButtonTintList = ColorStateList(
                arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(
                    typedValue.data,
                    typedValue.data
                )
            )

            radiogroupTherapistnegotiationRejectbuttons.addView(radioButton)
        }
    }

    /**
     * The adapter's init stores whatever list the companion held into the companion field, and the
     * next line then replaces it with a new empty list. The adapter reads the companion field each
     * time, so it shows the new empty list, and slots from an earlier instance are not carried
     * over.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireActivity())
        mAdapter = AvailabilityAdapter(mAvailabilities)
        mAvailabilities = ArrayList()
        binding?.recyclerviewTherapistnegotiationTimeslotlist?.setHasFixedSize(false)
        binding?.recyclerviewTherapistnegotiationTimeslotlist?.itemAnimator = DefaultItemAnimator()
        binding?.recyclerviewTherapistnegotiationTimeslotlist?.adapter = mAdapter
        binding?.recyclerviewTherapistnegotiationTimeslotlist?.layoutManager = layoutManager
    }

    /**
     * The first call only switches to the reasons view. Each later call validates the reason, then
     * saves either directly or after the terms dialog.
     */
    private fun therapistNegotiationSubmitButton() {
        if (mCurrentState == NegotiationState.ALTERNATETIMES) {
            binding?.constraintlayoutTherapistnegotiationRejectgroup?.visibility = View.VISIBLE
            binding?.constraintlayoutTherapistnegotiationAlternatedatesgroup?.visibility = View.GONE
            mCurrentState = NegotiationState.REASONS
        } else {
            // A reason is required only when reasons exist and none is checked. With an empty
            // reason list, submit goes on and sends -1.
            if (binding?.radiogroupTherapistnegotiationRejectbuttons?.checkedRadioButtonId == -1 && rejectReasons!!.isNotEmpty()) {
                // The curtain view is shown while this alert is up, and the OK callback hides it
                // again.
                CustomAlertDialog.Builder(
                    activity!!,
                    "",
                    ""
                )
                    .setSingle({ binding?.viewTherapistnegotiationCurtain?.visibility = View.GONE },
                        resources.getString(R.string.button_ok)
                    )
                    .textSize(20)
                    .build()
                    .also { m ->
                        binding?.viewTherapistnegotiationCurtain?.visibility = View.VISIBLE
                        m.displayAlert(
                            "",
                            if (mAppointmentOffer!!.isRebookForYou) getString(
                                R.string.therapist_negotiation_alternateavailabilityoptionalpleaseselectrejectionreason
                            ) else getString(R.string.therapist_negotiation_chooserejectionreason),
                            getString(R.string.button_gotit)
                        )
                    }
                // Nothing is sent and the state stays REASONS, so the next tap repeats the checks.
                return
            }

            // The terms dialog appears only when the offer needs terms and at least one slot is
            // proposed; with no slots the save goes straight through.
            if (mAppointmentOffer!!.needsToAcceptTerms && mAvailabilities?.size!! > 0) {
                CustomAlertDialog.Builder(
                    activity!!,
                    mAppointmentOffer!!.titleTerms!!, mAppointmentOffer!!.terms!!
                )
                    .button2Text(getString(R.string.button_cancel))
                    .setLinkify({
                        // Accepting shows progress and calls acceptTerms; the save itself happens
                        // later, in acceptTermsObserver, once acceptance succeeds.
                        showProgressDialog()
                        mTherapistNegotiationViewModel.acceptTerms(mAppointmentOffer!!.id)
                        mTherapistNegotiationViewModel.negotiationResponse
                            .observe(viewLifecycleOwner, acceptTermsObserver)
                    }, getString(R.string.button_iaccept))
                    .build()
                    .show()
            } else {
                // Direct save, using the same arguments as acceptTermsObserver.
                showProgressDialog()
                mTherapistNegotiationViewModel.saveTherapistNegotiation(
                    mAvailabilities,
                    mAppointmentOffer!!,
                    binding?.radiogroupTherapistnegotiationRejectbuttons?.checkedRadioButtonId!!,
                    !binding?.togglebuttonTherapistnegotiationRowcheckbox?.isChecked!!,
                    binding?.edittextTherapistnegotiationComment?.text.toString()
                )
                mTherapistNegotiationViewModel.negotiationResponse
                    .observe(viewLifecycleOwner, saveNegotiationObserver)
            }
        }
    }

    /**
     * Dismisses progress, then shows the message. Because the button closes the activity, a failed
     * save always ends this screen. The message must be non-null because of the !!.
     */
    private fun failedToSaveMessage(message: String?) {
        dismissProgressDialog()
        CustomAlertDialog.Builder(
            activity!!,
            "",
            ""
        )
            .setSingle(
                {
                    activity!!.finish()
                }, getString(R.string.button_gotit)
            )
            .textSize(20)
            .build()
            .also { m ->
                m.displayAlert(getString(R.string.title_error), message!!)
            }
    }

    /**
     * Called when a therapist taps to add a timeslot.
     * Prepares a new availability for the selected date and shows the start and end time pickers.
     */
    private fun therapistNegotiationAddTimeSlot() {
        // Marks add mode, so the next successful OK appends a new slot instead of editing a row.
        addNewAvailability = true
        mNewAvailabilities = Availability()
        // Start and end begin as copies of the selected date, including its time of day; end is
        // then forced to 23:00:00.000 on that date.
        mNewAvailabilities?.start = mCalendar!!.clone() as GregorianCalendar
        if (mNewAvailabilities != null) mNewAvailabilities?.end =
            mCalendar!!.clone() as GregorianCalendar
        mNewAvailabilities?.end!!.set(Calendar.HOUR_OF_DAY, 23)
        mNewAvailabilities?.end!!.set(Calendar.MINUTE, 0)
        mNewAvailabilities?.end!!.set(Calendar.SECOND, 0)
        mNewAvailabilities?.end!!.set(Calendar.MILLISECOND, 0)

        val today = GregorianCalendar()

        //If the selected date is today, start from the current time rounded up to the next quarter hour, otherwise default to 8-12
        if (today[Calendar.DATE] == mNewAvailabilities!!.start!![Calendar.DATE]
            && today[Calendar.MONTH] == mNewAvailabilities!!.start!![Calendar.MONTH]
            && today[Calendar.YEAR] == mNewAvailabilities!!.start!![Calendar.YEAR]
        ) {
            mNewAvailabilities!!.start!!.time =
                mAppointmentOffer!!.offerCartProduct!!.dateTime!!.dateTime!!.toDate()
            mNewAvailabilities!!.start!![Calendar.HOUR_OF_DAY] = GregorianCalendar()[Calendar.HOUR_OF_DAY]
            mNewAvailabilities!!.start!![Calendar.MINUTE] = GregorianCalendar()[Calendar.MINUTE]
            // Worked values: minute 7 gives (60-7)/15=3 and (4-3)*15=15; minute 15 stays 15;
            // minute 16 gives 30; minute 0 gives 0; minute 50 gives (60-50)/15=0 and so 60, which
            // a lenient GregorianCalendar rolls into minute 0 of the next hour.
            mNewAvailabilities!!.start!![Calendar.MINUTE] =
                (4 - (60 - mNewAvailabilities!!.start!![Calendar.MINUTE]) / 15) * 15
        } else {
            mNewAvailabilities!!.set24HourMinute(8, 0, 12, 0)
        }
        // Both small pickers start from the new slot's times; the large picker is hidden because
        // add mode uses the start and end pair.
        binding?.customtimepickerTherapistnegotiationStart?.setTime(DateTime(mNewAvailabilities!!.start))
        binding?.customtimepickerTherapistnegotiationEnd?.setTime(DateTime(mNewAvailabilities!!.end))
        binding?.constraintlayoutTherapistnegotiationTimepickerview?.visibility = View.VISIBLE
        binding?.customtimepickerTherapistnegotiationLarge?.visibility = View.GONE
        binding?.customtimepickerTherapistnegotiationStart?.visibility = View.VISIBLE
        binding?.customtimepickerTherapistnegotiationEnd?.visibility = View.VISIBLE
    }


    /**
     * Rebuilds mCalendar from the offer date, then adds 0, 1 or 2 days to match the tapped button.
     * For example, an offer on Mar 30 with the right button gives Apr 1. An unknown id leaves it
     * on the offer date and restyles nothing.
     */
    fun setAlternateDateTimes(id: Int) {
        mCalendar = GregorianCalendar.getInstance() as GregorianCalendar
        mCalendar!!.time = mAppointmentOffer!!.offerCartProduct!!
            .dateTime!!.dateTime!!.toDate()
        when (id) {
            R.id.button_therapistnegotiation_dateleft -> setNegotiation(
                binding?.buttonTherapistnegotiationDateleft,
                binding?.buttonTherapistnegotiationDatemiddle,
                binding?.buttonTherapistnegotiationDateright, leftTeal,
                middleWhite, rightWhite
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
                mCalendar!!.add(Calendar.DAY_OF_YEAR, 1)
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
                mCalendar!!.add(Calendar.DAY_OF_YEAR, 2)
            }
            else -> {
            }
        }
    }

    /**
     * The first button gets the selected drawable and light text, and the other two get the
     * unselected drawables and normal text. Each drawable must match its button's position so the
     * rounded corners line up.
     */
    private fun setNegotiation(
        buttonOn: Button?, buttonOffOne: Button?, buttonOffTwo: Button?,
        res1: Int, res2: Int, res3: Int
    ) {
        setNegotiationOn(buttonOn, res1)
        setNegotiationOff(buttonOffOne, res2)
        setNegotiationOff(buttonOffTwo, res3)
    }

    private fun setNegotiationOn(button: Button?, res: Int) {
        button!!.background = ContextCompat.getDrawable(requireActivity(), res)
        button.setTextColor(resources.getColor(mSootheLightTextColor))
    }

    fun setNegotiationOff(button: Button?, res: Int) {
        button!!.setTextColor(resources.getColor(mSootheTextColor))
        button.background = ContextCompat.getDrawable(requireActivity(), res)
    }

    /**
     * When a therapist is modifying a time, their current time will be stored, so we can check
     * that they are trying to make an errant a time and pop up a message
     */
    fun setTimePickerTime() {
        // Edit branch. The row's old hours and minutes are saved first, so each error path can put
        // them back.
        if (!addNewAvailability) {
            val availability = mAvailabilities?.get(modifyingCurrentPosition)
            val startHour = availability!!.start!![Calendar.HOUR_OF_DAY]
            val startMinute = availability.start!![Calendar.MINUTE]
            val endHour = availability.end!![Calendar.HOUR_OF_DAY]
            val endMinute = availability.end!![Calendar.MINUTE]
            // The time picked on the large picker, which edit mode uses.
            val pickedHour = binding?.customtimepickerTherapistnegotiationLarge?.hourOfDay!!
            val pickedMinute = binding?.customtimepickerTherapistnegotiationLarge?.minuteOfHour!!
            // Only the section being edited takes the picked time; the other section keeps its old
            // hour and minute.
            if (modifyingTimeSection == Availability.TIME_SECTION.START) {
                availability.set24HourMinute(pickedHour, pickedMinute, endHour, endMinute)
            } else {
                availability.set24HourMinute(startHour, startMinute, pickedHour, pickedMinute)
            }
            // Example: start 22:00 and end 00:00 makes start after end, yet it is accepted. This
            // return comes before the past-time check.
            if (availability.start!!.after(availability.end) && availability.end!![Calendar.MINUTE] == 0 && availability.end!![Calendar.HOUR_OF_DAY] == 0) {
                //an end time of midnight is accepted
                mAdapter!!.notifyDataSetChanged()
                binding?.constraintlayoutTherapistnegotiationTimepickerview?.visibility = View.GONE
                return
            }
            // The old times are restored and the list refreshed; the overlay stays open for
            // another pick.
            if (availability.start!!.after(availability.end)) {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_error),
                    getString(R.string.message_errorcannotsettimeafterfinish)
                ).build().show()
                availability.set24HourMinute(startHour, startMinute, endHour, endMinute)
                mAdapter!!.notifyDataSetChanged()
                return
            }
            // A slot whose start is before the current moment is refused, and the old times are
            // restored.
            if (availability.start!!.before(GregorianCalendar())) {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_error),
                    getString(R.string.message_error_cannotsettimebeforecurrent)
                ).build().show()
                availability.set24HourMinute(startHour, startMinute, endHour, endMinute)
                mAdapter!!.notifyDataSetChanged()
                return
            }
            mAdapter!!.notifyDataSetChanged()
            binding?.constraintlayoutTherapistnegotiationTimepickerview?.visibility = View.GONE
        } else {
            // Add branch. Both times come from the small start and end pickers.
            mNewAvailabilities!!.set24HourMinute(
                binding?.customtimepickerTherapistnegotiationStart?.hourOfDay!!,
                    binding?.customtimepickerTherapistnegotiationStart?.minuteOfHour!!,
                    binding?.customtimepickerTherapistnegotiationEnd?.hourOfDay!!,
                    binding?.customtimepickerTherapistnegotiationEnd?.minuteOfHour!!
            )
            // Same midnight case as in edit mode: an end of 00:00 is accepted even though it falls
            // before the start, and the slot is appended.
            if (mNewAvailabilities!!.start!!.after(mNewAvailabilities!!.end)
                && mNewAvailabilities!!.end!![Calendar.MINUTE] == 0 &&
                mNewAvailabilities!!.end!![Calendar.HOUR_OF_DAY] == 0
            ) {
                //an end time of midnight is accepted
                addNewAvailability = false
                binding?.buttonTherapistnegotiationAddtimeslot?.setText(R.string.therapist_rejection_addtimeslot)
                if (mAvailabilities != null) mAvailabilities!!.add(mNewAvailabilities!!)
                mAdapter!!.notifyDataSetChanged()
                binding?.constraintlayoutTherapistnegotiationTimepickerview?.visibility = View.GONE
                return
            }
            // On either error, addNewAvailability stays true and the overlay stays open.
            // mNewAvailabilities keeps the rejected times until the next OK re-reads the pickers.
            if (mNewAvailabilities!!.start!!.after(mNewAvailabilities!!.end)) {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_error),
                    getString(R.string.message_errorcannotsettimeafterfinish)
                ).build().show()
                return
            }
            if (mNewAvailabilities!!.start!!.before(GregorianCalendar())) {
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_error),
                    getString(R.string.message_error_cannotsettimebeforecurrent)
                ).build().show()
                return
            }
            // Leaves add mode, resets the button text, appends the slot and hides the overlay.
            addNewAvailability = false
            binding?.buttonTherapistnegotiationAddtimeslot?.setText(R.string.therapist_rejection_addtimeslot)
            mAvailabilities!!.add(mNewAvailabilities!!)
            mAdapter!!.notifyDataSetChanged()
            binding?.constraintlayoutTherapistnegotiationTimepickerview?.visibility = View.GONE
        }
    }

    /**
     * The constructor argument is used only to assign the companion mAvailabilities. Every read
     * goes through that companion field, so replacing the field changes what the adapter shows.
     */
    inner class AvailabilityAdapter(availabilities: ArrayList<Availability>?) :
        RecyclerView.Adapter<AvailabilityAdapter.ViewHolder>() {
        inner class ViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
            var mDayOfWeek: TextView? = null
            var mMonthAndDay: TextView? = null
            var mStart: TextView? = null
            var mSpacer: TextView? = null
            var mEnd: TextView? = null
            var mDisable: ImageView? = null

            init {
                mDayOfWeek = view.findViewById(R.id.textview_therapistnegotiation_dayofweek)
                mMonthAndDay = view.findViewById(R.id.textview_therapistnegotiation_monthandday)
                mStart = view.findViewById(R.id.textview_therapistnegotiation_starttime)
                mSpacer = view.findViewById(R.id.textview_therapistnegotiation_spacer)
                mEnd = view.findViewById(R.id.textview_therapistnegotiation_endtime)
                mDisable = view.findViewById(R.id.togglebutton_therapistnegotiation_checkbox)
            }
        }

        init {
            mAvailabilities = availabilities
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_entry_therapist_negotiation, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (mAvailabilities?.size!! < 1) {
                return
            }
            val availabilities: Availability? = mAvailabilities?.get(position)
            holder.mDayOfWeek!!.text = availabilities?.getDayOfWeek(true)
            holder.mMonthAndDay!!.text = availabilities?.monthAndDay
            holder.mStart!!.text =
                availabilities?.getTimesFormatted(Availability.TIME_SECTION.START)

            // Clicks read adapterPosition when tapped rather than the position at bind time, so
            // rows shifted by a removal still open the right item. NO_POSITION, as during a
            // removal, is ignored.
            holder.mStart!!.setOnClickListener { if (holder.adapterPosition != RecyclerView.NO_POSITION) showTimePickerDialog(holder.adapterPosition, Availability.TIME_SECTION.START) }
            holder.mEnd!!.text =
                availabilities?.getTimesFormatted(Availability.TIME_SECTION.END)
            holder.mEnd!!.setOnClickListener { if (holder.adapterPosition != RecyclerView.NO_POSITION) showTimePickerDialog(holder.adapterPosition, Availability.TIME_SECTION.END) }
            // The tag holds the position at bind time; the delete listener uses adapterPosition
            // instead.
            holder.mDisable!!.tag = position
            holder.mDisable!!.setOnClickListener {
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    // Removes the slot from the shared list and notifies only that row; other rows
                    // keep their old binding, and their listeners re-read the position on click.
                    mAvailabilities!!.removeAt(currentPosition)
                    mAdapter!!.notifyItemRemoved(currentPosition)
                }
            }
            holder.mDisable!!.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.icon_trashcan)
            // Enabled rows get normal colors and tappable start and end times. Disabled rows are
            // grayed and their times can't be tapped, while the trash icon stays active in both
            // cases.
            if (availabilities != null && availabilities.enabled) {
                holder.mDayOfWeek!!.setTextColor(resources.getColor(mSootheTextColor))
                holder.mSpacer!!.setTextColor(resources.getColor(mSootheTextColor))
                holder.mStart!!.setTextColor(resources.getColor(mSoothePrimaryColor))
                holder.mStart!!.isEnabled = true
                holder.mEnd!!.setTextColor(resources.getColor(mSoothePrimaryColor))
                holder.mEnd!!.isEnabled = true
            } else {
                holder.mDayOfWeek!!.setTextColor(resources.getColor(mSootheLightGrayColor))
                holder.mStart!!.setTextColor(resources.getColor(mSootheLightGrayColor))
                holder.mStart!!.isEnabled = false
                holder.mSpacer!!.setTextColor(resources.getColor(mSootheLightGrayColor))
                holder.mEnd!!.setTextColor(resources.getColor(mSootheLightGrayColor))
                holder.mEnd!!.isEnabled = false
            }
        }

        /**
         * Returns 0 while the companion list is null.
         */
        override fun getItemCount(): Int {
            return mAvailabilities?.size ?: 0
        }
    }

    /**
     * Loads the large picker with the row's start or end, shows it alone in the overlay, and
     * records which row and section the edit targets.
     */
    fun showTimePickerDialog(position: Int, time_section: Availability.TIME_SECTION) {
        val availability = mAvailabilities!![position]
        if (time_section == Availability.TIME_SECTION.START) {
            binding?.customtimepickerTherapistnegotiationLarge?.setTime(DateTime(availability.start))
        } else {
            binding?.customtimepickerTherapistnegotiationLarge?.setTime(DateTime(availability.end))
        }
        binding?.customtimepickerTherapistnegotiationLarge?.visibility = View.VISIBLE
        binding?.customtimepickerTherapistnegotiationStart?.visibility = View.GONE
        binding?.customtimepickerTherapistnegotiationEnd?.visibility = View.GONE
        binding?.constraintlayoutTherapistnegotiationTimepickerview?.visibility = View.VISIBLE
        // setTimePickerTime reads these two values in its branch for addNewAvailability being
        // false.
        modifyingCurrentPosition = position
        modifyingTimeSection = time_section
    }

    /**
     * Passes the loading message to the base version on every call.
     */
    override fun showProgressDialog() {
        super.showProgressDialog(getString(R.string.message_loading))
    }

    /**
     * These fields are static: every instance of the fragment shares them, and they stay for the
     * life of the process.
     */
    companion object {
        val TAG: String = TherapistNegotiationFragment::class.java.name
        const val APPOINTMENT_MODEL = "APPOINTMENT_MODEL"
        var mAvailabilities: ArrayList<Availability>? = null

        @JvmField
        var mAdapter: AvailabilityAdapter? = null
        /**
         * Returns a fragment without arguments; the caller must set arguments that include
         * APPOINTMENT_MODEL before the view is created.
         */
        fun newInstance(): TherapistNegotiationFragment {
            return TherapistNegotiationFragment()
        }
    }
}
