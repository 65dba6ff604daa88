/*
 * Kotlin extension helpers for views, text links and outgoing HTTP requests, published to Java
 * under the name UtilExtensionsKt. The view helpers toggle whether an EditText can be edited, set
 * visibility on many views at once and animate maxLines. makeLinks turns given substrings of a
 * TextView's text into clickable spans. addGeneralInfoHeaders builds one header set with platform,
 * time zone, location, language, version, session and user-agent values, then puts it on the
 * builder it is passed.
 */
@file:JvmName("UtilExtensionsKt")

package com.evlania.soothe_android_therapist.utility

import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.location.Location
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import java.util.Locale
import java.util.TimeZone
import okhttp3.Headers
import okhttp3.Request

/**
 * Read-only here means the field cannot be focused or clicked; its text is left as it is.
 */
fun EditText.setReadOnly(value: Boolean) {
    isFocusable = !value
    isFocusableInTouchMode = !value
    isClickable = !value
}

fun List<View>.setVisibility(visibility: Int) {
    this.forEach { it.visibility = visibility }
}

/**
 * Animates the tv argument, not the receiver, raising maxLines to 50 over 450 ms.
 */
fun TextView.expandTextView(tv: TextView) {
    val animation = ObjectAnimator.ofInt(tv, "maxLines", 50)
    animation.setDuration(450).start()
}

/**
 * Animates the tv argument, not the receiver, down to minLines over 450 ms.
 */
fun TextView.collapseTextView(tv: TextView, minLines: Int) {
    val animation = ObjectAnimator.ofInt(tv, "maxLines", minLines)
    animation.setDuration(450).start()
}

fun TextView.makeLinks(links: Array<Pair<String, View.OnClickListener>>, isUnderline: Boolean, textColor: Int?) {
    val spannableString = SpannableString(this.text)
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                // A null textColor keeps the paint's current colour.
                textColor?.let { textPaint.color = it }
                textPaint.isUnderlineText = isUnderline
            }
            override fun onClick(view: View) {
                // Clears the selection left on the tapped span and redraws, then calls the link's
                // own listener.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // Each search starts one past the previous match, so two links that both read "here" take
        // the first and then the second "here" in the text.
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.movementMethod = LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Works on the requestBuilder argument, not the receiver; a null argument returns null with no
 * headers set.
 */
fun Request.Builder.addGeneralInfoHeaders(requestBuilder: Request.Builder?): Request.Builder? {
    requestBuilder?.apply {
        val headersBuilder = Headers.Builder()
        headersBuilder.add("X-PLATFORM", "android")
        headersBuilder.add("Accept", "application/json")
        // Sends the time zone's display name in US English, not its ID.
        headersBuilder.add("X-TZ", TimeZone.getDefault().getDisplayName(Locale.US))
        LocationManager.instance?.apply {
            // If this listener adds X-LAT or X-LONG before the checks below run, those checks are
            // skipped; otherwise the last known location is used.
            this.setLocationManagerInterface(object : LocationManager.LocationManagerInterface {
                override fun onLocationUpdated(location: Location?) {
                    location ?: return
                    headersBuilder.add("X-LAT", location.latitude.toString())
                    headersBuilder.add("X-LONG", location.longitude.toString())
                }
            })
            if (headersBuilder.get("X-LAT") == null && this.getLastLocation() != null)
                headersBuilder.add("X-LAT", this.getLastLocation()?.latitude?.toString() ?: "")
            if (headersBuilder.get("X-LONG") == null && this.getLastLocation() != null)
                headersBuilder.add("X-LONG", this.getLastLocation()?.longitude?.toString() ?: "")
        }
        headersBuilder.add("Accept-Language", Locale.getDefault().language) // i.e. en
        headersBuilder.add("X-APP-VERSION", "5.8.0(1)")
        if (User.isAuthenticated()) {
            headersBuilder.add("SESSION-TOKEN", User.getUser()?.sessionToken ?: "")
            // The same session token is sent twice, once bare and once in the Authorization "Token
            // token=" form.
            headersBuilder.add("Authorization", "Token token=" + User.getUser()?.sessionToken)
        }
        try {
            val packageInfo =
                SootheApplication.appContext.packageManager.getPackageInfo(SootheApplication.appContext.packageName, 0)
            // For example, this gives "Android (Soothe Therapist <versionName>) Phone".
            val device = if(SootheApplication.isTablet) "Tablet" else "Phone"

            headersBuilder.add(
                "User-Agent",
                "Android (Soothe Therapist " + packageInfo.versionName + ") " + device
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package drops only the User-Agent header; the error is recorded and
            // logged, and the other headers are still sent.
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            val message : String = if(e.message == null) "Package Manager Name Not Found" else e.message!!
            CLog.out.println(message)
        }
        // Replaces any headers already on the builder with this set.
        headers(headersBuilder.build())
    }
    return requestBuilder
}
