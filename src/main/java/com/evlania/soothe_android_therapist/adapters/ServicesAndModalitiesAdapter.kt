/*
 * Drives a card list in one of two modes, chosen by whether a list of service categories was
 * given. In category mode, each card shows a title, a chevron and an image, and a tap sends the
 * category id to loadServiceInfo. In modality mode, each card shows a title, a "learn more" link,
 * an image and, for available modalities, a toggle. Toggle state is reported through
 * ModalityStateCallback. getItemCount and onBindViewHolder make the same null check, so the count
 * and the bound rows come from the same list. Images in both modes are loaded with Picasso from
 * entries whose kind is "card_display_image".
 */
package com.evlania.soothe_android_therapist.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntryServicesModalitiesItemBinding
import com.evlania.soothe_android_therapist.interfaces.ServicesModalitiesCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.CategoryModalityImage
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.NewModality
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.ServiceCategory
import com.squareup.picasso.Picasso

/**
 * If mServiceCategories is null, mNewModalities must be non-null, or binding and counting throw a
 * NullPointerException through the !! operators.
 */
class ServicesAndModalitiesAdapter(
    private val mServiceCategories: ArrayList<ServiceCategory>?,
    private val mNewModalities: List<NewModality>?,
    private val mServiceModalitiesCallback: ServicesModalitiesCallback?,
    private val mModalityStateCallback: ModalityStateCallback?
) : RecyclerView.Adapter<ServicesAndModalitiesAdapter.ViewHolder>() {

    /**
     * Every row uses the same layout, and the bind step decides which parts are shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val servicesModalitiesBinding: EntryServicesModalitiesItemBinding =
            EntryServicesModalitiesItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(servicesModalitiesBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        //populate list with services/modalities data (servicesList or modalitiesList)
        if (mServiceCategories != null) {
            //grabs ServiceCategory object at particular position (int position)
            val serviceCategory = mServiceCategories!![position]

            //set visibility on certain ViewHolder elements
            holder.mServicesModalitiesChevron.visibility = View.VISIBLE
            // Category cards are navigated by tapping the whole card, so the link and the toggle
            // are hidden.
            holder.mServiceModalityLearnMore.visibility = View.GONE
            holder.mServicesModalitiesToggle.visibility = View.GONE

            //set title of service category
            holder.mServiceModalityType.text = serviceCategory.title

            // The listener is replaced on every bind, so a recycled row always sends the id of the
            // category it now shows.
            holder.mServiceModalitiesContainer.setOnClickListener {
                mServiceModalitiesCallback?.loadServiceInfo(
                    holder.mServiceModalityImage,
                    serviceCategory.id
                )
            }

            // Cancelling the pending load and clearing the drawable stops a recycled row from
            // showing or receiving the previous row's image.
            Picasso.get().cancelRequest(holder.mServiceModalityImage)
            holder.mServiceModalityImage.setImageDrawable(null)
            val serviceModalityImage = serviceCategory.images
            //iterate through images and grab card_display_image urls
            if (serviceModalityImage != null) {
                // Each matching entry starts a load into the same view. Picasso cancels the
                // earlier request for that view, so the last match is the one displayed.
                for (serviceImage: CategoryModalityImage in serviceModalityImage) {
                    if (serviceImage.kind == "card_display_image") {
                        // onlyScaleDown shrinks larger images to fit 400 by 400 but leaves smaller
                        // ones at their own size.
                        Picasso.get().load(serviceImage.url).resize(400, 400).onlyScaleDown()
                            .into(holder.mServiceModalityImage)
                    }
                }
            }

        } else {
            //grabs NewModality object at particular position (int position)
            val modality = mNewModalities?.get(position)!!

            //set visibility on certain ViewHolder elements
            holder.mServicesModalitiesChevron.visibility = View.GONE
            // The toggle is shown first and then hidden below, so the result depends only on this
            // modality.
            holder.mServicesModalitiesToggle.visibility = View.VISIBLE

            //hides toggle if modality is not available
            if (modality.modalityAvailable == false) {
                // It is hidden only when modalityAvailable equals false.
                holder.mServicesModalitiesToggle.visibility = View.GONE
            }

            //set title of modality type
            holder.mServiceModalityType.text = modality.title

            //show learn more and set its click listener
            holder.mServiceModalityLearnMore.visibility = View.VISIBLE
            // Only the "learn more" link opens modality info, so taps on the toggle do not
            // navigate.
            holder.mServiceModalityLearnMore.setOnClickListener {
                mServiceModalitiesCallback?.loadModalityInfo(
                    holder.mServiceModalityImage,
                    modality.id
                )
            }

            //detach the listener of a recycled row before setting the new state
            holder.mServicesModalitiesToggle.setOnCheckedChangeListener(null)

            //attach boolean to toggle for certain modality
            val isActive = modality.active
            // Because the listener was detached, setting the stored state here does not report a
            // user change or log an edit.
            holder.mServicesModalitiesToggle.isChecked = isActive

            //load image with image URL from modality object
            //iterate through images and grab card_display_image urls
            Picasso.get().cancelRequest(holder.mServiceModalityImage)
            holder.mServiceModalityImage.setImageDrawable(null)
            val modalityImageList = modality.images
            if (modalityImageList != null) {
                for (modalityImage: CategoryModalityImage in modalityImageList) {
                    if (modalityImage.kind == "card_display_image") {
                        Picasso.get().load(modalityImage.url).resize(400, 400).onlyScaleDown()
                            .into(holder.mServiceModalityImage)
                    }
                }
            }

            //report the modality's current state
            mModalityStateCallback?.updateModalitiesList(modality.id, modality.active)

            //attach a changelistener to monitor toggles and log event accordingly.
            holder.mServicesModalitiesToggle.setOnCheckedChangeListener { _, isChecked ->
                    mModalityStateCallback?.createAmplitudeEditList(modality, isChecked)
                // Each user change is logged first and then sent to the same method that bind
                // calls. For example, a row with id 7 bound as active reports (7, true).
                // Unchecking it logs the modality with false and then reports (7, false).
                mModalityStateCallback?.updateModalitiesList(modality.id, isChecked)
            }
        }
    }

    /**
     * The count comes from whichever list picked the mode in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        if (mServiceCategories != null) {
            return mServiceCategories!!.size
        } else {
            return mNewModalities?.size!!
        }
    }

    /**
     * Caches the card's views from the binding so each bind can set visibility, text, image and
     * listeners without lookups.
     */
    class ViewHolder(binding: EntryServicesModalitiesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var mServiceModalityImage: ImageView = binding.imageviewServicesmodalitiesImage
        var mServiceModalityType: TextView = binding.textviewServicesmodalitiesType
        var mServiceModalityLearnMore: TextView = binding.textviewServicesmodalitiesLearnmore
        var mServicesModalitiesChevron: ImageView =
            binding.imageviewServicesmodalitiesRightChevron
        var mServicesModalitiesToggle: ToggleButton =
            binding.togglebuttonServicesmodalitiesSelectmodality
        var mServiceModalitiesContainer: ConstraintLayout =
            binding.constraintlayoutServicesmodalitiesCardcontainer
    }

    //receives modality toggle state changes
    interface ModalityStateCallback {
        /**
         * Receives a modality id and its state each time its row is bound, and again after every
         * toggle change. The same id can therefore arrive many times as rows scroll back into
         * view.
         */
        fun updateModalitiesList(id: Int, isEnabled: Boolean)
        /**
         * Receives the whole modality and its new checked state, only when the user changes the
         * toggle.
         */
        fun createAmplitudeEditList(modality: NewModality, isChecked: Boolean)
    }
}
