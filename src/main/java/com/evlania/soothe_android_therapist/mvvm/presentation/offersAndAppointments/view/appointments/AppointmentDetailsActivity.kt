/*
 * Shows one appointment's details and drives its check-in, check-out, on-my-way, extension,
 * cancellation and contact actions. The appointment is fetched by the id in the launching intent.
 * Every request goes through the view model's single productsResponse LiveData. Each action
 * registers its own observer, which stores the returned AppointmentDetails in mAppointment and
 * then reruns checkAppointmentState, updateViews and the map setup. checkAppointmentState picks
 * which buttons are visible, and updateViews fills the fields and ends by wiring listeners through
 * setupButtons, so the state pass must come first. Calls and texts use the bridge numbers already
 * on the appointment when both exist, and otherwise ask the server for a bridge.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.location.Address
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.AppointmentCardAdapter
import com.evlania.soothe_android_therapist.adapters.SubFieldsAdapter
import com.evlania.soothe_android_therapist.callbacks.PhoneBridgeCallback
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.custom.CustomProgressDialog
import com.evlania.soothe_android_therapist.databinding.ActivityDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.CancelReasonsInterface
import com.evlania.soothe_android_therapist.interfaces.PhoneBridgeCallbackInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.view.SignatureActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.view.TherapistCancellationFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.AppointmentAPIHelper
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.CommunicationMethod
import com.evlania.soothe_android_therapist.utility.GeocoderUtil
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.PhoneBridgeUtils
import com.evlania.soothe_android_therapist.utility.Util
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Objects
import javax.inject.Inject

/**
 * Implements OnMapReadyCallback so the map fragment hands its map back through onMapReady, and
 * CancelReasonsInterface, whose backToOffers is overridden near the end. The progress and error
 * dialogs, theme colour ids and mContext used throughout are not declared in this class.
 */
class AppointmentDetailsActivity : BaseActivity(), OnMapReadyCallback, CancelReasonsInterface {
    /**
     * Read from the application-wide context's resources when each instance of the activity is
     * constructed, before onCreate runs.
     */
    private val CONVERSATION_TOAST_MESSAGE: String =
        SootheApplication.getAppContext().resources.getString(R.string.contact_phonebridgecallingandtexting2hour)
    /**
     * Raw parking type values compared against address.parkingType in updateViews. Any other
     * non-null value leaves the parking type row visible without setting its text.
     */
    private val PARKING_TYPE_FREE_STREET_PARKING = "free_street_parking"
    private val PARKING_TYPE_METERED_PARKING = "metered_parking"
    private val PARKING_TYPE_PARKING_LOT_OR_GARAGE = "parking_lot_or_garage"
    private val PARKING_TYPE_VALET_SERVICE = "valet_service"
    /**
     * Set to supportFragmentManager at the end of onCreate, also on the path that calls finish().
     * onBackPressed and updateFragment read it.
     */
    private lateinit var fragmentManager: FragmentManager
    /**
     * Becomes true at the first onPause and is never reset here, so every later onResume refetches
     * the appointment instead of only rechecking its state.
     */
    private var isReturningFromBackground = false

    lateinit var binding: ActivityDetailsBinding
    /**
     * Points at this activity. The observers use it for dialogs, toasts and string lookups.
     */
    private lateinit var context: Context

    /**
     * Latest appointment from the server; null until the first successful load. Every success
     * branch of the observers that stores a response replaces it, and the views, map and buttons
     * are rebuilt from it.
     */
    var mAppointment: AppointmentDetails? = null

    /**
     * Index into extensions.options for the extension currently shown. The plus and minus buttons
     * keep it between 0 and the last option's index, and opening the extension window resets it to
     * 0.
     */
    private var mCurrentExtensionChosen = 0

    /**
     * Kept from onMapReady and null until the map fragment delivers its map. In that case setupMap
     * still runs, but addMarker does nothing.
     */
    private var map: GoogleMap? = null

    /**
     * Filled by the component's inject call in onCreate. Only makePhoneBridgeConnection uses it,
     * so it is ready before any contact choice can be made.
     */
    @Inject
    lateinit var mAppointmentAPIHelper: AppointmentAPIHelper


    /**
     * Created through ViewModelsFactory. Every request made here reports on its single
     * productsResponse LiveData, which is why each action registers its own observer right after
     * issuing the request.
     */
    private lateinit var viewModel: ProductsSharedViewModel
    /**
     * Snapshot of productsResponse taken just before each action request. LiveData hands its
     * current value to a newly registered observer, so the action observers compare by reference
     * and drop that replayed value instead of treating an earlier response as the answer to this
     * request. Example: after a successful check-in, tapping check-out registers checkOutObs,
     * which first receives the old check-in value; that value === staleResponse, so it returns at
     * once.
     */
    internal var staleResponse: Any? = null

