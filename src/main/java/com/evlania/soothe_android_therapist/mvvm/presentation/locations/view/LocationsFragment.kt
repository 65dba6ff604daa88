/*
 * Shows a screen of location bundles with a home market row, a default bundle row and a list of
 * other bundles, and opens the neighborhood or bundle details screens from them. onViewCreated
 * binds the view, gets the shared view model and calls loadInfo, which shows a progress dialog,
 * asks the view model for bundles and observes its response. On success the observer stores the
 * city name, bundles, default bundle and base neighborhoods, then calls setUIState. setUIState
 * picks which sections are visible and calls setupLogic, which fills the views, wires the click
 * listeners and may show an intro dialog.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.view

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.BundlesAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentLocationsBinding
import com.evlania.soothe_android_therapist.interfaces.LocationsBundleInterface
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.ToolbarIconInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundleComplete
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundlesList
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucketTagging
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.viewmodel.LocationsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.setVisibility

/**
 * Implements the bundle callback and is itself Parcelable, so it can be put into the details
 * screen's arguments as "location_callback". Only isICFlow is written to the parcel, so a
 * recreated copy holds no loaded bundles or city. isICFlow is kept in the arguments, which the
 * system hands back when it re-creates the fragment through the no-argument constructor.
 */
class LocationsFragment() : BaseFragment(), LocationsBundleInterface{
    /**
     * Read from the arguments on every access, so it is false when there are no arguments or no
     * "is_ic_flow" key.
     */
    private val isICFlow: Boolean get() = arguments?.getBoolean("is_ic_flow") ?: false

    /**
     * Stores the flag in the arguments rather than a field, so it survives re-creation through the
     * no-argument constructor.
     */
    constructor(isICFlow: Boolean) : this() {
        arguments = bundleOf("is_ic_flow" to isICFlow)
    }

    private lateinit var mLocationsViewModel: LocationsSharedViewModel
    var binding: FragmentLocationsBinding?  = null
    /**
     * Set only by the success branch of the observer; setupLogic and displayOobeDialog read it, so
     * they must not run before a successful response or an UninitializedPropertyAccessException is
     * thrown.
     */
    private lateinit var mCityName: String
    /**
     * Replaced by a new list on each successful response, and setupLogic builds a new adapter over
     * it.
     */
    private var mBundles: ArrayList<LocationBundleComplete> = arrayListOf()
    /**
     * Neighborhoods from the response; resetBaseList is applied to them for a new bundle, or for
     * the default bundle when it has no neighborhoods of its own.
     */
    private var mBaseCities: ArrayList<NeighborhoodBucketTagging> = arrayListOf()
    /**
     * Null means the response had no default bundle; setupLogic then hides the default row, and
     * setUIState shows the create-bundle group instead of the list.
     */
    var mDefaultLocationBundle: LocationBundleComplete? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_locations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLocationsBinding.bind(view)
        // Scoped to the activity rather than this fragment, so BundleFragment, which takes it from
        // the activity too, shares its state.
        mLocationsViewModel = ViewModelProvider(this.requireActivity(), ViewModelsFactory(requireActivity())).get(
            LocationsSharedViewModel::class.java)

        AppTracking.Locations.locationBundleView("R.layout.fragment_locations")

