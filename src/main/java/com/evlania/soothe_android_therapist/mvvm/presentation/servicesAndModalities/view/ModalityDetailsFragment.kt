/*
 * Shows the details of either a not-yet-enrolled service category or a single modality, picked by
 * what arrived in the fragment arguments. One of two newInstance factories packs the arguments,
 * and onCreate unpacks them into fields. onViewCreated then binds the view and calls loadInfo,
 * which fills the title, description, card image and a learn-more list. The category branch shows
 * an apply button that opens its call-to-action URL, while the modality branch shows availability
 * and logs a page-view event. A navigation callback, set from outside, handles the close button.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.LearnMoreItemsAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentModalityDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.FragmentStackNavigationInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.NewModality
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.ServiceCategory
import com.squareup.picasso.Picasso

/**
 * ModalityDetailsFragment
 */

class ModalityDetailsFragment : BaseFragment() {

    private var mModality: NewModality? = null
    private var mServiceCategory: ServiceCategory? = null
    private var mCategoryType: String? = null
    /**
     * Non-null only between onViewCreated and onDestroyView, so every use goes through safe calls.
     */
    var binding: FragmentModalityDetailsBinding? = null
    /**
     * Must be supplied through setFragmentNavigationCallback before the close button is tapped,
     * because the click handler dereferences it with !!.
     */
    private var mNavigationCallback: FragmentStackNavigationInterface? = null

