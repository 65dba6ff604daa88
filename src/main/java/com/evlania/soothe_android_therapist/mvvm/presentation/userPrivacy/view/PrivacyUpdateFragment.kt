/*
 * Runs a two-step consent screen in one fragment: the privacy window must be accepted through its
 * checkbox before it is hidden and the email window is shown. The email button shows a progress
 * dialog and passes the email checkbox state to an activity-scoped UserPrivacyViewModel. It then
 * observes that view model's response LiveData. Any success or failure response dismisses the
 * dialog and pops the host activity's back stack. The binding exists only while the view does, so
 * every access goes through safe calls.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentPrivacyUpdateBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.viewmodel.UserPrivacyViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

class PrivacyUpdateFragment : BaseFragment() {

    /**
     * Obtained from the activity's store, so any fragment that asks the same activity for it gets
     * the same instance.
     */
    private lateinit var mUserPrivacyViewModel: UserPrivacyViewModel
    /**
     * Non-null only between onViewCreated and onDestroyView; click handlers use safe calls so a
     * missing view does nothing.
     */
    var binding: FragmentPrivacyUpdateBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_privacy_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view already inflated in onCreateView instead of inflating a second copy.
        binding = FragmentPrivacyUpdateBinding.bind(view)
        mUserPrivacyViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(UserPrivacyViewModel::class.java)

        setupVariables()
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy alive while it sits
        // on the back stack.
        binding = null
        super.onDestroyView()
    }

    private fun setupVariables() {
        binding?.buttonPrivacyupdatePrivacyupdatebutton?.setOnClickListener {
            // Continue button
            if (binding?.checkboxPrivacyupdatePrivacyupdatecheckbox?.isChecked == true) {
                binding?.constraintlayoutPrivacyupdatePrivacywindow?.visibility = View.GONE
                binding?.constraintlayoutPrivacyupdateEmailwindow?.visibility = View.VISIBLE
            } else {
                // With the box unchecked, the privacy window stays visible and only an alert is
                // shown.
                val alert = CustomAlertDialog(mContext, null)
                alert.displayAlert(
                    mContext.getString(R.string.title_alert),
                    mContext.getString(R.string.privacyupdate_youmustaccept)
                )
            }
        }

        binding?.buttonPrivacyupdateEmailupdatebutton?.setOnClickListener {
            ViewUtils.showProgressDialog()
            // Continue button
            mUserPrivacyViewModel.updatePrivacyPolicy(binding?.checkboxPrivacyupdateEmailcheckbox?.isChecked ?: false)
            // Tied to the view lifecycle, so delivery stops once the view is destroyed.
            mUserPrivacyViewModel.userPrivacyDataResponse.observe(viewLifecycleOwner,mUserPrivacyPolicyObserver)
        }

        binding?.textviewPrivacyupdatePrivacypolicy?.setOnClickListener {
            // Privacy Policy Clicked
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://www.massage-app.example/legal/privacy/us")
            startActivity(i)
        }
    }


    private val mUserPrivacyPolicyObserver = Observer<ServiceResponse<Any?>> {
        // The dialog is dismissed on every emission, before the status is checked.
        mUserPrivacyPolicyObserver -> ViewUtils.dismissProgressDialog()
        // Statuses other than SUCCESS and FAILURE only dismiss the dialog and leave the screen
        // open.
        when (mUserPrivacyPolicyObserver.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                navigateBack()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                navigateBack()
            }
        }
    }


    /**
     * Throws ClassCastException if the host activity is not a NavigationActivity.
     */
    private fun navigateBack() {
        (requireActivity() as NavigationActivity).popBackStack()
    }

}
