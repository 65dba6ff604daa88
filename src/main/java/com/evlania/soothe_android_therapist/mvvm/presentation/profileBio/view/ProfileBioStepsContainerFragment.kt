/*
 * Runs a five-step flow that builds a provider's profile bio: pick specialities, then interests,
 * then tones, choose one of several generated bios, and finally edit and submit it. It first loads
 * the enabled specialities through the activity-scoped ProfileBioViewModel. Only if at least one
 * comes back does it add the first step screen to the child container. Next and Back both go
 * through handleStepsNavigation, which keeps mProfileBioStep, the child back stack, the progress
 * bar (out of 6) and the Next button's label and enabled state in step with one another. Bio
 * generation is asynchronous: the request goes to the view model, the result arrives on
 * profileGenAIBioResponse, and a snapshot of the earlier value keeps an old result from being
 * taken as the new one.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentProfileBioStepsContainerBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.GeneratedAIBioResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.Speciality
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.viewmodel.ProfileBioViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.ProSpecialtiesResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Hosts the step screens in one container, each added on top of the previous one, so popping the
 * child back stack reveals the prior step.
 */
class ProfileBioStepsContainerFragment : BaseFragment() {

    /**
     * Bound in onViewCreated from the view inflated in onCreateView, and set to null again in
     * onDestroyView.
     */
    private var binding: FragmentProfileBioStepsContainerBinding? = null

    /**
     * Scoped to the activity rather than this fragment, so the instance and its LiveData values
     * outlive this fragment's view, and anything asking the same activity for this class gets the
     * same object. First access needs the fragment attached, since requireActivity throws
     * otherwise.
     */
    val mProfileBioViewModel : ProfileBioViewModel by lazy {
        val factory = ViewModelsFactory(requireActivity())
        ViewModelProvider(requireActivity(), factory)[ProfileBioViewModel::class.java]
    }

    /**
     * Cleared and refilled on each successful specialities load, so a second load never duplicates
     * entries.
     */
    var mListOfSpecialtiesEnabled: ArrayList<Speciality> = ArrayList()
    /**
     * Position on the progress bar: 1 on speciality info, 2 on interests, 3 on tones, 4 on bio
     * selection and 5 on editing. Forward steps add one and back steps subtract one.
     */
    private var mProgressBarProgress: Int = 1
    /**
     * Step currently shown. handleStepsNavigation switches on it, so it must change together with
     * the child back stack or Next and Back would act on the wrong screen.
     */
    private var mProfileBioStep: ProfileBioSteps = ProfileBioSteps.PROFILE_BIO_SPECIALITY_INFO
    /**
     * Bio option picked, starting at 1 and updated from UpdateCtaContent bus events. It is used in
     * the "Select N & edit" label and in review tracking.
     */
    private var mSelectBioOption: Int = 1
    private val mDisposables = CompositeDisposable()
    /**
     * Snapshot of profileGenAIBioResponse taken just before each generation request. LiveData
     * hands its current value to an observer as soon as it is registered. The observers therefore
     * compare by identity with this snapshot and skip that old object instead of treating it as
     * the new result.
     */
    private var mStaleGenBioResponse: ServiceResponse<*>? = null

    /**
     * Order of the flow. Forward navigation moves one entry down and Back moves one entry up,
     * except that TONES only advances after generation succeeds.
     */
    enum class ProfileBioSteps {
        PROFILE_BIO_SPECIALITY_INFO,
        PROFILE_BIO_INTERESTS,
        PROFILE_BIO_TONES,
        PROFILE_GENERATED_BIO_SELECTION,
        PROFILE_BIO_EDITION
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_bio_steps_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileBioStepsContainerBinding.bind(view)

        // Runs before the specialities request, so Next is already hidden and the progress bar set
        // when a result arrives.
        setupUI()

