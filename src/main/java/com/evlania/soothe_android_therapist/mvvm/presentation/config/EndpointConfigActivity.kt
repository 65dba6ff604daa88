package com.evlania.soothe_android_therapist.mvvm.presentation.config

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.ActivityEndpointConfigBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.login.view.SplashActivity
import com.evlania.soothe_android_therapist.utility.ApiConfig
import com.evlania.soothe_android_therapist.utility.FlavorConfig

/**
 * DEBUG BUILD ONLY - API Endpoint Configuration Screen
 *
 * This activity allows the API base endpoint to be configured at runtime
 * without requiring a rebuild. Production builds skip straight to the splash screen.
 *
 * The activity validates URL format before saving the host.
 */
class EndpointConfigActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEndpointConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Production build: redirect to splash screen (this screen should never be shown)
        if (FlavorConfig.isProduction()) {
            // Return right after finish, because binding is never inflated on this path and the
            // lines below would touch it.
            consumeDeeplinks()
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }

        // DEBUG BUILD: Show endpoint configuration screen
        binding = ActivityEndpointConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupBuildInfo()
        setupApiHostInput()
        setupButtons()
        // The link is stored in onCreate, so it is kept after this activity finishes and
        // SplashActivity starts.
        consumeDeeplinks()
    }

    /**
     * Display build information
     */
    private fun setupBuildInfo() {
        binding.buildNameText.text =
            getString(R.string.build_name_format, "6.1.3")
        binding.versionCodeText.text =
            getString(R.string.version_code_format, 286)
    }

    /**
     * Pre-populate the API host input with the current value
     */
    private fun setupApiHostInput() {
        val currentHost = ApiConfig.getApiHost()
        binding.apiHostInput.setText(currentHost)
    }

    /**
     * Setup button click listeners
     */
    private fun setupButtons() {
        // Continue button: validates, saves and continues
        binding.continueButton.setOnClickListener {
            // Trimmed so that leading or trailing whitespace does not fail URL validation.
            val apiHost = binding.apiHostInput.text.toString().trim()

            if (validateApiHost(apiHost)) {
                continueToApp(apiHost)
            }
        }
    }

    /**
     * Validate URL format before allowing save/continue
     * @param apiHost The API host URL to validate
     * @return true if valid, false otherwise
     */
    private fun validateApiHost(apiHost: String): Boolean {
        if (!URLUtil.isValidUrl(apiHost)) {
            binding.apiHostInputLayout.error = getString(R.string.invalid_url_format)
            return false
        }

        // Clear any earlier error so that a corrected entry no longer shows it.
        binding.apiHostInputLayout.error = null
        return true
    }

    /**
     * Save the custom host and continue to the main app
     * @param newApiHost The API host to use
     */
    private fun continueToApp(newApiHost: String) {
        // Save the current input as the new base host
        ApiConfig.setApiHost(newApiHost, this)

        // Navigate to splash screen
        val intent = Intent(this, SplashActivity::class.java)
        // The host is saved before SplashActivity starts, so the next screen reads the new value.
        // finish keeps back navigation from returning here.
        startActivity(intent)
        finish()
    }

    /**
     * Consume deeplinks
     */
    private fun consumeDeeplinks() {
        val data: Uri? = intent.data
        // A missing URI becomes the text "null" and fails this check. contains matches the scheme
        // anywhere in the string, not only at the start.
        if (data.toString().contains("soothepro://")) {
            SootheApplication.putValue("deep_link_value", data.toString())
        }
    }
}
