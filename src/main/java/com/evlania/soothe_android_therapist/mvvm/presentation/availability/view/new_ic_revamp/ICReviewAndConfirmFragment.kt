/*
 * Shows a full-screen review-and-confirm screen whose outcome goes out as the
 * "terms_and_conditions" fragment result on the activity's fragment manager. The close icon
 * removes the screen and about 300 ms later sends terms_accepted = false. The confirm button
 * removes it and sends true at once. A support address in the description is made a link that
 * opens a chooser for an email to that address.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentIcReviewConfirmBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.extensions.makeLinks

class ICReviewAndConfirmFragment : BaseFragment() {

    lateinit var binding: FragmentIcReviewConfirmBinding

    /**
     * Instance method, not a companion: it returns a new fragment with no arguments.
     */
    fun newInstance(): ICReviewAndConfirmFragment {
        return ICReviewAndConfirmFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ic_review_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentIcReviewConfirmBinding.bind(view)

        binding.apply {
            imageviewIcconfigCloseModal.setOnClickListener {
                val navigationActivity = requireActivity() as NavigationActivity
                navigationActivity.removeFullScreenFadeFragment()
                // The activity is captured first so the delayed block never calls requireActivity
                // on a fragment already removed and detached.
                it.postDelayed({
                    navigationActivity.supportFragmentManager.setFragmentResult(
                        "terms_and_conditions",             // Fragment key
                        bundleOf(
                            "terms_accepted" to false  // User closed without accepting terms
                        )
                    )
                }, 300)
            }
        }
        setupUI()
    }

    private fun setupUI() {
        // The same string is both the text handed to makeLinks and the email recipient.
        val fullText = mContext.getString(R.string.general_support_email)
        binding.textviewIcinfoSupportDesc.makeLinks(
            arrayOf(
                Pair(fullText, View.OnClickListener {
                    // ACTION_SEND with text/plain can be answered by any sharing app, not only
                    // email clients, and the chooser lists them all.
                    val i = Intent(Intent.ACTION_SEND)
                    i.putExtra(Intent.EXTRA_EMAIL, arrayOf(fullText))
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.contact_emailprosuccess))
                    // If no app can handle the intent, the exception is only logged and the tap
                    // has no visible effect.
                    try {
                        mContext.startActivity(
                            Intent.createChooser(
                                i,
                                mContext.getString(R.string.contact_emailprosuccess)
                            )
                        )
                    } catch (ex: ActivityNotFoundException) {
                        CLog.out.println("Email exception found: ${ex.message}")
                    }
                })
            ), false, ContextCompat.getColor(mContext, R.color.cactusFlower)
        )

        binding.buttonIcinfo.setOnClickListener {
            (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
            // isAdded is read after the removal call, so if that call has already detached the
            // fragment, no result is sent and listeners never receive true.
            if(isAdded) {
                (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResult(
                    "terms_and_conditions",             // Fragment key
                    bundleOf(
                        "terms_accepted" to true  // User accepted terms
                    )
                )
            }
        }
    }

}
