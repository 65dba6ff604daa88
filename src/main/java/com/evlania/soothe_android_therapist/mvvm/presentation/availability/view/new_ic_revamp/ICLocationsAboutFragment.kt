/*
 * Shows a full-screen info panel about IC locations with a close icon, a create button and a
 * checkbox. Closing only removes the full-screen fade fragment. Creating stores two flags when the
 * checkbox is ticked, then removes the panel. About 300 ms later it posts an empty
 * "ic_locationsabout" fragment result on the activity's fragment manager for whatever listener
 * waits on that key. Once the checkbox flag is stored, later displays hide the checkbox.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.CompoundButtonCompat
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.FragmentIcLocationsCreateBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class ICLocationsAboutFragment : BaseFragment() {

    lateinit var binding: FragmentIcLocationsCreateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ic_locations_create, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is bound to the view inflated in onCreateView, so that layout must match
        // FragmentIcLocationsCreateBinding; binding is usable only from here on.
        binding = FragmentIcLocationsCreateBinding.bind(view)

        binding.apply {
            imageviewAboutIclocationsClosebtn.setOnClickListener {
                (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
            }

            buttonAboutIclocationsCreate.setOnClickListener {
                // An unticked checkbox writes nothing, so flags stored earlier stay as they are.
                if (checkboxAboutIclocations.isChecked) {
                    SootheApplication.putValue(
                        "ic_locationsabout_checkbox",
                        true
                    )
                    SootheApplication.putValue(
                        "ic_locationsabout_info_display",
                        true
                    )
                }

                // The activity is captured before the delay because the fragment may be detached
                // when the posted block runs, and requireActivity would then throw.
                val navigationActivity = requireActivity() as NavigationActivity
                navigationActivity.removeFullScreenFadeFragment()
                it.postDelayed({
                    navigationActivity.supportFragmentManager.setFragmentResult(
                        "ic_locationsabout",
                        bundleOf()
                    )
                },300)
            }

            checkboxAboutIclocations.visibility =
                if (SootheApplication.getBoolean("ic_locationsabout_checkbox"))
                    View.GONE
                else
                    View.VISIBLE

            setupCheckboxStyle()
        }
    }

    private fun setupCheckboxStyle() {
        // Define the states for the CheckBox
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )

        // Define the colors corresponding to the states
        val colors = intArrayOf(
            ContextCompat.getColor(mContext, R.color.cove),  // Checked state color
            ContextCompat.getColor(mContext, R.color.gray400_grey)    // Unchecked state color
        )

        // Create the ColorStateList and apply it to the CheckBox's button tint
        val colorStateList = ColorStateList(states, colors)
        // Checked comes before the empty set because ColorStateList takes the first matching state
        // set, and the empty set matches every state.
        CompoundButtonCompat.setButtonTintList(binding.checkboxAboutIclocations, colorStateList)
    }

}
