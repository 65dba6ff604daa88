/*
 * Shows one neighborhood bundle in a single-item list built by BundleSectionRecyclerViewAdapter,
 * and lets the user create it, edit it, save the home-market default, or delete it.
 * setDefaultStates runs from onViewCreated and fills the lateinit adapter and bundle before any
 * click handler can fire. The Save button's text both labels the screen's mode and is passed to
 * editBundle to pick the request. editBundle sends the request through the activity-scoped
 * LocationsSharedViewModel, and one of three observers handles the answer. On success they post a
 * fragment result and close the screen; on failure they show an error dialog.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.BundleSectionRecyclerViewAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentMyBundleBinding
import com.evlania.soothe_android_therapist.interfaces.LocationsBundleInterface
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.BundleCustomSectionContent
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.model.LocationBundleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundlesList
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.viewmodel.LocationsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants

/**
 * Built through the no-argument constructor, which the system also uses to re-create it: isICFlow
 * comes from the arguments, and the view model is the activity's, which the locations screen shares.
 */
class BundleFragment : BaseFragment() {
    /**
     * Lazy because requireActivity() fails before the fragment is attached. The first access
     * happens in setDefaultStates, after the view exists, and it returns the instance scoped to
     * the activity.
     */
    private val mLocationsSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(LocationsSharedViewModel::class.java)
    }
    /**
     * Read again on every access. It is false when the arguments or the key are missing, which
     * selects the full-screen-manager path everywhere.
     */
    private val isICFlow: Boolean get() = arguments?.getBoolean("is_ic_flow") ?: false

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every access goes through safe calls
     * and does nothing while no view exists.
     */
    var binding: FragmentMyBundleBinding? = null
    /**
     * Assigned only in setDefaultStates. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCustomAdapter: BundleSectionRecyclerViewAdapter

    /**
     * Its title and icon decide create versus edit mode, and its id is the target of the edit and
     * delete requests.
     */
    private lateinit var mNeighborhoodBundle: NeighborhoodBundle
    private var mIsHomeMarket: Boolean = false

    private var mLocationBundleCallback: LocationsBundleInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates here; the binding is attached in onViewCreated.
        return inflater.inflate(R.layout.fragment_my_bundle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMyBundleBinding.bind(view)
        setDefaultStates()
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view is not kept alive through the binding.
        binding = null
        super.onDestroyView()
    }

    private fun setDefaultStates() {
        mIsHomeMarket = arguments?.getBoolean("is_home_market")?: false
        // The !! throws NullPointerException when the fragment was built without a
        // "neighborhood_bundle" argument.
        mNeighborhoodBundle = arguments?.getParcelable("neighborhood_bundle")!!
        // A missing value gives null, but a stored Parcelable that does not implement
        // LocationsBundleInterface makes the cast throw ClassCastException.
        mLocationBundleCallback = arguments?.getParcelable<Parcelable>("location_callback") as LocationsBundleInterface?

        val recyclerviewAdapter = BundleSectionRecyclerViewAdapter(
            context = mContext,
            bundleSectionContent = arrayListOf(
                BundleCustomSectionContent(
                    isNewOrDefaultBundle = mIsHomeMarket,
                    bundleName = mNeighborhoodBundle.title?: "",
                    mSelectedIcon = mNeighborhoodBundle.icon?: "",
                    cities = mNeighborhoodBundle.mBaseCities
                )),
            locationsSharedViewModel = mLocationsSharedViewModel
        )

        // Kept so the click handlers and editBundle can read the adapter's entered name, icon
        // choices and enabled neighborhoods.
        mCustomAdapter = recyclerviewAdapter

        val recyclerviewLayoutManager = LinearLayoutManager(mContext)

        binding?.recyclerviewBundleCustomSectionList?.adapter = recyclerviewAdapter
        binding?.recyclerviewBundleCustomSectionList?.layoutManager = recyclerviewLayoutManager

        // Check if bundle creation or editing mode and set the buttons accordingly.
        if(mNeighborhoodBundle.title == null && mNeighborhoodBundle.icon == null) {
            binding?.textviewMybundleSavebutton?.text = mContext.getString(R.string.button_create)
            binding?.textviewMybundleDeletebutton?.visibility = View.GONE
        } else {
            binding?.textviewMybundleSavebutton?.text = mContext.getString(R.string.button_save)
            binding?.textviewMybundleDeletebutton?.visibility = View.VISIBLE
        }

        // Runs after the mode check, so a home-market bundle always shows Save and hides Delete,
        // even when its title and icon are both null. The Save text then sends editBundle down the
        // edit branch.
        if(mIsHomeMarket) {
            binding?.textviewMybundleSavebutton?.text = mContext.getString(R.string.button_save)
            binding?.textviewMybundleDeletebutton?.visibility = View.GONE
        }

        binding?.imageviewButtonCloseBundleDetails?.setOnClickListener {
            // In the IC flow this screen sits on the fragment back stack. Otherwise it lives in
            // the activity's full-screen manager, and the keyboard is hidden as well.
            if (isICFlow) {
                (mContext as NavigationActivity).supportFragmentManager.popBackStack()
            } else {
                (mContext as NavigationActivity).removeFullScreenManager(false)
                activity?.let { hideSoftKeyboard(it) }
            }
        }
        binding?.textviewMybundleSavebutton?.setOnClickListener {
            if(mIsHomeMarket) {
                val actionButonValue = binding?.textviewMybundleSavebutton?.text?.toString()

                // The home market skips name and icon validation and submits the adapter's default
                // title instead of the typed text.
                editBundle(actionButonValue!!, mCustomAdapter.defaultBundleTitle)
            } else {
                /**
                 * If edit text is empty, display error, do not perform any action, else perform based on the action type.
                 */
                if (mCustomAdapter.isEditTextEmpty) {
                    val fieldMissingText = mContext.getString(R.string.bundle_create_no_name_error)
                    displayFieldErrorDialog(fieldMissingText)
                } else if (mCustomAdapter.getIconList()?.none { it?.isChosen == true } == true) {
                    val fieldMissingText = mContext.getString(R.string.bundle_create_no_icon_error)
                    displayFieldErrorDialog(fieldMissingText)
                } else if (mCustomAdapter.getIconList()?.any { it?.isChosen == true } == true && !mCustomAdapter.isEditTextEmpty) {
                    /**
                     * if edit text is not empty perform action based on the action type.
                     */
                    val actionButonValue = binding?.textviewMybundleSavebutton?.text?.toString()

                    // The button text, either the Save or the Create string, tells editBundle
                    // which request to send.
                    editBundle(actionButonValue!!, mCustomAdapter.editTextValue)
                }
            }
        }
        binding?.textviewMybundleDeletebutton?.setOnClickListener {
            CustomAlertDialog.Builder(
                mContext, mContext.getString(R.string.delete_bundle_title),
                mContext.getString(R.string.delete_bundle_description)
            )
                .setDouble(
                    null,
                    mContext.getString(R.string.button_cancel),
                    object : MessageCallback {
                        override fun onConfirm() {
                            // "delete" matches neither the Save nor the Create string in
                            // editBundle, so it reaches the delete branch.
                            editBundle("delete", mCustomAdapter.editTextValue)
                        }
                    },
                    mContext.getString(R.string.button_delete)
                )
                .build()
                .show()
        }
    }

    /**
     * Display a dialog with the error text passed as parameter.
     */
    private fun displayFieldErrorDialog(fieldMissingText: String) {
        CustomAlertDialog.Builder(
            requireActivity(),
            mContext.getString(R.string.title_error),
            fieldMissingText
        )
            .setSingle(null, getString(R.string.button_ok))
            .build()
            .show()
    }

    /**
     * All three observers behave the same way. Any emission dismisses the progress dialog first,
     * and statuses other than SUCCESS and FAILURE do nothing more.
     */
    private val mEditLocationBundleObserver = object : Observer<CustomTripleTuple<Any>> {
        override fun onChanged(response: CustomTripleTuple<Any>) {
            dismissProgressDialog()
            when (response.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    // A SUCCESS payload that is not a LocationBundlesList makes this cast throw
                    // ClassCastException.
                    handleSuccessUpdateAction(response.response as LocationBundlesList)
                }
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    // Falls back to the generic message when the error carries no text.
                    handleFailureUpdateAction(response.error.errorMessage ?: getString(R.string.something_went_wrong))
                }
                else -> {
                }
            }
        }
    }

    private val mCreateLocationBundleObserver = object : Observer<CustomTripleTuple<Any>> {
        override fun onChanged(response: CustomTripleTuple<Any>) {
            dismissProgressDialog()
            when (response.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    handleSuccessUpdateAction(response.response as LocationBundlesList)
                }
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    handleFailureUpdateAction(response.error.errorMessage ?: getString(R.string.something_went_wrong))
                }
                else -> {
                }
            }
        }
    }

    private val mDeleteLocationBundleObserver = object : Observer<CustomTripleTuple<Any>> {
        override fun onChanged(response: CustomTripleTuple<Any>) {
            dismissProgressDialog()
            when (response.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    handleSuccessUpdateAction(response.response as LocationBundlesList)
                }
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    handleFailureUpdateAction(response.error.errorMessage ?: getString(R.string.something_went_wrong))
                }
                else -> {
                }
            }
        }
    }

    /*
    Executes the create, edit or delete request based on the string passed as parameter.
     */
    fun editBundle(actionButonValue: String, bundleTitle: String?) {
        var bundleIcon = ""
        val locationsList = mCustomAdapter.getEnabledNeighborhoodsList()
        if (mCustomAdapter.getIconList() != null) {
            // first throws NoSuchElementException when no icon is chosen. The non-home Save path
            // rules this out before it calls editBundle.
            bundleIcon = mCustomAdapter.getIconList()!!.first { it?.isChosen == true }!!.name ?: ""
        }
        val requestBody =
            LocationBundleRequestBody(
                name = bundleTitle ?: "",
                icon = bundleIcon,
                neighborhoodBucketIds = locationsList
            )

        if (mIsHomeMarket) {
            // For the home market the chosen icon is replaced by the adapter's default icon.
            requestBody.icon = mCustomAdapter.mDefaultBundleIcon
        }

        // Shown before the request and dismissed by whichever observer receives the response.
        showProgressDialog()
        activity?.let { hideSoftKeyboard(it) }

        // Compares against localized resource strings. For example, a bundle with a null title and
        // icon got the Create text in setDefaultStates, so it reaches createLocationBundle.
        if (actionButonValue == getString(R.string.button_save)) {
            mLocationsSharedViewModel.editLocationsBundle(mNeighborhoodBundle.id, requestBody)
            // Observation starts after the request, with the view lifecycle as owner. An observer
            // that becomes active receives the LiveData's current value, and then each later
            // emission until the view is destroyed.
            mLocationsSharedViewModel.editLocationResponse
                .observe(viewLifecycleOwner, mEditLocationBundleObserver)
        } else if (actionButonValue == getString(R.string.button_create)) {
            mLocationsSharedViewModel.createLocationBundle(requestBody)
            mLocationsSharedViewModel.createLocationResponse
                .observe(viewLifecycleOwner, mCreateLocationBundleObserver)
        } else {
            // Only the bundle id is sent; the request body built above is not passed on this path.
            mLocationsSharedViewModel.deleteLocationBundle(mNeighborhoodBundle.id)
            mLocationsSharedViewModel.deleteLocationResponse
                .observe(viewLifecycleOwner, mDeleteLocationBundleObserver)
        }

    }

    private fun handleSuccessUpdateAction(bundlesResponse: LocationBundlesList) {
        // In the IC flow, the new list goes back through the "create_bundle" fragment result
        // before the screen is popped. Otherwise the list is refreshed through the
        // "update_bundle_list" result, which reaches the live list screen, not the parcelled
        // callback: after a turn or a restore that copy has no view.
        if (isICFlow) {
            ((requireActivity() as NavigationActivity).supportFragmentManager).setFragmentResult(
                "create_bundle",
                bundleOf(Pair("new_bundles_list", bundlesResponse))
            )

            (requireActivity() as NavigationActivity).supportFragmentManager.popBackStack()
        } else {
            // The observers are bound to viewLifecycleOwner, so the binding exists here and the !!
            // holds. The text is read again to learn whether this was a create request.
            val actionButonValue = binding?.textviewMybundleSavebutton?.text?.toString()!!

            if (actionButonValue == getString(R.string.button_create)) {
                // Tracking is recorded only for creation; edits and deletes send no event.
                AppTracking.Locations.addLocationBundle("fragment_my_bundle", false)
            }

            // The empty Bundle is only a signal; the listener reloads the list itself.
            requireActivity().supportFragmentManager.setFragmentResult("update_bundle_list", Bundle())
            (requireActivity() as NavigationActivity).removeFullScreenManager(false)
        }
    }

    private fun handleFailureUpdateAction(errorMessage: String) {
        // Logged before the dialog so the failure text is recorded even if the dialog is never
        // confirmed.
        CLog.out.println("Bundle action failed: $errorMessage")
        CustomAlertDialog.Builder(
            requireActivity(),
            getString(R.string.title_error),
            errorMessage
        )
            .setSingle(
                object : MessageCallback {
                    // Confirming the error closes the screen in both flows, so a failed request
                    // also leaves this screen.
                    override fun onConfirm() {
                        if (isICFlow) {
                            (requireActivity() as NavigationActivity).supportFragmentManager.popBackStack()
                        } else {
                            (requireActivity() as NavigationActivity).removeFullScreenManager(false)
                        }
                    }
                },
                getString(R.string.button_continue)
            )
            .build()
            .show()
    }

}
