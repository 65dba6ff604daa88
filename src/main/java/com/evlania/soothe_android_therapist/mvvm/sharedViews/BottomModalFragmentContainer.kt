/*
 * Shows a given BaseFragment inside a modal layout with a header, adding it as a child fragment
 * once the view exists. The fragment and its tag come in through the constructor, and
 * onViewCreated binds the layout before loading the child. updateModalHeader uses that binding, so
 * it works only after onViewCreated has run. The close button asks the hosting NavigationActivity
 * to remove the full-screen fade fragment.
 */
package com.evlania.soothe_android_therapist.mvvm.sharedViews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentBottomModalContainerBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class BottomModalFragmentContainer(private val fragment: BaseFragment, private val fragmentTag: String) : BaseFragment() {

    lateinit var binding: FragmentBottomModalContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bottom_modal_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is lateinit, so calling updateModalHeader before this line throws
        // UninitializedPropertyAccessException.
        binding = FragmentBottomModalContainerBinding.bind(view)

        loadBottomModalFragment(fragment, fragmentTag)
    }

    private fun loadBottomModalFragment(fragment: BaseFragment, fragmentTag: String) {
        // The child manager ties the hosted fragment to this container's lifecycle, and replace
        // swaps out whatever was already in the frame; commit runs asynchronously.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.framelayout_bottommodal_typecontainer, fragment, fragmentTag)
            .commit()
    }

    fun updateModalHeader(title: String, enableCloseBtn: Boolean) {

        // When false, the button's visibility and listener are left unchanged, so it keeps
        // whatever the layout or an earlier call set.
        if(enableCloseBtn) {
            binding.imageviewBottommodalClosebtn.visibility = View.VISIBLE
            // The cast throws ClassCastException if the host activity is not a NavigationActivity.
            binding.imageviewBottommodalClosebtn.setOnClickListener {
                (requireActivity() as NavigationActivity).removeFullScreenFadeFragment(false)
            }
        }

        binding.textviewBottommodalTitle.text = title
    }
}
