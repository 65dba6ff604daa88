/**
 * Build constants, in the form the Android build generates them.
 */
package com.evlania.soothe_android_therapist;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evlania.soothe_android_therapist";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 286;
  public static final String VERSION_NAME = "6.1.3";
  // Field from build type: release
  public static final com.jalrador.sdk2.inquiry.Environment personaEnvironment = com.jalrador.sdk2.inquiry.Environment.PRODUCTION;
}
