/*
 * Shows and edits a therapist's offer preferences: a session-length range slider, an
 * advance-notice slider, a couples yes/no choice, and a map preview of the general-offer service
 * area. On view creation it fetches preferences through the activity-scoped
 * OfferPreferencesViewModel, and mOfferPrefsObs builds every control from the result. Separately,
 * the map loads asynchronously; onMapReady fetches GENERAL_OFFER location bundles, keeps the first
 * "general_offer" bundle in mLocationBundle, and then runs the permission check, the
 * location-settings check and the drawing steps. Saving sends the slider values through
 * updateOfferPreference, and the screen leaves the back stack whether that call succeeds or fails.
 * Editing the area opens LocationBundleMapFragment with createLocationBundle and
 * editLocationBundle as callbacks, and each of those refreshes the preview once its request
 * succeeds.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers

import android.Manifest
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.PolyUtil
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentOfferPreferencesBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundleComplete
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundlesList
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.PolygonCoodrinates
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.CreateLocationBundleRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view.LocationBundleMapFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.viewmodel.LocationsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferAvailabilityRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferAvailabilityRequestData
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferPreferences
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.OfferPreferencesViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator.Companion.displayBannerResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.map.BundleMapUtils
import com.evlania.soothe_android_therapist.utility.permissionsHelper.RequestPermissionHelper

/**
 * clickSource defaults to "availability" and is only passed to the analytics calls, to record
 * which entry point opened this screen.
 */
