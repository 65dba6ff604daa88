/*
 * Builds and shows Material bottom sheets from layout resources, wiring each tappable view to a
 * callback from the caller. The context must be set, through the secondary constructor or the
 * property, before any create method runs, or the lateinit access throws. Each method shows its
 * dialog itself and returns it so the caller can keep a handle.
 */
package com.evlania.soothe_android_therapist.utility

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlania.soothe_android_therapist.R

class BottomSheetDialogHelper() {
    lateinit var context: Context

    constructor(context: Context) : this() {
        this.context = context
    }

    fun createPictureSelectionSheet(uploadPDFAction: () -> Unit,
                                    takePictureAction:() -> Unit,
                                    chooseFromGalleryAction:() -> Unit):BottomSheetDialog {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        dialog.setContentView(R.layout.fragment_photo_selection_sheet)

        // findViewById returns null if the layout lacks that id, and the safe calls then leave
        // that option without a click handler.
        val photoSelectionGallery = dialog.findViewById<ConstraintLayout>(R.id.photo_selection_choosegallery_container)
        val photoSelectionTakeph = dialog.findViewById<ConstraintLayout>(R.id.photo_selection_takephoto_container)
        val photoSelectionPDF = dialog.findViewById<ConstraintLayout>(R.id.photo_selection_pdf_container)

        photoSelectionTakeph?.setOnClickListener {
            // The caller's action runs before dismissal, so it still happens while the sheet is
            // showing.
            takePictureAction()
            dialog.dismiss()
        }
        photoSelectionGallery?.setOnClickListener {
            chooseFromGalleryAction()
            dialog.dismiss()
        }
        photoSelectionPDF?.setOnClickListener {
            uploadPDFAction()
            dialog.dismiss()
        }
        dialog.show()
        return dialog
    }
    
    fun createTitleContentSimpleBottomSheet(title: String, content: String): BottomSheetDialog {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        dialog.setContentView(R.layout.title_content_simple_bottom_sheet)
        
        val sheetTitle = dialog.findViewById<TextView>(R.id.simple_sheet_title)
        sheetTitle?.text = title
        
        val sheetContent = dialog.findViewById<TextView>(R.id.simple_sheet_content)
        sheetContent?.text = content
        
        val closeButton = dialog.findViewById<ImageView>(R.id.simple_sheet_closebtn)
        // The close icon is the only handler added here; the sheet stays cancelable by back press
        // or outside tap.
        closeButton?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        return dialog
    }

    fun createEnhanceAccountSecuritySheet(learnMoreFn: () -> Unit, resetPasswordFn:() -> Unit):BottomSheetDialog {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        dialog.setContentView(R.layout.fragment_enhance_account_security_sheet)
        // With cancelling off, back press and outside taps do nothing, so only the two action
        // views close this sheet.
        dialog.setCancelable(false)

        val learnMoreView = dialog.findViewById<TextView>(R.id.enhance_security_learnmore)
        val resetPasswordButton = dialog.findViewById<TextView>(R.id.enhance_security_actionbtn)

        learnMoreView?.setOnClickListener {
            learnMoreFn()
            dialog.dismiss()
        }
        resetPasswordButton?.setOnClickListener {
            resetPasswordFn()
            dialog.dismiss()
        }
        dialog.show()
        return dialog
    }
}
