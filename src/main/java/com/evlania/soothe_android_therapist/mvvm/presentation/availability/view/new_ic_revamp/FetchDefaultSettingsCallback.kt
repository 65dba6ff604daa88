package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp

import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.AvailabilityFragment

/*
MessageCallback that dismisses the parent's OOBE alert dialog and returns to the offers screen
*/
class FetchDefaultSettingsCallback(private val fragment: SetupInstantConfirmFragment): MessageCallback {

    /**
     * Needs the fragment's parent to be AvailabilityFragment and the activity to implement
     * CancelReasonsInterface, or a cast throws. A null dialog is skipped.
     */
    override fun onConfirm() {
        (fragment.requireParentFragment() as AvailabilityFragment).oobeAlertDialog?.dismiss()
        (fragment.requireActivity() as NavigationActivity).backToOffers()
    }
}
