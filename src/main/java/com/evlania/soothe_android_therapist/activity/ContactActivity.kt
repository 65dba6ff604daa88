/*
 * Shows the support contact screen. onCreate inflates the view binding, styles the description
 * text and wires the click handlers; onResume logs a page view. The back arrow closes the screen.
 * The email row sends an address and subject through email(). The chat row first signs the current
 * user in through RaldatroChatUtils and only then opens the chat, so those two calls must stay in
 * that order.
 */
package com.evlania.soothe_android_therapist.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomTypefaceSpan
import com.evlania.soothe_android_therapist.databinding.FragmentContactUsBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.raldatro.RaldatroChatUtils

class ContactActivity : BaseActivity() {

    /**
     * Set in onCreate and otherwise nullable; later view access goes through safe calls, so those
     * calls do nothing if the binding is missing.
     */
    var binding: FragmentContactUsBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContactUsBinding.inflate(layoutInflater)
        // The binding must be inflated and attached before the two setup calls below, since both
        // write to views held by it.
        setContentView(binding!!.root)
        setupSupportDescription()
        setupViewClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first creation, so each revisit logs
        // another page view.
        AppTracking.Support.supportPageView("R.layout.activity_contact")
    }

    private fun setupSupportDescription() {
        val contactDescriptionText = resources.getString(R.string.contact_description)
        val spannableString = SpannableString(contactDescriptionText)
        val poppinsLight: Typeface = Typeface.createFromAsset(assets, "fonts/poppins_light.ttf")
        val poppinsMedium: Typeface = Typeface.createFromAsset(assets, "fonts/poppins_medium.ttf")
        // The light typeface covers the full string as the base style; the next span picks out one
        // phrase in the medium face.
        spannableString.setSpan(CustomTypefaceSpan("", poppinsLight),0, contactDescriptionText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // Bounds come from the first match of the phrase: a match starting at 20 with the
        // 11-character phrase gives the range 20 to 31.
        spannableString.setSpan(CustomTypefaceSpan("", poppinsMedium), contactDescriptionText.indexOf("Pro Success"),
            contactDescriptionText.indexOf("Pro Success") + "Pro Success".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding?.textviewContactDescription?.text = spannableString
    }

    /**
     * EXTRA_EMAIL expects a String array, so the single address is wrapped; the subject also
     * serves as the chooser title.
     */
    private fun email(mailto: String, subject: String) {
        val addr = arrayOf(mailto)
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, addr)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        try {
            startActivity(Intent.createChooser(intent, subject))
        } catch (ex: android.content.ActivityNotFoundException) {
            CLog.out.println("Email exception found: ${ex.message}")
        }
    }

    private fun setupViewClickListeners() {
        binding?.imageviewContactusBackbutton?.setOnClickListener {
            onBackPressed()
        }

        //Send an e-mail to Pro Success from within Android
        binding?.constraintlayoutContactEmailprosuccess?.setOnClickListener {
            AppTracking.Support.contactUsClick("R.layout.activity_contact", "success", "email")
            val email = getString(R.string.contact_therapist_support_email)
            val subject = getString(R.string.contact_emailprosuccess)
            email(email,subject)
        }

        //Initiate Raldatro chat dialog from within the app
        binding?.constraintlayoutContactChatwithprosuccess?.setOnClickListener {
            AppTracking.Support.contactUsClick("R.layout.activity_contact", "success", "chat")
            // A missing user or missing fields fall back to empty strings, so loginAs always
            // receives non-null values.
            RaldatroChatUtils.loginAs(this, User.getUser()?.email ?: "" , User.getUser()?.firstName ?: "")
            RaldatroChatUtils.showChat(this)
        }
    }
}
