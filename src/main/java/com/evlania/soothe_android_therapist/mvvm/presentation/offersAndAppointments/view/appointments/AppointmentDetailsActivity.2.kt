package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.AppointmentCardAdapter
import com.evlania.soothe_android_therapist.adapters.SubFieldsAdapter
import com.evlania.soothe_android_therapist.databinding.ActivityDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.CancelReasonsInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.utility.Util
import java.util.Objects

/**
 * Screen showing one upcoming appointment; it receives the map-ready callback and the
 * cancel-reason callback through the interfaces it implements.
 */
class AppointmentDetailsActivity : BaseActivity(), OnMapReadyCallback, CancelReasonsInterface {

    // region - Constants and Delcarations
    lateinit var binding: ActivityDetailsBinding
    private var mAppointment: AppointmentDetails? = null

    /**
     * Matched against address.parkingType by exact, case-sensitive equality, so these must equal
     * the incoming values character for character.
     */
    private val PARKING_TYPE_FREE_STREET_PARKING = "FREE_STREET_PARKING"
    private val PARKING_TYPE_METERED_PARKING = "METERED_PARKING"
    private val PARKING_TYPE_PARKING_LOT_OR_GARAGE = "PARKING_LOT_OR_GARAGE"
    private val PARKING_TYPE_VALET_SERVICE = "VALET_SERVICE"

    /**
     * Fills every view from mAppointment. Several sections (pets, stairs, gate code, table) run
     * twice, and whatever the later pass writes is what ends up on screen, so keep their order in
     * mind when editing.
     */
    private fun updateViews() {
        binding.recyclerviewAppointmentdetailsAppointmentcards.setHasFixedSize(true)
        // Requires mAppointment to be set before this runs: the !! throws NullPointerException
        // when it is null.
        val appointmentCardAdapter: RecyclerView.Adapter<*> =
            mAppointment?.let {
                AppointmentCardAdapter(
                    this, it,
                    AppointmentCardAdapter.AppointmentType.UPCOMING,
                    this
                )
            }!!
        val linearLayoutManager = LinearLayoutManager(mContext)
        binding.recyclerviewAppointmentdetailsAppointmentcards.layoutManager =
            linearLayoutManager
        binding.recyclerviewAppointmentdetailsAppointmentcards.itemAnimator = DefaultItemAnimator()
        binding.recyclerviewAppointmentdetailsAppointmentcards.adapter = appointmentCardAdapter

        binding.textviewAppointmentdetailsClientname.text = mAppointment?.clientName

        // Address
        val appointmentAddress: AppointmentDetails.AppointmentDetailedAddress? = mAppointment?.address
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
        // A non-null but empty list skips both branches, so the tracking views keep whatever the
        // layout or an earlier call left in them.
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
                // The description set above is replaced when there is no departure or no ETA. The
                // arrival rows stay visible only when an ETA exists.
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
            // No partner list at all: tracking is reported as unavailable and both arrival rows
            // are hidden.
            binding.textviewAppointmentdetailsTrackingdescription.setText(R.string.appointmentdetails_unable_to_track_partner)
            binding.textviewAppointmentdetailsPartnerarrival.text = getString(R.string.all_na)
            binding.textviewAppointmentdetailsPartnerarrival.visibility = View.GONE
            binding.textviewAppointmentdetailsEstimatedarrival.visibility = View.GONE
        }

        // Messaging and contact actions are enabled regardless of appointment state.
        binding.textviewAppointmentdetailsMessageclientbutton.isEnabled = true
        binding.textviewAppointmentdetailsContactpartner.setTextColor(
            resources.getColor(
                mSoothePrimaryColor
            )
        )
        binding.textviewAppointmentdetailsContactpartner.isEnabled = true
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
        // toString() on a null day gives the text "null", not an empty string.
        binding.textviewAppointmentdetailsDayofmonth.text =
            mAppointment?.date?.day.toString()
        binding.textviewAppointmentdetailsMonth.text = mAppointment?.date?.month()
        binding.textviewAppointmentdetailsDayofweek.text =
            mAppointment?.date?.dayOfWeekAbbrev

        binding.textviewAppointmentdetailsLengthandtype.text = mAppointment?.title
        val textViewTypedValue = TypedValue()
        Objects.requireNonNull(
            theme.resolveAttribute(R.attr.sootheTextColor, textViewTypedValue, true)
        )
        // Runs after the special-request branch, so the title color set there for special
        // appointments is replaced here by the theme's sootheTextColor.
        binding.textviewAppointmentdetailsLengthandtype.setTextColor(
            resources.getColor(
                textViewTypedValue.resourceId
            )
        )

        // Pets
        if (mAppointment?.address?.hasCats == true || mAppointment?.address?.hasDogs == true) {
            binding.textviewAppointmentdetailsPetslabel.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsPets.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsPets.text = mAppointment?.pets
        } else {
            binding.textviewAppointmentdetailsPetslabel.visibility = View.GONE
            binding.textviewAppointmentdetailsPets.visibility = View.GONE
        }

