/*
 * Lists verification types, each with a title, an add button, and either a nested
 * VerificationsAdapter of its current verifications or a no-license label. Binding first inserts a
 * "Needs Approval" placeholder when an Evident request is pending and nothing is on file. It then
 * sets the add button from the type's slug, requestability, pending request and request method.
 * Types with a method outside the three known ones, or an internal_flow path other than licenses
 * or insurances, get a disabled button and a call to updateAppFn.
 */
package com.evlania.soothe_android_therapist.adapters.newVerifications

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryNewVerificationsTypeItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.CurrentVerification
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationType
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import kotlin.reflect.KFunction

class VerificationsTypeAdapter constructor(
    private var verificationsList: ArrayList<VerificationType>?,
    private val openSubmitCertificatesFlowFn: (VerificationType) -> Unit,
    private val deleteCertificateFn: KFunction<Unit>,
    private val updateAppFn:() -> Unit,
    private val settingsViewModel: SettingsSharedViewModel
) : RecyclerView.Adapter<VerificationsTypeAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder; enableCta and the nested adapters depend on it.
     */
    lateinit var mContext: Context
    /**
     * Replaced on every bind that shows a list, so it holds only the most recently bound row's
     * adapter.
     */
    lateinit var verificationsAdapter: VerificationsAdapter


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = EntryNewVerificationsTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount reports 0 for a null list, so a bind only happens when the list exists.
        val item = verificationsList?.get(position)!!

        // Evident request pending with no verifications: show a "Needs Approval" placeholder
        val itemVerificationType = checkEvidentPendingWithNoVerificationsCase(item)

        holder.title.text =  itemVerificationType.title
        holder.addLicenceCTA.setOnClickListener { openSubmitCertificatesFlowFn(itemVerificationType) }

        // A null currentVerification is not treated as empty: it takes the else branch and still
        // gets a nested adapter.
        if (itemVerificationType.currentVerification?.isEmpty() == true) {
            holder.noLicenseDividerLine.visible()
            holder.noLicenseLabel.visible()
        } else {
            holder.noLicenseDividerLine.gone()
            holder.noLicenseLabel.gone()
            // The cast is unchecked, so the nested adapter relies on the referenced function
            // taking two parameters.
            verificationsAdapter = VerificationsAdapter(mContext, itemVerificationType, openSubmitCertificatesFlowFn, deleteCertificateFn as (Any?, Any?) -> Unit, settingsViewModel)
            holder.licensesList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            holder.licensesList.adapter = verificationsAdapter
        }

        // Runs after the listener set above, so enableCta replaces that listener whenever the
        // button is shown.
        setAddCTAVisibility(holder.addLicenceCTA, position)
    }

    override fun getItemCount(): Int {
        return verificationsList?.size ?: 0
    }

    inner class ViewHolder(binding: EntryNewVerificationsTypeItemBinding): RecyclerView.ViewHolder(binding.root){
        val title = binding.verificationType
        val licensesList = binding.verificationLicensesList
        val addLicenceCTA = binding.verificationTypeAdd
        val noLicenseLabel = binding.noLicenseLabel
        val noLicenseDividerLine = binding.noLicenseDividerline
    }

    /**
     * The first matching check wins: SSN (in any letter case), a non-requestable type or a pending
     * Evident request hides the button.
     */
    private fun setAddCTAVisibility(addBtn: MaterialCardView, position: Int) {
        val verificationType = verificationsList?.get(position)

        if (verificationType?.slug != null && verificationType.slug.equals("SSN_VERIFICATION", true)) {
            addBtn.gone() // Do not show "Add" for SSN
        } else if (verificationType?.verificationInfo?.verificationRequestAPI != null && verificationType.verificationInfo?.verificationRequestAPI?.requestable == false) {
            addBtn.gone() // Not requestable, hide the add CTA
        } else if (verificationType?.evidentPendingRequest != null) {
            addBtn.gone() // An Evident request is already pending
        } else if (verificationType?.verificationInfo?.verificationRequestAPI?.method == "internal_flow" || verificationType?.verificationInfo?.verificationRequestAPI?.method == "evident_api") {
            enableCta(true, addBtn) { openSubmitCertificatesFlowFn(verificationType) }
            addBtn.visible()
        } else {
            updateAppFn()
            enableCta(false, addBtn) {}
            addBtn.visible()
        }

        // Only enableCta sets isFocusable here; on the hiding branches the view keeps its earlier
        // state, so a recycled row can get this listener while gone.
        if (addBtn.isFocusable) {
            addBtn.setOnClickListener {
                verificationType?.let { it1 ->
                    openSubmitCertificatesFlowFn(
                        it1
                    )
                }
            }
        }

        // This also runs for hidden buttons. With a null method, the else branch above disables
        // the button and calls updateAppFn, and this check calls it again. With internal_flow and
        // a path such as "payments", the button is enabled above and then disabled here. With
        // persona_template, this check passes, and only the earlier else branch disables the
        // button.
        if (needToShowUpdateAppBanner(verificationType)) {
            if(addBtn.visibility == View.VISIBLE){
                enableCta(false, addBtn) {}
            }
            updateAppFn()
        }
    }

    // Adds a "Needs Approval" placeholder verification when an Evident request is pending and there are no verifications
    private fun checkEvidentPendingWithNoVerificationsCase(verificationType: VerificationType): VerificationType {
            // Changes the shared model, so the placeholder stays, and later binds find the list
            // non-empty and add no second one; a null list gets nothing.
            if(verificationType.evidentPendingRequest!= null && verificationType.currentVerification?.isEmpty() == true){
                verificationType.currentVerification?.add(
                    CurrentVerification(status = "Needs Approval")
                )
            }
            return verificationType
    }

    /**
     * The tint is read from a theme attribute and resolved to a color state list resource.
     */
    private fun enableCta(isEnabled: Boolean, button: MaterialCardView, clickListener: () -> Unit) {
        val value = TypedValue()

        if (isEnabled) {
            mContext.theme.resolveAttribute(R.attr.backgroundLightAccent, value, true)
            button.isClickable = true
            button.isFocusable = true
            button.setOnClickListener { clickListener() }
            button.backgroundTintList =
                ContextCompat.getColorStateList(mContext, value.resourceId)

        } else {
            mContext.theme.resolveAttribute(R.attr.backgroundStateDisabled, value, true)
            button.isClickable = false
            button.isFocusable = false
            // Replaces any earlier listener, including the one onBindViewHolder set, with a no-op.
            button.setOnClickListener {}
            button.backgroundTintList =
                ContextCompat.getColorStateList(mContext, value.resourceId)

        }
    }

    private fun needToShowUpdateAppBanner(verificationType: VerificationType?): Boolean {
        // A null method counts as invalid, so missing request info also asks for an update.
        if (!isValidMethod(verificationType?.verificationInfo?.verificationRequestAPI?.method)) {
            return true
        } else if (verificationType?.verificationInfo?.verificationRequestAPI?.method == "internal_flow") {
            if (!isValidPath(verificationType.verificationInfo?.verificationRequestAPI?.path)) {
                return true
            }
        }
        return false
    }

    private fun isValidMethod(method: String?): Boolean {
        return method == "internal_flow" || method == "evident_api" || method == "persona_template"
    }

    private fun isValidPath(path: String?): Boolean {
        return path == "licenses" || path == "insurances"
    }


}
