package com.evlania.soothe_android_therapist.utility.permissionsHelper

/**
 * Process-wide state shared by every caller; values persist until a caller overwrites or clears
 * them.
 */
object PermissionUtils {
        var mPermissionsToRequest = emptyArray<String>()
        //The permissions that were denied
         var mDeniedPermissions = emptyArray<String>()
        /* Flags that indicate the current state of our request. */
        /* Whether we've done an initial check for permission state. */
         var mIsStartUpCheck = false
        /* Handles persisting our permission state across Activity lifecycle. */
    var mPersistedDeniedPermissions: ArrayList<String> = ArrayList<String>()
}
