/*
 * Handles the result of the final S3 picture-upload step and decides what the profile onboarding
 * screen does next. Each emission first closes the fragment's progress dialog if one is showing,
 * then branches on the tuple's status. On success, the edit-profile flow reloads the profile,
 * while onboarding either submits the bio for review or, when that is deferred, completes
 * onboarding. On failure, an alert is shown.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.onboarding

import android.content.Context
import androidx.lifecycle.Observer
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.TutorialsUtils

class UploadS3ThirdStepObserver(private val fragment: ProfileOnboardingFragment) : Observer<CustomTripleTuple<*>?> {
    override fun onChanged(triplet: CustomTripleTuple<*>?) {
        // Check if a dialog is currently displayed and dismiss if it is
        if (fragment.isDialogShowing) {
            fragment.dismissProgressDialog()
        }
        // A null emission makes !! throw, so the LiveData must never post null. Statuses other
        // than SUCCESS and FAILURE fall to the empty else and do nothing beyond the dismissal
        // above.
        when (triplet!!.Status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                CLog.out.println("Success to upload picture to s3 final step")
                if (ProfileOnboardingFragment.mIsEditProfileAction) {
                    AppTracking.ProProfile.profilePictureSubmit("R.layout.fragment_therapist_profile")
                    // Check if a dialog is currently displayed and dismiss if it is
                    if (fragment.isDialogShowing) {
                        fragment.dismissProgressDialog()
                    }
                    ProfileOnboardingFragment.mBioStateCallback.loadProfile(false)
                } else {
                    AppTracking.ProProfile.onboardingPictureSubmit("R.layout.fragment_profile_onboarding")
                    if (!fragment.mSubmitBioLater) {
                        fragment.submitBioForReview()
                    } else {
                        // Check if a dialog is currently displayed and dismiss if it is
                        if (fragment.isDialogShowing) {
                            fragment.dismissProgressDialog()
                        }
                        // The tutorial flag is set before submitOnboardingCompletion runs, so it
                        // is already true during that call.
                        TutorialsUtils.mHideActionRequired = true
                        fragment.submitOnboardingCompletion()
                    }
                }
            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CLog.out.println("Failed to upload s3 final step")
                // Open a dialog to let the therapist know that something went wrong
                fragment.requireActivity().runOnUiThread {
                    val customAlertDialog: CustomAlertDialog =
                        CustomAlertDialog(fragment.requireActivity() as Context, object :
                            MessageCallback {
                            // Confirming the alert calls submitBioForReview, the same call the
                            // success path makes when bio submission is not deferred. The bio is
                            // submitted even though the picture failed to upload.
                            override fun onConfirm() {
                                fragment.submitBioForReview()
                            }
                        })
                    customAlertDialog.displayAlert(
                        fragment.requireActivity().getString(R.string.title_sorry),
                        fragment.requireActivity()
                            .getString(R.string.pro_profile_message_unabletoupdateimage),
                        fragment.requireActivity().getString(R.string.button_close)
                    )
                }
            }

            else -> {}
        }
    }
}
