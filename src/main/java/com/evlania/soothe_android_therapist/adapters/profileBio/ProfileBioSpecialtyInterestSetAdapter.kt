/*
 * Renders one row per specialty, each holding a nested flexbox list of that specialty's interests
 * and an add-new control. The outer adapter and every nested
 * ProfileBioSpecialityInterestIndividualAdapter share the same profileRequest. Each nested adapter
 * is given checkInterestsSelectionAndReact as its callback, which recounts the interests in that
 * request and toggles the call-to-action through enableCta. The add control opens a bottom sheet
 * whose save button builds a CustomInterest and hands it to that row's nested adapter. mContext is
 * only set once a view holder has been created, so binding and the dialog depend on
 * onCreateViewHolder running first.
 */
package com.evlania.soothe_android_therapist.adapters.profileBio

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntrySpecialityInterestsSetViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.CustomInterest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.SpecialtyInterest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProProfileRequest

class ProfileBioSpecialtyInterestSetAdapter(
    // List of Interest Sets and their IndividualInterests
    private val listOfSpecialityInterests: ArrayList<SpecialtyInterest>,
    private val profileRequest: ProProfileRequest,
    private val enableCta: (Boolean) -> Unit

) : RecyclerView.Adapter<ProfileBioSpecialtyInterestSetAdapter.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder; reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = EntrySpecialityInterestsSetViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = listOfSpecialityInterests[position]

        //Sets the name of the speciality itself that is used for this collection of interests
        //Also capitalizes the first letter
        holder.specialtyName.text = currentItem.specialityName?.replaceFirstChar{ it.titlecase()}

        /*
        These props make a nested recycler view and initialize the data and interaction logic
         */
        val individualInterestsAdapter = ProfileBioSpecialityInterestIndividualAdapter(currentItem.interestsList, profileRequest, ::checkInterestsSelectionAndReact)
        // A new nested adapter and layout manager are built on every bind, so a recycled holder
        // keeps nothing from its previous row; chips flow in rows and start at the left edge.
        holder.interestsList.layoutManager = FlexboxLayoutManager(mContext).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        holder.interestsList.adapter = individualInterestsAdapter

        // The listener captures this bind's adapter and specialty name, so a new interest lands in
        // the row currently shown.
        holder.addNewInterest.setOnClickListener {
            createNewInterestFragment(currentItem.specialityName, individualInterestsAdapter)
        }
    }

    override fun getItemCount(): Int {
        return listOfSpecialityInterests.size
    }


    internal fun checkInterestsSelectionAndReact() {
        // Null bodies or lists count as zero. For example, 3 selected plus 1 custom gives 4 and
        // enables the CTA, while 2 plus 1 gives 3 and disables it.
        val currentLengthOfSelectedAndCustomInterests = (profileRequest.proProfileBody?.profileInterestsList?.size ?: 0) + (profileRequest.proProfileBody?.customInterestsList?.size ?: 0)
        if (currentLengthOfSelectedAndCustomInterests >= 4) {
            enableCta(true)
        } else {
            enableCta(false)
        }
    }


    /**
     * Caches the three views from the binding so binding does not look them up again.
     */
    class ViewHolder(binding: EntrySpecialityInterestsSetViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val specialtyName: TextView = binding.specialtyInterestsCategory
        val interestsList: RecyclerView = binding.specialtyInterestsList
        val addNewInterest: LinearLayout = binding.specialityInterestAddNew
    }


    private fun createNewInterestFragment(specialityName: String?, individualInterestAdapter: ProfileBioSpecialityInterestIndividualAdapter) {

        // Each tap builds a fresh dialog. Input and clear button are handled null-safely, but the
        // save button is dereferenced with !!, so the layout must contain it.
        val bottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.bottomsheet_create_interest_fragment)
        val saveButton = bottomSheetDialog.findViewById<TextView>(R.id.add_interest_input_savebtn)
        val interestNameInputField = bottomSheetDialog.findViewById<EditText>(R.id.add_interest_input_field)
        val clearButton = bottomSheetDialog.findViewById<ImageView>(R.id.add_interest_input_clearbtn)

        interestNameInputField?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty text enables and colours the save button. Empty text, including after
                // the clear button sets null, greys it out and makes it non-clickable.
                if (!s.isNullOrEmpty() && s.count() > 0) {
                    saveButton!!.isClickable = true
                    saveButton.isFocusable = true
                    saveButton.backgroundTintList = ContextCompat.getColorStateList(mContext, R.color.cactusFlower)
                    saveButton.setTextColor(ContextCompat.getColor(mContext, R.color.trueWhite))

                } else {
                    saveButton!!.isClickable = false
                    saveButton.isFocusable = false
                    saveButton.backgroundTintList = ContextCompat.getColorStateList(mContext, R.color.gray50_lightestGrey)
                    saveButton.setTextColor(ContextCompat.getColor(mContext, R.color.gray400_grey))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


        // Starts disabled because onTextChanged has not fired before the user types.
        saveButton!!.isClickable = false
        saveButton.isFocusable = false
        saveButton.backgroundTintList = ContextCompat.getColorStateList(mContext, R.color.gray50_lightestGrey)

        saveButton.setTextColor(ContextCompat.getColor(mContext, R.color.gray400_grey))

        clearButton?.setOnClickListener {
            interestNameInputField?.setText(null)
        }

        saveButton.setOnClickListener {
            // Only the first character is title-cased, so "yoga class" becomes "Yoga class". A
            // null specialty name is stored as an empty string.
            val newInterestName = interestNameInputField?.text?.toString()?.replaceFirstChar { it.titlecase() }
            val newInterest = CustomInterest(newInterestName!!, specialityName ?: "")
            individualInterestAdapter.addCustomInterest(newInterest)

            // The dialog closes only after the nested adapter has received the interest.
            bottomSheetDialog.dismiss()
        }
        // View.setOnClickListener makes the view clickable, so this resets the button to disabled
        // until text is entered.
        saveButton.isClickable = false

        bottomSheetDialog.show()

    }
}
