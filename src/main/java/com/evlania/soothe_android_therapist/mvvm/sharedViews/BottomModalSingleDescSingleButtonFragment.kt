/*
 * Shows a modal with one description and one button that dismisses it. It is built through
 * newInstance, so the title and description travel in the arguments bundle. onCreate reads them
 * back, and onViewCreated fills the text, falling back to string resources. It then passes the
 * title to the parent BottomModalContainerFragment with the close button hidden.
 */
package com.evlania.soothe_android_therapist.mvvm.sharedViews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentBottomModalSingledescSingleactionBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class BottomModalSingleDescSingleButtonFragment : BaseFragment() {

    companion object {
        fun newInstance(
            bottomModalTitle : String? = null,
            bottomModalDescription : String? = null
        ): BottomModalSingleDescSingleButtonFragment {
            return BottomModalSingleDescSingleButtonFragment().apply {
                // Keeping the values in arguments lets them come back when the system recreates
                // the fragment, which constructor parameters would not.
                this.arguments = bundleOf(
                    "bottomModalTitle" to bottomModalTitle,
                    "bottomModalDescription" to bottomModalDescription
                )

            }
        }
    }

    // Binding
    lateinit var binding: FragmentBottomModalSingledescSingleactionBinding

    // Vars
    private var bottomModalDescription : String? = null
    private var bottomModalTitle : String? = null

    // Override Fns
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key or stored null gives null here, and the cast throws if something other
        // than a String sits under either key.
        this.bottomModalTitle = arguments?.get("bottomModalTitle") as String?
        this.bottomModalDescription = arguments?.get("bottomModalDescription") as String?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_bottom_modal_singledesc_singleaction,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding
        binding = FragmentBottomModalSingledescSingleactionBinding.bind(view)

        // Text Content
        binding.textviewSingleadescSingleactionText.text = bottomModalDescription ?: getMContext().getString(R.string.bottom_modal_singledesc_singleaction_text)
        binding.buttomSingleadescSingleactionAction.text = getMContext().getString(R.string.bottom_modal_singledesc_singleaction_action)
        // The single button only removes the fade fragment. The title is then sent to the
        // container, where a null title hides the divider line.
        binding.buttomSingleadescSingleactionAction.setOnClickListener {
            (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
        }

        (parentFragment as BottomModalContainerFragment).updateModalContent(bottomModalTitle, false)
    }
}
