/*
 * Handles the result of loading a single offer for OfferDetailsActivity, after the activity's
 * progress dialog has been dismissed. On success, a response with no offer closes the screen.
 * Otherwise the offer is stored on the activity, which then draws its views, sets up the map and
 * checks for a terminated offer. On failure it shows a single-button alert that returns to
 * NavigationActivity.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers

import android.content.Intent
import androidx.lifecycle.Observer
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants

internal class LoadOfferByIdObserver(private val activity: OfferDetailsActivity):
    Observer<CustomTripleTuple<*>> {

    override fun onChanged(t: CustomTripleTuple<*>) {
        activity.dismissProgressDialog()

        when(t.status){
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                val payload = (t.response as OfferDetailCart)
                // An offer cart with a null mOffer has nothing to show, so the screen closes
                // without rendering.
                if (payload.mOffer == null)
                    activity.finish()
                else {
                    // The field is set before the three calls below, so any of them that read it
                    // see the newly loaded offer.
                    activity.mAppointmentDetailOffer = (t.response as OfferDetailCart)
                    activity.renderViews()
                    activity.setupMap()
                    activity.checkForTerminatedOffer()
                }
            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog(activity, object: MessageCallback{
                    override fun onConfirm() {
                        val intent = Intent(activity.mContext, NavigationActivity::class.java)
                        // This extra is set to true and travels with the intent that reopens
                        // NavigationActivity.
                        intent.putExtra("IntentShowOffers", true)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }).displaySingleAlert(activity.getString(R.string.title_failedtoload),
                    t.error.errorMessage.toString(),
                    activity.getString(R.string.button_offers))
            }
        }
    }
}
