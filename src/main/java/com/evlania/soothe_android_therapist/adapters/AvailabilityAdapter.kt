/*
 * Lists one row per availability entry, showing its day, its start and end times, and an enabled
 * checkbox. Ticking the checkbox flips the entry's enabled flag in place and redraws the list, so
 * a disabled row greys out its day and hides its time. Tapping a time passes the row position to
 * the host through AvailabilityInterface. The fragment supplies the colour used for the day text
 * of enabled rows.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ViewEntryAvailabilityRowBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import java.util.Locale

/**
 * The checkbox handler changes the entries in mAvailabilities directly, so the caller's list sees
 * the updated enabled flags.
 */
class AvailabilityAdapter(private val fragment: BaseFragment, private val mAvailabilities: ArrayList<Availability>, private val mCallback: AvailabilityInterface) : RecyclerView.Adapter<AvailabilityAdapter.ViewHolder>() {

    private lateinit var mContext: Context
    class ViewHolder(binding: ViewEntryAvailabilityRowBinding) : RecyclerView.ViewHolder(binding.root) {
        var mDayOfWeek: TextView = binding.textviewGaDayWeek
        var mTime: TextView = binding.textviewGaStarttimeEndtime
        var mCheckBox: AppCompatCheckBox = binding.checkboxGa
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = ViewEntryAvailabilityRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mAvailabilities.size < 1) {
            return
        }
        // This value is captured at bind time and used by the time click listener below.
        val layoutPosition = holder.layoutPosition
        val availability = mAvailabilities[position]
        // Only the first character is upper-cased, so "monday" becomes "Monday", and a name that
        // already starts with a capital is left as it is.
        holder.mDayOfWeek.text = availability.getDayOfWeek(false, false).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
        }
        holder.mTime.text = mContext.getString(
            R.string.ga_start_end_time_placeholder,
            availability.getTimesFormatted(Availability.TIME_SECTION.START),
            availability.getTimesFormatted(Availability.TIME_SECTION.END)
        )
        holder.mTime.visibility = View.VISIBLE
        holder.mTime.setOnClickListener { mCallback.showTimePickerDialog(layoutPosition) }
        val checkboxColorEnabled = ContextCompat.getColor(mContext, R.color.cove)
        val checkboxColorDisabled = ContextCompat.getColor(mContext, R.color.gray400_grey)
        // The checkbox tint is applied on every bind because holders are reused.
        setCheckBoxColor(holder.mCheckBox, checkboxColorEnabled, checkboxColorDisabled)
        holder.mCheckBox.tag = position
        holder.mCheckBox.isChecked = availability.enabled
        // Both branches set the visibility and the colour, because a recycled holder may still
        // carry the other state from its previous row.
        if (!availability.enabled) {
            holder.mDayOfWeek.setTextColor(ContextCompat.getColor(mContext, R.color.gray400_grey))
            holder.mTime.visibility = View.GONE
        } else {
            holder.mDayOfWeek.setTextColor(ContextCompat.getColor(mContext, fragment.mContentPrimaryDarkPrimary))
            holder.mTime.visibility = View.VISIBLE
        }
        holder.mCheckBox.setOnClickListener {
            // The handler changes the model and rebinds every row, which runs the branch above
            // again to grey out the row or restore it.
            availability.enabled = !availability.enabled
            notifyDataSetChanged()
        }
    }

    private fun setCheckBoxColor(checkBox: AppCompatCheckBox, checkedColor: Int, uncheckedColor: Int) {
        // A state list uses the first entry that matches. A checked box matches state_checked and
        // gets checkedColor, and the empty array matches any other state, which gives
        // uncheckedColor.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(
                checkedColor,
                uncheckedColor
            )
        )
        CompoundButtonCompat.setButtonTintList(checkBox, colorStateList)
    }

    override fun getItemCount(): Int {
        return mAvailabilities.size
    }

    /**
     * The host implements this, so that tapping a row's time can open a picker for that row's
     * position.
     */
    interface AvailabilityInterface {
        fun showTimePickerDialog(position: Int)
    }
}
