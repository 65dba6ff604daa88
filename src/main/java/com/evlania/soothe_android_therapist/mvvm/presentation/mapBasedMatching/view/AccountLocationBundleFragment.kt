/*
 * Lists the user's continuous-availability location bundles and lets them add, edit or delete one.
 * onViewCreated shows a progress dialog, asks the activity-scoped LocationsSharedViewModel for
 * bundles and observes the result with mBundleObs. That observer stores the list, builds the
 * adapter and then runs setupUI and setupLogic. Create and edit go through
 * LocationBundleMapFragment, and delete goes through a bottom modal. Each of these calls back into
 * a method here that starts a view-model request and observes its own response LiveData. On
 * success, handleSuccessUpdateAction rebuilds locationBundleList and refreshes the adapter; on
 * failure, a negative banner is shown.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.AccountBundleAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentAccountLocationbundlesEntryBinding
import com.evlania.soothe_android_therapist.interfaces.mapBasedMatching.LocationBundleCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundleComplete
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundlesList
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucketTagging
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.CreateLocationBundleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.viewmodel.LocationsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants.BundleType
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.FAILURE
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.SUCCESS
import com.evlania.soothe_android_therapist.utility.GlobalConstants.MapBasedMatchingAction
import com.evlania.soothe_android_therapist.utility.ViewUtils
import java.util.Locale

/**
 * Implementing LocationBundleCallback gives the map and delete screens a target for their create,
 * edit and delete calls.
 */
class AccountLocationBundleFragment : BaseFragment(), LocationBundleCallback {
    lateinit var binding: FragmentAccountLocationbundlesEntryBinding

    lateinit var mLocationsViewModel: LocationsSharedViewModel

    /**
     * Holds the last list applied to the screen. setupUI reads it, and handleSuccessUpdateAction
     * looks up each bundle's old cityDefault flag here before replacing it.
     */
    var locationBundleList: LocationBundlesList? = null

    private var mCityName: String? = null
    private var mBaseCities = ArrayList<NeighborhoodBucketTagging>()
    /**
     * Filled from a successful load before that list is reversed, so it keeps the order the
     * response had.
     */
    private var mBundles = ArrayList<LocationBundleComplete>()

    lateinit var mAccountBundleAdapter: AccountBundleAdapter

    /**
     * Holds the id of the bundle being edited. editLocationBundle sets it before the request so
     * the edit observer can pass it to tracking. It is -1 until an edit starts.
     */
    private var mBundleEditId = -1

    /**
     * Handles the first load requested in onViewCreated. Whatever the status, it ends by running
     * setupUI and setupLogic, so the buttons get their listeners even after a failed load.
     */
    private val mBundleObs = Observer<ServiceResponse<Any>> { locationsResponse ->

        val (locationsStatus, locationBundleList) = locationsResponse
        // Closes the progress dialog opened in onViewCreated before the request.
        ViewUtils.dismissProgressDialog()

        when (locationsStatus) {

            FAILURE -> {
                ((requireActivity()) as NavigationActivity).getCustomBannerCreatorInstance()
                    ?.createAndShowSimpleBanner(
                        requireActivity().getString(R.string.something_went_wrong),
                        requireActivity().getString(R.string.button_close),
                        CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                        null
                    )

                (requireActivity() as NavigationActivity).getCustomBannerCreatorInstance()
                    ?.snackbar?.show()
            }

            SUCCESS -> {
                this@AccountLocationBundleFragment.locationBundleList =
                    locationBundleList as? LocationBundlesList
                // Starts a fresh list on each successful load, so repeated deliveries do not add
                // the bundles twice.
                this.mBundles = ArrayList()

                this.mCityName = this.locationBundleList?.cityName.orEmpty()
                this.locationBundleList?.bundles?.let {
                    for (bundle in it) {
                        this.mBundles.add(bundle)
                    }
                }
                // A successful response must carry neighborhoodsBucket. The !! throws when it is
                // null or when the data is not a LocationBundlesList.
                this.mBaseCities = (locationBundleList as? LocationBundlesList)?.neighborhoodsBucket!!
                // Reverses the list in place after it was copied into mBundles, so the adapter
                // shows it backwards. For example, a response of [A, B, C] is displayed as C, B,
                // A.
                this.locationBundleList?.bundles?.reverse()

                // Built from the reversed list. setupLogic attaches it only if this branch ran.
                mAccountBundleAdapter =
                    AccountBundleAdapter(this@AccountLocationBundleFragment.locationBundleList, this@AccountLocationBundleFragment)
            }
        }

        // setupUI must see the new locationBundleList before setupLogic attaches the adapter.
        this.setupUI()
        this.setupLogic()
    }

