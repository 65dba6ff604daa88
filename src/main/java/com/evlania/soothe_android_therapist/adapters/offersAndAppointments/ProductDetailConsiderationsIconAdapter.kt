/*
 * Binds product considerations to rows that each show a drawable icon and its description, with
 * the icon tinted by a color taken from the current theme.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryProductDetailConsiderationsBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.ProductConsideration

import java.util.ArrayList

class ProductDetailConsiderationsIconAdapter(
    private val data: ArrayList<ProductConsideration>
) : RecyclerView.Adapter<ProductDetailConsiderationsIconAdapter.ProductConsiderationViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder and read in onBindViewHolder, which works because
     * RecyclerView creates a holder before binding it.
     */
    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductConsiderationViewHolder {
        mContext = parent.context
        val binding = EntryProductDetailConsiderationsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductConsiderationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ProductConsiderationViewHolder, position: Int) {
        // The theme attribute is resolved to the resource it refers to, and that id is loaded as a
        // color state list, so the tint follows the active theme; the attribute must point at a
        // color resource for ContextCompat.getColorStateList to find it.
        val typedValue = TypedValue()
        mContext.theme.resolveAttribute(R.attr.contentSecondary_DarkSecondary, typedValue, true)
        val colorRes = typedValue.resourceId

        val considerationIcon = holder.binding.considerationsIcon
        considerationIcon.setImageDrawable(
            ContextCompat.getDrawable(mContext, data[position].iconId)
        )
        considerationIcon.imageTintList = ContextCompat.getColorStateList(mContext, colorRes)

        holder.binding.considerationsDesc.text = data[position].description
    }

    class ProductConsiderationViewHolder(val binding: EntryProductDetailConsiderationsBinding): RecyclerView.ViewHolder(binding.root)
}
