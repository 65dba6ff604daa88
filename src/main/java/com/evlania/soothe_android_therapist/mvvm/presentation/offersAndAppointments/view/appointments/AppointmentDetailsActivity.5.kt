package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.callbacks.PhoneBridgeCallback
import com.evlania.soothe_android_therapist.custom.CustomProgressDialog
import com.evlania.soothe_android_therapist.databinding.ActivityDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.CancelReasonsInterface
import com.evlania.soothe_android_therapist.interfaces.PhoneBridgeCallbackInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.view.SignatureActivity
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.AppointmentAPIHelper
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.CommunicationMethod
import com.evlania.soothe_android_therapist.utility.GeocoderUtil
import com.evlania.soothe_android_therapist.utility.PhoneBridgeUtils
import javax.inject.Inject

class AppointmentDetailsActivity : BaseActivity(), OnMapReadyCallback,
    CancelReasonsInterface {
    lateinit var binding: ActivityDetailsBinding

    private var fragmentManager: FragmentManager? = null

    private var map: GoogleMap? = null
    private lateinit var apptByIdObs: Observer<CustomTripleTuple<Any?>>
    private lateinit var viewModel: ProductsSharedViewModel
    var mAppointment: AppointmentDetails? = null
    @Inject
    lateinit var mAppointmentAPIHelper: AppointmentAPIHelper

    private var mCurrentExtensionChosen: Int = 0

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        setupMap(googleMap)
    }

    /**
     * Stored coordinates are preferred; the address text is geocoded only when either coordinate
     * is missing. If both routes fail, the map is left without a marker.
     */
    private fun setupMap(googleMap: GoogleMap) {
        val appointment = this.mAppointment
        if (appointment != null) {
            val address = appointment.address
            val latitude: String?
            val longitude: String?
            if (address != null) {
                val coord: AppointmentDetails.AppointmentAddressCoordinates? = address.coord
                latitude = coord?.latitude
                longitude = coord?.longitude
            } else {
                latitude = null
                longitude = null
            }
            if ((latitude != null) && (longitude != null)) {
                // Coordinates arrive as strings and are parsed to doubles here.
                addMarker(googleMap, LatLng(latitude.toDouble(), longitude.toDouble()))
            } else {
                if (address != null) {
                    address.address
                    val geocoderUtils = GeocoderUtil(this)
                    // Geocoding runs with this activity as context and may return null when the
                    // address text has no match.
                    val address2: Address? = geocoderUtils.geoCodeAddress(address.address)
                    if (address2 != null) {
                        addMarker(googleMap, LatLng(address2.latitude, address2.longitude))
                    }
                }
            }
        }
    }

    private fun addMarker(googleMap: GoogleMap?, latlng: LatLng) {
        // Both calls are skipped when the map is null. Zoom 13 centres the camera on the client's
        // location.
        googleMap?.addMarker(MarkerOptions().position(latlng).title(getString(R.string.all_client)))
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 13f))
    }

    /**
     * Uses add rather than replace, so the details screen stays underneath the fragment. The
     * back-stack entry lets onBackPressed pop the fragment. A null fragment is ignored.
     */
    private fun updateFragment(fragment: Fragment?) {
        if (fragment != null) {
            val bundle = Bundle()
            // The fragment reads the current appointment from its arguments under the key
            // "appointment".
            bundle.putParcelable("appointment", mAppointment)
            fragment.arguments = bundle
            fragmentManager?.beginTransaction()
                ?.setCustomAnimations(
                    R.animator.enter_from_right,
                    R.animator.exit_to_right,
                    R.animator.enter_from_right,
                    R.animator.exit_to_right
                )
                ?.add(R.id.framelayout_appointmentdetails_frame, fragment)
                ?.addToBackStack("client_preferences")
                ?.commit()
        }
    }

    private fun callClient() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Contact Client")

        // Each client gets two entries, Call then Text. The tapped index therefore picks the
        // contact type through contactType.
        val communicationMethods = CommunicationMethod()
        if (mAppointment?.clientName != null) {
            communicationMethods.add(mAppointment?.clientName.toString(), "Call", 0, -1)
            communicationMethods.add(mAppointment?.clientName.toString(), "Text", 0, -1)
        }
        builder.setItems(communicationMethods.names,
            DialogInterface.OnClickListener { _, item -> // item holds the index position of the selected entry
                if (item < communicationMethods.size()) {
                    val isCall: Boolean = communicationMethods.contactType[item] == "Call"

                    // Bridge numbers already on the appointment are used directly. A new bridge is
                    // requested from the server only when the call or text number is missing.
                    if (mAppointment?.phoneBridges != null) {
                        val phoneBridges = mAppointment?.phoneBridges
                        val phoneBridgeUtils = PhoneBridgeUtils(this@AppointmentDetailsActivity)
                        val callNumber = phoneBridges?.call
                        val sendTextNumber = phoneBridges?.text
                        if (callNumber != null && sendTextNumber != null) {
                            // Figure out if we want to call or text
                            if (isCall) {
                                // The "+" is stripped before dialing or texting, so the number is
                                // passed on without its leading plus.
                                val numberToCall = "tel:${callNumber.replace("+", "")}"
                                phoneBridgeUtils.callPhone(numberToCall)
                            } else {
                                val textNumber = sendTextNumber.replace("+", "")
                                phoneBridgeUtils.smsInvite(textNumber)
                            }
                        } else {
                            this@AppointmentDetailsActivity.makePhoneBridgeConnection(
                                isCall,
                                false,
                                -1
                            )
                        }
                    } else {
                        this@AppointmentDetailsActivity.makePhoneBridgeConnection(
                            isCall,
                            false,
                            -1
                        )
                    }
                }
            }).create()
        builder.show()
    }

    private fun callPartner() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Contact Partner")
        val communicationMethods = CommunicationMethod()
        // Partners are deduplicated by therapist id, so a pro holding several cart products gets
        // only one Call and Text pair.
        for (i in mAppointment?.partnerCartProducts?.indices!!) {
            val pro = mAppointment?.partnerCartProducts?.get(i)?.pro

            if (pro != null) {
                if (!communicationMethods.therapistIdExists(pro.id)) {
                    communicationMethods.add(pro.firstName ?: "", "Call", i, pro.id)
                    communicationMethods.add(pro.firstName ?: "", "Text", i, pro.id)
                }
            }
        }
        builder.setItems(communicationMethods.names,
            DialogInterface.OnClickListener { _, item -> // item holds the index position of the selected entry
                if (item < communicationMethods.size()) {
                    val isCall: Boolean = communicationMethods.contactType[item] == "Call"
                    // The bridge numbers and the partner id sent to the server always come from
                    // the first partner cart product.
                    if (mAppointment?.partnerCartProducts?.get(0) != null) {
                        mAppointment?.partnerCartProducts?.get(0)?.phoneBridges.let {
                            if (it != null) {
                                val phoneBridgeUtils = PhoneBridgeUtils(this@AppointmentDetailsActivity)
                                val callNumber = it.call
                                val sendTextNumber = it.text
                                if (callNumber != null && sendTextNumber != null) {
                                    // Figure out if we want to call or text
                                    if (isCall) {
                                        val numberToCall = "tel:${callNumber.replace("+", "")}"
                                        phoneBridgeUtils.callPhone(numberToCall)
                                    } else {
                                        val textNumber = sendTextNumber.replace("+", "")
                                        phoneBridgeUtils.smsInvite(textNumber)
                                    }
                                } else {
                                    this@AppointmentDetailsActivity.makePhoneBridgeConnection(
                                        isCall,
                                        true,
                                        mAppointment?.partnerCartProducts?.get(0)?.pro?.id ?: -1
                                    )
                                }
                            } else {
                                this@AppointmentDetailsActivity.makePhoneBridgeConnection(
                                    isCall,
                                    true,
                                    -1
                                )
                            }
                        }
                    } else {
                        this@AppointmentDetailsActivity.makePhoneBridgeConnection(
                            isCall,
                            true,
                            -1
                        )
                    }

                }
            }).create()
        builder.show()
    }

    /**
     * The callback type, phone or text, decides what happens with the bridge the server returns.
     * The progress dialog is handed to that callback. An appointment without an id is sent as -1.
     */
    private fun makePhoneBridgeConnection(isCall: Boolean, isPartner: Boolean, partnerId: Int) {
        val customProgressDialog = CustomProgressDialog(this)
        if (isCall) {
            customProgressDialog.show()
            mAppointmentAPIHelper.createPhoneBridge(
                isPartner,
                mAppointment?.id ?: -1,
                partnerId,
                PhoneBridgeCallback.PhoneBridgePhoneCallback(
                    this,
                    customProgressDialog
                )
            )
        } else {
            customProgressDialog.show()
            mAppointmentAPIHelper.createPhoneBridge(
                isPartner,
                mAppointment?.id ?: -1,
                partnerId,
                PhoneBridgeCallback.PhoneBridgeTextCallback(
                    this,
                    customProgressDialog
                ) as? PhoneBridgeCallbackInterface
            )
        }
    }

    /**
     * The observer is registered with this activity as lifecycle owner, so responses are delivered
     * only while the activity is active.
     */
    internal fun loadAppointmentFromServerById(id: Int) {
        showProgressDialog()
        viewModel.loadAppointmentByID(id)
        viewModel.getProductsResponse().observe(this, apptByIdObs)
    }

    fun startSignature() {
        // The details screen is finished before the signature screen starts, so back from signing
        // does not return here.
        finish()
        val intent = Intent(this, SignatureActivity::class.java)
        intent.putExtra(Appointment.APPOINTMENT, mAppointment as Parcelable?)
        // The "detailsActivity" value tells SignatureActivity which screen opened it.
        intent.putExtra(SignatureActivity.FROM, "detailsActivity")
        startActivity(intent)
    }

    private fun setExtensionAndChargedTime() {
        // The selected index must fall within the extension options. The default of 0 shows the
        // first option's price and title.
        if (mCurrentExtensionChosen < mAppointment?.extensions?.options?.size!! && mCurrentExtensionChosen >= 0) {
            binding.textviewAppointmentdetailsExtensiondescription.text =
                resources.getString(
                    R.string.appointmentdetails_extension_description_price,
                    mAppointment?.extensions?.options?.get(mCurrentExtensionChosen)?.price
                )
            binding.textviewAppointmentdetailsExtensionminutes.text =
                mAppointment?.extensions?.options?.get(mCurrentExtensionChosen)?.title
        }
    }

    override fun onBackPressed() {
        // The field manager and the support manager are both checked. Any entry on either stack is
        // popped instead of leaving the activity.
        val numPremitBackFilters = fragmentManager?.backStackEntryCount
        val fragmentManager = getSupportFragmentManager()
        val supportFragmentNum = fragmentManager.backStackEntryCount
        if (numPremitBackFilters == null || (numPremitBackFilters != 0 || supportFragmentNum != 0)
        ) {
            // A positive count on the field manager's stack gets an asynchronous pop. Otherwise
            // the support manager pops immediately.
            if (numPremitBackFilters!! > 0) {
                supportFragmentManager.popBackStack()
            } else {
                supportFragmentManager.popBackStackImmediate()
            }
        } else {
            // With both stacks empty, back falls through to the default behaviour.
            super.onBackPressed()
        }
    }

    override fun backToOffers() {
        val intent = Intent(this, NavigationActivity::class.java)
        intent.putExtra("IntentShowOffers", true)
        // Clearing the task makes NavigationActivity the only screen left. The IntentShowOffers
        // extra asks it to open on offers.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun popBackStack(view: View) {
        // Routed through onBackPressed so that an open fragment is popped before the activity
        // closes.
        onBackPressed()
    }
}
