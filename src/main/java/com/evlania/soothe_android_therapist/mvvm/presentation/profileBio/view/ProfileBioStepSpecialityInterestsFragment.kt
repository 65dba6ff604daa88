/*
 * Loads the profile interests through the container fragment's shared view model and lists them,
 * grouped by the enabled specialities, in a recycler list. On view creation it empties the
 * interests held in the shared profile request, shows a progress dialog and, after 500 ms,
 * observes the interests response and asks the view model to fetch it. The observer closes the
 * dialog, then on success replaces the local list and builds the adapter, or on failure shows an
 * alert whose confirm button sends the container back a step. The adapter gets the shared request
 * and the container's continue-button toggle, so the container holds both the selections and the
 * button state.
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
import com.evlania.soothe_android_therapist.adapters.profileBio.ProfileBioSpecialtyInterestSetAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentProfileBioStep2SpecialityInterestsBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProfileInterest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProfileInterestResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

/**
 * Professional fragment containing
 * the bio step two view.
 */
class ProfileBioStepSpecialityInterestsFragment : BaseFragment() {
    private var binding: FragmentProfileBioStep2SpecialityInterestsBinding? = null
    var mParentFragment: ProfileBioStepsContainerFragment? = null
    /**
     * Holds the last interests received; kept between responses and replaced only when a success
     * carries a non-null list.
     */
    private var mInterestsList = ArrayList<ProfileInterest>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_profile_bio_step_2_speciality_interests,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileBioStep2SpecialityInterestsBinding.bind(view)
        // The fragment must be a child of ProfileBioStepsContainerFragment; the cast throws if the
        // parent is of another type or missing.
        mParentFragment = parentFragment as ProfileBioStepsContainerFragment

        // Empties the interests in the shared request each time this view is created, so the step
        // starts with none held in the request.
        mParentFragment?.mProfileBioViewModel?.proProfileRequest?.proProfileBody?.profileInterestsList?.clear()
        AppTracking.ProfileBio.profileBioInterests("R.layout.fragment_profile_bio_step_2_speciality_interests")

        ViewUtils.showProgressDialog()
        Handler(Looper.getMainLooper()).postDelayed({
            // The view may be destroyed before the 500 ms delay ends; viewLifecycleOwner would
            // then throw, so the dialog is closed and nothing is observed.
            if (this.view == null) {
                ViewUtils.dismissProgressDialog()
                return@postDelayed
            }
            mParentFragment?.mProfileBioViewModel?.profileInterestResponse?.observe(
                viewLifecycleOwner,
                mInterestsObserver
            )
            mParentFragment?.mProfileBioViewModel?.getProfileInterests()
        }, 500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Sets up UI.
     */
    private fun setupUI() {
        // Nothing is built without a container. The adapter gets the interests grouped per enabled
        // speciality by the view model, the shared request and a reference to the container's
        // enableDisableContinueBtn.
        if (mParentFragment != null) {
            val proProfileRequest = mParentFragment!!.mProfileBioViewModel.proProfileRequest
            binding?.profileBioInterestsMainList?.layoutManager =
                LinearLayoutManager(requireActivity())
            binding?.profileBioInterestsMainList?.adapter = ProfileBioSpecialtyInterestSetAdapter(
                mParentFragment!!.mProfileBioViewModel.createListOfInterestsPerSpeciality(
                    mInterestsList,
                    mParentFragment!!.mListOfSpecialtiesEnabled
                ),
                proProfileRequest,
                mParentFragment!!::enableDisableContinueBtn
            )
        }
    }

    /**
     * Handles interest api response observer .
     */
    private val mInterestsObserver =
        Observer<ServiceResponse<*>> { response ->
            ViewUtils.dismissProgressDialog()
            // A null status throws here; the progress dialog is already closed whatever the
            // status.
            when (response.status!!) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    // A null payload, or a null list inside it, skips the replace; setupUI still
                    // runs with whatever mInterestsList held, which is empty on the first load.
                    val profInterestResponse = response.data as ProfileInterestResponse?
                    if (profInterestResponse != null) profInterestResponse.profileInterestsList?.let {
                        // Replaces the interests already held.
                        mInterestsList.clear()
                        mInterestsList.addAll(
                            it
                        )
                    }
                    setupUI()
                }

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    // Uses the server's error message when present, otherwise the generic string;
                    // confirming leaves this step through the container.
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        requireActivity().getString(R.string.title_sorry),
                        response.exceptionData?.errorMessage ?: requireActivity().getString(R.string.something_went_wrong)
                    )
                        .setSingle(object : MessageCallback {
                            override fun onConfirm() {
                                mParentFragment?.profileStepsBackNavigation()
                            }
                        }, requireActivity().getString(R.string.button_confirm))
                        .build().show()
                }
            }
        }
}
