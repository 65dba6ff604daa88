/*
 * Lets the user choose a session length range, a minimum advance notice and whether couples are
 * accepted for an appointment type. Each choice is written into
 * AvailabilityUtils.mPersistedCustomICSettings, and a matching flag is set on the activity-scoped
 * AvailabilitySharedViewModel, which is then asked to recheck whether saving is allowed. The save
 * button starts in a disabled style. When apptTypeSaveButtonStatus emits true, the button's click
 * packs the text descriptions into a bundle and posts it as the "appointment_types_result"
 * fragment result before popping back. Starting values come first from the persisted settings,
 * then from mIcBlockToUpdate in the edit flow, otherwise from the bundle's defaults or the
 * extremes of its session lengths.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.slider.RangeSlider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.FragmentIcAppointmentTypesBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.viewmodel.AvailabilitySharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.utility.AvailabilityUtils
import com.evlania.soothe_android_therapist.utility.ViewUtils

/**
 * isEditFlow only changes where the starting session lengths fall back to: mIcBlockToUpdate when
 * true, the continuous availability bundle when false.
 */
class ICAppointmentTypesFragment(private var isEditFlow: Boolean = false) : BaseFragment() {

    lateinit var binding: FragmentIcAppointmentTypesBinding
    lateinit var viewModel: AvailabilitySharedViewModel

    /**
     * These three descriptions become the strings in the saved result. They are filled in during
     * setupSelectors and replaced by the slider and radio listeners.
     */
    lateinit var sessionLengthDesc: String
    lateinit var advanceNoticeDesc: String
    lateinit var allowCouplesDesc: String

