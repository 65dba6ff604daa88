package com.evlania.soothe_android_therapist.mvvm.presentation.resetPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentEmailSendBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

/**
 * Shows either the "email sent" screen or the "link expired" screen. The login flag and the token
 * go in the fragment's arguments, which survive its recreation; the callbacks are held by this
 * instance only, so a host hands its resend callback again to a screen the system restored, and
 * without a dismiss callback the screen leaves as Back does.
 */
class EmailSendFragment() : BaseFragment() {

    val isUserLoggedIn: Boolean get() = arguments?.getBoolean("is_user_logged_in") ?: false
    var dismissActionFn: (() -> Unit)? = null
    var resendLinkFn: (() -> Unit)? = null
    val userToken: String? get() = arguments?.getString("user_token")

    /**
     * Assigned in onViewCreated, so it can't be read before the view exists.
     */
    lateinit var binding : FragmentEmailSendBinding

    constructor(
        isUserLoggedIn: Boolean,
        dismissActionFn: () -> Unit,
        resendLinkFn: () -> Unit,
        userToken: String? = null,
    ) : this() {
        arguments = bundleOf("is_user_logged_in" to isUserLoggedIn, "user_token" to userToken)
        this.dismissActionFn = dismissActionFn
        this.resendLinkFn = resendLinkFn
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_email_send, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout is inflated in onCreateView, so the binding wraps that view rather than
        // inflating its own.
        binding = FragmentEmailSendBinding.bind(view)

        binding.emailSentBackbtn.setOnClickListener {
            dismissActionFn?.invoke() ?: requireActivity().onBackPressed()
        }

        // Without a token the email was sent; with one the link has expired
        if (userToken == null) {
            // This does not touch emailSentAction's visibility, so the button keeps the layout's
            // default state.
            configTokenValidScreen()
            binding.emailSentAction.setOnClickListener {
                dismissActionFn?.invoke() ?: requireActivity().onBackPressed()
            }
            // Logged-out users are sent back to sign in, and logged-in users see "Done". Both
            // paths only call dismissActionFn.
            binding.emailSentAction.setText(
                getString(
                    if (!isUserLoggedIn) R.string.reset_password_back_to_sign_in
                    else R.string.button_done
                )
            )

            binding.emailSendResendLink.setOnClickListener {
                resendLinkFn?.invoke()
            }
        } else
        {
            // The action button is hidden here, so the back button is the only way to dismiss.
            configTokenExpirationScreen()

            binding.emailSendResendLink.setOnClickListener {
                resendLinkFn?.invoke()
            }
        }
    }

    private fun configTokenExpirationScreen() {

        binding.emailTokenExpiryIcon.visibility = View.VISIBLE
        binding.emailSentBackbtn.visibility = View.VISIBLE

        binding.emailSentIcon.visibility = View.GONE
        binding.emailSentAction.visibility = View.GONE

        binding.emailSentSuccessfullTitle.setText(getString(R.string.email_send_token_expired_title))
        binding.emailSentSuccessfullDesc.setText(getString(R.string.email_send_token_expired_desp))
    }

    private fun configTokenValidScreen() {

        binding.emailTokenExpiryIcon.visibility = View.GONE
        binding.emailSentBackbtn.visibility = View.GONE

        binding.emailSentIcon.visibility = View.VISIBLE

        binding.emailSentSuccessfullTitle.setText(getString(R.string.email_send_successfull_title))
        binding.emailSentSuccessfullDesc.setText(getString(R.string.email_send_successfull_desc))
    }

}
