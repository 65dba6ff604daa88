/*
 * Shows a list of Modals as rows, each with a name label and a toggle, and styles each label by
 * the item's enabled flag. The adapter keeps the caller's list and changes the enabled flag on its
 * items in place when a toggle is clicked. It then rebinds every row, so the caller reads the new
 * choices straight from the same list. Colors come from the hosting BaseActivity and fonts come
 * from resources.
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
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity

class MyModalitiesAdapter(private val modals: ArrayList<Modals>, private val activity: BaseActivity) : RecyclerView.Adapter<MyModalitiesAdapter.ViewHolder>() {
    /**
     * Set when a holder is created; onBindViewHolder reads it, which works because RecyclerView
     * creates a holder before it binds one.
     */
    lateinit var context : Context

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val mModalType: TextView = v.findViewById(R.id.Modal)
        val mToggleButton: ToggleButton = v.findViewById(R.id.MyModalitiesToggleButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_my_modal, parent, false)
        context = parent.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       // An empty list has no rows to bind, so this returns early instead of indexing into it.
       if (modals.size < 1) return
        val modal = modals[position]


        holder.mModalType.text = modal.name
        holder.mToggleButton.tag = position
        holder.mToggleButton.isChecked = modal.enabled

        // ContextCompat.getColor resolves a color resource id, so the activity fields must hold
        // resource ids rather than packed color values.
        holder.mModalType.setTextColor(
            ContextCompat.getColor(
                context,
                if(modal.enabled){
                    activity.mSootheTextColor
                }
                else{
                    activity.mSootheLightGrayColor
                }
            )
        )


        holder.mModalType.typeface = ResourcesCompat.getFont(
            activity,
            when (modal.enabled ) {
                true -> R.font.new_poppins_medium
                false -> R.font.new_poppins_light
            })

        // Clicking flips the flag on the shared Modals object, and notifyDataSetChanged redraws
        // every row so the label color and font follow the new state; the toggle's checked state
        // is also set again from the flag.
        holder.mToggleButton.setOnClickListener {
            modal.enabled = !modal.enabled
            notifyDataSetChanged()
        }
    }




    override fun getItemCount(): Int {
       return modals.size
    }

}
