/*
 * Shows each verification as a row of up to five labeled fields, such as state or license number.
 * Each label is drawn in a medium typeface and its value in a regular one. onBindViewHolder
 * formats each field as "Label: value" and passes it to handleFontStyle for styling. It then hides
 * the rows whose source field is null. The list itself comes from the constructor, and the adapter
 * reads it by position without copying it.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.custom.CustomTypefaceSpan
import com.evlania.soothe_android_therapist.databinding.ViewEntryVerificationtypeVerificationBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.utility.FontManager

class VerificationsAdapter(
        val mContext: Context,
        private val mData: ArrayList<Setting.Verifications>
) : RecyclerView.Adapter<VerificationsAdapter.ViewHolder>() {

    /**
     * Holds the five field views taken from the inflated binding, so binding a row needs no
     * further lookups.
     */
    class ViewHolder(binding: ViewEntryVerificationtypeVerificationBinding) : RecyclerView.ViewHolder(binding.root) {
        var mState: TextView = binding.textviewVerificationState
        var mName: TextView = binding.textviewVerificationName
        var mStatus: TextView = binding.textviewVerificationStatus
        var mNumber: TextView = binding.textviewVerificationNumber
        var mExpDate: TextView = binding.textviewVerificationExpiration
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val binding = ViewEntryVerificationtypeVerificationBinding.inflate(LayoutInflater.from(parent.context),parent,false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: Setting.Verifications = mData[position]

        // A null field still formats, as "State: null", but the visibility pass below hides that
        // view.
        handleFontStyle(holder.mState, String.format("State: %s", data.state))
        handleFontStyle(holder.mStatus, String.format("Status: %s", data.status))
        handleFontStyle(holder.mName, String.format("Name: %s", data.name))
        handleFontStyle(holder.mExpDate, String.format("Expiration Date: %s", data.expirationDate))
        handleFontStyle(holder.mNumber, String.format("License Number: %s", data.number))

        // Visibility is set both ways on every bind because holders are reused, so a view hidden
        // for an earlier item would otherwise stay hidden.
        holder.mState.visibility = if (data.state == null) View.GONE else View.VISIBLE
        holder.mStatus.visibility = if (data.status == null) View.GONE else View.VISIBLE
        holder.mName.visibility = if (data.name == null) View.GONE else View.VISIBLE
        holder.mExpDate.visibility = if (data.expirationDate == null) View.GONE else View.VISIBLE
        holder.mNumber.visibility = if (data.number == null) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /********************
     * Style Text Private Methods
     */
    private fun handleFontStyle(textView: TextView, text: String) {
        // Splits the text at its first colon. For "State: CA", "State" has length 5, so Medium
        // spans 0 to 5 and Regular spans 6 to 9 (" CA"), leaving the colon itself unstyled. Both
        // typefaces must be non-null, since !! throws on null. The end-inclusive flag lets text
        // appended at a span's end take that span's font.
        val spannable = SpannableStringBuilder(text)

        /// Add Custom Medium Type Face Span to Span
        spannable.setSpan(
                CustomTypefaceSpan("", FontManager.getTypeface(mContext, FontManager.FONT.Medium)!!),
                0, text.split(":")[0].length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        /// Add Custom Regular Type Face Span to Span
        spannable.setSpan(
                CustomTypefaceSpan("", FontManager.getTypeface(mContext, FontManager.FONT.Regular)!!),
                text.split(":")[0].length + 1, text.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        /// Set Span to Text View
        textView.text = spannable
    }
}