    /**
     * Builds the layout, view model and injected fields first, then starts loading the appointment
     * whose id came in the intent. The view model must exist before loadAppointmentFromServerById
     * registers its observer on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDetailsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        viewModel = ViewModelProvider(
            this,
            ViewModelsFactory(this)
        )[ProductsSharedViewModel::class.java]
        // Injection runs after the view model is created but before any click can reach
        // mAppointmentAPIHelper.
        val app: SootheApplication = SootheApplication.from(this)
        app.sootheComponent.inject(this)

        context = this

        // Example: APPOINTMENT_ID 42 loads that appointment, while -1, 0 or a missing extra
        // finishes the screen without any request.
        if (intent.hasExtra(Appointment.APPOINTMENT_ID)) {
            val apptID = intent.getIntExtra(Appointment.APPOINTMENT_ID, -1)
            if (apptID > 0) {
                loadAppointmentFromServerById(apptID)
            } else {
                finish()
            }
        } else {
            finish()
        }

        // Still runs after finish(), so fragmentManager is always initialised when onCreate
        // returns.
        fragmentManager = supportFragmentManager

    }


    /**
     * Asks for the map on every resume. On the first resume the appointment is usually still
     * loading, so only an already loaded appointment gets its state rechecked. After any pause the
     * appointment is fetched again, using the loaded id or, if no load has succeeded yet, the
     * intent's id when it is above 0.
     */
    override fun onResume() {
        super.onResume()
        setupMapFragment()

        if (!isReturningFromBackground) {
            if(mAppointment!=null){
                checkAppointmentState()
            }
        }
        else {
            // Reload the appointment after coming back from the background
            if (mAppointment != null) {
                loadAppointmentFromServerById(mAppointment?.id ?: -1)
            } else if (intent.getIntExtra(Appointment.APPOINTMENT_ID, -1) > 0) {
                val apptID = intent.getIntExtra(Appointment.APPOINTMENT_ID, -1)
                loadAppointmentFromServerById(apptID)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks that the next onResume comes back from the background and so must refetch.
        isReturningFromBackground = true
    }
    /**
     * Registered on productsResponse when the on-my-way button is tapped; it is constructed with
     * this activity.
     */
    private var therapistOnMyWayByIdObs: Observer<CustomTripleTuple<Any>> =
        TherapistOnMyWayObserver(this)

    /**
     * Handles the check-in response. It skips the value replayed at registration, closes the
     * progress dialog, and on success stores the returned appointment and reapplies the button
     * states. On failure it shows the server's error message. Other statuses still close the
     * dialog but change nothing else.
     */
    private var checkInObs: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            override fun onChanged(it: CustomTripleTuple<Any>) {
                if (it === staleResponse) return
                dismissProgressDialog()
                when (it.status) {
                    GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                        mAppointment = it.response as AppointmentDetails
                        checkAppointmentState()
                    }
                    GlobalConstants.LiveDataMapperStatus.FAILURE -> showErrorDialog(
                        context.getString(R.string.title_sorry),
                        it.error.errorMessage.toString()
                    )

                    else -> {}
                }
            }

        }