        setupUI()
        loadInfo()
        // The listener is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again when the view is next created.
        requireActivity().supportFragmentManager.setFragmentResultListener("update_bundle_list", viewLifecycleOwner) { _, _ -> updateBundleList() }
    }

    private fun setupUI(){
        // The close button and the title are shown only in the IC flow; closing pops the
        // activity's back stack.
        if (isICFlow){
            //setup close button
            binding?.textviewLocationsClosebtn?.setVisibility(View.VISIBLE)
            binding?.textviewLocationsClosebtn?.setOnClickListener(object: View.OnClickListener{
                override fun onClick(p0: View?) {
                    requireActivity().supportFragmentManager.popBackStack()
                }
            })

            //setup title
            binding?.textviewLocationsTitle?.setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        // The binding is cleared so the destroyed view is not held, and the later binding?. calls
        // do nothing.
        binding = null
        super.onDestroyView()
    }

    /**
     * Called for the bundle details screen's "update_bundle_list" result; runs the full reload
     * with its progress dialog.
     */
    override fun updateBundleList() {
        loadInfo()
    }

    private fun loadInfo() {
        // The observer dismisses this dialog on every emission, whatever the status.
        showProgressDialog()
        mLocationsViewModel.getLocationBundles()
        // LiveData ignores a second registration of the same observer with the same owner, so
        // repeated reloads keep one observer.
        mLocationsViewModel.locationsResponse.observe(viewLifecycleOwner, mLocationsBundleObserver)
    }

    private fun setupLogic() {
        //set data to UI
        binding?.textviewLocationsHome?.text = if (mCityName.isNotEmpty()) "${mCityName} Market" else "Home Market"
        if (mDefaultLocationBundle != null) {
            if (mDefaultLocationBundle?.name != null) {
                // The check ignores case, so "Downtown" becomes "Downtown (Default)" while
                // "Downtown (default)" is left as it is.
                binding?.textviewDefaultLocationsHome?.text =
                    if (mDefaultLocationBundle?.name?.contains("(Default)", true) == true) mDefaultLocationBundle?.name
                    else mDefaultLocationBundle?.name + " (Default)"
            }

            if (mDefaultLocationBundle?.icon != null) {
                // The icon string is turned into a drawable resource ID by
                // Util.getBundleResourceID.
                binding?.imageviewDefaultIcon?.setImageDrawable(
                    ContextCompat.getDrawable(mContext, Util.getBundleResourceID(mDefaultLocationBundle?.icon))
                )
            }
        } else {
            // This overrides the VISIBLE that setUIState set just before for qualified users.
            binding?.constraintlayoutDefaultLocationsDefaultBundle?.setVisibility(View.GONE)
        }

        //general RecyclerView settings
        val adapter = BundlesAdapter(mBundles, this)
        val layoutManager = LinearLayoutManager(mContext)
        binding?.recyclerviewLocationsBundles?.setLayoutManager(layoutManager)
        binding?.recyclerviewLocationsBundles?.setItemAnimator(DefaultItemAnimator())
        // The adapter gets this fragment as its LocationsBundleInterface, so a tapped bundle comes
        // back through displayBundleDetails(bundle, callback).
        binding?.recyclerviewLocationsBundles?.adapter = adapter

        //open Neighborhood screen
        binding?.constraintlayoutLocationsHomemarket?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                (activity as NavigationActivity).loadFragmentWithFullScreenSettings(NeighborhoodFragment(false).apply {
                    arguments?.apply {
                        putBoolean("is_home_market", true)
                    }
                }, "neighborhood_fragment", true, R.anim.enter_from_right, R.anim.exit_to_right)
            }
        })

        //open Bundle Details with default bundle
        binding?.constraintlayoutDefaultLocationsDefaultBundle?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // Opens as the home market. A missing id becomes -1, the title is the text on
                // screen, including its "(Default)" suffix, and missing neighborhoods fall back to
                // the reset base list.
                displayBundleDetails(
                    true,
                    mDefaultLocationBundle?.id ?: -1,
                    binding?.textviewDefaultLocationsHome?.text?.toString()!!,
                    mDefaultLocationBundle?.neighborhoodsBucket ?:  mLocationsViewModel.resetBaseList(mBaseCities),
                    mDefaultLocationBundle?.icon ?: "",
                    this@LocationsFragment
                )
            }
        })

        //open Bundle Details creation screen with custom bundle
        binding?.textviewLocationsCreatebundlebutton?.setOnClickListener(object: View.OnClickListener{
            // An id of -1 with a null title and icon opens the details screen for a new bundle
            // that is not the home market.
            override fun onClick(p0: View?) {
                displayBundleDetails(
                    id = -1,
                    title = null,
                    cities = mLocationsViewModel.resetBaseList(mBaseCities),
                    icon = null,
                    this@LocationsFragment
                )
            }
        })

        //open Bundle Details creation screen with custom bundle
        binding?.imageviewLocationsAddMore?.setOnClickListener(object: View.OnClickListener{
            // This does the same as the create-bundle button; it is the add control shown beside
            // the list.
            override fun onClick(p0: View?) {
                displayBundleDetails(
                    id = -1,
                    title = null,
                    cities = mLocationsViewModel.resetBaseList(mBaseCities),
                    icon = null,
                    this@LocationsFragment
                )
            }
        })

        // Runs last, after the views are filled and the listeners are set.
        renderDialogIfNecessary()
    }

    private fun renderDialogIfNecessary() {
        // The dialog is shown while nothing is stored under this key; the same key is passed to
        // the dialog through setOobe.
        if(SootheApplication.getString("OOBE_DIALOG_LOCATION_BUNDLE_DISABLED") == null){
            displayOobeDialog()
        }
    }

    private fun displayOobeDialog() {
        val title = mContext.getString(R.string.oobe_dialog_instant_confirm_locations_title)
        // The city name is formatted into the description, so mCityName must already be set.
        val description = mContext.getString(R.string.oobe_dialog_instant_confirm_locations_description, mCityName)
        val dialog = CustomAlertDialog.Builder(mContext, title, description)
            .setOobe("OOBE_DIALOG_LOCATION_BUNDLE_DISABLED")
            .build()
        dialog.show()
    }

    private fun setUIState(){
        val user = User.getCurrentUser()
        // A missing user is treated the same as one who is not qualified, and gets the disabled
        // panel with the other sections hidden.
        if (user != null && user.instantAvailabilityQualified){
            //Show layout normal
            binding?.constraintlayoutDefaultLocationsDefaultBundle?.setVisibility(View.VISIBLE)
            if (mDefaultLocationBundle != null) {
                binding?.recyclerviewLocationsBundles?.setVisibility(View.VISIBLE)
                binding?.imageviewLocationsAddMore?.setVisibility(View.VISIBLE)
                binding?.constraintlayoutLocationsCreatebundlegroup?.setVisibility(View.GONE)
            } else {
                binding?.recyclerviewLocationsBundles?.setVisibility(View.GONE)
                binding?.imageviewLocationsAddMore?.setVisibility(View.GONE)
                binding?.constraintlayoutLocationsCreatebundlegroup?.setVisibility(View.VISIBLE)
            }
        } else {
            //Show Instant Confirm disabled
            binding?.constraintlayoutLocationsIcDisabled?.setVisibility(View.VISIBLE)
            arrayListOf<View>(
                    binding!!.constraintlayoutLocationsCreatebundlegroup,
                    binding!!.textviewInstantconfirmLocationsHeader,
                    binding!!.constraintlayoutDefaultLocationsDefaultBundle,
                    binding!!.textviewLocationsCreatebundlebutton,
                    binding!!.recyclerviewLocationsBundles
                ).setVisibility(View.GONE
            )
        }

        //Set callback to toolbar settings
        (activity as ToolbarIconInterface?)?.setCallback(object : MessageCallback {
            // The toolbar action shows the intro dialog again without checking the stored key.
            override fun onConfirm() {
                displayOobeDialog()
            }
        })

        // Called after the visibility choices, so that setupLogic can hide the default row when
        // there is no default bundle.
        setupLogic()
    }

    /**
     * A shorthand for the full overload with isHomeMarket set to false.
     */
    private fun displayBundleDetails(id: Int, title: String?, cities: ArrayList<NeighborhoodBucketTagging>, icon: String?, callback: LocationsBundleInterface){
        displayBundleDetails(
            false,
            id,
            title,
            cities,
            icon,
            callback
        )
    }

    /**
     * Reached from the adapter. The id, name, neighborhoods and icon are all asserted non-null, so
     * a bundle missing any of them throws a NullPointerException.
     */
    override fun displayBundleDetails(bundle: LocationBundleComplete?, callback: LocationsBundleInterface) {
        displayBundleDetails(
            bundle!!.id!!,
            bundle.name!!,
            bundle.neighborhoodsBucket!!,
            bundle.icon!!,
            callback
        )
    }

    /**
     * The details screen always gets is_ic_flow false. The bundle data is passed as a
     * NeighborhoodBundle parcelable, and the callback is passed as a parcelable too.
     */
    private fun displayBundleDetails(isHomeMarket: Boolean, id: Int, title: String?, cities: ArrayList<NeighborhoodBucketTagging>, icon: String?, callback: LocationsBundleInterface){
        (activity as NavigationActivity).loadFragmentWithFullScreenSettings(BundleFragment()
            .apply {
                arguments = Bundle().apply {
                    putBoolean("is_ic_flow", false)
                    putBoolean("is_home_market", isHomeMarket)
                    putParcelable("neighborhood_bundle", NeighborhoodBundle(id, title, cities, icon))
                    putParcelable("location_callback", callback)
                }
            },
            "bundle_locations_fragment",
            false,
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom
        )
    }

    private val mLocationsBundleObserver = object : Observer<CustomTripleTuple<*>> {
        override fun onChanged(locationBundlesResponse: CustomTripleTuple<*>) {
            // Dismissed before the status is checked, so the progress dialog closes on success, on
            // failure and on any other status.
            dismissProgressDialog()
            when (locationBundlesResponse.status) {

                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    val locationBundlesList = locationBundlesResponse.response as LocationBundlesList

                    // A fresh list, so bundles from an earlier load are not duplicated.
                    mBundles = arrayListOf()
                    mCityName = locationBundlesList.cityName
                    locationBundlesList?.bundles?.forEach({ bundle ->
                        mBundles.add(bundle)
                    })
                    mDefaultLocationBundle = (locationBundlesResponse.response as LocationBundlesList).defaultBundle
                    // Asserted non-null, so a response without neighborhoods throws here, before
                    // setUIState runs.
                    mBaseCities = (locationBundlesResponse.response as LocationBundlesList).neighborhoodsBucket!!
                    setUIState()
                }
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    // On failure only an error dialog with one continue button is shown, and the
                    // fields and views from the last load stay as they are.
                    CustomAlertDialog.Builder(requireContext(), getString(R.string.title_error), getString(R.string.something_went_wrong))
                        .setSingle(null, getString(R.string.button_continue))
                        .build()
                        .show()
                }
                else -> {}
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is the only value written, as 1 or 0; CREATOR reads it back.
        dest.writeInt(if (isICFlow) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationsFragment> = object : Parcelable.Creator<LocationsFragment> {
            override fun createFromParcel(parcel: Parcel): LocationsFragment {
                // Any nonzero value means true. Going through the constructor puts the flag back
                // into the arguments.
                return LocationsFragment(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<LocationsFragment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
