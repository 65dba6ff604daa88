/*
 * Turns links in the tsoothe scheme into navigation or a network call. The static parseAction
 * matches the link's host and path against appointment and offer patterns, puts the type and id
 * into an intent and starts NavigationActivity. An instance, built with its injected repository,
 * handles push bundles. An on-my-way action launches a background call, and on success the call
 * saves regions around the appointment address and loads them into LocationManager as fences. Both
 * paths use the private match helper and log null or number-format errors rather than rethrowing
 * them.
 */
package com.evlania.soothe_android_therapist.utility

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.TherapistRegion
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests.TherapistDepartedRequest
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Parser {

    @Inject
    lateinit var mSootheRepository: SootheRepository
    /**
     * IO work runs in this scope, and SupervisorJob keeps one failed launch from cancelling later
     * ones.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // Injection happens here during construction, which must come before any use of
        // mSootheRepository.
        SootheApplication.from(SootheApplication.appContext).sootheComponent?.inject(this)
    }

    companion object {
        private val TAG = Parser::class.java.name
        /**
         * Wraps a path pattern so it is anchored at the start, with a catch-all group appended; a
         * path matches only when the pattern fits its beginning.
         */
        private const val kFormat = "^%1\$s(.*)$"
        private const val kAppointmentPath = "\\W?appointment\\W?(\\w+)"
        private const val kOnMyWayPath = "\\W?appointment_on_my_way\\W?(\\w+)"
        private const val kReviewPath = "\\W?appointment\\W?(\\w+)\\W?review_view"
        private const val kOfferPath = "\\W?offer\\W?(\\w+)"

        fun parseAction(action: String?, context: Context) {
            try {
                val beginIntent = Intent(context, NavigationActivity::class.java)
                val parse = Uri.parse(action)
                val scheme = parse.scheme
                if (scheme == "tsoothe") {
                    val path = parse.host + parse.path

                    // Order matters: the appointment pattern would also match
                    // appointment_on_my_way/42 and capture _on_my_way, because \w includes
                    // underscore, and toInt would then throw. That is why the on-my-way pattern is
                    // tried first.
                    var matches = match(kOnMyWayPath, path)
                    // A successful match yields two list entries (see match), so a size above one
                    // means the pattern fit and matches[0] holds the id.
                    if (matches.size > 1) {
                        beginIntent.putExtra(Appointment.APPOINTMENT_ENUM_TYPE, "APPOINTMENTS")
                        beginIntent.putExtra(Appointment.APPOINTMENT_ID, matches[0].toInt())
                    } else {
                        matches = match(kReviewPath, path)
                        if (matches.size > 1) {
                            beginIntent.putExtra(Appointment.APPOINTMENT_ENUM_TYPE, "APPOINTMENTS")
                            beginIntent.putExtra(Appointment.APPOINTMENT_ID, matches[0].toInt())
                        } else {
                            matches = match(kAppointmentPath, path)
                            if (matches.size > 1) {
                                beginIntent.putExtra(Appointment.APPOINTMENT_ENUM_TYPE, "APPOINTMENTS")
                                beginIntent.putExtra(Appointment.APPOINTMENT_ID, matches[0].toInt())
                            } else {
                                matches = match(kOfferPath, path)
                                if (matches.size > 1) {
                                    beginIntent.putExtra(Appointment.APPOINTMENT_ENUM_TYPE, "OFFER")
                                    beginIntent.putExtra(Appointment.APPOINTMENT_ID, matches[0].toInt())
                                }
                            }
                        }
                    }
                    // Needed because context may not be an Activity; the activity is started for
                    // any tsoothe link, with no extras when nothing matched. A main screen already
                    // open receives the extras in onNewIntent instead of a second one opening.
                    beginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    context.startActivity(beginIntent)
                }
            } catch (e: NullPointerException) {
                CLog.out.println("Exception caught -- " + e.message)
            } catch (e: NumberFormatException) {
                CLog.out.println("Exception caught -- " + e.message)
            }
        }

        private fun match(match: String, path: String): MutableList<String> {
            val matches = mutableListOf<String>()
            // For kAppointmentPath the compiled regex is ^\W?appointment\W?(\w+)(.*)$, which has
            // two groups.
            val pattern = String.format(kFormat, match)
            val compiledPattern = Pattern.compile(pattern)
            val m = compiledPattern.matcher(path)
            // Because of the ^ anchor, find succeeds at most once. Group 1 is added once per
            // group, so a match gives a two-item list holding the captured id twice, and no match
            // gives an empty list.
            while (m.find()) {
                for (n in 1..m.groupCount()) {
                    matches.add(m.group(1))
                }
            }
            return matches
        }
    }

    fun parsePushNotification(pushBundle: Bundle) {
        if (pushBundle.containsKey("action")) {
            val parse = Uri.parse(pushBundle.getString("action"))
            try {
                val scheme = parse.scheme
                if (scheme == "tsoothe") {
                    val path = parse.host + parse.path
                    // Only the on-my-way link triggers work here; other tsoothe links in a push
                    // are ignored.
                    val matches = match(kOnMyWayPath, path)
                    if (matches.size > 1) {
                        val appointmentID = matches[0].toInt()
                        // The id is parsed before launching, so a bad id is caught below and never
                        // reaches the network call.
                        scope.launch { callTherapistOnMyWay(appointmentID, false) }
                    }
                }
            } catch (e: NullPointerException) {
                CLog.out.println("Exception caught -- " + e.message)
            } catch (e: NumberFormatException) {
                CLog.out.println("Exception caught -- " + e.message)
            }
        }
    }

    private suspend fun callTherapistOnMyWay(appointmentID: Int, therapistDeparted: Boolean) {
        withContext(Dispatchers.IO) {
            val therapistDepartedRequest = TherapistDepartedRequest(therapistDeparted)
            val response =
                mSootheRepository.therapistOnMyWay(appointmentID, therapistDepartedRequest)
            when (response.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    val data = response.data as AppointmentDetails?
                    if (data?.address?.coord != null) {
                        val lat: Double = (data?.address?.coord?.latitude?.toDouble() ?: 0.0)
                        val long: Double = (data?.address?.coord?.longitude?.toDouble() ?: 0.0)
                        val regions = mutableListOf<TherapistRegion>()
                        // Five regions share the appointment id and coordinates, numbered 0 to 4
                        // with an ascending last argument. They are saved before LocationManager
                        // loads them as fences, and no fences load if LocationManager.instance is
                        // null.
                        regions.add(TherapistRegion(0, appointmentID, lat, long, 500))
                        regions.add(TherapistRegion(1, appointmentID, lat, long, 1609))
                        regions.add(TherapistRegion(2, appointmentID, lat, long, 3218))
                        regions.add(TherapistRegion(3, appointmentID, lat, long, 8045))
                        regions.add(TherapistRegion(4, appointmentID, lat, long, 16090))
                        TherapistRegion.saveRegions(regions)
                        LocationManager.instance?.loadFences(regions)
                    }
                }
                // A failed response leaves saved regions and fences unchanged.
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {

                }
            }
        }
    }
}
