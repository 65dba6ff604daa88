/*
 * Shows the pro's verification list and their specialties. When the view is created it requests
 * the verifications list through the activity-scoped SettingsSharedViewModel, binds the result to
 * a RecyclerView adapter and then fetches the pro specialties. Every network action follows one
 * pattern: show the progress dialog, call the view model, then observe its response LiveData with
 * a fragment-level Observer that dismisses the dialog and either updates state or shows an error
 * alert. Specialty state lives in mProSpecialtiesList, which the observers, the selection bottom
 * sheet and analytics all read. Most successful actions end in refreshVerifications, so the list
 * and then the specialties are reloaded.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlania.soothe_android_therapist.BuildConfig
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.activity.GenericWebViewActivity
import com.evlania.soothe_android_therapist.adapters.newVerifications.ProSpecialtiesAdapter
import com.evlania.soothe_android_therapist.adapters.newVerifications.VerificationsTypeAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentNewVerificationsBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.EvidentPendingURLResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.ProSpecialtiesResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.ProSpecialty
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationType
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationTypesResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.ApiConfig
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.jalrador.sdk2.inquiry.Inquiry
import com.jalrador.sdk2.inquiry.InquiryResponse

class NewVerificationsLandingFragment() : BaseFragment() {

    /**
     * Set in onViewCreated by binding the inflated view. Every access uses safe calls, so code
     * that runs while it is null skips the UI work instead of throwing.
     */
    var mBinding: FragmentNewVerificationsBinding? = null

    /**
     * Launcher for the identity inquiry contract. It is null until onViewCreated registers it, and
     * setupPersona skips the launch while it is null.
     */
    private var mInquiryResult: ActivityResultLauncher<Inquiry>? = null
    /**
     * The last verification list received. bindUI reads it for both the analytics statuses and the
     * adapter's data.
     */
    private var mVerificationResponse: VerificationTypesResponse? = null
    private var mVerificationsAdapter: VerificationsTypeAdapter? = null

    /**
     * Scoped to the activity, so other fragments in that activity share this instance and the
     * values written to it here. It is lazy because requireActivity throws before the fragment is
     * attached.
     */
    private val mSettingsSharedViewModel: SettingsSharedViewModel  by lazy {
        ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))
            .get(SettingsSharedViewModel::class.java)
    }

    /**
     * Dismisses the dialog shown by the "refresh_user_model" result listener. It only logs the
     * outcome and changes no state.
     */
    private val mRefreshUserModelObs = Observer<ServiceResponse<Any>>{ response ->
        ViewUtils.dismissProgressDialog()
        when (response.status) {
            LiveDataMapperStatus.SUCCESS -> {
                CLog.out.println("Refresh user model after verification SUCCESS")
            }
            LiveDataMapperStatus.FAILURE -> {
                CLog.out.println("Refresh user model after verification FAILURE")
            }
        }
    }

    /**
     * Handles every verifications-list load that refreshVerifications starts, on both the first
     * load and each reload after an action.
     */
    private val mVerificationsListObs = Observer<ServiceResponse<Any>>{ response ->

        ViewUtils.dismissProgressDialog()

        when (response.status) {
            LiveDataMapperStatus.SUCCESS -> {
                // Unchecked cast: a SUCCESS whose data is of another type throws
                // ClassCastException here.
                mVerificationResponse = response.data as VerificationTypesResponse
                // Copied into the shared view model so other screens that use the same
                // activity-scoped instance can read the latest list.
                mSettingsSharedViewModel.mVerificationTypesResponse = mVerificationResponse

                // Returns the list to the top after each reload.
                mBinding?.newVerificationsTypedList?.smoothScrollToPosition(0)

                //Prefetch specialties
                ViewUtils.showProgressDialog()
                // Specialties are fetched after every successful list load, so each refresh also
                // reloads them and runs checkProSpecialtiesAndReact again. The dialog shown just
                // above is dismissed by mFetchProSpecialtiesObs.
                mSettingsSharedViewModel.fetchProSpecialties()
                mSettingsSharedViewModel.getProSpecialtiesDataResponse().observe(viewLifecycleOwner,
                    mFetchProSpecialtiesObs)

                // Runs before the specialties arrive, so the analytics event in bindUI sees
                // mProSpecialtiesList as it stands now, which is empty on the first load.
                bindUI()
            }

            LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_error),
                    response.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
                    .setSingle(null, getString(R.string.button_gotit)).build().show()

                // Still binds on failure, so the adapter is rebuilt from the previous response, or
                // from null if none has loaded yet.
                bindUI()
            }
        }
    }

    /**
     * Mutated in place by the fetch and post observers rather than replaced. The same list object
     * is handed to the specialties adapter and to the analytics mapping.
     */
    private var mProSpecialtiesList = ArrayList<ProSpecialty>()
    private val mFetchProSpecialtiesObs = Observer<ServiceResponse<Any>>{ response ->

        ViewUtils.dismissProgressDialog()
        // The list is cleared only on success. A failure keeps the previously loaded specialties.

        when (response.status) {
            LiveDataMapperStatus.SUCCESS -> {
                // If the response data or its proSpecialties is null, the list ends up empty, and
                // checkProSpecialtiesAndReact treats that as having no active specialty.
                mProSpecialtiesList .clear()
                (response.data as? ProSpecialtiesResponse)?.proSpecialties?.map { specialty ->
                    mProSpecialtiesList.add(specialty)
                }
                // Decides whether to show the empty state and possibly open the selection sheet.
                checkProSpecialtiesAndReact()
            }

            LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_error),
                    response.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
                    .setSingle(null, getString(R.string.button_gotit)).build().show()
            }
        }
    }

    /**
     * Handles the save from the specialties sheet. It replaces the list with the specialties the
     * server returns, re-evaluates the empty state, then reloads the verifications.
     */
    private val mPostSpecialtiesObs = Observer<ServiceResponse<Any>>{ response ->
        ViewUtils.dismissProgressDialog()
        when (response.status) {
            LiveDataMapperStatus.SUCCESS -> {
                mProSpecialtiesList.clear()
                val updatedSpecialties = (response.data as? ProSpecialtiesResponse)?.proSpecialties
                updatedSpecialties?.map { mProSpecialtiesList.add(it) }
                checkProSpecialtiesAndReact()
                // Reloading the verifications also fetches the specialties again through
                // mVerificationsListObs, so the list is refreshed a second time from the server.
                refreshVerifications()
            }
            LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_error),
                    response.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
                    .setSingle(null, getString(R.string.button_gotit)).build().show()
            }
        }
    }

    /**
     * Handles the request for a pending URL that getEvidentPendingURL starts. On success it opens
     * the URL in the web view.
     */
    private val mGetEvidentPendingRequest = Observer<ServiceResponse<Any>>{ response ->

        ViewUtils.dismissProgressDialog()

        when (response.status) {
            LiveDataMapperStatus.SUCCESS -> {
                val requestUrl = (response.data as? EvidentPendingURLResponse)?.requestUrl
                // If requestUrl is null, an error is shown instead of opening the web view.
                if (requestUrl != null) {
                    // The cast throws if the host activity is not a BaseActivity.
                    openUrlAndPrepareBackRefresh(requestUrl, requireActivity() as BaseActivity)
                } else {
                    CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_error),
                        getString(R.string.something_went_wrong))
                        .setSingle(null, getString(R.string.button_gotit)).build().show()
                }
            }

            LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_error),
                    response.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
                    .setSingle(null, getString(R.string.button_gotit)).build().show()
            }
        }
    }

    /**
     * After a deletion succeeds, it reloads the list so the removed certificate disappears.
     */
    private val mDeleteCertificateObs = Observer<ServiceResponse<Any>>{ response ->
        ViewUtils.dismissProgressDialog()
        when (response.status) {
            LiveDataMapperStatus.SUCCESS -> {
                refreshVerifications()
            }

            LiveDataMapperStatus.FAILURE -> {
                CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_error),
                    response.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
                    .setSingle(null, getString(R.string.button_gotit)).build().show()
            }
        }
    }

    /**
     * Handles the server check of a completed inquiry. On success the list is reloaded.
     */
    private val mVerifyIdentityNumberObs = Observer<ServiceResponse<Any>>{ response ->
        ViewUtils.dismissProgressDialog()
        when (response.status) {
            LiveDataMapperStatus.SUCCESS -> {
                refreshVerifications()
            }
            LiveDataMapperStatus.FAILURE -> {
                // On failure the list is also reloaded once the user confirms the alert, so it
                // reflects the server state either way.
                CustomAlertDialog.Builder(requireActivity(), getString(R.string.title_sorry),
                    response.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
                    .setSingle(object: MessageCallback {
                        override fun onConfirm() { refreshVerifications() }
                    }, getString(R.string.button_confirm)).build().show()
            }
        }
    }

    /**
     * Registered as a field initializer, before the fragment reaches CREATED, as the Activity
     * Result API requires. Result codes other than RESULT_OK leave the list unchanged.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            refreshVerifications()
        }
    }

    /**
     * Stays true until the specialties sheet opens automatically for the first time. After that,
     * only mDisplaySpecialties can open it automatically again.
     */
    private var mFirstTimeNavigation = true
    /**
     * When true, the sheet opens automatically on every check that finds no active specialty, not
     * only the first one.
     */
    private var mDisplaySpecialties = false
    /**
     * Inquiry id from the last completed inquiry, which is sent to the server for verification.
     */
    private var mInquiryId = ""

    /**
     * The system recreates fragments through the no-argument constructor, so the flag is also kept
     * in the arguments and read back in onViewCreated.
     */
    constructor(displaySpecialties: Boolean) : this() {
        mDisplaySpecialties = displaySpecialties
        arguments = bundleOf("display_specialties" to displaySpecialties)
    }

    /**
     *  --------------------------------------------------------------------------------------------
     *  On Create View / On View Created.
     *  --------------------------------------------------------------------------------------------
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {
        // Inflates the layout directly; the binding is created from this view later, in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_new_verifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding = FragmentNewVerificationsBinding.bind(view)
        // Prefers the stored argument and falls back to the field value. For example, after the
        // system recreates the fragment the field is false, but the arguments still hold true, so
        // the result is true.
        mDisplaySpecialties = arguments?.getBoolean("display_specialties", mDisplaySpecialties) ?: mDisplaySpecialties

        // Starts the load chain: verifications list, then specialties, then the empty-state check.
        refreshVerifications()

        /** Persona Setup **/
        mInquiryResult = registerForActivityResult(Inquiry.Contract(requireActivity())) { result ->

            var messageString = ""

            // Handle different outcomes from the inquiry
            when (result) {
                is InquiryResponse.Complete -> {
                    // Only a Complete result reaches the server. Cancel returns silently, and
                    // Error shows a generic alert without contacting the server.
                    mInquiryId = result.inquiryId
                    mSettingsSharedViewModel.verifyIdentityNumber(mInquiryId)
                    // LiveData ignores a repeat observe with the same observer and owner, so
                    // repeated inquiries do not stack handlers.
                    mSettingsSharedViewModel.getSSNVerificationDataResponse().observe(viewLifecycleOwner, mVerifyIdentityNumberObs)
                }
                is InquiryResponse.Cancel -> return@registerForActivityResult
                is InquiryResponse.Error -> {
                    // The error detail in the result is not shown; the user sees a fixed string.
                    messageString = getString(R.string.error_persona)
                    CustomAlertDialog(requireActivity(), null)
                        .displayAlert(getString(R.string.title_sorry), messageString)
                }
            }
        }
    }

    /**
     * The progress dialog shown here is dismissed by mVerificationsListObs. Calling this again
     * re-observes with the same observer and owner, which LiveData ignores, so it does not add
     * duplicate handlers.
     */
    private fun refreshVerifications() {
        ViewUtils.showProgressDialog()
        mSettingsSharedViewModel.getVerificationsList()
        mSettingsSharedViewModel.getVerificationsDataResponse().observe(viewLifecycleOwner, mVerificationsListObs)
    }

    /**
     *  --------------------------------------------------------------------------------------------
     *  Bind UI. Setup View
     *  --------------------------------------------------------------------------------------------
     */
    private fun setupPersona(personaTemplateId: String) {
        // Clears any progress dialog still showing before the inquiry screen takes over.
        ViewUtils.dismissProgressDialog()
        // Build the Inquiry using the returned data
        val inquiry = Inquiry.fromTemplate(personaTemplateId)
            .environment(BuildConfig.personaEnvironment)
            .referenceId(User.currentUserId.toString())
            .build()

        // The outcome arrives in the callback registered in onViewCreated.
        mInquiryResult?.launch(inquiry)
    }

    private fun bindUI()  {

        // Sends one analytics event with the concatenated specialty names and the status of six
        // named verification types, each looked up in mVerificationResponse.
        AppTracking.AccountMenu.Verifications.accountVerificationsView("R.layout.fragment_new_verifications",
            mSettingsSharedViewModel.mapAndConcatSpecialitiesOfferedByName(mProSpecialtiesList),
            mSettingsSharedViewModel.getVerificationStatusByType(mVerificationResponse, "Liability Insurance"),
            mSettingsSharedViewModel.getVerificationStatusByType(mVerificationResponse, "Massage License"),
            mSettingsSharedViewModel.getVerificationStatusByType(mVerificationResponse, "Esthetician License"),
            mSettingsSharedViewModel.getVerificationStatusByType(mVerificationResponse, "Barber License"),
            mSettingsSharedViewModel.getVerificationStatusByType(mVerificationResponse, "Cosmetologist License"),
            mSettingsSharedViewModel.getVerificationStatusByType(mVerificationResponse, "Nail Tech License"))

        // The empty-state button and the specialties row both open the same selection sheet.
        mBinding?.enableSpecialtiesEmptyCta?.setOnClickListener { displaySpecialtiesList() }
        mBinding?.newVerificationsSpecialties?.setOnClickListener { displaySpecialtiesList() }
        // Pops the activity's fragment back stack, not the parent fragment manager.
        mBinding?.newVerificationsBackbtn?.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }

        /** Setup verifications list **/
        mBinding?.newVerificationsTypedList?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        // A new adapter is built on every bind, replacing the old one. The callbacks are passed as
        // function references, so the rows call back into this fragment's methods.
        mVerificationsAdapter = VerificationsTypeAdapter(mVerificationResponse?.verificationTypes,
                                    ::openSubmitVerificationFlow,
                                    ::deleteCertificateFn,
                                    ::updateAppFn,
                                    mSettingsSharedViewModel)
        mBinding?.newVerificationsTypedList?.adapter = mVerificationsAdapter
    }

    private fun checkProSpecialtiesAndReact() {
        // True if any specialty has active set. An empty list gives false.
        val isActive = mProSpecialtiesList.firstOrNull{ it.active } != null
        if (isActive.not()) {
            mBinding?.newVerificationsEmptyContainer?.visible()
            mBinding?.newVerificationsContent?.gone()
            // For example, if the first load finds no active specialty, the sheet opens and the
            // flag is cleared. A later reload that still finds none reopens it only if
            // mDisplaySpecialties is true.
            if (mFirstTimeNavigation || mDisplaySpecialties) {
                displaySpecialtiesList()
                mFirstTimeNavigation = false
            }
        } else {
            mBinding?.newVerificationsEmptyContainer?.gone()
            mBinding?.newVerificationsContent?.visible()
        }
    }

    /**
     *  --------------------------------------------------------------------------------------------
     *  Events and Actions.
     *  --------------------------------------------------------------------------------------------
     */

    /** Open the submit flow for a verification type. */
    private fun openSubmitVerificationFlow(verificationType: VerificationType) {

        /** Pending */
        if (verificationType.evidentPendingRequest != null) {
            // A pending request takes priority over the method-based branches, and its string form
            // is used as the URL.
            openUrlAndPrepareBackRefresh(verificationType.evidentPendingRequest.toString(), requireActivity() as BaseActivity)
            return
        }

        /** Persona Flow **/
        if (verificationType.verificationInfo?.verificationRequestAPI?.method == "persona_template"){

            // If the path is null, initSsnVerificationFlow does nothing and the user gets no
            // feedback.
            val templateId: String? = verificationType.verificationInfo?.verificationRequestAPI?.path
            initSsnVerificationFlow(templateId)
            return
        }

        /** Evident Flow */
        if (verificationType.verificationInfo?.verificationRequestAPI?.method == "evident_api") {

            val evidentPath = verificationType.verificationInfo?.verificationRequestAPI?.path
            // replaceFirst removes the first "/" wherever it occurs. For example, "/v1/x" becomes
            // "v1/x", which is appended to the API host. A null path requests the host alone.
            getEvidentPendingURL(evidentPath?.replaceFirst("/", "") ?: "")
            return
        }

        // Gives the submit form an empty image list, so images from an earlier submission are not
        // carried over.
        mSettingsSharedViewModel.mSelectedImagesList = ArrayList()
        (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener("refresh_user_model", this) {
            _, _ -> ViewUtils.showProgressDialog()
            // Reloads the user once the submit form sets the "refresh_user_model" result.
            mSettingsSharedViewModel.retrieveUser()
            mSettingsSharedViewModel.getUserDataResponse().observe(viewLifecycleOwner, mRefreshUserModelObs) }

        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            NewVerificationsSubmitFormFragment(verificationType),
            "verification_slides_flow_fragment", false,
            R.anim.enter_from_right, R.anim.exit_to_right)
    }

    /**
     * The API host is prepended to the relative path. mGetEvidentPendingRequest dismisses the
     * dialog and opens the returned URL.
     */
    private fun getEvidentPendingURL(evidentPathUrl: String) {

        ViewUtils.showProgressDialog()
        mSettingsSharedViewModel.getEvidentPendingURL(ApiConfig.getApiHost() + evidentPathUrl)
        mSettingsSharedViewModel.getEvidentPendingURlResponse().observe(viewLifecycleOwner, mGetEvidentPendingRequest)
    }

    /** SSN / Persona Integration Actions. */
    private fun initSsnVerificationFlow(personaTemplateId: String?) { personaTemplateId?.let { setupPersona(it) } }

    /** Update App Action. */
    private fun updateAppFn() {
        // Reveals the update banner and wires its button. Nothing happens until the user taps it.
        mBinding?.newVerificationsUpdateContainer?.visible()
        mBinding?.newVerificationsUpdateCta?.setOnClickListener {
            val appPackageName = requireActivity().packageName // getPackageName() 'from Context or Activity object'
            try {
                // Tries the store app first. If no activity can handle the market URI, the error
                // is recorded and the web store page opens instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            } catch (anfe: android.content.ActivityNotFoundException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(anfe)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
        } }

    /** Delete Certificate Action. */
    internal fun deleteCertificateFn(verificationId: Int, type: String) {

        // A confirmation sheet: the deletion runs only from the positive button.
        val mBottomSheetDialogFragment = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)

        mBottomSheetDialogFragment.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBottomSheetDialogFragment.setContentView(R.layout.fragment_delete_verification)

        val positiveButton = mBottomSheetDialogFragment.findViewById<TextView>(R.id.delete_verification_positivebtn)
        val negativeButton = mBottomSheetDialogFragment.findViewById<TextView>(R.id.delete_verification_negativebtn)

        positiveButton?.setOnClickListener {
            ViewUtils.showProgressDialog()
            // The request is started before the sheet closes. mDeleteCertificateObs then reloads
            // the list.
            mSettingsSharedViewModel.deleteVerificationById(verificationId)
            mSettingsSharedViewModel.getDeleteVerificationByIDResponse().observe(viewLifecycleOwner, mDeleteCertificateObs)
            mBottomSheetDialogFragment.dismiss()
        }

        negativeButton?.setOnClickListener {
            mBottomSheetDialogFragment.dismiss()
        }

        mBottomSheetDialogFragment.show()
    }

    /** Open WEB URL OF EVIDENT. */
    internal fun openUrlAndPrepareBackRefresh(url: String, activity: BaseActivity) {
        // The URL goes in the "url" extra. Launching through launcher means the list reloads only
        // when the activity returns RESULT_OK.
        val intent = Intent(activity, GenericWebViewActivity::class.java)
        intent.putExtra("url", url)

        launcher.launch(intent)
    }

    /** Select Pro Specialties. */
    private fun displaySpecialtiesList() {

        val mBottomSheetDialogFragment = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        mBottomSheetDialogFragment.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBottomSheetDialogFragment.setContentView(R.layout.fragment_pro_specialties_select)

        AppTracking.AccountMenu.Verifications.accountSpecialtiesView("R.layout.fragment_pro_specialties_select",
            mSettingsSharedViewModel.mapAndConcatSpecialitiesOfferedByName(mProSpecialtiesList))

        // One TypedValue is reused, so each resourceId is copied out before the next
        // resolveAttribute overwrites it.
        val typedValue = TypedValue()
        requireActivity().theme.resolveAttribute(R.attr.backgroundStateDisabled, typedValue, true)
        val backgroundStateDisabled = typedValue.resourceId

        requireActivity().theme.resolveAttribute(R.attr.soothePrimaryColor, typedValue, true)
        val backgroundPrimaryColor = typedValue.resourceId

        requireActivity().theme.resolveAttribute(R.attr.contentStateDisabled, typedValue, true)
        val contentStateDisabled = typedValue.resourceId

        val saveSubmitButton = mBottomSheetDialogFragment.findViewById<TextView>(R.id.pro_specialties_save)
        // The save button starts with the disabled look: the disabled background tint, and text
        // ending on contentStateDisabled because that is the last setTextColor call. It has no
        // click listener yet, so a tap does nothing.
        saveSubmitButton?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.trueWhite))
        saveSubmitButton?.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), backgroundStateDisabled)
        saveSubmitButton?.setTextColor(ContextCompat.getColor(requireActivity(), contentStateDisabled))

        // Given to the adapter. The observer below ignores the value, so any emission, true or
        // false, enables the save button.
        val enableSpecialtyCtaLiveData = MutableLiveData<Boolean>()
        val mSpecialtiesAdapter = ProSpecialtiesAdapter(mProSpecialtiesList, enableSpecialtyCtaLiveData, mSettingsSharedViewModel)

        val checkActiveSpecialtiesObserver = Observer<Boolean> {

            saveSubmitButton?.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), backgroundPrimaryColor)
            saveSubmitButton?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.trueWhite))

            saveSubmitButton?.setOnClickListener {
                ViewUtils.showProgressDialog()
                // Sends whatever the adapter reports as enabled. The sheet closes at once, and
                // mPostSpecialtiesObs handles the reply.
                mSettingsSharedViewModel.postUpdatedSpecialties(mSpecialtiesAdapter.getEnabledSpecialties())
                mSettingsSharedViewModel.getPostSpecialtiesDataResponse().observe(viewLifecycleOwner, mPostSpecialtiesObs)

                //Just close the cta and use api data
                mBottomSheetDialogFragment.dismiss()
            }
        }

        // Observed with the view's lifecycle rather than the sheet's, so this observer outlives
        // the dismissed sheet until the view is destroyed.
        enableSpecialtyCtaLiveData.observe(viewLifecycleOwner, checkActiveSpecialtiesObserver)

        val proSpecialtiesListView = mBottomSheetDialogFragment.findViewById<RecyclerView>(R.id.pro_specialties_list)
        proSpecialtiesListView?.layoutManager = LinearLayoutManager(context)
        proSpecialtiesListView?.adapter = mSpecialtiesAdapter

        // Lists mProSpecialtiesList through ProSpecialtiesAdapter. The selection reaches the
        // server only through the save button.
        mBottomSheetDialogFragment.show()
    }

    /**
     * Signals "update_offers_from_verifications" to the parent fragment manager unless an
     * "account_menu_fragment" exists in the activity and is visible. It is sent when that fragment
     * is absent or hidden, and skipped when it is shown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (requireActivity().supportFragmentManager.findFragmentByTag("account_menu_fragment") == null) {
            parentFragmentManager.setFragmentResult("update_offers_from_verifications", bundleOf())
        } else {
            if ((requireActivity().supportFragmentManager.findFragmentByTag("account_menu_fragment")?.isVisible) == true) {} else {
                parentFragmentManager.setFragmentResult("update_offers_from_verifications", bundleOf())
            }
        }
    }
}
