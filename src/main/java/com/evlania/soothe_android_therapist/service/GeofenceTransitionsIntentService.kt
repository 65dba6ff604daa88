package com.evlania.soothe_android_therapist.service

import android.app.IntentService
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.TherapistRegion
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.TherapistRegionAPIHelper
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.utility.CLog
import javax.inject.Inject

/**
 * Receives the geofence transitions that LocationManager registers for the rings around an
 * appointment address, logs which saved region was entered or left and tells the server.
 */
@Suppress("DEPRECATION")
class GeofenceTransitionsIntentService : IntentService("GeofenceTransitionsIntentService") {

    @Inject
    lateinit var mSootheRepository: SootheRepository

    override fun onCreate() {
        super.onCreate()
        SootheApplication.from(this).sootheComponent?.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        val event = intent?.let { GeofencingEvent.fromIntent(it) } ?: return
        if (event.hasError()) {
            CLog.out.println("Geofence error: ${event.errorCode}")
            return
        }
        val entered = event.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
        // The region calls go through their OkHttp helper, on the component's client.
        val regionHelper = TherapistRegionAPIHelper(ViewModelsFactory(this).mAppointmentAPIHelper.mHttpClient)
        // Each fence's request id is the id of a region saved by TherapistRegion.saveRegions.
        for (fence in event.triggeringGeofences.orEmpty()) {
            val region = TherapistRegion.regions?.firstOrNull { it?.id.toString() == fence.requestId }
            CLog.out.println("Geofence ${if (entered) "entered" else "exited"}: $region")
            region ?: continue
            if (entered) regionHelper.regionEntered(region, null) else regionHelper.regionExited(region, null)
        }
    }
}
