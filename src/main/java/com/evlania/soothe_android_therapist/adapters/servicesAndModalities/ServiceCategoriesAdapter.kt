/*
 * Lists service categories with a status line under each title and a click action that depends on
 * the category's state. A category that is neither active nor available reads as coming soon. One
 * that is available but not active invites an application. Both of these send clicks to the
 * verifications function, passing false or true respectively. Otherwise the row opens the
 * category's modalities and supplies. Its status line counts the active, available entries in the
 * modalities, add_ons and supplies sections.
 */
package com.evlania.soothe_android_therapist.adapters.servicesAndModalities

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryServiceCategoriesItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2.ServiceCategoryV2

class ServiceCategoriesAdapter(
    private val serviceCategories: ArrayList<ServiceCategoryV2>?,
    private val openModalitiesAndSuppliesFn: (ServiceCategoryV2) -> Unit,
    private val openVerificationsFn: (Boolean) -> Unit
) : RecyclerView.Adapter<ServiceCategoriesAdapter.ViewHolder>() {

    lateinit var mContext: Context

    inner class ViewHolder(binding: EntryServiceCategoriesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val service = binding.serviceCategoryName
        val serviceDetails = binding.serviceCategoryDetails

        val container = binding.serviceCategoryContainer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = EntryServiceCategoriesItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val serviceCategory: ServiceCategoryV2? = serviceCategories?.get(position)
        // A null category falls through to the last branch, and so does one that is active but not
        // available.
        val comingSoon = serviceCategory != null && !serviceCategory.active && !serviceCategory.available
        val applyToday = serviceCategory != null && serviceCategory.available && !serviceCategory.active
        // Each count takes the first section with the given slug and counts entries that are both
        // active and modalityAvailable. A missing section or list yields 0.
        val modalitiesEnabled = serviceCategory?.sections?.firstOrNull { it.sectionSlug == "modalities" }?.modalities?.count { it.active && it.modalityAvailable } ?: 0
        val suppliesEnabled = serviceCategory?.sections?.firstOrNull { it.sectionSlug == "supplies" }?.modalities?.count { it.active && it.modalityAvailable } ?: 0
        val addOnsEnabled = serviceCategory?.sections?.firstOrNull { it.sectionSlug == "add_ons" }?.modalities?.count { it.active && it.modalityAvailable } ?: 0

        holder.service.text = serviceCategory?.title
        holder.serviceDetails.text =
            if (comingSoon) {
                holder.container.setOnClickListener {
                    openVerificationsFn(false)
                }
                "Coming soon! Apply today"
            } else if (applyToday) {
                holder.container.setOnClickListener {
                    openVerificationsFn(true)
                }
                "Apply today"
            } else {
                holder.container.setOnClickListener {
                    serviceCategory?.let { openModalitiesAndSuppliesFn(it) }
                }
                if (modalitiesEnabled == 0 && suppliesEnabled == 0 && addOnsEnabled == 0) {
                    mContext.getString(R.string.services_active_no_modalities)
                } else {
                    // Example: 2 services, 0 add-ons and 1 supply give "2 services, 1 supply
                    // enabled", because empty parts are dropped before joining.
                    val modalityStr = if (modalitiesEnabled == 0) "" else if (modalitiesEnabled == 1) "$modalitiesEnabled service" else "$modalitiesEnabled services"
                    val addOnsStr = if (addOnsEnabled == 0) "" else if (addOnsEnabled == 1) "$addOnsEnabled add-on" else "$addOnsEnabled add-ons"
                    val suppliesStr = if (suppliesEnabled == 0) "" else if (suppliesEnabled == 1) "$suppliesEnabled supply enabled" else "$suppliesEnabled supplies enabled"
                    listOf(modalityStr, addOnsStr, suppliesStr).filter { it.isNotEmpty() }.joinToString(", ")
                }
            }
    }

    override fun getItemCount(): Int {
        return serviceCategories?.count() ?: 0
    }
}
