/*
 * Shows a titled modal with two buttons inside BottomModalContainerFragment. Each button removes
 * the full-screen fade fragment and then runs the callback passed to the constructor for it. The
 * fragment has to be the child of BottomModalContainerFragment, because it casts its parent to set
 * the title and hide the close button.
 */
package com.evlania.soothe_android_therapist.mvvm.sharedViews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentBottomModalSingledescDoubleactionBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class BottomModalSingleDescDoubleButtonFragment(
    private val bottomModalTitle: String,
    private val positiveFunc: () -> Unit,
    private val negativeFun: () -> Unit
): BaseFragment() {

    // Binding
    lateinit var binding: FragmentBottomModalSingledescDoubleactionBinding

    // Override Fns
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_bottom_modal_singledesc_doubleaction,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding
        binding = FragmentBottomModalSingledescDoubleactionBinding.bind(view)

        (parentFragment as BottomModalContainerFragment).updateModalContent(bottomModalTitle, false)

        // Button Actions
        binding.buttomSingleadescPositiveaction.setOnClickListener {
            // Both buttons ask for removal first and only then call their callback, so a callback
            // runs after the modal has been asked to go.
            navigateBack()
            positiveFunc()
        }

        binding.buttomSingleadescNegativeaction.setOnClickListener {
            navigateBack()
            negativeFun()
        }
    }

    // My Fns
    private fun navigateBack() {
        (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
    }
}
