/*
 * Shows the B2B sessions of one appointment as a calendar list. It reads an AppointmentDetails
 * from its arguments, gets calendar events for it from the activity-scoped
 * ProductDetailsViewModel, and hands them to a B2BCalendarAdapter in a RecyclerView. The progress
 * dialog opened in onCreateView stays up until the adapter reports ready. That callback starts a
 * main-thread loop that ticks once a minute and asks the adapter to refresh its time indicator.
 * onDestroyView cancels any pending tick.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.B2BCalendarAdapter
import com.evlania.soothe_android_therapist.databinding.FragmentEmployeeWelnessListBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductDetailsViewModel
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.ViewUtils
import org.joda.time.DateTime

/**
 * Fragment that lists the B2B sessions of an appointment as calendar time slots.
 */
class B2BSessionsFragment : BaseFragment() {

    private lateinit var mB2bTimeSlotsAdapter: B2BCalendarAdapter

    lateinit var binding: FragmentEmployeeWelnessListBinding

    /**
     * The view model is scoped to the host activity, so it is shared with other fragments there
     * that use the same factory. The first access must come after attach because requireActivity
     * throws otherwise; here that first access is in prepareCalendarAdapter.
     */
    private val mProductViewModel: ProductDetailsViewModel by lazy {
        val owner = requireActivity() as ViewModelStoreOwner
        ViewModelProvider(
            owner,
            ViewModelsFactory(requireActivity())
        )[ProductDetailsViewModel::class.java]
    }

    /**
     * The handler is bound to the main looper so each tick runs on the UI thread. The single
     * runnable instance is what lets removeCallbacks cancel a pending tick.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val mUpdateTimeRunnable = Runnable {
        updateTimeIndicator()
    }

    private lateinit var mAppointmentDetails: AppointmentDetails

    companion object {
        /**
         * A null value is accepted here, but onViewCreated throws IllegalArgumentException when
         * the argument is missing. The key must match the one read there.
         */
        fun newInstance(appointmentDetails: AppointmentDetails?) = B2BSessionsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("appointment_details", appointmentDetails)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_employee_welness_list, container, false)
        ViewUtils.showProgressDialog()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEmployeeWelnessListBinding.bind(view)

        // API 33 and up use the typed getParcelable overload and older versions use the untyped
        // one. Either way, missing arguments or a missing key end in the exception.
        mAppointmentDetails = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "appointment_details",
                AppointmentDetails::class.java
            )
        } else {
            arguments?.getParcelable<AppointmentDetails>(
                "appointment_details"
            )
        } ?: throw IllegalArgumentException("appointment_details is required")

        prepareCalendarAdapter()

        // Set modal title for this screen
        val container = parentFragment as BottomModalContainerFragment
        // The cast on the line above fails if this fragment is not nested inside a
        // BottomModalContainerFragment.
        container.updateModalContent("Sessions", true)
    }

    override fun onDestroyView() {
        // Drops the queued tick so the loop does not keep calling the adapter after the view is
        // gone.
        mHandler.removeCallbacks(mUpdateTimeRunnable)
        super.onDestroyView()
    }

    private fun prepareCalendarAdapter() {
        var eventList = mProductViewModel.getB2BCalendarEventsList(mAppointmentDetails, requireActivity())

        mB2bTimeSlotsAdapter = B2BCalendarAdapter(
            eventList,
            createBalloonBuilder(),
            object : B2BCalendarAdapter.AdapterReadyCallback {
                // This is the only place the progress dialog is dismissed and the time-indicator
                // loop is started.
                override fun onAdapterReady() {
                    ViewUtils.dismissProgressDialog()
                    setupUI()
                }
            }
        )

        val layoutManager = LinearLayoutManager(requireActivity())
        binding.b2bSessionsList.layoutManager = layoutManager
        binding.b2bSessionsList.adapter = mB2bTimeSlotsAdapter
    }

    private fun setupUI() {
        // Start time indicator updates
        updateTimeIndicator()
    }

    private fun updateTimeIndicator() {
        val now = DateTime()

        // The loop runs only between the times getCustomLocalDateTime returns for 8:00 and for
        // 0:00 plus one day. Outside that window nothing is reposted, so ticking stops until
        // setupUI runs again.
        if (now.isAfter(DateTimeUtils.getCustomLocalDateTime(hour = 8, min = 0)) &&
            now.isBefore(DateTimeUtils.getCustomLocalDateTime(hour = 0, min = 0).plusDays(1))
        ) {
            // Refresh the indicator on every fifth minute
            if (DateTime().minuteOfHour().get() % 5 == 0 || DateTime().minuteOfHour()
                    .get() == 0
            )
                // Only minutes divisible by five trigger a refresh. A tick at 10:15 refreshes and
                // reposts, while a tick at 10:16 only reposts.
                mB2bTimeSlotsAdapter.updateTimeIndicator()

            mHandler.postDelayed(mUpdateTimeRunnable, 60000) // 1 minute
        }
    }

    /**
     * Returns an unbuilt builder for the adapter to use. Tying it to viewLifecycleOwner links the
     * tooltips to the view's lifecycle, and the width is 75% of the screen.
     */
    private fun createBalloonBuilder(): Balloon.Builder {
        return Balloon.Builder(requireActivity())
            .setLayout(R.layout.tooltip_b2b_sessions_notes)
            .setHeight(BalloonSizeSpec.WRAP)
            .setWidthRatio(0.75f)
            .setCornerRadius(12f)
            .setTextGravity(Gravity.START)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setLifecycleOwner(viewLifecycleOwner)
            .setDismissWhenClicked(true)
            .setDismissWhenOverlayClicked(true)
            .setDismissWhenTouchOutside(true)
            .setIsVisibleOverlay(false)
    }
}
