/*
 * Shows a past appointment so the therapist can rate the client from one to five stars, leave a
 * comment, block or unblock the client, open parking reimbursement and, if needed, check out
 * first. onCreate loads the appointment by id, and renderViews redraws the screen from
 * mAppointment each time a successful response replaces it. Review, block and checkout requests
 * all post to the view model's single productsResponse LiveData. observeNextResponse routes the
 * next fresh value to the matching observer, so the screen can tell which request a value answers.
 * onPause and onResume work together to reload the appointment whenever the user comes back to
 * this screen.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.review

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.AppointmentCardAdapter
import com.evlania.soothe_android_therapist.adapters.SubFieldsAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.ActivityReviewBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.view.ParkingReimbursementActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.view.SignatureActivity
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.Util

class ReviewAppointmentsActivity : BaseActivity() {

    private lateinit var viewModel: ProductsSharedViewModel
    lateinit var binding: ActivityReviewBinding
    /**
     * Zero means no star has been picked; only toggleStars sets it, either from a tap or from a
     * stored client review.
     */
    private var mRating: Int = 0
    /**
     * Replaced by every successful load, review, block or checkout response, and read by
     * renderViews and all action handlers.
     */
    var mAppointment: AppointmentDetails? = null

    /**
     * Stays false until the first onPause, so the first onResume after onCreate does not load the
     * appointment a second time.
     */
    private var onReturn = false

    private var reviewApptObs = Observer<CustomTripleTuple<Any>> {
        // The progress dialog is dismissed before the status is checked, so it closes whatever the
        // status is.
        dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // Analytics runs before mAppointment is replaced, so it reports the reviewed
                // appointment, the chosen rating and whether the comment box still holds text.
                AppTracking.Appointments.appointmentPastRating(
                    "R.layout.activity_review",
                    mAppointment?.id!!,
                    mAppointment?.titles?.size ?: -1,
                    mAppointment?.payout?.total,
                    mAppointment?.isSpecial()!!,
                    mRating.toString(),
                    reviewHasComments()
                )

                hideKeyboard()
                mAppointment = it.response as AppointmentDetails
                // Locks the comment box and stars so the submitted rating cannot be edited;
                // renderViews then redraws the screen from the returned appointment.
                disableViews()
                renderViews()
                // The submit button is made unclickable and recolored here, on top of whatever
                // state renderViews left it in.
                binding.buttonReviewactivitySubmitbutton.isClickable = false
                binding.buttonReviewactivitySubmitbutton.background = ContextCompat.getDrawable(this, mSoothePrimaryColor)
                val customAlertDialog: CustomAlertDialog = CustomAlertDialog(mContext!!, null)
                customAlertDialog.displaySingleAlert(
                    mContext!!.getString(R.string.title_reviewsubmitted),
                    mContext!!.getString(R.string.message_reviewsenttosootheteam),
                    mContext!!.getString(R.string.button_finished)
                )
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                showErrorDialog(mContext?.getString(R.string.title_sorry), "${it.error.errorMessage}")
            }
        }
    }

    /**
     * Handles only the block or unblock reply that observeNextResponse forwards; on success the
     * returned appointment drives the new label on the block button.
     */
    private var blockUnblockObs = Observer<CustomTripleTuple<Any>> {
        dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                mAppointment = it.response as AppointmentDetails
                renderViews()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                showErrorDialog(mContext!!.getString(R.string.title_sorry), "${it.error.errorMessage}")
            }
        }
    }


    /**
     * Receives the checkout reply, and re-rendering it runs the checkout check in renderViews
     * again with the returned checkedOutDate.
     */
    private var checkOutObs = Observer<CustomTripleTuple<Any>> {
        dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                mAppointment = it.response as AppointmentDetails
                renderViews()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                showErrorDialog(mContext!!.getString(R.string.title_sorry), "${it.error.errorMessage}")
            }
        }
    }

    /**
     * Registered in loadAppointmentFromServerById and never removed, so it also renders every
     * later value posted to productsResponse, including the responses to actions.
     */
    private var loadApptDetailsObs = Observer<CustomTripleTuple<Any>> {
        dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                mAppointment = it.response as AppointmentDetails
                renderViews()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                (showErrorDialog(mContext!!.getString(R.string.title_sorry), "${it.error.errorMessage}"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, ViewModelsFactory(this))[ProductsSharedViewModel::class.java]

        // Star listeners are attached before loading, and renderViews later clears them through
        // disableViews when the client was already reviewed.
        setupRatingStars()
        // The APPOINTMENT_ID extra is either an Int id or an AppointmentDetails parcelable; in
        // both cases the appointment is fetched again by id. Without the extra nothing is loaded.
        if (intent.hasExtra(Appointment.APPOINTMENT_ID)) {
            val extra: Any? = this.intent?.extras?.get(Appointment.APPOINTMENT_ID)
            if (extra !is Int) {
                mAppointment = intent.extras?.getParcelable(Appointment.APPOINTMENT_ID)
                loadAppointmentFromServerById(mAppointment?.id!!)
            } else
                loadAppointmentFromServerById(extra)
        }

        binding.customedittextReviewactivityReviewedittext.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A non-empty comment aligns to the top-left like normal text, and an empty box
                // centers horizontally again.
                binding.customedittextReviewactivityReviewedittext.gravity = if (s != null && s.isNotEmpty()) Gravity.TOP or Gravity.START else Gravity.CENTER_HORIZONTAL
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        binding.buttonReviewactivitySubmitbutton.setOnClickListener { submitButton() }
        binding.textviewReviewactivityBlockbutton.setOnClickListener { blockButton() }
        binding.textviewReviewactivityParkingbutton.setOnClickListener { parkingReimbursement() }
    }

    override fun onResume() {
        super.onResume()

        // Refresh the appointment when coming back to this screen
        if (onReturn) {
            // Reloads by id on every return after a pause; if no appointment has arrived yet, the
            // screen closes instead.
            mAppointment?.let {
                loadAppointmentFromServerById(it.id!!)
            } ?: finish()
        }
    }

    override fun onPause() {
        super.onPause()

        onReturn = true
    }

    private fun parkingReimbursement(){

        // Opens the reimbursement screen only when all three hold: the date window is open,
        // reimbursement is enabled, and it is not submitted, where a null submitted flag counts as
        // not submitted. Otherwise one of two dialogs explains why.
        if(mAppointment?.isWithinParkingReimbursementDate() == true && mAppointment?.parkingReimbursement?.enabled == true)
            if (mAppointment?.parkingReimbursement?.submitted != true){
                AppTracking.Appointments.appointmentPastParkingReinbursementView(
                    "R.layout.activity_review",
                    mAppointment?.id!!,
                    mAppointment?.titles?.size ?: -1,
                    mAppointment?.payout?.total,
                    mAppointment?.isSpecial()!!
                )
                startActivity(Intent(this@ReviewAppointmentsActivity, ParkingReimbursementActivity::class.java).putExtra(Appointment.APPOINTMENT_ID, mAppointment?.id))
            }else{
                val dialog = CustomAlertDialog.Builder(this, getString(R.string.title_alreadysubmitted), getString(R.string.message_alreadysubmittedparkingreimbursement))
                    .titleTextSize(18)
                    .button1Text(getString(R.string.button_ok))
                    .build()
                // Showing a dialog on a destroyed activity fails, so the dialog is only shown
                // while the activity is alive.
                if (!isDestroyed) dialog.show()
            }
        else{
            val dialog = CustomAlertDialog.Builder(this, getString(R.string.message_parkingreimbursementnotavailable), resources.getString(R.string.parking_reimbursement_message_expired))
                .titleTextSize(18)
                .button1Text(getString(R.string.button_ok))
                .build()
            if (!isDestroyed) dialog.show()
        }
    }

    fun submitButton() {
        // Zero means no star was tapped, so the user must pick a rating before the confirm dialog
        // appears.
        if (mRating == 0) {
            showErrorDialog("", getString(R.string.message_pleaseratebeforesubmitting))
        } else {
            val callback: MessageCallback = object : MessageCallback {
                override fun onConfirm() {
                    showProgressDialog()

                    // The current value is captured before the request, so observeNextResponse can
                    // skip the value LiveData replays to a new observer and wait for the actual
                    // reply.
                    val stale = viewModel.productsResponse.value
                    // A missing appointment sends id -1; the trimmed comment is not checked, and
                    // empty text is sent as is.
                    viewModel.review(mAppointment?.id ?: -1, binding.customedittextReviewactivityReviewedittext.text.toString(), mRating)

                    observeNextResponse(stale, reviewApptObs)
                }
            }

            val customAlertDialog: CustomAlertDialog = CustomAlertDialog(this, callback, null)
            customAlertDialog.displayDoubleAlert(
                getString(R.string.title_confirmreview),
                getString(R.string.message_wanttosubmitreview),
                getString(R.string.button_submit),
                getString(R.string.button_cancel)
            )
        }
    }

    private fun blockButton() {
        val callback: MessageCallback = object : MessageCallback {
            override fun onConfirm() {
                showProgressDialog()

                val stale = viewModel.productsResponse.value
                // The existing client review body and value are sent along with the current
                // comment text. The last flag is true when the therapist has not yet requested a
                // block, meaning block, and false when they have, meaning unblock; with no
                // appointment it is false.
                viewModel.chooseBlockUnblock(
                    mAppointment?.id ?: -1,
                    mAppointment?.reviews?.clientReview?.body,
                    mAppointment?.reviews?.clientReview?.value ?: -1,
                    binding.customedittextReviewactivityReviewedittext.text!!.toString(),
                    mAppointment != null && !mAppointment!!.getTherapistRequestedBlock()
                )

                observeNextResponse(stale, blockUnblockObs)
            }
        }

        CustomAlertDialog(this, callback, null).apply {
            // The same word drives both the title and the message, for example a capitalized block
            // word plus the confirm suffix and a question mark.
            val btnText = getString(if (mAppointment != null && mAppointment!!.getTherapistRequestedBlock()) R.string.button_unblock else R.string.button_block)
            displayDoubleAlert(
                "${Util.capitalize(btnText)}${getString(R.string._title_confirm)}?",
                getString(R.string.message_areyousureyouwant_, btnText),
                getString(R.string.button_yes),
                getString(R.string.button_cancel)
            )
        }

        // Logged as soon as the confirm dialog opens, whether or not the user confirms. The title
        // count is -1 when the list is null or empty.
        AppTracking.Appointments.appointmentPastBlockClientView(
            "R.layout.activity_review",
            mAppointment?.id ?: -1,
            mAppointment?.titles?.takeIf { it.isNotEmpty() }?.size ?: -1,
            mAppointment?.payout?.total,
            mAppointment?.isSpecial()!!
        )
    }

    /**
     * Makes the comment box non-interactive and removes all five star listeners, so mRating can no
     * longer change.
     */
    fun disableViews() {
        binding.customedittextReviewactivityReviewedittext.isClickable = false
        binding.customedittextReviewactivityReviewedittext.isFocusable = false
        binding.customedittextReviewactivityReviewedittext.isCursorVisible = false
        binding.customedittextReviewactivityReviewedittext.isFocusableInTouchMode = false
        binding.customedittextReviewactivityReviewedittext.setOnTouchListener(null)
        binding.imageviewReviewactivityStar1.setOnClickListener(null)
        binding.imageviewReviewactivityStar2.setOnClickListener(null)
        binding.imageviewReviewactivityStar3.setOnClickListener(null)
        binding.imageviewReviewactivityStar4.setOnClickListener(null)
        binding.imageviewReviewactivityStar5.setOnClickListener(null)
    }

    /**
     * The View argument is ignored; this only delegates to back navigation.
     */
    fun popBackStack(v: View) {
        onBackPressed()
    }

    private fun setupRatingStars() {
        binding.imageviewReviewactivityStar1.setOnClickListener{ toggleStars(1) }
        binding.imageviewReviewactivityStar2.setOnClickListener{ toggleStars(2) }
        binding.imageviewReviewactivityStar3.setOnClickListener { toggleStars(3) }
        binding.imageviewReviewactivityStar4.setOnClickListener{ toggleStars(4) }
        binding.imageviewReviewactivityStar5.setOnClickListener { toggleStars(5) }
    }

    private fun renderViews() {
        if (mAppointment?.clientName != null) {
            binding.textviewReviewactivityReview.text = String.format(getString(R.string.review_reviewfor_), mAppointment?.clientName)
        }
        binding.recyclerviewReviewactivityCard.setHasFixedSize(true)
        binding.recyclerviewReviewactivityCard.layoutManager = LinearLayoutManager(mContext!!)
        binding.recyclerviewReviewactivityCard.itemAnimator = DefaultItemAnimator()
        // A new adapter is built on every render, so the card always reflects the latest
        // mAppointment.
        binding.recyclerviewReviewactivityCard.adapter = AppointmentCardAdapter(this, mAppointment!!, AppointmentCardAdapter.AppointmentType.PAST, this)

        val lineItems = mAppointment?.payout?.lineItems
        // Line items only get an adapter when the list is non-empty; otherwise the base pay row is
        // hidden here, though the next check may show it again.
        if (lineItems!=null && mAppointment?.payout?.lineItems?.isNotEmpty()!!) {
            binding.listviewReviewactivityBillinglineitems.adapter = SubFieldsAdapter(mContext!!, R.layout.view_entry_sub_fields, mAppointment?.payout?.lineItems!!, this)
        } else binding.relativelayoutReviewactivityBasepaylayout.visibility = View.GONE
        val tipAmount = mAppointment?.getAppointmentTip()
        // The tip row appears only when a tip exists and getDisplayTipAmount() is not true,
        // meaning it is false or null.
        if(tipAmount!= null && mAppointment?.getDisplayTipAmount()!= true){
            binding.relativelayoutReviewactivityTiplayout.visibility = View.VISIBLE
            binding.textviewReviewactivityTipamount.text = mAppointment?.getAppointmentTip()
        } else binding.relativelayoutReviewactivityTiplayout.visibility = View.GONE
        // Base pay row is hidden only when there are neither billing line items nor a tip
        if (!(lineItems != null && (mAppointment == null || mAppointment?.payout == null || mAppointment?.payout?.lineItems == null || mAppointment?.payout?.lineItems?.isNotEmpty()!!)) && mAppointment?.getAppointmentTip() == null) {
            // Example: with no line items but a tip, the line above hides the row and the else
            // branch below shows it again. The base amount text is set in both branches either
            // way.
            binding.relativelayoutReviewactivityBasepaylayout.visibility = View.GONE
            binding.textviewReviewactivityBaseamount.text = mAppointment?.payout?.base
        } else {
            binding.relativelayoutReviewactivityBasepaylayout.visibility = View.VISIBLE
            binding.textviewReviewactivityBaseamount.text = mAppointment?.payout?.base
        }
        // The total shown always comes from getPayoutWithTip(), whatever rows are visible.
        binding.textviewReviewactivityPayment.text = mAppointment?.getPayoutWithTip()
        // An existing client review switches the screen to read-only. The submit button and edit
        // box are hidden, the stored review text shows in a scrollable view, and the stored value
        // sets the stars and mRating.
        if(mAppointment?.getClientReviewed() == true) {
            binding.buttonReviewactivitySubmitbutton.visibility = View.GONE
            binding.textviewReviewactivityBlockbutton.visibility = View.VISIBLE

            binding.textviewReviewactivityExperiencedescription.visibility = View.GONE
            binding.textviewReviewactivityTellusaboutyour.text = getString(R.string.review_yourcomments)
            binding.textviewReviewactivitySelectrating.text = getString(R.string.review_yourrating)

            binding.customedittextReviewactivityReviewedittext.visibility = View.GONE
            binding.textviewReviewactivityPastreview.visibility = View.VISIBLE
            binding.textviewReviewactivityPastreview.movementMethod = ScrollingMovementMethod()
            disableViews()

            val clientReviewBody = mAppointment?.reviews?.clientReview?.body
            binding.customedittextReviewactivityReviewedittext.setText(clientReviewBody)
            binding.textviewReviewactivityPastreview.text = clientReviewBody

            toggleStars(mAppointment?.reviews?.clientReview?.value!!)

            // The label follows the block flag on the stored client review, not the
            // appointment-level flag that blockButton reads.
            if(mAppointment?.reviews?.clientReview?.getTherapistRequestedBlock() == true) binding.textviewReviewactivityBlockbutton.text = getString(R.string.button_unblock)
            else binding.textviewReviewactivityBlockbutton.text = getString(R.string.button_block)
            if(mAppointment?.parkingReimbursement !=null) {
                // The parking button only becomes visible for non-B2B appointments, but its color
                // and text are still set either way.
                if (!mAppointment?.isB2BAppointment()!!) binding.textviewReviewactivityParkingbutton.setVisibility(View.VISIBLE)
                // The button is colored primary only when the date window is open, submitted is
                // exactly false and enabled is true; any other combination, including a null flag,
                // turns it gray.
                if (mAppointment?.isWithinParkingReimbursementDate() != true || mAppointment?.parkingReimbursement?.submitted != false || mAppointment?.parkingReimbursement?.enabled != true)
                    binding.textviewReviewactivityParkingbutton.setBackgroundColor(this.resources.getColor(mSootheLightGrayColor))
                else binding.textviewReviewactivityParkingbutton.setBackgroundColor(this.resources.getColor(mSoothePrimaryColor))
                if (mAppointment?.parkingReimbursement != null && mAppointment?.parkingReimbursement?.submitted == true) {
                    binding.textviewReviewactivityParkingbutton.text = mAppointment?.parkingReimbursement?.getParkingStatusDisplay()
                }
            }
        }
        // This runs on every render, so the checkout reminder appears again after each response
        // for as long as checkedOutDate stays null.
        if (mAppointment?.checkedOutDate == null) {
            if (mAppointment?.isRMT == true) {
                val callback: MessageCallback = object : MessageCallback {
                    override fun onConfirm() {
                        // The activity finishes before SignatureActivity starts, so RMT
                        // appointments must be signed and checked out elsewhere before their
                        // review can be viewed.
                        finish()
                        val signatureActivityIntent = Intent(this@ReviewAppointmentsActivity, SignatureActivity::class.java)
                        signatureActivityIntent.putExtra(SignatureActivity.FROM, "reviewActivity")
                        signatureActivityIntent.putExtra(Appointment.APPOINTMENT, mAppointment)
                        startActivity(signatureActivityIntent)
                    }
                }
                CustomAlertDialog(this@ReviewAppointmentsActivity, callback).displayAlert(
                    getString(R.string.title_checkoutreminder),
                    getString(R.string.message_signandcheckoutbeforeview),
                    getString(R.string.button_signandcheckout)
                )
            } else {
                val callback: MessageCallback = object : MessageCallback {
                    override fun onConfirm() {
                        showProgressDialog()

                        val stale = viewModel.productsResponse.value
                        // The non-RMT path checks out in place, and checkOutObs re-renders with
                        // the returned appointment.
                        viewModel.checkOut(mAppointment?.id!!)

                        observeNextResponse(stale, checkOutObs)
                    }
                }
                CustomAlertDialog(this@ReviewAppointmentsActivity, callback).displayAlert(
                    getString(R.string.title_checkoutreminder),
                    getString(R.string.message_checkoutbeforesubmittingreview),
                    getString(R.string.button_checkout)
                )
            }
        }
    }

    /**
     * Forwards exactly one value to observer: the first emission that is not the same instance as
     * stale. The wrapper then removes itself, so later emissions from other requests do not reach
     * this observer.
     */
    private fun observeNextResponse(stale: Any?, observer: Observer<CustomTripleTuple<Any>>) {
        // The lambda must refer to itself in order to unregister, so the variable is declared
        // before it is assigned.
        lateinit var once: Observer<CustomTripleTuple<Any>>
        once = Observer {
            // The check compares references, not equality, so a new response object with equal
            // contents is still forwarded.
            if (it !== stale) {
                viewModel.productsResponse.removeObserver(once)
                observer.onChanged(it)
            }
        }
        viewModel.productsResponse.observe(this, once)
    }

    private fun reviewHasComments(): Boolean {
        // Any text counts, including whitespace only.
        return binding.customedittextReviewactivityReviewedittext.text.toString().isNotEmpty()
    }

    /**
     * Stores the rating and fills stars up to it; for example, 3 makes stars one to three gold and
     * four and five empty.
     */
    private fun toggleStars(rating: Int) {
        mRating = rating
        binding.imageviewReviewactivityStar1.setImageDrawable(if (rating >= 1) ContextCompat.getDrawable(this, R.drawable.star_gold) else ContextCompat.getDrawable(this, R.drawable.icon_star_empty))
        binding.imageviewReviewactivityStar2.setImageDrawable(if (rating >= 2) ContextCompat.getDrawable(this, R.drawable.star_gold) else ContextCompat.getDrawable(this, R.drawable.icon_star_empty))
        binding.imageviewReviewactivityStar3.setImageDrawable(if (rating >= 3) ContextCompat.getDrawable(this, R.drawable.star_gold) else ContextCompat.getDrawable(this, R.drawable.icon_star_empty))
        binding.imageviewReviewactivityStar4.setImageDrawable(if (rating >= 4) ContextCompat.getDrawable(this, R.drawable.star_gold) else ContextCompat.getDrawable(this, R.drawable.icon_star_empty))
        binding.imageviewReviewactivityStar5.setImageDrawable(if (rating >= 5) ContextCompat.getDrawable(this, R.drawable.star_gold) else ContextCompat.getDrawable(this, R.drawable.icon_star_empty))
    }

    private fun loadAppointmentFromServerById(id: Int) {
        showProgressDialog()

        viewModel.loadAppointmentByID(id)

        // Observing with the same observer and owner again adds nothing new. If productsResponse
        // already holds a value, LiveData delivers it right away, before the new reply arrives.
        viewModel.productsResponse.observe(this, loadApptDetailsObs)
    }
}
