/*
 * Hosts another BaseFragment inside a bottom modal frame, placing it in a child container once the
 * view exists. The hosted fragment then calls updateModalContent from its own onViewCreated to set
 * the title, subtitle, back button, divider and close behaviour. Close clicks and taps on the
 * faded background both hide the keyboard and ask NavigationActivity to remove the full-screen
 * fade fragment.
 */
package com.evlania.soothe_android_therapist.mvvm.sharedViews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentBottomModalContainerBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible

/**
 * fragment and fragmentTag pick the content, isSpecialOperation shows the subtitle and back
 * button, and displayCloseBtn wires the close actions at view creation.
 */
class BottomModalContainerFragment(
    private var fragment: BaseFragment? = null,
    private var fragmentTag: String? = null,
    private var isSpecialOperation: Boolean = false,
    private var displayCloseBtn: Boolean = false
): BaseFragment() {

    // Binding
    lateinit var binding: FragmentBottomModalContainerBinding

    // Override Fns
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bottom_modal_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding
        binding = FragmentBottomModalContainerBinding.bind(view)

        // Function Calls
        loadBottomModalFragment(fragment, fragmentTag)

        // The child's later updateModalContent call can hide the close button again, but with
        // enableCloseBtn false it leaves the background click listener set here in place.
        if (displayCloseBtn) {
            binding.imageviewBottommodalClosebtn.visible()
            binding.imageviewBottommodalClosebtn.setOnClickListener {
                closeModal()
            }
            binding.bottomModalFadebackgroundContainer.setOnClickListener {
                closeModal()
            }
        }
    }

    // My Fns
    private fun loadBottomModalFragment(fragment : BaseFragment?, fragmentTag : String?) {
        // A null fragment leaves the container empty. replace drops any fragment already in it,
        // and commit schedules the transaction instead of running it at once.
        if (fragment != null) {
            childFragmentManager.beginTransaction().replace(R.id.framelayout_bottommodal_typecontainer, fragment, fragmentTag).commit()
        }
    }

    // Update modal actions and closing action
    fun updateModalContent(title: String?, enableCloseBtn: Boolean) {
        // Back Btn Action
        if (isSpecialOperation) {
            binding.textviewBottommodalSubtitle.visible()
            binding.imageviewBottommodalBackbtn.visible()
        } else {
            binding.textviewBottommodalSubtitle.gone()
            binding.imageviewBottommodalBackbtn.gone()
        }
        // The back button only posts an empty result under this key on the activity's fragment
        // manager, and whatever listens for that key decides what to show.
        binding.imageviewBottommodalBackbtn.setOnClickListener {
            requireActivity().supportFragmentManager.setFragmentResult(
                "propose_times_show_calendar", bundleOf()
            )
        }

        // A null title hides the divider, and nothing here shows it again for a later non-null
        // title.
        if (title == null) {
            binding.viewBottommodalDividerline.gone()
        }

        // Modal Close Btn Action
        if (enableCloseBtn) {
            binding.imageviewBottommodalClosebtn.visible()

            binding.imageviewBottommodalClosebtn.setOnClickListener {
                closeModal()
            }

            binding.bottomModalFadebackgroundContainer.setOnClickListener {
                closeModal()
            }
        } else {
            binding.imageviewBottommodalClosebtn.gone()
        }
        // A null title leaves the title text empty.
        binding.textviewBottommodalTitle.text = title
    }

    private fun closeModal() {
        (requireActivity() as NavigationActivity).hideKeyboard()
        (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
    }
}
