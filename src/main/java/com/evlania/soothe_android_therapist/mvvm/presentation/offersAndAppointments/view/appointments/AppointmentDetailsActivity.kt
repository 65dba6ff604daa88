package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.ActivityDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.CancelReasonsInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.AppointmentAPIHelper
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import javax.inject.Inject

class AppointmentDetailsActivity : BaseActivity(), OnMapReadyCallback, CancelReasonsInterface {
    /**
     * Resolved from the application context when the object is built, so it is available before
     * onCreate runs.
     */
    private val CONVERSATION_TOAST_MESSAGE: String =
        SootheApplication.getAppContext().resources.getString(R.string.contact_phonebridgecallingandtexting2hour)
    private val PARKING_TYPE_FREE_STREET_PARKING = "free_street_parking"
    private val PARKING_TYPE_METERED_PARKING = "metered_parking"
    private val PARKING_TYPE_PARKING_LOT_OR_GARAGE = "parking_lot_or_garage"
    private val PARKING_TYPE_VALET_SERVICE = "valet_service"
    private lateinit var fragmentManager: FragmentManager
    private var isReturningFromBackground = false

    lateinit var binding: ActivityDetailsBinding
    private lateinit var context: Context

    var mAppointment: AppointmentDetails? = null

    private var mCurrentExtensionChosen = 0

    private var map: GoogleMap? = null

    @Inject
    lateinit var mAppointmentAPIHelper: AppointmentAPIHelper


    private lateinit var viewModel: ProductsSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDetailsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        viewModel = ViewModelProvider(
            this,
            ViewModelsFactory(this)
        )[ProductsSharedViewModel::class.java]
        val app: SootheApplication = SootheApplication.from(this)
        // Injection runs before the appointment load below, so mAppointmentAPIHelper is set before
        // anything can use it.
        app.sootheComponent.inject(this)

        context = this

        // Without an id, or with an id of zero or less, there is nothing to show, so the screen
        // closes. The -1 default sends a missing extra down the same path.
        if (intent.hasExtra(Appointment.APPOINTMENT_ID)) {
            val apptID = intent.getIntExtra(Appointment.APPOINTMENT_ID, -1)
            if (apptID > 0) {
                loadAppointmentFromServerById(apptID)
            } else {
                // finish() does not return from onCreate, so the assignment after this block still
                // runs.
                finish()
            }
        } else {
            finish()
        }

        fragmentManager = supportFragmentManager

    }


    override fun onResume() {
        super.onResume()
        setupMapFragment()

        // On the first resume mAppointment is usually still null because the load started in
        // onCreate has not answered yet. The state check then waits for apptByIdObs.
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
        // Set on every pause so the next resume fetches a fresh copy from the server instead of
        // reusing the cached one.
        isReturningFromBackground = true
    }
    private var therapistOnMyWayByIdObs: Observer<CustomTripleTuple<Any>> =
        TherapistOnMyWayByIdObs(this)

    private var checkInObs: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            override fun onChanged(it: CustomTripleTuple<Any>) {
                // Dismissed first so the progress dialog closes whatever the status is.
                dismissProgressDialog()
                when (it.status) {
                    GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                        // A SUCCESS response is assumed to carry AppointmentDetails; any other
                        // type throws here.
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

    private var checkOutObs: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            override fun onChanged(it: CustomTripleTuple<Any>) {
                dismissProgressDialog()
                when (it.status) {
                    GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                        binding.textviewAppointmentdetailsCheckoutbutton.text = context.getString(R.string.appointment_details_checked_out_button)

                        // RMT appointments go to signature capture. The returned appointment is
                        // not stored, and the navigation below is skipped.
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
                        // CLEAR_TOP brings an existing NavigationActivity forward and removes the
                        // activities above it, this one included.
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

    private var extendApptObs: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            override fun onChanged(it: CustomTripleTuple<Any>) {
                dismissProgressDialog()
                when (it.status) {
                    GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                        // The new appointment is stored before the refresh calls below run.
                        mAppointment = it.response as AppointmentDetails
                        // The extension window is hidden only on success. On failure it stays open
                        // behind the alert.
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

    private var apptByIdObs: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            override fun onChanged(it: CustomTripleTuple<Any>) {
                dismissProgressDialog()
                when (it.status) {
                    GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                        mAppointment = it.response as AppointmentDetails

                        setupMap(map)


                        checkAppointmentState()
                        updateViews()
                        setupMapFragment()
                    }
                    GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                        // Unlike the other observers, a failed load shows an error dialog and logs
                        // a warning instead of using showErrorDialog.
                        CustomAlertDialog.Builder(context, context.getString(R.string.title_error),
                                it.error.errorMessage.toString()).build().show()
                        Log.w("ERROR", it.error.errorMessage.toString())
                    }
                    else -> {

                    }
                }
            }

        }

    
}
