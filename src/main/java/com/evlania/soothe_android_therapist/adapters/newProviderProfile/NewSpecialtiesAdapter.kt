/*
 * Shows specialties as tappable cards with an image and a title, and each tap passes that row's
 * SpecialtiesObject to an optional callback. The callback is stored as a KFunction and cast to a
 * one-argument function only when a card is tapped; when it is null, onBindViewHolder sets no
 * click listener.
 */
package com.evlania.soothe_android_therapist.adapters.newProviderProfile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.evlania.soothe_android_therapist.databinding.EntryNewProfileSpecialtiesItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.SpecialtiesObject
import kotlin.reflect.KFunction

/**
 * openSpecialtiesDetailsFn must take exactly one SpecialtiesObject. The cast below checks only
 * that the function takes one argument, so a different parameter type fails only once a card is
 * tapped.
 */
class NewSpecialtiesAdapter(private val specialtyList: ArrayList<SpecialtiesObject>, private val openSpecialtiesDetailsFn: KFunction<Unit>?): RecyclerView.Adapter<NewSpecialtiesAdapter.ViewHolder>() {

    lateinit var context: Context

    /**
     * Keeps the image, title and clickable container of one inflated card.
     */
    inner class ViewHolder(binding: EntryNewProfileSpecialtiesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val specialtyImage: SimpleDraweeView = binding.specialtyImage
        val specialtyTitle: TextView = binding.specialtyTitle
        val container: ConstraintLayout = binding.specialtyContainer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = EntryNewProfileSpecialtiesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.specialtyImage.setImageURI(specialtyList[position].cardDisplayImage)
        holder.specialtyTitle.text = specialtyList[position].title

        // The listener captures the position from this bind, so a tap reports the item the card
        // was last bound to.
        openSpecialtiesDetailsFn?.let { openDetailsFn ->
            holder.container.setOnClickListener {
                // Open the details of the tapped specialty
                @Suppress("UNCHECKED_CAST")
                (openDetailsFn as (SpecialtiesObject) -> Unit)(specialtyList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return specialtyList.size
    }
}
