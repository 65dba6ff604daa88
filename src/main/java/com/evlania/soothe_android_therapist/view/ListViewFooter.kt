/*
 * Layout footer that finds its ProgressBar child once inflation finishes and hides it, so a caller
 * can show it with start() and hide it with stop().
 */
package com.evlania.soothe_android_therapist.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.evlania.soothe_android_therapist.R

class ListViewFooter : LinearLayout {

    private var progressSpinner: ProgressBar? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }

    private fun bindViews() {
        // The inflated layout must contain a ProgressBar with id progress_spinner, or this cast
        // fails.
        progressSpinner = findViewById<View>(R.id.progress_spinner) as ProgressBar
        stop()
    }

    fun stop() {
        // start() and stop() must only be called after onFinishInflate, since the spinner stays
        // null until then; INVISIBLE keeps the spinner's space, so the footer's height stays the
        // same.
        progressSpinner!!.visibility = View.INVISIBLE
    }

    fun start() {
        progressSpinner!!.visibility = View.VISIBLE
    }

}
