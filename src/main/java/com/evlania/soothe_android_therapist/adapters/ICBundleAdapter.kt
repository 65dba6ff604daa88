/*
 * Shows location bundles as checkbox rows and copies each checkbox tap into the shared
 * AvailabilityUtils.mSelectedLocationBundles list. That same list also sets each row's checked
 * state when the row is bound. Bundles that have polygon coordinates get a see-map link that calls
 * back into the owning fragment. updateListOfBundles replaces the whole list and rebinds every
 * row, so checked states are read again from the shared selection.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryLocationBundleListItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.ICLocationBundleFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundleComplete
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundlesList
import com.evlania.soothe_android_therapist.utility.AvailabilityUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants

/**
 * bundleList may be null, and getItemCount then returns 0, so no row is ever bound against a null
 * list.
 */
class ICBundleAdapter(
    private val fragment: ICLocationBundleFragment,
    private var bundleList : ArrayList<LocationBundleComplete>?,
    private var isEditFlow: Boolean
): RecyclerView.Adapter<ICBundleAdapter.ICViewHolder>() {
    private lateinit var mContext: Context
    class ICViewHolder(private val binding: EntryLocationBundleListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val bundleName = binding.icbundleName
        val bundleCheckbox = binding.icbundleCheckbox
        val bundleSeeMap = binding.icbundleSeemap
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICViewHolder {
        val binding = EntryLocationBundleListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        mContext = parent.context
        return ICViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ICViewHolder, position: Int) {
        val locationBundle = bundleList?.get(position)
        holder.bundleName.text = locationBundle?.name
        // A bundle already in the selection keeps its selected state; otherwise the bundle's own default is used
        holder.bundleCheckbox.isChecked = AvailabilityUtils.mSelectedLocationBundles?.firstOrNull { it.id == locationBundle?.id }?.cityDefault ?: locationBundle?.cityDefault ?: false
        setCheckBoxColor(holder.bundleCheckbox, ContextCompat.getColor(mContext, R.color.cove), ContextCompat.getColor(mContext, R.color.gray400_grey))

        // By the time the listener runs, the checkbox has already toggled itself, so isChecked is
        // the new state. It is written into the bundle object held in bundleList, which changes
        // that row's data, and then the selection list is brought in line.
        holder.bundleCheckbox.setOnClickListener {
            locationBundle?.cityDefault = holder.bundleCheckbox.isChecked
            updateSelectedBundlesList(locationBundle)
        }

        // Rows are recycled, so the else branch must reset visibility; without it a row reused
        // from a mapped bundle would keep showing the link.
        if(locationBundle != null && !locationBundle.polygonCoordinates.isNullOrEmpty()){
            holder.bundleSeeMap.visibility = VISIBLE
            holder.bundleSeeMap.setOnClickListener {
                fragment.openMapView(locationBundle, GlobalConstants.MapBasedMatchingAction.BUNDLE_EDIT)
            }
        }
        else{
            holder.bundleSeeMap.visibility = GONE
        }
    }

    private fun updateSelectedBundlesList(locationBundle: LocationBundleComplete?) {
        // The selection list gets its own copy rather than the row's object. A null polygon list
        // becomes an empty list.
        val locationBundleComplete = LocationBundleComplete(
            locationBundle?.id,
            locationBundle?.name,
            locationBundle?.icon,
            locationBundle?.cityDefault,
            locationBundle?.cityId,
            locationBundle?.neighborhoodsBucket,
            locationBundle?.bundleType,
            locationBundle?.polygonCoordinates ?: arrayListOf()
        )
        if(locationBundleComplete.cityDefault == true){
            locationBundleComplete.cityDefault = true
            AvailabilityUtils.mSelectedLocationBundles?.add(locationBundleComplete)
        }
        else{
            // Only the first entry with a matching id is removed here; the deduplication below
            // then removes any equal leftovers.
            AvailabilityUtils.mSelectedLocationBundles?.firstOrNull { it.id == locationBundleComplete.id }?.let {
                AvailabilityUtils.mSelectedLocationBundles?.remove(it)
            }
        }
        // Drop duplicate entries
        AvailabilityUtils.mSelectedLocationBundles = AvailabilityUtils.mSelectedLocationBundles?.toSet()?.toMutableList()
    }

    fun updateListOfBundles(listOfBundles: LocationBundlesList) {
        this.bundleList = listOfBundles.bundles
        notifyDataSetChanged()
    }

    override fun getItemCount() = bundleList?.size ?: 0


    /**
     * ColorStateList picks the first state set that matches, and the empty set matches any state.
     * A checked box therefore matches the first entry and gets checkedColor, while an unchecked
     * box falls through to uncheckedColor. With the order swapped, every box would take
     * uncheckedColor.
     */
    private fun setCheckBoxColor(checkBox: AppCompatCheckBox, checkedColor: Int, uncheckedColor: Int) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )

        val colors = intArrayOf(
            checkedColor,
            uncheckedColor
        )

        val colorStateList = ColorStateList(states, colors)
        CompoundButtonCompat.setButtonTintList(checkBox, colorStateList)
    }



}
