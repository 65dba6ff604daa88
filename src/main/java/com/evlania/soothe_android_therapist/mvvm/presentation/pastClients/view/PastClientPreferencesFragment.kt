/*
 * Shows a past client's saved preferences, with a back button, on one screen. When the view is
 * created, it shows a progress dialog, asks the activity-scoped ClientListViewModel to fetch
 * preferences for the client id, and observes that view model's response LiveData. The observer
 * always dismisses the dialog. On failure it shows a warning banner; on success it stores the
 * response, logs a tracking event and fills the labels through setupUI. The client id sits both in
 * a companion field and in the fragment arguments, and the arguments win when present.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentPastClientPreferencesBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientPreferences.PastClientPreferencesResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.viewmodel.ClientListViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import org.apache.commons.lang3.StringUtils

class PastClientPreferencesFragment : BaseFragment() {

    companion object {
        /**
         * Companion state is shared by every instance and lasts for the process; -1 means no id
         * has been set yet.
         */
        private var clientId = -1
        fun getClientId(): Int {
            return clientId
        }

        fun setClientId(id: Int) {
            clientId = id
        }

        /**
         * Stores the id in the companion and in the fragment's arguments, which survive its
         * recreation. onViewCreated fetches with the one in the arguments.
         */
        fun newInstance(clientId: Int): PastClientPreferencesFragment {
            setClientId(clientId)
            return PastClientPreferencesFragment().apply { arguments = bundleOf("client_id" to clientId) }
        }
    }

    /**
     * Stays null until a SUCCESS response arrives, and is replaced by each later one.
     */
    var mClientPreferences: PastClientPreferencesResponse? = null

    lateinit var binding: FragmentPastClientPreferencesBinding

    lateinit var mClientListViewModel: ClientListViewModel

    /**
     * Statuses other than FAILURE and SUCCESS only dismiss the dialog and leave the labels as they
     * are.
     */
    private val mClientPreferencesObs = Observer<ServiceResponse<Any>> {
        val status = it.status
        ViewUtils.dismissProgressDialog()
        when (status) {
            // Casting to NavigationActivity requires this fragment to be hosted there. The banner
            // is built on the activity's shared creator and then shown through its snackbar, so no
            // banner appears if the activity has no creator.
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
                    it.exceptionData?.errorMessage.toString(),
                    mContext.getString(R.string.banner_warning_btn_done),
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
                    null
                )
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // Assumes the data of a SUCCESS response is a PastClientPreferencesResponse; any
                // other type throws here.
                mClientPreferences = it.data as PastClientPreferencesResponse
                AppTracking.ClientList.clientPreferencesView(PastClientPreferencesFragment::class.java.name)
                setupUI()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_past_client_preferences, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPastClientPreferencesBinding.bind(view)
        // Scoped to the activity, so this view model and its LiveData are shared with any other
        // fragment of that activity.
        mClientListViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(
                requireActivity()
            )
        )[ClientListViewModel::class.java]

        ViewUtils.showProgressDialog()
        // Uses the id stored in the arguments by newInstance, e.g. newInstance(42) fetches client
        // 42. It falls back to the companion id only when there are no arguments.
        mClientListViewModel.fetchClientPreferences(arguments?.getInt("client_id", clientId) ?: clientId)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // is added again on recreation.
        mClientListViewModel.getClientPreferencesDataResponse().observe(
            viewLifecycleOwner,
            mClientPreferencesObs
        )
    }

    private fun setupUI() {
        val binding = binding
        val response = mClientPreferences

        // Every label depends on profilePreference, so a missing one sends the whole screen to the
        // none-specified branch below.
        if (response?.profilePreference != null) {

            //Massage Type
            binding.pastClientPreferencesMassagetypeValue.text =
                mClientPreferences?.profilePreference?.modality.let {
                    // Null or empty modality shows none-specified. Otherwise only the first
                    // character is title-cased, e.g. "swedish" becomes "Swedish".
                    if (it.isNullOrEmpty()) {
                        getString(R.string.clientpreferences_nonespecified)
                    } else {
                        mClientPreferences?.profilePreference?.modality?.replaceFirstChar { char -> char.titlecase() }
                    }
                }

            //Massage Reasons
            binding.pastClientPreferencesReasonsValue.text =
                mClientPreferences?.profilePreference!!.retrieveMassageReasons()

            //Scents to Avoid
            binding.pastClientPreferencesScentsValue.text =
                mClientPreferences?.profilePreference!!.retrieveScentsToAvoid()

            //Music
            binding.pastClientPreferencesMusicValue.text =
                mClientPreferences?.profilePreference!!.retrieveMusicPreferences()

            //Conversation Preference
            binding.pastClientPreferencesConversationValue.text =
                if (mClientPreferences?.profilePreference?.conversationPreference != null) {
                    // Maps the numeric code to text: 0 is quiet, 1 some chatting, 2 talk to me.
                    // Any other number, e.g. 5, falls to none-specified.
                    var pref = ""
                    when (mClientPreferences?.profilePreference?.conversationPreference) {
                        0 -> {
                            pref = getString(R.string.clientpreferences_conversation_quiet)
                        }
                        1 -> {
                            pref = getString(R.string.clientpreferences_conversation_somechatting)
                        }
                        2 -> {
                            pref = getString(R.string.clientpreferences_conversation_talktome)
                        }
                        else -> {
                            pref = getString(R.string.clientpreferences_nonespecified)
                        }
                    }
                    pref
                } else {
                    getString(R.string.clientpreferences_nonespecified)
                }

            // Moisturizer
            if (mClientPreferences?.profilePreference?.moisturizerPreference != null) {
                // StringUtils.capitalize upper-cases only the first character, e.g. "light"
                // becomes "Light". An empty string stays empty rather than showing none-specified.
                binding.pastClientPreferencesMoisturizerValue.text =
                    StringUtils.capitalize(mClientPreferences?.profilePreference?.moisturizerPreference)
            } else {
                binding.pastClientPreferencesMoisturizerValue.text =
                    getString(R.string.clientpreferences_nonespecified)
            }

            // Pressure Level
            binding.pastClientPreferencesPreferredValue.text =
                StringUtils.capitalize(mClientPreferences?.profilePreference?.getPressure())
        } else {
            // With no profile preference, each of the seven labels gets the none-specified text.
            // The conversation label is assigned twice.
            binding.pastClientPreferencesConversationValue.text =
                getString(R.string.clientpreferences_nonespecified)
            binding.pastClientPreferencesMoisturizerValue.text =
                getString(R.string.clientpreferences_nonespecified)
            binding.pastClientPreferencesPreferredValue.text =
                getString(R.string.clientpreferences_nonespecified)
            binding.pastClientPreferencesReasonsValue.text =
                getString(R.string.clientpreferences_nonespecified)
            binding.pastClientPreferencesScentsValue.text =
                getString(R.string.clientpreferences_nonespecified)
            binding.pastClientPreferencesMusicValue.text =
                getString(R.string.clientpreferences_nonespecified)
            binding.pastClientPreferencesMassagetypeValue.text =
                getString(R.string.clientpreferences_nonespecified)
            binding.pastClientPreferencesConversationValue.text =
                getString(R.string.clientpreferences_nonespecified)
        }

        // Popping the activity's fragment back stack returns to the previous screen. Because
        // setupUI runs only on SUCCESS, this listener exists only after a successful fetch.
        binding.pastClientPreferencesBackbtn.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

    }
}
