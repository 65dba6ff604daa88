/*
 * Turns an InsuranceSubmitFlowFragment into a no-argument function that calls its
 * checkSelectedPhotosStateAndReact.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.liabilityInsuranceSubmit

private class SelectedPhotosCheckAction(
    private val receiver: InsuranceSubmitFlowFragment,
) : () -> Unit by receiver::checkSelectedPhotosStateAndReact
