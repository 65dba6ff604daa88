/*
 * Shows the FAQ list and animates its expand arrows. It takes an activity-scoped FAQViewModel and
 * observes its item list, replacing the RecyclerView's layout manager and adapter on each update.
 * It then asks the view model to prepare the list. It passes itself to FAQAdapter as the
 * FAQTransitionInterface, so the adapter calls transitionOpen or transitionClose to rotate an
 * item's arrow; opening also scrolls to that item.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.support.view

import android.os.Bundle
import com.evlania.soothe_android_therapist.interfaces.FAQTransitionInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.FAQAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentFaqHelperBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.support.model.FAQItem
import com.evlania.soothe_android_therapist.mvvm.presentation.support.viewmodel.FAQViewModel

class FAQFragment : BaseFragment(), FAQTransitionInterface {
    lateinit var binding: FragmentFaqHelperBinding
    lateinit var faqViewModel: FAQViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_faq_helper, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFaqHelperBinding.bind(view)

        // Scoped to the activity, so the view model outlives this fragment's view and is shared
        // with other users of the same activity and factory.
        faqViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(FAQViewModel::class.java)
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. Each emitted
        // list gets a fresh adapter, which resets any expanded state held in the old one.
        faqViewModel.getFAQItemList().observe(
            viewLifecycleOwner,
            Observer<ArrayList<FAQItem>> { faqItems ->
                binding.recyclerviewFaqhelperactivityList.layoutManager = LinearLayoutManager(
                    requireActivity()
                )
                val fAQAdapter =
                    FAQAdapter(faqItems, this)
                binding.recyclerviewFaqhelperactivityList.adapter = fAQAdapter
            }
        )
        // Called after the observer is attached, so a list published by this call reaches it.
        faqViewModel.prepareFAQItemList()

        binding.imageviewFaqBackbutton.setOnClickListener { (requireActivity() as NavigationActivity).popBackStack() }
    }

    /**
     * Turns the arrow from 0 to -180 degrees about its centre in 125 ms, then scrolls to the
     * opened item. For position 4, the list smooth-scrolls to item 4.
     */
    override fun transitionOpen(arrowView: ImageView, position: Int) {
        val rotate: RotateAnimation = RotateAnimation(
            0f,
            -180f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        // Keeps the arrow at its final angle once the animation ends; without this it would snap
        // back to 0.
        rotate.setFillAfter(true)
        rotate.setInterpolator(LinearInterpolator())
        rotate.setDuration(125L)
        arrowView.startAnimation(rotate)
        // With a delay of 0, the scroll runs on a later pass of the main thread's message queue,
        // not inside this call.
        binding.recyclerviewFaqhelperactivityList.postDelayed(
            {
                binding.recyclerviewFaqhelperactivityList.smoothScrollToPosition(
                    position
                )
            },
            ANIMATION_TIME.toLong()
        )
    }

    /**
     * Reverses the open rotation from -180 back to 0 degrees and does not scroll.
     */
    override fun transitionClose(arrowView: ImageView) {
        val rotate: RotateAnimation = RotateAnimation(
            -180f,
            0f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.setFillAfter(true)
        rotate.setInterpolator(LinearInterpolator())
        rotate.setDuration(125L)
        arrowView.startAnimation(rotate)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including returns from other screens.
        AppTracking.Support.faqPageView("R.layout.activity_faq_helper")
    }

    companion object {
        /**
         * Delay in milliseconds before the scroll after an item opens.
         */
        private const val ANIMATION_TIME: Int = 0
    }
}
