/*
 * Shows the picked document Uris as thumbnails, each with a remove button. onBindViewHolder checks
 * each Uri's content type: images are decoded through ViewUtils, and anything else is opened as a
 * PDF whose first page is rendered to a bitmap. The PDF descriptor, renderer and page live in
 * fields shared by all binds, and closePDFComponents releases them after each render or failure.
 * Removing an entry edits the caller's list in place and then calls updatePageStateFn so the owner
 * can refresh.
 */
package com.evlania.soothe_android_therapist.adapters.newVerifications.doucmentsSubmission

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.databinding.EntryLicensePhotoUploadBinding
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.getContentType

import java.io.IOException

class VerificationPhotoAdapter(private val photosList: MutableList<Uri>,
                               private val updatePageStateFn: () -> Unit) : RecyclerView.Adapter<VerificationPhotoAdapter.ViewHolder>() {

    /**
     * These three are non-null only while one displayPDFPreview call is running;
     * closePDFComponents sets them back to null.
     */
    private var currentPage: PdfRenderer.Page? = null
    /**
     * Set in onCreateViewHolder, which RecyclerView always runs before the first bind, so
     * onBindViewHolder can use it.
     */
    private lateinit var context: Context
    private var parcelFileDescriptor: ParcelFileDescriptor? = null
    private var pdfRenderer: PdfRenderer? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = EntryLicensePhotoUploadBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = photosList[position]
        // Any type without "image/", such as "application/pdf", takes the PDF path.
        if (item.getContentType(context).contains("image/"))
            displayImages(holder, item, position)
        else
            displayPDFPreview(holder, item, position)
    }

    override fun getItemCount(): Int = photosList.size

    inner class ViewHolder(binding: EntryLicensePhotoUploadBinding) : RecyclerView.ViewHolder(binding.root) {
        val image = binding.licenseUploadPhoto
        val removeImage = binding.licenseUploadRemove
    }

    /**
     * The position comes from the click listener set at bind time; the list is the one passed in,
     * so the owner sees the removal too.
     */
    private fun deleteImage(position: Int) {
        photosList.removeAt(position)
        notifyItemRemoved(position)
        // Rebind the shifted items so their remove listeners get the new positions
        notifyItemRangeChanged(position, photosList.size - position)
        updatePageStateFn()
    }

    private fun displayImages(holder: ViewHolder, document: Uri, position: Int) {
        holder.image.apply {
            setImageBitmap(ViewUtils.getBitmapFromUri(document, this@VerificationPhotoAdapter.context))
        }
        holder.removeImage.setOnClickListener {
            deleteImage(position)
        }
    }

    private fun displayPDFPreview(holder: ViewHolder, pdfDocument: Uri?, position: Int) {
        pdfDocument?.let {
            try {
                parcelFileDescriptor = context.contentResolver.openFileDescriptor(it, "r")
                parcelFileDescriptor?.let { fileDescriptor ->
                    pdfRenderer = PdfRenderer(fileDescriptor)
                    // PdfRenderer allows only one open page at a time, so any leftover page is
                    // closed before page 0 is opened.
                    currentPage?.close()
                    currentPage = pdfRenderer?.openPage(0)
                    // The page size is in points, so the bitmap has one pixel per point, e.g. 612
                    // by 792 for a US Letter page.
                    val bitmap = Bitmap.createBitmap(
                        currentPage!!.width, currentPage!!.height, Bitmap.Config.ARGB_8888
                    )
                    // A null clip and transform scale the whole page to fill the bitmap.
                    currentPage?.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    holder.image.apply {
                        setImageBitmap(bitmap)
                    }
                    holder.removeImage.setOnClickListener {
                        deleteImage(position)
                    }
                    // The bitmap stays usable after the renderer is closed, so resources are freed
                    // as soon as the preview is set.
                    closePDFComponents()
                }
            } catch (e: IOException) {
                // On failure the holder is not updated, so it keeps whatever image and listener it
                // had before.
                Toast.makeText(context, "Error opening PDF", Toast.LENGTH_SHORT).show()
                closePDFComponents()
            }
        }
    }

    /**
     * Each field is nulled after closing, so the next preview starts with no stale page.
     */
    private fun closePDFComponents() {
        parcelFileDescriptor?.close()
        currentPage?.close()
        pdfRenderer?.close()
        currentPage = null
        pdfRenderer = null
        parcelFileDescriptor = null
    }

}
