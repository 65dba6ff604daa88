/*
 * Loads a market's neighborhood buckets into a sorted list and saves them back through
 * LocationsSharedViewModel. onViewCreated binds the view, starts the fetch and attaches
 * fetchNeighborhoods to mNeighborhoodsData. On success that observer refills mCities, sorts it and
 * gives it to a new NeighborhoodAdapter. The save button passes mCities to saveNeighborhoodBuckets
 * and attaches saveNeighborhoods to the same LiveData. Both observers are tied to
 * viewLifecycleOwner, and binding exists only between onViewCreated and onDestroyView, so each
 * view access goes through binding?.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.NeighborhoodAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentMyNeighborhoodBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucketTagging
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucketTaggingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.viewmodel.LocationsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants

/**
 * isICFlow only decides whether the title and close button are shown. It is kept in the arguments,
 * which the system hands back when it re-creates the fragment through the no-argument constructor.
 */
class NeighborhoodFragment() : BaseFragment() {
    /**
     * Set from the inflated view in onViewCreated and cleared in onDestroyView; null outside that
     * window.
     */
    var binding: FragmentMyNeighborhoodBinding? = null
    /**
     * Read from the arguments on every access; false when there are no arguments or the key is
     * absent.
     */
    private val isICFlow: Boolean get() = arguments?.getBoolean("is_ic_flow") ?: false

    /**
     * Writing to arguments instead of a field lets the flag come back through the no-argument
     * constructor.
     */
    constructor(isICFlow: Boolean) : this() {
        arguments = bundleOf("is_ic_flow" to isICFlow)
    }

    /**
     * Scoped to this fragment by ViewModelProvider(this, ...), and assigned in onViewCreated
     * before the observers or the click listener can use it.
     */
    internal lateinit var mLocationsSharedViewModel: LocationsSharedViewModel
    /**
     * Replaced on every successful fetch.
     */
    internal lateinit var mAdapter: NeighborhoodAdapter
    /**
     * The list that both the adapter and saveNeighborhoodBuckets receive.
     */
    var mCities =  ArrayList<NeighborhoodBucketTagging>()

