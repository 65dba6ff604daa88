/*
 * Renders speciality interests as toggleable tiles and writes each toggle straight into the shared
 * ProProfileRequest. Interests with an id are tracked by id in the body's profileInterestsList.
 * Interests without an id are custom and tracked by name in customInterestsList. After a tap, the
 * tile's interestEnabled flips, the callback runs and every row is rebound. addCustomInterest
 * appends a new enabled custom entry to both the displayed list and the request.
 */
package com.evlania.soothe_android_therapist.adapters.profileBio

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntrySpecialitiyInterestsIndividualViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.CustomInterest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.TemporalInterest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProProfileRequest
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible

class ProfileBioSpecialityInterestIndividualAdapter(
    private var listOfInterests: ArrayList<TemporalInterest>,
    private var profileRequest: ProProfileRequest,
    private var checkInterestsEnabledFn: () -> Unit
) : RecyclerView.Adapter<ProfileBioSpecialityInterestIndividualAdapter.ViewHolder>() {

    private val mUnselectedInterestBackground = R.color.trueWhite
    private val mSelectedInterestBackground = R.color.deepBlue

    private val mUnselectedInterestTextColor = R.color.darkBlue
    private val mSelectedInterestTextColor = R.color.trueWhite

    /**
     * Read once at construction, so toggles mutate whichever list object profileInterestsList held
     * then; if the body or list was null, id-based toggles leave the request unchanged.
     */
    private val interestsEnabledList =
        profileRequest.proProfileBody?.profileInterestsList

    /**
     * Set in onCreateViewHolder, which RecyclerView runs before any bind, so the color lookups
     * below have a context.
     */
    private lateinit var mContext: Context

    class ViewHolder(binding: EntrySpecialitiyInterestsIndividualViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val interest = binding.specialityInterestName
        val interestContainer = binding.specialityInterestContainer
        val interestCheckIcon = binding.specialityInterestSelectedIcon
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val binding = EntrySpecialitiyInterestsIndividualViewBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val interest = listOfInterests[position]
        holder.interest.text = interest.interest

        // A null interestEnabled counts as not selected.
        if (interest.interestEnabled == true) {
            holder.interestContainer.setBackgroundColor(ContextCompat.getColor(mContext, mSelectedInterestBackground))
            holder.interest.setTextColor(ContextCompat.getColor(mContext, mSelectedInterestTextColor))
            holder.interestCheckIcon.visible()
        } else {
            holder.interestContainer.setBackgroundColor(ContextCompat.getColor(mContext, mUnselectedInterestBackground))
            holder.interest.setTextColor(ContextCompat.getColor(mContext, mUnselectedInterestTextColor))
            holder.interestCheckIcon.gone()
        }

        holder.interestContainer.setOnClickListener {
            // A null id marks a custom interest, matched by name. For example, tapping a custom
            // "Yoga" tile removes the CustomInterest named "Yoga" if it is present. Otherwise it
            // adds one with that name and the tile's speciality, using empty strings for missing
            // values.
            if (interest.interestId == null) {
                // custom interest
                val interestToDelete = profileRequest.proProfileBody?.customInterestsList?.find {
                    it.name == interest.interest
                }
                if (interestToDelete != null) {
                    profileRequest.proProfileBody?.customInterestsList?.remove(interestToDelete)
                } else {
                    profileRequest.proProfileBody?.customInterestsList?.add(
                        CustomInterest(interest.interest ?: "", interest.speciality ?: "")
                    )
                }
            } else {
                // default interest
                if (interestsEnabledList?.contains(interest.interestId!!) == true) {
                    interestsEnabledList.remove(interest.interestId)
                } else {
                    interestsEnabledList?.add(interest.interestId!!)
                }
            }
            // Flipped after the request is updated; a null flag becomes true.
            interest.interestEnabled = !(interest.interestEnabled == true)
            checkInterestsEnabledFn()
            // Every row is rebound, not just the tapped one, so colors and check icons are redrawn
            // from the current flags.
            for ((index, _) in listOfInterests.withIndex()) {
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int {
        return listOfInterests.size
    }

    /**
     * The new tile starts enabled with a null id, so its taps go through the custom-name branch.
     * The argument is force-unwrapped when it is added to the request, so a null throws after the
     * tile has already been appended.
     */
    fun addCustomInterest(interest: CustomInterest?) {
        listOfInterests.add(
            TemporalInterest(
                interestId = null,
                interest = interest?.name,
                interestEnabled = true,
                speciality = interest?.kind
            )
        )
        profileRequest.proProfileBody?.customInterestsList?.add(interest!!)
        checkInterestsEnabledFn()
        // The new row sits at the last index; for example, size 5 after the add means position 4
        // is inserted.
        notifyItemInserted(listOfInterests.size - 1)
    }
}
