/*
 * Builds the support contact screen. It inflates the view binding, styles the description text
 * with two fonts, and wires click handlers for back, call, email and chat. Every contact handler
 * first logs a tracking event and then acts. The companion flag isContactVisible is set true in
 * onResume and false only in onDestroy, so it stays true while the screen is paused.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.support.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomTypefaceSpan
import com.evlania.soothe_android_therapist.databinding.ActivityContactBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.raldatro.RaldatroChatUtils

class ContactActivity : BaseActivity() {
    companion object{
        /**
         * Lives in the companion, so it is shared by every instance of this activity. Nothing here
         * resets it on pause.
         */
        var isContactVisible = false
    }

    lateinit var binding: ActivityContactBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigns the lateinit binding before the setup calls below, because both of them read it.
        // Reading it earlier would throw UninitializedPropertyAccessException.
        binding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup layout
        setupSupportDescription()
        setupViewClickListeners()
    }

    /**
     *  SupportDescription
     */
    private fun setupSupportDescription() {
        // define whole text and portion
        val fullText = resources.getString(R.string.contact_description)
        // The light span set next covers the whole string as a base. The medium span is added
        // after it so it covers only the matching substring.
        val spannable = SpannableString(fullText)
        val prosuccessSpam = getString(R.string.contact_pro_success_spam)

        val light = Typeface.createFromAsset(assets, "fonts/poppins_light.ttf")
        val medium = Typeface.createFromAsset(assets, "fonts/poppins_medium.ttf")

        spannable.setSpan(CustomTypefaceSpan("", light), 0, fullText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // The medium span runs from the substring's first index to that index plus its length. For
        // example, with fullText "Reach our Pro Success team" and the substring "Pro Success", it
        // covers characters 10 to 21.
        spannable.setSpan(CustomTypefaceSpan("", medium), fullText.indexOf(prosuccessSpam), fullText.indexOf(prosuccessSpam) + prosuccessSpam.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.textviewContactDescription.text = spannable
    }

    /**
     *  Compose email
     */
    private fun email(emailAddress: String, recipient: String) {
        // The second parameter, recipient, is used as both the email subject and the chooser
        // title.
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, recipient)

        try {
            // If no app can handle the chooser, the ActivityNotFoundException is caught and
            // printed via CLog, and the screen stays open.
            startActivity(Intent.createChooser(intent, recipient))
        } catch (e: ActivityNotFoundException) {
            CLog.out.println("Email exception found: " + e.message)
        }
    }

    /**
     *  Setups view click listeners
     */

    fun setupViewClickListeners() {
        // Toolbar
        binding.imageviewContactusBackbutton.setOnClickListener { onBackPressed() }

        // Call therapist for success
        binding.textviewContactCallprosuccess.setOnClickListener {
            // The first tracking argument is a literal string, not a resource id. The later
            // arguments name the team and the channel.
            AppTracking.Support.contactUsClick("R.layout.activity_contact", "success", "call")
            callTherapistSuccess() }

        // Email therapist for success
        binding.constraintlayoutContactEmailprosuccess.setOnClickListener {
            AppTracking.Support.contactUsClick("R.layout.activity_contact", "success", "email")
            email(getString(R.string.contact_therapist_support_email),
                    getString(R.string.contact_emailprosuccess)) }

        // Chat with therapist for success
        binding.constraintlayoutContactChatwithprosuccess.setOnClickListener {
            AppTracking.Support.contactUsClick("R.layout.activity_contact", "success", "chat")
            // loginAs runs before showChat on each tap, using the current user's email and first
            // name.
            RaldatroChatUtils.loginAs(this@ContactActivity, User.getCurrentUser()?.email!!, User.getCurrentUser()?.firstName!!)
            RaldatroChatUtils.showChat(this@ContactActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the page view is recorded again each time the user returns, for
        // example after closing the email chooser.
        isContactVisible = true
        AppTracking.Support.supportPageView("R.layout.activity_contact")
    }

    override fun onDestroy() {
        super.onDestroy()
        isContactVisible = false
    }
}
