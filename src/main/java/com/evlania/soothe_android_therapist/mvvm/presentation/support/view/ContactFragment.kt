/*
 * Shows a contact screen with two entry buttons, one for concierge and one for therapist success.
 * Each entry button opens an overlay made of a curtain view, one option panel and its label, and
 * disables both entry buttons while it is open. Choosing an email option, tapping the curtain, or
 * a back press through onBackPressedOverride closes the overlay and re-enables the entry buttons.
 * NavigationActivity.inContactChoose is set true while the overlay is open and false when it
 * closes. The binding is nullable and cleared in onDestroyView, so every view access uses ?. and
 * does nothing once the view is gone.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.support.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentContactBinding
import com.evlania.soothe_android_therapist.interfaces.ContactUsOnBackPressedOverrideInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class ContactFragment: BaseFragment(), ContactUsOnBackPressedOverrideInterface {

    companion object {
        fun newInstance(): ContactFragment {
            return ContactFragment()
        }
    }

    var binding: FragmentContactBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates the layout directly. The binding is created later in onViewCreated by binding
        // to the returned view.
        return inflater.inflate(R.layout.fragment_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentContactBinding.bind(view)

        // The as? cast yields null if the host is not a BaseActivity, in which case both call
        // buttons do nothing.
        val activity = activity as? BaseActivity

        /*
         *   Contact Concierge
         */

        binding?.buttonContactContactconcierge?.setOnClickListener {
            // The curtain goes up first, and then the concierge label and panel are shown on top
            // of it.
            hideBackground()
            binding?.texviewContactContactcurtainconcierge?.visibility = View.VISIBLE
            binding?.constraintlayoutContactContactconciergesuccess?.visibility = View.VISIBLE
        }

        // Contact Therapist
        binding?.buttonContactContacttherapistsuccess?.setOnClickListener {
            hideBackground()
            binding?.texviewContactContactherapistcurtainsuccess?.visibility = View.VISIBLE
            binding?.constraintlayoutContactContacttherapistsuccess?.visibility = View.VISIBLE
        }

        // Call concierge
        binding?.buttonContactCallconcierge?.setOnClickListener {
            // The call buttons leave the overlay open, unlike the email buttons, which close it
            // after launching.
            activity?.callDispatch()
        }
        binding?.buttonContactCalltherapistsuccess?.setOnClickListener {
            activity?.callTherapistSuccess()
        }

        // View curtain
        binding?.viewContactCurtain?.setOnClickListener { showBackground() }


        // Email concierge
        binding?.buttonContactEmailconcierge?.setOnClickListener {
            // Launches the chooser with the concierge address and subject, then closes the overlay
            // whether or not an email app was found.
            email(mContext.getString(R.string.contact_concierge_email), mContext.getString(R.string.contact_emailconcierge))
            showBackground()
        }

        // Email therapist for success team
        binding?.buttonContactEmailtherapist?.setOnClickListener{
            email(mContext.getString(R.string.contact_therapist_support_email), mContext.getString(R.string.contact_emailprosuccess))
            showBackground()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that no reference to the destroyed view outlives it.
        binding = null
        super.onDestroyView()
    }

    /**
     *  Hides background by showing the curtain view. Sets background buttons to not clickable so contact call/emails buttons can be clicked
     */

    private fun hideBackground() {
        // Marks the overlay as open before the curtain becomes visible.
        NavigationActivity.inContactChoose = true
        binding?.viewContactCurtain?.visibility = View.VISIBLE
        setBackgroundClickable(false)
    }

    /**
     *  Shows background by setting views to gone. Sets background buttons clickable so customers can contact via therapist or concierge again. Hides the curtain and contact option views.
     */
    fun showBackground() {
        // Also serves as the reset path from the curtain tap, from both email buttons and from
        // back presses. It hides both panels and both labels, regardless of which overlay was
        // open.
        NavigationActivity.inContactChoose = false
        binding?.viewContactCurtain?.visibility = View.GONE
        binding?.constraintlayoutContactContactconciergesuccess?.visibility = View.GONE
        binding?.constraintlayoutContactContacttherapistsuccess?.visibility = View.GONE

        binding?.texviewContactContactcurtainconcierge?.visibility = View.GONE
        binding?.texviewContactContactherapistcurtainsuccess?.visibility = View.GONE
        setBackgroundClickable(true)
    }

    /**
     *  Sets background buttons contact concierge and contact therapist success clickable
     */

    private fun setBackgroundClickable(isClickable: Boolean) {
        // Only the two entry buttons are toggled. The option buttons inside the panels keep their
        // clickability and are only shown or hidden.
        binding?.buttonContactContactconcierge?.isClickable = isClickable
        binding?.buttonContactContacttherapistsuccess?.isClickable = isClickable
    }

    /**
     *  Compose email
     */

    private fun email(emailAddress: String, emailSubject: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)

        // A missing email app is recorded to Crashlytics instead of crashing the fragment.
        try {
            startActivity(Intent.createChooser(intent, emailSubject))
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * Calling this with no overlay open just sets the same views to gone again and clears the
     * flag.
     */
    override fun onBackPressedOverride() {
        showBackground()
    }

}
