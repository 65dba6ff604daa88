/*
 * Lists the verification types and pending verification requests from the "setting" argument,
 * shows the account status in colour, and opens a pending request's form URL when it is tapped.
 * onViewCreated reads the argument, then setupUI builds the layout managers and adapters,
 * setupLogic attaches them and sets the texts and visibility, and setupFonts applies the
 * typefaces. setupLogic must run after setupUI because it attaches the adapters that setupUI
 * creates. A tap reaches onClick, which asks the shared view model for the request's URL, and
 * pendingURLObserver then launches an ACTION_VIEW intent or shows an error dialog. The view model
 * sits in the companion object, so every instance shares it.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.VerificationTypeAdapter
import com.evlania.soothe_android_therapist.adapters.VerificationsPendingAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentVerificationBinding
import com.evlania.soothe_android_therapist.interfaces.RecyclerViewOnClickInterface
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.FontManager
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

class VerificationFragment : BaseFragment(), RecyclerViewOnClickInterface {

    /**
     * Non-null only while the view exists, between onViewCreated and onDestroyView.
     */
    var binding: FragmentVerificationBinding? = null
    private var mSetting: Setting? = null

    /**
     * Both adapters are created in setupUI and attached to their lists in setupLogic.
     */
    private var mVerificationTypeAdapter: VerificationTypeAdapter? = null
    private var mPendingAdapter: VerificationsPendingAdapter? = null

    companion object {
        /**
         * Shared by every instance and set through newInstance. A fragment the system restored
         * without it takes the activity's view model, the one newInstance is handed, on a tap.
         */
        lateinit var mSettingsSharedViewModel : SettingsSharedViewModel

        /**
         * Uses the property reference because reading an unset lateinit throws
         * UninitializedPropertyAccessException.
         */
        private fun isViewModelSet(): Boolean = ::mSettingsSharedViewModel.isInitialized

        fun newInstance(viewModel: SettingsSharedViewModel): VerificationFragment {
            val fragment = VerificationFragment()
            // Stored in the companion, so the most recent call replaces the view model for every
            // instance.
            mSettingsSharedViewModel = viewModel
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_verification,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentVerificationBinding.bind(view)
        mSetting = arguments?.getParcelable<Setting>("setting")
        setupUI()
        setupLogic()
        setupFonts()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun setupUI() {
        binding?.recyclerviewVerificationLicenseslist?.setLayoutManager(
            LinearLayoutManager(requireActivity())
        )
        binding?.recyclerviewVerificationLicenseslist?.setItemAnimator(DefaultItemAnimator())

        binding?.recyclerviewVerificationPendinglist?.setLayoutManager(
            LinearLayoutManager(requireActivity())
        )
        binding?.recyclerviewVerificationPendinglist?.setItemAnimator(DefaultItemAnimator())

        // Only verification types with a non-empty title are listed
        val verificationtypesList = ArrayList<Setting.Verification.VerificationTypes>()
        // If the types list is null, the filtered list stays empty and the adapter still gets
        // created.
        mSetting?.verifications?.verificationTypes?.let {
            for (types in it) {
                // For titles "A", "" and null, only "A" is kept.
                if (types.title != null && types.title?.isNotEmpty() == true) {
                    verificationtypesList.add(types)
                }
            }
        }
        // Falls back to an empty list. The adapter's click positions are used by onClick as
        // indexes into mSetting's own request list.
        mPendingAdapter = VerificationsPendingAdapter(
            requireActivity(),
            mSetting?.verifications?.verificationRequests ?: ArrayList(),
            this
        ).apply { notifyDataSetChanged() }
        mVerificationTypeAdapter = VerificationTypeAdapter(requireActivity(), verificationtypesList)
            .apply { notifyDataSetChanged() }

        // Hidden only when the list exists and is empty; a null list leaves the container visible.
        binding?.constraintlayoutPendingRequestsContainer?.visibility = if (mSetting?.verifications?.verificationRequests?.isEmpty() == true) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun setupLogic() {
        binding?.recyclerviewVerificationLicenseslist?.adapter = mVerificationTypeAdapter
        binding?.recyclerviewVerificationPendinglist?.adapter = mPendingAdapter

        // A single builder holds the label and the coloured status, so both end up in one piece of
        // text.
        val ssb = SpannableStringBuilder()
        val acive = SpannableString("Active")
        val activeColor = ContextCompat.getColor(requireActivity(), R.color.statusGreen)
        // Colours the whole word; span flags of 0 are passed.
        acive.setSpan(
            ForegroundColorSpan(activeColor),
            0,
            acive.length,
            0
        )
        val inactive = SpannableString("Inactive")
        val inactiveColor = ContextCompat.getColor(requireActivity(), R.color.soothe_red)
        inactive.setSpan(
            ForegroundColorSpan(inactiveColor),
            0,
            inactive.length,
            0
        )
        binding?.textviewVerificationAccountstatus?.apply {
            val textValue = mSetting?.active == true
            ssb.append("Account Status: ")
            // append returns the builder, so the text reads "Account Status: Active" with only
            // "Active" in green. An active value that is false or null gives a red "Inactive".
            text = if (textValue) ssb.append(acive) else ssb.append(inactive)
        }

        // Comparing a nullable size with 0 sends a null list to the else branch, which shows the
        // header and the list.
        if (mSetting?.verifications?.verificationRequests?.size == 0) {
            binding?.textviewVerificationPendingverificationrequests?.visibility = View.GONE
            binding?.recyclerviewVerificationPendinglist?.visibility = View.GONE
        } else {
            binding?.textviewVerificationPendingverificationrequests?.visibility = View.VISIBLE
            binding?.recyclerviewVerificationPendinglist?.visibility = View.VISIBLE
        }
    }

    private fun setupFonts() {
        binding?.textviewVerificationAccountstatus?.typeface =
            FontManager.getTypeface(requireActivity(), FontManager.FONT.Medium)

        binding?.textviewVerificationPendingverificationrequests?.typeface =
            FontManager.getTypeface(requireActivity(), FontManager.FONT.Medium)
    }

    override fun onClick(position: Int) {
        // Falls back to the activity-scoped view model when newInstance did not set one in this
        // process.
        if (!isViewModelSet()) mSettingsSharedViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(SettingsSharedViewModel::class.java)
        // The progress dialog opened here is dismissed in pendingURLObserver, whatever status
        // arrives.
        ViewUtils.showProgressDialog()
        // Becomes null if the setting, the verifications or the requests are missing; it is passed
        // on as is.
        val id = mSetting?.verifications?.verificationRequests?.get(position)?.id
        mSettingsSharedViewModel.getVerificationsPendingURL(id)
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed. If the
        // LiveData already holds a value, observe delivers it at once.
        mSettingsSharedViewModel.getTherapistSettingsResponse().observe(
            viewLifecycleOwner, pendingURLObserver
        )
    }

    private var pendingURLObserver = Observer<ServiceResponse<Any>> { t ->
        ViewUtils.dismissProgressDialog()
        when (t.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // Shows the server's error message if one is present, and otherwise a generic
                // message.
                CustomAlertDialog.Builder(
                    requireActivity(),
                    getString(R.string.title_error),
                    t.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                ).build().show()
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // On SUCCESS the data must be a JsonObject; any other type throws
                // ClassCastException here.
                val jsonObject = t.data as JsonObject
                // A response without "request_url" gets the "unable to load your form" dialog
                // instead of an intent.
                if (jsonObject.has("request_url")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(jsonObject["request_url"].asString)
                    startActivity(intent)
                } else {
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        getString(R.string.title_error),
                        getString(R.string.message_unabletoloadyourform)
                    ).build().show()
                }
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including returns from the browser opened by a tap.
        AppTracking.Settings.settingsVerificationsView("R.layout.fragment_verification")
    }

}
