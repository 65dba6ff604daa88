/*
 * Shows a modal dialog that is built either by a public constructor or by the nested Builder. The
 * public constructors inflate a fixed layout and set fonts. The display* methods then fill in the
 * texts, attach click handlers and call show(). The Builder collects flags, texts, sizes and
 * callbacks, and its private constructor picks one layout through a fixed chain of flags. That
 * layout's views are bound into the shared nullable view fields, and setupText then copies the
 * stored strings into whichever of those views exist. Every construction path makes the dialog
 * impossible to cancel by back press or outside touch, and show() needs a BaseActivity context.
 */
package com.evlania.soothe_android_therapist.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.CustomAlertDialogListViewAdapter
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.ListTypeAlertModel
import com.evlania.soothe_android_therapist.utility.FontManager
import com.evlania.soothe_android_therapist.utility.Fonts

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Custom Alert dialog
 *
 */
class CustomAlertDialog: Dialog {

    /**
     * Every constructor assigns this before the dialog can be shown, and show() casts it to
     * BaseActivity.
     */
    private lateinit var mContext: Context
    /**
     * Run by the handler of whichever view a setup method binds as button1; callback2 is run by
     * button2 or, in the image-complex layout, by the close icon.
     */
    private var callback1: MessageCallback? = null
    private var callback2: MessageCallback? = null

    /**
     * The view fields stay null until a setup method binds them from the current layout, and every
     * later use is null-safe, so a view missing from the chosen layout is simply skipped.
     */
    private var descriptionTextView: TextView? = null
    private var titleTextView: TextView? = null
    /**
     * Only the Builder path applies the text sizes, through setupText; the public constructors
     * never call it, so this 0 and the 28 below only matter before the Builder overwrites them.
     */
    private var descriptionTextSize: Int = 0
    private var titleTextSize: Int = 28
    /**
     * Typed as TextView so it can hold whatever view the layout declares under each button id;
     * button2 must be a Button.
     */
    private var button1: TextView? = null
    private var bottomButtons: RelativeLayout? = null
    private var button2: Button? = null
    private var button1Text: String? = null
    private var button2Text: String? = null
    private var description: String? = null
    private var title: String? = null
    private var isWebDialog = false
    private var webView: WebView? = null
    private var webViewURL: String? = null
    private var isOobe = false
    /**
     * Preference key under which the day's date is stored when the checkbox in the isOobe layout
     * is ticked.
     */
    private var mSharedPrefOobeKey: String = ""
    private var topText: String? = null
    private var topTextLabel: TextView? = null
    private var islinkify = false
    private var subtitleList: MutableList<ListTypeAlertModel>? = null
    private var subTitleListView: RecyclerView? = null
    /**
     * Resized by showWeb; only the single, isOobe and double layouts bind it.
     */
    private var parentView: ConstraintLayout? = null

    /**
     * Uses the permissions layout, whose permission_dialog_* ids are required by
     * displayPermissionAlert.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        // A window feature has to be requested before content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own background shape show at the
        // corners.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.view_custom_permissions_alert_dialog)

        setupLogic()
    }

    /**
     * Single Button Dialog constructor
     */
    constructor(context: Context, callback1: MessageCallback?) : super(context) {
        mContext = context
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.view_custom_single_alert_dialog)

