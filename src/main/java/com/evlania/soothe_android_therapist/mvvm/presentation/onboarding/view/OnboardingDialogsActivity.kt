/*
 * Runs a step-by-step onboarding pager that shows only the slides still relevant. The welcome
 * slide is always shown, the location and notification slides only while those permissions are
 * missing, and the updates and policy slides only for users outside the US. One Next button drives
 * the flow: mCurrentOnboardingState picks the action, and the permission slides hand off to
 * RequestPermissionHelper, whose result launchers advance the pager or finish. onPageSelected
 * keeps mCurrentPosition, the saved resume index and the button visibilities in step. Finishing
 * stores the new_onboarding_finished flag; for users outside the US the last slide first sends the
 * privacy update and finishes from its observer.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.onboarding.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.OnboardingDialogsPagerAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.ActivityOnboardingDialogsBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.onboarding.model.OnboardingSlide
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.viewmodel.UserPrivacyViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.permissionsHelper.RequestPermissionHelper

/**
 * Swiping is blocked, so slides change only through moveToNextSlide or the permission and settings
 * callbacks.
 */
class OnboardingDialogsActivity : BaseActivity() {

    init {
        // Every new onboarding run starts without marketing opt-in
        userOptedInMarketingMessages = false
    }

    //region ---------------- Properties ----------------
    private var mCurrentPosition = 0

    private lateinit var binding: ActivityOnboardingDialogsBinding

    private lateinit var mOnboardingDialogsPagerAdapter: OnboardingDialogsPagerAdapter

    private lateinit var mUserPrivacyViewModel: UserPrivacyViewModel

    // region: ---- Adapter Pages Num (also number of slides) ----
    private var ADAPTER_PAGES_NUM = 0

    /**
     * Decides what the Next button does; it is reassigned only in moveToNextSlide and when the
     * saved position is restored at the end of onCreate.
     */
    var mCurrentOnboardingState: OnboardingSlideState =
        OnboardingSlideState.WELCOME_SLIDE

    // endregion

    lateinit var mRequestPermissionsHelper: RequestPermissionHelper
    //endregion

    //region ---------------- LifeCycle Methods ----------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingDialogsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Built before the slide list because the notification slide's condition asks this helper.
        // It is handed the two launchers declared below, so permission and settings results come
        // back to this activity.
        mRequestPermissionsHelper = RequestPermissionHelper(
            activity = this,
            originVCName = "R.layout.onboarding_dialogs_activity",
            permissionLauncher = initialAppPermissions,
            activityForResultLauncher = settingsActivityResultLauncher
        )

        // The view model sends the privacy-policy update from the last slide of users outside the
        // US.
        mUserPrivacyViewModel = ViewModelProvider(
            this,
            ViewModelsFactory(this)
        )[UserPrivacyViewModel::class.java]

        // Onboarding Slides
        val onboardingSlidesData = ArrayList<OnboardingSlide>()

        // Welcome Slide (Always First)
        onboardingSlidesData.add(
            OnboardingSlide(
                title = getString(
                    R.string.onboarding_welcome_slide_title,
                    User.getUser()?.firstName ?: "Provider"
                ),
                description = getString(R.string.onboarding_welcome_slide_desc),
                icon = ContextCompat.getDrawable(this, R.drawable.soothe_app_logo_dark),
                ctaLabel = getString(
                    R.string.onboarding_welcome_slide_cta_label
                ),
                state = OnboardingSlideState.WELCOME_SLIDE
            )
        )

