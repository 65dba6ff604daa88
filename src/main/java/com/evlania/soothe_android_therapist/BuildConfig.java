/**
 * Build constants, in the form the Android build generates them.
 */
package com.evlania.soothe_android_therapist;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  // Field from build type: release
  public static final com.jalrador.sdk2.inquiry.Environment personaEnvironment = com.jalrador.sdk2.inquiry.Environment.PRODUCTION;
}
