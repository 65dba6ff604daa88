package com.evlania.soothe_android_therapist.utility

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.Log

import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.TherapistRegion
import com.evlania.soothe_android_therapist.service.GeofenceTransitionsIntentService

import java.util.ArrayList
import java.util.Date

/**
 * Singleton, reached through instance, that sends location updates to a single listener and
 * registers geofences with GeofenceTransitionsIntentService.
 */
class LocationManager : GoogleApiClient.ConnectionCallbacks,
  GoogleApiClient.OnConnectionFailedListener, LocationListener,
  ResultCallback<Result> {

  private var mLastLocation: Location? = null
  private var mGoogleApiClient: GoogleApiClient? = null
  private var mFusedLocationProviderClient: FusedLocationProviderClient? = null
  private var mLocationRequest: LocationRequest? = null
  private var mGeofencingRequest: GeofencingRequest? = null
  private var mGeoFencePendingIntent: PendingIntent? = null
  private var mFences: MutableList<Geofence>? = null

  private val mContext: Context

  private var mLocationManagerInterface: LocationManagerInterface? = null


  /**
   * private constructor to initialize members
   */
  private constructor() {
    // The application context is kept so the singleton holds no activity.
    mContext = SootheApplication.getAppContext()
    if (mGoogleApiClient == null) buildGoogleApiClient()
    if (mFusedLocationProviderClient == null) createLocationProvider()
  }


  /**
   * Set the listener for location updates
   */
  fun setLocationManagerInterface(locationManagerInterface: LocationManagerInterface) {
    mLocationManagerInterface = locationManagerInterface
  }

  private fun createLocationProvider() {
    mFusedLocationProviderClient =
      LocationServices.getFusedLocationProviderClient(SootheApplication.getAppContext())
  }

  /**
   * Lazily build the google api client;
   */
  @Synchronized
  private fun buildGoogleApiClient() {
    mGoogleApiClient = GoogleApiClient.Builder(mContext)
      .addConnectionCallbacks(this)
      .addOnConnectionFailedListener(this)
      .addApi(LocationServices.API)
      .build()

    // connect() is asynchronous. Updates start and cached fences are bound in onConnected.
    if (!mGoogleApiClient!!.isConnected) mGoogleApiClient!!.connect()
  }


  /**
   * Helper to return the geofence request
   *
   * @param fences List of fences (geofences) to add to the geofence request
   */
  private fun getGeoFencingRequest(fences: List<Geofence>?): GeofencingRequest {
    val builder = GeofencingRequest.Builder()
    // With DWELL and ENTER set, fences that already contain the device fire when they are
    // registered, instead of waiting for a crossing.
    builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL or GeofencingRequest.INITIAL_TRIGGER_ENTER)
    // A null list becomes empty. Callers only reach here with at least one fence.
    val list = (fences ?: ArrayList()).toMutableList()
    builder.addGeofences(list)
    mGeofencingRequest = builder.build()
    return mGeofencingRequest as GeofencingRequest
  }

  /**
   * One PendingIntent (request code 0) is reused for every registration. It is mutable: geofencing
   * fills the transition and the fences into it when it sends it.
   */
  private fun getGeoFencePendingIntent(): PendingIntent {
    //Reuse pending intent
    if (mGeoFencePendingIntent != null) {
      return mGeoFencePendingIntent as PendingIntent
    }
    val geoFenceIntent = Intent(SootheApplication.getAppContext(), GeofenceTransitionsIntentService::class.java)
    mGeoFencePendingIntent = PendingIntent.getService(
      SootheApplication.getAppContext(), 0,
      geoFenceIntent, PendingIntent.FLAG_MUTABLE
    )
    return mGeoFencePendingIntent as PendingIntent
  }

  
  //The interface for communicating location updates to whoever is listening
  interface LocationManagerInterface {
    //Listener for location updates
    fun onLocationUpdated(location: Location?)
  }

  /**
   * Handles location updates. Let who ever is listening know about the update
   *
   * @param location
   */
  override fun onLocationChanged(location: Location) {
    mLastLocation = location
    if (mLocationManagerInterface != null) {
      mLocationManagerInterface!!.onLocationUpdated(mLastLocation)
    }
  }

  /**
   * Request location updates from the api. Step one before starting to receive updates
   */
  private fun createLocationRequest() {
    mLocationRequest = LocationRequest()
    // Set the minimum displacement between location updates
    mLocationRequest!!.setSmallestDisplacement(50f)

    // Use balanced power accuracy
    mLocationRequest!!.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
  }

  /**
   * This will request fused location updates from google. Need to connect google apis
   */
  private fun startLocationUpdates() {
    if (mLocationRequest == null) {
      createLocationRequest()
    }
    // Either permission is enough for updates. With neither, this returns without requesting.
    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
      != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
        mContext,
        Manifest.permission.ACCESS_FINE_LOCATION
      ) != PackageManager.PERMISSION_GRANTED
    ) {
      return
    }
    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient!!, mLocationRequest!!, this)
  }

  /**
   * @return Most recent location
   */
  fun getLastLocation(): Location? {
    if (mGoogleApiClient != null) {
      if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
        != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
          mContext,
          Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
      ) {
        // Without permission, the cached value is returned unchanged.
        return mLastLocation
      }
      try {
        // lastLocation completes asynchronously, so this call returns the previous mLastLocation.
        // The fresh value is seen on the next call.
        val location = mFusedLocationProviderClient?.lastLocation
        val listener: (t: Location?) -> Unit = {
          if (it != null) {
            // The copy keeps only latitude and longitude, with an empty provider. Accuracy, time
            // and speed are dropped.
            val location = Location("");
            location.setLatitude(it.latitude);
            location.setLongitude(it.longitude);
            mLastLocation = location;
          }
        }
        location?.addOnSuccessListener { listener(it) }
          ?.addOnFailureListener {
            CLog.out.println("Last Location failure from Location Manager");
          }
      } catch (ex: SecurityException) {
        CLog.out.println("Last Location failure from Location Manager");
      }

    }
    return mLastLocation
  }


  /**
   * Called once client is connected to google Location Api
   *
   * @param bundle Cumulative data passed from system
   */
  override fun onConnected(bundle: Bundle?) {
    if (!FlavorConfig.isProduction())
      Log.i(TAG, "Connected")
    startLocationUpdates()
    // Fences loaded before the client connected are bound here.
    if (mFences != null) {
      if (mFences!!.size > 0) {
        bindGeoFences()
      }
    }

  }

  override fun onConnectionSuspended(i: Int) {
    Log.i(TAG, "Suspended")
  }

  override fun onConnectionFailed(connectionResult: ConnectionResult) {
    Log.i(TAG, "onConnectionFailed: $connectionResult")
  }

  /**
   * Takes in a list of fences and ensures that the geofence service is in sync
   *
   * @param regions Regions whose geofences should be monitored
   */
  fun loadFences(regions: List<TherapistRegion?>) {
    // Replaces any earlier list. Null regions and regions without a geofence are skipped.
    mFences = ArrayList()
    for (region in regions) {
      if (region != null && region.getGeofence() != null) {
        mFences!!.add(region.getGeofence()!!)
      }
    }
    // If the client is connected, bind the fences right away
    if (mGoogleApiClient?.isConnected == true && mFences!!.size > 0) {
      bindGeoFences()
    }
    // Otherwise the fences stay cached and are bound once the client connects
  }

  /**
   * Registers the current fences with the geofencing api
   */
  private fun bindGeoFences() {
    // Both permissions are required here, unlike startLocationUpdates, which needs only one.
    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
      == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
        mContext,
        Manifest.permission.ACCESS_FINE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      LocationServices.GeofencingApi.addGeofences(
        mGoogleApiClient!!,
        getGeoFencingRequest(mFences),
        getGeoFencePendingIntent()
      )
        .setResultCallback(this)
    }
    // The sync time is stored whether or not the fences were registered.
    val currentMillis = Date().time
    SootheApplication.putLong("LastGeofenceRequestSync", currentMillis)
  }

  // Callback to result from geofence requests
  override fun onResult(result: Result) {}

  companion object {
    private val TAG = LocationManager::class.java.name
    var instance: LocationManager? = null
      get() {
        // Returns null while neither permission is granted. Otherwise it creates the instance on
        // first access and returns the same one afterwards.
        if (ContextCompat.checkSelfPermission(
            SootheApplication.getAppContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
          ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            SootheApplication.getAppContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
          ) != PackageManager.PERMISSION_GRANTED
        ) {
          return null
        } else if (field == null) field = LocationManager()
        return field
      }
      private set
  }
}
