/*
 * Loads the available tones through the container fragment's shared view model and lists them so
 * tones can be picked for the profile. On view creation it empties the tones in the shared profile
 * request, logs whether custom interests were entered, shows a progress dialog and, after 500 ms,
 * observes the tones response and requests it. A success rebuilds the local tone list, copies it
 * into the view model's saved list and builds the adapter, which calls checkTonesSelectedValidity
 * to set the container's continue button. The delayed request is cancelled and the dialog closed
 * when the view is destroyed.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.profileBio.ProfileBioSpecialityTonesAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentProfileBioStep3SpecialityTonesBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.TemporalTone
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProfileToneResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

/**
 * Professional fragment containing
 * the bio step three form view.
 */
class ProfileBioStepSpecialityTonesFragment : BaseFragment() {
    private var binding: FragmentProfileBioStep3SpecialityTonesBinding? = null
    private var mParentFragment: ProfileBioStepsContainerFragment? = null
    private var mTonesList = ArrayList<TemporalTone>()
    /**
     * Kept as a field so onDestroyView can cancel the delayed request posted in onViewCreated.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_profile_bio_step_3_speciality_tones,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileBioStep3SpecialityTonesBinding.bind(view)
        mParentFragment = parentFragment as ProfileBioStepsContainerFragment

        mParentFragment?.mProfileBioViewModel?.proProfileRequest?.proProfileBody?.profileTonesList?.clear()
        // The flag is true only when the shared request holds a non-empty custom interests list; a
        // null anywhere along the chain gives false.
        AppTracking.ProfileBio.profileBioTones("R.layout.fragment_profile_bio_step_3_speciality_tones", mParentFragment?.mProfileBioViewModel?.proProfileRequest?.proProfileBody?.customInterestsList?.isNotEmpty()?:  false)

        ViewUtils.showProgressDialog()
        mHandler.postDelayed({
            mParentFragment?.mProfileBioViewModel?.profileTonesResponse?.observe(viewLifecycleOwner, mProfileTonesObserver)
            mParentFragment?.mProfileBioViewModel?.getProfileTones()
        }, 500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending runnable so it cannot reach viewLifecycleOwner after the view is gone,
        // and closes any dialog it left open.
        mHandler.removeCallbacksAndMessages(null)
        ViewUtils.dismissProgressDialog()
        binding = null
    }

    /**
     * Sets up UI.
     */
    private fun setupUI() {
        // Clears the selected tones again before each rebuild, so a rebuilt adapter starts with no
        // tones held in the request.
        mParentFragment?.mProfileBioViewModel?.proProfileRequest?.proProfileBody?.profileTonesList?.clear()
        if (mParentFragment != null) {
            binding?.profileSpecialityTonesList?.layoutManager =
                LinearLayoutManager(requireActivity())
            binding?.profileSpecialityTonesList?.adapter = ProfileBioSpecialityTonesAdapter(
                    mParentFragment!!,
                    mTonesList,
                    this::checkTonesSelectedValidity
            )
        }
    }

    /**
     * Check tones selected validity.
     */
    internal fun checkTonesSelectedValidity() {
        // With 1 tone held the button is disabled, with 2 or more it is enabled; a null anywhere
        // in the chain counts as 0 and disables it.
        if ((mParentFragment?.mProfileBioViewModel?.proProfileRequest?.proProfileBody?.profileTonesList?.size
                        ?: 0) >= 2
        ) {
            mParentFragment?.enableDisableContinueBtn(true)
        } else {
            mParentFragment?.enableDisableContinueBtn(false)
        }
    }

    /**
     * Handles get tones api observer changes.
     */
    private val mProfileTonesObserver =
        Observer<ServiceResponse<*>> { response ->
            ViewUtils.dismissProgressDialog()
            when (response.status!!) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    // The list is cleared before the payload is checked, so a null or empty
                    // response leaves an empty list and an empty adapter.
                    val profileToneResponse = response.data as ProfileToneResponse?
                    mTonesList.clear()
                    if (profileToneResponse?.profileTonesList != null && profileToneResponse.profileTonesList!!.isNotEmpty()) {
                        // Each tone is copied into a new TemporalTone with false as its third
                        // value; the view model's saved list is replaced only when tones arrived.
                        mTonesList.addAll(
                            ArrayList(profileToneResponse.profileTonesList!!.map { tone ->
                                TemporalTone(
                                    tone.id,
                                    tone.name,
                                    false
                                )
                            })
                        )
                        mParentFragment?.mProfileBioViewModel?.tonesListSaved?.clear()
                        mParentFragment?.mProfileBioViewModel?.tonesListSaved?.addAll(mTonesList)

                    }
                    setupUI()
                }

                // Only the progress dialog is closed; no message is shown, setupUI is not called
                // and the continue button is left as it was.
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    // Hit error.
                }
            }
        }
}
