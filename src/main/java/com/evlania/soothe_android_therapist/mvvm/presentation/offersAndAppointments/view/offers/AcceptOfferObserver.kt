/*
 * Handles the result of accepting an offer for OfferDetailsActivity, reading and updating that
 * activity's fields, binding and view model. The activity's progress dialog is dismissed first,
 * whatever the outcome. On success it records the accept event, marks one offer list in
 * AppointmentsHelper to be loaded again, and shows a dialog that leads either back to
 * NavigationActivity or on to the new appointment's details. On failure it shows the error
 * message, closes the screen once it is confirmed, and may flag the user for reload.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers

import android.content.Intent
import androidx.lifecycle.Observer
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.AppointmentDetailsActivity
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.AppointmentsHelper
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import java.util.Locale

internal class AcceptOfferObserver(private val activity: OfferDetailsActivity)
    : Observer<CustomTripleTuple<*>> {

    override fun onChanged(t: CustomTripleTuple<*>) {
        // Runs before the status check, so even a status other than SUCCESS or FAILURE clears the
        // spinner; such a status does nothing else.
        activity.dismissProgressDialog()

        when(t.status){
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                activity.viewModel.sendEventOfferAccept(activity.mAppointmentDetailOffer)

                // A null offer, or a null isRebookForYou, fails the == true test and marks the
                // general offers list instead of the direct requests list.
                if (activity.mAppointmentDetailOffer?.mOffer?.isRebookForYou == true) {
                    AppointmentsHelper.directRequestsNeedsLoad = true
                } else {
                    AppointmentsHelper.generalOffersNeedsLoad = true
                }

                // The accept button is enabled again in both the success and the failure branch.
                activity.binding.textviewAppointmentofferAcceptbutton.isEnabled = true

                CustomAlertDialog.Builder(
                    activity, activity.getString(R.string.title_appointmentaccepted),
                    activity.getString(R.string.message_thanksforaccepthingthisoffer)
                )
                    .setImageUI(object: MessageCallback{
                        override fun onConfirm() {
                            // CLEAR_TOP clears any activities above an existing NavigationActivity
                            // in the task, and finish() then closes this screen as well.
                            val intent = Intent(activity.mContext, NavigationActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    },
                        activity.getString(R.string.button_notnow),
                        object: MessageCallback{
                            override fun onConfirm() {
                                // This assumes a successful response is an AppointmentDetails; any
                                // other type throws ClassCastException when this callback runs.
                                val intent = Intent(activity, AppointmentDetailsActivity::class.java)
                                // pull request id from response here
                                intent.putExtra(Appointment.APPOINTMENT_ID,
                                    (t.response as AppointmentDetails).id)
                                activity.startActivity(intent)
                                activity.finish()
                            }
                        },
                        activity.getString(R.string.button_details),
                        activity.getString(R.string.title_congratulations))
                    .build()
                    .show()
            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                activity.binding.textviewAppointmentofferAcceptbutton.isEnabled = true

                CustomAlertDialog.Builder(
                    activity, activity.getString(R.string.title_error),
                    t.error.errorMessage.toString())
                    .button1Text(activity.getString(R.string.button_ok))
                    .callback1(object: MessageCallback{
                        override fun onConfirm() {
                            activity.finish()
                        }
                    }).build()
                    .apply {
                        // Showing a dialog on a destroyed activity's window fails, so the dialog
                        // is built in every case but shown only while the activity is alive.
                        if (!activity.isDestroyed)
                            show()
                    }

                // a suspended pro needs the user to be reloaded
                if (t.error.errorCode ==
                    GlobalConstants.ErrorCodes.PRO_SUSPENDED.name.lowercase(Locale.US))
                    // The code compares against the enum name in lowercase, so PRO_SUSPENDED
                    // becomes "pro_suspended"; Locale.US keeps that lowercasing the same on every
                    // device locale.
                    SootheApplication.putValue("user_needs_reload", true)
            }
        }

    }
}
