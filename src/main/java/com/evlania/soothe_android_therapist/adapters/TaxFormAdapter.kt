/*
 * Lists tax forms by year in a RecyclerView and hands share and open requests to a
 * TaxFormsCallback along with the form's url. Each bind also tints the document icon with the
 * color that a theme attribute resolves to. It uses the context saved when holders are created.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryTaxFormListItemBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.TaxForm

class TaxFormAdapter(private val listOfDocuments:ArrayList<TaxForm>, private val mCallback: TaxFormsCallback) : RecyclerView.Adapter<TaxFormAdapter.ViewHolder>() {
    /**
     * Both methods receive the form's url as stored, which may be null.
     */
    interface TaxFormsCallback{
        fun openForm(url:String?)
        fun shareForm(url:String?)
    }

    /**
     * Set in onCreateViewHolder, which RecyclerView calls before binding any holder it created.
     */
    private lateinit var mContext:Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = EntryTaxFormListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.documentYear.text = listOfDocuments[position].year
        // Listeners are replaced on every bind, so a recycled holder reports the position it was
        // last bound to.
        holder.shareIcon.setOnClickListener {
            mCallback.shareForm(listOfDocuments[position].url)
        }

        holder.downloadIcon.setOnClickListener {
            mCallback.openForm(listOfDocuments[position].url)
        }

        val typedValue = TypedValue()
        // resolveAttribute follows references, so resourceId names the color resource that the
        // attribute points to in the current theme.
        mContext.theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary,typedValue,true)
        val attrId = typedValue.resourceId
        holder.documentIcon.imageTintList = ContextCompat.getColorStateList(mContext,attrId)
    }

    override fun getItemCount(): Int {
        return listOfDocuments.size
    }

    inner class ViewHolder(binding: EntryTaxFormListItemBinding):RecyclerView.ViewHolder(binding.root){
        val documentYear = binding.textviewTaxYear
        val shareIcon = binding.imageviewTaxShareicon
        val downloadIcon = binding.imageviewTaxDownloadicon
        val documentIcon = binding.imageviewTaxDocumentIcon
    }
}
