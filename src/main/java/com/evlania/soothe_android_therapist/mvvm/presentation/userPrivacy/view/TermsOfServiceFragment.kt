/*
 * Loads the terms of service URL from a string resource into a web view once the fragment's view
 * exists. onViewCreated binds the view, installs a plain WebViewClient and starts the load.
 * onDestroyView clears the binding, so the fragment keeps no reference to a view that is gone.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentTermsOfServiceBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

/**
 * Shows the terms of service page in the fragment's web view; links stay inside it.
 */
class TermsOfServiceFragment : BaseFragment() {

    var binding: FragmentTermsOfServiceBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_terms_of_service, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTermsOfServiceBinding.bind(view)
        // Set before loadUrl, so the client is already in place when the first page and any
        // redirects arrive.
        binding?.termsOfServiceWebview?.webViewClient = WebViewClient()
        // The URL comes from resources, so it can differ by build or locale without a code change.
        binding?.termsOfServiceWebview?.loadUrl(getString(R.string.terms_of_service_url))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * newInstance takes no arguments and does the same as the constructor; JvmStatic lets Java
         * callers call it without going through Companion.
         */
        @JvmStatic
        fun newInstance() = TermsOfServiceFragment()
    }
}
