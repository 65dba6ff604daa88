/*
 * Reacts to the result of a LiveData request for the appointment detail screen. A stale result is
 * dropped before anything else. Otherwise the progress dialog closes. On success the String
 * response is parsed as JSON. If it carries non-null latitude and longitude, five regions are
 * built around that point, saved, and loaded into LocationManager. A dialog then appears whose
 * confirm reloads the appointment through TherapistOnMyWayCallback. On failure an error dialog
 * shows the returned message.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import androidx.lifecycle.Observer

import com.google.gson.JsonParser
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.model.TherapistRegion
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.LocationManager

internal class TherapistOnMyWayObserver(val activity : AppointmentDetailsActivity) : Observer<CustomTripleTuple<out Any>> {
    override fun onChanged(data: CustomTripleTuple<out Any>?) {
        // This is a reference check: only the very object held as staleResponse is skipped, and it
        // returns before the progress dialog is dismissed.
        if (data === activity.staleResponse) return
        activity.dismissProgressDialog()
        // A null emission throws here rather than being ignored.
        when (data!!.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                val locationManager = LocationManager.instance
                val parser = JsonParser()
                // The cast assumes a successful response is a String, and any other type throws.
                var json = data.response as String
                val jsonResult = parser.parse(json)
                val jsonObject = jsonResult.asJsonObject
                // Both keys must exist and be non-null. Otherwise no regions are set, but the
                // success dialog below is still shown.
                if(jsonObject.has("latitude") && jsonObject.has("longitude") && !jsonObject.get("latitude").isJsonNull && !jsonObject.get("longitude").isJsonNull){
                    val latitude = jsonObject.get("latitude").asDouble
                    val longitude = jsonObject.get("longitude").asDouble

                    // Fences 0..4 around the appointment location, at increasing radii
                    val regions : ArrayList<TherapistRegion> = ArrayList();
                    // All five regions share the appointment id, or -1 if none is loaded, and the
                    // same centre. Only the index and radius differ.
                    regions.add(TherapistRegion(0, activity.mAppointment?.id ?: -1, latitude, longitude, 500))
                    regions.add(TherapistRegion(1, activity.mAppointment?.id ?: -1, latitude, longitude, 1609))
                    regions.add(TherapistRegion(2, activity.mAppointment?.id ?: -1, latitude, longitude, 3218))
                    regions.add(TherapistRegion(3, activity.mAppointment?.id ?: -1, latitude, longitude, 8045))
                    regions.add(TherapistRegion(4, activity.mAppointment?.id ?: -1, latitude, longitude, 16090))

                    TherapistRegion.saveRegions(regions)

                    // toList hands over a read-only copy. If no LocationManager instance exists,
                    // the regions are saved but no fences are loaded.
                    locationManager?.loadFences(regions.toList())

                }


                // This dialog is shown on every success, whether or not fences were set.
                CustomAlertDialog.Builder(activity.getContext(), activity.getContext().getString(R.string.title_haveagreatsession), activity.getContext().getString(R.string.advice_highertipswithmoreintake))
                        .setAdvice(TherapistOnMyWayCallback(this), activity.getContext().getString(R.string.button_close)).textSize(18).build().show()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(activity.getContext(), activity.getContext().getString(R.string.title_error), data.error.errorMessage.toString()).build().show()
            }
            else -> {}
        }
    }

}
