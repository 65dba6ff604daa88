package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentNewProductDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.viewmodel.InboxChatViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment.Companion.AppointmentTypeEnum
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductDetailsViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface

class NewAppointmentDetailsFragment : BaseFragment(), OnMapReadyCallback,
    InboxChatEventInterface {
    
    private val mProductViewModel: ProductsSharedViewModel by activityViewModels()
    private val mProductDetailsViewModel: ProductDetailsViewModel by viewModels()
    private val mInboxViewModel: InboxChatViewModel by viewModels()
    lateinit var binding: FragmentNewProductDetailsBinding
    private var mApptId: Int? = null
    private var mAppointmentType: AppointmentTypeEnum? = null
    private var mAppointmentDetails: AppointmentDetails? = null
    private lateinit var mLoadReportReasonsObs: Observer<ServiceResponse<Any>>
    private var isReturningFromBackground: Boolean = false
    private var mCancelReasonsInterface: CancelReasonsInterface? = null
    
    private fun setupMapFragment() {
        (childFragmentManager.findFragmentById(R.id.product_map_details) as? SupportMapFragment)?.getMapAsync(
            this
        )
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_product_details, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Binds to the view inflated in onCreateView; touching binding before this throws, since
        // it is lateinit.
        binding = FragmentNewProductDetailsBinding.bind(view)
        
        setupMapFragment()
        
        // Throws ClassCastException if the host activity does not implement
        // CancelReasonsInterface.
        mCancelReasonsInterface = requireActivity() as CancelReasonsInterface
        
        binding.apply {
            productDetailsBackarrow.imageTintList =
                ContextCompat.getColorStateList(requireActivity(), R.color.black)
        }
        
        // Corporate appointments arrive as a parcel and render directly; every other type is
        // fetched by id.
        if (arguments?.getString(Appointment.APPOINTMENT_ENUM_TYPE) == "B2B_CORPORATE_APPOINTMENT") {
            mAppointmentDetails = arguments?.getParcelable("appointment_details")
            mAppointmentType = AppointmentTypeEnum.B2B_CORPORATE_APPOINTMENT
            renderViews()
        } else {
            
            // getInt never returns null when arguments exist; a missing key yields 0, so only null
            // arguments reach the else branch, and a missing id is handled by the 0 check below.
            if (arguments?.getInt(Appointment.APPOINTMENT_ID) != null) {
                
                mApptId = arguments?.getInt(Appointment.APPOINTMENT_ID)
                
                mApptId?.let {
                    if ((mApptId ?: 0) > 0) {
                        loadAppointmentFromServerById(mApptId ?: 0)
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            "Appointment is not available anymore",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        
                        backNavigation()
                    }
                } ?: run {
                    Toast.makeText(
                        requireActivity(),
                        "Appointment is not available anymore",
                        Toast.LENGTH_LONG
                    ).show()
                    
                    backNavigation()
                }
            } else {
                Toast.makeText(
                    requireActivity(),
                    "Appointment is not available anymore",
                    Toast.LENGTH_LONG
                ).show()
                
                backNavigation()
            }
        }
        
        mInboxViewModel.fetchReportReasons()
        // mLoadReportReasonsObs is lateinit and must be assigned before this line, or observe()
        // throws UninitializedPropertyAccessException.
        mInboxViewModel.reportReasonsResponse.observe(viewLifecycleOwner, mLoadReportReasonsObs)
        
        RxBus.listen(RxBusEventType.CheckApptCheckoutStatus::class.java).subscribe {
            
            // Re-checks the checkout date only when the submission failed.
            if (!it.successfullySubmitted) {
                checkPastAppointmentCheckedOutDate()
            }
        }
        
        RxBus.listen(RxBusEventType.UpdateAppointmentDetails::class.java).subscribe {
            refreshAppointmentInfo()
        }
    }
    
    override fun onResume() {
        super.onResume()
        
        // Requests the map again on every resume, so onMapReady can run more than once.
        setupMapFragment()
    }
    
    private fun refreshAppointmentInfo() {
        
        println("NewAppointmentDetailsFragment: refreshAppointmentInfo()")
        
        // The flag is set only in onPause when "signature_fragment" exists but is hidden, and
        // nothing here resets it to false.
        if (!isReturningFromBackground) {
            
            if (mAppointmentDetails != null) {
                // Prefers the loaded details' id, then the argument id, and passes -1 when neither
                // is known.
                loadAppointmentFromServerById(mAppointmentDetails?.id ?: mApptId ?: -1)
                return
            }
            
        } else {
            if (mAppointmentDetails != null) {
                loadAppointmentFromServerById(mAppointmentDetails?.id ?: -1)
                return
            } else {
                // The default applies only when the key is absent; a stored id wins over mApptId.
                val apptId = arguments?.getInt(Appointment.APPOINTMENT_ID, mApptId ?: -1)
                if (apptId != null && apptId > 0)
                    loadAppointmentFromServerById(apptId)
            }
        }
    }
    
    override fun onPause() {
        super.onPause()
        
        // Throws ClassCastException unless the host is a NavigationActivity.
        val apttpointmentFragment =
            (requireActivity() as NavigationActivity).supportFragmentManager.findFragmentByTag("signature_fragment")
        
        // Marks a return from the background only while the signature fragment is in the
        // activity's manager but not showing.
        if (apttpointmentFragment != null && !apttpointmentFragment.isVisible) {
            isReturningFromBackground = true
        }
    }
    
    internal fun renderViews() {
        // A null type falls through to the normal appointment layout.
        when (mAppointmentType) {
            
            AppointmentTypeEnum.B2B_CORPORATE_APPOINTMENT -> {
                setupCorporateApptUI()
            }
            
            AppointmentTypeEnum.B2B_EMPLOYEE_WELLNESS_APPOINTMENT -> {
                setupEmployeeWellnessApptUI()
            }
            
            AppointmentTypeEnum.PAST_APPOINTMENT -> {
                setupPastApptUI()
            }
            
            else -> {
                setupNormalApptUI()
            }
        }
    }
    
}
