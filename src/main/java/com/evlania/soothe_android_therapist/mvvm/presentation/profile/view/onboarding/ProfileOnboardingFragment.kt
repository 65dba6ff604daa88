/*
 * Drives the profile onboarding screen. When editing, it shows the current profile picture, and it
 * routes the toolbar back button to the shared bio-state callback. It also subscribes four
 * observers to view-model LiveData. The picture upload runs as a chain: the first-step observer
 * stores the S3 form fields, key and URL in this fragment, then uploads the cropped image. The
 * second-step observer posts an avatar_url built from that URL and key to the final step. A
 * successful bio submission moves on to onboarding completion, and a successful default-profile
 * load restarts the dashboard activity.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentProfileOnboardingBinding
import com.evlania.soothe_android_therapist.interfaces.BioStateCallback
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.networking.s3.S3Data
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.TutorialsUtils
import java.util.Locale

class ProfileOnboardingFragment : BaseFragment() {

    companion object {
        /**
         * This lives in the companion, so all instances share it. It must be assigned before the
         * back button is pressed or a failure dialog is confirmed, otherwise reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mBioStateCallback: BioStateCallback
        /**
         * When true, the existing picture is shown and a failed upload reloads the profile. When
         * false, a failed upload goes on to submitting the bio for review.
         */
        var mIsEditProfileAction = false
    }

    /**
     * Stays null until initBaseUI runs, so every use except the action bar setup goes through a
     * safe call.
     */
    var binding : FragmentProfileOnboardingBinding? = null
    override fun getLayoutId():Int = R.layout.fragment_profile_onboarding

    /**
     * These three are written only by the first-step observer, and the second-step success path
     * reads the URL and key. If they are read before a first-step success, they throw.
     */
    private lateinit var mS3Data: S3Data
    private lateinit var mS3Key: String
    private lateinit var mS3Url: String

    override fun initBaseUI(rootView: View, savedInstanceState: Bundle?){
        // The binding has to be assigned before setupUI, because setupUI dereferences it with !!
        // for the action bar.
        this.binding = rootView.getBinding()
        setupUI()
    }
    
    /**
     * A singleton listener that reads the companion callback at click time, so it always uses
     * whichever callback was assigned last.
     */
    private object BackButtonClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            mBioStateCallback.quitBioAndLoadDefault()
        }
    }

    private fun setupTopBarBackButtonListener() {
        binding?.toolbarProfileonboarding?.setNavigationOnClickListener(BackButtonClickListener)
    }

    private fun setupUI() {
        // The picture is loaded only in edit mode and only when a URL exists. Onboarding without a
        // URL leaves the view as inflated.
        if(mUserSession.getProfileImageUrl() != null && mIsEditProfileAction) {

            binding?.let {
                Glide.with(requireContext())
                    .load(mUserSession.getProfileImageUrl())
                    .into(it.imageviewProfileonboardingContentitemProfilepicture)
            }
        }

        AppTracking.ProProfile.onboardingOpen("R.layout.fragment_profile_onboarding")
        // The fragment is the lifecycle owner, so each observer stops receiving once the fragment
        // is destroyed.
        mViewModel.getBioStateHandlerLiveData().observe(this, SubmitBioObserver(this))
        mViewModel.getUploadS3FirstStepLiveData().observe(this, UploadS3FirstStepObserver(this))
        mViewModel.getUploadS3SecondStepLiveData().observe(this, UploadS3SecondStepObserver(this))
        mViewModel.getLoadDefaultProfileLiveData().observe(this, LoadDefaultObserver(this))
        setSupportActionBar(binding!!.toolbarProfileonboarding)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setupTopBarBackButtonListener()

        binding?.let {
            // consumes clicks so they don't reach the views underneath
            it.fragmentProfileonboarding.setOnClickListener {

            }
        }
    }

    /**
     * Handles the response that supplies the S3 upload form fields, then starts the actual file
     * upload.
     */
    private class UploadS3FirstStepObserver(private val fragment: ProfileOnboardingFragment) : Observer<CustomTripleTuple<*>> {

        override fun onChanged(tuple: CustomTripleTuple<*>) {

            // The progress dialog is dismissed for every status, including statuses not handled
            // below.
            if(fragment.isDialogShowing){
                fragment.dismissProgressDialog()
            }

            when(tuple.status){

                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    try {
                        // The expected response is an object with "url" and a "form-data" object
                        // holding each field read here. A missing field makes asString throw
                        // NullPointerException, which is caught and ends the handler without a
                        // dialog or retry.
                        val response = tuple.response as JsonObject?
                        val formData = response?.get("form-data")?.asJsonObject
                        val s3Data = S3Data(
                            formData!!.get("key").asString,
                            formData.get("success_action_status").asString,
                            formData.get("acl").asString,
                            formData.get("policy").asString,
                            formData.get("x-amz-credential").asString,
                            formData.get("x-amz-algorithm").asString,
                            formData.get("x-amz-date").asString,
                            formData.get("x-amz-signature").asString
                        )

                        fragment.mS3Data = s3Data

                        // This is the same value passed as the first S3Data field, kept separately
                        // for building the avatar URL.
                        fragment.mS3Key = formData.get("key").asString
                        fragment.mS3Url = response!!.get("url").asString
                    }catch (e: NullPointerException){
                        e.printStackTrace()
                        return
                    }

                    // The cropped image Uri held in TutorialsUtils is written to a file named
                    // profile_picture.jpeg before the second step uploads it.
                    val mFile = fragment.convertUriToFile(TutorialsUtils.mPhotoCroppedImage, "profile_picture.jpeg")
                    fragment.submitS3ProfilePictureSecondStep(mFile)
                }

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    // On confirm, the flow continues without the new picture. In edit mode the
                    // profile is reloaded, otherwise the bio is still submitted for review.
                    fragment.requireActivity().runOnUiThread{
                        CLog.out.println("Failed to upload s3 first step")
                        CustomAlertDialog(fragment.requireActivity(), object : MessageCallback {
                            override fun onConfirm() {
                                if(mIsEditProfileAction){
                                    mBioStateCallback.loadProfile(false)
                                }else {
                                    fragment.submitBioForReview()
                                }
                            }
                        }).displayAlert(fragment.requireActivity().getString(R.string.title_sorry), fragment.requireActivity().getString(R.string.pro_profile_message_unabletoupdateimage))
                    }
                }

            }
        }
    }

    /**
     * Handles the result of uploading the image file itself and, on success, registers the
     * resulting URL as the avatar.
     */
    private class UploadS3SecondStepObserver(private val fragment: ProfileOnboardingFragment) : Observer<CustomTripleTuple<*>> {

        override fun onChanged(tuple: CustomTripleTuple<*>) {
            if(fragment.isDialogShowing){
                fragment.dismissProgressDialog()
            }
            when(tuple.status){

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    fragment.requireActivity().runOnUiThread{
                        CLog.out.println("Failed to upload s3 second step")
                        CustomAlertDialog(fragment.requireActivity(), object : MessageCallback {
                            override fun onConfirm() {
                                if(mIsEditProfileAction){
                                    mBioStateCallback.loadProfile(false)
                                }else {
                                    fragment.submitBioForReview()
                                }
                            }
                        }).displayAlert(
                            fragment.getString(R.string.title_sorry),
                            fragment.getString(R.string.pro_profile_message_unabletoupdateimage),
                            fragment.getString(R.string.button_close)
                        )
                    }
                }

                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    CLog.out.println("Success to upload picture to s3 second step")

                    val object1 = JsonObject()
                    // The avatar URL joins the stored URL and key with a slash. For example, URL
                    // "base" and key "p/1.jpeg" give "base/p/1.jpeg".
                    object1.addProperty("avatar_url", fragment.mS3Url+"/"+fragment.mS3Key)
                    fragment.submitS3ProfilePictureFinalStep(object1)
                }

            }
        }
    }

    /**
     * Handles the bio submission result. Success leads to onboarding completion, and failure shows
     * either an inline auto-rejection reason or a dialog.
     */
    private class SubmitBioObserver(private val fragment: ProfileOnboardingFragment) : Observer<CustomTripleTuple<*>> {
        override fun onChanged(tuple: CustomTripleTuple<*>) {

            if (fragment.isDialogShowing) {
                fragment.dismissProgressDialog()
            }

            when (tuple.status) {

                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    AppTracking.ProProfile.onboardingBioSubmit("R.layout.fragment_profile_onboarding")
                    CLog.out.println("Bio successfully submitted")
                    // This flag is set before the completion request is sent.
                    TutorialsUtils.mHideActionRequired = true

                    fragment.submitOnboardingCompletion()
                }

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    CLog.out.println("Error when uploading bio")

                    // The marker is searched for in the error message text. The inline label shows
                    // the text between the first and second marker, with its first character
                    // uppercased. For example, "err auto_reject_reason:too short" displays "Too
                    // short". If the message contains the marker, no dialog is shown.
                    if(tuple.error.errorMessage.toString().contains("auto_reject_reason:")){
                        //we have autorejection reason key as well
                        fragment.binding?.let {
                            it.textviewProfileonboardingAutorejectionItem?.text =
                                tuple.error.errorMessage.toString().split("auto_reject_reason:")[1].capitalize(Locale.US)
                            it.textviewProfileonboardingAutorejectionItem?.visibility=View.VISIBLE
                        }
                    }else {

                        // For any other failure, confirming the dialog also sets the hide-action
                        // flag and reloads the profile, just like the success path leaves it.
                        fragment.requireActivity().runOnUiThread {
                            CustomAlertDialog(
                                fragment.requireActivity(),
                                object : MessageCallback {
                                    override fun onConfirm() {
                                        TutorialsUtils.mHideActionRequired = true

                                        mBioStateCallback.loadProfile(false)
                                    }
                                }).displayAlert(
                                fragment.requireActivity().getString(R.string.title_sorry),
                                fragment.requireActivity()
                                    .getString(R.string.pro_profile_message_unabletosetbio),
                                fragment.requireActivity().getString(R.string.button_close)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only SUCCESS is handled here. Any other status is ignored and no dialog is dismissed.
     */
    private class LoadDefaultObserver(private val fragment: ProfileOnboardingFragment) : Observer<CustomTripleTuple<*>> {
        override fun onChanged(tuple: CustomTripleTuple<*>) {

            when (tuple.status) {

                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    val profileDefaultActivity = Intent(fragment.context, ProFlowDashboardActivity::class.java)
                    // The dashboard is opened with landing tab index 2 and the refresh extra set
                    // to true.
                    profileDefaultActivity.putExtra(GlobalConstants.VALUE_LANDING_TAB, 2)
                    profileDefaultActivity.putExtra(GlobalConstants.VALUE_LANDING_TAB_REFRESH, true)
                    // CLEAR_TASK together with NEW_TASK clears the current task, so the dashboard
                    // becomes its only activity, and the transition runs without animation.
                    profileDefaultActivity.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION
                    )
                    fragment.startActivity(profileDefaultActivity)
                }
            }
        }
    }
}
