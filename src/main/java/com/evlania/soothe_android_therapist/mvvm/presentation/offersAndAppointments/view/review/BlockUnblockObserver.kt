/*
 * Handles the result of a client block or unblock request on the review screen by reading the
 * status of a CustomTripleTuple and updating ReviewAppointmentsActivity through with(activity).
 * The progress dialog is dismissed before any branch runs. On success it logs tracking, locks the
 * form, relabels the block button from the clientReview flag and shows a single alert; on failure
 * it shows an error dialog.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.review

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus

internal class BlockUnblockObserver<T>(private val activity: ReviewAppointmentsActivity) : Observer<CustomTripleTuple<out Any>>
{
    override fun onChanged(response: CustomTripleTuple<out Any>)
    {
        with(activity)
        {
            // Runs before the status check, so a status other than SUCCESS or FAILURE also clears
            // the spinner.
            dismissProgressDialog()

            when(response.getStatus())
            {
                LiveDataMapperStatus.SUCCESS ->
                {
                    // titleCount falls back to -1 when titles is null, so three titles log 3 and
                    // no list logs -1.
                    AppTracking.Appointments.appointmentPastBlockClientComplete(
                            tracking = "R.layout.activity_review",
                            appointmentId = mAppointment?.id!!,
                            titleCount = if(mAppointment?.titles != null) mAppointment?.titles?.size!! else -1,
                            total = mAppointment?.payout?.total,
                            special = mAppointment?.isSpecial!!,
                            reviewId = mAppointment?.reviews?.clientReview?.id!!
                    )

                    hideKeyboard()
                    disableViews()

                    // The label follows therapistRequestedBlock: true offers unblock, while false
                    // or a null clientReview offers block.
                    if(mAppointment?.reviews?.clientReview != null && mAppointment?.reviews?.clientReview!!.therapistRequestedBlock)
                        binding.textviewReviewactivityBlockbutton.text = mContext!!.getString(R.string.button_unblock)
                    else
                        binding.textviewReviewactivityBlockbutton.text = mContext!!.getString(R.string.button_block)

                    // Submit is left non-clickable and drawn with mSootheLightGrayColor while the
                    // success alert is shown.
                    binding.buttonReviewactivitySubmitbutton.isClickable = false
                    binding.buttonReviewactivitySubmitbutton.background = ContextCompat.getDrawable(mContext!!, mSootheLightGrayColor)

                    // Confirming the alert finishes the activity.
                    CustomAlertDialog(mContext!!, object : MessageCallback{
                        override fun onConfirm()
                        {
                            finish()
                        }
                    }).displaySingleAlert(
                            message = mContext!!.getString(R.string.title_successful),
                            subMessage = mContext!!.getString(R.string.message_youhavemodifiedsettings),
                            buttonText = mContext!!.getString(R.string.button_finished)
                    )
                }
                LiveDataMapperStatus.FAILURE ->
                {
                    // The title comes from a string resource, and the body is the tuple's error
                    // message converted with toString.
                    showErrorDialog(mContext!!.getString(R.string.title_sorry), response.getError().getErrorMessage().toString())
                }
                else -> {}
            }
        }
    }
}
