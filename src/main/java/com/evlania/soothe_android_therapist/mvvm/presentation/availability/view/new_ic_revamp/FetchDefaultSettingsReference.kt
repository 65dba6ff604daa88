/*
 * Wraps a fragment as a no-argument function so callers can start its default-settings fetch by
 * invoking it.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp

/*
Function reference to SetupInstantConfirmFragment.fetchDefaultSettings
*/
class FetchDefaultSettingsReference(private val receiver: SetupInstantConfirmFragment): () -> Unit {
    override operator fun invoke() { receiver.fetchDefaultSettings() }
}
