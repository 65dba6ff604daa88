/*
 * Turns phrases of a TextView's own text into tappable links: each phrase is searched for just
 * after the previous match, wrapped in a ClickableSpan that calls its listener, and the spanned
 * copy replaces the text.
 */
package net.evlania.shared_ui.utils

import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes each link text of the TextView's text clickable, in the order they appear. With
 * colorTextLabel the link text takes linkPlainTextColor, without underline.
 */
fun makeLinks(
    textView: TextView,
    links: Array<Pair<String, View.OnClickListener>>,
    colorTextLabel: Boolean,
    linkPlainTextColor: Int
) {
    val spannableString = SpannableString(textView.text)
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                if (colorTextLabel) textPaint.color = linkPlainTextColor
                textPaint.isUnderlineText = false
            }

            override fun onClick(view: View) {
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // The search starts one past the last match, so repeated phrases match in turn: with
        // "Terms or Terms", the second "Terms" is found at 9, not at 0. A phrase that is not found
        // leaves -1, so the next search starts again at 0.
        startIndexOfLink = textView.text.toString().indexOf(link.first, startIndexOfLink + 1)
        if (startIndexOfLink < 0) continue
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Without LinkMovementMethod, taps never reach the ClickableSpans.
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.setText(spannableString, TextView.BufferType.SPANNABLE)
}
