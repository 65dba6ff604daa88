package com.evlania.soothe_android_therapist.mvvm.presentation.resetPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentEmailSendBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

/**
 * Shows either the "email sent" screen or the "link expired" screen. The callbacks must be set
 * through the secondary constructor before any click, because the no-arg constructor leaves them
 * unassigned.
 */
class EmailSendFragment() : BaseFragment() {

    var isUserLoggedIn: Boolean = false
    lateinit var dismissActionFn: () -> Unit
    lateinit var resendLinkFn: () -> Unit
    var userToken: String? = null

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
        this.isUserLoggedIn = isUserLoggedIn
        this.dismissActionFn = dismissActionFn
        this.resendLinkFn = resendLinkFn
        this.userToken = userToken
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
            dismissActionFn()
        }

        // Without a token the email was sent; with one the link has expired
        if (userToken == null) {
            // This does not touch emailSentAction's visibility, so the button keeps the layout's
            // default state.
            configTokenValidScreen()
            binding.emailSentAction.setOnClickListener {
                dismissActionFn()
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
                resendLinkFn()
            }
        } else
        {
            // The action button is hidden here, so the back button is the only way to dismiss.
            configTokenExpirationScreen()

            binding.emailSendResendLink.setOnClickListener {
                resendLinkFn()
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
