/*
 * Holds app-wide view helpers in one singleton: theme colour resource ids resolved once, a shared
 * progress dialog with a count of pending show calls, and styling for text inputs, buttons and
 * radio buttons. initContextValues must run before any helper that reads the resolved colour ids,
 * and initProgressDialog must run before showProgressDialog, because showing does nothing while
 * the dialog is null. Each show adds one to the counter. dismissProgressDialog posts the counter
 * to a LiveData whose observer either lowers the count or closes the dialog when one request
 * remains. A 15-second main-thread timeout force-dismisses a dialog that is left open.
 */
package com.evlania.soothe_android_therapist.utility

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.util.TypedValue
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.google.android.material.textfield.TextInputLayout
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.custom.CustomProgressDialog

object ViewUtils {
    private const val DIALOG_TIMEOUT_MS = 15000L // 15 seconds timeout
    /**
     * The single shared dialog instance, replaced on every initProgressDialog call.
     */
    private var mProgressDialog: CustomProgressDialog? = null
    lateinit var context : Context
    /**
     * These colour resource ids stay 0 until initContextValues copies them from the current theme.
     */
    private var mContentStateDisable : Int = 0
    private var mContentOnColor : Int = 0
    private var mBackgroundNegative : Int = 0
    private var mBackgroundStateDisable : Int = 0
    private var mBackgroundLightGrayDarkBlue : Int = 0
    private var mContentPrimaryDarkPrimary : Int = 0
    private var mBackgroundLightNegative : Int = 0
    private var mBackgroundPositive : Int = 0
    /**
     * Counts show calls not yet matched by a dismiss while the dialog is up. For example, it is 2
     * after two overlapping loads.
     */
    private var mPendingDismissDialog: Int = 0
    /**
     * Read only by the observer attached in initProgressDialog, which swaps in a fresh instance.
     * Values set before that call reach no observer.
     */
    private var mDismissDialogObserver: MutableLiveData<Int> = MutableLiveData()
    var mChatPushNotificationData: MutableLiveData<Boolean> = MutableLiveData()
    private var isAppInBackground: Boolean = false
    private var dialogTimeoutHandler: Handler? = null
    private var dialogTimeoutRunnable: Runnable? = null

    fun initContextValues(context : Context) {
        this.context = context
        // One TypedValue is reused, so each also block copies resourceId right after its own
        // resolve, before the next resolve overwrites it.
        val value = TypedValue()

        // Passing true follows attribute references, so resourceId holds the final colour
        // resource.
        context.theme.resolveAttribute(R.attr.contentStateDisabled, value, true).also { mContentStateDisable = value.resourceId }
        context.theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary, value, true).also { mContentPrimaryDarkPrimary = value.resourceId }
        context.theme.resolveAttribute(R.attr.contentOnColor, value, true).also { mContentOnColor = value.resourceId }
        context.theme.resolveAttribute(R.attr.backgroundNegative, value, true).also { mBackgroundNegative = value.resourceId }
        context.theme.resolveAttribute(R.attr.backgroundStateDisabled, value, true).also { mBackgroundStateDisable = value.resourceId }
        context.theme.resolveAttribute(R.attr.sootheBackgroundLightGrayDarkBlue, value, true).also { mBackgroundLightGrayDarkBlue = value.resourceId }
        context.theme.resolveAttribute(R.attr.backgroundLightNegative, value, true).also { mBackgroundLightNegative = value.resourceId }

