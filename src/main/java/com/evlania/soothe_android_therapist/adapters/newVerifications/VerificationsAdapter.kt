/*
 * Builds one row per entry in a single verification type's current list, showing a colored status
 * label, detail and reason text that depend on the type, and two action buttons. onBindViewHolder
 * reads the entry and asks the shared settings view model for its status and label. It then
 * branches on the type's slug to choose which detail views show and what reason text appears,
 * colors the status word inside the label, and hands off to setRowCTAVisibility. That method picks
 * button labels and visibility from the request API settings, any pending request and the status,
 * then greys out visible buttons when the method or path is not recognized. Colors resolved from
 * the theme in init are reused on every bind.
 */
package com.evlania.soothe_android_therapist.adapters.newVerifications

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryVerificationInfoBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationType
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.makeLinks
import com.evlania.soothe_android_therapist.utility.extensions.setVisibility
import com.evlania.soothe_android_therapist.utility.extensions.visible

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.joda.time.format.DateTimeFormat

/**
 * The adapter keeps no list of its own and always reads verificationType.currentVerification, so
 * changes to that list only appear after the owner notifies the adapter. The first callback opens
 * the submission flow for the whole type, and the second deletes one entry by id and slug.
 */
class VerificationsAdapter(
    val context: Context,
    private val verificationType: VerificationType,
    private val openSubmitCertificatesFlowFn: (VerificationType) -> Unit,
    private val deleteCertificateFn: (Int, String) -> Unit,
    private val settingsViewModel: SettingsSharedViewModel,
) : RecyclerView.Adapter<VerificationsAdapter.ViewHolder>() {

    /**
     * Maps a status string to a resolved color int and is filled once in init. Statuses without an
     * entry, such as "Valid" or "Needs Approval", give null when the label color is looked up.
     */
    private val statusAppearanceMap = mutableMapOf<String, Int>()

    /**
     * These hold resource ids resolved from theme attributes, not color values, and stay 0 until
     * init runs. enableCta and setDrawableTint turn them into colors through ContextCompat.
     */
    private var mBackgroundDisable: Int = 0
    private var mContentDisable: Int = 0
    private var mBackgroundRippleColor: Int = 0

    /**
     * Reason text for background checks, keyed by status. "Approved" and "Expiring soon" share the
     * active description, and any other status gives null, which empties the reason text.
     */
    private val backgroundChecksDescriptionMap: Map<String, String> = mapOf(
        "Approved" to context.getString(R.string.background_check_active_desc),
        "Expiring soon" to context.getString(R.string.background_check_active_desc),
        "Rejected" to context.getString(R.string.background_check_rejected_desc),
        "Pending" to context.getString(R.string.background_check_pending_desc),
    )

    /**
     * SSN reason text keyed by status. The "Not Started" entry is used as a format string that
     * takes one date argument. "Failed" and "Rejected" share one text, and part of that text is
     * later made clickable.
     */
    private val ssnVerificationDescriptionMap: Map<String, String> = mapOf(
        "Not Started" to context.getString(R.string.ssn_verification_invalid_with_date),
        "Pending" to context.getString(R.string.ssn_verification_pending),
        "Verified" to context.getString(R.string.ssn_verification_verified),
        "Failed" to context.getString(R.string.ssn_verification_failed),
        "Rejected" to context.getString(R.string.ssn_verification_failed),

    )

    init {
        // Failure-like and expiring statuses share red, "Approved" and "Verified" are green, and
        // "Pending" is yellow.
        statusAppearanceMap["Invalid"] = ContextCompat.getColor(context, R.color.red300)
        statusAppearanceMap["Not Started"] = ContextCompat.getColor(context, R.color.red300)
        statusAppearanceMap["Rejected"] = ContextCompat.getColor(context, R.color.red300)
        statusAppearanceMap["Failed"] = ContextCompat.getColor(context, R.color.red300)
        statusAppearanceMap["Expired"] = ContextCompat.getColor(context, R.color.red300)
        statusAppearanceMap["Expiring soon"] = ContextCompat.getColor(context, R.color.red300)
        statusAppearanceMap["Approved"] = ContextCompat.getColor(context, R.color.green300)
        statusAppearanceMap["Verified"] = ContextCompat.getColor(context, R.color.green300)
        statusAppearanceMap["Pending"] = ContextCompat.getColor(context, R.color.yellow300)


        // A single TypedValue is reused for all three lookups, and each call overwrites it, so
        // resourceId must be read right after each call. Passing true follows attribute
        // references, so the stored id points to the final resource.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.backgroundStateDisabled, typedValue, true)
        mBackgroundDisable = typedValue.resourceId

        context.theme.resolveAttribute(R.attr.contentStateDisabled, typedValue, true)
        mContentDisable = typedValue.resourceId

        context.theme.resolveAttribute(R.attr.soothePrimaryColor, typedValue, true)
        mBackgroundRippleColor = typedValue.resourceId
    }

    /**
     * Looks up the row's views from the binding once per holder, so rebinding a recycled row
     * doesn't search for them again.
     */
    inner class ViewHolder(binding: EntryVerificationInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val verificationStatus: TextView = binding.verificationStatus
        val verificationNumber: TextView = binding.verificationNumber
        val verificationExpiryDate: TextView = binding.verificationExpiryDate
        val verificationCta: TextView = binding.verificationUpdateCta
        val warningIcon: ImageView = binding.verificationWarningIcon
        val deleteCTA: TextView = binding.verificationDeleteCta
        val verificationInsuranceCompany: TextView = binding.verificationInsuranceCompany
        val verificationReasons: TextView = binding.verificationParticularReason
        val verificationInfoContainer: ConstraintLayout = binding.verificationInfoContainer
    }

    /**
     * Passing false for attach lets RecyclerView add the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = EntryVerificationInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Rows are recycled, so each branch sets visibility on the views it uses instead of relying on
     * the layout's defaults.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The entry is null when the list is null. The status comes from the view model by
        // position, not from the entry.
        val verification = verificationType.currentVerification?.get(position)
        val verificationStatus =
            settingsViewModel.getVerificationStatus(verificationType, position)

        // The label contains the status word, which is found again later to color only that part.
        val verificationLabelBasedOnSlug =
            settingsViewModel.getVerificationLabelBasedOnSlug(
                context,
                verificationType,
                position,
                verificationStatus
            )


        // The slug is compared with lowercased constants, so only lowercase slugs such as
        // "license" match. Any other slug falls to the last branch.
        when {
            verificationType.slug == "LICENSE".lowercase() -> {
                holder.verificationInsuranceCompany.gone()
                when (verificationStatus) {

                    // With internal_flow the license number and expiry date are shown. Any other
                    // method hides them and shows a generic description instead.
                    GlobalConstants.VerificationsStatusEnum.Pending.status -> {
                        holder.warningIcon.gone()
                        val method = verificationType.verificationInfo?.verificationRequestAPI?.method

                        if (method == "internal_flow") {
                            holder.verificationReasons.gone()
                            listOf(holder.verificationNumber, holder.verificationExpiryDate).setVisibility(View.VISIBLE)
                        } else {
                            holder.verificationReasons.visible()
                            holder.verificationReasons.text =
                                context.getString(R.string.state_license_approved_desc)
                            listOf(holder.verificationNumber, holder.verificationExpiryDate).setVisibility(View.GONE)
                        }
                    }

                    // An expired license shows the warning icon and no reason. Number and expiry
                    // visibility is left as it was.
                    GlobalConstants.VerificationsStatusEnum.Expired.status -> {
                        holder.warningIcon.visible()
                        holder.verificationReasons.gone()
                    }

                    // The internal_flow method shows the reject reason stored on the entry. Any
                    // other method shows the generic license-rejected text.
                    GlobalConstants.VerificationsStatusEnum.Rejected.status -> {
                        listOf(
                                holder.warningIcon,
                                holder.verificationReasons
                            ).setVisibility(View.VISIBLE)
                        listOf(
                                holder.verificationNumber,
                                holder.verificationExpiryDate
                            ).setVisibility(View.GONE)

                        val method = verificationType.verificationInfo?.verificationRequestAPI?.method

                        if (method == "internal_flow") {
                            holder.verificationReasons.text = verification?.rejectReason
                        } else {
                            holder.verificationReasons.text = context.getString(R.string.state_license_rejected_desc)
                        }

                    }

                    else -> {
                        // Every other status hides both the warning icon and the reason text.
                        listOf(
                                holder.warningIcon,
                                holder.verificationReasons
                            ).setVisibility(View.GONE)
                    }
                }
            }

            // A background check shows only the reason text from backgroundChecksDescriptionMap.
            verificationType.slug == "BACKGROUND_CHECK".lowercase() -> {
                listOf(
                        holder.verificationInsuranceCompany,
                        holder.verificationNumber,
                        holder.verificationExpiryDate,
                        holder.warningIcon
                    ).setVisibility(View.GONE)
                holder.verificationReasons.visible()
                holder.verificationReasons.text = backgroundChecksDescriptionMap[verificationStatus]

            }

            // The company line reads "N/A" when the entry or its name is missing.
            verificationType.slug == "INSURANCE".lowercase() -> {
                holder.verificationInsuranceCompany.visible()
                holder.verificationInsuranceCompany.text = context.getString(
                    R.string.insurance_company_label,
                    verification?.name ?: "N/A")

                when (verificationStatus) {

                    // This has the same structure as the license Pending case, but uses the
                    // insurance pending text.
                    GlobalConstants.VerificationsStatusEnum.Pending.status -> {
                        holder.warningIcon.gone()

                        val method = verificationType.verificationInfo?.verificationRequestAPI?.method

                        if (method == "internal_flow") {
                            holder.verificationReasons.gone()
                            listOf(holder.verificationNumber, holder.verificationExpiryDate).setVisibility(View.VISIBLE)
                        } else {
                            holder.verificationReasons.visible()
                            holder.verificationReasons.text =
                                context.getString(R.string.insurance_company_pending_desc)
                            listOf(holder.verificationNumber, holder.verificationExpiryDate).setVisibility(View.GONE)
                        }
                    }

                    GlobalConstants.VerificationsStatusEnum.Expired.status -> {
                        holder.warningIcon.visible()
                        holder.verificationReasons.gone()
                    }

                    // Unlike the license case, a rejected insurance row also hides the company
                    // line.
                    GlobalConstants.VerificationsStatusEnum.Rejected.status -> {
                        listOf(
                                holder.warningIcon,
                                holder.verificationReasons
                            ).setVisibility(View.VISIBLE)
                        listOf(
                                holder.verificationNumber,
                                holder.verificationInsuranceCompany,
                                holder.verificationExpiryDate
                            ).setVisibility(View.GONE)

                        val method = verificationType.verificationInfo?.verificationRequestAPI?.method

                        if (method == "internal_flow") {
                            holder.verificationReasons.text = verification?.rejectReason
                        } else {
                            // Non-internal methods reuse the state license rejected text for
                            // insurance.
                            holder.verificationReasons.text =
                                context.getString(R.string.state_license_rejected_desc)
                        }
                    }

                    else -> {
                        listOf(
                                holder.warningIcon,
                                holder.verificationReasons
                            ).setVisibility(View.GONE)
                    }
                }
            }
            // SSN rows show only the reason text. Which text appears depends on the status, plus
            // the expiry date when the status is "Not Started".
            verificationType.slug == "SSN_VERIFICATION".lowercase() -> {
                listOf(holder.verificationInsuranceCompany,
                    holder.verificationNumber,
                    holder.verificationExpiryDate,
                    holder.warningIcon).setVisibility(View.GONE)
                holder.verificationReasons.visible()
                // With an expiry date, it is formatted as month/day/two-digit year without zero
                // padding, because monthOfYear and dayOfMonth are ints. For example, month 3 and
                // day 5 give "3/5/" followed by the year's last two digits.
                if (verificationStatus == GlobalConstants.VerificationsStatusEnum.NotStarted.status) {
                    if (verification?.expiryDate != null) {
                        val expiryDate = verification?.expiryDate
                        val date = DateTimeUtils.convertGenericStringToDate(expiryDate)
                        // The description takes a single "M/d/yy" date argument
                        holder.verificationReasons.text = String.format(
                            ssnVerificationDescriptionMap[verificationStatus]!!,
                            "${date?.monthOfYear}/${date?.dayOfMonth}/${DateTimeFormat.forPattern("yy").print(date)}"
                        )
                    } else {
                        // Without an expiry date, a separate text that takes no date is used.
                        holder.verificationReasons.text = context.getString(R.string.ssn_verification_invalid_no_date)
                    }

                } else if (verificationStatus != GlobalConstants.VerificationsStatusEnum.Failed.status && verificationStatus != GlobalConstants.VerificationsStatusEnum.Rejected.status) {
                    // This covers every status except Not Started, Failed and Rejected. A status
                    // missing from the map gives null text.
                    holder.verificationReasons.text = ssnVerificationDescriptionMap[verificationStatus]

                } else {
                    // For Failed or Rejected, the support address inside the text is made into an
                    // underlined link. Tapping it prepares an email to that address with a preset
                    // subject.
                    holder.verificationReasons.text = ssnVerificationDescriptionMap[verificationStatus]
                    holder.verificationReasons.makeLinks(arrayOf(
                        Pair(
                            "safety@support.example", View.OnClickListener {
                                val addresses = arrayOf("safety@support.example")
                                // ACTION_SEND with EXTRA_EMAIL as an array and a text/plain type,
                                // wrapped in a chooser, lets the user pick the mail app.
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.putExtra(Intent.EXTRA_EMAIL, addresses)
                                intent.type = "text/plain"
                                intent.putExtra(
                                    Intent.EXTRA_SUBJECT,
                                    context.getString(R.string.ssn_verification_failed_email_subject),
                                )
                                try {
                                    context.startActivity(
                                        Intent.createChooser(
                                            intent,
                                            context.getString(R.string.ssn_verification_failed_email_title),
                                        )
                                    )
                                } catch (e: ActivityNotFoundException) {
                                    // When no app can handle the chooser, the error is only logged
                                    // and the tap does nothing visible.
                                    CLog.out.println("Email exception found: ${e.message}")
                                }
                            }
                        )),
                        isUnderline = true,
                        textColor = ContextCompat.getColor(context, R.color.deepBlue)
                    )
                }

            }

            else -> {
                // An unknown slug hides the whole info container.
                holder.verificationInfoContainer.gone()
            }
        }

        // The color span runs from the first whole-word match of the status to the end of the
        // label. For example, the label "Status: Pending" with status "Pending" gives a match at
        // 8, so characters 8 to 15 are colored.
        val spannableText = SpannableString(verificationLabelBasedOnSlug)

        val foregroundColorSpan = statusAppearanceMap[verificationStatus]?.let { ForegroundColorSpan(it) }
        spannableText.setSpan(
            foregroundColorSpan,
            findStartWordIndex(verificationLabelBasedOnSlug, verificationStatus),
            verificationLabelBasedOnSlug.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        holder.verificationStatus.text = spannableText

        // Number and expiry text are set for every slug, even when hidden, with "N/A" when the
        // entry or value is missing. The expiry date is shown as the raw string.
        holder.verificationNumber.text = context.getString(
            R.string.policy_number_label,
            verification?.licenseNumber ?: "N/A")

        holder.verificationExpiryDate.text = context.getString(
            R.string.policy_expiration_date_label,
            verification?.expiryDate ?: "N/A")

        // Buttons are configured last, after the status is known.
        setRowCTAVisibility(
            holder.verificationCta,
            holder.deleteCTA,
            position,
            verificationStatus
        )

    }

    override fun getItemCount(): Int {
        // A null list means no rows.
        return verificationType.currentVerification?.size ?: 0
    }

    /**
     * The positive button opens the submission flow and the negative one deletes the entry. Labels
     * and visibility come first, then the enabled or disabled styling.
     */
    private fun setRowCTAVisibility(
        positiveBtn: TextView,
        negativeBtn: TextView,
        position: Int,
        status: String
    ) {

        val verificationInfo = verificationType.verificationInfo

        // Only an explicit false hides both buttons. A null flag or a missing request API falls
        // through to the else branch.
        if (verificationInfo?.verificationRequestAPI?.requestable == false) {
            positiveBtn.gone()
            negativeBtn.gone()
        } else {
            val method = verificationInfo?.verificationRequestAPI?.method

            // A not-started entry using persona_template gets a single "Begin" button. Its
            // listener is replaced again by the styling step below.
            if (method == "persona_template" && status == "Not Started") {
                negativeBtn.gone()
                positiveBtn.visible()
                positiveBtn.text = "Begin"
                enableCta(true, positiveBtn, mBackgroundRippleColor,R.color.trueWhite) {
                    openSubmitCertificatesFlowFn.invoke(verificationType)
                }
            } else if (verificationType.evidentPendingRequest != null) {
                positiveBtn.text = "View"
                positiveBtn.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(context, R.drawable.open_external_icon),
                    null
                )

                positiveBtn.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.default_8dp)
                positiveBtn.visible()

                if (status == "Rejected") {
                    negativeBtn.visible()
                } else {
                    negativeBtn.gone()
                }
            } else {
                // Without a pending request, the status alone decides the buttons. Both are hidden
                // for "Valid", "Needs Approval" and unknown statuses. "Rejected" and "Expired"
                // show a labelled action plus delete, and "Expiring soon" shows only the positive
                // button.
                when {
                    status == "Valid" ||
                            status == "Needs Approval" -> {
                        positiveBtn.gone()
                        negativeBtn.gone()
                    }

                    status == "Rejected" -> {
                        positiveBtn.text = "Retry"
                        positiveBtn.visible()
                        negativeBtn.visible()
                    }

                    status == "Expired" -> {
                        positiveBtn.text = "Update"
                        positiveBtn.visible()
                        negativeBtn.visible()
                    }

                    status == "Expiring soon" -> {
                        positiveBtn.visible()
                        negativeBtn.gone()
                    }

                    else -> {
                        positiveBtn.gone()
                        negativeBtn.gone()
                    }
                }
            }
        }

        // Listeners are attached whatever the visibility. The positive one is then replaced by
        // enableCta in both styling paths.
        positiveBtn.setOnClickListener {
            openSubmitCertificatesFlowFn.invoke(verificationType)
        }

        negativeBtn.setOnClickListener {
            // The id falls back to -1 when the list or entry at this position is missing.
            deleteCertificateFn.invoke(
                verificationType.currentVerification?.get(position)?.id ?: -1,
                verificationType.slug
            )
        }

        // A visible positive button is disabled when needToShowUpdateAppBanner finds an
        // unrecognized method or path. Its "View" icon is retinted to the disabled content color
        // to match.
        if (positiveBtn.visibility == View.VISIBLE && needToShowUpdateAppBanner(verificationType)) {
            // App UI is not updated
            if (positiveBtn.text == "View") {
                setDrawableTint(positiveBtn, R.drawable.open_external_icon, mContentDisable)
            }
            enableCta(false, positiveBtn, mBackgroundDisable,mContentDisable) {

            }
        } else {
            // Enabling also runs when the button is hidden, so hidden buttons get the primary
            // background tint and white text as well.
            enableCta(true, positiveBtn, mBackgroundRippleColor,R.color.trueWhite) {
                openSubmitCertificatesFlowFn.invoke(verificationType)
            }

            if (positiveBtn.text == "View") {
                // Retinting recreates the end icon in white. The padding set earlier still
                // applies.
                setDrawableTint(positiveBtn, R.drawable.open_external_icon, R.color.trueWhite)
            }
        }

        // A visible delete button is disabled under the same condition. Otherwise it gets the
        // outlined dark-blue background and dark-blue text.
        if (negativeBtn.visibility == View.VISIBLE && needToShowUpdateAppBanner(verificationType)) {
            enableCta(false, negativeBtn, mBackgroundDisable, mContentDisable) {
            }
        } else {
            negativeBtn.background = ContextCompat.getDrawable(
                context,
                R.drawable.rounded_button_color_off_darkblue
            )

            negativeBtn.setTextColor(ContextCompat.getColor(context, R.color.darkBlue))
        }
    }

    /**
     * Escaping the word and wrapping it in \b boundaries makes multi-word statuses like "Expiring
     * soon" match literally, and stops a match inside a longer word. Returns the first match's
     * start index, or -1 when there is no match.
     */
    private fun findStartWordIndex(text: String, word: String): Int {
        val regex = Regex("\\b${Regex.escape(word)}\\b")
        val matchResult = regex.find(text, 0)

        return matchResult?.range?.first ?: -1
    }

    /**
     * Parses a yyyy-MM-dd string in the US locale, which gives midnight in the default time zone.
     * Returns false for null and true only when the current time is strictly after that moment. An
     * unparsable string makes parse throw ParseException, which is not caught here.
     */
    private fun notifyDateHasPassed(notifyDate: String?): Boolean {

        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val notifyDateValue = notifyDate?.let { dateFormat.parse(it) }

        return notifyDateValue != null && Date().after(notifyDateValue)

    }

    /**
     * Both branches apply the given background tint and text color, resolved from resource ids.
     * The disabled branch installs a listener that does nothing, so a tap has no effect.
     */
    private fun enableCta(
        isEnabled: Boolean,
        button: TextView,
        backgroundColor: Int,
        textColor: Int,
        clickListener: () -> Unit
    ) {
        if (isEnabled) {
            button.isClickable = true
            button.isFocusable = true
            button.setOnClickListener { clickListener.invoke() }
            // backgroundColor must be a color or color-state-list resource id, because
            // getColorStateList resolves it here.
            button.backgroundTintList = ContextCompat.getColorStateList(context, backgroundColor)
            button.setTextColor(ContextCompat.getColor(context, textColor))
        } else {
            button.isClickable = false
            button.isFocusable = false
            button.setOnClickListener { }
            button.backgroundTintList = ContextCompat.getColorStateList(context, backgroundColor)
            button.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }


    /**
     * Loads the drawable fresh, wraps it for tinting, and sets it as the end compound drawable,
     * replacing the one already there. If the drawable can't be loaded, nothing changes.
     */
    private fun setDrawableTint(textView: TextView, drawableResId: Int, tintColorResId: Int) {
        val drawable: Drawable? = ContextCompat.getDrawable(textView.context, drawableResId)

        if (drawable != null) {
            val wrappedDrawable = DrawableCompat.wrap(drawable)

            DrawableCompat.setTint(
                wrappedDrawable,
                ContextCompat.getColor(textView.context, tintColorResId)
            )

            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, wrappedDrawable, null)
        }
    }

    /**
     * Returns true when the method is null or not one of the recognized values, or when the method
     * is internal_flow and its path is not recognized. evident_api and persona_template need no
     * path. For example, internal_flow with path "certificates" returns true and greys the
     * buttons.
     */
    private fun needToShowUpdateAppBanner(verificationType: VerificationType?): Boolean {

        val method = verificationType?.verificationInfo?.verificationRequestAPI?.method
        if (!isValidMethod(method)) {
            return true
        }

        if (method == "internal_flow") {
            val path = verificationType?.verificationInfo?.verificationRequestAPI?.path
            if (!isValidPath(path)) {
                return true
            }
        }

        return false
    }

    /**
     * Only these three method strings count as recognized. Anything else, including null, is
     * rejected.
     */
    private fun isValidMethod(value: String?): Boolean {
        return when (value) {
            "internal_flow",
            "evident_api",
            "persona_template" -> true

            else -> false
        }
    }

    /**
     * internal_flow requests are recognized only for these two paths.
     */
    private fun isValidPath(value: String?): Boolean {
        return when (value) {
            "licenses",
            "insurances" -> true

            else -> false
        }
    }
}
