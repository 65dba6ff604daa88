/*
 * Shows one city's neighborhood outlines on a Google map, with the city name and a close button.
 * Two asynchronous results have to meet: the map handed over through onMapReady and the
 * neighborhood shape delivered by the shared view model's LiveData. Both handlers call setupUI,
 * and it only draws once both the map and the shape are present. setupVariables runs from
 * onViewCreated, reads the city id, requests that city's shape and starts observing.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.locations.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentNeighborhoodcitymapBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.ShapeLatLong
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.ShapeNeighborhood
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.viewmodel.LocationsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants

class LocationsCityMapFragment : BaseFragment(), OnMapReadyCallback {

    var binding: FragmentNeighborhoodcitymapBinding? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * City id from the "cityId" argument, 0 when there are no arguments or the key is absent.
     */
    private var mCityMap: Int = 0
    /**
     * One point list per shape ring, flattened across all neighborhoods and rebuilt on every
     * setupUI call.
     */
    private var mMapCoordinates: ArrayList<List<LatLng>>? = null
    private var mMap: GoogleMap? = null
    /**
     * Assigned only by a SUCCESS response whose payload is a ShapeNeighborhood; onMapReady checks
     * isInitialized before drawing.
     */
    private lateinit var mShapeNeighborhood: ShapeNeighborhood
    /**
     * Set through newInstance. A fragment the system restored has none and takes the activity's
     * view model.
     */
    private lateinit var mLocationsViewModel: LocationsSharedViewModel

    companion object {
        /**
         * The view model is put straight on the instance rather than in the Bundle, so only the
         * city id lives in the arguments.
         */
        fun newInstance(id: Int, viewModel: LocationsSharedViewModel): LocationsCityMapFragment {
            val args = Bundle()
            args.putInt("cityId", id)
            val fragment = LocationsCityMapFragment()
            fragment.mLocationsViewModel = viewModel
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_neighborhoodcitymap, container, false)
        // The layout must host a SupportMapFragment under this id, because the cast does not allow
        // null.
        mapFragment = childFragmentManager.findFragmentById(R.id.googlemap_mapdialog_map) as SupportMapFragment
        mapFragment?.getMapAsync(this)

        return view
    }

    override fun onPause() {
        super.onPause()
        // Detach the child map fragment while the host activity is still alive
        mapFragment?.let {
            val currentActivity = activity
            // isRemoving is true only while this fragment is actually being removed, so the map
            // stays attached across a plain pause; nothing is removed once the activity is
            // destroyed.
            if (isRemoving && (currentActivity == null || !currentActivity.isDestroyed)) {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding = FragmentNeighborhoodcitymapBinding.bind(view)
        this.setupVariables()
    }

    override fun onDestroyView() {
        // Once binding is null, the safe calls in setupUI and setupLogic leave the views alone if
        // a response arrives after the view is gone.
        this.binding = null
        super.onDestroyView()
    }

    //region Helper Methods

    fun setupVariables() {
        mCityMap = arguments?.getInt("cityId", 0) ?: 0
        if (!::mLocationsViewModel.isInitialized) mLocationsViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(LocationsSharedViewModel::class.java)
        showProgressDialog()
        mLocationsViewModel.getNeighborhoodShape(cityID = mCityMap)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and a
        // recreated view registers a fresh one.
        mLocationsViewModel.neighborhoodsResponse.observe(viewLifecycleOwner, this.fetchNeighborhoodShape)
    }

    private fun setupUI() {
        binding?.textviewMapdialogCity?.text = mShapeNeighborhood.neighborhoodBucket.name

        //Transform input type of ShapeCoordinates to use in google maps
        mMapCoordinates = arrayListOf()
        // Each neighborhood may hold several rings, and each ring becomes its own entry; two
        // neighborhoods with one and two rings give three entries.
        mShapeNeighborhood.neighborhoodBucket.neighborhoods?.forEach { neighborhoods ->
            neighborhoods.shapeCoordinates?.forEach {
                val arrayList: ArrayList<LatLng> = arrayListOf()
                it.forEach { shapeLatLong: ShapeLatLong ->
                    arrayList.add(LatLng(shapeLatLong.lat, shapeLatLong.lng))
                }
                mMapCoordinates!!.add(arrayList)
            }
        }

        //Google map setup (center & delimitate area)
        mMap?.apply {
            // With a null or empty neighborhood list the camera, gesture settings and outlines are
            // all left untouched.
            if (!mShapeNeighborhood.neighborhoodBucket.neighborhoods.isNullOrEmpty()) {
                moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            mShapeNeighborhood.neighborhoodBucket.neighborhoods?.get(0)?.latitude ?: 0.0,
                            mShapeNeighborhood.neighborhoodBucket.neighborhoods?.get(0)?.longitude ?: 0.0
                        ),
                        11.5f
                    )
                )
                uiSettings.isScrollGesturesEnabled = true
                uiSettings.isZoomGesturesEnabled = true
                uiSettings.isRotateGesturesEnabled = false

                if (!mMapCoordinates.isNullOrEmpty()) {
                    // Each ring is drawn as a separate polygon with its points kept in order; the
                    // map closes every outline back to its first point.
                    for (i in mMapCoordinates!!.indices) {
                        val polygonOptions = PolygonOptions()
                        polygonOptions.strokeColor(ContextCompat.getColor(mContext, R.color.soothe_red))
                        polygonOptions.strokeWidth(2f)
                        for (j in mMapCoordinates!![i].indices) {
                            polygonOptions.add(mMapCoordinates!![i][j])
                        }
                        addPolygon(polygonOptions)
                    }
                }
            }
        }
    }

    fun setupLogic() {
        // Wired only after a successful response, so after a failure the close button has no click
        // handler from this fragment.
        binding?.textviewMapdialogClosebutton?.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // If the shape is still missing, setupUI is left to the SUCCESS branch of the observer.
        if (::mShapeNeighborhood.isInitialized) {
            setupUI()
        }
    }

    //endregion

    //region LiveData Observers
    private val fetchNeighborhoodShape: Observer<CustomTripleTuple<Any>> = Observer {
        // Runs for every emitted status, so a status other than FAILURE or SUCCESS also hides the
        // dialog.
        dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // A failure is only logged, and the map stays without outlines.
                CLog.out.println("Fail to upload city map shape")
            }

            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // city info
                (it.response as? ShapeNeighborhood)?.let { shape -> mShapeNeighborhood = shape }
                // If onMapReady has not fired yet, mMap is null and the camera move and outlines
                // are skipped here; onMapReady draws them once the map loads.
                setupUI()
                setupLogic()
            }

            else -> {}
        }
    }
    //endregion
}