        // Flights of Stairs
        if (mAppointment?.address?.flightsOfStairs != null &&  mAppointment?.address?.flightsOfStairs?.toInt()!! > 0) {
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
            binding.textviewAppointmentdetailsHasatablelabel.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsHasatable.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsHasatable.setText(R.string.appointmentdetails_has_massage_table)
        } else {
            binding.textviewAppointmentdetailsHasatablelabel.visibility = View.GONE
            binding.textviewAppointmentdetailsHasatable.visibility = View.GONE
        }

        // Parking type
        if (mAppointment?.address?.parkingType != null) {
            binding.textviewAppointmentdetailsParkingtype.visibility = View.VISIBLE
            binding.textviewAppointmentdetailsParkingtypelabel.visibility = View.VISIBLE

            val parkingType = mAppointment?.address?.parkingType
            // Compared by exact string equality. An unrecognised value leaves the parking row
            // visible with whatever text it already had.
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
            // Reached only when both hotel name and room number are non-null and still non-empty
            // after trimming characters up to ' ' (spaces and control characters). The result is
            // shown as "name, room".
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


        // Second pets pass: it replaces the raw pets text set earlier with a fixed string for
        // cats, dogs or both.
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

        // Replaces the stairs text set earlier with the formatted count, for example
        // flightsOfStairs 2 fills _flights_of_stairs with 2.
        if (mAppointment?.address?.flightsOfStairs != null && mAppointment?.address?.flightsOfStairs?.toInt()!! > 0) {
            val numberOfFlights = mAppointment?.address?.flightsOfStairs!!.toInt()
            binding.textviewAppointmentdetailsFlightsofstairs.text =
                String.format(getString(R.string._flights_of_stairs), numberOfFlights)
        } else {
            binding.textviewAppointmentdetailsFlightsofstairslabel.visibility = View.GONE
            binding.textviewAppointmentdetailsFlightsofstairs.visibility = View.GONE
        }

        // Gate/Door Instructions
        if (mAppointment?.address?.gateDoorCode != null && mAppointment?.address?.gateDoorCode != "") {
            // Overwrites the gate-code text formatted with appointmentdetails_notes_gatecode
            // earlier, so the raw code is what is shown.
            binding.textviewAppointmentdetailsGateinstructions.text =
                mAppointment?.address?.gateDoorCode
        } else {
            binding.textviewAppointmentdetailsGateinstructionslabel.visibility = View.GONE
            binding.textviewAppointmentdetailsGateinstructions.visibility = View.GONE
        }

        // Does it have a table
        if (mAppointment?.address?.hasTable == true) {
            // Overwrites the appointmentdetails_has_massage_table text set earlier with
            // request_hastable.
            binding.textviewAppointmentdetailsHasatable.text =
                resources.getString(R.string.request_hastable)
        } else {
            binding.textviewAppointmentdetailsHasatablelabel.visibility = View.GONE
            binding.textviewAppointmentdetailsHasatable.visibility = View.GONE
        }

        // Modalities
        binding.textviewAppointmentdetailsModalities.text = mAppointment?.title
        // A null addOns makes isEmpty() == true false, so the row stays visible with no text. Only
        // an empty value hides it.
        binding.textviewAppointmentdetailsAddons.visibility =
            if (mAppointment?.addOns?.isEmpty() == true) View.GONE else View.VISIBLE
        binding.textviewAppointmentdetailsAddons.text = mAppointment?.addOns

        // Total payout
        binding.textviewAppointmentdetailsPayoutlabel.text = getString(R.string.all_totalpayout)
        binding.textviewAppointmentdetailsPayout.text = mAppointment?.payoutWithTip

        // Actual pay line items
        if (mAppointment?.payout?.lineItems != null && mAppointment?.payout?.lineItems?.size!! > 0) {
            // The adapter is attached only for a non-empty list. Otherwise the list view keeps
            // whatever adapter it already had.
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
            // A tip of any non-null value is shown as given. Only null hides the tip row.
            binding.textviewAppointmentdetailsTipvalue.text = mAppointment?.appointmentTip
        } else {
            binding.textviewAppointmentdetailsTiplabel.visibility = View.GONE
            binding.textviewAppointmentdetailsTipvalue.visibility = View.GONE
        }

        // Buttons
        setupButtons()
    }

    private fun setupMapFragment() {
        val mapFragment: SupportMapFragment? =
            supportFragmentManager.findFragmentById(R.id.map_appointmentdetails_map) as? SupportMapFragment
        // onMapReady on this activity is called only if the fragment exists in the layout. A
        // missing fragment means no map callback at all.
        mapFragment?.getMapAsync(this)

        // Get the context
        mContext = applicationContext
        // OR-ing keeps the existing paint flags and adds underlining.
        binding.textviewAppointmentdetailsTermsandconditions.paintFlags =
            binding.textviewAppointmentdetailsTermsandconditions.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

}