    /**
     * These hold resource ids resolved from theme attributes in onViewCreated, not colour values.
     * They stay 0 until that resolution runs.
     */
    var contentOnColor: Int = 0
    var contentStateDisable: Int = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ic_appointment_types, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentIcAppointmentTypesBinding.bind(view)
        // The ViewModel is scoped to the activity, so other fragments that ask for it with the
        // same activity get the same instance and its selection flags.
        viewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(AvailabilitySharedViewModel::class.java)
        setupSelectors()
        // The same TypedValue is reused for both lookups; each resourceId is copied out before the
        // next resolve overwrites it.
        val currentValue = TypedValue()
        requireActivity().theme.resolveAttribute(R.attr.contentOnColor, currentValue, true)
        contentOnColor = currentValue.resourceId
        requireActivity().theme.resolveAttribute(R.attr.contentStateDisabled, currentValue, true)
        contentStateDisable = currentValue.resourceId
        // setupLogic reads contentStateDisable and contentOnColor, so it has to run after the
        // theme lookups above.
        setupLogic()
    }

    private fun setupLogic() {
        binding.textviewIcAppttypesSave.setOnClickListener {

        }
        // The button is styled as disabled up front and only changes once the ViewModel reports
        // that saving is allowed.
        binding.textviewIcAppttypesSave.setTextColor(ContextCompat.getColor(mContext, contentStateDisable))
        binding.textviewIcAppttypesSave.background = ContextCompat.getDrawable(mContext, R.drawable.ripple_button_color_disabled)
        viewModel.apptTypeSaveButtonStatus.observe(viewLifecycleOwner) { isEnabled ->
            if (isEnabled) {
                // Replaces the earlier no-op click listener with one that publishes the result.
                binding.textviewIcAppttypesSave.setOnClickListener {
                    // The order is session length, then notice, then couples if set, for example
                    // ["60 - 120 min appointments", "Minimum 1 hour notice", accept-couples text].
                    val appointmentsList = arrayListOf(sessionLengthDesc, advanceNoticeDesc)
                    if (allowCouplesDesc.isNotEmpty()) appointmentsList.add(allowCouplesDesc)
                    val result = bundleOf("array_of_types" to appointmentsList)
                    (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResult("appointment_types_result", result)
                    parentFragmentManager.popBackStack()
                }
                binding.textviewIcAppttypesSave.setTextColor(ContextCompat.getColor(mContext, contentOnColor))
                binding.textviewIcAppttypesSave.background = ContextCompat.getDrawable(mContext, R.drawable.ripple_button_color_on)
            }
        }

        binding.imageviewIcAppttypesClosebtn.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    private fun setupSelectors() {
        val localAvailabilityBundle =
            AvailabilityUtils.mPersistedContinuousAvailabilityBundle
        // The fallback chain for the minimum: in the edit flow, persisted settings, then
        // mIcBlockToUpdate, then 0f. Otherwise it is persisted settings, then the bundle's
        // defaults, then the smallest length in sessionLengthArray. For example, edit flow with no
        // persisted value and a block minimum of 60 gives 60f.
        val minSessionLength = (if (isEditFlow) AvailabilityUtils.mPersistedCustomICSettings.minSessionLength?.toFloat() ?: AvailabilityUtils.mIcBlockToUpdate?.minSessionLength?.toFloat() ?: 0f
        else AvailabilityUtils.mPersistedCustomICSettings.minSessionLength?.toFloat() ?: localAvailabilityBundle?.defaultAvailabilitySettings?.minSessionLength?.toFloat() ?: try {
            // If the array is null, the chain yields the string "null", and toFloat throws. If it
            // is empty, minOf throws. Both are recorded and turned into 0f.
            localAvailabilityBundle?.sessionLengthArray?.minOf {
                it.length
            }.toString().toFloat()
        } catch (e: Exception) {
            SootheApplication.getSootheAppInstance()?.recordFirebaseException(e)
            0f
        })

        // Mirrors the minimum's fallback chain, using maxSessionLength and the largest array
        // length.
        val maxSessionLength = (if (isEditFlow) AvailabilityUtils.mPersistedCustomICSettings.maxSessionLength?.toFloat() ?: AvailabilityUtils.mIcBlockToUpdate?.maxSessionLength?.toFloat() ?: 0f
        else AvailabilityUtils.mPersistedCustomICSettings.maxSessionLength?.toFloat() ?: localAvailabilityBundle?.defaultAvailabilitySettings?.maxSessionLength?.toFloat() ?: try {
            localAvailabilityBundle?.sessionLengthArray?.maxOf {
                it.length
            }.toString().toFloat()
        } catch (e: Exception) {
            SootheApplication.getSootheAppInstance()?.recordFirebaseException(e)
            0f
        })
        // The slider ends always come from sessionLengthArray. For example, lengths 60, 90 and 120
        // give 60f to 120f, labelled "60 min" and "120+ min".
        val minSlider = localAvailabilityBundle?.sessionLengthArray?.minOf {it.length}.toString().toFloat()
        val maxSlider = localAvailabilityBundle?.sessionLengthArray?.maxOf { it.length }.toString().toFloat()
        val lowerBound = minSlider.toInt()
        val upperBound = maxSlider.toInt()
        // This stores the range the slider shows and marks session length as selected before the
        // user touches the slider.
        val shownMin = if (minSessionLength != 0f) minSessionLength else minSlider
        val shownMax = if (maxSessionLength != 0f) maxSessionLength else maxSlider
        saveSessionLengthValues(shownMin.toInt(), shownMax.toInt())
        binding.textviewAppttypesLowerselector.text = "$lowerBound min"
        binding.textviewAppttypesUpperselector.text = "$upperBound+ min"

        binding.rangesliderIcAppttypes.apply {
            values = arrayListOf(shownMin, shownMax)
            valueFrom = minSlider
            valueTo = maxSlider
            binding.textviewIcAppttypesApptlenghtValue.visibility = View.VISIBLE
            binding.textviewIcAppttypesApptlenghtValue.text = "${formatSessionLengthHint(minSessionLength, maxSessionLength)}"
            // Built from the resolved lengths rather than the shown thumbs. For example, 60 and 60
            // give "60 min appointments", while 60 and 120 give "60 - 120 min appointments".
            sessionLengthDesc = if (minSessionLength.toInt() == maxSessionLength.toInt()) "${minSessionLength.toInt()} min appointments" else "${minSessionLength.toInt()} - ${maxSessionLength.toInt()} min appointments"
            // With a 30-minute step, a 60 to 120 range lets the thumbs sit on 60, 90 or 120.
            stepSize = 30f
            // Exactly 120 is labelled with a "+", matching the upper bound text and
            // formatSessionLengthHint.
            setLabelFormatter { if (it == 120f) "${it.toInt()}+ min" else "${it.toInt()} min" }
            addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener{
                override fun onStartTrackingTouch(slider: RangeSlider) {}
                // Only the release of a thumb updates the description, the hint and the persisted
                // lengths; dragging alone changes nothing stored.
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    sessionLengthDesc = if (slider.values[0].toInt() == slider.values[1].toInt()) "${slider.values[0].toInt()} min appointments" else "${slider.values[0].toInt()} - ${slider.values[1].toInt()} min appointments"
                    binding.textviewIcAppttypesApptlenghtValue.visibility = View.VISIBLE
                    binding.textviewIcAppttypesApptlenghtValue.text = "${formatSessionLengthHint(slider.values[0], slider.values[1])}"
                    saveSessionLengthValues(slider.values[0].toInt(), slider.values[1].toInt())
                }
            })
        }

        binding.textviewIcAppttypesNoticeRadiogroup.also { radioGroup -> localAvailabilityBundle?.minimumAdvanceNotice?.forEach { advanceNotice ->
                val advanceNoticeRadioButton = AppCompatRadioButton(mContext)
                // The button id is the notice length in minutes, so the group's checked id can be
                // read directly as minutes.
                advanceNoticeRadioButton.id = advanceNotice.length
                with(advanceNotice.length) {
                    // 60 and 90 have their own strings; any other length is shown with the
                    // 120-minute text.
                    advanceNoticeRadioButton.text = when(this) {
                        60 -> {mContext.getString(R.string.ic_setup_60mins_advance)}
                        90 -> {mContext.getString(R.string.ic_setup_90mins_advance)}
                        else -> {mContext.getString(R.string.ic_setup_120mins_advance)}
                    }
                }
                // The persisted notice wins over the bundle default. If both are null, no button
                // is checked and the notice flag is not set here.
                val selectedNotice = AvailabilityUtils.mPersistedCustomICSettings.minAdvancedNotice
                    ?: localAvailabilityBundle?.defaultAvailabilitySettings?.minAdvancedNotice
                if (selectedNotice != null) {
                    // The notice the buttons show is stored, as the session range is above, so the
                    // description below and the save read the same notice.
                    AvailabilityUtils.mPersistedCustomICSettings.minAdvancedNotice = selectedNotice
                    // Only the button whose length equals the selected notice is checked. The flag
                    // and status check repeat for each option with the same effect.
                    advanceNoticeRadioButton.isChecked = selectedNotice == advanceNotice.length
                    viewModel.minAdvanceNoticeSelected = true
                    viewModel.checkApptTypeSaveButtonStatus()
                }
                ViewUtils.setupRadioButtonStyle(button = advanceNoticeRadioButton, textColor = mSootheTextColor)
                radioGroup.addView(advanceNoticeRadioButton)
                // The listener is installed again on every iteration, but it is identical each
                // time. Checking a button stores its id (minutes) as minAdvancedNotice.
                radioGroup.apply {
                    setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
                        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                            with(group.checkedRadioButtonId) {
                                when(this) {
                                    60 -> { advanceNoticeDesc = "Minimum 1 hour notice" }
                                    90 -> { advanceNoticeDesc = "Minimum 1.5 hour notice" }
                                    else -> { advanceNoticeDesc = "Minimum 2 hour notice" }
                                }
                                AvailabilityUtils.mPersistedCustomICSettings.apply {
                                    minAdvancedNotice = checkedId
                                }
                                viewModel.minAdvanceNoticeSelected = true
                                viewModel.checkApptTypeSaveButtonStatus()
                            }
                        }
                    })
                }.also {
                    // Sets the starting notice description from the stored value. 60 and 90 map
                    // directly; null or any other value gives the 2-hour text.
                    when(AvailabilityUtils.mPersistedCustomICSettings.minAdvancedNotice) {
                        60 -> { advanceNoticeDesc = "Minimum 1 hour notice" }
                        90 -> { advanceNoticeDesc = "Minimum 1.5 hour notice" }
                        else -> { advanceNoticeDesc = "Minimum 2 hour notice" }
                    }
                }
            }
        }

        binding.textviewIcAppttypesCouplesmassageRadiogroup.also { radioGroup ->
            with(if (AvailabilityUtils.mPersistedCustomICSettings != null) AvailabilityUtils.mPersistedCustomICSettings.allowCouples else localAvailabilityBundle?.defaultAvailabilitySettings?.allowCouples) {
                AppCompatRadioButton(mContext).also {
                    it.id = 0
                    it.text = "Yes"
                    if (this != null){
                        viewModel.allowCouplesMassageSelected = true
                        viewModel.checkApptTypeSaveButtonStatus()
                        it.isChecked = this == true
                    }
                    ViewUtils.setupRadioButtonStyle(button = it, textColor = mSootheTextColor)
                    radioGroup.addView(it)
                }
                AppCompatRadioButton(mContext).also {
                    it.id = 1
                    it.text = "No"
                    if (this != null) {
                        viewModel.allowCouplesMassageSelected = true
                        viewModel.checkApptTypeSaveButtonStatus()
                        it.isChecked = this != true
                    }
                    ViewUtils.setupRadioButtonStyle(button = it, textColor = mSootheTextColor)
                    radioGroup.addView(it)
                }

            }

            radioGroup.apply {
                setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
                    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                        when (group.checkedRadioButtonId) {
                            0 -> { allowCouplesDesc = mContext.getString(R.string.ic_setup_accept_couples) }
                            else -> { allowCouplesDesc = mContext.getString(R.string.ic_setup_doesnt_accept_couples) }
                        }
                        // Only the "Yes" button, id 0, stores true; any other checked id stores
                        // false.
                        AvailabilityUtils.mPersistedCustomICSettings.allowCouples = checkedId == 0
                        viewModel.allowCouplesMassageSelected = true
                        viewModel.checkApptTypeSaveButtonStatus()
                    }
                })
            }.also {
                // Anything but true, including null, starts with the "doesn't accept couples"
                // description.
                allowCouplesDesc = if (AvailabilityUtils.mPersistedCustomICSettings.allowCouples == true)
                    mContext.getString(R.string.ic_setup_accept_couples) else mContext.getString(R.string.ic_setup_doesnt_accept_couples)
            }
        }
    }

    /**
     * Writes both lengths into the persisted settings, marks session length as chosen and asks the
     * ViewModel to recompute the save state. It is called both at setup and on slider release.
     */
    private fun saveSessionLengthValues(minSessionLength: Int, maxSessionLength: Int) {
        AvailabilityUtils.mPersistedCustomICSettings.minSessionLength = minSessionLength
        AvailabilityUtils.mPersistedCustomICSettings.maxSessionLength = maxSessionLength
        viewModel.sessionLengthSelected = true
        viewModel.checkApptTypeSaveButtonStatus()
    }

    /**
     * Builds the hint under the slider, writing exactly 120 as "120+". For example, (60f, 120f)
     * gives "60 - 120+ minute", and (90f, 90f) gives "90 minute".
     */
    private fun formatSessionLengthHint(lowerValue: Float, upperValue: Float): String {
        val lowerValueFormatted = if (lowerValue == 120f) "120+" else lowerValue.toInt().toString()
        val upperValueFormatted = if (upperValue == 120f) "120+" else upperValue.toInt().toString()
        return if (lowerValueFormatted == upperValueFormatted) "$lowerValueFormatted minute" else "$lowerValueFormatted - $upperValueFormatted minute"
    }

}