    companion object {
        private const val CATEGORY_MODALITY: String = "category_modality"
        private const val SERVICE_CATEGORY: String = "service_category"
        private const val CATEGORY_TYPE: String = "category_type"
        /**
         * Sets only the category key, so mModality stays null; loadInfo takes the category branch
         * only when enrolled is exactly false.
         */
        fun newInstance(serviceCategory: ServiceCategory?): ModalityDetailsFragment {
            val fragment = ModalityDetailsFragment()
            val args = Bundle()
            args.putParcelable(SERVICE_CATEGORY, serviceCategory)
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets only the modality and its category type, so mServiceCategory stays null and
         * loadInfo always takes the modality branch.
         */
        fun newInstance(modality: NewModality?, categoryType: String?): ModalityDetailsFragment {
            val fragment = ModalityDetailsFragment()
            val args = Bundle()
            args.putParcelable(CATEGORY_MODALITY, modality)
            args.putString(CATEGORY_TYPE, categoryType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, all three fields stay null.
        arguments?.let {
            mServiceCategory = it.getParcelable(SERVICE_CATEGORY)
            mModality = it.getParcelable(CATEGORY_MODALITY)
            mCategoryType = it.getString(CATEGORY_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates; binding is created later in onViewCreated from this same view.
        val view: View = inflater.inflate(R.layout.fragment_modality_details, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentModalityDetailsBinding.bind(view)
        loadInfo()
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    fun setFragmentNavigationCallback(callback: FragmentStackNavigationInterface?) {
        mNavigationCallback = callback
    }

    private fun loadInfo() {
        // A category whose enrolled is null or true fails this test and falls to the modality
        // branch, which needs mModality to be set.
        if (mServiceCategory != null && mServiceCategory!!.enrolled == false) {
            binding?.textviewModalitydetailsTitle?.text = mServiceCategory!!.title
            // learnMore must be present here; the !! throws if the category has none.
            binding?.textviewModalitydetailsMaindescription?.text = mServiceCategory!!.learnMore!!.body
            binding?.linearlayoutModalitydetailsAvailableMarket?.visibility = View.GONE
            // Destructuring takes the first and fourth components of each image. Every image typed
            // card_display_image loads into the same ImageView, so with two matches the later
            // request replaces the earlier one.
            for ((imageUrl, _, _, type) in mServiceCategory!!.images!!) {
                if (type == "card_display_image") Picasso.get().load(imageUrl)
                    .into(
                        binding?.imageviewModalitydetailsModalitypaper
                    )
            }
            // The layout holds two lists: the category list is shown here and the modality list is
            // hidden a few lines below.
            binding?.recyclerviewModalitydetailsCategoryitemslist?.visibility = View.VISIBLE
            binding?.recyclerviewModalitydetailsCategoryitemslist?.layoutManager =
                LinearLayoutManager(mContext)
            binding?.recyclerviewModalitydetailsCategoryitemslist?.adapter =
                LearnMoreItemsAdapter(mServiceCategory?.learnMore?.learnMoreItems!!)
            binding?.recyclerviewModalitydetailsModalityitemslist?.visibility = View.GONE
            binding?.buttonModalitydetailsApply?.visibility = View.VISIBLE
            // The call-to-action title must be non-null, or the !! throws before the button is
            // wired.
            binding?.buttonModalitydetailsApply?.setText(mServiceCategory?.learnMore?.cta?.title!!)
            // The button stays visible even when no click listener ends up attached.
            setupApplyButtonListener(
                mServiceCategory!!.learnMore!!.cta!!.url,
                binding?.buttonModalitydetailsApply
            )
        } else {
            val serviceId = mModality!!.id
            //tracking
            AppTracking.Services.serviceDetailPageView(
                "R.layout.fragment_modality_details", mCategoryType, serviceId,
                mModality!!.title
            )
            binding?.textviewModalitydetailsTitle?.text = mModality!!.title
            binding?.textviewModalitydetailsMaindescription?.text = mModality!!.learnMore!!.body

            binding?.linearlayoutModalitydetailsAvailableMarket?.visibility = View.VISIBLE

            // modalityAvailable picks both the location icon and the matching description text, so
            // the two always agree.
            if (mModality!!.modalityAvailable) {
                binding?.imageviewModalitydetailsLocationIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.icon_location
                    )
                )
                binding?.textviewModalitydetailsAvailabilitytext?.text =
                    mContext.getString(R.string.learnmore_available_description)
            } else {
                binding?.imageviewModalitydetailsLocationIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.icon_not_available
                    )
                )
                binding?.textviewModalitydetailsAvailabilitytext?.text =
                    mContext.getString(R.string.learnmore_not_available_description)
            }
            for ((imageUrl, _, _, type) in mModality!!.images!!) {
                if (type == "card_display_image") Picasso.get().load(imageUrl)
                    .into(
                        binding?.imageviewModalitydetailsModalitypaper
                    )
            }
            // This is the mirror of the category branch: the modality list is shown and the
            // category list is hidden.
            binding?.recyclerviewModalitydetailsModalityitemslist?.visibility = View.VISIBLE
            binding?.recyclerviewModalitydetailsModalityitemslist?.layoutManager =
                LinearLayoutManager(mContext)
            binding?.recyclerviewModalitydetailsModalityitemslist?.adapter =
                LearnMoreItemsAdapter(mModality?.learnMore?.learnMoreItems!!)
            binding?.recyclerviewModalitydetailsCategoryitemslist?.visibility = View.GONE
            // Hidden in this branch, so no apply listener is set for modalities.
            binding?.buttonModalitydetailsApply?.visibility = View.GONE
        }
        // Set in both branches; tapping it calls navigateTo on the callback with no arguments.
        binding?.fabModalitiesdetailsCloseBtn?.setOnClickListener { mNavigationCallback!!.navigateTo() }
    }

    private fun setupApplyButtonListener(applyUrl: String?, buttonView: TextView?) {
        // A null or empty URL leaves the button without any click handler.
        if (!applyUrl.isNullOrEmpty()) {
            buttonView!!.setOnClickListener {
                // Reads the title from the text view at click time rather than from the model.
                AppTracking.Services.serviceOptionsApply(
                    "R.layout.fragment_modality_details",
                    binding?.textviewModalitydetailsTitle?.text.toString()
                )
                // Hands the parsed URL to any activity that handles ACTION_VIEW, such as a
                // browser.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(applyUrl)
                    )
                )
            }
        }
    }

}
