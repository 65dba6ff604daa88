/*
 * Declares two navigation callbacks; only popBackStack receives the triggering View.
 */
package com.evlania.soothe_android_therapist.interfaces

import android.view.View

interface CancelReasonsInterface {
    fun popBackStack(view: View)
    fun backToOffers()
}
