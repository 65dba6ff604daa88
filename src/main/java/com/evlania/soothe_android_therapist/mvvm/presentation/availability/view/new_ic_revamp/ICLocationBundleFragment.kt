/*
 * Shows a list of location bundles for continuous availability, where the user picks bundles,
 * opens a map to create or edit one, and saves the choice back to the caller. Bundles come from
 * the LocationBundlesList given to the constructor. setupUI and setupLogic copy and reverse them
 * into mBundlesList and hand them to ICBundleAdapter, while bundles flagged cityDefault form the
 * shared AvailabilityUtils.mSelectedLocationBundles. The map fragment calls back into
 * createLocationBundle or editLocationBundle, which start a request on the activity-scoped
 * LocationsSharedViewModel and observe its LiveData. On success the response replaces the bundles,
 * the UI is rebuilt and a banner is shown, and Save posts the selected names and the updated list
 * as the "location_bundles" fragment result.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.ICBundleAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentIcLocationbundlesEntryBinding
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundleComplete
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundlesList
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucketTagging
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.PolygonCoodrinates
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.CreateLocationBundleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view.LocationBundleMapFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.viewmodel.LocationsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.AvailabilityUtils
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

/**
 * Holds the bundle list and edit flag given at construction; the screen state in the fields below
 * is rebuilt from them by setupUI each time the view is created or a request succeeds.
 */
class ICLocationBundleFragment() : BaseFragment() {

    private lateinit var binding: FragmentIcLocationbundlesEntryBinding
    private var mLocationBundleList: LocationBundlesList? = null
    private var mIsEditFlow: Boolean = false
    private var mBaseCities: ArrayList<NeighborhoodBucketTagging> = ArrayList()
    private var locationsViewModel: LocationsSharedViewModel? = null
    /**
     * Working copy of mLocationBundleList.bundles in reverse order, rebuilt by setupLogic;
     * handleSuccessUpdateAction looks up each bundle's cityDefault here by id.
     */
    private lateinit var mBundlesList: ArrayList<LocationBundleComplete>
    private lateinit var mICBundleAdapter: ICBundleAdapter
    /**
     * Name and polygons of the bundle being created, set in createLocationBundle. After a
     * successful create, setupLogic copies the polygons onto the bundle with that name and clears
     * the pair; a failed create clears it too.
     */
    private var mTemporalUpdatedBundlePair: Pair<String, ArrayList<ArrayList<PolygonCoodrinates>>?>? =
        null
    private lateinit var mCancellationReasonsInterface: CancelReasonsInterface

