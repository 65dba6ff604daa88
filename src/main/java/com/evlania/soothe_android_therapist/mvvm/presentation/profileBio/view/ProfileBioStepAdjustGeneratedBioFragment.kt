/*
 * Shows an editable generated bio as a step inside ProfileBioStepsContainerFragment and sends it
 * for review when asked. setupVariables takes the ProfileBioRequest from the parent's view model,
 * sets ai, remembers the generated text and fills the editor. A text watcher then writes every
 * change back into the request. No button here starts the submission: each RxBus SubmitReview
 * event shows progress, calls submitBioForReview() on the parent's view model and observes the
 * response with mSubmitBioObs. On success this opens a success screen whose button loads
 * ProfileBioPreviewFragment; on failure it shows a dialog.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentEditGeneratedBioBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared.SuccessOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileBioRequest
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

class ProfileBioStepAdjustGeneratedBioFragment : BaseFragment()
{
    // Binding
    private var binding: FragmentEditGeneratedBioBinding? = null

    // Variables
    private var mParentFragment: ProfileBioStepsContainerFragment? = null
    /**
     * Holds the generated bio as it was at setup and is never updated later; typed text is
     * compared against it to set aiWithEdits.
     */
    private var mBioContent: String? = null
    /**
     * Holds the request taken from the parent's view model; ai, aiWithEdits and bio are written
     * through this reference.
     */
    private var mProfileBioRequest: ProfileBioRequest? = null

    // Subscriptions
    private var mCompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_edit_generated_bio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Variables are set up before the Rx listener, so mParentFragment is already assigned when
        // the first SubmitReview event arrives.
        this.binding = FragmentEditGeneratedBioBinding.bind(view)

        // Setup variables
        this.setupVariables()

        // Setup rx
        this.setupRxListeners()
    }

    // ==================================================
    // UI
    // ==================================================

    private fun setupVariables()
    {
        // This fragment must be a child of ProfileBioStepsContainerFragment; with any other
        // parent, or none, the cast throws.
        this.mParentFragment = this.parentFragment as ProfileBioStepsContainerFragment
        this.mProfileBioRequest = this.mParentFragment?.mProfileBioViewModel?.profileBioSubmissionRequest
        this.mProfileBioRequest?.apply {
            // ai is marked true as soon as this step is set up, whether or not the user edits
            // anything.
            ai = true
        }

        this.mBioContent = mProfileBioRequest?.bio

        // Set text
        this.binding?.profileBioEditContent?.apply {
            // The text is set before the watcher is added, so filling the editor does not change
            // aiWithEdits or bio.
            setText(mProfileBioRequest?.bio)
            this.addTextChangedListener(object: android.text.TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                {
                    mProfileBioRequest?.let {
                        // Compares the text with the text at setup, not with the previous
                        // keystroke. For example, "Hi" edited to "Hi!" gives true, and deleting
                        // back to "Hi" gives false again.
                        it.aiWithEdits = mBioContent != s?.toString()
                    }

                    mProfileBioRequest?.let {
                        // A null text is stored as an empty string.
                        it.bio = s?.toString() ?: ""
                    }
                }
                override fun afterTextChanged(s: Editable?){}
            })
        }
    }

    // ==================================================
    // RX
    // ==================================================

    private fun setupRxListeners()
    {
        // The subscription goes into mCompositeDisposable so that it can be cleared on success or
        // when the view is destroyed.
        this.mCompositeDisposable.add(RxBus.listen(RxBusEventType.SubmitReview::class.java)
            .subscribe(object : Consumer<RxBusEventType.SubmitReview>
            {
                override fun accept(it: RxBusEventType.SubmitReview)
                {
                    // Each event starts a new submission. The progress dialog is dismissed by
                    // mSubmitBioObs on any response.
                    ViewUtils.showProgressDialog()
                    this@ProfileBioStepAdjustGeneratedBioFragment.mParentFragment?.mProfileBioViewModel?.submitBioForReview()
                    // The observer is tied to viewLifecycleOwner, so it stops receiving responses
                    // once this view is destroyed.
                    this@ProfileBioStepAdjustGeneratedBioFragment.mParentFragment?.mProfileBioViewModel?.submitBioForReviewResponse()?.observe(this@ProfileBioStepAdjustGeneratedBioFragment.viewLifecycleOwner, this@ProfileBioStepAdjustGeneratedBioFragment.mSubmitBioObs)
                }
            })
        )
    }

    // ==================================================
    // Observers
    // ==================================================

    private val mSubmitBioObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            // The success screen's button callback opens the bio preview with three flags set.
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // Navigate to success fragment
                (this@ProfileBioStepAdjustGeneratedBioFragment.requireActivity() as NavigationActivity)
                    .loadFragmentWithFullScreenSettings(
                        fragment = SuccessOperationFragment.newInstance(
                            title = "Success! Your bio has been submitted for review",
                            descriptionMessage = "A Soothe admin will review your bio, and we'll let you know when it's approved.",
                            buttonText = this@ProfileBioStepAdjustGeneratedBioFragment.getString(R.string.button_done),
                            fn = {
                                val previewFragment = ProfileBioPreviewFragment()
                                previewFragment.arguments = Bundle().apply {
                                    putBoolean("is_onboarding_flow", false)
                                    putBoolean("organic_manual_flow", true)
                                    putBoolean("navigate_after_submission", true)
                                }
                                (this@ProfileBioStepAdjustGeneratedBioFragment.requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                                    fragment = previewFragment,
                                    fragmentTag = "profile_preview_bio_fragment",
                                    removeInfoMetaViewButton = false,
                                    enterAnimId = R.anim.enter_from_right,
                                    exitAnimId = R.anim.exit_to_right
                                )
                            }
                        ),
                        fragmentTag = "success_reschedule_appointment_fragment",
                        removeInfoMetaViewButton = false,
                        enterAnimId = R.anim.enter_from_right,
                        exitAnimId = R.anim.exit_to_right
                    )
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // The failure dialog has no action configured, and the subscription stays active,
                // so the user remains on this step and a later SubmitReview event sends the
                // request again.
                CustomAlertDialog.Builder(
                    context = this@ProfileBioStepAdjustGeneratedBioFragment.requireActivity(),
                    title = this@ProfileBioStepAdjustGeneratedBioFragment.getString(R.string.title_sorry),
                    description = it.exceptionData?.errorMessage ?: this@ProfileBioStepAdjustGeneratedBioFragment.getString(R.string.provider_bio_not_submitted)
                ).build()
                    .show()
            }
        }

        // After a successful response, every subscription here is cleared, so later SubmitReview
        // events are ignored until the view is recreated. clear() keeps the container usable for new
        // subscriptions.
        if (it.status == GlobalConstants.LiveDataMapperStatus.SUCCESS) this.mCompositeDisposable.clear()
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Clearing here disposes the bus subscription, so SubmitReview events posted after the
        // view is gone do not reach this fragment.
        this.mCompositeDisposable.clear()
        // The binding is dropped so that the destroyed view hierarchy is not kept by this
        // fragment.
        this.binding = null
    }

}
