/*
 * Lists tones as checkbox rows, with each box's initial state taken from toneActive in
 * listOfTones. A tap adds or removes the tone id in the view model's request profileTonesList. It
 * then sets toneActive on the matching entry in the view model's tonesListSaved and calls
 * checkCtaValidity.
 */
package com.evlania.soothe_android_therapist.adapters.profileBio

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntryProfileSpecialityToneViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.TemporalTone
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view.ProfileBioStepsContainerFragment

class ProfileBioSpecialityTonesAdapter(
    private var parentFragment: ProfileBioStepsContainerFragment,
    private var listOfTones: ArrayList<TemporalTone>,
    private var checkCtaValidity: () -> Unit
) : RecyclerView.Adapter<ProfileBioSpecialityTonesAdapter.ViewHolder>() {

    private lateinit var mContext : Context

    /**
     * Reassigned on every bind to the request's current tones list, so click handlers write into
     * that list; it becomes null when the request body is null.
     */
    private var mPersistedTonesList: ArrayList<Int>? = ArrayList()

    class ViewHolder(binding: EntryProfileSpecialityToneViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val tone = binding.profileSpecialityTone
        val checkBox = binding.profileSpecialityToneCheckbox
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val binding = EntryProfileSpecialityToneViewBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tone = listOfTones[position]
        mPersistedTonesList = parentFragment.mProfileBioViewModel.proProfileRequest.proProfileBody?.profileTonesList
        holder.tone.text = tone.toneName
        // A null toneActive shows as unchecked.
        holder.checkBox.isChecked = tone.toneActive == true
        holder.checkBox.setOnClickListener {
            // Read inside the click listener, after the checkbox has already toggled, so it
            // reflects the new state.
            if (holder.checkBox.isChecked) {
                // A null toneId is stored as -1, and the remove branch uses the same fallback.
                mPersistedTonesList?.add(tone.toneId ?: -1)
                parentFragment.mProfileBioViewModel.tonesListSaved.find {
                    it.toneId == tone.toneId
                }?.toneActive = true
            } else {
                // On a MutableList<Int>, remove takes an element, so this drops the first matching
                // id value, not the item at that index.
                mPersistedTonesList?.remove(tone.toneId ?: -1)
                // Only the tonesListSaved entry with the same id changes here; the tone object in
                // listOfTones keeps its toneActive value.
                parentFragment.mProfileBioViewModel.tonesListSaved.find {
                    it.toneId == tone.toneId
                }?.toneActive = false
            }
            // Runs after both lists are updated, whichever way the box was toggled.
            checkCtaValidity()
        }
    }

    override fun getItemCount(): Int {
        return listOfTones.size
    }

}