    /**
     * Handles the check-out response. On success the button text first changes to the checked-out
     * label. If the appointment held before this response is flagged RMT, the screen hands over to
     * the signature screen with that earlier appointment and the response is not stored. Otherwise
     * the response replaces mAppointment, the state pass reruns, and NavigationActivity starts
     * with CLEAR_TOP and NEW_TASK and the extra "fragment" set to true.
     */
    private var checkOutObs: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            override fun onChanged(it: CustomTripleTuple<Any>) {
                if (it === staleResponse) return
                dismissProgressDialog()
                when (it.status) {
                    GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                        binding.textviewAppointmentdetailsCheckoutbutton.text = context.getString(R.string.appointment_details_checked_out_button)

                        if (mAppointment != null) {
                            if (mAppointment!!.isRMT) {
                                startSignature()
                                return
                            }
                        }

                        mAppointment = it.response as AppointmentDetails
                        checkAppointmentState()
                        val intent =
                            Intent(applicationContext, NavigationActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("fragment", true)
                        startActivity(intent)
                    }
                    GlobalConstants.LiveDataMapperStatus.FAILURE -> showErrorDialog(
                        context.getString(R.string.title_sorry),
                        it.error.errorMessage.toString()
                    )
                    else -> {}
                }
            }
        }

    /**
     * Handles the extension response. On success it closes the extension window and rebuilds the
     * marker, button states, detail views and map fragment from the returned appointment.
     * checkAppointmentState comes before updateViews so that setupButtons sees the visibilities it
     * chose. Failures go to a plain alert rather than showErrorDialog.
     */
    private var extendApptObs: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            override fun onChanged(it: CustomTripleTuple<Any>) {
                if (it === staleResponse) return
                dismissProgressDialog()
                when (it.status) {
                    GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                        mAppointment = it.response as AppointmentDetails
                        binding.relativelayoutAppointmentdetailsExtensionwindow.visibility = View.GONE
                        setupMap(map)
                        checkAppointmentState()
                        updateViews()
                        setupMapFragment()
                    }
                    GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                        CustomAlertDialog(context, null).displayAlert(
                            context.getString(R.string.title_sorry), it.error.errorMessage.toString(),
                            context.getString(R.string.button_ok)
                        )
                    }
                    else -> {

                    }
                }
            }

        }

    /**
     * Handles loads by id. It has no staleResponse check, so a value already held by
     * productsResponse when it is registered is processed as well. A success rebuilds the screen;
     * a failure shows an error dialog and logs the message under the tag ERROR.
     */
    private var apptByIdObs: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            override fun onChanged(it: CustomTripleTuple<Any>) {
                dismissProgressDialog()
                when (it.status) {
                    GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                        mAppointment = it.response as AppointmentDetails

                        // map may still be null here. The marker is then placed later, when
                        // onMapReady answers the getMapAsync call made by setupMapFragment below.
                        setupMap(map)


                        // Must run before updateViews, because setupButtons at the end of
                        // updateViews only wires the on-my-way button when it is already shown.
                        checkAppointmentState()
                        updateViews()
                        setupMapFragment()
                    }
                    GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                        CustomAlertDialog.Builder(context, context.getString(R.string.title_error),
                                it.error.errorMessage.toString()).build().show()
                        Log.w("ERROR", it.error.errorMessage.toString())
                    }
                    else -> {

                    }
                }
            }

        }




    /**
     * Copies the fields of mAppointment into the layout and wires the buttons at the end. Several
     * sections appear twice. The second pass, further down, runs later, so its text wins, while
     * both passes hide the same rows when data is missing.
     */
    private fun updateViews() {
        binding.recyclerviewAppointmentdetailsAppointmentcards.setHasFixedSize(true)
        // Builds the card list with the UPCOMING type. The !! throws when mAppointment is null,
        // and the only callers are observer success branches that have just stored a response.
        val appointmentCardAdapter: RecyclerView.Adapter<*> =
            mAppointment?.let {
                AppointmentCardAdapter(
                    this, it,
                    AppointmentCardAdapter.AppointmentType.UPCOMING,
                    this
                )
            }!!
        // mContext is assigned in setupMapFragment, which onResume calls on every resume.
        val linearLayoutManager = LinearLayoutManager(mContext)
        binding.recyclerviewAppointmentdetailsAppointmentcards.layoutManager =
            linearLayoutManager
        binding.recyclerviewAppointmentdetailsAppointmentcards.itemAnimator = DefaultItemAnimator()
        binding.recyclerviewAppointmentdetailsAppointmentcards.adapter = appointmentCardAdapter

        binding.textviewAppointmentdetailsClientname.text = mAppointment?.clientName

        // Address
        val appointmentAddress: AppointmentDetails.AppointmentDetailedAddress? = mAppointment?.address
        // Without an address, neither the address text nor the parking instruction row is touched,
        // so both keep their layout defaults.
        if (appointmentAddress != null) {
            binding.textviewAppointmentdetailsAddress.text = appointmentAddress.address
            if (appointmentAddress.instructions != null) {
                binding.textviewAppointmentdetailsParkinginstruction.visibility = View.VISIBLE
                binding.textviewAppointmentdetailsParkinginstruction.text =
                    appointmentAddress.instructions
            } else {
                binding.textviewAppointmentdetailsParkinginstruction.visibility = View.GONE
            }
        }
        // Partner tracking uses only the first partner cart product. A non-null but empty list
        // skips this whole section and leaves the tracking texts as they were. A null list shows
        // the unable-to-track text and hides the arrival rows.
        if (mAppointment?.partnerCartProducts != null) {
            if (mAppointment?.partnerCartProducts?.size!! > 0) {
                binding.textviewAppointmentdetailsTrackingdescription.text =
                    String.format(
                        getString(R.string.appointmentdetails_partnerotwestimatedarrival),
                        mAppointment?.partnerCartProducts?.get(0)?.pro?.firstName
                    )
                val firstName = mAppointment?.partnerCartProducts?.get(0)?.pro?.firstName
                binding.textviewAppointmentdetailsPartnertherapist.text = firstName
                binding.textviewAppointmentdetailsPartnertherapist.visibility = View.VISIBLE
                binding.textviewAppointmentdetailsTrackpartner.visibility = View.VISIBLE
                binding.viewAppointmentdetailsTrackpartnerline.visibility = View.VISIBLE
                // Tracking is reported unavailable when the first partner has no departure record
                // or that record has no eta. Otherwise the eta text is shown as the arrival.
                if (mAppointment?.partnerCartProducts?.get(0)?.departed == null || mAppointment?.partnerCartProducts?.get(
                        0
                    )?.departed?.eta == null
                ) {
                    binding.textviewAppointmentdetailsTrackingdescription.setText(R.string.appointmentdetails_unable_to_track_partner)
                    binding.textviewAppointmentdetailsPartnerarrival.visibility = View.GONE
                    binding.textviewAppointmentdetailsEstimatedarrival.visibility = View.GONE
                } else {
                    binding.textviewAppointmentdetailsPartnerarrival.text =
                        mAppointment?.partnerCartProducts?.get(0)?.departed?.eta
                }
            }
        } else {
            binding.textviewAppointmentdetailsTrackingdescription.setText(R.string.appointmentdetails_unable_to_track_partner)
            binding.textviewAppointmentdetailsPartnerarrival.text = getString(R.string.all_na)
            binding.textviewAppointmentdetailsPartnerarrival.visibility = View.GONE
            binding.textviewAppointmentdetailsEstimatedarrival.visibility = View.GONE
        }

        // Contact buttons are re-enabled on every refresh; checkAppointmentState may still hide
        // the message button.
        binding.textviewAppointmentdetailsMessageclientbutton.isEnabled = true
        binding.textviewAppointmentdetailsContactpartner.setTextColor(
            resources.getColor(
                mSoothePrimaryColor
            )
        )
        binding.textviewAppointmentdetailsContactpartner.isEnabled = true
        // Special requests replace the distance text with the special-request message built from
        // the distance and colour it with the primary colour. Other appointments show the plain
        // distance.
        if (mAppointment?.isSpecial == true) {
            binding.textviewAppointmentdetailsLengthandtype.setTextColor(
                resources.getColor(mSoothePrimaryColor)
            )
            binding.textviewAppointmentdetailsDistance.setText(
                java.lang.String.format(
                    getString(R.string.message_specialrequestforyou),
                    mAppointment?.distance
                )
            )

            binding.textviewAppointmentdetailsDistance.setTextColor(resources.getColor(mSoothePrimaryColor))
            binding.textviewAppointmentdetailsDistance.visibility = View.VISIBLE
        } else {
            binding.textviewAppointmentdetailsDistance.text = mAppointment?.distance
        }


        // Appointment date
        binding.textviewAppointmentdetailsTime.text =
            mAppointment?.date?.time?.let { Util.convertTimeToLocal(it) }
        binding.textviewAppointmentdetailsDayofmonth.text =
            mAppointment?.date?.day.toString()
        binding.textviewAppointmentdetailsMonth.text = mAppointment?.date?.month()
        binding.textviewAppointmentdetailsDayofweek.text =
            mAppointment?.date?.dayOfWeekAbbrev

        binding.textviewAppointmentdetailsLengthandtype.text = mAppointment?.title
        // Resolves the theme's text colour attribute into a colour resource. This runs after the
        // special-request colouring above, so the length and type line always ends up in the theme
        // colour.
        val textViewTypedValue = TypedValue()
        Objects.requireNonNull(
            theme.resolveAttribute(R.attr.sootheTextColor, textViewTypedValue, true)
        )
        binding.textviewAppointmentdetailsLengthandtype.setTextColor(
            resources.getColor(
                textViewTypedValue.resourceId
            )
        )

        // Pets
        if (mAppointment?.address?.hasCats == true || mAppointment?.address?.hasDogs == true) {
            // First pets pass: shows the row with the appointment's pets text. The second pass
            // below replaces that text with the cats, dogs or combined string.
            binding.textviewAppointmentdetailsPetslabel.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsPets.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsPets.text = mAppointment?.pets
        } else {
            binding.textviewAppointmentdetailsPetslabel.visibility = View.GONE
            binding.textviewAppointmentdetailsPets.visibility = View.GONE
        }

        // Flights of Stairs
        if (mAppointment?.address?.flightsOfStairs != null &&  mAppointment?.address?.flightsOfStairs?.toInt()!! > 0) {
            // Shown only when flightsOfStairs is present and converts to more than 0. The text set
            // here is replaced below by the formatted count.
            binding.textviewAppointmentdetailsFlightsofstairslabel.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsFlightsofstairs.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsFlightsofstairs.text =
                mAppointment?.flightStairs
        } else {
            binding.textviewAppointmentdetailsFlightsofstairslabel.visibility = View.GONE
            binding.textviewAppointmentdetailsFlightsofstairs.visibility = View.GONE
        }

        // Gate/Door code
        if (mAppointment?.address?.gateDoorCode != null && mAppointment?.address?.gateDoorCode != "") {
            // A null or empty gate code hides the row. The formatted gate-code text set here is
            // overwritten by the bare code in the second pass below.
            binding.textviewAppointmentdetailsGateinstructionslabel.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsGateinstructions.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsGateinstructions.text = String.format(
                getString(
                    R.string.appointmentdetails_notes_gatecode
                ), mAppointment?.address?.gateDoorCode
            )
        } else {
            binding.textviewAppointmentdetailsGateinstructionslabel.visibility = View.GONE
            binding.textviewAppointmentdetailsGateinstructions.visibility = View.GONE
        }

        // Table
        if (mAppointment?.address?.hasTable == true) {
            // The text set here is replaced by the request_hastable string in the second pass.
            binding.textviewAppointmentdetailsHasatablelabel.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsHasatable.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsHasatable.setText(R.string.appointmentdetails_has_massage_table)
        } else {
            binding.textviewAppointmentdetailsHasatablelabel.visibility = View.GONE
            binding.textviewAppointmentdetailsHasatable.visibility = View.GONE
        }

        // Parking type
        if (mAppointment?.address?.parkingType != null) {
            // Example: parkingType "metered_parking" shows the metered parking string. A value
            // matching none of the four constants keeps the row visible with its previous text.
            binding.textviewAppointmentdetailsParkingtype.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsParkingtypelabel.visibility = View.VISIBLE

            val parkingType = mAppointment?.address?.parkingType
            if (parkingType == PARKING_TYPE_FREE_STREET_PARKING) {
                binding.textviewAppointmentdetailsParkingtype.setText(R.string.parking_type_streetparking)
            } else if (parkingType == PARKING_TYPE_METERED_PARKING) {
                binding.textviewAppointmentdetailsParkingtype.setText(R.string.parking_type_meteredparking)
            } else if (parkingType == PARKING_TYPE_PARKING_LOT_OR_GARAGE) {
                binding.textviewAppointmentdetailsParkingtype.setText(R.string.parking_type_parkinglot)
            } else if (parkingType == PARKING_TYPE_VALET_SERVICE) {
                binding.textviewAppointmentdetailsParkingtype.setText(R.string.parking_type_valetservice)
            }
        } else {
            binding.textviewAppointmentdetailsParkingtype.visibility = View.GONE
            binding.textviewAppointmentdetailsParkingtypelabel.visibility = View.GONE
        }

        // Hotel
        if (mAppointment?.address?.hotelRoomNumber != null && mAppointment?.address?.hotelName != null && mAppointment?.address?.hotelRoomNumber?.trim { it <= ' ' }?.length!! > 0 && mAppointment?.address?.hotelName
                ?.trim { it <= ' ' }?.length!! > 0
        ) {
            // Shown only when hotel name and room number both have characters left after trimming
            // everything up to the space character. For example, a room number of "  " hides the
            // row. The text reads "name, room".
            binding.textviewAppointmentdetailsHotellabel.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsHotel.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsHotel.text = String.format(
                "%s, %s",
                mAppointment?.address?.hotelName,
                mAppointment?.address?.hotelRoomNumber
            )
        } else {
            binding.textviewAppointmentdetailsHotellabel.visibility = View.GONE
            binding.textviewAppointmentdetailsHotel.visibility = View.GONE
        }


        // Second pets pass: chooses the string from the two flags, and both flags give the
        // combined string. The else branch repeats the hiding done in the first pass.
        if (mAppointment?.address?.hasCats == true || mAppointment?.address?.hasDogs == true) {
            if (mAppointment?.address?.hasCats == true && mAppointment?.address?.hasDogs == true) {
                binding.textviewAppointmentdetailsPets.text =
                    resources.getString(R.string.request_catsanddogs)
            } else if (mAppointment?.address?.hasCats == true) {
                binding.textviewAppointmentdetailsPets.text =
                    resources.getString(R.string.request_cats)
            } else if (mAppointment?.address?.hasDogs == true) {
                binding.textviewAppointmentdetailsPets.text =
                    resources.getString(R.string.request_dogs)
            }
        } else {
            binding.textviewAppointmentdetailsPetslabel.visibility = View.GONE
            binding.textviewAppointmentdetailsPets.visibility = View.GONE
        }

        if (mAppointment?.address?.flightsOfStairs != null && mAppointment?.address?.flightsOfStairs?.toInt()!! > 0) {
            // Second stairs pass: formats the integer count into the flights string, so 3 fills
            // the placeholder of _flights_of_stairs with 3, replacing flightStairs from the first
            // pass.
            val numberOfFlights = mAppointment?.address?.flightsOfStairs!!.toInt()
            binding.textviewAppointmentdetailsFlightsofstairs.text =
                String.format(getString(R.string._flights_of_stairs), numberOfFlights)
        } else {
            binding.textviewAppointmentdetailsFlightsofstairslabel.visibility = View.GONE
            binding.textviewAppointmentdetailsFlightsofstairs.visibility = View.GONE
        }

        // Gate/Door Instructions
        if (mAppointment?.address?.gateDoorCode != null && mAppointment?.address?.gateDoorCode != "") {
            // Overwrites the formatted text from the first gate pass with the bare code.
            binding.textviewAppointmentdetailsGateinstructions.text =
                mAppointment?.address?.gateDoorCode
        } else {
            binding.textviewAppointmentdetailsGateinstructionslabel.visibility = View.GONE
            binding.textviewAppointmentdetailsGateinstructions.visibility = View.GONE
        }

        // Does it have a table
        if (mAppointment?.address?.hasTable == true) {
            // Replaces the table text from the first pass.
            binding.textviewAppointmentdetailsHasatable.text =
                resources.getString(R.string.request_hastable)
        } else {
            binding.textviewAppointmentdetailsHasatablelabel.visibility = View.GONE
            binding.textviewAppointmentdetailsHasatable.visibility = View.GONE
        }

        // Modalities
        binding.textviewAppointmentdetailsModalities.text = mAppointment?.title
        // Only an empty value hides the add-ons row. A null addOns makes the comparison false, so
        // the row stays visible with empty text.
        binding.textviewAppointmentdetailsAddons.visibility =
            if (mAppointment?.addOns?.isEmpty() == true) View.GONE else View.VISIBLE
        binding.textviewAppointmentdetailsAddons.text = mAppointment?.addOns

        // Total payout
        binding.textviewAppointmentdetailsPayoutlabel.text = getString(R.string.all_totalpayout)
        // The label is always total payout, and the value is the payout including the tip.
        binding.textviewAppointmentdetailsPayout.text = mAppointment?.payoutWithTip

        // Actual pay line items
        if (mAppointment?.payout?.lineItems != null && mAppointment?.payout?.lineItems?.size!! > 0) {
            // The billing list adapter is only replaced when there are line items. With none, an
            // adapter set by an earlier refresh stays in place.
            val appointmentBillingLineItemAdapter = SubFieldsAdapter(
                this,
                R.layout.view_entry_sub_fields, mAppointment?.payout?.lineItems!!,
                this
            )
            binding.listviewAppointmentdetailsBillinglineitems.adapter =
                appointmentBillingLineItemAdapter
        }

        // Base pay
        if (mAppointment?.payout?.base != null) {
            binding.relativelayoutAppointmentdetailsPaycontainer.visibility = View.VISIBLE
            // A base of exactly "0.00" is shown as "$0.00"; any other base string is shown
            // unchanged, so "45.00" stays "45.00".
            binding.textviewAppointmentdetailsBasepay.text =
                if (mAppointment?.payout?.base == "0.00") {
                    String.format("\$%1\$s", mAppointment?.payout?.base)
                } else {
                    String.format("%1\$s", mAppointment?.payout?.base)
                }
        } else {
            binding.relativelayoutAppointmentdetailsPaycontainer.visibility = View.GONE
        }

        // Tip amount
        if (mAppointment?.appointmentTip != null) {
            // A present tip is shown as given; a missing tip hides both the label and the value.
            binding.textviewAppointmentdetailsTipvalue.text = mAppointment?.appointmentTip
        } else {
            binding.textviewAppointmentdetailsTiplabel.visibility = View.GONE
            binding.textviewAppointmentdetailsTipvalue.visibility = View.GONE
        }

        // Buttons
        setupButtons()
    }

    /**
     * Requests the map from the layout's map fragment, and the map arrives later in onMapReady. It
     * is called on every resume and after each successful load or extension, so onMapReady and
     * setupMap can run several times. It also assigns mContext and underlines the terms text.
     */
    private fun setupMapFragment() {
        val mapFragment: SupportMapFragment? =
            supportFragmentManager.findFragmentById(R.id.map_appointmentdetails_map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)

        // Get the context
        mContext = applicationContext
        binding.textviewAppointmentdetailsTermsandconditions.paintFlags =
            binding.textviewAppointmentdetailsTermsandconditions.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }




    /**
     * Attaches the click listeners for the screen's buttons. It runs at the end of each
     * updateViews, so the listeners are reassigned on every refresh. Each server action shows the
     * progress dialog, snapshots staleResponse, issues the view model request and then registers
     * that action's observer.
     */
    private fun setupButtons() {
        binding.imageviewAppointmentdetailsClosetracking.setOnClickListener {
            binding.viewAppointmentdetailsTrackingveil.visibility = View.GONE
            binding.linearlayoutAppointmentdetailsPartnertracking.visibility = View.GONE
        }

        binding.viewAppointmentdetailsTrackingveil.setOnClickListener {
            binding.viewAppointmentdetailsTrackingveil.visibility = View.GONE
            binding.linearlayoutAppointmentdetailsPartnertracking.visibility = View.GONE
        }

        // The tracking panel and its veil are opened by the track-partner text and closed by the
        // close icon or a tap on the veil.
        binding.textviewAppointmentdetailsTrackpartner.setOnClickListener {
            binding.viewAppointmentdetailsTrackingveil.visibility = View.VISIBLE
            binding.linearlayoutAppointmentdetailsPartnertracking.visibility = View.VISIBLE
        }

        // isShown reflects the visibility checkAppointmentState just set, so the listener is only
        // attached while the button is on screen. Otherwise any earlier listener is removed.
        if (binding.textviewAppointmentdetailsOnmywaybutton.isShown) {
            binding.textviewAppointmentdetailsOnmywaybutton.setOnClickListener {
                showProgressDialog()
                // The appointment decides whether on-my-way is allowed now. If not, the progress
                // dialog is closed again and a toast explains the timing.
                if (mAppointment?.canCallOnMyWay() == true) {
                    staleResponse = viewModel.productsResponse.value
                    viewModel.therapistOnMyWay(mAppointment?.id ?: -1)
                    viewModel.productsResponse.observe(this, therapistOnMyWayByIdObs)
                } else {
                    dismissProgressDialog()
                    Toast.makeText(
                        context,
                        context.getString(R.string.message_onmywaywithin12hours),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            binding.textviewAppointmentdetailsOnmywaybutton.setOnClickListener(null)
        }

        binding.textviewAppointmentdetailsContactpartner.setOnClickListener {
            callPartner()
        }

        // Check-in and check-out send the appointment id, or -1 when no appointment is loaded.
        binding.textviewAppointmentdetailsCheckinbutton.setOnClickListener {
            showProgressDialog()
            staleResponse = viewModel.productsResponse.value
            viewModel.checkIn(mAppointment?.id ?: -1)
            viewModel.productsResponse.observe(this, checkInObs)
        }

        binding.textviewAppointmentdetailsCheckoutbutton.setOnClickListener {
            showProgressDialog()
            staleResponse = viewModel.productsResponse.value
            viewModel.checkOut(mAppointment?.id ?: -1)
            viewModel.productsResponse.observe(this, checkOutObs)
        }

        // Opens turn-by-turn navigation for the URI-encoded address text, with the intent
        // restricted to the Google Maps app package. Without an address an error dialog is shown
        // instead.
        binding.textviewAppointmentdetailsGetdirections.setOnClickListener {
            val address = mAppointment?.address
            if (address != null) {
                val url = address.getAddress()
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("google.navigation:q=${Uri.encode(url)}")
                )
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            } else {
                showErrorDialog(
                    context.getString(R.string.title_sorry),
                    context.getString(R.string.message_unabletoloaddirections)
                )
            }
        }

        // Client preferences are added on top of the details frame, with the current appointment
        // as argument.
        binding.textviewAppointmentdetailsClientpreferences.setOnClickListener {
            updateFragment(ClientPreferencesFragment())
        }

        // Opening the extension window shows the first option's price and title, or fixed fallback
        // texts when the first option is null.
        binding.textviewAppointmentdetailsExtendbutton.setOnClickListener {
            if (!mAppointment?.extensions?.available!!) {
                CustomAlertDialog.Builder(
                    context,
                    context.getString(R.string.title_sorry),
                    context.getString(R.string.appointmentdetails_no_extension_available)
                ).build().show()
            } else {
                binding.relativelayoutAppointmentdetailsExtensionwindow.visibility = View.VISIBLE
                // The window opens on the first option, so the chosen index starts there again.
                mCurrentExtensionChosen = 0
                binding.textviewAppointmentdetailsExtensiondescription.text =
                    resources.getString(
                        R.string.appointmentdetails_extension_description_price,
                        if (mAppointment?.extensions?.options?.get(0) != null)
                            mAppointment?.extensions?.options?.get(0)?.price
                        else "$32.00"
                    )
                binding.textviewAppointmentdetailsExtensionminutes.text =
                    if (mAppointment?.extensions?.options?.get(0) != null)
                        mAppointment?.extensions?.options?.get(0)?.title
                    else "15"
            }
        }

        binding.textviewAppointmentdetailsExtensioncancel.setOnClickListener {
            binding.relativelayoutAppointmentdetailsExtensionwindow.visibility = View.GONE
        }

        // Example: with 3 options and index 2, plus gives 3, which is clamped back to 2. The
        // labels are then refreshed from the clamped index.
        binding.textviewAppointmentdetailsExtensionplus.setOnClickListener {
            mCurrentExtensionChosen += 1
            if (mCurrentExtensionChosen >= mAppointment?.extensions?.options?.size!!) {
                mCurrentExtensionChosen = mAppointment?.extensions?.options?.size!! - 1
            }
            setExtensionAndChargedTime()
        }

        // Minus from index 0 gives -1, which is clamped to 0 before the labels refresh.
        binding.textviewAppointmentdetailsExtensionminus.setOnClickListener {
            mCurrentExtensionChosen -= 1
            if (mCurrentExtensionChosen < 0) {
                mCurrentExtensionChosen = 0
            }
            setExtensionAndChargedTime()
        }

        binding.textviewAppointmentdetailsMessageclientbutton.setOnClickListener {
            callClient()
        }

        // Sends the chosen option's id, or -1 when that option has no id. An index at or past the
        // option count sends nothing.
        binding.textviewAppointmentdetailsExtensionextend.setOnClickListener {
            if (mCurrentExtensionChosen < mAppointment?.extensions?.options?.size!!) {
                showProgressDialog()
                staleResponse = viewModel.productsResponse.value
                viewModel.extendAppointment(
                    mAppointment?.id ?: -1,
                    mAppointment?.extensions?.options?.get(mCurrentExtensionChosen)?.id ?: -1
                )
                viewModel.productsResponse.observe(this, extendApptObs)
            }
        }

        // Replaces the details frame with the cancellation fragment, passing the appointment under
        // APPOINTMENT_MODEL. The transaction is added to the back stack, so Back returns here.
        binding.textviewAppointmentdetailsCancelbutton.setOnClickListener {
            // Slide in new fragment
            val fragment = TherapistCancellationFragment()
            val transaction = supportFragmentManager.beginTransaction()
            val bundle = Bundle()
            bundle.putParcelable("APPOINTMENT_MODEL", mAppointment)
            fragment.arguments = bundle
            transaction.addToBackStack(null)
            transaction.replace(R.id.framelayout_appointmentdetails_frame, fragment)
            transaction.setCustomAnimations(
                R.animator.enter_from_bottom,
                R.animator.exit_to_bottom,
                R.animator.enter_from_bottom,
                R.animator.exit_to_bottom
            )
            transaction.commit()
        }
    }




    // Decides which appointment buttons and details are shown, hidden, enabled or coloured,
    // based on the appointment's state.
    private fun checkAppointmentState() {
        // Branch order matters: cancellation wins over everything, then the before-two-hours case,
        // then the check-in and check-out dates. Because the fourth branch already takes
        // checked-in appointments without a check-out, the last branch only sees appointments that
        // are both checked in and checked out.
        if (mAppointment != null && mAppointment!!.isCanceled)
        {
            // A cancelled appointment loses its whole button row, pay rate container, directions
            // and additional details. Its distance line shows the cancelled text in the cancelled
            // colour.
            binding.linearlayoutAppointmentdetailsButtoncontainer.visibility = View.GONE
            binding.textviewAppointmentdetailsDistance.setTextColor(resources.getColor(mSootheCanceledTextColor))
            binding.textviewAppointmentdetailsDistance.setText(R.string.all_cancelled)
            binding.textviewAppointmentdetailsCancelbutton.visibility = View.GONE

            findViewById<View>(R.id.relativelayout_appointmentdetails_payratecontainer).visibility = View.GONE
            binding.textviewAppointmentdetailsGetdirections.visibility = View.GONE
            findViewById<View>(R.id.constraintlayout_appointmentdetails_additionaldetailslayout).visibility = View.GONE
        }
        else if (mAppointment != null && (mAppointment!!.isBeforeTwoHours))
        {
            binding.textviewAppointmentdetailsOnmywaybutton.visibility = View.GONE
            binding.textviewAppointmentdetailsCancelbutton.visibility = View.VISIBLE
        }
        else if (mAppointment?.checkedInDate == null && mAppointment?.checkedOutDate == null)
        {
            // Not yet checked in: once a departure time exists, check-in replaces on-my-way.
            // Otherwise on-my-way is shown when it is allowed now, or greyed when it is not.
            // Cancel and check-out are hidden in all three cases.
            if (mAppointment?.departed?.at != null)
            {
                binding.textviewAppointmentdetailsOnmywaybutton.visibility = View.GONE
                binding.textviewAppointmentdetailsCheckinbutton.visibility = View.VISIBLE
            }
            else if (mAppointment != null && mAppointment!!.canCallOnMyWay())
            {
                binding.textviewAppointmentdetailsOnmywaybutton.visibility = View.VISIBLE
            }
            else
            {
                binding.textviewAppointmentdetailsOnmywaybutton.setBackgroundColor(resources.getColor(mSootheLightGrayColor))
            }

            binding.textviewAppointmentdetailsCancelbutton.visibility = View.GONE
            binding.textviewAppointmentdetailsCheckoutbutton.visibility = View.GONE
        }
        else if (mAppointment?.checkedInDate != null && mAppointment?.checkedOutDate == null)
        {
            // RMT appointments that are not marked in-appointment leave for the signature screen,
            // and the return skips every button change below.
            if (mAppointment!!.isRMT && !mAppointment!!.isInAppointment)
            {
                startSignature()
                return
            }

            binding.textviewAppointmentdetailsOnmywaybutton.visibility = View.GONE
            binding.textviewAppointmentdetailsCheckinbutton.visibility = View.GONE
            binding.textviewAppointmentdetailsMessageclientbutton.visibility = View.GONE
            binding.textviewAppointmentdetailsCheckoutbutton.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsCancelbutton.visibility = View.GONE
            binding.textviewAppointmentdetailsExtendbutton.visibility = View.VISIBLE

            // An appointment that already has extended time gets a disabled extend button whose
            // text carries the extended amount. For example, timeExtended 30 fills the
            // extended-time string with 30.
            if (mAppointment!!.timeExtended > 0)
            {
                binding.textviewAppointmentdetailsExtendbutton.isEnabled = false
                binding.textviewAppointmentdetailsExtendbutton.background = ContextCompat.getDrawable(this, R.drawable.ripple_button_color_disabled)
                binding.textviewAppointmentdetailsExtendbutton.setTextColor(ContextCompat.getColor(this, mSootheLightTextColor))
                binding.textviewAppointmentdetailsExtendbutton.text = resources.getString(R.string.appointmentdetails_extended_time, mAppointment!!.timeExtended)
            }

            // Without available extensions the button only gets the disabled look and stays
            // enabled. When extensions exist but are unavailable, its click shows the no-extension
            // dialog.
            if (mAppointment == null || mAppointment!!.extensions == null || !mAppointment!!.extensions.available)
            {
                binding.textviewAppointmentdetailsExtendbutton.background = ContextCompat.getDrawable(this, R.drawable.ripple_button_color_disabled)
                binding.textviewAppointmentdetailsExtendbutton.setTextColor(ContextCompat.getColor(this, mSootheLightTextColor))
            }
        }
        else if (mAppointment?.checkedInDate != null)
        {
            // Checked in and checked out: the same signature hand-over applies. After that,
            // check-out appears as a disabled checked-out label, and extend is shown but disabled.
            if (mAppointment!!.isRMT && !mAppointment!!.isInAppointment)
            {
                startSignature()
                return
            }

            binding.textviewAppointmentdetailsCheckoutbutton.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsCheckinbutton.visibility = View.GONE
            binding.textviewAppointmentdetailsCheckoutbutton.isEnabled = false
            binding.textviewAppointmentdetailsCheckoutbutton.setTextColor(resources.getColor(mSootheLightGrayColor))
            binding.textviewAppointmentdetailsCheckoutbutton.text = getString(R.string.appointment_details_checked_out_button)
            binding.textviewAppointmentdetailsOnmywaybutton.visibility = View.GONE
            binding.textviewAppointmentdetailsMessageclientbutton.visibility = View.GONE
            binding.textviewAppointmentdetailsExtendbutton.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsExtendbutton.isEnabled = false
            binding.textviewAppointmentdetailsExtendbutton.setTextColor(resources.getColor(mSootheLightGrayColor))
            binding.textviewAppointmentdetailsCancelbutton.visibility = View.GONE
            
            if (mAppointment!!.timeExtended > 0)
            {
                binding.textviewAppointmentdetailsExtendbutton.isEnabled = false
                binding.textviewAppointmentdetailsExtendbutton.background = ContextCompat.getDrawable(this, R.drawable.ripple_button_color_disabled)
                binding.textviewAppointmentdetailsExtendbutton.text = resources.getString(R.string.appointmentdetails_extended_time, mAppointment!!.timeExtended)
            }

            if (mAppointment == null || mAppointment!!.extensions == null || !mAppointment!!.extensions.available)
            {
                binding.textviewAppointmentdetailsExtendbutton.background = ContextCompat.getDrawable(this, R.drawable.ripple_button_color_disabled)
            }
        }
    }



    /**
     * Called by the map fragment after getMapAsync. It keeps the map for later redraws and places
     * the client marker if an appointment is already loaded.
     */
    @Inject


    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        setupMap(googleMap)
    }

    private fun setupMap(googleMap: GoogleMap?) {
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
                addMarker(googleMap, LatLng(latitude.toDouble(), longitude.toDouble()))
            } else {
                if (address != null) {
                    address.address
                    val geocoderUtils = GeocoderUtil(this)
                    val address2: Address? = geocoderUtils.geoCodeAddress(address.address)
                    if (address2 != null) {
                        addMarker(googleMap, LatLng(address2.latitude, address2.longitude))
                    }
                }
            }
        }
    }

    /**
     * Both calls go through ?. so a null map is a no-op. The camera centres on the marker at a
     * fixed zoom.
     */
    private fun addMarker(googleMap: GoogleMap?, latlng: LatLng) {
        googleMap?.addMarker(MarkerOptions().position(latlng).title(getString(R.string.all_client)))
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 13f))
    }

    /**
     * Adds the fragment over the details frame rather than replacing it, under the back stack name
     * client_preferences, with the appointment under the key appointment. A null fragment is
     * ignored.
     */
    private fun updateFragment(fragment: Fragment?) {
        if (fragment != null) {
            val bundle = Bundle()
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

    /**
     * Offers Call and Text for the client, but only when a client name exists; with no name the
     * dialog has no entries. A choice uses the appointment's bridge numbers directly when both the
     * call and text numbers exist, stripping every plus sign, so "+123" dials "tel:123". Otherwise
     * it asks the server for a client bridge with partner id -1.
     */
    private fun callClient() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Contact Client")

        val communicationMethods = CommunicationMethod()
        if (mAppointment?.clientName != null) {
            communicationMethods.add(mAppointment?.clientName.toString(), "Call", 0, -1)
            communicationMethods.add(mAppointment?.clientName.toString(), "Text", 0, -1)
        }
        // The item index follows the order of the add calls, so contactType[item] tells a call
        // from a text.
        builder.setItems(communicationMethods.names,
            DialogInterface.OnClickListener { _, item -> // item holds the index position of the selected entry
                if (item < communicationMethods.size()) {
                    val isCall: Boolean = communicationMethods.contactType[item] == "Call"

                    if (mAppointment?.phoneBridges != null) {
                        val phoneBridges = mAppointment?.phoneBridges
                        val phoneBridgeUtils = PhoneBridgeUtils(this@AppointmentDetailsActivity)
                        val callNumber = phoneBridges?.call
                        val sendTextNumber = phoneBridges?.text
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

    /**
     * Lists Call and Text for each partner cart product that has a pro, skipping pros whose id is
     * already listed, and records the cart index with each entry. A choice reads the bridge
     * numbers of that cart product: with both numbers it calls or texts directly, otherwise it
     * requests a partner bridge.
     */
    private fun callPartner() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Contact Partner")
        val communicationMethods = CommunicationMethod()
        // orEmpty() turns a null partner list into an empty loop, which leaves the dialog without
        // entries.
        for (i in mAppointment?.partnerCartProducts.orEmpty().indices) {
            val pro = mAppointment?.partnerCartProducts?.get(i)?.pro

            if (pro != null) {
                // A pro that appears in two cart products is listed once, with the index of its
                // first product.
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
                    // The bridge numbers and the partner id sent to the server come from the
                    // partner cart product of the chosen entry.
                    if (mAppointment?.partnerCartProducts?.get(communicationMethods.index[item]) != null) {
                        mAppointment?.partnerCartProducts?.get(communicationMethods.index[item])?.phoneBridges.let {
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
                                    // Only this path sends the real partner id. The paths below,
                                    // where the product or its bridges are missing, send -1.
                                    this@AppointmentDetailsActivity.makePhoneBridgeConnection(
                                        isCall,
                                        true,
                                        mAppointment?.partnerCartProducts?.get(communicationMethods.index[item])?.pro?.id ?: -1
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
     * Shows a progress dialog and asks the API helper for a bridge for this appointment (id -1 if
     * none loaded), as a client or partner contact. The call and text cases differ only in the
     * callback, which receives this activity and the progress dialog. The text callback is passed
     * through a safe cast to PhoneBridgeCallbackInterface.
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
     * Every load shows the progress dialog and registers apptByIdObs. LiveData accepts the same
     * observer again for the same owner without adding a second copy, so repeated loads from
     * onResume do not stack observers.
     */
    internal fun loadAppointmentFromServerById(id: Int) {
        showProgressDialog()
        viewModel.loadAppointmentByID(id)
        viewModel.getProductsResponse().observe(this, apptByIdObs)
    }

    /**
     * Finishes this screen and opens the signature screen with the current appointment and the
     * FROM extra "detailsActivity". finish() only schedules destruction, so starting the next
     * activity afterwards still works.
     */
    fun startSignature() {
        finish()
        val intent = Intent(this, SignatureActivity::class.java)
        intent.putExtra(Appointment.APPOINTMENT, mAppointment as Parcelable?)
        intent.putExtra(SignatureActivity.FROM, "detailsActivity")
        startActivity(intent)
    }

    /**
     * Refreshes the extension price and minutes from the chosen option. An index outside 0 to
     * size-1 leaves the labels unchanged.
     */
    private fun setExtensionAndChargedTime() {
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

    /**
     * Both counts read the same support fragment manager, because the field was set to it in
     * onCreate. With any back stack entry, Back pops the top fragment, such as client preferences
     * or cancellation, instead of leaving. With none, the activity handles Back normally.
     */
    override fun onBackPressed() {
        val numPremitBackFilters = fragmentManager?.backStackEntryCount
        val fragmentManager = getSupportFragmentManager()
        val supportFragmentNum = fragmentManager.backStackEntryCount
        if (numPremitBackFilters == null || (numPremitBackFilters != 0 || supportFragmentNum != 0)
        ) {
            if (numPremitBackFilters!! > 0) {
                supportFragmentManager.popBackStack()
            } else {
                supportFragmentManager.popBackStackImmediate()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns to the offers view. NavigationActivity starts with IntentShowOffers set and with
     * NEW_TASK plus CLEAR_TASK, which clears the existing task, and this screen finishes.
     */
    override fun backToOffers() {
        val intent = Intent(this, NavigationActivity::class.java)
        intent.putExtra("IntentShowOffers", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Lets callers close the top fragment with the same rule as the Back button.
     */
    override fun popBackStack(view: View) {
        onBackPressed()
    }
}