    /**
     * Controls the market toolbar, the back arrow and what confirming the save dialog does.
     */
    var isHomeMarket = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates; the binding is attached in onViewCreated.
        return inflater.inflate(R.layout.fragment_my_neighborhood, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMyNeighborhoodBinding.bind(view)

        mLocationsSharedViewModel =
            ViewModelProvider(this, ViewModelsFactory(requireActivity())).get(LocationsSharedViewModel::class.java)
        // The secondary constructor does not put this key, so the value stays false unless a
        // caller adds it to the arguments.
        isHomeMarket = arguments?.getBoolean("is_home_market", false) ?: false

        // Shown before the fetch starts; fetchNeighborhoods dismisses it.
        showProgressDialog()
        mLocationsSharedViewModel.getNeighborhoodBuckets()
        mLocationsSharedViewModel.mNeighborhoodsData.observe(viewLifecycleOwner, fetchNeighborhoods)

        binding?.let {
            it.textviewMyneighborhoodSavebutton?.let {
                it.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View) {
                        showProgressDialog()
                        mLocationsSharedViewModel.saveNeighborhoodBuckets(mCities)
                        // Runs on every click. It re-adds the same observer instance with the same
                        // owner, and LiveData allows that.
                        mLocationsSharedViewModel.mNeighborhoodsData.observe(viewLifecycleOwner, saveNeighborhoods)
                    }
                })
            }
        }

        // The close button is only made visible here; no click listener is set for it in this
        // class.
        if(isICFlow){
            binding?.textviewMyneighborhoodTitle?.apply {
                visibility = View.VISIBLE               }
            binding?.textviewMyneighborhoodClosebtn?.apply {
                visibility = View.VISIBLE
            }
        }
    }

    private var fetchNeighborhoods: Observer<CustomTripleTuple<Any>> = Observer<CustomTripleTuple<Any>> { result: CustomTripleTuple<Any> ->
        when (result.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // The cast throws ClassCastException if a SUCCESS result carries a different
                // response type.
                val response: NeighborhoodBucketTaggingResponse = result.response as NeighborhoodBucketTaggingResponse
                binding?.let {
                    it.textviewMyneighborhoodMarkettitle?.let {
                        // A null marketName falls back to the fixed "Home Market" text.
                        val marketTitle = if(response.marketName == null) {
                            "Home Market"
                        }
                        else {
                            response.marketName!!
                        }
                        it.text = marketTitle
                    }
                }
                // Emptied first: this list outlives the view, and each new view fetches again.
                mCities.clear()
                mCities.addAll(response.neighborhoodBuckets)
                // Sort neighborhoods alphabetically by name
                mCities.sortWith(Comparator { object1, object2 -> object1?.name?.compareTo(object2?.name.toString())!! })
                // requireActivity() is cast to NavigationActivity, so this throws if the fragment
                // is hosted by any other activity.
                mAdapter = NeighborhoodAdapter(mCities, requireActivity() as NavigationActivity, mLocationsSharedViewModel)

                binding?.let {
                    it.recyclerviewMyneighborhoodLocations?.apply {
                        // Declares that item changes will not resize the RecyclerView itself.
                        setHasFixedSize(true)
                    }
                }
                val lLayoutManager = LinearLayoutManager(requireActivity())
                binding?.let {
                    it.recyclerviewMyneighborhoodLocations?.apply {
                        layoutManager = lLayoutManager
                    }
                }
                binding?.let {
                    it.recyclerviewMyneighborhoodLocations?.apply {
                        itemAnimator = DefaultItemAnimator()
                    }
                }
                binding?.let {
                    it.recyclerviewMyneighborhoodLocations?.apply {
                        adapter = mAdapter
                    }
                }

                // Only the home-market entry shows the market toolbar, its description and a back
                // arrow.
                if(isHomeMarket) {
                    binding?.let {
                        it.constraintlayoutYourMarketToolbar?.apply {
                            visibility = View.VISIBLE
                        }
                    }
                    binding?.let {
                        it.textviewMyneighborhoodDescriptionYourMarket?.also {
                            it.visibility = View.VISIBLE
                        }
                    }
                    binding?.let {
                        it.imageviewYourMarketBackarrow?.apply {
                            setOnClickListener(object: View.OnClickListener{
                                override fun onClick(view: View) {
                                    // Pops the activity's back stack rather than the fragment's
                                    // child back stack.
                                    requireActivity().supportFragmentManager.popBackStack()
                                }
                            })
                        }
                    }
                }

                // The save button is made visible only after a successful load, so it can be used
                // only once mCities holds fetched data.
                binding?.let {
                    it.textviewMyneighborhoodSavebutton?.also {
                        it.visibility = View.VISIBLE
                    }
                }

                // The SUCCESS and FAILURE branches dismiss the progress dialog shown in
                // onViewCreated; other statuses leave it up.
                dismissProgressDialog()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                dismissProgressDialog()
                // Uses the error message from the result, or a generic message when it is null.
                CustomAlertDialog.Builder(requireContext(), getString(R.string.title_error), result.error.errorMessage ?: getString(R.string.something_went_wrong))
                    .setSingle(null, getString(R.string.button_continue))
                    .build()
                    .show()
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that no later code touches views from the destroyed hierarchy.
        binding = null
        super.onDestroyView()
    }

    /**
     * Unlike fetchNeighborhoods, this dismisses the progress dialog for every status. It then
     * shows a dialog only on SUCCESS.
     */
    private var saveNeighborhoods: Observer<CustomTripleTuple<Any>> = Observer<CustomTripleTuple<Any>> { result: CustomTripleTuple<Any> ->
        dismissProgressDialog()
        when (result.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_saved), getString(R.string.message_neighborhoodssaved))
                    .setSingle(object: MessageCallback {
                        override fun onConfirm() {
                            // Confirming leaves the full-screen flow only for the home market; in
                            // every other case the callback does nothing here.
                            if (isHomeMarket) {
                                (requireActivity() as NavigationActivity).removeFullScreenManager(true)
                            }
                        }
                    }, getString(R.string.button_viewappointments))
                    .textSize(18)
                    .titleTextSize(24)
                    .build().show()
            }
            else -> {}
        }
    }
}
