package com.evlania.soothe_android_therapist.utility.extensions

import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.LocationManager

import java.util.Locale
import java.util.TimeZone

import okhttp3.Headers
import okhttp3.Request

/**
 * Makes the EditText read only or editable
 */
fun EditText.setReadOnly(value: Boolean) {
    // Also turning off clickable makes taps on the field do nothing.
    isFocusable = !value
    isFocusableInTouchMode = !value
    isClickable = !value
}

/**
 * To set multiple view visibility
 */
fun List<View>.setVisibility(visibility: Int) {
    forEach {
        it.visibility = visibility
    }
}

fun TextView.expandTextView(tv: TextView) {
    // Animates maxLines of tv up to 50 over 450 ms. Longer text stays cut off at 50 lines.
    ObjectAnimator.ofInt(tv, "maxLines", 50)
        .setDuration(450).start()
}

fun TextView.collapseTextView(tv: TextView, minLines: Int) {
    ObjectAnimator.ofInt(tv, "maxLines", minLines)
        .setDuration(450).start()
}

/**
 * To create subsets link within TextView and add listener on the subset string
 */
fun TextView.makeLinks(
    links: Array<Pair<String, View.OnClickListener>>,
    isUnderline: Boolean,
    textColor: Int?
) {
    val spannableString = SpannableString(this.text)
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                // use this to change the link color
                if (textColor != null) {
                    textPaint.color = textColor
                }
                // toggle below value to enable/disable
                // the underline shown below the clickable text
                textPaint.isUnderlineText = isUnderline
            }

            override fun onClick(view: View) {
                // Collapses the selection to the start so the tapped span does not stay
                // highlighted.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }

        // The search starts after the previous match, so links must be listed in the order they
        // appear. A repeated string links its next occurrence.
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    this.movementMethod =
        LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click
    // SPANNABLE keeps the text a Spannable, which the cast in onClick relies on.
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun Request.Builder.addGeneralInfoHeaders(requestBuilder: Request.Builder?): Request.Builder? {
    val request = requestBuilder?.run {
        val headersBuilder = Headers.Builder()
        headersBuilder["X-PLATFORM"] = "android"
        headersBuilder["Accept"] = "application/json"

        // Uses the zone's long name in English, such as "Pacific Standard Time".
        val timeZone = TimeZone.getDefault().getDisplayName(Locale.US)
        headersBuilder["X-TZ"] = timeZone

        // The manager keeps each location update as its last location. With no location, both
        // headers are left out.
        val locationManager = LocationManager.instance
        if(locationManager != null && headersBuilder["X-LAT"] == null){
            if(locationManager.getLastLocation() != null){
                headersBuilder["X-LAT"] = locationManager.getLastLocation()?.latitude?.toString() ?: ""
            }
        }

        if(locationManager != null && headersBuilder["X-LONG"] == null){
            if(locationManager.getLastLocation() != null){
                headersBuilder["X-LONG"] = locationManager.getLastLocation()?.longitude?.toString() ?: ""
            }
        }

        // Add the current locale to the headers
        headersBuilder["Accept-Language"] = Locale.getDefault().language

        headersBuilder["X-APP-VERSION"] = "6.1.3"

        // Both session headers are sent only for an authenticated user.
        if(User.isAuthenticated()){
            headersBuilder["SESSION-TOKEN"] = User.getUser()?.sessionToken ?: ""
            headersBuilder["Authorization"] = "Token token="+User.getUser()?.sessionToken
        }

        try {
            val deviceType = if(SootheApplication.isTablet()) "Tablet" else "Phone"
            val context = SootheApplication.appContext
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Holds the package version name plus "Tablet" or "Phone". If the lookup fails, this
            // header is skipped and the rest still apply.
            headersBuilder["User-Agent"] = "Android (Soothe Therapist ${pInfo.versionName}) $deviceType"
        } catch (ex: PackageManager.NameNotFoundException){
            SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
            val errorMessage = ex.message ?: "Package Manager Name Not Found"
            CLog.out.println(errorMessage)
        }

        headers(headersBuilder.build())
    }
    return request
}

fun Uri?.getContentType(context: Context): String {
    return if(this != null)
        // "/Unknown" matches none of the types in getExtensionBasedOnType, so it yields "unknown".
        context.contentResolver.getType(this) ?: "/Unknown"
    else
        "/Unknown"
}

/**
 * Get the extension of the file based on its content type
 * @param context the context to use to get content resolver
 * @return the extension of the file based on its content type
 */
fun Uri.getExtensionBasedOnType(context: Context): String {
    val contentType = this.getContentType(context)
    return when {
        contentType.contains("image/jpeg") -> "jpeg"
        contentType.contains("image/png") -> "png"
        // Any application/ type yields "pdf".
        contentType.contains("application/") -> "pdf"
        else -> "unknown"
    }
}

/**
 * Scrolls to view provided within ScrollView.
 */
fun ScrollView.scrollToView(rootView: View, target: View) {
    rootView.clearFocus()
    val y = IntArray(2)
    target.getLocationOnScreen(y)
    val relativePosition = y[1]
    val y2 = IntArray(2)
    getLocationOnScreen(y2)
    val viewRelativeY2 = y2[1]
    // Converts screen positions into a scroll offset. For example, a target at y 900, this view's
    // top at 200 and scrollY 300 scroll to 1000.
    smoothScrollTo(0, relativePosition + scrollY - viewRelativeY2)
}

/**
 * Returns payout value formatted with 2 decimals. Remove $ sign if there before parsing.
 */
fun String?.formatPayoutValueWithDecimals(): String {
    var payoutValueToDouble = 0.0
    try {
        // "$12.5" gives "$12.50". A null or unparseable value gives "$0.00". The output uses the
        // default locale, so it may read "$12,50".
        payoutValueToDouble = this?.replace("$", "")?.toDouble() ?: 0.0
    } catch (e: Exception){
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    return String.format(Locale.getDefault(), "$%.2f", payoutValueToDouble)
}
