/*
 * Builds custom-styled indefinite Snackbar banners over the given view and keeps the latest one in
 * snackbar, which callers show after a create method has run. Each create method inflates
 * banner_layout, makes the Snackbar's own background transparent and inserts the custom view first
 * in its layout. The simple banner takes its icon and colours from a BannerType and shows either a
 * dismiss button or an action icon. The warning banner's description holds tappable phone and
 * email links that start dial or send intents.
 */
package com.evlania.soothe_android_therapist.utility

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.material.snackbar.Snackbar
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.utility.extensions.makeLinks

class CustomBannerCreator(private val view: View, private val inflater: LayoutInflater, private val context: Context) {

    companion object {
        /**
         * activity must be a NavigationActivity or the cast throws. If it has no banner creator
         * instance, nothing is built or shown.
         */
        fun displayBannerResponse(activity: FragmentActivity, message: String, bannerType: BannerType) {
            (activity as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(message,
                    activity.getString(R.string.banner_warning_btn_done), bannerType, null)

            // The creator has just replaced its snackbar, so this shows the new banner.
            activity.customBannerCreatorInstance?.snackbar?.show()
        }

        enum class BannerType {
            WARNING_HIGH, POSITIVE_HIGH, NEGATIVE_HIGH
        }
    }

    /**
     * Every create call reassigns this field, and reading it before the first one throws
     * UninitializedPropertyAccessException. The click listeners read it at click time, so they act
     * on whichever banner was created last.
     */
    lateinit var snackbar: Snackbar


    /**
     * This only builds the banner, so the caller must call snackbar.show(), as the action-icon
     * listener below does.
     */
    fun createAndShowWarningBanner(){
        // Create the object of Snackbar
        snackbar = Snackbar.make(view, "",
                Snackbar.LENGTH_INDEFINITE)

        // It is inflated without a parent, so the root's layout params are not applied until it is
        // added to the Snackbar.
        val customSnackView: View = inflater.inflate(R.layout.banner_layout, null)

        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout


        (customSnackView.findViewById<TextView>(R.id.banner_actionbtn)).setOnClickListener{
            // Setting this flag stops a simple banner's action icon from bringing the warning back
            // for a suspended user.
            SootheApplication.putValue("WARNING_BANNER_DISMISSED", true)
            snackbar.dismiss()
        }


        val linkView = customSnackView.findViewById<TextView>(R.id.banner_description)
        createClickableSpanString(linkView)


        // These padding values are raw pixels, not density-scaled.
        snackbarLayout.setPadding(20, 0, 20, 20)



        // Index 0 places the custom view ahead of the Snackbar's built-in content, whose message
        // is an empty string.
        snackbarLayout.addView(customSnackView, 0)

    }

    /**
     * A non-null buttonText shows a text button that dismisses the banner, and null shows the
     * action icon instead. bannerActionIconID is used only when buttonText is null, and if it is
     * also null the layout's own drawable stays.
     */
    fun createAndShowSimpleBanner(description: String, buttonText: String?, bannerType: BannerType, bannerActionIconID: Int?) {

        // Create the object of Snackbar
        snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)

        val customSnackView: View = inflater.inflate(R.layout.banner_layout, null)

        val actionButton: TextView = customSnackView.findViewById(R.id.banner_actionbtn)
        val descriptionText: TextView = customSnackView.findViewById(R.id.banner_description)
        val icon: ImageView = customSnackView.findViewById(R.id.banner_icon)
        val actionIcon: ImageView = customSnackView.findViewById(R.id.banner_actionicon)

        if (buttonText != null) {
            actionButton.visibility = View.VISIBLE
            actionIcon.visibility = View.GONE
        } else {
            actionButton.visibility = View.GONE
            actionIcon.visibility = View.VISIBLE

            if(bannerActionIconID != null) {
                actionIcon.setImageDrawable(ContextCompat.getDrawable(context, bannerActionIconID))
            }

            actionIcon.setOnClickListener {
                // Suspended users see the warning banner until they dismiss it once
                val user = User.getUser()
                // For example, a suspended user who has never pressed the warning's button gets
                // the warning banner in place of this one. Any other user, or a null user, just
                // closes the banner.
                if ((user != null && user.suspended) && !(SootheApplication.getBoolean("WARNING_BANNER_DISMISSED"))) {
                    createAndShowWarningBanner()
                    snackbar.show()
                } else {
                    snackbar.dismiss()
                }
            }


        }

        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

        actionButton.setOnClickListener() {
            snackbar.dismiss()
        }


        icon.setPadding(20, 0, 20, 0)

        // With a null buttonText the button is gone, so setting null text here has no visible
        // effect.
        actionButton.text = buttonText
        descriptionText.text = description

        // Each type sets the leading icon, the text colours, the container and button tints and
        // the action-icon tint together. WARNING_HIGH uses black content and the other two use
        // white.
        when (bannerType) {
            BannerType.WARNING_HIGH -> {
                icon.visibility = View.VISIBLE
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_icon))
                icon.setColorFilter(ContextCompat.getColor(context, R.color.black))
                descriptionText.setTextColor(ContextCompat.getColor(context, R.color.black))
                actionButton.setTextColor(ContextCompat.getColor(context, R.color.black))
                customSnackView.findViewById<ConstraintLayout>(R.id.constraintlayout_banner_container).backgroundTintList = ContextCompat.getColorStateList(context, R.color.bannerWarningColor)
                actionButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.bannerWarningButtonBackground)
                actionIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.black)
            }
            BannerType.POSITIVE_HIGH -> {
                icon.visibility = View.VISIBLE
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_new_check))
                icon.setColorFilter(ContextCompat.getColor(context, R.color.trueWhite))
                descriptionText.setTextColor(ContextCompat.getColor(context, R.color.trueWhite))
                actionButton.setTextColor(ContextCompat.getColor(context, R.color.trueWhite))
                customSnackView.findViewById<ConstraintLayout>(R.id.constraintlayout_banner_container).backgroundTintList = ContextCompat.getColorStateList(context, R.color.bannerPositiveHighColor)
                actionButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.bannerPositiveHighButtonBackground)
                actionIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.trueWhite)
            }
            BannerType.NEGATIVE_HIGH -> {
                icon.visibility = View.VISIBLE
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.banner_closebtn))
                icon.setColorFilter(ContextCompat.getColor(context, R.color.trueWhite))
                descriptionText.setTextColor(ContextCompat.getColor(context, R.color.trueWhite))
                actionButton.setTextColor(ContextCompat.getColor(context, R.color.trueWhite))
                customSnackView.findViewById<ConstraintLayout>(R.id.constraintlayout_banner_container).backgroundTintList = ContextCompat.getColorStateList(context, R.color.bannerNegativeHighColor)
                actionButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.bannerNegativeHighButtonBackground)
                actionIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.trueWhite)
            }
        }

        snackbarLayout.setPadding(20, 0, 20, 20)


        // This is the same insertion as in the warning banner, so both kinds share the layout and
        // the transparent Snackbar backing.
        snackbarLayout.addView(customSnackView, 0)
    }

    /**
     * Turns the phone number text and the support email text in the given view into tappable
     * spans, each paired with its own click handler.
     */
    private fun createClickableSpanString(view: TextView) {
        val supportEmail = context.getString(R.string.contact_therapist_support_email)
        view.makeLinks(arrayOf(
                Pair("+1 (555) 010\u20130100", View.OnClickListener {
                    val callSupport = Intent(Intent.ACTION_DIAL)
                    callSupport.data = Uri.parse("tel:" + "+1 (555) 010\u20130100")
                    // NEW_TASK is needed because context may not be an Activity, and starting an
                    // activity from a non-Activity context requires this flag.
                    callSupport.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        context.startActivity(callSupport)
                    } catch (ex: ActivityNotFoundException) {
                        CustomAlertDialog.Builder(context, context.getString(R.string.title_phoneunavailable),
                            context.getString(R.string.no_phone_available_message)).build().show()
                    }
                }),
                Pair("$supportEmail", View.OnClickListener {
                    // EXTRA_EMAIL expects an array of addresses, so the single support address is
                    // wrapped.
                    val to = arrayOf(supportEmail)
                    val i = Intent(Intent.ACTION_SEND)
                    i.putExtra(Intent.EXTRA_EMAIL, to)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.contact_emailprosuccess))
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        // The chooser lets the user pick an app to send with. If no app can handle
                        // it, the failure is only logged.
                        context.startActivity(Intent.createChooser(i, context.getString(R.string.contact_emailprosuccess)))
                    } catch (ex: ActivityNotFoundException) {
                        CLog.out.println("Email exception found: " + ex.message)
                    }
                })
        ), true, null)
    }


}
