/*
 * Hosts one child container chosen from the fragment's arguments. The ProductType ordinal stored
 * under the fragment key selects either the appointments container or the offers container, and
 * the tab position is passed on to the offers one. The view binding exists only between
 * onViewCreated and onDestroyView, and the child transaction needs it, so setupLogic runs only
 * after the binding is set.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentHomeBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OffersContainerFragment

class HomeFragment : BaseFragment() {

    /**
     * Callers pass these by ordinal, so reordering the entries changes which container an existing
     * argument opens.
     */
    enum class ProductType { FOR_YOU_OFFERS, OTHER_OFFERS, UPCOMING, PAST, NEARBY, SPECIAL_REQUESTS, B2B_OFFERS, APPOINTMENT, OFFER, LOADING_UPCOMING, LOADING_PAST }

    companion object {
        const val FRAGMENT_KEY = "fragment"
    }

    var binding: FragmentHomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHomeBinding.bind(view)
        // Missing arguments or a missing key give tab position 0.
        setupLogic(arguments?.getInt("tab_position") ?: 0)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupLogic(position: Int) {
        if (arguments != null && requireArguments().containsKey(FRAGMENT_KEY)) {
             // An ordinal outside 0..10 throws ArrayIndexOutOfBoundsException. With no fragment
             // key, no child is loaded.
             when(ProductType.values()[requireArguments().getInt(FRAGMENT_KEY)]) {
                ProductType.APPOINTMENT, ProductType.UPCOMING, ProductType.PAST -> {
                    loadDataContainerFragment(NewAppointmentsFragment(), "appointment_container_fragment_tag")
                }
                ProductType.OFFER, ProductType.FOR_YOU_OFFERS, ProductType.OTHER_OFFERS, ProductType.NEARBY, ProductType.SPECIAL_REQUESTS -> {
                    loadDataContainerFragment(OffersContainerFragment().apply {
                        arguments = Bundle().apply { putInt("tab_position", position) }
                    }, "offer_container_fragment_tag")
                }
                else -> { }
            }
        }
    }

    private fun loadDataContainerFragment(fragment: BaseFragment, containerTag: String) {
        // Replacing by container id keeps at most one child in the frame. The !! throws if this
        // runs while the binding is null.
        childFragmentManager.beginTransaction().replace(binding?.framelayoutHomeContainer?.id!!, fragment, containerTag).commit()
    }

}
