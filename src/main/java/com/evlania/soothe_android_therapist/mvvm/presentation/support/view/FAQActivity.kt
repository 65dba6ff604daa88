/*
 * Shows a list of FAQ entries and animates each entry's arrow as it opens or closes. onCreate
 * inflates the binding, gets FAQViewModel through ViewModelsFactory, observes its item list and
 * then asks the view model to prepare that list. Each list it emits builds a new
 * LinearLayoutManager and FAQAdapter. The adapter receives this activity as its
 * FAQTransitionInterface, so an entry's open or close reaches transitionOpen or transitionClose
 * here. onResume logs a page view on every resume.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.support.view

import android.os.Bundle
import com.evlania.soothe_android_therapist.interfaces.FAQTransitionInterface
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.adapters.FAQAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.ActivityFaqHelperBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.support.model.FAQItem
import com.evlania.soothe_android_therapist.mvvm.presentation.support.viewmodel.FAQViewModel

class FAQActivity : BaseActivity(), FAQTransitionInterface {

    companion object {
        // Delay before scrolling to an opened item
        private const val ANIMATION_TIME = 0
    }

    /**
     * Both lateinit fields are assigned in onCreate, so reading either before onCreate throws.
     */
    lateinit var binding: ActivityFaqHelperBinding
    lateinit var faqViewModel: FAQViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFaqHelperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The provider is scoped to this activity, so get returns the same view model across
        // configuration changes.
        faqViewModel = ViewModelProvider(this,
                ViewModelsFactory(context = this)).get(FAQViewModel::class.java)

        // Every emission replaces the layout manager and adapter, so scroll position and any
        // opened entries reset to the new list.
        faqViewModel.getFAQItemList().observe(this, object : Observer<ArrayList<FAQItem>> {
            override fun onChanged(list: ArrayList<FAQItem>) {
                binding.recyclerviewFaqhelperactivityList.layoutManager = LinearLayoutManager(this@FAQActivity)
                val adapter = FAQAdapter(list!!, this@FAQActivity)
                binding.recyclerviewFaqhelperactivityList.adapter = adapter
            }
        })
        faqViewModel.prepareFAQItemList()

        binding.imageviewFaqBackbutton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
    }

    override fun transitionOpen(arrowView: ImageView, position: Int) {
        // Rotates the arrow from 0 to -180 degrees around its own centre over 125 ms; fillAfter
        // keeps it at -180 once the animation ends.
        val animation = RotateAnimation(0.0f, -180.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.fillAfter = true
        animation.interpolator = LinearInterpolator()
        animation.duration = 125L
        arrowView.startAnimation(animation)

        // Posting the scroll lets the current click finish first; with ANIMATION_TIME at 0 the
        // scroll waits only for the next pass of the message queue.
        binding.recyclerviewFaqhelperactivityList.postDelayed(object : Runnable {
            override fun run() {
                binding.recyclerviewFaqhelperactivityList.smoothScrollToPosition(position)
            }
        }, ANIMATION_TIME.toLong())
    }

    override fun transitionClose(arrowView: ImageView) {
        // The reverse of transitionOpen: it turns the arrow from -180 back to 0, where fillAfter
        // leaves it.
        val animation = RotateAnimation(-180.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.fillAfter = true
        animation.interpolator = LinearInterpolator()
        animation.duration = 125L
        arrowView.startAnimation(animation)
    }

    override fun onResume() {
        super.onResume()
        AppTracking.Support.faqPageView("R.layout.activity_faq_helper")
    }
}
