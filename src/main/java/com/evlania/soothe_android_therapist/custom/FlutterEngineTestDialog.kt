/*
 * Debug dialog whose buttons each run one FlutterEngineTestUtils scenario, and whose text shows
 * what FlutterHelper reports about the engine. onCreate must set the layout before binding views,
 * and bind views before listeners or status rendering touch the lateinit fields. Every action
 * button runs its scenario, re-reads the status, then logs a line through CLog.
 */
package com.evlania.soothe_android_therapist.custom

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.FlutterEngineTestUtils
import com.evlania.soothe_android_therapist.utility.FlutterHelper

/**
 * Dialog for testing Flutter engine scenarios
 */
class FlutterEngineTestDialog(context: Context) : Dialog(context) {
    
    /**
     * Bound once in setupViews; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var statusText: TextView
    private lateinit var forceCacheRemovalBtn: Button
    private lateinit var simulateInitFailureBtn: Button
    private lateinit var testCriticalMethodBtn: Button
    private lateinit var simulateUnauthorizedBtn: Button
    private lateinit var testEngineReadinessBtn: Button
    private lateinit var refreshStatusBtn: Button
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViews, since the lookups search this content.
        setContentView(R.layout.dialog_flutter_engine_test)
        
        setupViews()
        setupClickListeners()
        // Initial render, so the text is filled before any click.
        updateStatus()
    }
    
    private fun setupViews() {
        // The !! makes a layout that lacks any of these ids fail at creation instead of on first
        // click.
        statusText = findViewById<TextView>(R.id.status_text)!!
        forceCacheRemovalBtn = findViewById<Button>(R.id.force_cache_removal_btn)!!
        simulateInitFailureBtn = findViewById<Button>(R.id.simulate_init_failure_btn)!!
        testCriticalMethodBtn = findViewById<Button>(R.id.test_critical_method_btn)!!
        simulateUnauthorizedBtn = findViewById<Button>(R.id.simulate_unauthorized_btn)!!
        testEngineReadinessBtn = findViewById<Button>(R.id.test_engine_readiness_btn)!!
        refreshStatusBtn = findViewById<Button>(R.id.refresh_status_btn)!!
    }
    
    private fun setupClickListeners() {
        // Status is refreshed after the scenario, so the text shows its effect.
        forceCacheRemovalBtn.setOnClickListener {
            FlutterEngineTestUtils.forceEngineCacheRemoval()
            updateStatus()
            CLog.out.log("FlutterEngineTestDialog", "Forced engine cache removal")
        }
        
        simulateInitFailureBtn.setOnClickListener {
            FlutterEngineTestUtils.simulateEngineInitializationFailure()
            updateStatus()
            CLog.out.log("FlutterEngineTestDialog", "Simulated engine initialization failure")
        }
        
        testCriticalMethodBtn.setOnClickListener {
            FlutterEngineTestUtils.testCriticalMethodFailure()
            updateStatus()
            CLog.out.log("FlutterEngineTestDialog", "Tested critical method failure")
        }
        
        simulateUnauthorizedBtn.setOnClickListener {
            FlutterEngineTestUtils.simulateUnauthorizedScenario()
            updateStatus()
            CLog.out.log("FlutterEngineTestDialog", "Simulated unauthorized scenario")
        }
        
        testEngineReadinessBtn.setOnClickListener {
            FlutterEngineTestUtils.testEngineReadiness()
            updateStatus()
            CLog.out.log("FlutterEngineTestDialog", "Tested engine readiness")
        }
        
        // Only re-reads status, so changes made elsewhere become visible.
        refreshStatusBtn.setOnClickListener {
            updateStatus()
        }
    }
    
    private fun updateStatus() {
        // Reads all three values on every refresh; nothing is kept between calls.
        val helper = FlutterHelper.getInstance()
        val cached = helper.engineCachedExists()
        val ready = helper.isFlutterEngineReady()
        val channels = helper.getActiveChannels()
        
        // trimIndent drops the blank first and last lines and the shared indent; an empty channel
        // list shows a count of 0 and an empty Channels line.
        val status = """
            Flutter Engine Status:
            • Cached: $cached
            • Ready: $ready
            • Active Channels: ${channels.size}
            • Channels: ${channels.joinToString(", ")}
        """.trimIndent()
        
        statusText.text = status
    }
}
