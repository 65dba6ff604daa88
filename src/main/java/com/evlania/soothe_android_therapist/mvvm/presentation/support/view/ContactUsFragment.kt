/*
 * Shows the support contact screen: it styles the description text with a light and a medium font,
 * and offers an email option and a chat option. Each click and each resume is reported to
 * AppTracking before it acts. onViewCreated binds the view first and then runs the setup steps,
 * since both depend on binding. A shared flag in the companion object is set to true when the
 * screen resumes and set to false when it is destroyed.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.support.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomTypefaceSpan
import com.evlania.soothe_android_therapist.databinding.FragmentContactUsBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.raldatro.RaldatroChatUtils

class ContactUsFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentContactUsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_contact_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the setup calls below, which read binding.
        binding = FragmentContactUsBinding.bind(view)
        setupSupportDescription()
        setupViewClickListeners()
    }

    private fun setupSupportDescription() {
        // The description must contain the contact_pro_success_spam text. Otherwise indexOf
        // returns -1 and setSpan rejects the negative range.
        val message = resources.getString(R.string.contact_description)
        val ss = SpannableString(message)
        val proSuccessSpam = getString(R.string.contact_pro_success_spam)
        // Both typefaces are read from the app assets again each time the view is created.
        val newFontLight: Typeface = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/poppins_light.ttf")
        val newFontBold: Typeface = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/poppins_medium.ttf")
        // Light is applied to the whole message first, then medium is laid over one part. For
        // "Reach Pro Success now" with "Pro Success", the medium span covers 6 to 17.
        ss.setSpan(CustomTypefaceSpan("", newFontLight), 0, message.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Only the first occurrence of the substring gets the medium font.
        ss.setSpan(
            CustomTypefaceSpan("", newFontBold), message.indexOf(proSuccessSpam),
            message.indexOf(proSuccessSpam) + proSuccessSpam.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.textviewContactDescription.text = ss
    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser titled with the subject. If no app can
     * handle it, the exception is logged and nothing opens.
     */
    private fun email(emailAddress: String, emailSubject: String) {
        val recipients = arrayOf(emailAddress)
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        try {
            startActivity(Intent.createChooser(sendIntent, emailSubject))
        } catch (ex: ActivityNotFoundException) {
            CLog.out.println("Email exception found: ${ex.message}")
        }
    }

    private fun setupViewClickListeners() {
        // The host activity must be a NavigationActivity, or the cast throws ClassCastException.
        binding.imageviewContactusBackbutton.setOnClickListener { (requireActivity() as NavigationActivity).popBackStack() }
        binding.constraintlayoutContactEmailprosuccess.setOnClickListener {
            AppTracking.Support.contactUsClick("R.layout.activity_contact", "success","email")
            val to: String = getString(R.string.contact_therapist_support_email)
            val subject: String = getString(R.string.contact_emailprosuccess)
            email(to, subject)
        }

        binding.constraintlayoutContactChatwithprosuccess.setOnClickListener {
            AppTracking.Support.contactUsClick("R.layout.activity_contact", "success","chat")
            // Requires a current user with a non-null email and first name; the !! operators throw
            // otherwise.
            RaldatroChatUtils.loginAs(
                requireActivity(),
                User.getUser()?.email!!, User.getUser()?.firstName!!
            )
            RaldatroChatUtils.showChat(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        // Stays true while the fragment is paused or stopped, and is cleared only in onDestroy.
        isContactVisible = true
        AppTracking.Support.supportPageView("R.layout.activity_contact")
    }

    override fun onDestroy() {
        super.onDestroy()
        isContactVisible = false
    }

    companion object {
        /**
         * A single value shared by every instance, which any class can read through the companion.
         */
        var isContactVisible: Boolean = false
    }
}
