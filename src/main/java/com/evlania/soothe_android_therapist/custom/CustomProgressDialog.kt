/*
 * Progress dialog with a custom theme that replaces its content with its own layout whenever it is
 * shown.
 */
package com.evlania.soothe_android_therapist.custom

import android.app.ProgressDialog
import android.content.Context

import com.evlania.soothe_android_therapist.R

class CustomProgressDialog(context: Context?) : ProgressDialog(context, R.style.Theme_CustomProgressDialog) {

    override fun show() {
        super.show()
        setContentView(R.layout.view_custom_progress_dialog)
    }

}
