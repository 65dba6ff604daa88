/*
 * Shows one row per enabled specialty, where the user types a training place and picks a start
 * year, and writes both into the specialities list of the profile request it was given. On
 * construction the adapter empties that list and adds one SpecialtyInfo for each enabled
 * specialty. Later edits find their entry by matching proSpecialtyId to specialtyId. After each
 * text change or year choice, every entry is checked again and the result goes to enableCta.
 */
package com.evlania.soothe_android_therapist.adapters.profileBio

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryProfileBioSpecialtyInfoBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProProfileRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.Speciality
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.SpecialtyInfo

import org.joda.time.DateTime

class ProfileBioSpecialtyInfoAdapter(
    private var enabledSpecialties: ArrayList<Speciality>,
    profileRequest: ProProfileRequest?,
    private val enableCta: (ctaState: Boolean) -> Unit,
    private val hideKeyboardFn: () -> Unit
) : RecyclerView.Adapter<ProfileBioSpecialtyInfoAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder; createYearPicker uses it, which works because the picker only
     * opens from a click on an already created row.
     */
    private lateinit var mContext: Context

    /**
     * This is the request's own list, so every change here also changes the caller's
     * ProProfileRequest; it is null when the request or its body is null, and then nothing is
     * recorded.
     */
    private val requestSpecialities = profileRequest?.proProfileBody?.specialities

    init {
        // Emptying the list before adding entries leaves one entry for each enabled specialty,
        // which the size check in checkInputFieldsAndReact depends on.
        requestSpecialities?.clear()
        createSpecialtiesArray(enabledSpecialties)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = EntryProfileBioSpecialtyInfoBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = enabledSpecialties.size

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val enabledSpeciality: Speciality = enabledSpecialties[position]
        holder.specialtyName.text = enabledSpeciality.specialtyKind

        holder.yearSelector.setOnClickListener {
            hideKeyboardFn()
            holder.trainingPlace.clearFocus()
            createYearPicker(enabledSpeciality, holder.yearSelector)
        }

        // A recycled holder still carries the watcher from its earlier position; removing it stops
        // typing in this row from updating another specialty's entry.
        holder.trainingPlaceWatcher?.let { holder.trainingPlace.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                requestSpecialities?.find { it.proSpecialtyId == enabledSpeciality.specialtyId }?.let {
                        it.specialtyTrainingPlace = p0.toString()
                    }
                checkInputFieldsAndReact()
            }

            override fun afterTextChanged(p0: Editable?) {}
        }
        holder.trainingPlace.addTextChangedListener(watcher)
        holder.trainingPlaceWatcher = watcher
    }

    private fun checkInputFieldsAndReact() {
        // Sizes must match, for example 3 enabled specialties and 3 entries. A null list counts as
        // 0, which disables the CTA, unless there are no specialties; then nothing is reported.
        if ((this.requestSpecialities?.size ?: 0) == enabledSpecialties.size) {
            // The CTA is enabled only when every specialty has a training place and a start year
            if (!this.requestSpecialities.isNullOrEmpty()) {
                this.enableCta(
                    this.requestSpecialities.all {
                        it.proSpecialtyId != null && !it.specialtyTrainingPlace.isNullOrEmpty() && it.specialtyStartYear != null
                    }
                )
            }
            return
        }

        this.enableCta(false)
    }

    private fun createYearPicker(
        enabledSpeciality: Speciality,
        updateYearField: TextView
    ) {
        val dialog = BottomSheetDialog(mContext, R.style.BottomSheetDialog)
        dialog.setContentView(R.layout.bottomfragment_year_only_selector)

        val yearPicker = dialog.findViewById<NumberPicker>(R.id.year_selector_picker)
        val yearCta = dialog.findViewById<TextView>(R.id.year_selector_cta)
        // If the current year is Y, the choices run from Y-150 to Y and start at Y; turning off
        // wrapping stops the wheel from jumping between the two ends.
        yearPicker?.minValue = DateTime().year - 150
        yearPicker?.maxValue = DateTime().year
        yearPicker?.value = DateTime().year
        yearPicker?.wrapSelectorWheel = false

        yearCta?.setOnClickListener{
            updateYearField.text = yearPicker?.value?.toString()
            requestSpecialities?.find { it.proSpecialtyId == enabledSpeciality.specialtyId }?.let {
                    // The fallback 0 applies only when the picker view is missing, and it still
                    // counts as a set year in the completeness check.
                    it.specialtyStartYear = yearPicker?.value ?: 0
                }
            checkInputFieldsAndReact()

            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Place and year start as null, so the CTA stays off until both are filled for every
     * specialty.
     */
    private fun createSpecialtiesArray(enabledSpecialties: ArrayList<Speciality>) = enabledSpecialties.forEach { speciality ->
        this.requestSpecialities?.add(SpecialtyInfo(speciality.specialtyId, null, null))
    }

    inner class ViewHolder(binding: EntryProfileBioSpecialtyInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val specialtyName = binding.profileBioSpecialtyLabel
        val yearSelector = binding.profileBioSpecialtyYearSelector
        val trainingPlace = binding.profileBioSpecialtyPlaceSelector
        /**
         * Remembers the watcher attached to this row's text field so that the next bind can detach
         * it.
         */
        var trainingPlaceWatcher: TextWatcher? = null

    }
}
