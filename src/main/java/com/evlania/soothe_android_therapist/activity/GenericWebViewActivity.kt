/*
 * Shows a web page inside the app, taken from the "url" intent extra, with a progress dialog that
 * closes when a page finishes loading. On a fresh start onCreate configures the WebView, its
 * client and a download listener that hands file links to the system DownloadManager. On
 * re-creation it skips that setup and restores the WebView from the saved Bundle instead. finish
 * always returns RESULT_OK with three boolean flags set to true, so the caller can refresh its own
 * state.
 */
package com.evlania.soothe_android_therapist.activity

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.custom.CustomProgressDialog
import com.evlania.soothe_android_therapist.databinding.ProActivityWebViewFragmentBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.utility.CLog

class GenericWebViewActivity : BaseActivity() {
    lateinit var binding: ProActivityWebViewFragmentBinding
    /**
     * Shown before any loading starts; it is dismissed by onPageFinished or by the download
     * listener, or at once when state is restored.
     */
    var mProgressDialog: CustomProgressDialog? = null

    /**
     * Raw value of the "url" extra; when the caller omits it this is null and a fixed help address
     * is loaded instead.
     */
    var url: String? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProActivityWebViewFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mProgressDialog = CustomProgressDialog(this)
        url = intent.getStringExtra("url")
        mProgressDialog?.show()
        CLog.out.println(url ?: "")
        // if bundle is not null, then web view data is already available so restore the data
        if (savedInstanceState == null) {
            binding.proActivityWebview.settings.javaScriptEnabled = true
            binding.proActivityWebview.settings.loadWithOverviewMode = true
            binding.proActivityWebview.settings.useWideViewPort = true
            // Replaces the default user agent with a fixed string for every request this view
            // makes.
            binding.proActivityWebview.settings.userAgentString = "Android WebView"
            binding.proActivityWebview.settings.domStorageEnabled = true
            binding.proActivityWebview.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    mProgressDialog?.dismiss()
                }
                // Loads the target in the same view and returns true, so link taps stay inside
                // this WebView and are not handed to another app.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    view?.loadUrl(request?.url?.toString() ?: "")
                    return true
                }

                override fun onReceivedError (
                    view : WebView? ,
                    request : WebResourceRequest? ,
                    error : WebResourceError?
                ) {
                    // Load errors are only logged; they do not close the screen.
                    CLog.out.println("WebView error: $error")
                }
            }

            // Called when the page links to content the WebView can't display; the lambda's url
            // parameter shadows the activity field.
            binding.proActivityWebview.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->

                try {
                    val request =
                        DownloadManager.Request(
                            Uri.parse(url)
                        )
                    // guessFileName builds a name from the Content-Disposition header, the MIME
                    // type and the URL, so a PDF link without a header can still get a .pdf name.
                    val fileName =
                        URLUtil.guessFileName(url, contentDisposition, mimeType)

                    request.setTitle(fileName)

                    request.setDescription("Downloading")

                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                    // Saves into the shared Downloads folder under the guessed name.
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        fileName
                    )
                    request.setMimeType(mimeType)
                    val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                    // enqueue returns an id straight away while the system service runs the
                    // transfer and shows a notification that stays after it completes.
                    val downloadId = downloadManager.enqueue(request)
                    mProgressDialog?.dismiss()
                    // Looks up the new download by its id; use closes the cursor once the first
                    // row has been read.
                    val query = DownloadManager.Query()
                    query.setFilterById(downloadId)
                    var c: Cursor? = null

                        c = downloadManager.query(query)
                        c?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                val localUriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                                cursor.getString(localUriIndex)
                            }
                        }


                } catch (mE: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(mE)
                }
            }
            // Trims surrounding spaces from the extra; when no extra was given, a fixed help
            // address is loaded.
            binding.proActivityWebview.loadUrl(url?.trim() ?: "https://help.evlania.com/provider")
            binding.proActivityWebview.requestFocus()

        } else {
            // Restored content comes from the Bundle rather than a fresh load, so the dialog is
            // closed right away.
            mProgressDialog?.dismiss()
            binding.proActivityWebview.restoreState(savedInstanceState);
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // so that web view pages are not reloaded every time on orientation change we save the data
        binding.proActivityWebview.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.proActivityWebview.restoreState(savedInstanceState)
    }

    override fun finish() {
        val returnIntent = Intent()
        // finish is overridden, so these extras go back on every exit, including back presses; the
        // caller reads them to decide what to refresh.
        returnIntent.putExtra("reset_password_listener", true)
        returnIntent.putExtra("refresh_verifications", true) // setting data in Activity
        returnIntent.putExtra("refresh_agreements", true) // setting data in Activity
        setResult(RESULT_OK, returnIntent)
        super.finish()

    }
}
