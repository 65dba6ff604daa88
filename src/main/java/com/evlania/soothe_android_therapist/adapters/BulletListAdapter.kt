package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.databinding.EntryProfileEnhancementspecialtiesBinding

/**
 * Shows one specialty string per row.
 */
class BulletListAdapter(
    private val mContext: Context,
    private var mSpecialties: List<String>
) : RecyclerView.Adapter<BulletListAdapter.SpecialtiesViewHolder>(){

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent
     * an item.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see onBindViewHolder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SpecialtiesViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binding = EntryProfileEnhancementspecialtiesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpecialtiesViewHolder(binding)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * updates the specialty title of the holder to reflect the item at the given position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: SpecialtiesViewHolder, position: Int) {
        // With an empty list nothing is bound and the holder keeps its earlier text.
        if (mSpecialties.isEmpty()) return
        val specialty = mSpecialties[position]
        holder.mSpecialtiesTitle.text = specialty
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return mSpecialties.size
    }

    class SpecialtiesViewHolder(binding: EntryProfileEnhancementspecialtiesBinding) : RecyclerView.ViewHolder(binding.root){
        val mSpecialtiesTitle: TextView = binding.textviewEnhancementspecialtiesSpecialty
    }


}