        //FetchSpecialtiesAPI
        ViewUtils.showProgressDialog()
        // mSpecialitiesObs dismisses the progress dialog shown above whatever the result.
        mProfileBioViewModel.getSpecialitiesEnabled()
        // Observed with the view's lifecycle, so the registration is dropped with the view. The
        // observer also removes itself after the first value it handles.
        mProfileBioViewModel.proSpecialitiesResponse.observe(viewLifecycleOwner,mSpecialitiesObs)
    }

    /**
     * Requests bio generation from the answers gathered so far; mFetchGeneratedBios handles the
     * result. The snapshot is taken before the request so that the old value replayed by observe
     * can be recognised and ignored.
     */
    private fun submitProfileInfo() {

        //SubmitProfileInfoAPI
        mStaleGenBioResponse = mProfileBioViewModel.profileGenAIBioResponse.value
        mProfileBioViewModel.getProfileBioGenerated()
        // mFetchGeneratedBios removes itself after the first value from this request.
        mProfileBioViewModel.profileGenAIBioResponse.observe(viewLifecycleOwner, mFetchGeneratedBios)

    }

    private fun setupUI() {

        // Next stays hidden until setupLogic adds the first step screen.
        binding?.providerBioNextbtn?.gone()
        // Exit leaves the whole flow from any step by popping the activity back to the onboarding
        // profile bio entry, then records a cancel event. The empty-specialities dialog reuses
        // this handler through performClick.
        binding?.profileBioMainExit?.setOnClickListener {

            //Navigate out
            (requireActivity() as NavigationActivity).popbackStackToFragment("onboarding_profile_bio_fragment", 1)

            //Tracking Cancel
            AppTracking.ProfileBio.profileBioCancel("R.layout.fragment_profile_bio_steps_container")
        }
        binding?.profileBioMainBackbtn?.setOnClickListener {
            profileStepsBackNavigation()
        }
        binding?.profileBioMainProgressbar?.max = 6
        binding?.profileBioMainProgressbar?.setProgress(mProgressBarProgress, true)
        binding?.profileBioMainProgressbar?.isIndeterminate = false

        //Default set to Next until specific screen is shown
        binding?.providerBioNextbtn?.text = getString(net.evlania.shared_ui.R.string.button_next)

        //Update CTA Options based on Regeneration
        mDisposables.add(RxBus.listen(RxBusEventType.UpdateCtaContent::class.java).subscribe {
            // Each UpdateCtaContent event relabels Next, e.g. optionSelected 2 gives "Select 2 &
            // edit". It also keeps that number for tracking and for the label restored when going
            // Back from editing.
            binding?.providerBioNextbtn?.text = "Select ${it.optionSelected} & edit"
            mSelectBioOption = it.optionSelected
        })

        // Asks for a fresh set of bios while staying on the selection step. Unlike the first
        // generation, it shows the progress dialog and uses mRegenerateBioObs, which stays
        // registered.
        binding?.providerBioGenerateNewBios?.setOnClickListener {

            //SubmitProfileInfoAPI
            ViewUtils.showProgressDialog()
            mStaleGenBioResponse = mProfileBioViewModel.profileGenAIBioResponse.value
            mProfileBioViewModel.getProfileBioGenerated()
            // LiveData ignores a repeat observe of the same observer with the same owner, so
            // repeated taps keep a single registration. The observer dismisses the dialog once a
            // non-stale value arrives.
            mProfileBioViewModel.profileGenAIBioResponse.observe(viewLifecycleOwner, mRegenerateBioObs)

        }

    }

    /**
     * Called only after specialities load with at least one entry. No click listener is attached
     * to Next here, so Next does nothing until enableDisableContinueBtn(true) is called.
     */
    private fun setupLogic() {

        //Fragment for SpecialityInformation
        val mSpecialtyInformation = ProfileBioStepSpecialityInfoFragment()

        //Clear Back Stack
        childFragmentManager.clearBackStack("javaClass")

        //FragmentTransactions
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Every step screen uses these slide animations and the literal back stack name and tag
        // "javaClass". Screens are added rather than replaced, so each step sits on top of the one
        // before it.
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right)
        fragmentTransaction.addToBackStack("javaClass")

