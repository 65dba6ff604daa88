/*
 * Shows one therapist offer on screen and lets the therapist accept or reject it. onCreate reads
 * the offer from the intent's "offer_bundle", or asks ProductsSharedViewModel to load it by id.
 * renderViews then fills the card list, address, optional home details, payout and tip. Accept and
 * reject work through productsResponse: each request adds an observer to that one stream, and
 * staleResponse lets the accept observer skip a value left over from the step before. The map is
 * requested on every onResume and drawn by setupMap once both the GoogleMap and an address exist.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.AppointmentCardAdapter
import com.evlania.soothe_android_therapist.adapters.SubFieldsAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.ActivityOfferBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.RejectionReasonsInterface
import com.evlania.soothe_android_therapist.model.Soothe
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.view.TherapistNegotiationFragment
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus

class OfferDetailsActivity : BaseActivity(), OnMapReadyCallback, RejectionReasonsInterface {
    /**
     * The offer being shown, set from the bundle in setupLogic. Rendering, the map, accept, reject
     * and the termination check all read it. While it is null, setupLogic does not call
     * renderViews.
     */
    internal var mAppointmentDetailOffer: OfferDetailCart? = null


    /**
     * Reasons handed to TherapistNegotiationFragment on reject. They come from the bundle and can
     * be replaced through setRejectReasons; the field stays null when no bundle was passed.
     */
    private var rejectReasons: ArrayList<RejectReasons>? = null
    lateinit var binding: ActivityOfferBinding
    private var mMap: GoogleMap? = null
    /**
     * True only when the bundle has NEARBY_OFFER set to true. In that case reject just closes the
     * screen instead of opening negotiation.
     */
    private var isNearbyOffer: Boolean = false
    private lateinit var viewModel: ProductsSharedViewModel
    /**
     * Holds the productsResponse value that was current before an accept request. When
     * acceptOfferObs is first attached it is handed that value again, and it compares by identity
     * against this field to skip it.
     */
    private var staleResponse: Any? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, ViewModelsFactory(this)).get(ProductsSharedViewModel::class.java)



        // Everything below reads from this nested bundle, except the fallback id, which is read
        // straight from the intent extras.
        val bundle = intent.getBundleExtra("offer_bundle")
        setupLogic(bundle)
    }

    private fun setupLogic(bundle: Bundle?) {
        if (null != bundle) {
            // A missing key leaves the flag false, as does a key set to false.
            isNearbyOffer =
                bundle.containsKey(Appointment.NEARBY_OFFER) && bundle.getBoolean(
                    Appointment.NEARBY_OFFER
                )

            // special rejection reasons here

            if (bundle.containsKey("rejection_reasons"))
                // Without the key the list becomes empty rather than null, so when a bundle was
                // passed the fragment later gets a list.
                rejectReasons = bundle.getParcelableArrayList("rejection_reasons")
            else rejectReasons = ArrayList()
        }

        // A NullPointerException while reading the offer is reported to Crashlytics and the screen
        // is closed.
        try {
            if (bundle != null && bundle.containsKey(Appointment.APPOINTMENT)) {
                mAppointmentDetailOffer = bundle.getParcelable(Appointment.APPOINTMENT)
            } else {
                // Fallback when the bundle carries no offer. The default -1 marks a missing id,
                // and only ids above zero start a load; for example, 0 or -1 leave the screen with
                // no offer and no progress dialog.
                val apptId: Int = intent.getIntExtra(
                    Appointment.APPOINTMENT_ID, -1
                )
                if (apptId > 0) {
                    showProgressDialog()
                    if (mAppointmentDetailOffer != null)
                        viewModel.loadOfferByID(
                            mAppointmentDetailOffer?.mOffer?.id ?: -1,
                            this
                        )
                    else viewModel.loadOfferByID(apptId, this)

                    // The result arrives through loadOfferByIdObs, which dismisses the progress
                    // dialog shown above.
                    viewModel.productsResponse.observe(this, loadOfferByIdObs)
                }
            }
        } catch (ex: NullPointerException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            finish()
        }


        // Only an offer passed in the bundle is rendered here; the load path renders through
        // loadOfferByIdObs instead.
        if (null != mAppointmentDetailOffer)
            renderViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the map is requested again after returning to the screen, and
        // onMapReady redraws it.
        setupMapFragment()
    }

    private fun setupMapFragment() {
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map_appointmentoffer_map) as? SupportMapFragment
        // If the layout has no SupportMapFragment with that id, the cast gives null and no map is
        // requested.
        mapFragment?.getMapAsync(this)
    }

    private var loadOfferByIdObs: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            // A non-success status only closes the progress dialog. On success it redraws the
            // views and the map, then checks whether the offer has ended. t is asserted non-null.
            override fun onChanged(t: CustomTripleTuple<Any>?) {
                dismissProgressDialog()
                val status: LiveDataMapperStatus = t!!.status
                when (status) {
                    LiveDataMapperStatus.SUCCESS -> {
                        renderViews()
                        setupMap()
                        checkForTerminatedOffer()
                    }
                    else -> Unit
                }
            }
        }


    private var acceptTermsObs: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            // Second step of accepting when terms are required. On success it first detaches
            // itself so later values can't start acceptOffer again, then stores t as staleResponse
            // and starts acceptOffer. The new observer is handed t as soon as it is attached and
            // ignores it, because t is the stored value.
            override fun onChanged(t: CustomTripleTuple<Any>?) {
                dismissProgressDialog()

                val status: LiveDataMapperStatus = t!!.status
                when (status) {
                    LiveDataMapperStatus.SUCCESS -> {
                        viewModel.productsResponse.removeObserver(this)
                        staleResponse = t
                        viewModel.acceptOffer(mAppointmentDetailOffer?.mOffer?.id ?: -1)
                        viewModel.productsResponse.observe(
                            this@OfferDetailsActivity,
                            acceptOfferObs
                        )
                    }
                    else -> Unit
                }
            }
        }


    private var acceptOfferObs: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            override fun onChanged(t: CustomTripleTuple<Any>?) {
                // This is an identity check, not equality: only the exact object recorded before
                // the request is skipped, such as the terms response or the value held before a
                // direct accept.
                if (t === staleResponse) return
                dismissProgressDialog()
                val status: LiveDataMapperStatus = t!!.status

                when (status) {
                    LiveDataMapperStatus.SUCCESS -> {
                        // RESULT_OK tells the caller the offer was accepted. Any other status
                        // leaves the screen open with only the progress dialog closed.
                        this@OfferDetailsActivity.setResult(Activity.RESULT_OK)
                        this@OfferDetailsActivity.finish()
                    }
                    else -> Unit
                }
            }
        }

    internal fun checkForTerminatedOffer() {
        // An offer counts as terminated if getStatus() says so, or if mOffer.status parses to
        // TERMINATED. With no mOffer or no status, no dialog is shown.
        if (mAppointmentDetailOffer?.getStatus() != Soothe.Status.TERMINATED) {
            // A null mOffer or a null status returns here, so no dialog is shown.
            val offer_status = Soothe.Status.forName(mAppointmentDetailOffer?.mOffer?.status ?: return)
            if (offer_status != Soothe.Status.TERMINATED) return
        }
        // The offer has ended: tell the user, and close the screen when they press OK.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(resources.getString(R.string.message_offernolongeravailable))
            .setTitle(resources.getString(R.string.title_sorry))
            .setPositiveButton(
                getString(R.string.button_ok), DialogInterface.OnClickListener { _, _ ->
                    finish()
                })
        builder.create().show()
    }

    /**
     * Rebuilds the screen from mAppointmentDetailOffer and is also called again after a load. Most
     * optional rows are set visible in one branch and gone in the other, so a second call updates
     * them both ways. It also attaches the reject, accept and modality-cancel listeners.
     */
    internal fun renderViews() {
        val adapter =
            AppointmentCardAdapter(this, this.mAppointmentDetailOffer, AppointmentCardAdapter.AppointmentType.PAST, this)
        binding.recyclerviewAppointmentoffersAppointmentcards.setHasFixedSize(true)
        binding.recyclerviewAppointmentoffersAppointmentcards.layoutManager =
            LinearLayoutManager(mContext)
        binding.recyclerviewAppointmentoffersAppointmentcards.itemAnimator = DefaultItemAnimator()
        binding.recyclerviewAppointmentoffersAppointmentcards.adapter = adapter
        val offerCartProduct = mAppointmentDetailOffer?.mOffer

        if (null != offerCartProduct?.offerCartProduct?.address) {
            // The address is forced to one line. With no address, this view keeps whatever text
            // the layout gave it.
            binding.textviewAppointmentofferAddress.text =
                offerCartProduct.offerCartProduct?.address?.line
            binding.textviewAppointmentofferAddress.setLines(1)
        }
        val hotelName = offerCartProduct?.offerCartProduct?.address?.hotelName
        if (hotelName != null) {
            // The trim predicate drops leading and trailing characters at or below a space, so a
            // name such as "  " hides the hotel rows just as null does.
            if (hotelName.trim { it <= ' ' }.isNotEmpty()) {
                binding.textviewAppointmentofferHotellabel.visibility = View.VISIBLE
                binding.textviewAppointmentofferHotel.visibility = View.VISIBLE
                binding.textviewAppointmentofferHotel.text = hotelName
            } else {
                binding.textviewAppointmentofferHotellabel.visibility = View.GONE
                binding.textviewAppointmentofferHotel.visibility = View.GONE
            }
        } else {
            binding.textviewAppointmentofferHotellabel.visibility = View.GONE
            binding.textviewAppointmentofferHotel.visibility = View.GONE
        }
        // buttons- if a feed offer is new, therapist should be able to reject/accept. Check Model status
        if (mAppointmentDetailOffer?.getStatus() == Soothe.Status.UNKNOWN || mAppointmentDetailOffer?.getStatus() == Soothe.Status.PENDING) {
            val offer_status =
                mAppointmentDetailOffer?.mOffer?.status?.run { Soothe.Status.forName(this) }
            if (offer_status != Soothe.Status.PENDING) {
                binding.textviewAppointmentofferRejectbutton.visibility = View.VISIBLE
                binding.textviewAppointmentofferAcceptbutton.visibility = View.VISIBLE
            } else {
                binding.textviewAppointmentofferRejectbutton.visibility = View.GONE
                binding.textviewAppointmentofferAcceptbutton.visibility = View.GONE
            }
        } else {
            binding.textviewAppointmentofferRejectbutton.visibility = View.GONE
            binding.textviewAppointmentofferAcceptbutton.visibility = View.GONE
        }

        // main payout top-line
        binding.textviewAppointmentofferPayout.text = mAppointmentDetailOffer?.mOffer?.payout


        // optional details
        if (null != offerCartProduct?.offerCartProduct?.address) {

            // pets
            if (offerCartProduct.offerCartProduct?.address?.hasCats == true || offerCartProduct.offerCartProduct?.address?.hasDogs == true) {
                binding.textviewAppointmentofferPetslabel.visibility = View.VISIBLE
                binding.textviewAppointmentofferPets.visibility = View.VISIBLE
                binding.textviewAppointmentofferPets.text =
                    offerCartProduct.offerCartProduct?.address?.pets
            } else {
                binding.textviewAppointmentofferPetslabel.visibility = View.GONE
                binding.textviewAppointmentofferPets.visibility = View.GONE
            }

            // flights of stairs
            if (offerCartProduct.offerCartProduct?.address?.flightsOfStairs?.toInt() ?: 0 > 0) {
                binding.textviewAppointmentofferFlightsofstairslabel.visibility = View.VISIBLE
                binding.textviewAppointmentofferFlightsofstairs.visibility = View.VISIBLE
                binding.textviewAppointmentofferFlightsofstairs.text =
                    offerCartProduct.offerCartProduct?.address?.flightStairs
            } else {
                binding.textviewAppointmentofferFlightsofstairslabel.visibility = View.GONE
                binding.textviewAppointmentofferFlightsofstairs.visibility = View.GONE
            }

            // needs a table or sheets?
            if (offerCartProduct.offerCartProduct?.address?.hasTable == true || offerCartProduct.offerCartProduct?.address?.hasSheets == true) {
                binding.textviewAppointmentofferHasatablelabel.visibility = View.VISIBLE
                binding.textviewAppointmentofferHasatable.visibility = View.VISIBLE
                binding.textviewAppointmentofferHasatable.text =
                    offerCartProduct.offerCartProduct?.address?.equipment
            } else {
                binding.textviewAppointmentofferHasatablelabel.visibility = View.GONE
                binding.textviewAppointmentofferHasatable.visibility = View.GONE
            }


            // special instructions
            val instructions = offerCartProduct.offerCartProduct?.address?.instructions
            // Null or empty instructions hide both the text and its label.
            if (null != instructions && instructions.isNotEmpty()) {
                binding.textviewAppointmentofferInstructions.visibility = View.VISIBLE
                binding.textviewAppointmentofferInstructionsLabel.visibility = View.VISIBLE
                binding.textviewAppointmentofferInstructions.text = instructions
            } else {
                binding.textviewAppointmentofferInstructions.visibility = View.GONE
                binding.textviewAppointmentofferInstructionsLabel.visibility = View.GONE
            }


            // parking type
            val textValue: String
            val parkingType = offerCartProduct.offerCartProduct?.address?.parkingType
            if (null != parkingType && parkingType.isNotEmpty()) {
                // Known keys map to localized strings. Any other non-empty key still shows the
                // rows, but with empty text; for example, "other_type" gives a visible label and a
                // blank value.
                when (parkingType) {
                    "free_street_parking" -> textValue = getString(
                        R.string.parking_type_streetparking
                    )
                    "parking_lot_or_garage" -> textValue = getString(
                        R.string.parking_type_parkinglot
                    )
                    "valet_service" -> textValue = getString(
                        R.string.parking_type_valetservice
                    )
                    "metered_parking" -> textValue = getString(
                        R.string.parking_type_meteredparking
                    )
                    else -> textValue = ""
                }
                binding.textviewAppointmentofferParkingtype.visibility = View.VISIBLE
                binding.textviewAppointmentofferParkingtypelabel.visibility = View.VISIBLE
                binding.textviewAppointmentofferParkingtype.text = textValue
            } else {
                binding.textviewAppointmentofferParkingtype.visibility = View.GONE
                binding.textviewAppointmentofferParkingtypelabel.visibility = View.GONE
            }
        }
        else {
            // With no address, the pets, stairs, table and parking rows are hidden; the
            // instructions rows keep their current visibility.
            binding.textviewAppointmentofferPetslabel.visibility = View.GONE
            binding.textviewAppointmentofferPets.visibility = View.GONE
            binding.textviewAppointmentofferFlightsofstairslabel.visibility = View.GONE
            binding.textviewAppointmentofferFlightsofstairs.visibility = View.GONE
            binding.textviewAppointmentofferHasatablelabel.visibility = View.GONE
            binding.textviewAppointmentofferHasatable.visibility = View.GONE
            binding.textviewAppointmentofferParkingtypelabel.visibility = View.GONE
            binding.textviewAppointmentofferParkingtype.visibility = View.GONE
        }

        // payout
        binding.constraintlayoutAppointmentofferBillingcontainer.visibility = View.VISIBLE
        // Formats payoutSubtotal to two decimals and prefixes a dollar sign, so 40.0 becomes
        // "$40.00".
        binding.textviewAppointmentofferBasepay.text = java.lang.String.format(
            "\$%1\$s",
            "%.2f".format(offerCartProduct?.payoutSubtotal)
        )
        binding.textviewAppointmentofferPayoutlabel.text =
            getString(R.string.all_totalpayout)
        // With a tip, the total is the tip plus the payout parsed without its first character. For
        // example, payout "$40.00" and tip 5.0 give "$45.00". Without a tip the payout string is
        // shown as is. This overwrites the payout text set earlier in the method.
        binding.textviewAppointmentofferPayout.text =
            if (offerCartProduct?.tipAmount != null)
                "$" + "%.2f".format(offerCartProduct.tipAmount!! + java.lang.Double.parseDouble(offerCartProduct.payout?.substring(1)))
            else offerCartProduct?.payout

        // payout details
        val payoutDetailsAdapter = SubFieldsAdapter(
            this,
            R.layout.view_entry_sub_fields,
            offerCartProduct?.billingLineItems ?: emptyArray(), this
        )
        // Billing line items go to the list; a null array is replaced by an empty one.
        binding.listviewAppointmentofferBillinglineitems.adapter = payoutDetailsAdapter

        // buttons
        binding.textviewAppointmentofferRejectbutton.setOnClickListener {
            rejectButtonClicked()
        }
        binding.textviewAppointmentofferAcceptbutton.setOnClickListener {
            acceptButtonClicked()
        }
        binding.textviewAppointmentofferModalitycancel.setOnClickListener {
            // Cancel on the modality row only hides that row.
            binding.textviewAppointmentofferModalitycancel.visibility = View.GONE
        }

        // tip info
        if (offerCartProduct?.tipAmount != null) {
            // The tip is formatted like the base pay, so 5.0 shows as "$5.00". This branch changes
            // only the value's visibility, not the label's.
            binding.textviewAppointmentofferTipvalue.visibility = View.VISIBLE
            binding.textviewAppointmentofferTipvalue.text = "$" + "%.2f".format(offerCartProduct.tipAmount)
        } else {
            binding.textviewAppointmentofferTipvalue.visibility = View.GONE
            binding.textviewAppointmentofferTiplabel.visibility = View.GONE
        }
    }

    /**
     * Accepting takes one request or two. When the offer needs terms, a CustomAlertDialog shows
     * titleTerms and terms, and only its confirm callback starts acceptTerms; acceptTermsObs then
     * continues to acceptOffer. Otherwise acceptOffer runs directly. In both paths a missing id is
     * sent as -1.
     */
    private fun acceptButtonClicked() {
        if (mAppointmentDetailOffer != null && mAppointmentDetailOffer!!.mOffer != null &&
            mAppointmentDetailOffer!!.mOffer!!.needsToAcceptTerms
        ) {
            CustomAlertDialog.Builder(
                this, mAppointmentDetailOffer?.mOffer?.titleTerms ?: "",
                (mAppointmentDetailOffer?.mOffer?.terms ?: "")
            )
                .button2Text(getString(R.string.button_cancel))
                .setLinkify(
                    object : MessageCallback {
                        override fun onConfirm() {
                            showProgressDialog()
                            viewModel.acceptTerms(mAppointmentDetailOffer?.mOffer?.id?:-1)
                            viewModel.productsResponse.observe(
                                this@OfferDetailsActivity,
                                acceptTermsObs
                            )

                        }
                    }, getString(R.string.button_iaccept)
                )
                .build()
                .show()
        } else {
            // Remember the current value before attaching acceptOfferObs. The new observer is
            // handed that value at once and must not mistake it for the accept result.
            staleResponse = viewModel.productsResponse.value
            viewModel.acceptOffer(mAppointmentDetailOffer?.mOffer?.id ?: -1)
            viewModel.productsResponse.observe(this, acceptOfferObs)
        }
    }


    private fun rejectButtonClicked() {
        // Nearby offers have no negotiation step; reject just closes the screen.
        if (isNearbyOffer) {
            finish()
        } else {
            // The button is disabled while the transaction is built and enabled again at the end
            // of the same call.
            binding.textviewAppointmentofferRejectbutton.isEnabled = false
            val fragment = TherapistNegotiationFragment()
            val transaction = supportFragmentManager.beginTransaction()
            val bundle = Bundle()
            // The fragment gets the offer, whether it is a rebook-for-you request (false when
            // unknown), and the current reject reasons. The reasons are null if the activity was
            // started without a bundle.
            bundle.putParcelable("APPOINTMENT_MODEL", mAppointmentDetailOffer)
            bundle.putBoolean(
                "special_request",
                mAppointmentDetailOffer?.mOffer?.isRebookForYou ?: false
            )
            bundle.putParcelableArrayList("rejection_reasons", rejectReasons)
            fragment.arguments = bundle
            // This replaces whatever is in the frame without adding to the back stack, so back
            // leaves the activity rather than removing the fragment.
            transaction.replace(R.id.frameLayout_appointmentoffer_frame, fragment)
            transaction.commit()
            binding.textviewAppointmentofferRejectbutton.isEnabled = true
        }

    }// end func rejectButtonClicked()

    /**
     * Behaves like the back button; the view argument is not used.
     */
    fun popBackStack(view: View) {
        onBackPressed()
    }

    /* Rejection reasons are needed on our TherapistNegotiationFragment. */
    override fun setRejectReasons(rejectReasons: ArrayList<RejectReasons>) {
        // Replaces the list that the next reject click passes to the negotiation fragment.
        this.rejectReasons = rejectReasons
    }




    override fun onMapReady(googleMap: GoogleMap) {
        // Keep the map so that a later setupMap call, after an offer loads, can draw on it.
        mMap = googleMap
        setupMap()
    }// end func onMapReady(GoogleMap)

    /**
     * Called from both onMapReady and the load observer. If mMap is still null, every map call
     * below goes through ?. and draws nothing, and the other caller draws later.
     */
    internal fun setupMap() {
        // The map is drawn only when the offer and its address are present.
        if (null != mAppointmentDetailOffer && null != mAppointmentDetailOffer?.mOffer?.offerCartProduct?.address) {
            showMarker()
        }
    }// end func setupMap()

    private fun showMarker() {
        // Each coordinate falls back on its own. (0.5 - Math.random()) * .005 lies between about
        // -0.0025 and 0.0025, so a missing latitude alone still gives a point just off the
        // equator.
        if (mAppointmentDetailOffer?.mOffer?.offerCartProduct != null) {
            // without coordinates, a small random offset around the origin is used
            val addressPoint = LatLng(
                mAppointmentDetailOffer?.mOffer?.offerCartProduct?.address?.latitude?.toDouble()
                    ?: (0.5 - Math.random()) * .005,
                mAppointmentDetailOffer?.mOffer?.offerCartProduct
                    ?.address?.longitude?.toDouble() ?: (0.5 - Math.random()) * .005
            )
            // Earlier drawings are cleared first, so repeated calls from resumes and loads leave a
            // single circle.
            mMap?.clear()
            // The circle has a 400 metre radius around the point, and the camera is centred on it
            // at zoom 13.
            mMap?.addCircle(
                CircleOptions()
                    .center(addressPoint)
                    .radius(400.0)
                    .fillColor(0x5572CAC4)
                    .strokeColor(0x5572CAC4)
            )
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(addressPoint, 13f)
            mMap?.moveCamera(cameraUpdate)
        }
    }// end func showMarker()

}// end class OfferDetailsActivity