class OfferPreferencesFragment(clickSource: String = "availability") : BaseFragment(),
    OnMapReadyCallback {
    /**
     * Stays null until onMapReady runs, so every map call below uses ?. and does nothing before
     * then.
     */
    private var mGoogleMap: GoogleMap? = null
    /**
     * Assigned in onStart. It is only read later, in moveToUserCurrentLocation, which runs after
     * the asynchronous map and network callbacks.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mRequestPermissionsHelper: RequestPermissionHelper
    /**
     * Holds the last preferences the server returned. Its offerAvailabiliy.id is the record that
     * prepareDataAndSubmit updates.
     */
    private var mOfferPreferences: OfferPreferences? = null

    lateinit var binding: FragmentOfferPreferencesBinding

    /**
     * Scoped to the activity rather than this fragment, so the same instance and its prefsResponse
     * LiveData outlive this screen and can be shared with other screens.
     */
    private val mOfferPrefsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(OfferPreferencesViewModel::class.java)
    }

    /**
     * Also activity-scoped. Its locationsResponse, createLocationResponse and editLocationResponse
     * drive the service-area map flow.
     */
    private val mLocationsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(LocationsSharedViewModel::class.java)
    }

    /**
     * The first bundle whose bundleType is "general_offer", or null when the account has none.
     * Whether it is null decides between drawing polygons and centring on the user, and between
     * BUNDLE_EDIT and BUNDLE_CREATE.
     */
    private var mLocationBundle: LocationBundleComplete? = null
    private var mPolygonOptions: PolygonOptions? = null
    /**
     * Tolerance passed to PolyUtil.simplify, which measures it in meters. Points that lie within
     * this distance of the simplified outline are dropped before the polygon is drawn.
     */
    private val POLYLINE_TOLERANCE = 100.0
    /**
     * Scratch list that gathers one polygon's points at a time. displayBundlePolygons clears it
     * after each polygon so outlines do not merge.
     */
    private val mEventLatLong = arrayListOf<LatLng>()
    private val mEventPolyline = arrayListOf<Polyline>()
    private var mBundleToEditId: Int = -1
    var clickSource: String = clickSource

    /**
     * The launchers below are registered as fields because the Activity Result API requires
     * registration before the fragment reaches STARTED. Here the grant map is ignored: the
     * helper's pending list is reset and the permission check reruns from scratch.
     */
    private val locationPermissionRequest =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            mRequestPermissionsHelper.clearNeededPermissionsArray()
            checkLocationPermissionsAndReact()
        }

    /**
     * Receives the result of the system dialog that asks the user to turn on location settings.
     * RESULT_OK continues exactly like the success branch in initLocationRequest, and any other
     * result only shows a toast.
     */
    private val resolutionForResult =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                mGoogleMap?.isMyLocationEnabled = true
                if (mLocationBundle != null) {
                    displayBundlePolygons()
                } else {
                    moveToUserCurrentLocation()
                }
            } else {
                Toast.makeText(
                    requireActivity(),
                    "You need to enable your location settings to proceed",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }

    /**
     * Used by RequestPermissionHelper when it sends the user to the app's system settings screen.
     * On return, the permission check reruns because the user may have granted the permission
     * there.
     */
    private val settingsActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mRequestPermissionsHelper.clearNeededPermissionsArray()
            checkLocationPermissionsAndReact()
        }


    override fun onStart() {
        super.onStart()
        // Created here rather than in onViewCreated, but every read happens later, from location
        // callbacks.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated directly and bound in onViewCreated, so binding is not valid until
        // then.
        return inflater.inflate(R.layout.fragment_offer_preferences, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOfferPreferencesBinding.bind(view)
        // A map the system restored has no callbacks: the service area it saves is this screen's.
        (requireActivity().supportFragmentManager.findFragmentByTag("location_bundle_map_fragment") as? LocationBundleMapFragment)
            ?.let { it.createBundleFn = ::createLocationBundle; it.editBundleFn = ::editLocationBundle }
        // The progress dialog is dismissed by mOfferPrefsObs, or later by the map flow once the
        // camera moves.
        ViewUtils.showProgressDialog()
        // The fetch is started before the observer is attached. Because LiveData delivers its
        // latest value to a new active observer, the result is not lost either way.
        mOfferPrefsViewModel.fetchOfferPreferences()
        mOfferPrefsViewModel.prefsResponse.observe(viewLifecycleOwner, mOfferPrefsObs)
        // The helper receives both launchers so it can request permissions directly or route the
        // user to system settings.
        mRequestPermissionsHelper = RequestPermissionHelper(
            requireActivity() as BaseActivity,
            "R.layout.fragment_location_bundle_map",
            locationPermissionRequest,
            settingsActivityResultLauncher
        )
        AppTracking.OfferPreferences.generalOffersView("R.layout.fragment_offer_preferences", clickSource)

        // Map setup runs in parallel with the preferences fetch, and either one may finish first.
        initializeMap()
    }

    /**
     * Gate for all location work. When the permission is missing, the helper takes over and the
     * launchers above call back into this method. When it is held, initLocationRequest goes on to
     * check the device's location settings.
     */
    private fun checkLocationPermissionsAndReact() {
        // From Android 12 (API 31) the user may grant only approximate location, so either fine or
        // coarse is enough there. Below that version, fine location is required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                mRequestPermissionsHelper.checkForCustomFlowPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                )
                return
            } else {
                initLocationRequest()
            }
        } else {
            if (ActivityCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                mRequestPermissionsHelper.checkForCustomFlowPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                )
                return
            } else {
                initLocationRequest()
            }
        }
    }

    /**
     * Builds every control from the fetched preferences. A null preferences object is tolerated:
     * each value falls back to a default.
     */
    private fun setupUI(preferences: OfferPreferences?) {
        // Used only when the saved availability has no min or max. In that case both slider thumbs
        // start at the session length that is flagged default.
        val currentDefaultSessionLength = preferences?.sessionLengthDetails?.find {
            it.default
        }

        // mValuesList always has exactly two entries: the start and end thumb values.
        val mValuesList = when {
            preferences?.offerAvailabiliy?.minSessionLength != null
                    && preferences?.offerAvailabiliy?.maxSessionLength != null ->
                arrayListOf<Float?>(
                    preferences?.offerAvailabiliy?.minSessionLength?.toFloat(),
                    preferences?.offerAvailabiliy?.maxSessionLength?.toFloat()
                )
            else -> arrayListOf<Float?>(
                currentDefaultSessionLength?.length?.toFloat(),
                currentDefaultSessionLength?.length?.toFloat()
            )
        }

        // Appt length Slider
        val minSessionStr =
            "${preferences?.sessionLengthDetails?.minOfOrNull { it.length ?: 0 }} min"
        val maxSessionStr =
            "${preferences?.sessionLengthDetails?.maxOfOrNull { it.length ?: 0 }} min"
        binding.offerPreferencesApptInitialvalue.text = minSessionStr
        binding.offerPreferencesApptEndvalue.text =
            maxSessionStr
        binding.offerPreferencesApptvalue.text =
            when {
                // Equal ends collapse into one value. For example, 90 and 90 gives "90 min", while
                // 60 and 120 gives "60 min - 120 min".
                mValuesList[0]?.toInt() == mValuesList[1]?.toInt() -> {
                    "${mValuesList[0]?.toInt()} min"
                }
                else -> {
                    "${mValuesList[0]?.toInt()} min - ${mValuesList[1]?.toInt()} min"
                }
            }
        // The slider's step is 30, so both values must be multiples of 30. A null value maps to
        // -1, which fails the test. For example, 60 and 120 are kept, while 75 and 120 reset both
        // thumbs and the summary to 60.
        binding.offerPreferencesApptRangeslider.values =
            if ((mValuesList[0]?.rem(30.0f) ?: -1.0f) == 0.0f
                && (mValuesList[1]?.rem(30.0f) ?: -1.0f) == 0.0f
            ) {
                mValuesList as List<Float>
            } else {
                binding.offerPreferencesApptvalue.text = "60 min"
                listOf(60.0f, 60.0f)
            }

        // minOf throws on an empty list, and the catch turns that into 60. A null list falls back
        // to 60 through the elvis operator.
        binding.offerPreferencesApptRangeslider.valueFrom = try {
            (preferences?.sessionLengthDetails?.minOf { it.length ?: 60 })?.toFloat() ?: 60.0f
        } catch (ex: Exception) {
            60.0f
        }
        // Same rule for the upper bound: an empty list or a null list gives 240.
        binding.offerPreferencesApptRangeslider.valueTo = try {
            (preferences?.sessionLengthDetails?.maxOf { it.length ?: 240 })?.toFloat() ?: 240.0f
        } catch (ex: Exception) {
            240.0f
        }

        binding.offerPreferencesApptRangeslider.stepSize = 30.0f
        // The label formatter runs whenever the slider draws a thumb label. It refreshes the
        // summary text from both current thumbs as a side effect, then returns the label for the
        // single value it was given.
        binding.offerPreferencesApptRangeslider.setLabelFormatter { value ->
            val mValues = binding.offerPreferencesApptRangeslider.values
            binding.offerPreferencesApptvalue.text =
                when {
                    mValues[0].toInt() == mValues[1].toInt() -> "${mValues[0].toInt()} min"
                    else -> "${mValues[0].toInt()} min - ${mValues[1].toInt()} min"
                }
            return@setLabelFormatter "${value.toInt()} min"
        }

        // Advance Notice Slider
        binding.offerPreferencesAdvanceInitialvalue.text =
            formatAdvanceNoticeLabels(
                preferences?.minAdvanceNotice?.minimum?.length?.toFloat() ?: 0.0f
            )
        binding.offerPreferencesAdvanceEndvalue.text =
            formatAdvanceNoticeLabels(
                preferences?.minAdvanceNotice?.maximum?.length?.toFloat() ?: 1440.0f
            )
        // The saved advance notice wins. Without one, the server's minimum is used, and without
        // that, 0.
        binding.offerPreferencesAdvanceValue.text =
            formatAdvanceNoticeLabels(
                preferences?.offerAvailabiliy?.minAdvanceNotice?.toFloat()
                    ?: preferences?.minAdvanceNotice?.minimum?.length?.toFloat() ?: 0.0f
            )
        binding.offerPreferencesAdvanceSlider.value = try {
            val advanceNotice = preferences?.offerAvailabiliy?.minAdvanceNotice?.toFloat()
                ?: preferences?.minAdvanceNotice?.minimum?.length?.toFloat() ?: 0.0f
            // Values that are not multiples of the 30 step fall back to 0. For example, 45 becomes
            // 0 with "0 mins", while 90 stays and reads "1 hr 30 mins".
            if (advanceNotice % 30.0f == 0.0f) {
                advanceNotice
            } else {
                binding.offerPreferencesAdvanceValue.text = "0 mins"
                0.0f
            }
        } catch (ex: Exception) {
            0.0f
        }
        // The bounds default to 0 and 1440 minutes when the server sends no minimum or maximum
        // notice.
        binding.offerPreferencesAdvanceSlider.valueFrom =
            preferences?.minAdvanceNotice?.minimum?.length?.toFloat() ?: 0.0f
        binding.offerPreferencesAdvanceSlider.valueTo =
            preferences?.minAdvanceNotice?.maximum?.length?.toFloat() ?: 1440.0f
        binding.offerPreferencesAdvanceSlider.stepSize = 30.0f
        // Unlike the session slider, this label and the summary text show the same formatted
        // value.
        binding.offerPreferencesAdvanceSlider.setLabelFormatter { value ->
            val text = formatAdvanceNoticeLabels(value)
            binding.offerPreferencesAdvanceValue.text = text
            return@setLabelFormatter text
        }

        // Couples radio buttons
        val coupleRadioGp = binding.offerPreferencesCouplesRadiogroup
        // The ids 0 and 1 are significant: the save handler treats checkedRadioButtonId == 0 as
        // "Yes". Exactly one of the two buttons is created checked.
        val radioYes =
            AppCompatRadioButton(mContext).also {
                it.id = 0
                it.text = "Yes"
                it.isChecked = preferences?.offerAvailabiliy?.allowCouples ?: false
                ViewUtils.setupRadioButtonStyle(it, mSootheTextColor)
            }
        val radioNo =
            AppCompatRadioButton(mContext).also {
                it.id = 1
                it.text = "No"
                it.isChecked = !(preferences?.offerAvailabiliy?.allowCouples ?: false)
                ViewUtils.setupRadioButtonStyle(it, mSootheTextColor)
            }
        // Buttons are added to the group every time setupUI runs.
        coupleRadioGp.addView(radioYes)
        coupleRadioGp.addView(radioNo)

        binding.offerPreferencesBackarrow.setOnClickListener {
            // Closing goes through NavigationActivity's removeFullScreenManager instead of popping
            // this fragment directly.
            requireActivity().let {
                val activity = (it as NavigationActivity)
                activity.removeFullScreenManager()
            }
        }

        binding.offerPreferencesSave.setOnClickListener {
            // -1 is RadioGroup's value for "nothing checked". In that case a warning banner is
            // shown instead of submitting.
            if (binding.offerPreferencesCouplesRadiogroup.checkedRadioButtonId == -1) {
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
                    "Please fill in all the fields before continue",
                    mContext.getString(R.string.banner_warning_btn_done),
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                    null
                )
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
            } else {
                val allowCouples = binding.offerPreferencesCouplesRadiogroup.checkedRadioButtonId

                // Both range values and the notice come straight from the sliders, so they are
                // already on the 30-minute grid.
                prepareDataAndSubmit(
                    binding.offerPreferencesApptRangeslider.values[0],
                    binding.offerPreferencesApptRangeslider.values[1],
                    binding.offerPreferencesAdvanceSlider.value,
                    allowCouples == 0
                )
            }
        }

        // Setting a listener makes the view clickable, so it consumes taps even though the handler
        // is empty.
        binding.offerPreferencesMapCover.setOnClickListener {

        }
        // Map configuration
        binding.offerPreferencesEditMap.setOnClickListener {
            // The bundle id is tracked only when a bundle exists. Creating a new area logs nothing
            // here.
            mLocationBundle?.let { bundle ->
                AppTracking.Locations.viewLocationBundleMap(
                    "R.layout.fragment_offer_preferences", bundle.id ?: -1 )
            }
            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                LocationBundleMapFragment.newInstance(
                    mLocationBundle,
                    if (mLocationBundle != null) {
                        // With an existing bundle, the map screen opens in edit mode on that
                        // bundle. Otherwise it starts a new one.
                        GlobalConstants.MapBasedMatchingAction.BUNDLE_EDIT
                    } else {
                        GlobalConstants.MapBasedMatchingAction.BUNDLE_CREATE
                    },
                    GlobalConstants.BundleType.GENERAL_OFFER,
                    ::createLocationBundle,
                    ::editLocationBundle
                ),
                "location_bundle_map_fragment",
                false,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
        }
    }

    /**
     * Floats are truncated to Int. For example, 90.0f is sent as 90 and a null value is sent as
     * null.
     */
    private fun prepareDataAndSubmit(
        minSessionLength: Float?,
        maxSessionLenth: Float?,
        minAdvanceNotice: Float?,
        allowCouples: Boolean = false
    ) {
        val request = OfferAvailabilityRequestBody(
            offerAvailabilityRequestData = OfferAvailabilityRequestData(
                minSessionLength = minSessionLength?.toInt(),
                maxSessionLength = maxSessionLenth?.toInt(),
                minAdvanceNotice = minAdvanceNotice?.toInt(),
                allowCouples = allowCouples
            )
        )

        // Analytics receives the raw float strings, such as "90.0", or "" for null.
        AppTracking.OfferPreferences.offerPreferencesEdit(
            "R.layout.fragment_offer_preferences",
            clickSource,
            minSessionLength?.toString() ?: "",
            maxSessionLenth?.toString() ?: "",
            minAdvanceNotice?.toString() ?: "",
            allowCouples
        )

        ViewUtils.showProgressDialog()
        // -1 is sent as the id when preferences were never loaded.
        mOfferPrefsViewModel.updateOfferPreference(
            mOfferPreferences?.offerAvailabiliy?.id ?: -1,
            request
        )
        // The same prefsResponse LiveData used for the initial fetch carries the update result,
        // with mUpdateOfferPrefs as an additional observer.
        mOfferPrefsViewModel.prefsResponse.observe(viewLifecycleOwner, mUpdateOfferPrefs)
    }

    /**
     * Converts minutes into a label. Examples: 45 gives "45 mins", 60 gives "1 hr", 90 gives "1 hr
     * 30 mins", 120 gives "2 hrs", 150 gives "2 hrs 30 mins", and 1440 or more gives "24+ hrs".
     */
    private fun formatAdvanceNoticeLabels(value: Float): String {
        // Both parts are truncated. A fractional value such as 89.5 gives 1 hour and 29 minutes.
        val hours: Int = (value / 60).toInt()
        val minutes: Int = (value % 60).toInt()

        return when {
            hours <= 0 && minutes in 0..59 -> "$minutes mins"
            hours == 1 && minutes <= 0 -> "$hours hr"
            hours == 1 && minutes in 0..59 -> "$hours hr $minutes mins"
            2 <= hours && hours < 24 && minutes <= 0 -> "$hours hrs"
            2 <= hours && hours < 24 && 1 <= minutes && minutes < 60 -> "$hours hrs $minutes mins"
            else -> "24+ hrs"
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Maps Mgmt methods">
    override fun onMapReady(googleMap: GoogleMap) {
        // This is the first point where the map can be used, so the bundle fetch starts here
        // rather than in onViewCreated.
        mGoogleMap = googleMap
        // Hides the toolbar and the my-location button, so the map stays a read-only preview.
        mGoogleMap?.uiSettings?.setMapToolbarEnabled(false)
        mGoogleMap?.uiSettings?.isMyLocationButtonEnabled = false
        // The observer picks the bundle and continues to checkLocationPermissionsAndReact.
        mLocationsViewModel.getLocationBundles(GlobalConstants.BundleType.GENERAL_OFFER)
        mLocationsViewModel.locationsResponse.observe(viewLifecycleOwner, mGetServiceAreaObs)
    }

    private fun initializeMap() {
        // The guard avoids requesting the map again once it has been delivered.
        if (mGoogleMap == null) {
            // The cast assumes the layout's map container holds a SupportMapFragment. getMapAsync
            // calls onMapReady on the main thread.
            val mapFragment =
                childFragmentManager.findFragmentById(R.id.offer_preferencesfragment_map) as SupportMapFragment
            mapFragment.getMapAsync(this)
        }
    }

    private fun moveToUserCurrentLocation() {
        try {
            // lastLocation can return null, for example when no fix has been cached. In that case
            // nothing moves and the progress dialog stays open.
            mFusedLocationClient.lastLocation.addOnSuccessListener { location ->
                val lat = location?.latitude
                val lng = location?.longitude

                if (lat != null && lng != null) {
                    val latLngAux = LatLng(lat, lng)
                    // Caps later zoom at 17, while this animation zooms to 15 over 1200 ms.
                    mGoogleMap?.setMaxZoomPreference(17.0f)
                    mGoogleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLngAux,
                            15.0f
                        ), 1200,
                        object : GoogleMap.CancelableCallback {
                            override fun onCancel() {
                                // DO nothing
                            }

                            override fun onFinish() {
                                // DO nothing
                            }
                        }
                    )
                    ViewUtils.dismissProgressDialog()
                }
            }
        } catch (ex: SecurityException) {
            checkLocationPermissionsAndReact()
        }
    }

    /**
     * Asks Play services whether the device's location settings meet the high-accuracy request. No
     * location updates are requested here; the request only describes what is needed.
     */
    private fun initLocationRequest() {
        val locationRequest = createLocationRequest()
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient(requireActivity())
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            // The my-location layer is turned on only after permission and settings are both
            // satisfied. Enabling it earlier would throw a SecurityException.
            mGoogleMap?.isMyLocationEnabled = true
            if (mLocationBundle != null) {
                displayBundlePolygons()
            } else {
                moveToUserCurrentLocation()
            }
        }

        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    val intentSenderRequest =
                        IntentSenderRequest.Builder(exception.resolution).build()
                    resolutionForResult.launch(intentSenderRequest)
                } catch (sendEx: IntentSender.SendIntentException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(sendEx)
                }
            }
        }
    }

    /**
     * Draws each polygon of mLocationBundle on the map, then frames the camera on all of them.
     * Without polygons, it centres on the user instead.
     */
    private fun displayBundlePolygons() {
        val coordinatePolygons = mLocationBundle?.polygonCoordinates?.toList()

        // A bundle with a null coordinate list skips drawing and falls through to the user's
        // location.
        if (coordinatePolygons != null) {
            coordinatePolygons.forEach { polygon ->
                polygon.forEach {
                    mEventLatLong.add(LatLng(it.latitude, it.longitude))
                }
                CLog.out.println("List of lat long without simplify: ${mEventLatLong.size}")
                // Simplification runs per polygon. With a 100 m tolerance, dense outlines can
                // shrink to a few vertices.
                val simplifiedCoordinates =
                    PolyUtil.simplify(mEventLatLong, POLYLINE_TOLERANCE)

                CLog.out.println("List of lat long after simplify: ${simplifiedCoordinates.size}")

                mPolygonOptions = PolygonOptions().apply {
                    // The fill is the stroke colour with an added alpha byte in ARGB form, so the
                    // area is translucent over the map.
                    fillColor(Color.parseColor("#66586B94"))
                    strokeColor(Color.parseColor("#586B94"))
                    strokeWidth(6f)
                    addAll(simplifiedCoordinates)
                }

                mPolygonOptions?.let {
                    mGoogleMap?.addPolygon(it)
                }
                // Clearing both lists before the next polygon keeps each outline separate.
                mEventPolyline.clear()
                mEventLatLong.clear()
            }
        }

        if (coordinatePolygons != null && coordinatePolygons.isNotEmpty()) {
            BundleMapUtils.getCompoundPolygonsCentroid(coordinatePolygons)

            // zoomInUser repeats the null and empty checks, so its else branch is not reached from
            // here.
            zoomInUser(coordinatePolygons)
        } else {
            moveToUserCurrentLocation()
        }
    }

    /**
     * Moves the camera so every polygon is in view, and dismisses the progress dialog. A null or
     * empty list falls back to the user's location.
     */
    private fun zoomInUser(arrayOfPolygons: List<ArrayList<PolygonCoodrinates>>?) {
        if (arrayOfPolygons != null && arrayOfPolygons.isNotEmpty()) {
            ViewUtils.dismissProgressDialog()
            mGoogleMap?.let {
                BundleMapUtils.moveCameraToMiddleOfBundles(
                    it,
                    arrayOfPolygons
                )
            }
        } else {
            moveToUserCurrentLocation()
        }
    }

    private fun createLocationRequest(): LocationRequest {
        // Ten seconds between updates, five at the fastest, with high accuracy. The settings check
        // uses this request to decide which settings must be on.
        return LocationRequest.create().apply {
            interval = 10000L
            fastestInterval = 5000L
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    /**
     * Called by LocationBundleMapFragment when the user saves changes to an existing area. It pops
     * that map screen first, so the result shows on this one.
     */
    private fun editLocationBundle(
        bundleId: Int,
        locationBundleRequestBody: CreateLocationBundleRequestBody
    ) {
        requireActivity().supportFragmentManager.popBackStack()
        ViewUtils.showProgressDialog()
        // The id of the bundle being edited is stored here before the request is sent.
        mBundleToEditId = bundleId

        mLocationsViewModel.editLocationsBundle(
            bundleId,
            locationBundleRequestBody,
            GlobalConstants.BundleType.GENERAL_OFFER
        )
        // The observer is attached after the call starts. LiveData still delivers a value that was
        // already set.
        mLocationsViewModel.editLocationResponse.observe(viewLifecycleOwner, mEditServiceAreaObs)
    }

    /**
     * Called by LocationBundleMapFragment for a new area. Like the edit path, it pops the map
     * screen before sending the request.
     */
    private fun createLocationBundle(locationBundleRequestBody: CreateLocationBundleRequestBody) {
        requireActivity().supportFragmentManager.popBackStack()
        ViewUtils.showProgressDialog()
        mLocationsViewModel.createLocationBundle(
            locationBundleRequestBody, GlobalConstants.BundleType.GENERAL_OFFER
        )
        mLocationsViewModel.createLocationResponse.observe(viewLifecycleOwner, mCreateServiceAreaObs)
    }

    /**
     * Only the status is destructured. On success, the bundles are fetched again, and
     * mGetServiceAreaObs picks the new bundle and redraws.
     */
    private val mCreateServiceAreaObs = Observer<ServiceResponse<Any>> { (status) ->
        ViewUtils.dismissProgressDialog()
        when (status) {
            LiveDataMapperStatus.SUCCESS -> {
                AppTracking.Locations.addLocationBundle("R.layout.fragment_offer_preferences", false )
                mLocationsViewModel.getLocationBundles(GlobalConstants.BundleType.GENERAL_OFFER)
                mLocationsViewModel.locationsResponse.observe(
                    viewLifecycleOwner,
                    mGetServiceAreaObs
                )
            }

            LiveDataMapperStatus.FAILURE -> {
                displayBannerResponse(requireActivity(), 
                    mContext.getString(R.string.errormessage_something_went_wrong),
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                )
            }
        }
    }

    /**
     * The edit response carries the bundle list itself, so no refetch is needed. The first
     * "general_offer" bundle replaces mLocationBundle.
     */
    private val mEditServiceAreaObs = Observer<ServiceResponse<Any>> { (status, data) ->
        ViewUtils.dismissProgressDialog()
        when (status) {
            LiveDataMapperStatus.SUCCESS -> {
                val parsedData = data as? LocationBundlesList
                val mAddedBundle =
                    if (parsedData?.bundles.isNullOrEmpty()) {
                        null
                    } else {
                        parsedData!!.bundles?.filter {
                            it.bundleType == "general_offer"
                        }!![0]

                    }
                mLocationBundle = mAddedBundle
                AppTracking.OfferPreferences.generalOfferPolygonEdit(
                    "R.layout.fragment_offer_preferences",
                    clickSource,
                    mLocationBundle?.id ?: -1
                )
                displayBannerResponse(requireActivity(), 
                    "Service Area successfully updated.",
                    CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                )
                // Old polygons are removed before the permission chain runs displayBundlePolygons
                // again. Otherwise the old outline would stay under the new one.
                mGoogleMap?.clear()
                checkLocationPermissionsAndReact()
            }

            LiveDataMapperStatus.FAILURE -> {
                displayBannerResponse(requireActivity(), 
                    mContext.getString(R.string.errormessage_something_went_wrong),
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                )
            }
        }
    }

    /**
     * Handles both the initial fetch from onMapReady and the refetch after creation. It does not
     * dismiss the progress dialog; zoomInUser or moveToUserCurrentLocation does that later.
     */
    private val mGetServiceAreaObs = Observer<ServiceResponse<Any>> {
        when (it.status) {
            LiveDataMapperStatus.SUCCESS -> {
                val data = it.data as LocationBundlesList?
                val mAddedBundle =
                    if (data?.bundles.isNullOrEmpty()) {
                        null
                    } else {
                        data?.bundles?.filter { bundle ->
                            bundle.bundleType == "general_offer"
                        }!![0]

                    }
                mLocationBundle = mAddedBundle
                // Every path to the map drawing goes through the permission check, and then
                // through the settings check, before anything is drawn.
                checkLocationPermissionsAndReact()
            }

            LiveDataMapperStatus.FAILURE -> {
                displayBannerResponse(requireActivity(), 
                    mContext.getString(R.string.errormessage_something_went_wrong),
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                )
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Observers">
    private val mOfferPrefsObs = Observer<ServiceResponse<Any>> { (status, data) ->
        ViewUtils.dismissProgressDialog()
        when (status) {
            LiveDataMapperStatus.SUCCESS -> {
                mOfferPreferences = data as OfferPreferences
                setupUI(mOfferPreferences)
            }

            LiveDataMapperStatus.FAILURE -> {
                displayBannerResponse(requireActivity(), 
                    "Failed to retrieve your preferences. Please try again later",
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                )
            }
        }
    }

    /**
     * After a save, the content scrolls to the top so the banner's context is visible, and then
     * the fragment is popped in both branches.
     */
    private val mUpdateOfferPrefs = Observer<ServiceResponse<Any>> { (status, data) ->
        ViewUtils.dismissProgressDialog()
        when (status) {
            LiveDataMapperStatus.SUCCESS -> {
                binding.offerPreferencesScrollContent.smoothScrollTo(0, 0)
                // The response is stored as the new preferences just before the screen closes.
                mOfferPreferences = data as OfferPreferences
                displayBannerResponse(requireActivity(), 
                    "Your preferences have been updated",
                    CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                )
                requireActivity().supportFragmentManager.popBackStack()
            }

            LiveDataMapperStatus.FAILURE -> {
                binding.offerPreferencesScrollContent.smoothScrollTo(0, 0)
                displayBannerResponse(requireActivity(), 
                    "Failed to retrieve your preferences. Please try again later",
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                )
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }
    // </editor-fold>
}
