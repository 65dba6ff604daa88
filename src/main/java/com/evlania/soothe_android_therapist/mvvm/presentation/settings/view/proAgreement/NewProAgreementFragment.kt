/*
 * Shows the therapist's pro agreement status and lets them sign a pending agreement or open the
 * signed one. On view creation it asks ProAgreementViewModel for the status, and the observer
 * stores the reply and calls setupUI, which draws either an incomplete state or a complete state.
 * When the signing web page returns RESULT_OK, the launcher refetches therapist settings. On
 * success that observer reloads the user through UserPrivacyViewModel and fetches the agreement
 * status again. All three view models are scoped to the activity, and the back button reports
 * through a fragment result whether the stored user was refreshed.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.proAgreement

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.activity.GenericWebViewActivity
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentProAgreementBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.proAgreement.ProAgreementRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.ProAgreementViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.viewmodel.UserPrivacyViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible

class NewProAgreementFragment : BaseFragment() {

    /**
     * Holds views only between onViewCreated and onDestroyView, so every use goes through a
     * null-safe call.
     */
    private var mBinding: FragmentProAgreementBinding? = null


    /**
     * Last agreement status from a successful fetch; it stays null until the first SUCCESS, and
     * setupUI reads only this field.
     */
    private var mProAgreementRequest: ProAgreementRequest? = null


    /**
     * Scoped to the activity, so the instance outlives this fragment's view and is shared with
     * other fragments of the same activity; lazy so requireActivity runs only after attach.
     */
    private val mProAgreementViewModel: ProAgreementViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(ProAgreementViewModel::class.java)
    }

    private val mSettingsSharedViewModel : SettingsSharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(SettingsSharedViewModel::class.java)
    }

    private val mUserPrivacyViewModel : UserPrivacyViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(UserPrivacyViewModel::class.java)
    }


    /**
     * Turns true only after the user model is refetched and saved; the back button sends it to the
     * settings screen.
     */
    private var mUserModelUpdated: Boolean = false

    /**
     * Overwritten in onViewCreated and passed to both analytics calls.
     */
    private var mClickSource: String = "account"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pro_agreement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the layout inflated above rather than inflating through the binding class.
        mBinding = FragmentProAgreementBinding.bind(view)

        //init
        mClickSource = requireArguments().getString(ARG_CLICK_SOURCE) as String

        // The UI is not built here; setupUI runs only when the status arrives in
        // mFetchProAgreementsObs.
        fetchAgreementsStatus()

    }

    /**
     * Picks a state with needsAgreementToSign == true, so false, null or a null request all take
     * the complete branch. For example, a null request shows the complete label, "Signed" and a
     * disabled button.
     */
    private fun setupUI(){

        AppTracking.Settings.agreementsView("R.layout.fragment_pro_agreement", mClickSource, mProAgreementRequest?.agreementStatus?:"")


        //continue UI
        mBinding?.agreementItemsContainer?.visible()

        // After a successful user refresh the bundle carries needs_update = true; otherwise it
        // carries false.
        mBinding?.agreementBackbtn?.setOnClickListener {

            //Notify settings fragment of updates if any
            setFragmentResult(
                REQUEST_KEY_AGREEMENT_STATUS_UPDATE,
                bundleOf(KEY_NEEDS_UPDATE to mUserModelUpdated)
            )

            //On Back action, simply pop the back stack
            requireActivity().supportFragmentManager.popBackStack()
        }

        if(mProAgreementRequest?.needsAgreementToSign == true){
            mBinding?.agreementStatus?.text = getString(R.string.incomplete_label)
            mBinding?.agreementOpenWebAction?.text = getString(R.string.complete_label)
            mBinding?.agreementStatus?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red300))

            // The deadline text is the label string followed by the raw deadline value, with no
            // formatting.
            if(mProAgreementRequest?.deadline != null){
                mBinding?.agreementDeadline?.visible()
                mBinding?.agreementDeadline?.text =
                    getString(R.string.pro_agreement_deadline_label) + mProAgreementRequest?.deadline
            }else{
                mBinding?.agreementDeadline?.gone()
            }

            mBinding?.agreementDesc?.visible()

            // The action button appears only for a non-null, non-empty signing URL, so an
            // incomplete agreement without one offers no action.
            if(mProAgreementRequest?.signNewAgreementUrl != null && mProAgreementRequest?.signNewAgreementUrl?.isNotEmpty() == true){
                //Has signing required URL
                mBinding?.agreementOpenWebAction?.visible()

                //async web view action
                mBinding?.agreementOpenWebAction?.setOnClickListener {

                    val intent = Intent(requireActivity(), GenericWebViewActivity::class.java)
                    intent.putExtra(ARG_URL, mProAgreementRequest?.signNewAgreementUrl?.replace("\\u0026", "&"))
                    launcher.launch(intent)
                }
            }else{
                mBinding?.agreementOpenWebAction?.gone()
            }

        } else {

            mBinding?.agreementStatus?.text = getString(R.string.complete_label)
            mBinding?.agreementOpenWebAction?.text = getString(R.string.button_view)


            //Show signed date
            mBinding?.agreementDeadline?.visible()
            // Falls back to the fixed text "Signed" when no signing date is present.
            mBinding?.agreementDeadline?.text =
                if(mProAgreementRequest?.signedAt != null) getString(R.string.pro_agreement_signed_on_label) + mProAgreementRequest?.signedAt else "Signed"

            mBinding?.agreementStatus?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green300))
            mBinding?.agreementDesc?.gone()

            // With a signed URL the button is styled active. SRC_IN tints each compound drawable
            // white while keeping its shape.
            if(mProAgreementRequest?.signedAgreementUrl != null && mProAgreementRequest?.signedAgreementUrl?.isNotEmpty() == true){

                mBinding?.agreementOpenWebAction?.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.cactusFlower)
                mBinding?.agreementOpenWebAction?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.trueWhite))
                mBinding?.agreementOpenWebAction?.compoundDrawables!!.forEach {
                    it?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireActivity(), R.color.trueWhite), PorterDuff.Mode.SRC_IN)
                }
                mBinding?.agreementOpenWebAction?.isEnabled = true
                mBinding?.agreementOpenWebAction?.isClickable = true
                mBinding?.agreementNotReady?.gone()

                //Has Agreement url
                mBinding?.agreementOpenWebAction?.setOnClickListener {

                    // Asks for a PDF viewer through a chooser. NO_HISTORY keeps the viewer out of
                    // the task's history once the user leaves it.
                    var intent = Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(mProAgreementRequest?.signedAgreementUrl?.replace("\\u0026", "&")?:""), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    var intent3 = Intent.createChooser(intent, "View Document")
                    // If starting the chooser throws, the error goes to Crashlytics and a plain
                    // ACTION_VIEW is launched through launcher. A RESULT_OK from that activity
                    // would also trigger the settings refetch.
                    try {
                        startActivity(intent3)
                    } catch (e: Exception) {

                        //Crashlytics
                        FirebaseCrashlytics.getInstance().recordException(e)

                        //Fallback - open the URL with a plain view intent
                        val intent2 = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(mProAgreementRequest?.signedAgreementUrl?.replace("\\u0026", "&"))
                        )
                        launcher.launch(intent2)
                    }


                }
            }else{
                // Without a signed URL the button is greyed, disabled and not clickable, and the
                // not-ready notice is shown.
                mBinding?.agreementOpenWebAction?.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.gray50_lightestGrey)
                mBinding?.agreementOpenWebAction?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray400_grey))
                mBinding?.agreementOpenWebAction?.compoundDrawables!!.forEach {
                    it?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireActivity(), R.color.gray400_grey), PorterDuff.Mode.SRC_IN)
                }
                mBinding?.agreementOpenWebAction?.isEnabled = false
                mBinding?.agreementOpenWebAction?.isClickable = false

                mBinding?.agreementNotReady?.visible()
            }

        }

    }


    private fun fetchAgreementsStatus() {

        //Progress
        ViewUtils.showProgressDialog()

        // Starts the request and then observes with viewLifecycleOwner, so delivery stops when the
        // view is destroyed.
        mProAgreementViewModel.fetchAgreements()
        mProAgreementViewModel.proAgreementsResponse.observe(
            viewLifecycleOwner,
            mFetchProAgreementsObs
        )

    }

    /**
     * Dismisses progress before branching, so statuses other than SUCCESS or FAILURE only close
     * the dialog.
     */
    private val mFetchProAgreementsObs = Observer<ServiceResponse<Any>> {

        //dismiss progress
        ViewUtils.dismissProgressDialog()

        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {

                //success
                mProAgreementRequest = it.data as? ProAgreementRequest
                mProAgreementRequest?.signedAgreementUrl?.replace("\\u0026", "&")
                mProAgreementRequest?.signNewAgreementUrl?.replace("\\u0026", "&")

                setupUI()

            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {

                //failure
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_sorry),
                    it?.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                )
                    .setSingle(object : MessageCallback {
                        // With no status to show, confirming the error leaves the screen by
                        // popping the back stack.
                        override fun onConfirm() {
                            requireActivity().supportFragmentManager.popBackStack()
                        }

                    }, getString(R.string.button_confirm)).build().show()
            }
        }
    }

    /**
     * After successfully signing the pro agreement from web,
     * the therapist settings are refetched; on success the user model
     * and the agreements status are refreshed as well
     * */

    private var mFetchTherapistSettingsObs =
        Observer<ServiceResponse<Any>> {

            //dismiss progress
            ViewUtils.dismissProgressDialog()

            // On success, the user reload and the agreement status fetch are both started, each
            // with its own progress dialog and observer.
            when (it.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {

                    //Refresh the user model
                    ViewUtils.showProgressDialog()
                    mUserPrivacyViewModel.retrieveUser()
                    mUserPrivacyViewModel.usersDataResponse.observe(this, mUserModelObs)

                    //Finally update UI with latest agreements status
                    fetchAgreementsStatus()
                }

                // A failure only shows a dialog with no callback, so the screen keeps its previous
                // state.
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {

                    //failure
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        getString(R.string.title_sorry),
                        it?.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                    ).build().show()
                }
            }
        }

    /**
     * Saves the refreshed user and records that it changed so the back button can report it.
     */
    private var mUserModelObs = Observer<ServiceResponse<Any>> {

        //dismiss progress
        ViewUtils.dismissProgressDialog()

        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {

                //success
                User.saveCurrentUser(it.data as? User)
                mUserModelUpdated = true

                //analytics
                if(User.getUser()?.proAgreement?.needsAgreementToSign == false){
                    AppTracking.Settings.agreementSignComplete("R.layout.fragment_pro_agreement", mClickSource)
                }
            }

            // A failure leaves mUserModelUpdated unchanged, so the settings screen is not told to
            // update.
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {

                //failure
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_sorry),
                    it?.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                ).build().show()
            }
        }
    }


    /**
     * App initiated activity result listener without OnActivityResult method
     * */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {

            // Only RESULT_OK starts the refresh; a cancelled or failed web page leaves the UI as
            // it was.
            ViewUtils.showProgressDialog()
            mSettingsSharedViewModel.getTherapistSettings()
            mSettingsSharedViewModel.getTherapistSettingsResponse().observe(
                viewLifecycleOwner, mFetchTherapistSettingsObs
            )

        }
    }


    /**
     * The result key and the bundle key are public so the listening settings fragment can match
     * them. The argument keys stay private.
     */
    companion object {

        private const val ARG_URL = "url"
        private const val ARG_CLICK_SOURCE = "click_source"

        //FragmentResult
        const val REQUEST_KEY_AGREEMENT_STATUS_UPDATE =
            "update_agreements_status"
        const val KEY_NEEDS_UPDATE = "needs_update"

    }

    /**
     * Clears the binding so views from the destroyed hierarchy are not held while the fragment
     * itself lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        //unbind
        mBinding = null

    }
}
