/*
 * Builds one row per entry of InboxChatUtils.listOfReportReasons and reacts to a tap on a row or
 * its radio button. A choice is written to shared fields on InboxChatUtils, then passed to the
 * parent ReportIssueEditFragment, which must host this fragment.
 */
package net.evlania.shared_ui.inbox.fragments.reportIssue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.evlania.shared_ui.R
import net.evlania.shared_ui.databinding.FragmentReportIssueReasonsListBinding
import net.evlania.shared_ui.databinding.ReportIssueEntryBinding
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason
import net.evlania.shared_ui.inbox.model.chatModel.ReportIssueSuccessContent
import net.evlania.shared_ui.utils.InboxChatUtils

/**
 * First step of a report: the reasons the server gives. Picking one keeps it and opens the
 * details form; a reason routed to safety first shows what to do when someone is at risk.
 */
class ReportIssueReasonsListContentFragment : Fragment() {

    lateinit var binding: FragmentReportIssueReasonsListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the plain layout; binding is made from this view in onViewCreated and cannot be
        // used before then.
        return inflater.inflate(R.layout.fragment_report_issue_reasons_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentReportIssueReasonsListBinding.bind(view)

        InboxChatUtils.listOfReportReasons.forEach { reason ->
            val entry = ReportIssueEntryBinding.inflate(layoutInflater, binding.reportIssueReasonsList, true)
            entry.reportIssueReason.text = reason.reason
            entry.reportIssueRadioButton.setOnClickListener { selectReason(reason) }
            // The row and its radio button both call selectReason, so a tap anywhere on the row
            // counts.
            entry.root.setOnClickListener { selectReason(reason) }
        }
    }

    /**
     * Stores the choice before calling displayMessageEditContent with the safety flag. The
     * unchecked cast throws if the parent fragment is missing or is of another type.
     */
    private fun selectReason(reason: ChatReportReason) {
        InboxChatUtils.reportReasonIdSelected = reason.id
        InboxChatUtils.reportReason = reason.reasonSlug
        // Exact, case-sensitive match: a routing of safety counts, while Safety or null does not.
        val safetyRisk = reason.routing == SAFETY_ROUTING
        if (safetyRisk) {
            // Only safety reasons set this; for other reasons it keeps its earlier value.
            InboxChatUtils.reportIssueSuccessContent = ReportIssueSuccessContent(
                R.drawable.report_contact_assistance_icon,
                getString(R.string.report_issue_safety_risk_title),
                getString(R.string.report_issue_safety_risk_desc),
                getString(R.string.report_issue_safety_risk_action)
            )
        }
        (parentFragment as ReportIssueEditFragment).displayMessageEditContent(safetyRisk)
    }

    companion object {
        const val SAFETY_ROUTING = "safety"
    }
}