        //Adding Fragment
        fragmentTransaction.add(R.id.profile_bio_main_fragment_container, mSpecialtyInformation, "javaClass")

        // Commit the transaction
        fragmentTransaction.commit()

        binding?.providerBioNextbtn?.visible()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding-based calls from late callbacks are skipped through the null-safe
        // calls, and the bus listener is dropped.
        binding = null
        // clear, unlike dispose, leaves the composite usable, so setupUI can add a new
        // subscription when the view is recreated.
        mDisposables.clear()
    }

    /**
     * Switches Next between an active look, whose click advances one step, and a disabled look,
     * whose listener does nothing. The button stays clickable; only the action is removed. Moving
     * forward into interests or tones disables it, while moving into bio selection or editing, and
     * every back step, enables it.
     */
    fun enableDisableContinueBtn(enableButton: Boolean) {

        if(enableButton) {
            binding?.providerBioNextbtn?.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.cactusFlower)
            binding?.providerBioNextbtn?.setTextColor(ContextCompat.getColor(requireActivity(), mContentOnColor))

            binding?.providerBioNextbtn?.setOnClickListener {
                handleStepsNavigation(true)
            }
        }
        else {
            binding?.providerBioNextbtn?.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), mBackgroundStateDisable)
            binding?.providerBioNextbtn?.setTextColor(ContextCompat.getColor(requireActivity(), mContentStateDisable))

            binding?.providerBioNextbtn?.setOnClickListener {

            }
        }
    }

    fun profileStepsBackNavigation() {
        handleStepsNavigation(false)
    }

    /**
     * Single place where steps change: true advances from the current step, false goes back one,
     * and Back on the first step leaves the flow instead. Each forward branch adds the next
     * screen, raises progress and sets the Next label. TONES only starts generation; its step
     * change happens later, in mFetchGeneratedBios.
     */
    fun handleStepsNavigation(stepAhead:Boolean) {

        hideSoftKeyboard(requireActivity())
        if(stepAhead) {

            //check current Step
            when(mProfileBioStep) {
                // Example: from speciality info, progress goes from 1 to 2, and Next is disabled
                // on the interests screen until something enables it.
                ProfileBioSteps.PROFILE_BIO_SPECIALITY_INFO -> {

                    //Update Next Screen
                    mProfileBioStep = ProfileBioSteps.PROFILE_BIO_INTERESTS

                    //Hide Generate Bio Button
                    binding?.providerBioGenerateNewBios?.gone()

                    //Create AboutYouFragment
                    val mAboutYouFragment = ProfileBioStepSpecialityInterestsFragment()
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right)
                    fragmentTransaction.addToBackStack("javaClass")
                    hideSoftKeyboard(requireActivity())
                    fragmentTransaction.add(R.id.profile_bio_main_fragment_container, mAboutYouFragment, "javaClass")
                    fragmentTransaction.commit()

                    mProgressBarProgress++
                    binding?.profileBioMainProgressbar?.setProgress(mProgressBarProgress, true)

                    //disable continue btn
                    enableDisableContinueBtn(false)
                    binding?.providerBioNextbtn?.text = getString(net.evlania.shared_ui.R.string.button_next)


                }
                ProfileBioSteps.PROFILE_BIO_INTERESTS -> {

                    //Hide Generate Bio Button
                    binding?.providerBioGenerateNewBios?.gone()

                    //Create Tones Screen
                    val mSpecialityTones = ProfileBioStepSpecialityTonesFragment()
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right)
                    fragmentTransaction.addToBackStack("javaClass")
                    hideSoftKeyboard(requireActivity())
                    fragmentTransaction.add(R.id.profile_bio_main_fragment_container, mSpecialityTones, "javaClass")

                    // Commit the transaction
                    fragmentTransaction.commit()

                    mProfileBioStep = ProfileBioSteps.PROFILE_BIO_TONES
                    mProgressBarProgress++
                    binding?.profileBioMainProgressbar?.setProgress(mProgressBarProgress, true)
                    binding?.providerBioNextbtn?.text = getString(R.string.button_next)

                    //Disable Continue Button
                    enableDisableContinueBtn(false)

                }
                // Step and progress are not changed here. On success mFetchGeneratedBios moves to
                // bio selection. On failure, confirming its dialog pops the activity back stack
                // once. The animated screen is opened full screen through NavigationActivity,
                // above this fragment.
                ProfileBioSteps.PROFILE_BIO_TONES -> {

                    //Show Ai Gen keyframe animations
                    val generatingAIBioLoadingAnimationsFragment = GeneratingBioAnimatedViewFragment()

                    (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                        generatingAIBioLoadingAnimationsFragment,
                        generatingAIBioLoadingAnimationsFragment.javaClass.name,false,
                        R.anim.enter_from_bottom, R.anim.exit_to_bottom)

                    //Api call for generated bios
                    submitProfileInfo()


                }
                // Example: with option 2 chosen, Next becomes submit for review, progress goes
                // from 4 to 5 and the review event is tracked with option 2.
                ProfileBioSteps.PROFILE_GENERATED_BIO_SELECTION -> {

                    //Hide Generate Bio Button
                    binding?.providerBioGenerateNewBios?.gone()

                    mProfileBioStep = ProfileBioSteps.PROFILE_BIO_EDITION
                    val adjustBio = ProfileBioStepAdjustGeneratedBioFragment()

                    //FragmentTransactions
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right)
                    fragmentTransaction.addToBackStack("javaClass")

                    //Adding Fragment
                    hideSoftKeyboard(requireActivity())
                    fragmentTransaction.add(R.id.profile_bio_main_fragment_container, adjustBio, "javaClass")

                    // Commit the transaction
                    fragmentTransaction.commit()

                    binding?.providerBioNextbtn?.text = getString(R.string.submit_for_review)
                    mProfileBioStep = ProfileBioSteps.PROFILE_BIO_EDITION
                    mProgressBarProgress++
                    binding?.profileBioMainProgressbar?.setProgress(mProgressBarProgress, true)

                    //Enable Continue Button
                    enableDisableContinueBtn(true)

                    //Tracking Review
                    AppTracking.ProfileBio.profileBioReview("R.layout.fragment_edit_generated_bio", mSelectBioOption)

                }
                // Final step. It publishes a SubmitReview bus event, and tracking reads the
                // aiWithEdits and ai values of the view model's submission request. The step stays
                // at EDITION.
                ProfileBioSteps.PROFILE_BIO_EDITION -> {

                    //Hide keyboard
                    hideSoftKeyboard(requireActivity())

                    //Go to confirmation screen
                    RxBus.publish(RxBusEventType.SubmitReview())

                    //Tracking Submit
                    AppTracking.ProfileBio.profileBioSubmit("R.layout.fragment_edit_generated_bio", mProfileBioViewModel.profileBioSubmissionRequest.aiWithEdits, mProfileBioViewModel.profileBioSubmissionRequest.ai)
                }
            }
        }
        else {

            //Check Current Step From
            if(mProfileBioStep == ProfileBioSteps.PROFILE_BIO_SPECIALITY_INFO) {

                //Navigate out From Profile Bio flow already on first step
                (requireActivity() as NavigationActivity).popbackStackToFragment("onboarding_profile_bio_fragment", 1)

                //Bypass
                return

            }

            //check current Step
            when (mProfileBioStep) {
                ProfileBioSteps.PROFILE_BIO_SPECIALITY_INFO -> {

                    //Go to first screen
                    mProfileBioStep = ProfileBioSteps.PROFILE_BIO_SPECIALITY_INFO

                }
                // Each back branch only resets the Generate button, the Next label and the step.
                // The shared code after the switch pops the top child screen, lowers progress by
                // one and re-enables Next.
                ProfileBioSteps.PROFILE_BIO_INTERESTS -> {

                    //Hide Generate Bio Button
                    binding?.providerBioGenerateNewBios?.gone()

                    //Update CTA
                    binding?.providerBioNextbtn?.text = getString(R.string.button_next)
                    mProfileBioStep = ProfileBioSteps.PROFILE_BIO_SPECIALITY_INFO
                }
                ProfileBioSteps.PROFILE_BIO_TONES -> {

                    //Hide Generate Bio Button
                    binding?.providerBioGenerateNewBios?.gone()

                    //Update CTA
                    binding?.providerBioNextbtn?.text = getString(R.string.button_next)
                    mProfileBioStep = ProfileBioSteps.PROFILE_BIO_INTERESTS

                }
                ProfileBioSteps.PROFILE_GENERATED_BIO_SELECTION -> {

                    //Hide Generate Bio Button
                    binding?.providerBioGenerateNewBios?.gone()

                    //Update CTA
                    binding?.providerBioNextbtn?.text = getString(R.string.button_next)
                    mProfileBioStep = ProfileBioSteps.PROFILE_BIO_TONES

                }
                // Example: going back from editing with option 3 selected restores "Select 3 &
                // edit" and shows Generate again, and progress goes from 5 to 4. The pop below
                // reveals the selection screen underneath.
                ProfileBioSteps.PROFILE_BIO_EDITION -> {

                    //Show Generate Bio Button
                    binding?.providerBioGenerateNewBios?.visible()

                    //Update CTA
                    binding?.providerBioNextbtn?.text = "Select $mSelectBioOption & edit"
                    mProfileBioStep = ProfileBioSteps.PROFILE_GENERATED_BIO_SELECTION

                }
            }

            //Pop backStack
            childFragmentManager.popBackStack()

            //Update progress
            mProgressBarProgress--

            //enable continue
            enableDisableContinueBtn(true)

            //Step Backward
            binding?.profileBioMainProgressbar?.setProgress(mProgressBarProgress, true)
        }
    }

    /**
     * Handles regeneration results. It never removes itself, so once registered it receives every
     * later non-stale value of profileGenAIBioResponse until the view's lifecycle ends.
     */
    private val mRegenerateBioObs = Observer <ServiceResponse<Any>>{

        // The stale check comes before the dismiss, so the replayed old value neither hides the
        // progress dialog nor republishes old bios.
        if (it === mStaleGenBioResponse) return@Observer
        ViewUtils.dismissProgressDialog()
        when(it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // The new list only travels on the bus. Unlike the first fetch, this path does not
                // call the view model's updateGeneratedBios.
                RxBus.publish(RxBusEventType.RegenerateBio((it.data as GeneratedAIBioResponse).generatedBiosList))
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // Failure leaves the current bios, step and progress untouched; only a retry
                // message is shown.
                CustomAlertDialog.Builder(
                    mContext, getString(R.string.title_sorry),
                    getString(R.string.message_pleasetryagain)
                ).build().show()
            }
        }
    }

    /**
     * One-shot handler for the first bio generation. On success it moves TONES to
     * GENERATED_BIO_SELECTION and raises progress from 3 to 4 of 6. It removes itself after the
     * first new value it receives, whatever the status.
     */
    private val mFetchGeneratedBios = object : Observer<ServiceResponse<*>> {
        override fun onChanged(it: ServiceResponse<*>) {

            // Returning early also skips the removeObserver call at the end, so the observer stays
            // registered for the real response.
            if (it === mStaleGenBioResponse) return

            when (it.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {

                    // The bios are stored in the view model before GeneratedBiosLoaded is
                    // published, so a subscriber that reads the view model on that event sees the
                    // new list.
                    val mGeneratedBios = it.data as GeneratedAIBioResponse

                    //Update View Model data
                    mProfileBioViewModel.updateGeneratedBios(mGeneratedBios.generatedBiosList)

                    //RxBus Publish To update UI
                    RxBus.publish(RxBusEventType.GeneratedBiosLoaded())

                    // This is the only place where the TONES forward move changes step and
                    // progress. If generation fails they stay at TONES and 3.
                    mProfileBioStep = ProfileBioSteps.PROFILE_GENERATED_BIO_SELECTION
                    mProgressBarProgress++
                    binding?.profileBioMainProgressbar?.setProgress(mProgressBarProgress, true)

                    //Generate Bio Screen
                    val mSelectGeneratedBio = ProfileBioStepSelectGeneratedBioFragment()

                    //FragmentTransactions
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right)
                    fragmentTransaction.addToBackStack("javaClass")

                    //Adding Fragment
                    hideSoftKeyboard(requireActivity())
                    // Added on top of the tones screen, so Back from bio selection pops back to
                    // tones.
                    fragmentTransaction.add(R.id.profile_bio_main_fragment_container, mSelectGeneratedBio, "javaClass")

                    // Commit the transaction
                    fragmentTransaction.commit()

                    // Show Generate New Bio Button
                    binding?.providerBioGenerateNewBios?.visible()

                    //enable continue
                    enableDisableContinueBtn(true)
                }
                // Step and progress do not change on failure. Confirming pops one entry from the
                // activity's fragment manager, not from this fragment's child stack.
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {

                    // Shows the server's error message when there is one, otherwise a generic
                    // message.
                    CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_sorry), it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)).setSingle(object : MessageCallback {
                        override fun onConfirm() {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    }, getString(R.string.button_confirm)).build().show()
                }
            }

            //Remove observer
            mProfileBioViewModel.profileGenAIBioResponse.removeObserver(this)
        }
    }

    /**
     * Handles the specialities load that gates the whole flow. It removes itself after the first
     * value it receives, whatever the status, so later changes to proSpecialitiesResponse are not
     * seen here.
     */
    private val mSpecialitiesObs = object : Observer<ServiceResponse<*>> {
        override fun onChanged(it: ServiceResponse<*>) {

            //DismissProgressBar
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    // getServicesEnabled in the view model filters the list. The response and its
                    // proSpecialties may be null and are passed on as they are.
                    val mProfileBioSpecialities = mProfileBioViewModel.getServicesEnabled((it.data as ProSpecialtiesResponse?)?.proSpecialties)

                    //should have at least one speciality option enabled
                    if (mProfileBioSpecialities.isEmpty()) {
                        // With nothing enabled the flow cannot start. The dialog's confirm
                        // triggers the Exit handler, which leaves the flow and logs a cancel. If
                        // the view is already gone, binding is null and confirm does nothing.
                        CustomAlertDialog.Builder(
                            requireActivity(), mContext.getString(R.string.title_sorry),
                            "No specialities enabled found. Please try again later."
                        ).setSingle(object : MessageCallback {
                            override fun onConfirm() {
                                binding?.profileBioMainExit?.performClick()
                            }
                        }, getString(R.string.button_confirm)).build().show()
                    } else {
                        mListOfSpecialtiesEnabled.clear()
                        mListOfSpecialtiesEnabled.addAll(mProfileBioSpecialities)

                        //Setup for viewer
                        setupLogic()
                    }
                }
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    // After a failure the container stays empty and Next stays hidden. Exit still
                    // works, and Back also leaves the flow because the step is still speciality
                    // info.
                    CustomAlertDialog.Builder(mContext, getString(R.string.title_sorry), it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)).build().show()
                }
            }

            //Remove observer
            mProfileBioViewModel.proSpecialitiesResponse.removeObserver(this)
        }
    }
}
