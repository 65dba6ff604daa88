/*
 * Binds a two-level list of specialty section headers, each with its modality entries, for a
 * therapist profile. The section adapter base class receives the context and the header list and
 * calls the create and bind methods below for each header and child row. Header rows show the
 * section's headerText, and the first section's header is hidden. Child rows show a modality's
 * title and description and the first image whose kind is "card_display_image". Every view is
 * reached through one of the two holder classes, which read their views from view binding.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter
import com.evlania.soothe_android_therapist.databinding.EntryProfileSpecialtiesBinding
import com.evlania.soothe_android_therapist.databinding.SpecialtiesListCustomHeaderBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileSpecialtiesSectionHeader
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.SpecialtyModality

public class ProfileSectionRecyclerViewAdapter
    (val context: Context, private val sectionItemList: List<ProfileSpecialtiesSectionHeader>):
    SectionRecyclerViewAdapter<ProfileSpecialtiesSectionHeader, SpecialtyModality, ProfileSectionRecyclerViewAdapter.SpecialtiesHeaderViewHolder, ProfileSectionRecyclerViewAdapter.SpecialtiesChildViewHolder> (context, sectionItemList) {

    // Inflates a header row without attaching it to the parent, so the RecyclerView can add it
    // itself.
    override fun onCreateSectionViewHolder(
        sectionViewGroup: ViewGroup,
        viewType: Int
    ): SpecialtiesHeaderViewHolder {
        return SpecialtiesHeaderViewHolder(
            SpecialtiesListCustomHeaderBinding.inflate(
            LayoutInflater.from(context), sectionViewGroup, false)
        )
    }

    // Inflates a child row the same way, for one modality entry.
    override fun onCreateChildViewHolder(
        childViewGroup: ViewGroup,
        viewType: Int
    ): SpecialtiesChildViewHolder {
        return SpecialtiesChildViewHolder(
            EntryProfileSpecialtiesBinding.inflate(LayoutInflater.from(context), childViewGroup, false)
        )
    }

    // Sets the header text and picks its visibility from the section index alone.
    override fun onBindSectionViewHolder(
        headerViewHolder: SpecialtiesHeaderViewHolder?,
        headerPosition: Int,
        profileSpecialtiesSectionHeader: ProfileSpecialtiesSectionHeader?,
    ) {
        headerViewHolder?.name?.text = profileSpecialtiesSectionHeader?.headerText
        // Only the section at index 0 hides its header, so the first group of entries appears
        // without a title. The null check lets the holder be used without safe calls.
        if (headerPosition==0 && headerViewHolder != null) {
            headerViewHolder.view.visibility = View.GONE
        } else {
            // Visibility is reset on every bind because a holder hidden for section 0 can be
            // reused for a later section.
            headerViewHolder?.view?.visibility = View.VISIBLE
        }
    }

    override fun onBindChildViewHolder(
        childViewHolder: SpecialtiesChildViewHolder?,
        headerPosition: Int,
        childPosition: Int,
        specialtyModality: SpecialtyModality?,
    ) {
        val modalityImage = specialtyModality?.images
        val filteredImageList = modalityImage?.filter {
            it.kind == "card_display_image"
        }
        // With no matching image, or no images at all, the image view is cleared.
        if (!filteredImageList.isNullOrEmpty()) {
            // Only the first match is used. For images of kinds [banner, card_display_image A,
            // card_display_image B], A is shown.
            val url = Uri.parse(filteredImageList[0].url)
            childViewHolder?.modalitysImage?.setImageURI(url)
        } else {
            // The cast selects the Uri overload of setImageURI when passing null.
            childViewHolder?.modalitysImage?.setImageURI(null as Uri?)
        }
        childViewHolder?.modalityDescription?.text = specialtyModality?.description
        childViewHolder?.modalityTitle?.text = specialtyModality?.title
    }

    // Exposes the header's text view and the view whose visibility onBindSectionViewHolder
    // switches.
    inner class SpecialtiesHeaderViewHolder(binding: SpecialtiesListCustomHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        val name: TextView = binding.section
        val view: View = binding.sectionHeader
    }

    // Exposes the image, title and description views that onBindChildViewHolder fills for each
    // modality.
    inner class SpecialtiesChildViewHolder(binding: EntryProfileSpecialtiesBinding) : RecyclerView.ViewHolder(binding.root) {
        val modalitysImage: SimpleDraweeView = binding.simpledraweeviewPickaprospecialtiesImage
        val modalityTitle: TextView = binding.textviewPickaprospecialtiesTitle
        val modalityDescription: TextView = binding.textviewPickaprospecialtiesDescriptions
    }
}
