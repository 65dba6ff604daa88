package com.evlania.soothe_android_therapist.utility

import io.flutter.embedding.engine.FlutterEngineCache

/**
 * Utility class for testing Flutter engine failure scenarios
 * This is for development/testing purposes only
 */
object FlutterEngineTestUtils {
    
    /**
     * Test method to simulate Flutter engine cache removal
     */
    fun forceEngineCacheRemoval() {
        // Every method here catches Exception and only logs it, so callers never see a failure.
        // The cache key must match the one the engine was cached under.
        try {
            CLog.out.log("FlutterEngineTestUtils", "Forcing Flutter engine cache removal to test error handling")
            
            // Remove the Flutter engine from cache
            FlutterEngineCache.getInstance().remove("soothe_flutter_engine")
            
            CLog.out.log("FlutterEngineTestUtils", "Flutter engine removed from cache")
            
        } catch (e: Exception) {
            CLog.out.log("FlutterEngineTestUtils", "Error removing engine from cache: ${e.message}")
        }
    }
    
    /**
     * Test method to simulate engine initialization failure
     */
    fun simulateEngineInitializationFailure() {
        // The failure is produced by tearing the engine down through cleanup, not by a failed
        // start.
        try {
            CLog.out.log("FlutterEngineTestUtils", "Simulating Flutter engine initialization failure")
            
            FlutterHelper.getInstance().cleanup()
            
            CLog.out.log("FlutterEngineTestUtils", "Flutter engine cleanup completed to simulate failure")
            
        } catch (e: Exception) {
            CLog.out.log("FlutterEngineTestUtils", "Error simulating engine failure: ${e.message}")
        }
    }
    
    /**
     * Test method to simulate critical method invocation failure
     */
    fun testCriticalMethodFailure() {
        try {
            // Calls navigateToHome on the main channel with no arguments; the result is only
            // logged.
            CLog.out.log("FlutterEngineTestUtils", "Testing critical method failure scenario")
            
            // Try to invoke a critical method that might fail if engine is not ready
            val result = FlutterHelper.getInstance().safeInvokeMethod(
                "com.evlania.therapist/main",
                "navigateToHome",
                null
            )
            
            CLog.out.log("FlutterEngineTestUtils", "Critical method invocation result: $result")
            
        } catch (e: Exception) {
            CLog.out.log("FlutterEngineTestUtils", "Error testing critical method failure: ${e.message}")
        }
    }
    
    /**
     * Test method to simulate 401/Unauthorized scenario
     */
    fun simulateUnauthorizedScenario() {
        try {
            // No request is made; the failure handler is called directly with a message.
            CLog.out.log("FlutterEngineTestUtils", "Simulating 401/Unauthorized scenario")
            
            // Trigger the handleCriticalFlutterFailure method directly
            FlutterHelper.getInstance().handleCriticalFlutterFailure("Simulated 401 error")
            
            CLog.out.log("FlutterEngineTestUtils", "Unauthorized scenario triggered")
            
        } catch (e: Exception) {
            CLog.out.log("FlutterEngineTestUtils", "Error simulating unauthorized scenario: ${e.message}")
        }
    }
    
    /**
     * Test method to check engine readiness status
     */
    fun testEngineReadiness() {
        try {
            val flutterHelper = FlutterHelper.getInstance()
            // Cache presence and readiness are read and logged separately.
            val engineExists = flutterHelper.engineCachedExists()
            val engineReady = flutterHelper.isFlutterEngineReady()
            
            CLog.out.log("FlutterEngineTestUtils", 
                "Engine cached: $engineExists, Engine ready: $engineReady")
                
        } catch (e: Exception) {
            CLog.out.log("FlutterEngineTestUtils", "Error testing engine readiness: ${e.message}")
        }
    }
}
