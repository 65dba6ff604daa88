package com.evlania.soothe_android_therapist.interfaces

import android.view.View

/**
 * Both layouts may be null; the Int argument identifies the modality or service.
 */
interface ServicesModalitiesCallback {
    //Fires action to load modality page
    fun loadModalityInfo(
        modalityLayout: View?,
        modalityId: Int
    )

    //Fires action to load service page
    fun loadServiceInfo(
        serviceLayout: View?,
        serviceId: Int
    )
}
