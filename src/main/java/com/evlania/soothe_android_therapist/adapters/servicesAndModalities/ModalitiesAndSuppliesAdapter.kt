/*
 * Shows modalities in a RecyclerView as a mix of section-title rows and content rows, chosen by
 * each TypedModality's type. Content rows load an image with Picasso and show a name. Each row's
 * toggle writes directly into its NewModality's active flag, and its learn-more link passes the
 * modality and row position to the caller's function. The modalities list drives row count, view
 * types and binding. toggleAllModalitiesAndServices rebuilds that list and switches all modalities
 * on or off together, and getAllEnabledModalitiesAndServices reads back the active ones.
 */
package com.evlania.soothe_android_therapist.adapters.servicesAndModalities

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntryModalityContentViewBinding
import com.evlania.soothe_android_therapist.databinding.EntryModalityTitleViewBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.NewModality
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2.TypedModality
import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

import kotlin.reflect.KFunction2

class ModalitiesAndSuppliesAdapter(
    modalities: ArrayList<TypedModality>,
    private val learnMoreInvoker: KFunction2<NewModality?, Int, Unit>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val MODALITIES_TITLE_TYPE = 0
        const val MODALITIES_CONTENT_TYPE = 1
    }

    lateinit var mContext: Context
    var modalities: ArrayList<TypedModality> = modalities
    private val temporalList = ArrayList<TypedModality>()
    /**
     * Records what the last bulk toggle set: false means the next toggleAllModalitiesAndServices
     * call switches everything on, true means off.
     */
    private var mAllToggleButtonsChecked = false

    init {
        temporalList.addAll(modalities)
    }

    override fun getItemViewType(position: Int): Int {
        // A modality type of 0 marks a section title row
        return if (modalities[position].type == 0) MODALITIES_TITLE_TYPE else MODALITIES_CONTENT_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return if (viewType == MODALITIES_TITLE_TYPE) {
            val binding = EntryModalityTitleViewBinding.inflate(LayoutInflater.from(mContext), parent, false)
            ModalitiesTitleViewHolder(binding)
        } else {
            val binding = EntryModalityContentViewBinding.inflate(LayoutInflater.from(mContext), parent, false)
            ModalitiesContentViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ModalitiesContentViewHolder -> bindModalityContent(holder, position)
            is ModalitiesTitleViewHolder -> bindModalityTitle(holder, position)
        }
    }

    private fun bindModalityTitle(holder: ModalitiesTitleViewHolder, position: Int) {
        with(holder.binding) {
            entryModalityTitle.text = modalities[position].title
        }
    }

    private fun bindModalityContent(
        holder: ModalitiesContentViewHolder,
        position: Int
    ) {
        val newModalitiy = modalities[position].newModalitiy
        // The listener is cleared before isChecked is set below. A recycled view still carries the
        // previous row's listener, and setting the checked state would otherwise write into that
        // other row's modality.
        holder.binding.modalityEntryTogglebtn.setOnCheckedChangeListener(null)
        with(holder.binding) {
            val modalityImage =
                newModalitiy?.images?.firstOrNull { it.kind ==  "card_display_image"}?.url
            // Images are only scaled down to fit 300x300, never up, then given 12-pixel rounded
            // corners.
            Picasso.get().load(Uri.parse(modalityImage ?: ""))
                .resize(300, 300)
                .onlyScaleDown()
                .transform(RoundedCornersTransformation(12, 0))
                .into(modalityEntryImage)
            modalityEntryTogglebtn.isChecked = newModalitiy?.active ?: false
            modalityEntryTogglebtn.setOnCheckedChangeListener { _, isChecked ->
                newModalitiy?.active = isChecked
            }
            modalityEntryName.text = modalities[position].newModalitiy?.title
            modalityEntryLearnomre.setOnClickListener {
                // position is captured at bind time, so it is the row's place when it was last
                // bound.
                learnMoreInvoker(newModalitiy, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return modalities.count()
    }

    fun getAllEnabledModalitiesAndServices(): List<TypedModality> {
        // Title rows have no modality and so count as disabled. The result keeps the TypedModality
        // wrappers.
        return this.modalities.filter { it.newModalitiy?.active ?: false }
    }

    fun toggleAllModalitiesAndServices() {
        // Each new wrapper holds the same NewModality object through also, so the bound toggle
        // listeners see the change. Example: starting from false, the first call sets every
        // modality active and the flag to true; the second call sets them all inactive.
        modalities = this.modalities.map {
            TypedModality(it.type, it.title, it.newModalitiy?.also { newModality ->
                newModality.active = !mAllToggleButtonsChecked
            })
        } as ArrayList<TypedModality>
        mAllToggleButtonsChecked = !mAllToggleButtonsChecked
        // A full rebind is needed because every content row's toggle state may have changed.
        notifyDataSetChanged()
    }

    inner class ModalitiesTitleViewHolder(val binding: EntryModalityTitleViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ModalitiesContentViewHolder(val binding: EntryModalityContentViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
