/*
 * Shows transportation modes with the same row layout as the modalities list and lets the user
 * turn each one on or off. The list lives in the companion property transportationModes of
 * PreferredTransportationFragment, so the fragment and the adapter read and write the same list
 * object. Toggles flip the enabled flags in place and redraw all rows. hasOnlyOneSelected and
 * getSelected let the caller check that exactly one mode is on and get its name. Rows show
 * displayName, while getSelected returns name.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.model.Modals
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.preferredTransportationMethods.PreferredTransportationFragment.Companion.transportationModes

class PreferredTransportationAdapter(
    modals: ArrayList<Modals>,
    val fragment: BaseFragment
) : RecyclerView.Adapter<PreferredTransportationAdapter.ViewHolder>() {
    lateinit var context: Context

    // The list is kept in the fragment's companion and shared with it
    init {
        // Creating the adapter replaces the companion list, so the adapter created last decides
        // what every later read sees. All later reads go through the companion, never through the
        // constructor parameter.
        transportationModes = modals
    }


    /**
     * The views are nullable, and binding uses !!, so a row layout missing either id throws
     * NullPointerException when it is bound.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var mModalType: TextView? = v.findViewById(R.id.Modal)
        var mToggleButton: ToggleButton? = v.findViewById(R.id.MyModalitiesToggleButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_my_modal, parent, false)
        context = parent.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (transportationModes.size < 1) return
        val modal = transportationModes[position]

        holder.mModalType!!.text = modal.displayName
        holder.mToggleButton!!.tag = position
        holder.mToggleButton!!.isChecked = modal.enabled

        holder.mModalType!!.setTextColor(
            ContextCompat.getColor(
                context,
                if(modal.enabled){
                    fragment.mSootheTextColor
                }
                else{
                    // Disabled modes use the transparent text color instead of the light gray used
                    // in the modalities list.
                    fragment.mSootheTextColorWithTransparency
                }
            )
        )

        holder.mModalType!!.typeface = ResourcesCompat.getFont(
            context,
            when (modal.enabled ) {
                true -> R.font.new_poppins_medium
                false -> R.font.new_poppins_light
            })

        holder.mToggleButton!!.setOnClickListener {
            modal.enabled = !modal.enabled
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return transportationModes.size
    }

    /**
     * Scans until it finds a second enabled mode and then stops with false. It returns true only
     * when exactly one mode is enabled. Examples: [off, on, off] gives true, [on, on] gives false
     * at the second item, and none enabled gives false.
     */
    fun hasOnlyOneSelected(): Boolean {
        var hasOne = false
        for (i in transportationModes) {
            if (i.enabled && !hasOne) {
                hasOne = true
            } else if (i.enabled && hasOne) {
                return false
            }
        }
        return hasOne
    }

    /**
     * Returns the name of the single enabled mode. It returns null when no mode is enabled or more
     * than one is.
     */
    fun getSelected(): String? {
        return if (hasOnlyOneSelected()) {
            for (i in transportationModes.indices) {
                if (transportationModes[i].enabled) {
                    return transportationModes[i].name
                }
            }
            null
        } else {
            null
        }
    }
}
