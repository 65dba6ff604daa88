package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.app.Activity
import android.app.AlertDialog
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ManageAppointmentActionsAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment.Companion.AppointmentTypeEnum
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.utility.CommunicationMethod
import com.evlania.soothe_android_therapist.utility.GeocoderUtil
import com.evlania.soothe_android_therapist.utility.PhoneBridgeUtils
import com.evlania.soothe_android_therapist.utility.ViewUtils
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface

/**
 * Fragment that displays the details of an appointment: its extensions and charged
 * time, a map of the client's address, the options to contact the client and the
 * review submission.
 */
class NewAppointmentDetailsFragment : BaseFragment(), OnMapReadyCallback, InboxChatEventInterface {

    private var mGoogleMap: GoogleMap? = null
    private var mErrorDialog: CustomAlertDialog? = null
    private var mRating = 0

    private var mCurrentExtensionChosen = -1
    private var mAppointmentType: AppointmentTypeEnum? = null
    private var mAppointmentDetails: AppointmentDetails? = null

    private lateinit var reviewApptObs: Observer<Any>
    private lateinit var apptByIdObs: Observer<Any>

    private lateinit var mManageApptActionsAdapter: ManageAppointmentActionsAdapter


    private fun setExtensionAndChargedTime() {
        // Requires details with extension options loaded, as the !! throws otherwise. The index
        // must fall within the options; -1, the initial value, means none chosen and leaves both
        // fields unchanged.
        if (mCurrentExtensionChosen < (mAppointmentDetails?.extensions?.options?.size)!! &&
            mCurrentExtensionChosen >= 0
        ) {
            getBinding().productdetailsExtensiondescription.text = resources.getString(
                R.string.appointmentdetails_extension_description_price,
                mAppointmentDetails?.extensions?.options?.get(mCurrentExtensionChosen)?.price
            )
            getBinding().productdetailsExtensionminutes.text =
                mAppointmentDetails?.extensions?.options?.get(mCurrentExtensionChosen)?.title
        }
    }