        // Location Slide (Second)
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Added only while fine location is not granted, so a returning user who already
            // allowed it never sees this slide.
            onboardingSlidesData.add(
                OnboardingSlide(
                    title = getString(R.string.onboarding_locations_slide_title),
                    description = getString(R.string.onboarding_locations_slide_desc),
                    icon = ContextCompat.getDrawable(this, R.drawable.location_filled_icon),
                    ctaLabel = getString(
                        R.string.onboarding_locations_slide_cta_label
                    ),
                    state = OnboardingSlideState.LOCATIONS_SLIDE
                )
            )
        }

        // Notifications Slide (Third)
        if (mRequestPermissionsHelper.needToCheckNotificationPermissions()
            &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            onboardingSlidesData.add(
                OnboardingSlide(
                    title = getString(R.string.onboarding_notifications_slide_title),
                    description = getString(R.string.onboarding_notifications_slide_desc),
                    icon = ContextCompat.getDrawable(this, R.drawable.push_notifications_icon),
                    ctaLabel = getString(
                        R.string.onboarding_notifications_slide_cta_label
                    ),
                    state = OnboardingSlideState.NOTIFICATIONS_SLIDE
                )
            )
        }

        // Updates Slide (Forth)
        if (User.isUserOutsideUS) {
            // The updates and policy slides are added as a pair, so outside the US the policy
            // slide is always last.
            onboardingSlidesData.add(
                OnboardingSlide(
                    title = getString(R.string.onboarding_updates_slide_title),
                    description = getString(R.string.onboarding_updates_slide_desc),
                    icon = ContextCompat.getDrawable(this, R.drawable.updates_icon),
                    ctaLabel = getString(
                        R.string.onboarding_updates_slide_cta_label
                    ),
                    state = OnboardingSlideState.GET_UPDATES_SLIDE
                )
            )

            // Policy Slide (Last)
            onboardingSlidesData.add(
                OnboardingSlide(
                    title = getString(R.string.onboarding_policy_terms_slide_title),
                    description = getString(R.string.onboarding_policy_terms_slide_desc),
                    icon = ContextCompat.getDrawable(this, R.drawable.privacy_policy_icon),
                    ctaLabel = getString(
                        R.string.onboarding_policy_terms_slide_cta_label
                    ),
                    state = OnboardingSlideState.POLICY_AND_TERMS_SLIDE
                )
            )
        }

        // Example: outside the US with location and notifications both missing, all five slides
        // are added, giving 5 and a last index of 4. Inside the US with only location missing,
        // there are 2 slides and the last index is 1.
        ADAPTER_PAGES_NUM = onboardingSlidesData.size

        // initialize pager adapter
        mOnboardingDialogsPagerAdapter = OnboardingDialogsPagerAdapter(
            onboardingSlidesData,
            this
        )
        binding.onboardingViewpager.adapter = mOnboardingDialogsPagerAdapter
        // Keeps every slide page built, because the limit equals the slide count.
        binding.onboardingViewpager.offscreenPageLimit = mOnboardingDialogsPagerAdapter.count
        binding.onboardingNextbtn.text = mOnboardingDialogsPagerAdapter
            .getCurrentSlideCTALabel(binding.onboardingViewpager.currentItem)
        // ---------------- Change Button Visibility By Slide ----------------
        binding.onboardingSkipSectionBtn.visibility = View.INVISIBLE
        binding.onboardingNextIcon.visibility = View.VISIBLE
        // The action comes from the slide state rather than the index, because which slides exist
        // varies per user.
        binding.onboardingNextbtn.setOnClickListener {
            when (mCurrentOnboardingState) {
                OnboardingSlideState.WELCOME_SLIDE -> moveToNextSlide()
                // Nothing is advanced here; the helper's result reaches initialAppPermissions or
                // settingsActivityResultLauncher, which move on or finish.
                OnboardingSlideState.LOCATIONS_SLIDE -> mRequestPermissionsHelper
                    .checkLocationsNativePermissions()

                OnboardingSlideState.NOTIFICATIONS_SLIDE -> mRequestPermissionsHelper
                    .checkNotificationsNativePermissions()

                // The flag is set before moving on, so the policy slide's update sends true.
                // Skipping this slide leaves the flag false, as the init block set it.
                OnboardingSlideState.GET_UPDATES_SLIDE -> {
                    userOptedInMarketingMessages = true
                    moveToNextSlide()
                }

                else -> {
                    if (ADAPTER_PAGES_NUM - 1 == mCurrentPosition
                        && User.isUserOutsideUS
                    ) {
                        // The progress dialog is dismissed by mUserPrivacyUpdateObs, which also
                        // finishes the activity unless the update failed.
                        ViewUtils.showProgressDialog()
                        mUserPrivacyViewModel.updatePrivacyPolicy(userOptedInMarketingMessages)
                        mUserPrivacyViewModel.userPrivacyDataResponse
                            .observe(this@OnboardingDialogsActivity, mUserPrivacyUpdateObs)
                    } else {
                        SootheApplication.putValue(
                            "new_onboarding_finished",
                            true
                        )
                        finish()
                    }
                }
            }
        }

        // Disable On Touch (Prevent Swiping)
        binding.onboardingViewpager.setOnTouchListener { _, _ -> true }

        // Registered before the saved position is restored below, so restoring a non-zero slide
        // also runs onPageSelected and updates mCurrentPosition and the buttons.
        binding.onboardingViewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Empty
            }

            override fun onPageSelected(position: Int) {
                // Remember the selected slide so onboarding can resume there
                mCurrentPosition = position
                User.onboardingDialogsState.onboardingSlideState = mCurrentPosition

                // Branch order matters: with only the welcome slide, index 0 is also
                // ADAPTER_PAGES_NUM - 1, but the 0 branch wins and keeps the Next icon.
                when (mCurrentPosition) {
                    0 -> {
                        binding.onboardingSkipSectionBtn.visibility = View.INVISIBLE
                        binding.onboardingNextIcon.visibility = View.VISIBLE
                    }
                    ADAPTER_PAGES_NUM - 1 -> {
                        // Outside the US the last slide is the policy slide, which cannot be
                        // skipped. In the US the last slide is a permission slide, and it keeps
                        // the skip button.
                        if (User.isUserOutsideUS) {
                            binding.onboardingNextIcon.visibility = View.GONE
                            binding.onboardingSkipSectionBtn.visibility = View.INVISIBLE
                        } else {
                            binding.onboardingNextIcon.visibility = View.GONE
                            binding.onboardingSkipSectionBtn.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        binding.onboardingNextIcon.visibility = View.GONE
                        binding.onboardingSkipSectionBtn.visibility = View.VISIBLE
                    }
                }
                // The same listener is reassigned on every selection. Skipping never requests a
                // permission; it only advances, or finishes on the last slide.
                binding.onboardingSkipSectionBtn.setOnClickListener {
                    moveToNextSlide()
                }
                binding.onboardingNextbtn.text = mOnboardingDialogsPagerAdapter
                    .getCurrentSlideCTALabel(binding.onboardingViewpager.currentItem)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Empty
            }
        })

        // Restore Onboarding State (If Interrupted)
        binding.onboardingViewpager.currentItem = User
            .onboardingDialogsState.onboardingSlideState
        // The state is taken from the restored slide so the first Next tap matches what is shown.
        mCurrentOnboardingState = mOnboardingDialogsPagerAdapter
            .getCurrentSlideState(binding.onboardingViewpager.currentItem)
    }
    //endregion

    /**
     * Navigation Functions
     */
    private fun moveToNextSlide() {
        // Called from the Next button, the skip button and both launcher callbacks. It finishes
        // instead of moving when already on the last index.
        if (mCurrentPosition != ADAPTER_PAGES_NUM - 1) {
            binding.onboardingViewpager.currentItem = (binding.onboardingViewpager.currentItem + 1)
            // Reads mCurrentPosition, which the onPageSelected listener updates when the pager
            // item changes.
            mCurrentOnboardingState = mOnboardingDialogsPagerAdapter
                .getCurrentSlideState(mCurrentPosition)
        } else {
            SootheApplication.putValue(
                "new_onboarding_finished",
                true
            )
            finish()
        }
    }

    /**
     * Observers
     */
    private val mUserPrivacyUpdateObs = Observer<ServiceResponse<Any>> {
        // ServiceResponse is destructured by position into status, response, an ignored third part
        // and error.
        val (status, response, _, error) = it
        ViewUtils.dismissProgressDialog()

        // A status other than SUCCESS or FAILURE skips both branches and still finishes
        // onboarding.
        when (status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // On success, the user returned by the update replaces the stored current user.
                User.saveCurrentUser(response as User)
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(
                    context = this@OnboardingDialogsActivity,
                    title = getString(R.string.title_error),
                    description = error?.errorMessage ?: getString(R.string.something_went_wrong)
                ).build().show()
                return@Observer
            }
        }

        // Runs unless the update failed; a failure shows an alert and keeps onboarding open so
        // the update can be retried.
        SootheApplication.putValue(
            "new_onboarding_finished",
            true
        )
        finish()
    }

    /**
     * Sys Callback Observers
     */
    private val initialAppPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            // Track Location Permissions State
            mRequestPermissionsHelper.trackLocationPermissionState(this)
            // Clears the helper's pending permission list so the next slide's request starts
            // empty.
            mRequestPermissionsHelper.clearNeededPermissionsArray()

            // On the last slide a permission answer ends onboarding directly, so no privacy update
            // is sent from here.
            if (ADAPTER_PAGES_NUM - 1 == mCurrentPosition) {
                SootheApplication.putValue(
                    "new_onboarding_finished",
                    true
                )
                finish()
            } else {
                moveToNextSlide()
            }
        }

    /**
     * Handles the return from the settings screen the helper can open. The same rule applies:
     * finish on the last slide, otherwise advance, whatever the settings result was.
     */
    private val settingsActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (ADAPTER_PAGES_NUM - 1 == mCurrentPosition) {
            SootheApplication.putValue(
                "new_onboarding_finished",
                true
            )
            finish()
        } else {
            moveToNextSlide()
        }
    }

    /**
     * Each OnboardingSlide carries one of these, and the Next button's when switches on it.
     */
    enum class OnboardingSlideState {
        WELCOME_SLIDE, LOCATIONS_SLIDE, NOTIFICATIONS_SLIDE, GET_UPDATES_SLIDE, POLICY_AND_TERMS_SLIDE
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance. The init block resets
         * it for each new onboarding activity, and GET_UPDATES_SLIDE sets it to true.
         */
        var userOptedInMarketingMessages = false
    }
}