    /**
     * Handles the result of editLocationBundle. On success it records the edit under mBundleEditId
     * and then redraws the list from the returned data.
     */
    private val mEditLocationBundleObserver = Observer<ServiceResponse<Any>> { locationsResponse ->
        val (locationsStatus, locationBundleList, _, apiError) = locationsResponse

        ViewUtils.dismissProgressDialog()

        when (locationsStatus) {
            FAILURE -> {
                // If apiError or its errorMessage is null, the generic error text is shown.
                val responseErrorMessage = apiError?.errorMessage
                    ?: requireActivity().getString(R.string.something_went_wrong)

                handleFailureUpdateAction(responseErrorMessage)
            }

            SUCCESS -> {
                AppTracking.Locations.locationBundleEdit(
                    "R.layout.fragment_account_locationbundles_entry",
                    mBundleEditId
                )
                // The cast throws if a success status arrives without LocationBundlesList data.
                handleSuccessUpdateAction(locationBundleList as LocationBundlesList, "Location Bundle successfully updated.")
            }
        }
    }

    /**
     * Handles the result of createLocationBundle. It records the creation in tracking, then
     * redraws the list from the returned data.
     */
    private val mCreateLocationBundleObserver = Observer<ServiceResponse<Any>> { locationsResponse ->
        val (locationsStatus, locationBundleList, _, apiError) = locationsResponse

        ViewUtils.dismissProgressDialog()

        when (locationsStatus) {
            FAILURE -> {
                val responseErrorMessage = apiError?.errorMessage
                    ?: requireActivity().getString(R.string.something_went_wrong)

                handleFailureUpdateAction(responseErrorMessage)
            }

            SUCCESS -> {
                AppTracking.Locations.addLocationBundle(
                    "R.layout.fragment_account_locationbundles_entry",
                    true
                )
                handleSuccessUpdateAction(locationBundleList as LocationBundlesList, "Location Bundle successfully created.")
            }
        }


    }

