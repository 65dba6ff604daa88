/*
 * Shows each specialty as a row with a switch, and keeps the ids of switched-on specialties in an
 * in-memory list that every bind reads the switch state from. The list starts from the specialties
 * marked active. Tapping a row's mask turns an off switch on at once; for a switch that is already
 * on, it asks for confirmation in a bottom sheet before turning it off. Each tap posts true to the
 * shared changes flag, each add or confirmed removal sends an analytics event, and callers read
 * the result through getEnabledSpecialties.
 */
package com.evlania.soothe_android_therapist.adapters.newVerifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.EntryProSpecialtyBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.ProSpecialty
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel

class ProSpecialtiesAdapter (
    private val specialtiesList : ArrayList<ProSpecialty>,
    private val changesDetectedMutableValue: MutableLiveData<Boolean>,
    val viewModel: SettingsSharedViewModel
) : RecyclerView.Adapter<ProSpecialtiesAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder; toggleOffSpecialty builds its dialog from it, which works because
     * a tap can only reach a row after its holder was created.
     */
    lateinit var mContext: Context
    /**
     * Checked state comes from this list rather than from ProSpecialty.active, so a toggle
     * survives view recycling.
     */
    private val mTemporalEnabledItems = ArrayList<Int>()

    init {
        // For example, if the specialties with ids 3 and 7 are active, the list starts as [3, 7].
        val filtered: List<ProSpecialty> = specialtiesList.filter { it.active }
        filtered.forEach { mTemporalEnabledItems.add(it.id) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = EntryProSpecialtyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.specialtyLabel.text = specialtiesList[position].name
        holder.specialtySwitchCompat.isChecked = mTemporalEnabledItems.contains(specialtiesList[position].id)

        holder.switchMask.setOnClickListener {
            // Posted before the branch, so the flag turns true even when the removal sheet is
            // later dismissed without confirming.
            this.changesDetectedMutableValue.postValue(true)
            // Turning on needs no confirmation: the switch is checked, the event tracked and the
            // id recorded straight away.
            if(!holder.specialtySwitchCompat.isChecked){
                holder.specialtySwitchCompat.isChecked = true
                AppTracking.AccountMenu.Verifications.accountSpecialtiesAdded("R.layout.fragment_pro_specialties_select", viewModel.mapAndConcatSpecialitiesOfferedByName(specialtiesList), viewModel.getSpecialtyAmpEventFormattedName(specialtiesList[position].name))
                mTemporalEnabledItems.add(specialtiesList[position].id)
                return@setOnClickListener
            }
            toggleOffSpecialty(holder.specialtySwitchCompat, position)
        }
    }

    override fun getItemCount(): Int {
        return specialtiesList.size
    }

    /**
     * Returns the adapter's own list, so later toggles show up in it and a caller's edits affect
     * the next bind.
     */
    fun getEnabledSpecialties(): ArrayList<Int> = mTemporalEnabledItems

    inner class ViewHolder(binding: EntryProSpecialtyBinding): RecyclerView.ViewHolder(binding.root){
        val specialtyLabel = binding.entryProSpecialtyName
        val specialtySwitchCompat = binding.entryProSpecialtySwitch
        val switchMask = binding.entrySpecialtySwitchMask
    }

    private fun toggleOffSpecialty(
        switchBtn: SwitchCompat,
        position: Int
    ) {
        val removeSpecialtyBottomSheetDialog: BottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetDialog)
        removeSpecialtyBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        removeSpecialtyBottomSheetDialog.setContentView(R.layout.fragment_remove_specialty_confirmation)

        removeSpecialtyBottomSheetDialog.findViewById<TextView>(R.id.remove_specialty_confirm)?.setOnClickListener {
            // Only confirm changes state; go back and the back icon just dismiss, leaving the id
            // and the switch as they were.
            mTemporalEnabledItems.remove(specialtiesList[position].id)
            switchBtn.isChecked = !switchBtn.isChecked
            AppTracking.AccountMenu.Verifications.accountSpecialtiesRemoved("R.layout.fragment_pro_specialties_select", viewModel.mapAndConcatSpecialitiesOfferedByName(specialtiesList), viewModel.getSpecialtyAmpEventFormattedName(specialtiesList[position].name))
            removeSpecialtyBottomSheetDialog.dismiss()
        }
        removeSpecialtyBottomSheetDialog.findViewById<TextView>(R.id.remove_specialty_goback)?.setOnClickListener {
            removeSpecialtyBottomSheetDialog.dismiss()
        }

        removeSpecialtyBottomSheetDialog.findViewById<ImageView>(R.id.remove_specialty_backbtn)?.setOnClickListener {
            removeSpecialtyBottomSheetDialog.dismiss()
        }

        removeSpecialtyBottomSheetDialog.show()
    }
}
