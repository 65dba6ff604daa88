/*
 * Shows a screen saying the client was notified of a special request, then passes the user's
 * choice back to whichever fragment listens for the "send_request_action" result. The client name
 * from the "client_name" argument fills the title and description. Each of the three buttons sets
 * the result's "view_pending_request" flag and closes the screen through the host activity, which
 * must implement CancelReasonsInterface.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.specialRequests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentPendingSpecialRequestScreenBinding
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class ViewPendingSpecialRequestFragment : BaseFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists; the !! uses below rely on that.
     */
    var binding: FragmentPendingSpecialRequestScreenBinding? = null
    private lateinit var mCancelReasonsInterface: CancelReasonsInterface
    lateinit var clientName: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_pending_special_request_screen, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPendingSpecialRequestScreenBinding.bind(view)
        // Throws ClassCastException if the host activity does not implement
        // CancelReasonsInterface.
        mCancelReasonsInterface = requireActivity() as CancelReasonsInterface
        // requireArguments throws if no bundle was passed; a bundle without "client_name" falls
        // back to "The client".
        clientName = requireArguments().getString("client_name") ?: "The client"
        renderViews()
        setupVariables()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupVariables() {
        binding!!.apply {
            // Closing the screen also asks the caller to show the pending request
            closeIcon.setOnClickListener {
                setFragmentResult(
                    "send_request_action", bundleOf("view_pending_request" to true)
                )

                mCancelReasonsInterface.popBackStack()
            }

            // This is the only button that sends false for "view_pending_request". The result is
            // set before popping so that it is already waiting when the listener's screen comes
            // back.
            backToOffersBtn.setOnClickListener {
                setFragmentResult(
                    "send_request_action", bundleOf("view_pending_request" to false)
                )
                mCancelReasonsInterface.popBackStack()
            }

            viewPendingRequestBtn.setOnClickListener {
                setFragmentResult(
                    "send_request_action", bundleOf("view_pending_request" to true)
                )
                mCancelReasonsInterface.popBackStack()
            }
        }
    }

    private fun renderViews() {
        binding!!.apply {
            titlePendingRequest.text = context?.getString(R.string.client_notified_title, clientName)
            descriptionPendingRequest.text = context?.getString(R.string.client_notified_description, clientName)
        }
    }

}
