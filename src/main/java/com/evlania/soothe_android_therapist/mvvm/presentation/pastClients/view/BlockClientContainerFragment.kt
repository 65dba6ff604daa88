/*
 * Runs a two-step flow for blocking a client, in one fragment and one layout. The first step shows
 * a list of blocking reasons, and picking one enables a continue button. The second step hides the
 * list and shows a text field, and typing text enables the block button. The block button sends
 * the client id, the chosen reason and the typed description back as a fragment result keyed
 * "block_client_flow". The client data lives in companion fields that newInstance sets before the
 * fragment is created.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.pastClients.BlockingReasonsAdapter
import com.evlania.soothe_android_therapist.databinding.FragmentBlockingReasonsFragmentBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.BlockingReason

class BlockClientContainerFragment : BaseFragment() {
    lateinit var binding: FragmentBlockingReasonsFragmentBinding
    /**
     * Stays -1 until the adapter reports a selection through selectReason, and that value is what
     * gets sent as "reason_id".
     */
    var mSelectedReasonId: Int = -1
    var mBlockReason: String = ""

    companion object {
        /**
         * These companion fields are shared by every instance. Each newInstance call overwrites
         * them for any fragment that is already showing.
         */
        var clientId: Int = -1
        var clientName = "Client"
        var blockingReasonsList = ArrayList<BlockingReason>()
        /**
         * The arguments are stored in the companion rather than in an arguments Bundle. The list
         * is copied with clear then addAll, so later changes to the caller's list do not reach the
         * adapter.
         */
        fun newInstance(clientId: Int, clientName: String, blockingReasonsList: ArrayList<BlockingReason>): BlockClientContainerFragment {
            this.blockingReasonsList.clear()
            this.blockingReasonsList.addAll(blockingReasonsList)
            this.clientId = clientId
            this.clientName = clientName
            return BlockClientContainerFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the view is inflated here. The binding is attached in onViewCreated, so binding
        // must not be used before that point.
        return inflater.inflate(R.layout.fragment_blocking_reasons_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentBlockingReasonsFragmentBinding.bind(view)

        binding.blockingReasonsBackbtn.setOnClickListener {
            // The keyboard is hidden before popping the back stack so it does not stay open over
            // the previous screen.
            BaseFragment.hideSoftKeyboard(requireActivity())
            requireActivity().supportFragmentManager.popBackStack()
        }

        // setupListView needs the binding that was assigned just above, so the order of these two
        // calls matters.
        setupListView()
    }

    private fun setupListView() {
        binding.blockingReasonsList.visibility = View.VISIBLE
        binding.blockingReasonsEditContainer.visibility = View.GONE

        binding.blockingReasonsList.layoutManager =
            LinearLayoutManager(requireActivity())
        // The adapter gets selectReason as its callback. Each tap on a reason reports that
        // reason's id and description text.
        binding.blockingReasonsList.adapter =
            BlockingReasonsAdapter(
                blockingReasonsList,
                ::selectReason
            )

        binding.blockingReasonsAction.text = getString(R.string.button_continue)
        binding.blockingReasonsAction.backgroundTintList = ContextCompat.getColorStateList(
            requireActivity(),
            (requireActivity() as BaseActivity).mContentStateDisable
        )
        // An empty listener makes continue do nothing until selectReason replaces it with the step
        // that switches to the edit view.
        binding.blockingReasonsAction.setOnClickListener { }

        binding.blockingReasonsDesc.text = getString(R.string.client_blocking_list_desc)
        binding.blockingReasonsTitle.text = getString(R.string.client_blocking_title, clientName)
    }

    private fun setupEditContentView() {
        binding.blockingReasonsList.visibility = View.GONE
        binding.blockingReasonsEditContainer.visibility = View.VISIBLE

        binding.blockingReasonsDesc.text = getString(R.string.client_blocking_edit_desc)
        binding.blockingReasonsTitle.text = getString(R.string.client_blocking_edit_title)

        // The action button is given the disabled text and background colours. It stays that way
        // until the watcher below sees non-empty text.
        binding.blockingReasonsAction.text = getString(R.string.client_block_client_name, clientName)
        binding.blockingReasonsAction.setTextColor(ContextCompat.getColor(mContext, (requireActivity() as NavigationActivity).mContentStateDisable))
        binding.blockingReasonsAction.backgroundTintList = ContextCompat.getColorStateList(
            mContext,
            (requireActivity() as BaseActivity).mBackgroundStateDisable
        )

        // The watcher reacts only in onTextChanged. The before and after callbacks are left empty.
        binding.reportIssueEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The block action is enabled only once a description has been entered
                if (!s.isNullOrEmpty()) {
                    binding.blockingReasonsAction.setTextColor(ContextCompat.getColor(mContext, R.color.trueWhite))
                    binding.blockingReasonsAction.backgroundTintList = ContextCompat.getColorStateList(
                        requireActivity(),
                        (requireActivity() as NavigationActivity).mBackgroundNegative
                    )

                    // The send listener is attached while the text is non-empty. Clearing the
                    // text restores the disabled colours and removes the listener.
                    binding.blockingReasonsAction.setOnClickListener {
                        binding.reportIssueEditText.clearFocus()
                        BaseFragment.hideSoftKeyboard(requireActivity())
                        // As an example, picking reason 3 and typing "late" produces client_id =
                        // clientId, reason_id = 3, description = "late", and block_reason set to
                        // that reason's text.
                        requireActivity().supportFragmentManager.setFragmentResult(
                            "block_client_flow",
                            bundleOf(
                                "client_id" to clientId,
                                "reason_id" to mSelectedReasonId,
                                "description" to binding.reportIssueEditText.text.toString(),
                                "block_reason" to mBlockReason
                            )
                        )
                    }
                } else {
                    binding.blockingReasonsAction.setOnClickListener { }
                    binding.blockingReasonsAction.setTextColor(ContextCompat.getColor(mContext, (requireActivity() as NavigationActivity).mContentStateDisable))
                    binding.blockingReasonsAction.backgroundTintList = ContextCompat.getColorStateList(
                        mContext,
                        (requireActivity() as BaseActivity).mBackgroundStateDisable
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Picking another reason overwrites both fields, so only the last choice is sent.
     */
    private fun selectReason(reasonId: Int, reasonDesc: String) {
        this.mSelectedReasonId = reasonId
        this.mBlockReason = reasonDesc

        // The primary colour marks continue as active, and the cast requires the host activity to
        // be a BaseActivity.
        binding.blockingReasonsAction.backgroundTintList = ContextCompat.getColorStateList(
            requireActivity(),
            (requireActivity() as BaseActivity).mSoothePrimaryColor
        )
        // The click listener is replaced instead of added to, so repeated selections keep a single
        // continue handler.
        binding.blockingReasonsAction.setOnClickListener {
            setupEditContentView()
        }
    }
}
