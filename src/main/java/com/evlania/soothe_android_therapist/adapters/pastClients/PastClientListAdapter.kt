/*
 * Shows a paged list of past clients in a RecyclerView, with a loading row that can sit at the end
 * of the list. getItemViewType turns each TypedPastClient into a loading or client cell, and
 * onCreateViewHolder inflates the matching binding and caches the parent context. That cached
 * context is what the blocked styling in onBindViewHolder reads. The list-changing methods each
 * pair their list edit with a notify call, and taps on a row's inbox and menu buttons go back
 * through the two constructor callbacks.
 */
package com.evlania.soothe_android_therapist.adapters.pastClients

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryClientListItemBinding
import com.evlania.soothe_android_therapist.databinding.EntryClientLoadingItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList.PastClient
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList.TypedPastClient
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.ClientListLandingFragment
import kotlin.reflect.KFunction1

/**
 * pastClientList is edited in place by this adapter, so the caller's list reference sees every
 * change. openInboxFn receives the client id, while createMenuModalSheetFn receives the whole
 * PastClient.
 */
class PastClientListAdapter(
    private val pastClientList: ArrayList<TypedPastClient>,
    private val createMenuModalSheetFn: KFunction1<PastClient, Unit>,
    private val openInboxFn: KFunction1<Int, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; any value other than
     * PAST_CLIENT_CELL_TYPE inflates the loading row.
     */
    companion object {
        const val LOADING_CELL_TYPE = 0
        const val PAST_CLIENT_CELL_TYPE = 1
    }

    /**
     * Set on every onCreateViewHolder call and read by setupBlockUnblockStyle, which works because
     * RecyclerView creates a holder before binding it.
     */
    lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return when (viewType) {
            PAST_CLIENT_CELL_TYPE -> {
                val entryViewBinding = EntryClientListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

                return PastClientHolder(entryViewBinding)
            }

            else -> {
                val entryViewBinding = EntryClientLoadingItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

                return LoadingTypeHolder(entryViewBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PastClientHolder -> {
                setupPastClientCell(holder, position)
            }

            is LoadingTypeHolder -> {
                setupLoadingIndicatorCell(holder, position)
            }
        }
    }

    private fun setupLoadingIndicatorCell(cell: LoadingTypeHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return pastClientList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (pastClientList[position].type) {
            ClientListLandingFragment.Companion.PastClientListType.LOADING_TYPE -> {
                LOADING_CELL_TYPE
            }

            else -> {
                PAST_CLIENT_CELL_TYPE
            }
        }
    }

    private fun setupPastClientCell(holder: PastClientHolder, position: Int) {
        val pastClient = pastClientList[position].pastClient

        with(holder.binding) {
            entryClientListAvatar.setAvatarPicture(
                pastClient?.avatarUrl,
                pastClient?.name
            )
            entryClientListSubject.text = pastClient?.name
            // After the !! check, pastClient is smart-cast to non-null, which is why the later
            // lines drop the ?. operator. The count picks the wording: 3 gives "3 appointments"
            // and 1 gives "1 appointment".
            entryClientListBody.text = if (pastClient?.completedBookings!! > 1) {
                "${pastClient.completedBookings} appointments"
            } else {
                "${pastClient.completedBookings} appointment"
            }

            entryClientListLastApptInfo.text =
                "Last: ${pastClient.lastBooking}"

            // updateBlockUnblockClient flips chatAvailable together with blocked, so blocking a
            // client hides this button on the next bind.
            entryClientListInboxOption.visibility =
                if (pastClient.chatAvailable) View.VISIBLE else View.GONE

            // Listeners are set on every bind so that a recycled holder calls back with the client
            // it currently shows.
            entryClientListInboxOption.setOnClickListener {
                openInboxFn.invoke(pastClient.id)
            }
            entryClientListMenuOption.setOnClickListener {
                createMenuModalSheetFn.invoke(pastClient)
            }

            setupBlockUnblockStyle(holder, pastClient)
        }
    }

    private fun setupBlockUnblockStyle(holder: PastClientHolder, pastClient: PastClient?) {
        // One TypedValue is reused for both lookups, so each resourceId is copied out right after
        // its resolveAttribute call, before the next call overwrites it.
        val typedValue = TypedValue()
        mContext.theme.resolveAttribute(
            R.attr.contentPrimary_DarkPrimary, typedValue, true
        )
        val enabledColor = typedValue.resourceId
        mContext.theme.resolveAttribute(
            R.attr.contentStateDisabled, typedValue, true
        )
        val disabledColor = typedValue.resourceId

        // Blocked clients get the disabled colour on all three text views and a visible avatar
        // veil. Both states are set on every bind so a recycled row never keeps the previous
        // client's styling.
        with(holder.binding) {
            entryClientListBody.setTextColor(
                ContextCompat.getColorStateList(
                    mContext, if (pastClient?.blocked == true) {
                        disabledColor
                    } else {
                        enabledColor
                    }
                )
            )

            entryClientListSubject.setTextColor(
                ContextCompat.getColorStateList(
                    mContext, if (pastClient?.blocked == true) {
                        disabledColor
                    } else {
                        enabledColor
                    }
                )
            )

            entryClientListLastApptInfo.setTextColor(
                ContextCompat.getColorStateList(
                    mContext, if (pastClient?.blocked == true) {
                        disabledColor
                    } else {
                        enabledColor
                    }
                )
            )

            entryClientListAvatarViel.visibility =
                if (pastClient?.blocked == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    inner class PastClientHolder(val binding: EntryClientListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class LoadingTypeHolder(val binding: EntryClientLoadingItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Checks that some entry is a loading entry, then removes the last position, relying on the
     * loading footer being kept at the end as updateContent does.
     */
    private fun removeLoadingFooter() {

        val loadingEntry =
            pastClientList.firstOrNull { it.type == ClientListLandingFragment.Companion.PastClientListType.LOADING_TYPE }

        loadingEntry?.let {
            notifyItemRemoved(pastClientList.size - 1)
            pastClientList.removeAt(pastClientList.lastIndex)
        }
    }
    /**
     * Replaces the whole content and redraws every row, since old positions no longer match.
     */
    fun addFreshSearchInfo(updatedPastClientList: ArrayList<TypedPastClient>) {
        pastClientList.clear()
        pastClientList.addAll(updatedPastClientList)
        notifyDataSetChanged()
    }
    /**
     * containsFullList means at least one full page is already shown, and remainingList means the
     * incoming page is short; together they pick the final-page branch.
     */
    fun updateContent(updatedPastClientList: ArrayList<TypedPastClient>, maxSizePerPage: Int) {
        val containsFullList = pastClientList.size >= maxSizePerPage
        val remainingList = updatedPastClientList.size < maxSizePerPage

        when {
            // With maxSizePerPage 10 and 11 rows (10 clients plus the footer), a page of 4 is
            // inserted at index 10, giving 15 rows. removeLoadingFooter then drops row 14.
            containsFullList && remainingList -> {
                val previousSize = pastClientList.size - 1
                // distinct() drops repeats inside the page, and the !in filter skips entries
                // already listed by TypedPastClient equality, so a reloaded page adds nothing
                // twice.
                val newClients = updatedPastClientList.distinct().filter { it !in pastClientList }
                pastClientList.addAll(previousSize, newClients)
                notifyItemRangeInserted(previousSize, newClients.size)

                removeLoadingFooter()
            }

            // First page: everything is appended from position 0 with no footer handling.
            pastClientList.size == 0 -> {
                pastClientList.addAll(updatedPastClientList.distinct())
                notifyItemRangeInserted(0, pastClientList.size)
            }

            else -> {
                // Intermediate page: inserting at the last index keeps the existing last row,
                // normally the loading footer, at the end.
                val previousSize = pastClientList.size
                val index = previousSize - 1

                val newClients = updatedPastClientList.distinct().filter { it !in pastClientList }
                pastClientList.addAll(index, newClients)
                notifyItemRangeInserted(index, newClients.size)

            }
        }
    }
    fun updateBlockUnblockClient(clientId: Int, block: Boolean) {
        // A clientId of -1 means no client. Otherwise indexOfLast gives the last row with that id,
        // or -1 when none matches.
        val index =
            if (clientId != -1) {
                pastClientList.indexOfLast {
                    it.pastClient?.id == clientId
                }
            } else {
                -1
            }

        if (index != -1) {
            // Blocking also turns chat off, and unblocking turns it on. notifyItemChanged rebinds
            // the row so the colours, the veil and the inbox button follow.
            pastClientList[index].pastClient?.blocked = block
            pastClientList[index].pastClient?.chatAvailable = !block
            notifyItemChanged(index)
        }
    }
    fun clearData() {
        pastClientList.clear()
        notifyDataSetChanged()
    }

}
