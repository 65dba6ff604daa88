/*
 * Lets the user view, draw and delete polygon zones on a Google map and submit them as a location
 * bundle through create or edit callbacks. The map loads asynchronously; onMapReady wires the
 * controls, then the location permission and settings checks run, and only when they pass are the
 * edited bundle's zones drawn or the camera moved to the device. Drags on an overlay trace a shape
 * that becomes a polygon with a delete marker and joins mTemporalPolygonLatLngs, the list Save
 * submits. A LiveData change flag drives the Save button and the camera refit.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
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
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.overlay.BalloonOverlayCircle
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.FragmentLocationBundleMapBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundleComplete
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.PolygonCoodrinates
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.TooltipContent
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.CreateLocationBundleRequestBody
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalSingleDescDoubleButtonFragment
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.GlobalConstants.MapBasedMatchingAction.BUNDLE_CREATE
import com.evlania.soothe_android_therapist.utility.GlobalConstants.MapBasedMatchingAction.BUNDLE_EDIT
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.map.BundleMapUtils
import com.evlania.soothe_android_therapist.utility.permissionsHelper.RequestPermissionHelper
import java.util.Locale

/**
 * Hosts the drawing map. It is the touch listener for the drawer overlay and the callback for the
 * asynchronous map, so onTouch and onMapReady are its entry points besides the button listeners,
 * which are set up once the map is ready.
 */
class LocationBundleMapFragment : BaseFragment(), View.OnTouchListener, OnMapReadyCallback {
    /**
     * Screen modes applied by setupUIStates: INITIAL_MODE once after the map is ready, DRAW_MODE
     * while tracing a shape, VIEW_MODE after a shape is closed, drawing is cancelled or a zone is
     * deleted.
     */
    enum class MapUIState {
        INITIAL_MODE,
        DRAW_MODE,
        VIEW_MODE
    }

    /**
     * Bound in onViewCreated; every method that touches views assumes that has already happened.
     */
    lateinit var binding: FragmentLocationBundleMapBinding
    /**
     * Set by drawZone; onTouch records points and closes shapes only while it is true.
     */
    private var mDrawFinished = false
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var mGestureDetector: GestureDetector? = null
    private var mGoogleMap: GoogleMap? = null
    /**
     * True when the map hint modal was shown in onViewCreated; setupUI then leaves the walkthrough
     * to the hint's result listener instead of starting it at once.
     */
    private var mIsMapHintTriggered = false
    /**
     * Copy of the bundle_to_edit argument taken in onViewCreated; null when a new bundle is being
     * created, which selects the default header title and the move-to-device-location path.
     */
    private var mLocationBundle: LocationBundleComplete? = null
    /**
     * Filled only by the name modal's result in saveChanges and read only on the create path,
     * which runs after that result arrives.
     */
    private lateinit var mLocationBundleName: String
    private lateinit var mMapView: View
    /**
     * Scratch options rebuilt for each polygon added to the map, whether drawn by hand or loaded
     * from the bundle.
     */
    private var mPolygonOptions: PolygonOptions? = null
    /**
     * Scratch options for the preview line, rebuilt on every move event.
     */
    private var mPolylineOptions: PolylineOptions? = null
    /**
     * Created in onViewCreated with both launchers; their callbacks clear its pending permission
     * list before checking again.
     */
    private lateinit var mRequestPermissionsHelper: RequestPermissionHelper

    //get multiple points of polyline
    private var mTemporalLatLngs: ArrayList<PolygonCoodrinates> = ArrayList()
    /**
     * Raw map points of the shape being traced, in touch order; displayBundlePolygons reuses it as
     * a scratch list when loading saved zones. Both paths clear it after adding a polygon.
     */
    private val mEventLatLong = ArrayList<LatLng>()
    /**
     * Preview polylines added during ACTION_MOVE; ACTION_UP removes every one from the map and
     * empties the list.
     */
    private val mEventPolyline = ArrayList<Polyline>()
    /**
     * Each polygon on the map mapped to its delete marker. DRAW_MODE hides the markers, VIEW_MODE
     * shows them, and the marker click listener searches this map to find which polygon to remove.
     */
    private var mPolygonLinesPair: HashMap<Polygon, Marker?> = HashMap()
    // Stored coordinates of each drawn polygon, as kept in mTemporalPolygonLatLngs.
    private val mPolygonCoordinates: HashMap<Polygon, ArrayList<PolygonCoodrinates>> = HashMap()
    /**
     * Working set of zones that Save submits, one list of coordinates per zone. INITIAL_MODE seeds
     * it with the edited bundle's zones, ACTION_UP appends each newly drawn zone, and a
     * delete-marker click removes one.
     */
    private var mTemporalPolygonLatLngs: ArrayList<ArrayList<PolygonCoodrinates>> = arrayListOf()
    /**
     * Passed to PolyUtil.simplify, which drops traced points lying closer than this distance to
     * the simplified line, so a dense finger trace is stored with far fewer points.
     */
    private val POLYLINE_TOLERANCE = 100.0 // meters
    /**
     * Set to true on every touch of the drawer overlay.
     */
    private var mMapChangesDetected = true
    /**
     * One-based index of the walkthrough step to show next; displayTooltipWalkthrough reads it,
     * each Next tap raises it by one, and the info button resets it to 1.
     */
    var tooltipCounter = 1

    //live datas
    private val mChangesDetected: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Runs updateUI each time the flag is set to true, repeated true values included, since
     * LiveData notifies on every assignment; false is ignored.
     */
    private val mChangedObserver = Observer<Boolean> {
        if (it) {
            updateUI()
        }
    }

    //activity result launcher for permissions requesst
    private val locationPermissionRequest =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { _ ->
            mRequestPermissionsHelper.clearNeededPermissionsArray()
            // After the system permission dialog returns, whatever the answer, the whole check
            // runs again: granted leads to initLocationRequest, still denied goes back through the
            // helper.
            checkLocationPermissionsAndReact()
        }