        this.callback1 = callback1
        // Binds views and fonts only; displaySingleAlert attaches the button1 click handler.
        setupSingleUI()
        setupLogic()
    }

    /**
     * Double Button Dialog constructor
     */
    constructor(context: Context, callback1: MessageCallback?, callback2: MessageCallback?) : super(context) {
        mContext = context
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.view_custom_dual_alert_dialog)

        this.callback1 = callback1
        this.callback2 = callback2
        // Binds alertCancelButton as button1 (callback1) and alertOkButton as button2 (callback2),
        // which is the opposite of setDoubleUI.
        setupDoubleUI()
        setupLogic()
    }

    /**
     * Single Button Special Request Dialog constructor
     */
    constructor(context: Context, callback1: MessageCallback?,  isSpecialAlert: Boolean) : super(context) {
        mContext = context
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Same layout as the Builder's specialRequest path, but the click handler is left to
        // displaySingleAlert.
        setContentView(R.layout.view_custom_special_requests_alert_dialog)

        this.callback1 = callback1
        setupSingleUI()
        setupLogic()
    }

    /**
     * mContext is taken from the Builder here, and setupText runs last so that it targets the
     * views of whichever layout was chosen.
     */
    private constructor(builder: Builder) : super(builder.mContext) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        callback1 = builder.callback1
        callback2 = builder.callback2
        descriptionTextSize = builder.textSize
        titleTextSize = builder.titleTextSize
        button1Text = builder.button1Text
        button2Text = builder.button2Text
        description = builder.description
        title = builder.title
        isWebDialog = builder.isWebDialog
        // A null URL is stored as an empty string, so webViewURL.toString() below never yields the
        // text "null".
        webViewURL = builder.webViewURL ?: ""
        isOobe = builder.isOobe
        mSharedPrefOobeKey = builder.mSharedPrefOobeKey ?: ""
        mContext = builder.mContext
        topText = builder.topText
        islinkify = builder.isLinkify
        // Defaults to an empty list, so the non-null assertion in setListTypeUi always holds on
        // this path.
        subtitleList = builder.subtitleList ?: mutableListOf()

        // The first true flag wins, in this order: specialRequest, isOobe, isImageUI, isAdviceUI,
        // isLinkify, isSingle, isImageComplexUI, isListType, and otherwise the double layout.
        // Because isSingle starts true, setImageComplex reaches its branch only because it clears
        // isSingle. Calling setSingle afterwards would switch the result to the single layout.
        if (builder.specialRequest) {
            setContentView(R.layout.view_custom_special_requests_alert_dialog)
            // setupSingleUI binds the views but attaches no listener, so the handler is added
            // here.
            setupSingleUI()
            button1?.setOnClickListener {
                callback1?.onConfirm()
                dismiss()
            }
        }
        else if(builder.isOobe) {
            setOobeUI()
        }
        else if (builder.isImageUI) {
            setImageUI()
        }
        else if (builder.isAdviceUI) {
            setAdviceUI()
        }
        else if (builder.isLinkify) {
            setupLinkifyUI()
        }
        else if(builder.isSingle){
            setSingleUI()
        }
        else if (builder.isImageComplexUI) {
            setImageComplexUI()
        } else if (builder.isListType) {
            setListTypeUi()
        }
        else {
            setDoubleUI()
        }

        // Only the single and isOobe layouts bind webView, and only those two plus the double
        // layout bind bottomButtons; in the other layouts these calls do nothing.
        if (isWebDialog) {
            webView?.isVisible = true
            descriptionTextView?.isVisible = false

            val map = HashMap<String, String>()
            // Both headers carry the current user's session token; the SESSION-TOKEN header falls
            // back to an empty string when there is no user.
            val value = "Token token=${User.getUser()?.sessionToken}"
            map["SESSION-TOKEN"] = User.getUser()?.sessionToken ?: ""
            map["Authorization"] = value
            // The header map is passed with this load request.
            webView?.loadUrl(webViewURL.toString(), map)

            // Replaces the layout's own params with wrap_content pinned to the parent's bottom, so
            // the buttons stay under the web content.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            bottomButtons?.layoutParams = params
            val lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
            lp.copyFrom(window?.attributes)
            window?.setAttributes(lp)

            // Sets a minimum font size of 18 and turns off wide viewport and zoom controls, so the
            // page renders at the dialog's width without pinch controls.
            val settings: WebSettings? = webView?.settings
            settings?.minimumFontSize = 18
            settings?.useWideViewPort = false
            settings?.builtInZoomControls = false
            settings?.displayZoomControls = false
        }
        setupText()
    }

    /**
     * subtitleList is non-null here because the constructor defaults it before the layout chain
     * runs. Button1 text comes from setupText and defaults to the confirm string.
     */
    private fun setListTypeUi() {
        setContentView(R.layout.view_custom_listview_alert_dialog)
        titleTextView = findViewById(R.id.textview_alertlistview_title)
        subTitleListView = findViewById(R.id.recyclerview_alertlistview_sublistitems)
        button1 = findViewById(R.id.button_alertlistview_ok)
        titleTextView?.typeface = Fonts.MEDIUM
        button1?.typeface = Fonts.MEDIUM
        // The list is vertical, and each ListTypeAlertModel is rendered by
        // CustomAlertDialogListViewAdapter.
        val layoutManager = LinearLayoutManager(context)
        subTitleListView?.layoutManager = layoutManager
        subTitleListView?.itemAnimator = DefaultItemAnimator()
        subTitleListView?.adapter = CustomAlertDialogListViewAdapter(mContext, subtitleList!!)

        button1?.setOnClickListener {
            callback1?.onConfirm()
            dismiss()
        }
    }

    /**
     * Displays web dialog.
     */
    fun showWeb(width: Int, height: Int) {
        show()
        parentView?.layoutParams?.width = width
        parentView?.layoutParams?.height = height
        window?.setLayout(width, height)
    }

    /**
     * This is the Builder's default layout, and it also binds the web view, so webViewURL dialogs
     * normally end up here.
     */
    private fun setSingleUI() {
        setContentView(R.layout.view_custom_single_alert_dialog)
        titleTextView = findViewById(R.id.alertTitle)
        descriptionTextView = findViewById(R.id.alertDescription)
        button1 = findViewById(R.id.alertOkButton)
        bottomButtons = findViewById(R.id.bottomBlock)
        parentView = findViewById(R.id.parentView)
        webView = findViewById(R.id.web_view)

        titleTextView?.typeface = Fonts.MEDIUM
        descriptionTextView?.typeface = Fonts.REGULAR
        // Lets a description longer than the view's height scroll inside the TextView.
        descriptionTextView?.movementMethod = ScrollingMovementMethod()
        button1?.typeface = Fonts.MEDIUM
        button1?.setOnClickListener {
            callback1?.onConfirm()
            dismiss()
        }
    }

    /**
     * No title or description views are bound, so setupText only reapplies the button1 text here.
     */
    private fun setImageComplexUI() {
        setContentView(R.layout.view_custom_image_title_desc_single_alert_dialog)
        button1 = findViewById(R.id.alert_actionbtn)
        val closeImage = findViewById<ImageView>(R.id.alert_close_icon)

        button1?.text = button1Text
        button1?.setOnClickListener {
            callback1?.onConfirm()
            dismiss()
        }

        // The close icon runs callback2 and then dismisses, acting as the second action.
        closeImage.setOnClickListener {
            callback2?.onConfirm()
            dismiss()
        }

        // Makes this layout full-display or 90% sized, as worked out in
        // setLayoutBasedOnDisplayMetrics.
        setLayoutBasedOnDisplayMetrics()
    }

    /**
     * A ticked checkbox records today's date under mSharedPrefOobeKey, and reopening on the same
     * date hides the checkbox row.
     */
    private fun setOobeUI() {
        setContentView(R.layout.view_custom_single_alert_dialog_oobe)
        titleTextView = findViewById(R.id.alertTitle)
        descriptionTextView = findViewById(R.id.alertDescription)
        button1 = findViewById(R.id.alertOkButton)
        bottomButtons = findViewById(R.id.bottomBlock)
        parentView = findViewById(R.id.parentView)
        webView = findViewById(R.id.web_view)

        titleTextView?.typeface = Fonts.MEDIUM
        descriptionTextView?.typeface = Fonts.REGULAR
        button1?.typeface = Fonts.MEDIUM
        // The callback runs before the date is saved and the dialog is dismissed.
        button1?.setOnClickListener {
            callback1?.onConfirm()

            // A fixed pattern with Locale.US keeps the stored string and the one compared later in
            // the same digit form whatever the device locale is.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val currentDate = simpleDateFormat.format(Date())
            if (findViewById<View>(R.id.oobeDialogCheckmark).isVisible) {
                findViewById<CheckBox>(R.id.oobeDialogCheckmark).also {
                    if (it.isChecked) {
                        SootheApplication.putValue(mSharedPrefOobeKey, currentDate)
                    }
                }
            }
            dismiss()
        }

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val currentDate = simpleDateFormat.format(Date())
        // A stored value equal to today's formatted date means the box was ticked earlier today,
        // so its row is hidden.
        if(SootheApplication.getString(mSharedPrefOobeKey) != null && SootheApplication.getString(mSharedPrefOobeKey) == currentDate) {
            findViewById<View>(R.id.oobeDialogLinearLayout).isGone = true
        } else {
            findViewById<View>(R.id.oobeDialogCheckmark).also {
                it as CheckBox
                it.isChecked = SootheApplication.getString(mSharedPrefOobeKey) != null && SootheApplication.getString(mSharedPrefOobeKey) == currentDate
            }

            findViewById<View>(R.id.oobeDialogCheckmark).setOnClickListener {
            }
        }

        setLayoutBasedOnDisplayMetrics()
    }
    /**
     * Has two buttons. Since isLinkify is true on this path, setupText later turns URLs in the
     * description into links.
     */
    private fun setupLinkifyUI() {
        setContentView(R.layout.view_custom_linkify_message)
        titleTextView = findViewById(R.id.alertTitle)
        descriptionTextView = findViewById(R.id.alertDescription)
        button1 = findViewById(R.id.alertOkButton)
        button2 = findViewById(R.id.alertCancelButton)

        // The title uses FontManager's bold typeface instead of the Fonts set used by the other
        // layouts.
        titleTextView?.typeface = FontManager.getTypeface(mContext, FontManager.FONT.Bold)

        button1?.setOnClickListener {
            callback1?.onConfirm()
            dismiss()
        }

        button2?.setOnClickListener {
            callback2?.onConfirm()
            dismiss()
        }
    }

    /**
     * The fallback layout is reached when no other flag is set and isSingle has been cleared, for
     * example by setDouble, button2Text or callback2.
     */
    private fun setDoubleUI() {
        setContentView(R.layout.view_custom_dual_alert_dialog)
        titleTextView = findViewById(R.id.alertTitle)
        descriptionTextView = findViewById(R.id.alertDescription)
        button2 = findViewById(R.id.alertCancelButton)
        button1 = findViewById(R.id.alertOkButton)
        bottomButtons = findViewById(R.id.bottomBlock)
        parentView = findViewById(R.id.parentView)

        titleTextView?.typeface = Fonts.MEDIUM
        descriptionTextView?.typeface = Fonts.REGULAR
        button1?.typeface = Fonts.MEDIUM
        button2?.typeface = Fonts.MEDIUM
        button1?.setOnClickListener {
            callback1?.onConfirm()
            dismiss()
        }
        button2?.setOnClickListener {
            callback2?.onConfirm()
            dismiss()
        }
    }

    /**
     * Sizes are applied in dip, with Builder defaults of 24 for the title and 14 for the
     * description; textSize(16) gives a 16dp description. A null title or description clears that
     * view's text.
     */
    private fun setupText() {
        titleTextView?.text = title
        descriptionTextView?.text = description
        descriptionTextView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, descriptionTextSize.toFloat())
        titleTextView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize.toFloat())
        if (islinkify) {
            // Must run after the description text is set, because addLinks scans the text the view
            // already holds and replaces it with clickable web-URL spans.
            descriptionTextView?.let { Linkify.addLinks(it, Linkify.WEB_URLS) }
        }
        // Only setImageUI binds topTextLabel; in other layouts topText is not shown.
        topTextLabel?.text = topText

        button1?.text = button1Text
        button2?.text = button2Text
    }

    /**
     * Only button1 gets a handler; adviceTitle is a fixed heading styled in bold.
     */
    private fun setAdviceUI() {
        setContentView(R.layout.view_custom_advice_dialog)
        titleTextView = findViewById(R.id.alertTitle)
        descriptionTextView = findViewById(R.id.alertDescription)
        button1 = findViewById(R.id.alertOkButton)
        val adviceTitle = findViewById<TextView>(R.id.adviceTitle)

        titleTextView?.typeface = Fonts.LIGHT
        descriptionTextView?.typeface = Fonts.REGULAR
        descriptionTextView?.movementMethod = ScrollingMovementMethod()
        button1?.typeface = Fonts.MEDIUM
        adviceTitle.typeface = Fonts.BOLD
        button1?.setOnClickListener {
            callback1?.onConfirm()
            dismiss()
        }
    }

    /**
     * Here button1 is the cancel-id view and button2 the ok-id view, so callback1 belongs to the
     * cancel button.
     */
    private fun setImageUI() {
        setContentView(R.layout.view_custom_single_image_dialog)
        titleTextView = findViewById(R.id.alertTitle)
        descriptionTextView = findViewById(R.id.alertDescription)
        button1 = findViewById(R.id.alertCancelButton)
        button2 = findViewById(R.id.alertOkButton)
        topTextLabel = findViewById(R.id.topText)

        titleTextView?.typeface = Fonts.LIGHT
        descriptionTextView?.typeface = Fonts.REGULAR
        descriptionTextView?.movementMethod = ScrollingMovementMethod()
        button1?.typeface = Fonts.MEDIUM
        button2?.typeface = Fonts.MEDIUM
        topTextLabel?.typeface = Fonts.LIGHT
        button1?.setOnClickListener {
            callback1?.onConfirm()
            dismiss()
        }
        button2?.setOnClickListener {
            callback2?.onConfirm()
            dismiss()
        }
    }

    /**
     * Shared by the single and special-request public constructors; it binds views and fonts but
     * attaches no click handlers.
     */
    private fun setupSingleUI() {
        titleTextView = findViewById(R.id.alertTitle)
        descriptionTextView = findViewById(R.id.alertDescription)
        button1 = findViewById(R.id.alertOkButton)

        titleTextView?.typeface = Fonts.MEDIUM
        descriptionTextView?.typeface = Fonts.REGULAR
        button1?.typeface = Fonts.MEDIUM
    }

    private fun setupDoubleUI() {
        titleTextView = findViewById(R.id.alertTitle)
        descriptionTextView = findViewById(R.id.alertDescription)
        button1 = findViewById(R.id.alertCancelButton)
        button2 = findViewById(R.id.alertOkButton)

        titleTextView?.typeface = Fonts.MEDIUM
        descriptionTextView?.typeface = Fonts.REGULAR
        button1?.typeface = Fonts.MEDIUM
        button2?.typeface = Fonts.MEDIUM
    }

    /**
     * Called last by each public constructor, so those dialogs close only through their button
     * handlers.
     */
    private fun setupLogic() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * build the full dialog.
     *
     */
    class Builder {

        var isLinkify = false
        var mSharedPrefOobeKey: String? = null
        var mContext: Context
        var callback1: MessageCallback? = null
        var callback2: MessageCallback? = null
        var titleTextSize = 24
        var textSize = 14
        /**
         * Both button texts are read from the application context when the Builder is created and
         * default to the same confirm string.
         */
        var button1Text: String =
            SootheApplication.getAppContext().getString(R.string.button_confirm)
        var button2Text: String =
            SootheApplication.getAppContext().getString(R.string.button_confirm)
        var description: String? = null
        var title: String
        var isWebDialog = false
        var webViewURL: String? = ""
        var specialRequest = false
        var isOobe = false
        var topText: String = ""

        var isImageComplexUI = false
        var isAdviceUI = false
        var isImageUI = false
        /**
         * Starts true, so a Builder with no layout setter gives the single layout.
         */
        var isSingle = true
        var isListType = false
        var subtitleList: MutableList<ListTypeAlertModel>? = null

        /**
         * Creates an empty popup
         *
         * @param context context
         */
        constructor(context: Context) {
            mContext = context
            title = ""
            description = ""
        }

        /**
         * Create popup with title and description.
         * @param title title
         * @param description description
         */
        constructor(context: Context, title: String, description: String) {
            mContext = context
            this.title = title
            this.description = description
        }

        /**
         * Create popup with title and description with custom adapter.
         * @param title title
         * @param subtitleList subtitleList
         */
        constructor(context: Context, title: String, subtitleList: MutableList<ListTypeAlertModel>) {
            mContext = context
            this.title = title
            this.subtitleList = subtitleList
            // description stays null, and clearing isSingle lets the isListType branch be reached.
            isListType = true
            isSingle = false
        }

        /**
         * Configures a single button for the popup.
         *
         * @param callback1   callback1
         * @param button1Text button1Text
         */
        fun setSingle(callback1: MessageCallback?, button1Text: String): Builder {
            this.callback1 = callback1
            this.button1Text = button1Text
            // Setting isSingle back to true does not override flags checked earlier in the chain,
            // such as isOobe or isAdviceUI.
            isSingle = true
            return this
        }

        /**
         * Configures a single button for the popup.
         *
         * @param callback1   callback1
         * @param button1Text button1Text
         */
        fun setLinkify(callback1: MessageCallback?, button1Text: String): Builder {
            this.callback1 = callback1
            this.button1Text = button1Text
            // Leaves isSingle as it is; that does not matter, because isLinkify is checked before
            // isSingle.
            isLinkify = true
            return this
        }

        /**
         * Configures a single button for the popup.
         *
         * @param callback1   callback1
         * @param button1Text button1Text
         */
        fun setAdvice(callback1: MessageCallback?, button1Text: String): Builder {
            this.callback1 = callback1
            this.button1Text = button1Text
            isSingle = false
            isAdviceUI = true
            return this
        }

        /**
         * Configures double buttons for the popup.
         * @param callback1 callback1
         * @param mCallback2 mCallback2
         * @param button1Text button1Text
         * @param button2Text button2Text
         */
        fun setDouble(
            callback1: MessageCallback?,
            button1Text: String,
            mCallback2: MessageCallback?,
            button2Text: String
        ): Builder {
            this.callback1 = callback1
            this.callback2 = mCallback2
            this.button1Text = button1Text
            this.button2Text = button2Text
            // Clearing isSingle while setting no other flag sends the dialog to the double layout.
            isSingle = false
            return this
        }

        fun setImageUI(
            callback1: MessageCallback?,
            button1Text: String,
            mCallback2: MessageCallback?,
            button2Text: String,
            topText: String
        ): Builder {
            this.callback1 = callback1
            this.callback2 = mCallback2
            this.button1Text = button1Text
            this.button2Text = button2Text
            // Shown in the topText label that only this layout binds.
            this.topText = topText
            isSingle = false
            isImageUI = true
            return this
        }

        /**
         * Configures single-button screen for the popup.
         *
         * @param callback1   callback1
         * @param callback2   callback2
         * @param buttonText1 button text
         * @return self
         */
        fun setImageComplex(
            callback1: MessageCallback?,
            callback2: MessageCallback?,
            buttonText1: String
        ): Builder {
            this.callback1 = callback1
            this.button1Text = buttonText1
            this.callback2 = callback2
            this.isSingle = false
            // Both flags are needed, because isSingle is checked before isImageComplexUI.
            this.isImageComplexUI = true
            return this
        }

        /**
         * Configures a single button for the popup.
         *
         * @param callback1   callback1
         * @param button1Text button1Text
         * @return self
         */
        fun setSpecialRequest(callback1: MessageCallback?, button1Text: String): Builder {
            this.callback1 = callback1
            this.button1Text = button1Text
            // Checked first in the chain, so it overrides every other layout flag.
            this.specialRequest = true
            return this
        }

        /**
         * configures the text for button 1
         *
         * @param button1Text text for button 1
         * @return self
         */
        fun button1Text(button1Text: String): Builder {
            this.button1Text = button1Text
            return this
        }

        /**
         * configures the text for button 2
         *
         * @param button2Text text for button 2
         * @return self
         */
        fun button2Text(button2Text: String): Builder {
            this.button2Text = button2Text
            // Giving only a second button text is enough to move a default Builder from the single
            // to the double layout.
            isSingle = false
            return this
        }

        /**
         * Configures a callback for button 1
         *
         * @param callback1 callback1
         * @return self
         */
        fun callback1(callback1: MessageCallback?): Builder {
            this.callback1 = callback1
            return this
        }

        /**
         * Configures a callback for button 2
         *
         * @param callback2 callback2
         * @return self
         */
        fun callback2(callback2: MessageCallback?): Builder {
            this.callback2 = callback2
            isSingle = false
            return this
        }

        /**
         * configure title text size
         *
         * @param titleTextSize title text size
         * @return self
         */
        fun titleTextSize(titleTextSize: Int): Builder {
            this.titleTextSize = titleTextSize
            return this
        }

        /**
         * Popup contains web input with web Url
         *
         * @param webViewURL Web page URL
         * @return self
         */
        fun webViewURL(webViewURL: String): Builder {
            this.webViewURL = webViewURL
            // The page only appears if the chosen layout has a web_view, which holds for the
            // single and isOobe layouts.
            this.isWebDialog = true
            return this
        }

        fun setOobe(sharedPrefOobeKey: String): Builder {
            this.mSharedPrefOobeKey = sharedPrefOobeKey
            // isOobe is checked second in the chain, so it wins over every flag except
            // specialRequest.
            this.isOobe = true
            return this
        }

        /**
         * configure description text size
         *
         * @param textSize text size in dp
         * @return self
         */
        fun textSize(textSize: Int): Builder {
            this.textSize = textSize
            return this
        }

        /**
         * Builds the modal
         *
         * @return the dialog
         */
        fun build(): CustomAlertDialog {
            // Does not show the dialog; the caller still calls show() or showWeb.
            return CustomAlertDialog(this)
        }
    }

    /**
     * Needs the permissions layout from the single-argument constructor, since the
     * permission_dialog_* ids are looked up in the current content view.
     */
    fun displayPermissionAlert(
        title: String,
        description: CharSequence,
        buttonText: String,
        ctaFn: () -> Unit
    ) {
        val titleTextView = findViewById<TextView>(R.id.permission_dialog_title)
        val descriptionTextView = findViewById<TextView>(R.id.permission_dialog_description)
        val actionButton = findViewById<TextView>(R.id.permission_dialog_cta)

        actionButton.setOnClickListener {
            // Dismisses before running the action, so ctaFn runs after the dialog has closed.
            dismiss()
            ctaFn.invoke()
        }

        titleTextView.text = title
        descriptionTextView.text = description
        actionButton.text = buttonText
        show()
    }

    /**
     * Displays Single alert.
     */
    fun displaySingleAlert(title: String, description: String, buttonText: String) {
        titleTextView?.typeface = Fonts.MEDIUM
        descriptionTextView?.typeface = Fonts.REGULAR
        button1?.typeface = Fonts.MEDIUM
        titleTextView?.text = title
        button1?.text = buttonText
        descriptionTextView?.text = description
        // A title made only of spaces or control characters, such as "  ", hides the title view;
        // nothing here makes it visible again on a later call.
        if (title.trim { it <= ' ' }.isEmpty())
            titleTextView?.visibility = View.GONE
        button1?.setOnClickListener {
            callback1?.onConfirm()
            dismiss()
        }

        show()
    }

    /**
     * Displays Double alert.
     */
    fun displayDoubleAlert(title: String?, description: String?, button1: String?, button2: String?) {
        titleTextView?.typeface = Fonts.MEDIUM
        descriptionTextView?.typeface = Fonts.REGULAR
        this.button1?.typeface = Fonts.MEDIUM
        titleTextView?.text = title
        this.button1?.text = button1
        this.button2?.text = button2
        descriptionTextView?.text = description
        this.button1?.setOnClickListener {
            callback1?.onConfirm()
            dismiss()
        }
        this.button2?.setOnClickListener {
            callback2?.onConfirm()
            dismiss()
        }
        show()
    }

    fun displayAlert(title: String, description: String) {
        // The button label comes from the button_save string resource of the host context.
        val button = mContext.resources.getString(R.string.button_save)
        displaySingleAlert(title, description, button)
    }

    fun displayAlert(title: String, description: String, buttonName: String) {
        displaySingleAlert(title, description, buttonName)
    }

    /**
     * Dynamic Width, Height adjustments
     * based on the display metrics
     */
    private fun setLayoutBasedOnDisplayMetrics() {
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val display = DisplayManagerCompat.getInstance(SootheApplication.getAppContext())
                    .getDisplay(0)
                val displayContext = SootheApplication.getAppContext().createDisplayContext(display!!)
                val width = displayContext.resources.displayMetrics.widthPixels
                val height = displayContext.resources.displayMetrics.heightPixels
                window?.setLayout(width, height)
            } catch (e: Exception) {
                // getRealMetrics reports the whole display, including system bar areas, before the
                // 90% scale.
                window?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
                val width: Int = (displayMetrics.widthPixels * 0.90).toInt()
                val height: Int = (displayMetrics.heightPixels * 0.90).toInt()
                window?.setLayout(width, height)
            }
        } else {
            window?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
            val width: Int = (displayMetrics.widthPixels * 0.90).toInt()
            val height: Int = (displayMetrics.heightPixels * 0.90).toInt()
            window?.setLayout(width, height)
        }
    }

    override fun show() {
        // mContext must be a BaseActivity, because any other context makes this cast throw.
        if (!((mContext) as BaseActivity).isDestroyed) { // only show while the host activity is alive
            super.show()
        }
    }
}
