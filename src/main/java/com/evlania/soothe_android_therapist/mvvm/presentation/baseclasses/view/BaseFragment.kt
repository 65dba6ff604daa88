/*
 * Provides a base fragment that screens extend for shared setup: it keeps the attached context,
 * resolves a set of theme color attributes into resource ids, manages one reusable progress dialog
 * and offers a static helper that hides the keyboard. The order of lifecycle calls matters here.
 * onAttach stores mContext before onCreate reads it to resolve the colors, so every color field
 * reads 0 until onCreate has run. The dialog is built lazily from mContext, reused by every show
 * call, and dropped in onDetach so that a later attach starts fresh.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.custom.CustomProgressDialog
import com.evlania.soothe_android_therapist.utility.CLog

/**
 * Root fragment
 * */
@SuppressLint("ResourceType")
open class BaseFragment : Fragment() {

    /**
     * The JVM getter is renamed because the getMContext function below would otherwise clash with
     * the property's generated getter. Reading mContext before onAttach throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("mContextValue")
    lateinit var mContext: Context
    /**
     * Null until the first showProgressDialog call, and null again after onDetach.
     */
    private var mProgressDialog: CustomProgressDialog? = null
    /**
     * Each color field holds the resource id that initialiseAttributeColors resolved from the
     * theme, not a packed color value, so it still has to go through a color lookup before it can
     * be drawn.
     */
    var mSootheTextColor = 0
    var mSootheLightTextColor = 0
    var mSootheTextColorWithTransparency = 0
    var mSoothePrimaryColor = 0
    var mSoothePrimaryColor2 = 0
    var mSootheLightGrayColor = 0
    var mSootheRedColor = 0
    var mContentOnColor = 0
    var mContentPrimaryDarkPrimary = 0
    var mContentSecondaryDarkSecondary = 0
    var mContentTertiary = 0
    var mContentStateDisable = 0
    var mContentInversePrimaryDarkPrimary = 0 // Flipped content color for the background primary dark/primary
    var mBackgroundPrimaryDarkPrimary = 0
    var mBackgroundSecondaryDarkSecondary = 0
    var mBackgroundTertiary = 0
    var mBackgroundStateDisable = 0
    var mBackgroundAccent = 0
    var mBackgroundLightGrayDarkBlue = 0
    var mBackgroundNegative = 0
    var mBackgroundLightNegative = 0
    var mBackgroundPositive = 0
    var mBackgroundLightPositive = 0

    companion object {
        /**
         * Call function to hide input keyboard in activity
         */
        @JvmStatic
        fun hideSoftKeyboard(activity: Activity) {
            // currentFocus is null when no view has focus, and a null window token is passed in
            // that case. A NullPointerException raised here is reported and logged rather than
            // thrown to the caller.
            try {
                val inputMethodManager =
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    activity.currentFocus?.windowToken, 0
                )
            } catch (e: NullPointerException) {
                SootheApplication.getSootheAppInstance()?.recordFirebaseException(e)
                CLog.out.println("Exception: $e")
            }
        }
    }

    fun getMContext(): Context = mContext

    /**
     * The getter is renamed on the JVM so it does not clash with the isDialogShowing() function
     * below. That function gives Java callers a plain method.
     */
    val isDialogShowing: Boolean
        @JvmName("isDialogShowingValue") get() = mProgressDialog?.isShowing == true

    fun isDialogShowing(): Boolean = isDialogShowing

    open fun showProgressDialog() {
        showProgressDialog(null)
    }

    /**
     * One dialog per fragment; its layout shows no message, so the message is only set on it.
     */
    fun showProgressDialog(message: String?) {
        // Creates the dialog only on first use and stores it, so every later call updates the same
        // instance.
        val dialog = mProgressDialog ?: CustomProgressDialog(mContext).also { mProgressDialog = it }
        dialog.setMessage(message)
        // The isShowing check stops a repeated call from showing the dialog a second time; such a
        // call only replaces the message.
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissProgressDialog() {
        mProgressDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach has already run at this point, so mContext is set before the theme lookups use
        // it.
        initialiseAttributeColors()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onDetach() {
        // Dismissing the dialog and clearing the reference makes a later attach build a new dialog
        // from its own context, instead of reusing one tied to the old context.
        mProgressDialog?.dismiss()
        mProgressDialog = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root consumes touches, so taps on empty areas do not fall through to views
        // underneath this fragment.
        view.isClickable = true
        view.isFocusable = true
    }


    /**
     * Determine attribute references to resources from theme
     */
    private fun initialiseAttributeColors() {
        // A single TypedValue is reused for every lookup. With resolveRefs set to true, each call
        // follows references, so resourceId names the resource that the attribute finally points
        // to.
        val typedValue = TypedValue()
        mContext.theme.resolveAttribute(
            R.attr.sootheNotAvailableColor, typedValue, true
        )
        // The not-available attribute supplies the red field, and further down
        // sootheLight2Background supplies the light gray field.
        mSootheRedColor = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.sootheTextColor, typedValue, true)
        mSootheTextColor = typedValue.resourceId

        mContext.theme.resolveAttribute(
            R.attr.sootheTextColorWithTransparency,
            typedValue, true
        )
        mSootheTextColorWithTransparency = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.soothePrimaryColor, typedValue, true)
        mSoothePrimaryColor = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.soothePrimaryColor2, typedValue, true)
        mSoothePrimaryColor2 = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.sootheLight2Background, typedValue, true)
        mSootheLightGrayColor = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.sootheLightTextColor, typedValue, true)
        mSootheLightTextColor = typedValue.resourceId

        mContext.theme
            .resolveAttribute(R.attr.contentPrimary_DarkPrimary, typedValue, true)
        mContentPrimaryDarkPrimary = typedValue.resourceId

        mContext.theme
            .resolveAttribute(R.attr.contentInversePrimary_DarkPrimary, typedValue, true)
        mContentInversePrimaryDarkPrimary = typedValue.resourceId

        mContext.theme
            .resolveAttribute(R.attr.backgroundPrimary_DarkPrimary, typedValue, true)
        mBackgroundPrimaryDarkPrimary = typedValue.resourceId

        mContext.theme.resolveAttribute(
            R.attr.backgroundSecondary_DarkSecondary,
            typedValue,
            true
        )
        mBackgroundSecondaryDarkSecondary = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.backgroundTertiary, typedValue, true)
        mBackgroundTertiary = typedValue.resourceId

        mContext.theme.resolveAttribute(
            R.attr.contentSecondary_DarkSecondary,
            typedValue,
            true
        )
        mContentSecondaryDarkSecondary = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.contentTertiary, typedValue, true)
        mContentTertiary = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.backgroundStateDisabled, typedValue, true)
        mBackgroundStateDisable = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.contentStateDisabled, typedValue, true)
        mContentStateDisable = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.contentOnColor, typedValue, true)
        mContentOnColor = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.backgroundAccent, typedValue, true)
        mBackgroundAccent = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.backgroundNegative, typedValue, true)
        mBackgroundNegative = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.backgroundLightNegative, typedValue, true)
        mBackgroundLightNegative = typedValue.resourceId

        mContext.theme
            .resolveAttribute(R.attr.sootheBackgroundLightGrayDarkBlue, typedValue, true)
        mBackgroundLightGrayDarkBlue = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.backgroundPositive, typedValue, true)
        mBackgroundPositive = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.backgroundLightPositive, typedValue, true)
        mBackgroundLightPositive = typedValue.resourceId
    }

}