    // Register the launcher and result handler
    private val settingsActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            mRequestPermissionsHelper.clearNeededPermissionsArray()
            // Returning from the settings screen repeats the same check, so a permission granted
            // there is picked up without another tap.
            checkLocationPermissionsAndReact()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates; binding and all view setup wait for onViewCreated.
        return inflater.inflate(R.layout.fragment_location_bundle_map, container, false)
    }

    /**
     * Read from the arguments on every access rather than cached, so they survive re-creation by
     * the system.
     */
    private val bundleToEdit: LocationBundleComplete? get() = arguments?.getParcelable("bundle_to_edit")
    /**
     * requireArguments throws when the fragment has no arguments, and the cast fails when the key
     * is missing, so the fragment must be built through newInstance.
     */
    private val bundleAction: GlobalConstants.MapBasedMatchingAction get() = requireArguments().getSerializable("bundle_action") as GlobalConstants.MapBasedMatchingAction
    private val bundleType: GlobalConstants.BundleType get() = requireArguments().getSerializable("bundle_type") as GlobalConstants.BundleType

    // callbacks for bundle creation and edition; a map the system restored has none until its
    // host hands them again
    var createBundleFn: ((CreateLocationBundleRequestBody) -> Unit)? = null
    var editBundleFn: ((bundleId: Int, updatedDate: CreateLocationBundleRequestBody) -> Unit)? = null

    companion object {
        /**
         * The bundle, the action and the type go in the fragment's arguments, which the system
         * hands back when it re-creates the fragment; the callbacks are this instance's own.
         * setupInitialTooltipConfig and saveChanges read them.
         */
        fun newInstance(
            bundleToEdit: LocationBundleComplete?,
            bundleAction: GlobalConstants.MapBasedMatchingAction,
            bundleType: GlobalConstants.BundleType,
            createFn: (CreateLocationBundleRequestBody) -> Unit,
            editFn: (bundleId: Int, updatedDate: CreateLocationBundleRequestBody) -> Unit,
        ): LocationBundleMapFragment {
            return LocationBundleMapFragment().apply {
                arguments = bundleOf("bundle_to_edit" to bundleToEdit, "bundle_action" to bundleAction, "bundle_type" to bundleType)
                createBundleFn = createFn
                editBundleFn = editFn
            }
        }
    }

    /**
     * The location client is lateinit and created here, so moveToUserCurrentLocation must not run
     * before onStart.
     */
    override fun onStart() {
        super.onStart()
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this.requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated by onCreateView.
        binding = FragmentLocationBundleMapBinding.bind(view)
        // Used by onTouch for its return value; GestureListener's onDown returning true keeps the
        // drawer view receiving the rest of each gesture.
        mGestureDetector = GestureDetector(requireActivity(), GestureListener())
        // Touches on the overlay go to onTouch, which turns them into map points while drawing.
        binding.locationsMapDrawerView.setOnTouchListener(this)
        // Keeps touches on the container from reaching views underneath it.
        binding.locationsMapContainer.setOnTouchListener { _, _ ->
            // consume touch events on the container
            true
        }
        // Tied to the view lifecycle, so updateUI only runs while the view exists.
        mChangesDetected.observe(viewLifecycleOwner, mChangedObserver)
        mRequestPermissionsHelper = RequestPermissionHelper(
            requireActivity() as BaseActivity,
            "R.layout.fragment_location_bundle_map",
            locationPermissionRequest,
            settingsActivityResultLauncher
        )

        //listener for the map hint bottom modal. when dismissed run the tooltip walkthrough
        if (!SootheApplication.getBoolean("map_based_matching_dialog_checked")) {
            // Registered on the activity's fragment manager with the activity as lifecycle owner;
            // the walkthrough starts only when the hint posts its result and the walkthrough flag
            // is still unset.
            requireActivity().supportFragmentManager.setFragmentResultListener(
                "map_hint",
                requireActivity(), { _, _ ->
                    if (!SootheApplication.getBoolean("map_walkthrough_displayed")) {
                        setupInitialTooltipConfig()
                    }
                })
            (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                MapHintFragment(),
                "map_hint_fragment",
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom
            )
            // Tells setupUI not to start the walkthrough itself, so the tooltips do not appear on
            // top of the hint.
            mIsMapHintTriggered = true
        }

        // Requests the map asynchronously; everything that needs the map continues in onMapReady.
        initializeMap()
        //get the location bundle to be updated
        mLocationBundle = bundleToEdit
        // The elvis belongs to the else branch: a general-offer bundle shows the fixed title, any
        // other bundle its name, and a missing name falls to the string resource. A null bundle
        // compares unequal to GENERAL_OFFER, so creating a bundle also ends at the resource.
        binding.locationsMapHeadertitle.text = if (mLocationBundle?.bundleType.equals(
                "GENERAL_OFFER",
                true
            )
        ) "General Service Area" else mLocationBundle?.name
            ?: getString(R.string.locations_map_add_location_bundle_title)

    }



    /**
     * Runs once from googleMapPreparation, after the map is ready, so button listeners and the
     * location flow start with the map available.
     */
    private fun setupUI() {
        //set up ui based on current states
        setupUIStates(MapUIState.INITIAL_MODE)
        //init ui buttons actions
        setupButtonListeners()
        // Must come after setupUIStates(INITIAL_MODE), which seeds mTemporalPolygonLatLngs; a
        // successful check with a bundle to edit then draws that list through
        // displayBundlePolygons.
        checkLocationPermissionsAndReact()

        //run the tooltip walkthrough
        if (!mIsMapHintTriggered && !SootheApplication.getBoolean("map_walkthrough_displayed")) {
            // Skipped while the hint modal is up; its result listener starts the walkthrough
            // instead.
            setupInitialTooltipConfig()
        }
    }

    /**
     * Asks for location permission only when none of the needed ones is held, otherwise continues
     * to initLocationRequest. On Android 12 and later fine and coarse are requested together and
     * either one counts as granted; earlier versions require fine. The helper's launchers lead
     * back here when the user answers.
     */
    @SuppressLint("NewApi")
    private fun checkLocationPermissionsAndReact() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Check for fine and coarse location permissions
            when {
                ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED -> {
                    mRequestPermissionsHelper.checkForCustomFlowPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
                else -> {
                    // Permissions granted, initialize location request
                    initLocationRequest()
                }
            }
        } else {
            // Check for fine location permission
            when {
                ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED -> {
                    mRequestPermissionsHelper.checkForCustomFlowPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        )
                    )
                }
                else -> {
                    // Permissions granted, initialize location request
                    initLocationRequest()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun initLocationRequest() {
        // Used only to describe the accuracy needed for the settings check below; no location
        // updates are requested with it.
        val locationRequest: LocationRequest = createLocationRequest()
        //ui state
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client: SettingsClient = LocationServices.getSettingsClient(requireActivity())
        val task = client.checkLocationSettings(builder.build())

        // Settings already satisfy the request: show the custom location button, turn on the map's
        // location layer, then draw the edited zones or centre on the device.
        task.addOnSuccessListener { _ ->
            binding.locationsMapMyLocation.visible()
            mGoogleMap?.isMyLocationEnabled = true
            // All location settings are satisfied. The client can initialize
            // location requests here.
            if (mLocationBundle != null) {
                //get points and draw shape using the lat-long
                displayBundlePolygons()
            } else {
                //get device user location
                moveToUserCurrentLocation()
            }
        }

        // Only resolvable failures get a prompt; any other failure is not acted on here.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the dialog through the intent sender launcher
                    val intentSenderRequest: IntentSenderRequest =
                        IntentSenderRequest.Builder(exception.resolution).build()
                    // The outcome comes back to resolutionForResult, which repeats the success
                    // path or explains the refusal.
                    resolutionForResult.launch(intentSenderRequest)
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Record the error.
                    SootheApplication.getSootheAppInstance()?.recordFirebaseException(sendEx)
                }
            }
        }
    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is created. RESULT_OK mirrors the settings success path; any other
     * result hides the location button and shows a toast.
     */
    @SuppressLint("MissingPermission")
    private val resolutionForResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                binding.locationsMapMyLocation.visible()
                mGoogleMap?.isMyLocationEnabled = true
                if (mLocationBundle != null) {
                    //get points and draw shape using the lat-long
                    displayBundlePolygons()
                } else {
                    //get user location
                    moveToUserCurrentLocation()
                }
            } else {
                binding.locationsMapMyLocation.gone()
                Toast.makeText(
                    requireActivity(),
                    "You need to enable your location settings to proceed",
                    Toast.LENGTH_LONG
                ).show()
            }
        }


    /**
     * Builds the six tooltip entries, each pairing text, its step number and the view it points
     * at, plus one shared balloon builder, then starts the walkthrough at the current
     * tooltipCounter. Only the first text varies: the general-offer wording, the bundle's name in
     * upper case, or the new-bundle wording when the name is null or empty.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun setupInitialTooltipConfig() {
        //set up tooltip initial mappings to overlayed ui element (highlighedView)
        val descriptionList: ArrayList<TooltipContent> =
            if ((bundleType.toString()).equals("GENERAL_OFFER", true)) {
                // Chosen when the bundle_type argument's string form matches GENERAL_OFFER
                // ignoring case; this reads the argument, not mLocationBundle.
                arrayListOf(
                    TooltipContent(
                        "This is currently where you receive PREFERRED Offers from. You can leave it like this or draw a new area. This does not affect Instant Confirm. \n\n" +
                                "You will still get general offers under Other offers. ",
                        1,
                        binding.locationsMapOverlay
                    ),
                    TooltipContent(
                        "Zoom in or out to find a part on the map where you want to work.",
                        2,
                        binding.locationsMapZoomControlContainer
                    ),
                    TooltipContent(
                        "If you ever get lost this button will take you back to your current location.",
                        3,
                        binding.locationsMapLocationOverlay
                    ),
                    TooltipContent(
                        "When you like where the map is, press DRAW. Then draw where you want to work.",
                        4,
                        binding.locationsMapDrawOverlay
                    ),
                    TooltipContent(
                        "You can draw as many areas as you’ed like. When you’re finished, press SAVE to apply your changes.",
                        5,
                        binding.locationsMapSaveOverlay
                    ),
                    TooltipContent(
                        "If you want to undo everything, just press BACK. Nothing will be updated unless you press SAVE.",
                        6,
                        binding.locationsMapClosebtn
                    ),
                )
            } else {

                val bundleName = mLocationBundle?.name
                val descriptionText: String = if (bundleName.isNullOrEmpty()) {
                    "Select where you want to work Instant Confirm appointments by creating a new Location Bundle.\n\nThis is separate from General Offers."
                } else {
                    "This is currently where you receive ${bundleName.uppercase(Locale.getDefault())} appointments from. You can leave it like this or draw a new area. \n\nThis does not affect your Preferred offers."
                }

                arrayListOf(
                    TooltipContent(
                        descriptionText,
                        1,
                        binding.locationsMapOverlay
                    ),
                    TooltipContent(
                        "Zoom in or out to find a part on the map where you want to work.",
                        2,
                        binding.locationsMapZoomControlContainer
                    ),
                    TooltipContent(
                        "If you ever get lost this button will take you back to your current location.",
                        3,
                        binding.locationsMapLocationOverlay
                    ),
                    TooltipContent(
                        "When you like where the map is, press DRAW. Then draw where you want to work.",
                        4,
                        binding.locationsMapDrawOverlay
                    ),
                    TooltipContent(
                        "You can draw as many areas as you’ed like. When you’re finished, press SAVE to apply your changes.",
                        5,
                        binding.locationsMapSaveOverlay
                    ),

                    TooltipContent(
                        "If you want to undo everything, just press BACK. Nothing will be updated unless you press SAVE.",
                        6,
                        binding.locationsMapClosebtn
                    ),
                )
            }

        //tooltip builder
        val balloonBuilder = Balloon.Builder(requireActivity())
            .setLayout(R.layout.tooltip_custom_layout)
            .setHeight(Int.MIN_VALUE) // wrap content
            .setBackgroundColorResource(R.color.lightestBlue)
            .setCornerRadius(6f)
            .setTextGravity(Gravity.START)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setLifecycleOwner(viewLifecycleOwner)
            .setOverlayColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.black_30_transparency
                )
            )
            .setDismissWhenClicked(false)
            .setDismissWhenOverlayClicked(false)
            .setDismissWhenTouchOutside(false)
            .setIsVisibleOverlay(true)
        // Starts at the current tooltipCounter, which is 1 on first display or after the info
        // button.
        displayTooltipWalkthrough(balloonBuilder, descriptionList)
    }

    /**
     * Shows the step at tooltipCounter, taking the entry at index tooltipCounter minus one;
     * counter 3, for example, shows the third entry anchored at the location overlay. Each Next
     * tap raises the counter, dismisses the balloon and calls this again, so the steps chain by
     * recursion until step 6's Done. The same builder is reused, so settings made in an earlier
     * step, such as margins, carry into later ones unless overwritten. A counter outside 1 to 6
     * shows nothing.
     */
    private fun displayTooltipWalkthrough(
        balloonBuilder: Balloon.Builder,
        tooltipContentList: ArrayList<TooltipContent>,
    ) {
        when (tooltipCounter) {
            1 -> {
                balloonBuilder.setArrowSize(12)
                balloonBuilder.setMarginRight(16)
                balloonBuilder.setWidthRatio(1.0f)
                balloonBuilder.setMarginLeft(16)
                balloonBuilder.setMarginTop(16)
                balloonBuilder.setArrowPosition(0.50f)
                balloonBuilder.setArrowOrientation(ArrowOrientation.BOTTOM)
                balloonBuilder.setOverlayShape(
                    BalloonOverlayRoundRect(100f, 100f)
                )

                val balloon: Balloon = balloonBuilder.build()
                balloon.getContentView().findViewById<TextView>(R.id.tooltip_description)
                    .apply {
                        this.text = tooltipContentList[tooltipCounter - 1].tooltipDescription
                        // Limits the description's width to the balloon's measured width.
                        this.maxWidth =
                            balloon.getMeasuredWidth()// Set the max width to match the balloon's measured width
                    }
                val tooltipCounterField =
                    balloon.getContentView()
                        .findViewById<TextView>(R.id.tooltip_counter_field)
                // Shows progress such as 1 of 6; the total is fixed at six to match both lists.
                tooltipCounterField.text =
                    "${tooltipContentList[tooltipCounter - 1].tooltipPageCounter} of 6"

                balloon.getContentView().findViewById<ImageView>(R.id.tooltip_next_action)
                    .setOnClickListener {
                        // Advancing before dismissing means the recursive call below builds the
                        // next step.
                        tooltipCounter += 1
                        balloon.dismiss()
                        displayTooltipWalkthrough(balloonBuilder, tooltipContentList)

                    }
                // Placed above the highlighted view, with the arrow on the balloon's bottom edge.
                balloon.showAlignTop(tooltipContentList[tooltipCounter - 1].tooltipHighlighedView)
            }
            // Steps 2 and 3 sit to the left of their anchors with the arrow on the end side, at 85
            // percent width.
            2 -> {
                balloonBuilder.setArrowSize(12)
                balloonBuilder.setWidthRatio(0.85f)
                balloonBuilder.setMarginBottom(12)
                balloonBuilder.setArrowPosition(0.50f)
                balloonBuilder.setArrowOrientation(ArrowOrientation.END)
                balloonBuilder.setOverlayShape(
                    BalloonOverlayRoundRect(100f, 100f)
                )
                val balloon = balloonBuilder.build()
                balloon.getContentView().findViewById<TextView>(R.id.tooltip_description).apply {
                    //just change the description
                    this.text = tooltipContentList[tooltipCounter - 1].tooltipDescription
                }
                val tooltipCounterField =
                    balloon.getContentView()
                        .findViewById<TextView>(R.id.tooltip_counter_field)
                tooltipCounterField.text =
                    "${tooltipContentList[tooltipCounter - 1].tooltipPageCounter} of 6"

                balloon.getContentView().findViewById<ImageView>(R.id.tooltip_next_action)
                    .setOnClickListener {
                        tooltipCounter += 1
                        //next view
                        balloon.dismiss()
                        displayTooltipWalkthrough(balloonBuilder, tooltipContentList)

                    }
                balloon.showAlignLeft(tooltipContentList[tooltipCounter - 1].tooltipHighlighedView)
            }

            3 -> {
                balloonBuilder.setArrowSize(12)
                balloonBuilder.setWidthRatio(0.85f)
                balloonBuilder.setMarginBottom(12)
                balloonBuilder.setArrowPosition(0.20f)
                balloonBuilder.setArrowOrientation(ArrowOrientation.END)
                balloonBuilder.setOverlayShape(
                    BalloonOverlayRoundRect(100f, 100f)
                )

                val balloon = balloonBuilder.build()
                balloon.getContentView().findViewById<TextView>(R.id.tooltip_description)
                    .apply {
                        //just change the description
                        this.text = tooltipContentList[tooltipCounter - 1].tooltipDescription
                    }
                val tooltipCounterField =
                    balloon.getContentView()
                        .findViewById<TextView>(R.id.tooltip_counter_field)
                tooltipCounterField.text =
                    "${tooltipContentList[tooltipCounter - 1].tooltipPageCounter} of 6"

                balloon.getContentView().findViewById<ImageView>(R.id.tooltip_next_action)
                    .setOnClickListener {
                        tooltipCounter += 1
                        //next view
                        balloon.dismiss()
                        displayTooltipWalkthrough(balloonBuilder, tooltipContentList)

                    }
                // Step 3 is shifted from its anchor by the given x and y offsets.
                balloon.showAlignLeft(
                    tooltipContentList[tooltipCounter - 1].tooltipHighlighedView,
                    0,
                    100
                )
            }

            // Steps 4 and 5 share the full-width layout above their anchors and differ mainly in
            // arrow position: near the start for the draw overlay, near the end for the save
            // overlay.
            4 -> {
                balloonBuilder.setArrowSize(12)
                balloonBuilder.setMarginRight(16)
                balloonBuilder.setWidthRatio(1.0f)
                balloonBuilder.setMarginLeft(16)
                balloonBuilder.setArrowPosition(0.1f)
                balloonBuilder.setArrowOrientation(ArrowOrientation.BOTTOM)
                balloonBuilder.setOverlayShape(
                    BalloonOverlayRoundRect(100f, 100f)
                )

                val balloon = balloonBuilder.build()
                balloon.getContentView().findViewById<TextView>(R.id.tooltip_description)
                    .apply {
                        this.text = tooltipContentList[tooltipCounter - 1].tooltipDescription
                    }
                val tooltipCounterField =
                    balloon.getContentView()
                        .findViewById<TextView>(R.id.tooltip_counter_field)
                tooltipCounterField.text =
                    "${tooltipContentList[tooltipCounter - 1].tooltipPageCounter} of 6"

                balloon.getContentView().findViewById<ImageView>(R.id.tooltip_next_action)
                    .setOnClickListener {
                        tooltipCounter += 1
                        //next view
                        balloon.dismiss()
                        displayTooltipWalkthrough(balloonBuilder, tooltipContentList)

                    }
                balloon.showAlignTop(tooltipContentList[tooltipCounter - 1].tooltipHighlighedView)
            }
            5 -> {
                balloonBuilder.setArrowSize(12)
                balloonBuilder.setMarginRight(16)
                balloonBuilder.setWidthRatio(1.0f)
                balloonBuilder.setMarginLeft(16)
                balloonBuilder.setArrowPosition(0.9f)
                balloonBuilder.setArrowOrientation(ArrowOrientation.BOTTOM)
                balloonBuilder.setOverlayShape(
                    BalloonOverlayRoundRect(100f, 100f)
                )
                val balloon = balloonBuilder.build()

                balloon.getContentView().findViewById<TextView>(R.id.tooltip_description)
                    .apply {
                        this.text = tooltipContentList[tooltipCounter - 1].tooltipDescription
                    }
                val tooltipCounterField =
                    balloon.getContentView()
                        .findViewById<TextView>(R.id.tooltip_counter_field)
                tooltipCounterField.text =
                    "${tooltipContentList[tooltipCounter - 1].tooltipPageCounter} of 6"

                balloon.getContentView().findViewById<ImageView>(R.id.tooltip_next_action)
                    .setOnClickListener {
                        tooltipCounter += 1
                        //next view
                        balloon.dismiss()
                        displayTooltipWalkthrough(balloonBuilder, tooltipContentList)

                    }
                balloon.showAlignTop(
                    tooltipContentList[tooltipCounter - 1].tooltipHighlighedView
                )
            }

            // The last step points up at the back button with a circular overlay, swaps Next for
            // Done, and Done stores the walkthrough flag so later visits skip the tour unless the
            // info button is used.
            6 -> {
                balloonBuilder.setArrowSize(12)
                balloonBuilder.setWidthRatio(1.0f)
                balloonBuilder.setMarginLeft(6)
                balloonBuilder.setMarginTop(6)
                balloonBuilder.setArrowPosition(0.07f)
                balloonBuilder.setArrowOrientation(ArrowOrientation.TOP)
                balloonBuilder.setOverlayShape(
                    BalloonOverlayCircle(46f)
                )

                val balloon = balloonBuilder.build()
                balloon.getContentView().findViewById<TextView>(R.id.tooltip_description)
                    .apply {
                        this.text = tooltipContentList[tooltipCounter - 1].tooltipDescription
                    }
                val tooltipCounterField =
                    balloon.getContentView()
                        .findViewById<TextView>(R.id.tooltip_counter_field)
                tooltipCounterField.text =
                    "${tooltipContentList[tooltipCounter - 1].tooltipPageCounter} of 6"

                // Next is hidden because there is no seventh step.
                balloon.getContentView().findViewById<ImageView>(R.id.tooltip_next_action)
                    .visibility = View.GONE
                balloon.getContentView().findViewById<TextView>(R.id.tooltip_done_action)
                    .visibility = View.VISIBLE
                balloon.getContentView().findViewById<TextView>(R.id.tooltip_done_action)
                    .setOnClickListener {
                        //dismiss everything
                        balloon.dismiss()
                        //remember that the walkthrough was displayed
                        SootheApplication.putValue("map_walkthrough_displayed", true)
                    }

                balloon.showAlignBottom(
                    tooltipContentList[tooltipCounter - 1].tooltipHighlighedView
                )
            }
        }
    }

    /**
     * Sets visibility, title and button state for a mode. INITIAL_MODE appends the edited bundle's
     * zones to mTemporalPolygonLatLngs without clearing it, so it is applied once, from setupUI.
     */
    private fun setupUIStates(mapState: MapUIState) {
        when (mapState) {
            MapUIState.INITIAL_MODE -> {
                binding.locationsMapClosebtn.visibility = View.VISIBLE
                binding.locationsMapInfobtn.visibility = View.VISIBLE
                binding.locationsMapCancel.visibility = View.INVISIBLE
                binding.locationsMapHeadertitle.text =
                    if (mLocationBundle?.bundleType.equals(
                            "GENERAL_OFFER",
                            true)) "General Service Area" else mLocationBundle?.name
                        ?: getString(R.string.locations_map_add_location_bundle_title)
                // Save does nothing here: the empty listener replaces any earlier save action
                // until updateUI sees a change with at least one zone.
                binding.locationsMapSave.apply {
                    backgroundTintList = ContextCompat.getColorStateList(
                        this@LocationBundleMapFragment.requireActivity(),
                        mBackgroundStateDisable
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            this@LocationBundleMapFragment.requireActivity(),
                            mContentStateDisable
                        )
                    )
                    isClickable = false
                    setOnClickListener { }
                    text = "Save"
                }

                //set up button
                binding.locationsMapDraw.setOnClickListener {
                    // Opens the overlay and resets the trace buffers, then switches the controls
                    // to draw mode.
                    drawZone()
                    setupUIStates(MapUIState.DRAW_MODE)
                }

                //retain the polygon coordinates of the bundle being edited
                bundleToEdit?.let {
                    // Seeds the working set from the edited bundle before the location check draws
                    // it; a new bundle leaves it empty.
                    for (polygonList in it.polygonCoordinates) {
                        mTemporalPolygonLatLngs.add(polygonList)
                    }
                }

            }
            MapUIState.DRAW_MODE -> {
                binding.locationsMapCancel.visibility = View.VISIBLE
                binding.locationsMapClosebtn.visibility = View.INVISIBLE
                binding.locationsMapInfobtn.visibility = View.INVISIBLE
                binding.locationsMapBottomactionContainer.visibility = View.GONE
                binding.locationsMapHeadertitle.text = "Draw Mode"
                //my location button
                binding.locationsMapMyLocation.gone()
                //zoom controls
                binding.locationsMapZoomControlContainer.visibility = View.GONE


                //hide polygon markers (for delete)
                for (polygonOptions: Map.Entry<Polygon, Marker?> in mPolygonLinesPair.entries) {
                    // Delete markers stay hidden until VIEW_MODE shows them again.
                    polygonOptions.value?.setVisible(false)
                }
            }
            // Hides the overlay, so touches reach the map again, and restores the normal controls.
            MapUIState.VIEW_MODE -> {
                //enable dragging gesturees on the map after the drawer view is hidden
                mGoogleMap?.uiSettings?.isZoomGesturesEnabled = true
                // drawZone turned scrolling off so the finger traced instead of panning; it is
                // restored here.
                mGoogleMap?.uiSettings?.isScrollGesturesEnabled = true
                binding.locationsMapBottomactionContainer.visibility = View.VISIBLE
                binding.locationsMapDrawerView.visibility = View.GONE
                binding.locationsMapCancel.visibility = View.INVISIBLE
                binding.locationsMapClosebtn.visibility = View.VISIBLE
                binding.locationsMapInfobtn.visibility = View.VISIBLE
                // Same title rule as onViewCreated, compared in lower case.
                binding.locationsMapHeadertitle.text =
                    if (mLocationBundle?.bundleType?.lowercase(Locale.getDefault()).equals(
                            "general_offer")) "General Service Area" else mLocationBundle?.name
                        ?: getString(R.string.locations_map_add_location_bundle_title)
                //my location button
                binding.locationsMapMyLocation.visible()

                //zoom controls
                binding.locationsMapZoomControlContainer.visibility = View.VISIBLE

                //brings back polygon markers (for delete)
                for (polygonOptions: Map.Entry<Polygon, Marker?> in mPolygonLinesPair.entries) {
                    // This also makes the marker of a freshly drawn polygon visible, since
                    // ACTION_UP adds it hidden.
                    polygonOptions.value?.setVisible(true)
                }

                //draw button
                binding.locationsMapDraw.apply {
                    // Restores the Draw button's enabled look.
                    this.background = ContextCompat.getDrawable(
                        this@LocationBundleMapFragment.requireActivity(),
                        R.drawable.ripple_button_color_on
                    )
                    this.backgroundTintList = ContextCompat.getColorStateList(
                        this@LocationBundleMapFragment.requireActivity(),
                        R.color.cornFlowerSubtle
                    )
                    this.isEnabled = true
                    this.isClickable = true
                    this.setPadding(
                        0,
                        this@LocationBundleMapFragment.requireActivity().resources.getDimension(R.dimen.default_10dp)
                            .toInt(),
                        0,
                        this@LocationBundleMapFragment.requireActivity().resources.getDimension(R.dimen.default_10dp)
                            .toInt()
                    )
                    this.setTextColor(
                        ContextCompat.getColor(
                            this@LocationBundleMapFragment.requireActivity(),
                            R.color.deepBlue
                        )
                    )
                }


            }
        }
    }

    //this functions changes needs to be cross analyzed with the update UI()
    private fun setupButtonListeners() {
        //save
        binding.locationsMapSave.apply {
            // Same disabled state that INITIAL_MODE applies; updateUI is what switches Save on.
            backgroundTintList = ContextCompat.getColorStateList(
                this@LocationBundleMapFragment.requireActivity(),
                mBackgroundStateDisable
            )
            setTextColor(
                ContextCompat.getColor(
                    this@LocationBundleMapFragment.requireActivity(),
                    mContentStateDisable
                )
            )
            isClickable = false
            setOnClickListener { }
        }

        //draw
        binding.locationsMapDraw.setOnClickListener {
            // Same action that INITIAL_MODE assigns to Draw.
            drawZone()
            setupUIStates(MapUIState.DRAW_MODE)
        }

        //info
        binding.locationsMapInfobtn.setOnClickListener {
            // Restarts the walkthrough from the first step, whatever step was last shown.
            tooltipCounter = 1
            setupInitialTooltipConfig()
        }

        //back
        binding.locationsMapClosebtn.setOnClickListener {
            // With unsaved changes and at least one zone, Back offers to save or to discard.
            // Discard pops the screen without submitting.
            if (mChangesDetected.value == true && mTemporalPolygonLatLngs.isNotEmpty()) {
                //launch modal
                (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                    BottomModalContainerFragment(
                        BottomModalSingleDescDoubleButtonFragment(
                            "Unsaved changes",
                            { saveChanges() },
                            { navigateBack() }
                        ),
                        "bottom_modal_unsaved_changes_fragment"
                    ),
                    "bottom_modal_container",
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom)
            } else {
                // No change flagged or no zones left, so leave directly without the modal.
                navigateBack()
            }
        }

        //cancel
        binding.locationsMapCancel.setOnClickListener {
            // Returns to view mode without adding a zone or flagging a change.
            setupUIStates(MapUIState.VIEW_MODE)
        }

        //map zoom controls buttons
        binding.locationsMapZoomin.setOnClickListener {
            // Camera zoom is capped by the max zoom preference once moveToUserCurrentLocation has
            // set it.
            mGoogleMap?.animateCamera(CameraUpdateFactory.zoomIn())
        }

        binding.locationsMapZoomout.setOnClickListener {
            mGoogleMap?.animateCamera(CameraUpdateFactory.zoomOut())
        }
    }

    /**
     * Applies the change flag. After 200 ms it refits the camera to all zones, and it enables Save
     * only when a change is flagged and at least one zone exists; otherwise Save gets the disabled
     * look and an empty listener. Deleting the last zone, for example, sets the flag but leaves
     * the list empty, so Save turns off.
     */
    private fun updateUI() {
        //save
        //zoom to the polygons after a short delay
        Looper.getMainLooper()?.let {
            // The flag and list are read again when the delay ends, so a zone removed in the
            // meantime is not included.
            Handler(it).postDelayed({
                if (mChangesDetected.value == true) {
                    if (mTemporalPolygonLatLngs.isNotEmpty()) {
                        zoomInUser(mTemporalPolygonLatLngs.toMutableList())
                    }
                }
            }, 200)
        }

        //update save button state
        if (mChangesDetected.value == true) {
            if (mTemporalPolygonLatLngs.isNotEmpty()) {
                //ui to enabled if at least one valid polygon conditions added
                binding.locationsMapSave.apply {
                    backgroundTintList = ContextCompat.getColorStateList(
                        this@LocationBundleMapFragment.requireActivity(),
                        R.color.cactusFlower
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            this@LocationBundleMapFragment.requireActivity(),
                            mContentOnColor
                        )
                    )
                    isClickable = true
                    setOnClickListener {
                        saveChanges()
                    }
                }
            } else {
                binding.locationsMapSave.apply {
                    backgroundTintList = ContextCompat.getColorStateList(
                        this@LocationBundleMapFragment.requireActivity(),
                        mBackgroundStateDisable
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            this@LocationBundleMapFragment.requireActivity(),
                            mContentStateDisable
                        )
                    )
                    isClickable = false
                    setOnClickListener { }
                }
            }
        } else {
            binding.locationsMapSave.apply {
                backgroundTintList = ContextCompat.getColorStateList(
                    this@LocationBundleMapFragment.requireActivity(),
                    mBackgroundStateDisable
                )
                setTextColor(
                    ContextCompat.getColor(
                        this@LocationBundleMapFragment.requireActivity(),
                        mContentStateDisable
                    )
                )
                isClickable = false
                setOnClickListener { }
            }
        }
    }

    /**
     * Used by the Back button and by the discard choice of the unsaved-changes modal.
     */
    internal fun navigateBack() {
        //return to the previous screen
        (requireActivity() as NavigationActivity).popBackStack()
    }

    /**
     * Entry point for Save and for the modal's save choice. Creating asks for a name first and
     * submits from the modal's result; any other action submits at once.
     */
    internal fun saveChanges() {
        //pop up
        when (bundleAction) {
            // The listener is registered before the modal is loaded so its result is not missed,
            // and its view lifecycle owner stops it with this view.
            BUNDLE_CREATE -> {
                //launch modal dialog for create bundle name creation
                requireActivity().supportFragmentManager.setFragmentResultListener(
                    "location_bundle_name_creation",
                    viewLifecycleOwner
                ) { _, bundle ->
                    mLocationBundleName = bundle.getString("location_bundle_name") ?: ""
                    // Runs after mLocationBundleName is set just above, which the create path
                    // needs; a missing name becomes an empty string.
                    createLocationBundleRequestBodyAndSubmit(
                        bundleAction,
                        bundleType,
                        bundleToEdit
                    )
                }
                (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                    BottomModalContainerFragment(
                        BottomModalCreateBundleFragment(),
                        "bottom_modal_create_bundle_fragment"
                    ),
                    "bottom_modal_container",
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom
                )
            }

            else -> {
                createLocationBundleRequestBodyAndSubmit(
                    bundleAction,
                    bundleType,
                    bundleToEdit
                )
            }

        }

    }

    // build the request body and pass it to the create or edit callback
    private fun createLocationBundleRequestBodyAndSubmit(
        bundleAction: GlobalConstants.MapBasedMatchingAction,
        bundleType: GlobalConstants.BundleType,
        bundleToEdit: LocationBundleComplete?
    ) {
        // Only create and edit build a body, and the zone lists go in as they are in
        // mTemporalPolygonLatLngs. Type names are lowercased with Locale.US so no device locale
        // can change the letters; a constant named GENERAL_OFFER becomes general_offer.
        when (bundleAction) {
            BUNDLE_CREATE -> {
                val body = CreateLocationBundleRequestBody(
                    mLocationBundleName,
                    "",
                    arrayListOf(),
                    bundleType.name.lowercase(Locale.US),
                    mTemporalPolygonLatLngs
                )
                // A null callback, as after the system re-creates the fragment, means nothing is
                // submitted.
                createBundleFn?.invoke(body)
            }

            BUNDLE_EDIT -> {
                val body = CreateLocationBundleRequestBody(
                    bundleToEdit?.name ?: "",
                    "",
                    arrayListOf(),
                    bundleType.name.lowercase(Locale.US),
                    mTemporalPolygonLatLngs
                )
                // The id falls back to -1 when no bundle was passed, just as the name falls back
                // to an empty string.
                editBundleFn?.invoke(bundleToEdit?.id ?: -1, body)
            }
        }
    }


    /**
     * Called once getMapAsync completes; googleMapPreparation then wires the controls and calls
     * setupUI, so all later map work depends on this having run.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        googleMapPreparation(googleMap)
    }

    /**
     * Configures gestures, hides the map's own location button in favour of the custom one, tints
     * the controls, and installs the delete-marker handler before setupUI.
     */
    @SuppressLint("MissingPermission")
    private fun googleMapPreparation(googleMap: GoogleMap?) {
        //enable zoom controls
        googleMap?.uiSettings?.isZoomGesturesEnabled = true
        //enable dragging gestures
        googleMap?.uiSettings?.isScrollGesturesEnabled = true

        //customize my/current location button
        googleMap?.uiSettings?.setMyLocationButtonEnabled(false)
        binding.locationsMapDrawerView.visibility = View.GONE
        // The custom button recentres on the device location.
        binding.locationsMapMyLocation.setOnClickListener {
            moveToUserCurrentLocation()
        }
        binding.locationsMapMyLocation.imageTintList = ContextCompat.getColorStateList(
            this@LocationBundleMapFragment.requireActivity(),
            R.color.deepBlue
        )
        binding.locationsMapZoomin.imageTintList = ContextCompat.getColorStateList(
            this@LocationBundleMapFragment.requireActivity(),
            R.color.deepBlue
        )
        binding.locationsMapZoomout.imageTintList = ContextCompat.getColorStateList(
            this@LocationBundleMapFragment.requireActivity(),
            R.color.deepBlue
        )

        // Every marker here is a delete marker. The polygon owning the tapped marker is found by
        // scanning mPolygonLinesPair, its points leave the working set, and polygon and marker are
        // taken off the map. Returning true suppresses the map's default marker behaviour. The
        // change flag is set even when no polygon matched.
        googleMap?.setOnMarkerClickListener { marker ->
            // Remove the associated polygon
            for ((polygon, polygonMarker) in mPolygonLinesPair.entries) {
                if (polygonMarker == marker) {
                    //polygon points as coordinates
                    val polygonPoints = polygon.points.map {
                        PolygonCoodrinates(it.latitude, it.longitude)
                    } as ArrayList<PolygonCoodrinates>

                    //remove from current polygon list
                    val storedPoints = mPolygonCoordinates.remove(polygon) ?: polygonPoints
                    // For zones drawn this session mPolygonCoordinates holds the very list kept in
                    // the working set; loaded zones have no entry, so the points read back from
                    // the map are used and only an equal list in the working set is removed.
                    if (mTemporalPolygonLatLngs.contains(storedPoints)) {
                        mTemporalPolygonLatLngs.remove(storedPoints)
                    }

                    polygon.remove()
                    // Remove the delete marker of the polygon
                    if (mPolygonLinesPair.containsKey(polygon)) {
                        mPolygonLinesPair[polygon]?.remove()
                    }
                    setupUIStates(MapUIState.VIEW_MODE)
                }
            }
            // Triggers updateUI, which refits the camera and disables Save when no zone remains.
            mChangesDetected.value = true
            true
        }


        // Runs last so listeners and the location flow start with the map ready.
        setupUI()
    }

    /**
     * Centres the camera on the last known device location at zoom 15 and caps zoom at 17. A null
     * last location changes nothing and leaves any progress dialog showing. A SecurityException,
     * thrown when permission is missing, restarts the permission check.
     */
    @SuppressLint("MissingPermission")
    private fun moveToUserCurrentLocation() {
        try {
            mFusedLocationClient.lastLocation.addOnSuccessListener { location ->
                val latitude = location?.latitude
                val longitude = location?.longitude

                if (latitude != null && longitude != null) {
                    val currentLatLng = LatLng(latitude, longitude)

                    //enforce max zoom on current user location
                    mGoogleMap?.setMaxZoomPreference(17.0f)
                    mGoogleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            currentLatLng, 15f
                        )
                    )
                    ViewUtils.dismissProgressDialog()
                }
            }
        } catch (e: SecurityException) {
            checkLocationPermissionsAndReact()
        }
    }

    /**
     * Falls back to the device location when there are no zones; otherwise hands the zones to
     * BundleMapUtils to move the camera. The !! requires the map to be ready.
     */
    private fun zoomInUser(arrayOfPolygons: List<ArrayList<PolygonCoodrinates>>?) {
        if (arrayOfPolygons.isNullOrEmpty()) {
            moveToUserCurrentLocation()
        } else {
            ViewUtils.dismissProgressDialog()
            BundleMapUtils.moveCameraToMiddleOfBundles(mGoogleMap!!, arrayOfPolygons)
        }
    }


    /**
     * Puts every zone from the working set on the map, each with a visible delete marker at its
     * first point, then moves the camera to the zones, or to the device location when there are
     * none. Each list must hold at least one point, since the marker uses the first. These
     * polygons get no entry in mPolygonCoordinates.
     */
    private fun displayBundlePolygons() {

        //draw the all points in the polygon, re use mEventLatLong
        for (polygonList in mTemporalPolygonLatLngs) {

            for (latlong in polygonList) {
                mEventLatLong.add(LatLng(latlong.latitude, latlong.longitude))
            }

            // Fill and stroke match the shapes drawn by hand in onTouch.
            mPolygonOptions = PolygonOptions().fillColor(Color.parseColor("#66586B94"))
            mPolygonOptions!!.strokeColor(Color.parseColor("#586B94"))
            mPolygonOptions!!.strokeWidth(6f)
            mPolygonOptions!!.addAll(mEventLatLong)
            //polygon and canvas for drawing
            val polygon = mGoogleMap?.addPolygon(mPolygonOptions!!)
            //marker for the delete icon
            val marker = mGoogleMap?.addMarker(
                MarkerOptions().icon(convertVectorIntoBitmap(R.drawable.delete_bundle_icon))
                    .position(mEventLatLong[0])
            )
            marker?.setVisible(true)
            polygon?.let {
                it.isClickable = true
                // Recording the marker lets the delete handler find this polygon; the buffers are
                // then emptied so the next zone starts from no points.
                mPolygonLinesPair[it] = marker
                //reset the points ...
                mEventPolyline.clear()
                mEventLatLong.clear()
            }
        }

        //get current polygons centroid
        if (mTemporalPolygonLatLngs.isNotEmpty()) {
            BundleMapUtils.getCompoundPolygonsCentroid(
                mTemporalPolygonLatLngs
            )
            //move the camera to the bundles
            zoomInUser(mTemporalPolygonLatLngs)
        } else {
            moveToUserCurrentLocation()
        }
    }

    /**
     * Supplies onTouch's return value; onFling reports nothing handled.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent,
            velocityX: Float, velocityY: Float
        ): Boolean {
            return false
        }

        /**
         * Returning true for the down event makes onTouch claim the gesture, so the drawer view
         * keeps receiving the MOVE and UP events that build the shape.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Asks for the map only while none is held; the cast requires the layout to hold a
     * SupportMapFragment with this id.
     */
    private fun initializeMap() {
        if (mGoogleMap == null) {
            val mapFragment = childFragmentManager.findFragmentById(
                R.id.locations_mapdialog_map
            ) as SupportMapFragment
            mMapView = mapFragment.requireView()
            mapFragment.getMapAsync(this)
        }
    }

    /**
     * High accuracy with intervals in milliseconds: 10 seconds normally, 5 seconds at the fastest.
     */
    private fun createLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    /**
     * Marker icons need a bitmap, so the vector is drawn at its intrinsic size onto an ARGB_8888
     * bitmap; returns null when the drawable cannot be loaded.
     */
    private fun convertVectorIntoBitmap(vectorDrawableId: Int): BitmapDescriptor? {
        val vectormMarkerDrawable: Drawable? =
            ContextCompat.getDrawable(requireActivity(), vectorDrawableId)
        vectormMarkerDrawable?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(
                it.intrinsicWidth,
                it.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            it.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
        return null
    }

    /**
     * Prepares a fresh trace: empties the point buffer and options, enables point capture, and
     * shows the overlay that intercepts touches. Scrolling is off so dragging traces rather than
     * pans; zoom gestures are left as they were.
     */
    private fun drawZone() {
        mEventLatLong.clear()
        mPolylineOptions = null
        mPolygonOptions = null
        mDrawFinished = true
        binding.locationsMapDrawerView.visibility = View.VISIBLE
        //disable dragging gesturees on the map when drawer view is visible
        mGoogleMap?.uiSettings?.isScrollGesturesEnabled = false
    }

    /**
     * Turns a drag on the overlay into a zone. Each MOVE converts the touch to a map point and
     * redraws the preview; UP closes the trace into a polygon, stores its simplified points and
     * switches to view mode. Outside draw mode the events only reach the gesture detector.
     */
    @SuppressLint("Recycle")
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        mMapChangesDetected = true
        val screenX = motionEvent.x.toInt()
        val screenY = motionEvent.y.toInt()
        val up = Point()
        up.x = screenX
        up.y = screenY

        when (motionEvent.action) {
            // Switches to view mode and flags a change even when nothing was traced, such as a tap
            // without movement.
            MotionEvent.ACTION_UP -> if (mDrawFinished) {
                //lock draw option
                if (mTemporalLatLngs.isNotEmpty()) {
                    //append the first point as the last to complete the drawing
                    mTemporalLatLngs.add(mTemporalLatLngs.first())

                    // Simplification runs on the raw trace. The map polygon below uses the full
                    // raw trace, while the stored list uses the simplified points with the first
                    // repeated: a simplified trace A, B, C is stored as A, B, C, A.
                    val simplifiedPolygon = PolyUtil.simplify(mEventLatLong, POLYLINE_TOLERANCE)
                    val polygonCoordinatesList: ArrayList<PolygonCoodrinates> = simplifiedPolygon.map {
                        PolygonCoodrinates(it.latitude, it.longitude)
                    } as ArrayList<PolygonCoodrinates>
                    // Add the first coordinate again to close the polygon
                    val firstPolygonCoord = polygonCoordinatesList[0]
                    // Index 0 exists here because mTemporalLatLngs and mEventLatLong grow together
                    // in ACTION_MOVE, so a non-empty trace gives a non-empty simplified list.
                    polygonCoordinatesList.add(
                        PolygonCoodrinates(
                            firstPolygonCoord.latitude,
                            firstPolygonCoord.longitude
                        )
                    )

                    // This same list object is kept in mPolygonCoordinates, which lets the delete
                    // handler remove exactly it later.
                    mTemporalPolygonLatLngs.add(polygonCoordinatesList)
                    mPolygonOptions =
                        PolygonOptions().fillColor(Color.parseColor("#66586B94"))
                    mPolygonOptions!!.strokeColor(Color.parseColor("#586B94"))
                    mPolygonOptions!!.strokeWidth(6f)
                    mPolygonOptions!!.addAll(mEventLatLong)
                    //polygon and canvas for drawing
                    val polygon = mGoogleMap?.addPolygon(mPolygonOptions!!)
                    //marker for the delete icon
                    val marker = mGoogleMap?.addMarker(
                        MarkerOptions().icon(
                            convertVectorIntoBitmap(
                                R.drawable.delete_bundle_icon)
                        ).position(simplifiedPolygon[0])
                    )

                    // Hidden at first; the VIEW_MODE switch below shows all delete markers.
                    marker?.setVisible(false)
                    polygon?.let {
                        mPolygonLinesPair[it] = marker
                        mPolygonCoordinates[it] = polygonCoordinatesList
                        it.isClickable = true
                    }

                    //reset map objects
                    mEventLatLong.clear()
                    // The preview lines are dropped now that the filled polygon replaces them.
                    mEventPolyline.forEach { it.remove() }
                    mEventPolyline.clear()
                    mTemporalLatLngs = ArrayList()
                    mPolylineOptions = null
                    mPolygonOptions = null
                }

                //set-up buttons ui
                setupUIStates(MapUIState.VIEW_MODE)

                // Drives updateUI, which refits the camera and enables Save now that a zone
                // exists.
                mChangesDetected.value = true
            }


            MotionEvent.ACTION_MOVE -> {
                if (mDrawFinished) {
                    val offsetx = motionEvent.x.toInt()
                    val offsety = motionEvent.y.toInt()
                    val down = Point()
                    down.x = offsetx
                    down.y = offsety
                    // Screen pixel to map coordinate through the current camera projection; the
                    // map cannot pan meanwhile because scrolling is off.
                    val startGeo: LatLng? = mGoogleMap
                        ?.projection?.fromScreenLocation(down)

                    mTemporalLatLngs.add(
                        PolygonCoodrinates(
                            startGeo?.latitude ?: 0.0, startGeo?.longitude ?: 0.0
                        )
                    )
                    mEventLatLong.add(startGeo!!)
                    mPolylineOptions = PolylineOptions().color(
                        Color.parseColor("#586B94")
                    )
                    mPolylineOptions!!.width(6f)
                    mPolylineOptions!!.addAll(mEventLatLong)
                    // A new polyline with all points so far is added on every move, so after three
                    // moves three lines of one, two and three points overlap; UP removes them all.
                    mEventPolyline.add(mGoogleMap!!.addPolyline(mPolylineOptions!!))
                }
            }
            else -> {}
        }
        // The detector's result decides whether the view claims the event; through onDown it
        // claims each gesture from its first touch.
        return mGestureDetector!!.onTouchEvent(motionEvent)
    }
}
