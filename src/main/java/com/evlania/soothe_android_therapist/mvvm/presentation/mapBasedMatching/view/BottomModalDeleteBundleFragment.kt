package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentBottomModalDeleteBundleBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment

class BottomModalDeleteBundleFragment : BaseFragment() {
    lateinit var binding: FragmentBottomModalDeleteBundleBinding

    private var bottomModalTitle: String? = null
    private var buttomTopText:    String? = null
    private var buttonBottomText: String? = null
    private var locationBundleId: Int?    = null

    // Pull in the delete funnction, which varies depending on wheher we are deleting a location bundle from therapist
    // api or the SELECTED location bundle
    private lateinit var deleteBundleFn: (Int) -> Unit

    /**
    * Constructs a new bundle modal fragment
     *
     * @param bottomModalTitle - the title of the modal
     * @param buttomTopText - the text to display on the top of the modal's top button
     * @param buttonBottomText - the text to display on the top of the modal's bottom button
     * @param locationBundleId - the list index that represents this particular object's location in the arrayadapter list
     * @param fn - the function to be applied on the top action button
     */
    companion object {
        /**
         * fn is held on the instance and not in arguments. Only the texts and the id travel in the
         * Bundle.
         */
        fun newInstance(bottomModalTitle: String, buttomTopText: String , buttonBottomText: String, locationBundleId: Int, fn: (Int) -> Unit): BottomModalDeleteBundleFragment {
            val fragment = BottomModalDeleteBundleFragment()
            fragment.deleteBundleFn = fn

            fragment.arguments = bundleOf(
                "bottomModalTitle"  to bottomModalTitle,
                "buttomTopText"     to buttomTopText,
                "buttonBottomText"  to buttonBottomText,
                "locationBundleId"  to locationBundleId
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomModalTitle = arguments?.getString("bottomModalTitle")
        buttomTopText    = arguments?.getString("buttomTopText")
        buttonBottomText = arguments?.getString("buttonBottomText")
        // getInt gives 0 for a missing key, so this stays null only when there are no arguments at
        // all.
        locationBundleId = arguments?.getInt("locationBundleId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bottom_modal_delete_bundle, container, false)
    }

    /**
     * Texts read in onCreate fill the buttons here. The title is passed to the container with
     * showTitle false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBottomModalDeleteBundleBinding.bind(view)

        // Set up top button display
        binding.buttonDeleteBundleTopaction.text = buttomTopText
        binding.buttonDeleteBundleTopaction.setOnClickListener {
            // Passes the stored id to the supplied function, or -1 when there were no arguments.
            // This button does not close the modal itself unless the function was lost on recreation.
            if (::deleteBundleFn.isInitialized) {
                deleteBundleFn(locationBundleId ?: -1)
            } else {
                (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
            }
        }

        // Set up bottom button display
        binding.buttonDeleteBundleBottomaction.text = buttonBottomText
        // The bottom button only closes the modal and never calls the delete function.
        binding.buttonDeleteBundleBottomaction.setOnClickListener {
            (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
        }

        (this.parentFragment as BottomModalContainerFragment).updateModalContent(
            title = bottomModalTitle,
            enableCloseBtn = false
        )
    }
}
