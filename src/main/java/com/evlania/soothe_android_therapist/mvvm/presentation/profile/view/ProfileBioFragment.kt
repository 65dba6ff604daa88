package com.evlania.soothe_android_therapist.mvvm.presentation.profile.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentProfileBioTabContentBinding
import com.evlania.soothe_android_therapist.interfaces.BioStateCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.bioDetails.BioDetailFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel.ProfileSharedViewModel

import java.util.Locale
import java.util.Objects

/**
 * Bio Fragment to display current Bio of the Therapist for review, launch Bio details to Edit the Bio.
 */
class ProfileBioFragment : BaseFragment() {

    var binding: FragmentProfileBioTabContentBinding? = null
    /**
     * These start as placeholders and are replaced with theme resource ids in setupUIColors before
     * any status text is coloured.
     */
    var mSootheEditColor: Int = 1
    var mSootheRejectedColor: Int = 3
    var mSoothePendingColor: Int = 2

    /**
     * Set through newInstance, the therapist info through the arguments, which the system hands
     * back to a tab it restored. Such a tab takes the activity's view model, the one the page hands
     * in, and is handed the callback again by its page.
     */
    private var mTherapistInfo: TherapistInfo? = null
    var mBioStateCallback: BioStateCallback? = null
    lateinit var viewModel: ProfileSharedViewModel

    companion object {

        /**
         * Bio Status Enum.
         */
        enum class BioStatus {
            APPROVED,
            CANCELLED,
            DRAFT,
            PENDING,
            DENIED
        }

        /**
         * @param therapistInfo, The model to receive info about the therapist.
         * @param bioStateCallback, The interface for callbacks.
         * @param viewModel, the shared viewmodel instance
         */
        fun newInstance(
            therapistInfo: TherapistInfo,
            bioStateCallback: BioStateCallback?,
            viewModel: ProfileSharedViewModel,
        ): ProfileBioFragment {
            // The therapist info goes in the arguments, which survive the fragment's recreation.
            return ProfileBioFragment().apply {
                arguments = bundleOf("therapist_info" to therapistInfo)
                mBioStateCallback = bioStateCallback
                this.viewModel = viewModel
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_bio_tab_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentProfileBioTabContentBinding.bind(view)
        if (!::viewModel.isInitialized) viewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))[ProfileSharedViewModel::class.java]
        // This must run before setupBioBottomStatus, which reads these colour fields.
        setupUIColors()
        setupBioBottomStatus(arguments?.getParcelable("therapist_info"))

        binding?.textviewProfilebioEditProfile?.setOnClickListener {  //Edit bio on clicking
            /**
             * Open the Bio Detail Fragment for the user to edit about the therapist.
             */
            val bioDetailFragment =
                BioDetailFragment.newInstance(
                    mBioStateCallback,
                    viewModel,
                    mTherapistInfo
                )
            AppTracking.ProProfile.profileBioEdit("R.layout.fragment_profile_bio_tab_content")
            // The host decides how to show the detail screen and receives it under the tag
            // "bio_detail_fragment".
            mBioStateCallback?.displayBioDetailsPartialFullScreen(
                bioDetailFragment,
                "bio_detail_fragment"
            )
        }
    }

    override fun onDestroyView() {
        // Dropping the binding stops the destroyed view from being held; every later access uses
        // safe calls.
        binding = null
        super.onDestroyView()
    }

    /**
     * Helper method to resolve the theme colors used for the bio status text.
     */
    private fun setupUIColors() {
        val themeMoreColorValue = TypedValue()
        Objects.requireNonNull(
            mContext.theme.resolveAttribute(
                R.attr.sootheFadedToLightGray,
                themeMoreColorValue,
                true
            )
        )
        // The same TypedValue is reused for each attribute, so each resourceId has to be read
        // straight after its own resolve.
        mSootheEditColor = themeMoreColorValue.resourceId

        Objects.requireNonNull(
            mContext.theme.resolveAttribute(
                R.attr.sootheWarningTextColor,
                themeMoreColorValue,
                true
            )
        )
        mSootheRejectedColor = themeMoreColorValue.resourceId

        Objects.requireNonNull(
            mContext.theme.resolveAttribute(
                R.attr.sootheCactusFlowerTappedToCactusFlowerText,
                themeMoreColorValue,
                true
            )
        )
        mSoothePendingColor = themeMoreColorValue.resourceId
    }

    /**
     * Once this Profile Tab becomes visible to the user, the view is tracked for analytics.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only becoming visible is tracked; becoming hidden is ignored.
        if (isVisibleToUser) {
            AppTracking.ProProfile.profileBioView("R.layout.fragment_profile_bio_tab_content")
        }
    }


    /**
     * Shows the bio of the Therapist and the edit action matching the bio status.
     */
    private fun setupBioBottomStatus(therapistInfo: TherapistInfo?) {
        mTherapistInfo = therapistInfo
        binding?.textviewProfilebioContentTitle?.text =
            requireActivity().getString(
                R.string.pro_profilee_about_title,
                User.getUser()?.firstName,
                User.getUser()?.lastName.let {
                    // Only the first character of the last name is passed, upper-cased, and a null
                    // last name passes null.
                    it?.firstOrNull()?.uppercaseChar()
                }
            )
        binding?.textviewProfilebioContentDesc?.text =
            mTherapistInfo?.defaultBio

        // Status is matched against the lowercase enum name, for example "approved". A null status
        // becomes "null", and CANCELLED has no branch, so both leave the action text and colour as
        // the layout sets them.
        if (therapistInfo?.status.toString() == BioStatus.APPROVED.toString()
                .lowercase(Locale.US)
        ) {
            binding?.textviewProfilebioEditProfile?.text =
                requireActivity().getString(R.string.edit_bio_edit_bio_text)
            binding?.textviewProfilebioEditProfile?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    mSootheEditColor
                )
            )
            // An approved bio is shown only when it is non-null and non-empty; otherwise the
            // default bio is kept.
            binding?.textviewProfilebioContentDesc?.text =
                if (mTherapistInfo?.bio != null && (mTherapistInfo?.bio?.length ?: 0) > 0) mTherapistInfo?.bio else mTherapistInfo?.defaultBio
        } else if (therapistInfo?.status.toString() == BioStatus.DRAFT.toString()
                .lowercase(Locale.US)
        ) {
            binding?.textviewProfilebioEditProfile?.text =
                requireActivity().getString(R.string.edit_bio_view_drafted_bio_text)
            binding?.textviewProfilebioEditProfile?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    mSootheEditColor
                )
            )
        } else if (therapistInfo?.status.toString() == BioStatus.PENDING.toString()
                .lowercase(Locale.US)
        ) {
            binding?.textviewProfilebioEditProfile?.text =
                requireActivity().getString(R.string.edit_bio_view_pending_bio_text)
            binding?.textviewProfilebioEditProfile?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    mSoothePendingColor
                )
            )
        } else if (therapistInfo?.status.toString() == BioStatus.DENIED.toString()
                .lowercase(Locale.US)
        ) {
            binding?.textviewProfilebioEditProfile?.text =
                mContext.getString(R.string.edit_bio_view_declined_bio_text)
            binding?.textviewProfilebioEditProfile?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    mSootheRejectedColor
                )
            )
        }
    }
}
