package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ManageAppointmentActionsAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.view.ParkingReimbursementActivity
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.ViewUtils
import java.io.Serializable
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface

class NewAppointmentDetailsFragment : BaseFragment(),
    OnMapReadyCallback, InboxChatEventInterface {

    private lateinit var blockUnblockObs: Observer<Any>
    private var mAppointmentDetails: AppointmentDetails? = null
    private lateinit var mManageApptActionsAdapter: ManageAppointmentActionsAdapter

    private lateinit var parkingReimbursementContract: ActivityResultLauncher<Intent>

    internal fun parkingReimbursement(){
        // The form is offered only inside the reimbursement date window and only when
        // reimbursement exists and is enabled. Any other case, including missing details, shows
        // the not-available dialog instead.
        if (mAppointmentDetails?.isWithinParkingReimbursementDate() == true &&
            mAppointmentDetails?.parkingReimbursement!=null &&
            mAppointmentDetails?.parkingReimbursement?.enabled == true) {
            // An already-submitted reimbursement gets a toast rather than a second form.
            if(!mAppointmentDetails?.parkingReimbursement?.submitted!!){

                // A titles size of -1 marks an absent titles list in the tracking event.
                AppTracking.Appointments.appointmentPastParkingReinbursementView(
                    className = "R.layout.activity_review",
                    appointmentId = mAppointmentDetails?.id!!,
                    titlesSize = mAppointmentDetails?.titles?.size ?: -1,
                    payoutTotal = mAppointmentDetails?.payout?.total,
                    isSpecial = mAppointmentDetails?.isSpecial()!!
                )

                val intent = Intent(requireActivity(), ParkingReimbursementActivity::class.java)
                // Pinning the package keeps the intent resolving only inside this app.
                intent.setPackage(SootheApplication.appContext.packageName)
                // The cast selects the Serializable putExtra overload, so a null id is stored as a
                // null extra.
                intent.putExtra(Appointment.APPOINTMENT_ID, mAppointmentDetails?.id as Serializable?)
                parkingReimbursementContract.launch(intent)
            }else{
                Toast.makeText(requireActivity(), getString(R.string.message_alreadysubmittedparkingreimbursement), Toast.LENGTH_LONG).show()
            }
        } else {
            val customAlertDialog = CustomAlertDialog.Builder(
                requireActivity(),
                getString(R.string.message_parkingreimbursementnotavailable),
                resources.getString(R.string.parking_reimbursement_message_expired)
            ).titleTextSize(18)
                .button1Text(getString(R.string.button_ok))
                .build()
            // Showing a dialog on a destroyed activity would fail, so it is skipped then.
            if(!requireActivity().isDestroyed) {
                customAlertDialog.show()
            }
        }
    }

    internal fun blockClient(){

        // On confirm, toggles the block state: blocks unless a block was already requested
        val messageCallback = object : MessageCallback {
            override fun onConfirm() {
                ViewUtils.showProgressDialog()
                // A missing id or rating is sent as -1. The last argument is true only when
                // details exist and no block was requested yet.
                getMProductViewModel().chooseBlockUnblock(
                    mAppointmentDetails?.id ?: -1,
                    mAppointmentDetails?.reviews?.clientReview?.body,
                    mAppointmentDetails?.reviews?.clientReview?.value ?: -1,
                    mManageApptActionsAdapter.reviewComments,
                    mAppointmentDetails != null && !mAppointmentDetails!!.therapistRequestedBlock
                )
                // The activity is the lifecycle owner, so the observer outlives this fragment's
                // view.
                getMProductViewModel().blockUnblockDataResponse.observe(
                    requireActivity(),
                    blockUnblockObs as Observer<in Any?>
                )
            }
        }

        val customAlertDialog = CustomAlertDialog(
            requireActivity(),
            messageCallback,
            null
        )
        // The caption matches the action confirming will perform, e.g. "unblock" when a block is
        // already requested.
        val blockUnblock =
            if (mAppointmentDetails != null && mAppointmentDetails?.therapistRequestedBlock == true)
                R.string.button_unblock
            else
                R.string.button_block
        var buttonCaption = getString(blockUnblock)

        customAlertDialog.displayDoubleAlert(
            Util.capitalize(buttonCaption) +
                    getString(R.string._title_confirm) + "?",
            getString(R.string.message_areyousureyouwant_, buttonCaption),
            getString(R.string.button_yes),
            getString(R.string.button_cancel)
        )

        // This tracks the dialog being shown, not the confirmation.
        AppTracking.Appointments.appointmentPastBlockClientView(className = "R.layout.activity_review",
            appointmentId = mAppointmentDetails?.id ?: -1,
            titlesSize = if(!mAppointmentDetails?.titles.isNullOrEmpty()) mAppointmentDetails?.titles?.size!! else -1,
            payoutTotal = mAppointmentDetails?.payout?.total,
            isSpecial = mAppointmentDetails?.isSpecial()!!
            )


    }

    /**
     * A null fragment is ignored. The new fragment is not added to the back stack.
     */
    private fun updateFragment(fragment: Fragment?, fragmentTag: String, enterAnim: Int, exitAnim: Int) {
        if (fragment != null) {
            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                fragment = fragment,
                fragmentTag = fragmentTag,
                addToBackStack = false,
                enterAnim = enterAnim,
                exitAnim = exitAnim
            )
        }
    }

}