    fun showErrorDialog(title: String?, message: String?) {
        // A null or empty title or message falls back to the generic strings.
        val messageTitle = title.takeIf { !it.isNullOrEmpty() }
            ?: getString(R.string.title_sorry)
        val messageText = message.takeIf { !it.isNullOrEmpty() }
            ?: getString(R.string.something_went_wrong)

        // Only one error dialog exists at a time. While one is open, later calls are dropped,
        // along with their title and message.
        if (mErrorDialog == null) {
            mErrorDialog = CustomAlertDialog.Builder(
                requireActivity(),
                messageTitle,
                messageText
            ).setSingle(ok = object : MessageCallback {
                override fun onConfirm() {
                    mErrorDialog?.let {
                        it.dismiss()
                        // Clearing the reference lets the next error open a new dialog.
                        mErrorDialog = null
                    }
                }
            }, getString(R.string.button_confirm)).build()
            mErrorDialog?.show()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        setupMap(googleMap)
    }

    private fun setupMap(googleMap: GoogleMap) {

        mAppointmentDetails?.let { details ->
            val address = details.address
            val lat = address?.coord?.latitude
            val long = address?.coord?.longitude

            // Stored coordinates win. The address text is geocoded only when either coordinate is
            // missing, and if geocoding returns nothing, no marker is added.
            if (lat != null && long != null) {
                addMarker(googleMap, LatLng(lat.toDouble(), long.toDouble()))
            } else {
                val geocoderAddress =
                    address?.let {
                        GeocoderUtil(requireActivity())
                            .geoCodeAddress(it.address)
                    }
                geocoderAddress?.let { location ->
                    addMarker(googleMap, LatLng(location.latitude, location.longitude))
                }

            }

            // This listener is attached only once the map is ready and details are present.
            getBinding().productDetailsBackarrow.setOnClickListener {
                // For a B2B employee-wellness appointment with new changes, the changes are marked
                // viewed first, and leaving waits for the server response.
                if (mAppointmentType == AppointmentTypeEnum.B2B_EMPLOYEE_WELLNESS &&
                    mAppointmentDetails?.newChanges == true) {
                    getMProductViewModel().b2bViewNewChanges(mAppointmentDetails?.id ?: -1)
                    getMProductViewModel().b2BNewChangesViewedResponse.observe(viewLifecycleOwner) {
                        backNavigation()
                    }
                } else {
                    backNavigation()
                }
            }
        }

    }

    private fun addMarker(
        googleMap: GoogleMap?,
        latlng: LatLng
    ) {
        googleMap?.addMarker(
            MarkerOptions().position(latlng).title(
                getString(R.string.all_client)
            )
        )
        // Zoom 16 centres the camera close enough to show the street around the marker.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16f))
    }


    fun loadAppointmentFromServerById(appointmentId: Int) {
        // The progress dialog stays up until the observer reacts to the response.
        ViewUtils.showProgressDialog()
        getMProductViewModel().loadAppointmentByID(appointmentId)
        getMProductViewModel().appointmentByIdDataResponse.observe(
            viewLifecycleOwner,
            apptByIdObs
        )
    }


    private fun callClient() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("Contact Client")
        val method = CommunicationMethod()
        // Without a client name no items are added, and the dialog shows only its title.
        if (mAppointmentDetails?.clientName != null) {
            method.add(
                mAppointmentDetails?.clientName ?: "", "Call", 0, -1
            )
            method.add(
                mAppointmentDetails?.clientName ?: "", "Text", 0, -1
            )
        }

        builder.setItems(method.names) { dialog, which ->
            if (which < method.size()) {
                // The tapped index maps into names and contactType in the same order. Any type
                // other than "Call" is treated as text.
                val call = method.contactType[which]?.let {
                    it == "Call"
                } ?: false
                if (mAppointmentDetails?.phoneBridges != null) {
                    val phone = mAppointmentDetails?.phoneBridges
                    val phoneBridgeUtil = PhoneBridgeUtils(requireActivity())
                    // The bridge numbers are used directly only when both the call and text
                    // numbers exist. Otherwise the connection is requested through the inbox view
                    // model.
                    if (phone?.call != null && phone.text != null) {
                        if (call) {
                            // "+" is stripped, so "+15551234" dials "tel:15551234".
                            phoneBridgeUtil.callPhone("tel:${
                                phone.call?.replace(
                                    "+",
                                    ""
                                )
                            }")
                        } else {
                            phoneBridgeUtil.smsInvite(phone.text?.replace("+", ""))
                        }
                    } else {
                        // fallback if one of the phones are missing
                        getMInboxViewModel().makePhoneBridgeConnection(
                            call,
                            false,
                            -1,
                            requireActivity() as BaseActivity,
                            mAppointmentDetails?.id ?: -1,
                            getMProductViewModel()
                        )
                    }
                } else {
                    //fallback if phoneBridges is not contained in appointment details
                    getMInboxViewModel().makePhoneBridgeConnection(
                        call,
                        false,
                        -1,
                        requireActivity() as BaseActivity,
                        mAppointmentDetails?.id ?: -1,
                        getMProductViewModel()
                    )
                }
            }
        }
        builder.create()
        builder.show()
    }

    private fun hideKeyboard() {
        val view = requireActivity().currentFocus
        if (view != null) {
            val imm: InputMethodManager =
                requireActivity().getSystemService(
                    Activity.INPUT_METHOD_SERVICE
                ) as InputMethodManager
            // With HIDE_NOT_ALWAYS, a keyboard the user explicitly forced open stays visible.
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    internal fun submitButton() {
        // A rating of 0 means unrated, and submission is refused until a star value is set.
        if (mManageApptActionsAdapter.rating == 0) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.message_pleaseratebeforesubmitting),
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            CustomAlertDialog(
                requireActivity(), object : MessageCallback {
                    override fun onConfirm() {
                        AppTracking.Appointments.rateAndReviewAction(
                            "R.layout.fragment_new_product_details",
                            mRating,
                            mManageApptActionsAdapter.reviewHasComments()
                        )
                        ViewUtils.showProgressDialog()
                        // The rating and comments sent come from the adapter, and a missing
                        // appointment id is sent as -1.
                        getMProductViewModel().review(
                            mAppointmentDetails?.id ?: -1,
                            mManageApptActionsAdapter.reviewComments,
                            mManageApptActionsAdapter.rating
                        )
                        // This observer is bound to the activity's lifecycle rather than the
                        // fragment view's, so it keeps receiving while the activity lives.
                        getMProductViewModel().reviewPastDataResponse.observe(
                            requireActivity() as LifecycleOwner,
                            reviewApptObs
                        )
                    }
                },
                null
            ).displayDoubleAlert(
                getString(R.string.title_confirmreview),
                getString(R.string.message_wanttosubmitreview),
                getString(R.string.button_submit),
                getString(R.string.button_cancel)
            )
        }
    }

}