    /**
     * When the framework recreates the fragment it uses the empty primary constructor, so in that
     * case mLocationBundleList stays null and mIsEditFlow false.
     */
    constructor(locationBundleList: LocationBundlesList?, isEditFlow: Boolean) : this() {
        this.mLocationBundleList = locationBundleList
        this.mIsEditFlow = isEditFlow
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ic_locationbundles_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException unless the host activity implements
        // CancelReasonsInterface; editLocationBundle relies on this reference.
        mCancellationReasonsInterface = requireActivity() as CancelReasonsInterface
        binding = FragmentIcLocationbundlesEntryBinding.bind(view)
        // A map the system restored has no callbacks: the bundles it saves are this screen's.
        (requireActivity().supportFragmentManager.findFragmentByTag("location_bundle_map_fragment") as? LocationBundleMapFragment)
            ?.let { it.createBundleFn = ::createLocationBundle; it.editBundleFn = ::editLocationBundle }
        // Scoped to the activity, so the instance outlives this fragment's view and is shared with
        // any other fragment of the same activity that requests it.
        locationsViewModel =
            ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))
                .get(LocationsSharedViewModel::class.java)

        // The intro dialog is shown only while no value is stored under this key; the same key is
        // passed to setOobe.
        if (SootheApplication.getString("OOBE_DIALOG_NEW_POLYGON_BUNDLE_DISABLED_IC") == null) {
            /* Alert to notify about the new changes this feature provides */
            CustomAlertDialog
                .Builder(
                    mContext,
                    mContext.getString(R.string.oobe_dialog_new_location_bundles_title),
                    mContext.getString(R.string.oobe_dialog_new_location_bundles_description)
                )
                .setOobe("OOBE_DIALOG_NEW_POLYGON_BUNDLE_DISABLED_IC")
                .button1Text(getString(R.string.button_gotit))
                .build()
                .show()
        }
        setupUI()
        setupVariables()
    }

    private fun setupVariables() {
        binding.apply {
            icCreateBundleAction.setOnClickListener {
                addBundle()
            }

            textviewIcLocationsAddbundle.setOnClickListener {
                addBundle()
            }

            // Save reads the shared selection, not the adapter. Names from
            // mSelectedLocationBundles become a set, so duplicate names collapse. They are posted
            // with the updated list under "location_bundles" on the activity's fragment manager
            // before the screen pops itself.
            textviewIcLocationsSave.setOnClickListener {
                val bundleNamesList = mutableListOf<String>()
                AvailabilityUtils.mSelectedLocationBundles?.forEach {
                    bundleNamesList.add(it.name!!)
                }

                (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResult(
                    "location_bundles",
                    bundleOf(
                        "bundles_selected" to bundleNamesList.toSet(),
                        "updated_bundles" to mLocationBundleList
                    )
                )

                // The persisted settings take a reference to the same bundles list this screen
                // replaces after each successful request.
                AvailabilityUtils.mPersistedCustomICSettings?.locationBundles =
                    mLocationBundleList?.bundles

                parentFragmentManager.popBackStack()
            }

            imageviewIcLocationsClosebtn.setOnClickListener {
                parentFragmentManager.popBackStack()
            }

            textviewIcLocationsInfobtn.setOnClickListener {
                displayLocationsInfoView()
            }


        }
    }

    private fun setupUI() {
        // isEmpty() == true holds only for a non-null empty list; a null list or null bundles
        // falls to the else branch and shows the list container.
        if (mLocationBundleList?.bundles?.isEmpty() == true) {
            binding.icNoBundleContainer.visibility = View.VISIBLE
            binding.icBundleListContainer.visibility = View.GONE
        } else {
            binding.icNoBundleContainer.visibility = View.GONE
            binding.icBundleListContainer.visibility = View.VISIBLE
        }
        setupLogic()
    }

    private fun setupLogic() {
        mBundlesList = ArrayList()
        mLocationBundleList?.bundles?.forEach {
            mBundlesList.add(it)
        }
        mBaseCities =
            mLocationBundleList?.neighborhoodsBucket ?: ArrayList<NeighborhoodBucketTagging>()

        // With no bundles, the adapter, description text, add link and Save text are left as the
        // layout set them.
        if (mBundlesList.isNotEmpty()) {
            // The list is reversed before display, and handleSuccessUpdateAction reverses the
            // response list the same way, so both paths give the adapter one order.
            mBundlesList.reverse()

            // Example: after creating bundle "Downtown", the bundle of that name gets the polygons
            // sent in the request. If several bundles share the name, only the first in reversed
            // order is changed.
            if (mTemporalUpdatedBundlePair != null) {
                mBundlesList.firstOrNull {
                    it.name == mTemporalUpdatedBundlePair?.first
                }?.run {
                    polygonCoordinates = mTemporalUpdatedBundlePair?.second ?: ArrayList()
                }

                mTemporalUpdatedBundlePair = null
            }

            setupBundlesAdapter(mBundlesList)
            binding.textviewIcLocationsBundledesc.text =
                mContext.getString(R.string.ic_locations_select_bundle)
            binding.textviewIcLocationsAddbundle.visibility = View.VISIBLE
            binding.textviewIcLocationsSave.text = mContext.getString(R.string.button_save)
        }
    }

    private fun addBundle() {
        openMapView(
            null,
            GlobalConstants.MapBasedMatchingAction.BUNDLE_CREATE
        )
    }

    private fun displayLocationsInfoView() {
        (requireActivity() as NavigationActivity).apply {
            // The listener is tied to the activity's lifecycle, and setting it again for the same
            // key replaces the earlier one. Any result from the about screen, whatever its
            // contents, opens the map to create a bundle.
            supportFragmentManager.setFragmentResultListener(
                "ic_locationsabout",
                requireActivity(),
                object : FragmentResultListener {
                    override fun onFragmentResult(requestKey: String, result: Bundle) {
                        addBundle()
                    }

                })

            loadFullScreenFadeBackgroundFragment(
                ICLocationsAboutFragment(),
                "ic_locationsabout_fragment",
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom
            )
        }
    }

    private fun setupBundlesAdapter(bundlesList: ArrayList<LocationBundleComplete>?) {
        // Outside the edit flow, every bundle loses its city default flag when the list is first
        // built, so the selected list below starts empty; later rebuilds keep the choices made.
        if (!mIsEditFlow && !::mICBundleAdapter.isInitialized) {
            bundlesList?.forEach {
                it.cityDefault = false
            }
        }

        /* The bundles flagged as city default are kept as the selected bundles */
        AvailabilityUtils.mSelectedLocationBundles = bundlesList?.filter {
            it.cityDefault == true
        }?.toMutableList()

        // A new adapter replaces the old one on every call, including each rebuild from
        // setupLogic. Once it is set, isInitialized is true, so later calls keep the cityDefault
        // flags instead of clearing them.
        mICBundleAdapter = ICBundleAdapter(this, bundlesList, mIsEditFlow)
        binding.apply {
            recyclerviewIcLocationsBundleslist.layoutManager =
                LinearLayoutManager(mContext)
            recyclerviewIcLocationsBundleslist.adapter = mICBundleAdapter
            recyclerviewIcLocationsBundleslist.visibility = View.VISIBLE
        }
    }

    /**
     * addBundle calls this with a null bundle and BUNDLE_CREATE. The two lambdas route the map's
     * create and edit results to this fragment. The tag matches the one onViewCreated looks up to
     * reattach these callbacks after a restore.
     */
    fun openMapView(bundle: LocationBundleComplete?, bundleAction: GlobalConstants.MapBasedMatchingAction) {
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            LocationBundleMapFragment.newInstance(
                bundle,
                bundleAction,
                GlobalConstants.BundleType.CONTINUOUS_AVAILABILITY,
                { locationBundleRequestBody ->
                    createLocationBundle(
                        locationBundleRequestBody
                    )
                },
                { bundleId, locationBundleRequestBody ->
                    editLocationBundle(
                        bundleId,
                        locationBundleRequestBody
                    )
                }
            ),
            "location_bundle_map_fragment",
            true,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
    }

    /**
     * Handles editLocationResponse. Only SUCCESS and FAILURE are acted on, so any other status
     * leaves the progress dialog showing.
     */
    private val mEditLocationBundleObserver: Observer<ServiceResponse<Any>> =
        Observer { (status, data, _, error) ->
            when (status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    ViewUtils.dismissProgressDialog()
                    binding.recyclerviewIcLocationsBundleslist.run {
                        smoothScrollToPosition(0)
                    }

                    handleSuccessUpdateAction(
                        data as LocationBundlesList,
                        getString(R.string.location_bundle_updated)
                    )
                }

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    ViewUtils.dismissProgressDialog()
                    // If error or its message is null, the generic error text is shown.
                    handleFailureUpdateAction(error?.errorMessage ?: getString(R.string.something_went_wrong))
                }
            }
        }

    private val mCreateLocationBundleObserver: Observer<ServiceResponse<Any>> =
        Observer { (status, data, _, error) ->
            when (status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    ViewUtils.dismissProgressDialog()
                    binding.recyclerviewIcLocationsBundleslist.apply {
                        smoothScrollToPosition(0)
                    }

                    handleSuccessUpdateAction(
                        data as LocationBundlesList,
                        getString(R.string.location_bundle_created)
                    )
                }

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    ViewUtils.dismissProgressDialog()
                    // Only the create path clears the pending pair here, since only
                    // createLocationBundle sets it. Left in place, the next setupLogic after any
                    // later success would apply these polygons to the bundle with that name.
                    mTemporalUpdatedBundlePair = null
                    handleFailureUpdateAction(error?.errorMessage ?: getString(R.string.something_went_wrong))
                }
            }
        }

    /**
     * Handler for SUCCESSFUL bundle create/edit action
     */

    private fun handleSuccessUpdateAction(bundlesList: LocationBundlesList, message: String) {
        // A fresh list object is built with bundles null and then given an empty list to fill, so
        // the reverse below does not reorder the response object's own bundles.
        val serviceResponseLocationsList = LocationBundlesList(
            bundlesList.cityName,
            null,
            bundlesList.icons,
            bundlesList.neighborhoodsBucket,
            bundlesList.defaultBundle,
        )

        serviceResponseLocationsList.bundles = ArrayList()

        // Example: if mBundlesList holds id 5 with cityDefault true, response bundle 5 stays
        // selected. A new bundle with id 9 has no match and gets false, as does a match whose flag
        // is null.
        bundlesList.bundles?.forEach {
            // Look up the current bundle with the same id to preserve its cityDefault state.

            val bundle = mBundlesList.firstOrNull { bundle ->
                bundle.id == it.id
            }

            val value: Boolean? = bundle?.cityDefault ?: false
            it.cityDefault = value
            serviceResponseLocationsList.bundles?.add(it)
        }

        /* Reverse the list again before handing it to the adapter */
        serviceResponseLocationsList.bundles?.reverse()

        // The adapter is missing when the list was empty at setup, since setupLogic only builds it
        // for a non-empty list.
        if (!::mICBundleAdapter.isInitialized) {
            setupBundlesAdapter(serviceResponseLocationsList.bundles)
        } else {
            mICBundleAdapter.updateListOfBundles(serviceResponseLocationsList)
        }

        // Update global model
        mLocationBundleList?.bundles?.clear()
        // mLocationBundleList takes the response bundles in server order; if it is null, this and
        // the clear do nothing.
        mLocationBundleList?.bundles?.addAll(bundlesList.bundles ?: ArrayList())

        // setupUI rebuilds mBundlesList from the list just updated, applies any pending polygons,
        // and calls setupBundlesAdapter again, which recomputes the selected bundles.
        setupUI()

        (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
            message,
            requireActivity().getString(R.string.banner_warning_btn_done),
            CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH,
            null
        );

        (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
    }

    /**
     * Shows the message as a negative banner; the list and adapter stay as they were.
     */
    private fun handleFailureUpdateAction(message: String) {
        (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
            message,
            requireActivity().getString(R.string.banner_warning_btn_done),
            CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
            null
        )
        (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
    }

    /**
     * Records the name and polygons before the request so setupLogic can put them onto the created
     * bundle, closes the full-screen fragment, then starts the request. Repeated calls pass the
     * same observer and owner, which LiveData ignores after the first registration. The observer
     * is removed when the view is destroyed.
     */
    private fun createLocationBundle(locationBundleRequestBody: CreateLocationBundleRequestBody) {
        mTemporalUpdatedBundlePair =
            Pair(locationBundleRequestBody.name, locationBundleRequestBody.polygonCoordinates)
        (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()

        ViewUtils.showProgressDialog()
        locationsViewModel?.createLocationBundle(
            locationBundleRequestBody,
            GlobalConstants.BundleType.CONTINUOUS_AVAILABILITY
        )
        locationsViewModel?.createLocationResponse?.observe(
            viewLifecycleOwner,
            mCreateLocationBundleObserver
        )
    }

    private fun editLocationBundle(
        bundleId: Int,
        locationBundleRequestBody: CreateLocationBundleRequestBody
    ) {
        // Pops through the activity's CancelReasonsInterface, unlike the create path, which uses
        // removeFullScreenFadeFragment. It then shows progress and starts the edit; no pending
        // pair is set, so polygons come only from the response.
        mCancellationReasonsInterface.popBackStack()
        ViewUtils.showProgressDialog()
        locationsViewModel?.editLocationsBundle(
            bundleId,
            locationBundleRequestBody,
            GlobalConstants.BundleType.CONTINUOUS_AVAILABILITY
        )

        locationsViewModel?.editLocationResponse?.observe(
            viewLifecycleOwner,
            mEditLocationBundleObserver
        )
    }
}
