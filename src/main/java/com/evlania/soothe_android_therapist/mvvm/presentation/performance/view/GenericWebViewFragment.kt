/*
 * Shows a web page in a fragment: onCreate shows a progress dialog, onViewCreated binds the layout
 * and calls setupWebView, which configures the WebView and loads a URL taken from the arguments,
 * and the client's onPageFinished closes the dialog. When the view is destroyed, an empty fragment
 * result is posted under "reset_password_listener".
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ProActivityWebViewFragmentBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.utility.ViewUtils

class GenericWebViewFragment : BaseFragment() {

    lateinit var binding: ProActivityWebViewFragmentBinding


    companion object {
        /**
         * Written by every newInstance call and shared by all instances; setupWebView reads it
         * only when the arguments lack the URL key, as for an instance built without newInstance.
         */
        var url: String? = null
        private const val ARG_URL = "url"
        fun newInstance(url: String? = null): GenericWebViewFragment {
            // The URL is kept in the fragment arguments, so each instance loads its own page,
            // also after a restore; a null value sends setupWebView to the fallback help page.
            Companion.url = url
            return GenericWebViewFragment().apply { arguments = bundleOf(ARG_URL to url) }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closed by the WebViewClient's onPageFinished once the page has loaded.
        ViewUtils.showProgressDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pro_activity_web_view_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProActivityWebViewFragmentBinding.bind(view)
        setupWebView()
    }


    private fun setupWebView() {
        var webSettings = binding.proActivityWebview.settings
        // JavaScript and DOM storage are turned on for the loaded page; wide viewport with
        // overview mode zooms out so the page width fits the screen.
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true

        binding.proActivityWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                ViewUtils.dismissProgressDialog()
            }
        }

        // Falls back to the provider help page when no URL was given
        val pageUrl = if (arguments?.containsKey(ARG_URL) == true) arguments?.getString(ARG_URL) else url
        // Example: an instance with no arguments that follows newInstance(null) reads a null from
        // the companion, so the fallback page is loaded here too.
        binding.proActivityWebview.loadUrl(pageUrl ?: "https://help.massageapp.example/provider")
        binding.proActivityWebview.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including a plain back press; the bundle is empty, so a
        // listener on this key gets only the signal.
        setFragmentResult("reset_password_listener", bundleOf())
    }
}
