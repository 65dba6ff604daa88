/*
 * Makes a spinner's closed view and its drop-down rows share one font, leaving row inflation and
 * text to ArrayAdapter; items must be non-null or construction throws.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.evlania.soothe_android_therapist.R

/**
 * Spinner adapter that applies the app font to the selected item and the drop-down items.
 */
class CustomSpinnerAdapter(
    private val mContext: Context, resource: Int,
    items: Array<String>?
) : ArrayAdapter<String?>(mContext, resource, items!!) {
    override fun getView(
        position: Int, convertView: View?,
        parent: ViewGroup
    ): View {
        // The cast relies on the resource layout's root being a TextView, which ArrayAdapter
        // itself requires when given no text view id.
        val view = super.getView(position, convertView, parent) as TextView
        view.typeface = ResourcesCompat.getFont(mContext, R.font.new_poppins_medium)
        return view
    }

    override fun getDropDownView(
        position: Int, convertView: View?,
        parent: ViewGroup
    ): View {
        // Drop-down rows come from a separate view path, so the font is set here too.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.typeface = ResourcesCompat.getFont(mContext, R.font.new_poppins_medium)
        return view
    }

}