    /**
     * Handles the result of deleteLocationBundle. It does the same success and failure handling
     * but records nothing in tracking.
     */
    private val mDeleteLocationBundleObserver = Observer<ServiceResponse<Any>> { serviceResponse ->
        val (locationsStatus, locationBundleList, _, apiError) = serviceResponse

        ViewUtils.dismissProgressDialog()

        when (locationsStatus) {
            FAILURE -> {
                val responseErrorMessage = apiError?.errorMessage
                    ?: requireActivity().getString(R.string.something_went_wrong)

                handleFailureUpdateAction(responseErrorMessage)
            }

            SUCCESS -> {
                handleSuccessUpdateAction(locationBundleList as LocationBundlesList, "Location Bundle successfully deleted.")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only inflates the layout; the binding is attached later, in onViewCreated, from the
        // returned view.
        return inflater.inflate(R.layout.fragment_account_locationbundles_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentAccountLocationbundlesEntryBinding.bind(view)

        // The view model is scoped to the activity, so its LiveData values outlive this fragment
        // and are shared with other fragments in the same activity.
        mLocationsViewModel =
            ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(
                LocationsSharedViewModel::class.java
            )

        ViewUtils.showProgressDialog()
        mLocationsViewModel.getLocationBundles(BundleType.CONTINUOUS_AVAILABILITY)

        // Uses viewLifecycleOwner, so observation stops when this view is destroyed. The three
        // update observers are tied to the fragment's own lifecycle instead.
        mLocationsViewModel.locationsResponse.observe(viewLifecycleOwner, mBundleObs)

        AppTracking.Locations.locationBundleView(
            "R.layout.fragment_account_locationbundles_entry"
        )
    }

    /**
     * Worked cases: with no default bundle and an empty bundles list, both checks fail and the
     * empty state is shown. With a null list, bundles?.isEmpty() is null, null != true holds, and
     * the list view is shown.
     */
    private fun setupUI() {
        // The empty state is shown only for a loaded list with no bundles and no default bundle
        if (locationBundleList?.defaultBundle != null || locationBundleList?.bundles?.isEmpty() != true) {
            binding.accountlocationsNoBundleContainer.visibility = View.GONE
            binding.accountLocationsBundleslist.visibility = View.VISIBLE
            binding.accountLocationsActionbtn.visibility = View.VISIBLE
        } else {
            binding.accountlocationsNoBundleContainer.visibility = View.VISIBLE
            binding.accountLocationsBundleslist.visibility = View.GONE
            binding.accountLocationsActionbtn.visibility = View.GONE

            // The create button inside the empty state only gets a listener when that branch runs.
            // The action button always gets one from setupLogic and handleSuccessUpdateAction.
            binding.accountlocationsCreateBundleAction.setOnClickListener {
                addBundle()
            }
        }
    }

    /**
     * Runs after each load delivered to mBundleObs, so the onboarding dialog check and the
     * listeners are applied each time.
     */
    private fun setupLogic() {
        renderDialogIfNecessary()

        binding.accountLocationsBundleslist.layoutManager =
            LinearLayoutManager(requireActivity())
        binding.accountLocationsActionbtn.setOnClickListener {
            addBundle()
        }

        // On a failed load, no adapter exists yet. The list stays without one until
        // handleSuccessUpdateAction creates and attaches it.
        if (::mAccountBundleAdapter.isInitialized) {
            binding.accountLocationsBundleslist.adapter = mAccountBundleAdapter
        }

        binding.accountLocationsClosebtn.setOnClickListener {
            ((requireActivity()) as NavigationActivity).popBackStack()
        }

        binding.accountLocationsInfobtn.setOnClickListener {
            displayOobeDialog()
        }
    }

    /**
     * Opens the map screen in create mode with no bundle. Both callbacks are passed because the
     * map fragment takes the create and edit handlers together.
     */
    private fun addBundle() {
        ((requireActivity()) as NavigationActivity).loadFragmentWithFullScreenSettings(
            fragment = LocationBundleMapFragment.newInstance(
                null,
                MapBasedMatchingAction.BUNDLE_CREATE,
                BundleType.CONTINUOUS_AVAILABILITY,
                { locationBundleRequestBody: CreateLocationBundleRequestBody ->
                    createLocationBundle(locationBundleRequestBody)
                },
                { bundleId: Int, locationBundleRequestBody: CreateLocationBundleRequestBody ->
                    editLocationBundle(bundleId, locationBundleRequestBody)
                }
            ),
            fragmentTag = "location_bundle_map_fragment",
            removeInfoMetaViewButton = true,
            enterAnimId = R.anim.enter_from_right,
            exitAnimId = R.anim.exit_to_right
        )
    }

    /**
     * The dialog shows only while SootheApplication returns null for this key. The builder is
     * given the same key through setOobe.
     */
    private fun renderDialogIfNecessary() {
        val shouldRenderDialog =
            SootheApplication.getString("OOBE_DIALOG_NEW_POLYGON_BUNDLE_DISABLED_ACCOUNT") == null

        if (shouldRenderDialog) {
            val title = requireActivity().getString(R.string.oobe_dialog_new_location_bundles_title)
            val description = mContext.getString(R.string.oobe_dialog_new_location_bundles_description)

            CustomAlertDialog.Builder(mContext, title, description)
                .setOobe("OOBE_DIALOG_NEW_POLYGON_BUNDLE_DISABLED_ACCOUNT")
                .button1Text(getString(R.string.button_gotit))
                .build()
                .show()
        }
    }

    /**
     * Unlike renderDialogIfNecessary, this runs on every info-button tap and checks no stored key.
     */
    private fun displayOobeDialog() {
        val tooltipTitle = mContext.getString(R.string.oobe_dialog_instant_confirm_locations_title)
        val tooltipDescription = mContext.getString(R.string.oobe_dialog_instant_confirm_locations_description)
        CustomAlertDialog.Builder(mContext, tooltipTitle, tooltipDescription).build().show()
    }

    //HELPER
    fun editBundle(bundle: LocationBundleComplete?) {
        // A null bundle throws here. A bundle with a null id is tracked as -1.
        AppTracking.Locations.viewLocationBundleMap("R.layout.fragment_offer_preferences", bundle!!.id ?: -1)

        (requireActivity() as NavigationActivity).let {
            it.loadFragmentWithFullScreenSettings(
                LocationBundleMapFragment.newInstance(
                    bundle,
                    MapBasedMatchingAction.BUNDLE_EDIT,
                    BundleType.CONTINUOUS_AVAILABILITY,
                    { locationBundleRequestBody: CreateLocationBundleRequestBody ->
                        createLocationBundle(locationBundleRequestBody)
                    },
                    { bundleId: Int, locationBundleRequestBody: CreateLocationBundleRequestBody ->
                        editLocationBundle(bundleId, locationBundleRequestBody)
                    }
                ),
                fragmentTag = "location_bundle_map_fragment",
                removeInfoMetaViewButton = true,
                enterAnimId = R.anim.enter_from_right,
                exitAnimId = R.anim.exit_to_right
            )
        }
    }

    /**
     * Shows a delete confirmation in a bottom modal. Its confirm lambda ignores the Int it
     * receives and deletes bundle?.id, or -1 when that is missing.
     */
    fun deleteBundle(bundle: LocationBundleComplete?) {
        (requireActivity() as NavigationActivity).let {
            val deleteBundleFragment = BottomModalDeleteBundleFragment.newInstance(
                bottomModalTitle = getString(R.string.locations_map_modal_delete_title),
                buttomTopText = getString(R.string.locations_map_modal_delete_button, bundle?.name),
                buttonBottomText = getString(R.string.locations_map_modal_cancel_button),
                bundle?.id ?: -1
            ) { _: Int ->
                deleteLocationBundle(bundle?.id ?: -1)
            }

            // The delete fragment is wrapped in a container, which the activity loads over a faded
            // background. deleteLocationBundle removes it again.
            val modalFragment = BottomModalContainerFragment(
                fragment = deleteBundleFragment,
                fragmentTag = "bottom_modal_delete_bundle_fragment"
            )
            it.loadFullScreenFadeBackgroundFragment(
                fragment = modalFragment,
                fragmentTag = "bottom_modal_container",
                enterAnimId = R.anim.enter_from_bottom,
                exitAnimId = R.anim.exit_to_bottom
            )
        }
    }

    /**
     * Builds a new list from the response instead of changing the old one. For each returned
     * bundle, cityDefault is copied from the bundle with the same id in the current list, or false
     * if none matches. Example: the response has A (id 1) and B (id 2, new), and the old A had
     * cityDefault true. The result is A true and B false, reversed to [B, A], then kept only where
     * bundleType is "continuous_availability".
     */
    private fun handleSuccessUpdateAction(bundlesList: LocationBundlesList, message: String) {
        // The bundles argument starts as null and is filled just below.
        val updatedBundles = LocationBundlesList(
            bundlesList.cityName,
            null,
            bundlesList.icons,
            bundlesList.neighborhoodsBucket,
            bundlesList.defaultBundle
        )

        updatedBundles.bundles = ArrayList()

        bundlesList.bundles?.forEach { serviceBundle ->
            val existingBundle = this.locationBundleList?.bundles?.find { it.id == serviceBundle.id }

            serviceBundle.cityDefault = existingBundle?.cityDefault ?: false

            updatedBundles.bundles?.add(serviceBundle)
        }

        // Reverses the list to match the order mBundleObs gives the first load.
        updatedBundles.bundles?.reverse()
        updatedBundles.bundles = updatedBundles.bundles?.filter {
            // Uses Locale.US so the lowercase comparison string does not depend on the device
            // language.
            it.bundleType == "CONTINUOUS_AVAILABILITY".lowercase(Locale.US)
        } as ArrayList<LocationBundleComplete>?

        if (::mAccountBundleAdapter.isInitialized) {
            mAccountBundleAdapter.updateListOfBundles(updatedBundles)
        } else {
            mAccountBundleAdapter = AccountBundleAdapter(updatedBundles, this)
            binding.accountLocationsBundleslist.adapter = mAccountBundleAdapter
        }
        // Stored after the adapter update so the next update looks up cityDefault flags in this
        // list.
        this.locationBundleList = updatedBundles

        // Refreshes the empty state, for example after the last bundle is deleted or the first one
        // is created.
        this.setupUI()

        ((requireActivity()) as NavigationActivity).getCustomBannerCreatorInstance()
            ?.createAndShowSimpleBanner(
                description = message,
                buttonText = requireActivity().getString(R.string.banner_warning_btn_done),
                bannerType = CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH,
                bannerActionIconID = null
            )

        (requireActivity() as NavigationActivity).getCustomBannerCreatorInstance()
            ?.snackbar?.show()

        // Sets the same action-button listener as setupLogic, so adding works even if setupLogic
        // never ran.
        binding.accountLocationsActionbtn.setOnClickListener {
            addBundle()
        }
    }

    private fun handleFailureUpdateAction(message: String) {
        ((requireActivity()) as NavigationActivity).getCustomBannerCreatorInstance()
            ?.createAndShowSimpleBanner(
                description = message,
                buttonText = requireActivity().getString(R.string.banner_warning_btn_done),
                bannerType = CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                bannerActionIconID = null
            )

        (requireActivity() as NavigationActivity).getCustomBannerCreatorInstance()
            ?.snackbar?.show()
    }

    /**
     * Closes the delete modal before starting the request. The result reaches
     * mDeleteLocationBundleObserver.
     */
    override fun deleteLocationBundle(bundleId: Int) {
        (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()

        ViewUtils.showProgressDialog()

        mLocationsViewModel.deleteLocationBundle(
            bundleId,
            BundleType.CONTINUOUS_AVAILABILITY
        )

        // Observing happens after the request is started. Registering the same observer again with
        // the same owner has no effect, so the first registration serves every later delete.
        mLocationsViewModel.deleteLocationResponse.observe(this, mDeleteLocationBundleObserver)
    }

    /**
     * Pops the map screen that supplied the request body, then creates the bundle and listens
     * through mCreateLocationBundleObserver.
     */
    override fun createLocationBundle(locationBundleRequestBody: CreateLocationBundleRequestBody) {
        ((requireActivity()) as NavigationActivity).popBackStack()

        ViewUtils.showProgressDialog()

        mLocationsViewModel.createLocationBundle(
            locationBundleRequestBody,
            BundleType.CONTINUOUS_AVAILABILITY
        )

        mLocationsViewModel.createLocationResponse.observe(this, mCreateLocationBundleObserver)
    }

    override fun editLocationBundle(
        bundleId: Int,
        locationBundleRequestBody: CreateLocationBundleRequestBody
    ) {
        ((requireActivity()) as NavigationActivity).popBackStack()

        ViewUtils.showProgressDialog()

        // Must be set before the response arrives, because the edit observer sends this id to
        // tracking.
        mBundleEditId = bundleId

        mLocationsViewModel.editLocationsBundle(
            bundleId,
            locationBundleRequestBody,
            BundleType.CONTINUOUS_AVAILABILITY
        )

        // Like the other update calls, this listens on the fragment lifecycle and re-registers the
        // same observer each time, which has no further effect.
        mLocationsViewModel.editLocationResponse.observe(this, mEditLocationBundleObserver)
    }
}
