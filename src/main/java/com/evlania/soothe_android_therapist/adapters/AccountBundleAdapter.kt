/*
 * Shows a list of location bundles, one row per bundle with its name, a delete button and, for
 * bundles that have polygon coordinates, an edit button. The update-time label is always hidden.
 * Button clicks are handed back to the hosting fragment's deleteBundle or editBundle with the
 * bundle bound to that row. The list is seeded from the constructor argument and replaced
 * wholesale by updateListOfBundles, which redraws every row.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.evlania.soothe_android_therapist.databinding.EntryAccountBundleListItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundleComplete
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundlesList
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view.AccountLocationBundleFragment

class AccountBundleAdapter(locationBundlesList: LocationBundlesList?, private val fragment: AccountLocationBundleFragment) : RecyclerView.Adapter<AccountBundleAdapter.ViewHolder>()  {

    lateinit var mContext: Context
    var listOfBundles = arrayListOf<LocationBundleComplete>()

    /**
     * A null list or a null bundles field leaves the adapter empty, so getItemCount returns 0 and
     * nothing is bound.
     */
    init {
        locationBundlesList?.bundles?.let { listOfBundles.addAll(it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = EntryAccountBundleListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        mContext = parent.context
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val bundle = listOfBundles[position]
        holder.bundleName.text = bundle.name
        holder.bundleUpdate.visibility = View.GONE
        // The lambda captures the bundle at bind time, so a recycled holder gets a fresh listener
        // pointing at its current bundle.
        holder.deleteIcon.setOnClickListener {
            fragment.deleteBundle(bundle = bundle)
        }
        // Editing is offered only for bundles that have polygon coordinates; a bundle with an
        // empty coordinate list has its edit button hidden.
        if (bundle.polygonCoordinates.isNotEmpty()){
            holder.editIcon.setOnClickListener {
                fragment.editBundle(bundle = bundle)
            }
            holder.editIcon.visibility = View.VISIBLE
        } else {
            holder.editIcon.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int {
        return listOfBundles.size
    }

    fun updateListOfBundles(completeBundleList: LocationBundlesList) {
        // The list is cleared before adding, so the new bundles replace the old ones rather than
        // being appended; a null bundles field leaves the list empty.
        listOfBundles.clear()
        completeBundleList.bundles?.let {
            listOfBundles.addAll(it)
        }
        // Every row is rebound, so each delete and edit listener is set again against the new
        // bundle objects.
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: EntryAccountBundleListItemBinding): RecyclerView.ViewHolder(binding.root){
        val bundleName: TextView = binding.accountBundleName
        val bundleUpdate: TextView = binding.accountBundleUpdatetime
        val deleteIcon: MaterialCardView = binding.accountBundleDeleteicon
        val editIcon: MaterialCardView = binding.accountBundleEditicon
    }
}
