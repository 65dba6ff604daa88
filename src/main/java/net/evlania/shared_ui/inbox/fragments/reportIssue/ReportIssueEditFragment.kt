/*
 * Runs the report-issue screens inside InboxFragment, which its methods cast their parent to. The
 * back button pops the manager holding this container, and the child manager first shows the
 * reasons list. displayMessageEditContent adds the message editor over the list and, for a safety
 * risk, also sets the flag and pushes an info screen through the parent. navigateTo pops the child
 * back stack and passes the next screen to the parent, so it appears above this container.
 */
package net.evlania.shared_ui.inbox.fragments.reportIssue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.evlania.shared_ui.R
import net.evlania.shared_ui.databinding.FragmentReportIssueContainerBinding
import net.evlania.shared_ui.inbox.fragments.chat.InboxFragment
import net.evlania.shared_ui.utils.InboxChatUtils

class ReportIssueEditFragment : Fragment() {

    private lateinit var binding : FragmentReportIssueContainerBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_report_issue_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentReportIssueContainerBinding.bind(view)

        binding.reportIssueBackbtn.setOnClickListener {
            // Pops the manager that holds this container, not the inner list or editor.
            parentFragmentManager.popBackStack()
        }

        // A view made again (the device turned) finds the list, and what was over it, restored.
        if (childFragmentManager.findFragmentByTag("report_issue_reasons_list_fragment") == null) displayListContent()
    }

    private fun displayListContent() {
        // No back-stack entry is made, so navigateTo's pop loop never takes the list off.
        childFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_right
                )
                .add(R.id.report_issue_views_container, ReportIssueReasonsListContentFragment(), "report_issue_reasons_list_fragment")
                .commit()
    }

    fun displayMessageEditContent(showSafetyRiskInfo: Boolean) {
        // Added over the list without a back-stack entry, so the list stays below it.
        childFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_right
                )
                .add(R.id.report_issue_views_container, ReportIssueEditMessageContentFragment(), "report_issue_edit_list_fragment")
                .commit()

        if (showSafetyRiskInfo) {
            // Set before the info screen is pushed; ReportIssueEditMessageContentFragment sets it
            // back to false when a report is sent.
            InboxChatUtils.isSafetyRiskReportFlow = true
            (parentFragment as InboxFragment).updateContent(ReportIssueInfoContentFragment(), "report_issue_info_content_fragment")
        }
    }

    fun navigateTo(fragment: Fragment, fragmentTag: String) {
        // The count is read once, and each popBackStack call is queued rather than run at once, so
        // the loop makes exactly one pop per entry.
        val count = childFragmentManager.backStackEntryCount
        for (i in 0 until count) {
            childFragmentManager.popBackStack()
        }

        (parentFragment as InboxFragment).updateContent(fragment, fragmentTag)
    }
}
