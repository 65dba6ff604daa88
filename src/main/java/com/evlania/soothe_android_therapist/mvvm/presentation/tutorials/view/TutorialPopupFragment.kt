/*
 * Shows a tutorial invitation popup filled from fixed string resources. The layout is inflated in
 * onCreateView, bound in onViewCreated, and then setupUI fills the texts and wires the two
 * buttons. The primary button publishes a TutorialsLandingType event on RxBus. The close button
 * asks the host activity, cast to CancelReasonsInterface, to pop the back stack.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentTutorialPopupBinding
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

class TutorialPopupFragment : BaseFragment() {

    /**
     * Holds the binding only between onViewCreated and onDestroyView; setupUI uses safe calls, so
     * it does nothing while this is null.
     */
    var binding : FragmentTutorialPopupBinding? = null
    lateinit var mCancelationReasonsInterface : CancelReasonsInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tutorial_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must implement CancelReasonsInterface or this cast throws
        // ClassCastException; it is set before setupUI because the close listener uses it.
        mCancelationReasonsInterface = requireActivity() as CancelReasonsInterface

        binding = FragmentTutorialPopupBinding.bind(view)

        setupUI()

    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no references to a destroyed view.
        binding =  null
        super.onDestroyView()
    }

    private fun setupUI(){
        binding?.textviewTutorialPopupTitle?.text = getString(R.string.tutorials_popup_title)
        binding?.textviewTutorialPopupMiddleText?.text = getString(R.string.tutorials_popup_middle_text)
        binding?.textviewTutorialPopupDescription?.text = getString(R.string.tutorials_popup_description)

        binding?.buttonTutorialPopupPrimarybtn?.apply {
            text = getString(R.string.tutorials_popup_button_text)
            setOnClickListener {
                // This button does not close the popup itself; it only publishes the event for
                // whatever subscribes on RxBus.
                RxBus.publish(RxBusEventType.TutorialsLandingType())
            }
        }

        binding?.imageviewTutorialPopupClosebtn?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // close popup
                mCancelationReasonsInterface.popBackStack()
            }
        }
    }

}
