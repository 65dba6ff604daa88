/*
 * Shows a therapist the details of a B2B appointment held in the static
 * AppointmentsHelper.b2bAppointment field: client name, address, date, room, modality, a map
 * marker, and buttons for directions, messaging and viewing sessions. onCreate inflates the
 * binding, builds the view model, wires the map and click listeners, then reads the appointment.
 * For an appointment that is not past, it requests phone-bridge numbers and loads a session list
 * fragment into a frame layout that stays hidden until the user taps "view sessions". updateViews
 * runs once from onCreate and again when the bridge observer reports success. The back button
 * first hides the session frame before leaving the screen.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ActivityB2bDetailsBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.model.phone_bridge.PhoneBridges
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.B2BAppointments
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.AppointmentsHelper
import com.evlania.soothe_android_therapist.utility.GeocoderUtil
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.Util

class B2BDetailsActivity : BaseActivity(), OnMapReadyCallback {

    lateinit var binding: ActivityB2bDetailsBinding

    var mGoogleMap: GoogleMap? = null
    /**
     * True while the session list frame is visible; onBackPressed checks it to hide the frame
     * instead of closing the activity.
     */
    private var isViewingListView = false

    /**
     * Read from the "Past" extra and defaults to false; when true, bridge loading, the list
     * fragment, directions and session buttons are all skipped or hidden.
     */
    private var isPastAppointment: Boolean = false

    // Models
    private var mAppointment: B2BAppointments? = null
    /**
     * Stays null until the bridge observer receives a success, so the first updateViews pass
     * always leaves messaging disabled.
     */
    private var mPhoneBridge: PhoneBridges? = null

    private lateinit var viewModel: ProductsSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityB2bDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, ViewModelsFactory(this))[ProductsSharedViewModel::class.java]
        mContext = applicationContext

        // Runs before mAppointment is assigned, so the map callback reads the appointment whenever
        // it fires rather than at this point.
        setupLogic()

        // Get models from apppointment helper instance
        if (AppointmentsHelper.b2bAppointment != null) {
            // finish() in the else branch does not end onCreate; mAppointment stays null and the
            // let block below is skipped.
            mAppointment = AppointmentsHelper.b2bAppointment
            isPastAppointment = intent.extras?.getBoolean("Past", false) ?: false
        } else finish()

        mAppointment?.let { appointment ->
            if(!isPastAppointment){
                loadB2BTwilioFromServerById(appointment.id)
                val fragment = B2BAppointmentListFragment()
                // Prepare Args
                var bundle = Bundle()
                // The fragment gets the same appointment under the "Appointment" key.
                bundle.putParcelable("Appointment", mAppointment)

                updateFragment(fragment, bundle)
            }

            updateViews()

        }
    }

    private fun setupLogic() {
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_b2bactivity_map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)

        // Only reveals the frame; its fragment was already placed in onCreate for appointments
        // that are not past.
        binding.textviewB2bactivityViewsessions.setOnClickListener {
            isViewingListView = true
            binding.framelayoutB2bactivityFramelayout.visibility = View.VISIBLE
        }

        binding.imageviewB2bappointmentBackarrow.setOnClickListener { popBackStack() }
    }

    private fun updateViews() {

        mAppointment?.let { appointment ->
            binding.textviewB2bactivityBusinessname.text = appointment.clientName

            // Check if call or text number available
            val isMessagingAvailable =
                (mPhoneBridge != null && mPhoneBridge?.call != null && mPhoneBridge?.call != "" || (mPhoneBridge != null && mPhoneBridge?.text != null && mPhoneBridge?.text != ""))
            // Messaging counts as available when either the call or the text number is non-null
            // and non-empty, e.g. call "" with text "5551234" still enables it. No branch disables
            // the button, so a second pass can only turn it on.
            if (isMessagingAvailable && !isPastAppointment) {
                binding.textviewB2bactivityMessageclient.setTextColor(
                    resources.getColor(
                        mSootheLightTextColor
                    )
                )
                binding.textviewB2bactivityMessageclient.isEnabled = true
                binding.textviewB2bactivityMessageclient.setBackgroundColor(resources.getColor(mSoothePrimaryColor))
            }

            // Address info
            binding.textviewB2bactivityAddress.text = appointment.address?.address

            // Directions button
            binding.textviewB2bactivityDirections.setOnClickListener {

                // A null address shows the error dialog; otherwise the address is URL-encoded into
                // a navigation URI, and setPackage restricts it to the Google Maps app.
                appointment.address?.let { address ->
                    val navigationIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("google.navigation:q=" + Uri.encode(address.address))
                    )
                    navigationIntent.setPackage("com.google.android.apps.maps")
                    startActivity(navigationIntent)
                } ?: showErrorDialog(
                    getString(R.string.title_sorry),
                    getString(R.string.message_unabletoloaddirections)
                )
            }

            // Date info
            binding.textviewB2bactivityAppointmenttime.text = appointment.date?.time?.toString()
            binding.textviewB2bactivityDay.text = appointment.date?.day.toString()
            binding.textviewB2bactivityMonth.text = appointment.date?.getMonth()
            binding.textviewB2bactivityDayofweek.text =
                appointment.date?.dayOfWeekAbbrev

            // Location info
            binding.textviewB2bactivityNeighborhood.text = appointment.address?.line2

            // Modality
            binding.textviewB2bactivityModality.text = Util.capitalize(appointment.b2bSessionAppointmentType)

            // Set Room info
            if (appointment.room != null && appointment.room != "") {
                // A null or empty room falls back to the "room TBD" string.
                binding.textviewB2bactivityRoomname.text = appointment.room
            } else {
                binding.textviewB2bactivityRoomname.text = getString(R.string.b2b_roomtbd)
            }

            // Hide or show buttons
            if (isPastAppointment) {
                // Past appointments hide sessions and directions and get a grey message
                // background; the button was never enabled because the messaging branch requires a
                // non-past appointment.
                binding.textviewB2bactivityViewsessions.visibility = View.GONE
                binding.textviewB2bactivityDirections.visibility = View.GONE
                binding.textviewB2bactivityMessageclient.setBackgroundColor(
                    resources.getColor(
                        mSootheLightGrayColor
                    )
                )
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        setupMap(googleMap)
    }

    private fun setupMap(googleMap: GoogleMap) {
        // Stored coordinates take priority; the early return skips geocoding once a marker is
        // placed. No marker is added if the address is null or geocoding returns nothing.
        mAppointment?.address?.let { address ->

            if (address.coordinates?.latitude != null && address.coordinates?.longitude != null) {
                val latitude = address.coordinates?.latitudeAsDouble!!
                val longitude = address.coordinates?.longitudeAsDouble!!
                addMarker(googleMap, LatLng(latitude, longitude))
                return
            }

            // If lat lon not available, geocode from string address
            address.address?.let { fullAddress ->
                GeocoderUtil(this).geoCodeAddress(fullAddress)?.let {
                    addMarker(googleMap, LatLng(it.latitude, it.longitude))
                }
            }
        }
    }

    private fun addMarker(googleMap: GoogleMap, latlng: LatLng) {
        // Marks the client location and centres the camera on it at zoom level 13.
        googleMap.addMarker(MarkerOptions().position(latlng).title("Client"))
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latlng,
                13.0f
            )
        )
    }

    // Need to load text/call numbers dynamically from bridge
    private fun loadB2BTwilioFromServerById(appointmentId: Int) {
        // The progress dialog is dismissed by the observer for every status, not just success.
        showProgressDialog()
        viewModel.askB2BTwilioInfo(User.getCurrentUserId(), appointmentId)
        // The observer is bound to this activity's lifecycle and registered once per onCreate, for
        // appointments that are not past.
        viewModel.productsResponse.observe(this, b2bTwilioObs)
    }

    private val b2bTwilioObs = Observer<CustomTripleTuple<Any>> { tuple ->
        dismissProgressDialog()
        // Any non-success status only dismisses the progress dialog, leaving the bridge null and
        // messaging disabled.
        when (tuple.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // On success the response is cast to PhoneBridges, then updateViews re-runs so the
                // message button can be enabled.
                mPhoneBridge = tuple.response as PhoneBridges
                updateViews()
            }
            else -> {
            }
        }
    }

    private fun updateFragment(fragment: Fragment, bundle: Bundle) {

        fragment.arguments = bundle
        // Replaces any fragment already in the frame, so a repeat call does not stack fragments.
        supportFragmentManager.beginTransaction()
            .replace(R.id.framelayout_b2bactivity_framelayout, fragment).commit()

    }

    fun popBackStack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // If the session list is showing, back only hides it and clears the flag; a second press
        // falls through to the default behaviour.
        if (isViewingListView) {
            isViewingListView = false
            binding.framelayoutB2bactivityFramelayout.visibility = View.GONE
        } else super.onBackPressed()
    }
}