        context.theme.resolveAttribute(R.attr.backgroundPositive, value, true).also { mBackgroundPositive = value.resourceId }
    }

    /**
     * Posting 0 makes the observer zero the counter and close the dialog if it is showing.
     */
    fun clearProgressDialogValues() {
        mPendingDismissDialog = 0
        mDismissDialogObserver.value = 0
    }

    /**
     * Posting 1 is treated by the observer as the last request, so the dialog closes even if
     * several shows were pending.
     */
    fun resetProgressDialogOnAppResume() {
        if (isDialogShowing()) {
            logDialogState("RESET_ON_APP_RESUME")
            mPendingDismissDialog = 1
            mDismissDialogObserver.value = 1
        }
    }
    
    // App lifecycle awareness
    fun setAppBackgroundState(inBackground: Boolean) {
        isAppInBackground = inBackground
        // Only the return to foreground acts; going to background just records the flag.
        if (!inBackground && isDialogShowing()) {
            logDialogState("APP_RETURNED_TO_FOREGROUND_WITH_DIALOG")
            resetProgressDialogOnAppResume()
        }
    }

    // Dialog timeout handling
    private fun startDialogTimeout() {
        cancelDialogTimeout() // Cancel any existing timeout
        
        // The main looper makes the runnable run on the UI thread, where LiveData setValue and
        // dialog dismissal are allowed.
        dialogTimeoutHandler = Handler(Looper.getMainLooper())
        dialogTimeoutRunnable = Runnable {
            logDialogState("TIMEOUT_REACHED")
            forceDismissProgressDialog()
        }
        
        // Show at t=0 and dismiss at 3 s cancels this. Otherwise the dialog is force-dismissed at
        // 15 s.
        dialogTimeoutHandler?.postDelayed(dialogTimeoutRunnable!!, DIALOG_TIMEOUT_MS)
    }
    
    private fun cancelDialogTimeout() {
        // Callbacks are removed before the references are dropped, so an earlier runnable cannot
        // fire later.
        dialogTimeoutRunnable?.let { runnable ->
            dialogTimeoutHandler?.removeCallbacks(runnable)
        }
        dialogTimeoutHandler = null
        dialogTimeoutRunnable = null
    }
    
    /**
     * Posts 0 rather than calling dismiss directly. The observer then zeroes the counter and
     * closes any visible dialog.
     */
    fun forceDismissProgressDialog() {
        logDialogState("FORCE_DISMISS")
        mPendingDismissDialog = 0
        mDismissDialogObserver.value = 0
        cancelDialogTimeout()
    }
    
    private fun logDialogState(action: String) {
        CLog.out.println("DIALOG_STATE: $action - Counter: $mPendingDismissDialog, Showing: ${isDialogShowing()}, Background: $isAppInBackground")
    }
    
    // Validate dialog state consistency
    fun validateDialogState() {
        val actualShowing = isDialogShowing()
        // A dialog that is showing with counter 0 is set to 1, so the next dismissProgressDialog
        // closes it.
        if (actualShowing && mPendingDismissDialog <= 0) {
            logDialogState("INCONSISTENT_STATE_FIXING")
            mPendingDismissDialog = 1
        }
    }
    
    // Safe method to ensure dialog state consistency
    fun ensureConsistentState() {
        validateDialogState()
        // An unusually high pending count while the dialog is showing is treated as a broken state
        if (isDialogShowing() && mPendingDismissDialog > 10) {
            // For example, a counter of 12 drops to 1, and a single dismiss then closes the
            // dialog.
            logDialogState("SUSPICIOUS_STATE_RESETTING")
            mPendingDismissDialog = 1
        }
    }
    
    // Get current dialog state for debugging
    fun getDialogStateInfo(): String {
        return "DialogState: Showing=${isDialogShowing()}, Counter=$mPendingDismissDialog, Background=$isAppInBackground"
    }

    // Creates the progress dialog and observes pending dismiss requests
    fun initProgressDialog(context: Context? = null, lifecyclerOwner: LifecycleOwner){
        // The old dialog is closed before the reference is replaced, so it is not left on screen
        // unreachable.
        if (isDialogShowing()) {
            dismissDialog()
        }
        cancelDialogTimeout()
        mPendingDismissDialog = 0
        mProgressDialog = CustomProgressDialog(context)
        // A new LiveData has no value, so observe does not fire immediately. Observers of an
        // earlier owner stay on the old instance.
        mDismissDialogObserver = MutableLiveData()
        mDismissDialogObserver.observe(lifecyclerOwner, {
            logDialogState("OBSERVER_TRIGGERED")
            // The observer runs only while the owner is at least started. With a counter of 3, the
            // dismisses post 3, then 2, then 1. The first two only lower the count, and the third
            // closes the dialog.
            if(it <= 0){
                mPendingDismissDialog = 0
                if (isDialogShowing()) {
                    checkForPendingDialogAndDismiss()
                }
            }
            else if(it == 1){ 
                mPendingDismissDialog = 0
                checkForPendingDialogAndDismiss()
            }
            else {
                // For example, a posted 3 leaves the counter at 2 and the dialog open.
                mPendingDismissDialog = it - 1
                // Don't try to dismiss visually, just maintain state
            }
        })
    }

    @Synchronized
    fun showProgressDialog(dialogMessage: String = "Loading. Please wait...") {
        try {
            logDialogState("SHOW")
            // With no dialog created, nothing is shown and the counter is not touched.
            mProgressDialog?.let{
                it.isIndeterminate = true
                it.setMessage(dialogMessage)
                // Only the first show opens the dialog and starts the timeout. Later shows only
                // update the message and the count.
                if (!isDialogShowing()) {
                    showDialog()
                    startDialogTimeout() // Start timeout when showing dialog
                }
                mPendingDismissDialog++
                logDialogState("SHOW_COMPLETE")
            }
        }
        catch (e: Exception){
            CLog.out.println("Exception caught when handling progress dialog - SHOW")
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
        }
    }

    fun isDialogShowing(): Boolean {
        return mProgressDialog?.isShowing == true
    }

    fun dismissProgressDialog(){
        logDialogState("DISMISS")
        if (isDialogShowing()) {
            try{
                // The current count is posted without being lowered here, because the observer
                // does the decrement. When no dialog is showing this call changes nothing.
                mDismissDialogObserver.value = mPendingDismissDialog
                logDialogState("DISMISS_COMPLETE")
            }
            catch (e: Exception){
                CLog.out.println("Exception caught when handling progress dialog - DISMISS")
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            }
        }
    }

    private fun checkForPendingDialogAndDismiss(){
        try{
            if (isDialogShowing()) {
                // The timeout is cancelled first, so a pending runnable cannot later post 0
                // against a newly shown dialog.
                cancelDialogTimeout() // Cancel timeout when dismissing normally
                dismissDialog()
            }
        }
        catch (e: Exception){
            CLog.out.println("Exception caught when handling progress dialog - CHECK FOR PENDING DIALOGS")
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
        }
    }

    private fun showDialog(){
        try{
            mProgressDialog?.show()
        }
        catch (e: Exception){
            CLog.out.println("Exception caught when handling progress dialog - SHOW")
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
        }
    }

    private fun dismissDialog() {
        try{
            mProgressDialog?.dismiss()
        }
        catch (e: Exception){
            CLog.out.println("Exception caught when handling progress dialog - DISMISS")
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
        }
    }

    fun setupRadioButtonStyle(button: AppCompatRadioButton, textColor: Int) {
        // Uses the application context, not a passed-in one, for the font and colours.
        button.typeface = ResourcesCompat.getFont(SootheApplication.appContext, R.font.new_poppins_regular)
        button.setTextColor(ContextCompat.getColor(SootheApplication.appContext, textColor))
        // Padding is given in raw pixels.
        button.setPadding(0, 10, 0, 10)
        button.supportButtonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(SootheApplication.appContext, R.color.gray400_grey),
                ContextCompat.getColor(SootheApplication.appContext, R.color.cove)
            )
        )
    }

    fun displayErrorInputLabel(layout: TextInputLayout, context: Context, errorMessage: String) = with(layout) {
        // The span covers the whole message, so the Poppins font applies to every character of the
        // error text.
        boxStrokeWidth = 5
        val spannableString = SpannableString(errorMessage)
        spannableString.setSpan(
            FontManager.TypefaceSpan(ResourcesCompat.getFont(context, R.font.new_poppins_regular)!!),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        error = spannableString
    }

    fun removeErrorInputLabel(layout: TextInputLayout, context: Context) = with(layout) {
        boxStrokeWidth = 0
        // Depends on initContextValues having resolved mBackgroundLightGrayDarkBlue.
        setBoxStrokeColor(ContextCompat.getColor(context, mBackgroundLightGrayDarkBlue))
        isErrorEnabled = false
    }

    fun displaySuccessField(layout: TextInputLayout, context: Context) = with(layout) {
        // Marks a valid field with a green start icon tinted by the resolved positive colour.
        startIconDrawable = ContextCompat.getDrawable(context, R.drawable.green_mark)
        setStartIconTintList(ContextCompat.getColorStateList(context, mBackgroundPositive))
    }

    fun clearInputLabel(layout: TextInputLayout, context: Context) = with(layout) {
        // Clearing also drops the success icon that displaySuccessField added.
        removeErrorInputLabel(layout, context)
        startIconDrawable = null
    }

    fun disableButton(button: TextView) = with(button) {
        background = ContextCompat.getDrawable(context, R.drawable.ripple_button_color_disabled)
        setTextColor(ContextCompat.getColorStateList(context, mContentStateDisable))
        isClickable = false
        isFocusable = false
        // The empty listener replaces any earlier one, so the previous enableButton action no
        // longer runs.
        setOnClickListener {}
    }

    fun enableButton(button: TextView, fn: () -> Unit) = with(button) {
        background = ContextCompat.getDrawable(context, R.drawable.ripple_button_color_on)
        setTextColor(ContextCompat.getColorStateList(context, mContentOnColor))
        isClickable = true
        isFocusable = true
        // fn runs once for each tap, and each call replaces the prior listener.
        setOnClickListener { fn() }
    }

    /**
     * Load bitmap from image Uri
     */
    @Suppress("DEPRECATION")
    fun getBitmapFromUri(document: Uri?, context: Context?): Bitmap? {
        // A null context yields null. On API 28 and above a null document also yields null,
        // because no decoder source is created.
        val bitmap = context?.let { ctx ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val  source: ImageDecoder.Source? =
                    document?.let { ImageDecoder.createSource(ctx.contentResolver, it) }
                source?.let { ImageDecoder.decodeBitmap(it) }
            } else {
                // Below API 28 the deprecated MediaStore call decodes the image through the
                // content resolver.
                MediaStore.Images.Media.getBitmap(ctx.contentResolver, document)
            }
        }
        // Returns the decoded bitmap, or null when nothing was decoded.
        return bitmap ?: return null
    }
}
