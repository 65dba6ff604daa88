/*
 * Shows the confirmation screen after an issue report, taking the icon, title, description and
 * button label from the content held in InboxChatUtils. Tapping the button unwinds the parent back
 * stack and then tells the inbox's global event listener to move on. The binding is set in
 * onViewCreated before setupUI reads it, so nothing may touch it earlier.
 */
package net.evlania.shared_ui.inbox.fragments.reportIssue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import net.evlania.shared_ui.R
import net.evlania.shared_ui.databinding.FragmentMessageInfoBinding
import net.evlania.shared_ui.inbox.fragments.chat.InboxFragment
import net.evlania.shared_ui.inbox.model.chatModel.ReportIssueSuccessContent
import net.evlania.shared_ui.utils.InboxChatUtils

class ReportIssueInfoContentFragment : Fragment() {
    lateinit var binding: FragmentMessageInfoBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.fragment_message_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMessageInfoBinding.bind(view)
        setupUI(InboxChatUtils.reportIssueSuccessContent)
        binding.messageSentAction.setOnClickListener {
            // In the safety-risk flow only this screen is popped; otherwise the loop pops every
            // entry but the first, e.g. with 4 entries it pops 3 times.
            if (InboxChatUtils.isSafetyRiskReportFlow) {
                parentFragmentManager.popBackStack()
            } else {
                // Pop everything except the first back stack entry
                parentFragmentManager.apply {
                    (backStackEntryCount - 1).let { count ->
                        (0 until count).forEach { _ ->
                            popBackStack()
                        }
                    }
                }
            }
            // Runs after the pops in both flows; if no listener is registered, nothing navigates.
            InboxFragment.globalEventInterface?.navigateToAfterSuccessReportIssue()
        }
    }

    private fun setupUI(reportIssueSuccessContent: ReportIssueSuccessContent) {
        // assetId must be set, since the !! throws otherwise.
        binding.messageSentIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                reportIssueSuccessContent.assetId!!
            )
        )
        binding.messageSentTitle.text = reportIssueSuccessContent.title
        binding.messageSentDesc.text = reportIssueSuccessContent.description
        binding.messageSentAction.text = reportIssueSuccessContent.actionText
    }
}
