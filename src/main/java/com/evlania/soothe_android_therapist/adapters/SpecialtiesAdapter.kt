/*
 * Fills a RecyclerView with SpecialtyModality entries, each row showing an icon image, a title and
 * a description. getItemCount sets how many rows RecyclerView asks for, and onBindViewHolder fills
 * each one from the matching list item.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntryProfileSpecialtiesBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.SpecialtyModality

class SpecialtiesAdapter(
    private val mContext: Context,
    private val mEnhancedSpecialties: List<SpecialtyModality>?,
) : RecyclerView.Adapter<SpecialtiesAdapter.SpecialtiesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialtiesViewHolder {
        val binding =
            EntryProfileSpecialtiesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpecialtiesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SpecialtiesViewHolder, position: Int) {
        // A non-null but empty list leaves the holder as it is and skips the lookup below.
        if (mEnhancedSpecialties != null && mEnhancedSpecialties.isEmpty()) {
            return
        }
        val specialty = mEnhancedSpecialties?.get(position)
        // Only images of kind "icon" are loaded; if several match, the last one shown wins, since
        // each call replaces the previous image. With none, the image view is cleared.
        holder.mSpecialitiesImage.setImageURI(null as String?)
        specialty?.images?.forEach {
            if (it.kind == "icon") {
                holder.mSpecialitiesImage.setImageURI(it.url)
            }
        }
        // A null specialty sets both texts to null, which clears them.
        holder.mSpecialtiesTitle.text = specialty?.title
        holder.mSpecialtiesDescription.text = specialty?.description
    }

    override fun getItemCount(): Int {
        // The list must be non-null whenever RecyclerView asks for the count, since the non-null
        // assertion throws NullPointerException otherwise.
        return mEnhancedSpecialties!!.size
    }

    /**
     * Looks up the three row views once per holder, so binding does not search the layout again.
     */
    class SpecialtiesViewHolder(binding: EntryProfileSpecialtiesBinding): RecyclerView.ViewHolder(binding.root){
        val mSpecialitiesImage = binding.simpledraweeviewPickaprospecialtiesImage
        val mSpecialtiesTitle =  binding.textviewPickaprospecialtiesTitle
        val mSpecialtiesDescription = binding.textviewPickaprospecialtiesDescriptions
    }
}
