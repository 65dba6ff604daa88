/*
 * A grid layout manager that always reports a right-to-left layout, so cells fill each row from
 * the right edge whatever the locale.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class PreferredOffersGridLayoutManager internal constructor(spanCount: Int, context: Context?) : GridLayoutManager(context, spanCount) {

    override fun isLayoutRTL(): Boolean {
        return true
    }

}
