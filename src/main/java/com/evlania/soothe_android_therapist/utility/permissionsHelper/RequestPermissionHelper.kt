package com.evlania.soothe_android_therapist.utility.permissionsHelper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity

/**
 * Helper to check native permissions, organize them in custom flows, display alerts and redirect to Settings to changed permissions values.
 * This class is also involved on tracking permissions status.
 */
open class RequestPermissionHelper (
    val activity: BaseActivity,
    private val originVCName: String,
    private val permissionLauncher: ActivityResultLauncher<Array<String>>,
    private val activityForResultLauncher: ActivityResultLauncher<Intent>?
) {
    //used to display permissions alerts
    private var mLocationPermissionsAlert = CustomAlertDialog(
        this.activity,
    )

    /**
     * There is one dialog per permission type, so the isShowing checks in handlePendingRequests
     * can tell each alert apart.
     */
    private var mStoragePermissionAlert = CustomAlertDialog(
        this.activity,
    )

    private var mCameraPermissionAlert = CustomAlertDialog(
        this.activity,
    )

    private var mNotificationPermissionAlert = CustomAlertDialog(
        this.activity,
    )

    //used to open the app details screen in Settings
    private var mSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.evlania.soothe_android_therapist"))

    /**
     * Clears the needed permissions array
     */
    fun clearNeededPermissionsArray(){
        //Clear out variables
        PermissionUtils.mPermissionsToRequest = arrayOf()
    }

    /**
     * Check camera native permissions
     */
    fun checkCameraNativePermission(){
        //Clear out variables
        PermissionUtils.mDeniedPermissions = arrayOf()

        //Start requesting permissions
        checkPermissionStatus(Manifest.permission.CAMERA, "camera_permission_requested")

    }

    /**
     * Checks location native permissions
     */
    fun checkLocationsNativePermissions(){
        //Clear out variables
        PermissionUtils.mDeniedPermissions = arrayOf()

        //Start requesting permissions
        checkPermissionStatus(Manifest.permission.ACCESS_FINE_LOCATION, "location_permission_requested")
    }

    /**
     * Check notification permission status
     */
    fun checkNotificationsNativePermissions(){
        //Clear out variables
        PermissionUtils.mDeniedPermissions = arrayOf()

        //Start requesting permissions
        if (needToCheckNotificationPermissions()) {
            // Below API 33 nothing is requested here, and the denied permissions stay empty.
            checkPermissionStatus(Manifest.permission.POST_NOTIFICATIONS, "post_notifications_permission_requested")
        }
    }

    /**
     * Checks permission status and requests ir accordingly with its current state
     */
    private fun checkPermissionStatus(permission: String, firstTimePermissionFlag: String){

        //check permission status

        if (ContextCompat.checkSelfPermission(
                activity,
                permission
            ) != PERMISSION_GRANTED
        ) { //permission not granted

            //if the permission being requested is for the first time, just request it without any alert explaining it
            if (SootheApplication.getBoolean(firstTimePermissionFlag) != true) {

                //This is the first time the permission request is sent
                SootheApplication.putValue(firstTimePermissionFlag, true)

                //Start requesting permissions
                permissionLauncher.launch(
                    arrayOf(permission)
                )

            } else {

                //Permission has already been asked before
                //Check if it should show some more info about the denied permission

                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
                ) {
                    //Permission has been denied before, request again, as the developer can still explain more information about the request
                    permissionLauncher.launch(
                        arrayOf(permission)
                    )
                } else {
                    //permission denied and switch "do not request permission" is on
                    //This permission must be added to the list, for it to be handled by the denied permission alerts
                    PermissionUtils.mDeniedPermissions += permission

                    //Handle permission alerts and routes
                    checkDeniedPermissionsAndReact()
                }
            }
        }
    }

    /**
     * Used to check for permissions in the PermissionsActivity
     * @param permissions is the array of permissions to be requested to the system
     */
    fun checkForCustomFlowPermissions(permissions: Array<String>) {

        //Clear out variables
        PermissionUtils.mPermissionsToRequest = arrayOf()
        // Both arrays live in PermissionUtils and outlive this helper, so they are reset here to
        // keep results from an earlier flow from leaking into this one.
        PermissionUtils.mDeniedPermissions = arrayOf()

        //Check in individual first
        for (permission in permissions) {

            // Permissions without a branch here are ignored. They are never requested and never
            // reach the denied alerts.
            when (permission) {

                // These flag keys match the ones used by the single-permission checks, so the
                // first-time state is shared between the custom flow and the individual flows.
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    //Check if storage permissions needed
                    checkPermissionStatusAndHandleVariables(permission, "storage_permission_requested")
                }

                Manifest.permission.CAMERA -> {
                    //Check if camera permissions needed
                    checkPermissionStatusAndHandleVariables(permission, "camera_permission_requested")
                }

                Manifest.permission.ACCESS_FINE_LOCATION -> {
                    //Check if location permissions needed
                    if (PermissionUtils.mPermissionsToRequest.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        PermissionUtils.mPermissionsToRequest += permission
                    } else {
                        checkPermissionStatusAndHandleVariables(permission, "location_permission_requested")
                    }
                }

                // Fine and coarse location share the "location_permission_requested" flag, so
                // whichever of the two comes second joins the first one's pending request.
                Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    //Check if location permissions needed
                    if (PermissionUtils.mPermissionsToRequest.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        PermissionUtils.mPermissionsToRequest += permission
                    } else {
                        checkPermissionStatusAndHandleVariables(permission, "location_permission_requested")
                    }
                }

                // POST_NOTIFICATIONS is skipped entirely below API 33, so it never enters either
                // array there.
                Manifest.permission.POST_NOTIFICATIONS -> {
                    if (needToCheckNotificationPermissions()){
                        //Check if notification permissions are needed
                        checkPermissionStatusAndHandleVariables(permission, "post_notifications_permission_requested")
                    }

                }
            }
        }

        //Now handle the requests

        handlePendingRequests()

    }

    /**
     * Checks is a permission has been granted, and if not , set in the proper arrays
     * @param permission : is the permission to check
     */
    private fun checkPermissionStatusAndHandleVariables(permission: String, firstTimePermissionRequestID: String){

        // shouldShowRequestPermissionRationale returns false both before a permission was ever
        // requested and after the user chose not to be asked again, so the stored flag is what
        // separates those two cases. The flag is set before the request is queued, so a request
        // the user dismisses still counts as asked on the next call.
        if (ActivityCompat.checkSelfPermission(
                activity,
                permission
            ) != PERMISSION_GRANTED
        ) { //permission not granted

            //if the permission being requested is for the first time, just request it without any alert explaining it
            if (SootheApplication.getBoolean(firstTimePermissionRequestID) != true) {

                //This is the first time the permission request is sent

                //Set first time flag as true
                SootheApplication.putValue(firstTimePermissionRequestID, true)

                //Add permission to the list of permissions to request to the native system alerts
                PermissionUtils.mPermissionsToRequest += permission
            } else { //Permission has already been asked before

                //Check if it should show some more info about the denied permission
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
                ) {
                    //Permission has been denied before, request again, as the developer can still explain more information about the request
                    PermissionUtils.mPermissionsToRequest += permission
                } else {
                    //permission denied and switch "do not request permission" is on (We shouldn't ask again for these permissions)
                    //This permission must be added to the list, for it to be handled by the denied permission alerts

                    //Filtered copy of the permissions to request without this one (the result is not applied)
                    PermissionUtils.mPermissionsToRequest.filter {
                        it != permission
                    }

                    //Add it to the denied permissions
                    PermissionUtils.mDeniedPermissions += permission

                }
            }
        }
    }

    /**
     * Handle permissions requests via native calls and specific alerts
     */
    private fun handlePendingRequests(){

        //Handle items
        if (PermissionUtils.mPermissionsToRequest.isNotEmpty()) {

            // Every branch ends in displayRuntimePermissions, which launches the whole pending
            // array rather than just this item, so the loop returns after the first launch.
            for (item in PermissionUtils.mPermissionsToRequest) {
                // ACCESS_COARSE_LOCATION shares the location branch with ACCESS_FINE_LOCATION.
                when (item) {

                    Manifest.permission.WRITE_EXTERNAL_STORAGE ->{

                        // Skips this type while its dialog is already on screen, so repeated calls
                        // don't stack the same alert.
                        if (!mStoragePermissionAlert.isShowing) {
                            //Show alert for storage permissions
                            displayStoragePermissionDialog()
                            return
                        }
                    }

                    Manifest.permission.CAMERA ->{

                        if (!mCameraPermissionAlert.isShowing) {
                            //Show alert for camera permissions
                            displayCameraPermissionDialog()
                            return
                        }
                    }

                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {

                        if (!mLocationPermissionsAlert.isShowing) {
                            //Show alert for location issues
                            displayLocationPermissionDialog()
                            return
                        }
                    }

                    Manifest.permission.POST_NOTIFICATIONS -> {

                        // Repeats the API 33 check, so no notification prompt is tracked or
                        // launched on older versions.
                        if (needToCheckNotificationPermissions()) {
                            if (!mNotificationPermissionAlert.isShowing) {
                                //Show alert for notification issues
                                displayNotificationPermissionDialog()
                                return
                            }
                        }

                    }
                }
            }

        } else {

            //If nothing is pending to request, then check what permissions are denied to react to them
            checkDeniedPermissionsAndReact()

        }
    }

    /**
     * Verifies the denied permissions to react accordingly
     */
    private fun checkDeniedPermissionsAndReact(){

        // This else-if chain shows at most one alert per call, in the order location, storage,
        // camera, notifications. For example, denied [CAMERA, ACCESS_FINE_LOCATION] shows only the
        // location alert, and the camera alert waits for a later call.
        if (PermissionUtils.mDeniedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) { //Check location permission

            //Handle permission dismissal by showing the Device Alert
            mLocationPermissionsAlert.displayPermissionAlert(
                this.activity.getString(R.string.alert_location_title),
                activity.getText(R.string.alert_location_permission_description_denied),
                activity.getString(R.string.button_goto_settings),
                ctaFn = {
                    activityForResultLauncher?.launch(mSettingsIntent)
                }
            )

        } else if (PermissionUtils.mDeniedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            //Handle permission dismissal by showing the Device Alert
            mStoragePermissionAlert.displayPermissionAlert(
                this.activity.getString(R.string.alert_photos_media_title),
                activity.getText(R.string.alert_storage_permission_description_denied),
                activity.getString(R.string.button_goto_settings),
                ctaFn = {
                    activityForResultLauncher?.launch(mSettingsIntent)
                }
            )

        } else if (PermissionUtils.mDeniedPermissions.contains(Manifest.permission.CAMERA)) {

            //Handle permission dismissal by showing the Device Alert
            mCameraPermissionAlert.displayPermissionAlert(
                this.activity.getString(R.string.alert_camera_title),
                activity.getText(R.string.alert_camera_permission_description_denied),
                activity.getString(R.string.button_goto_settings),
                ctaFn = {
                    activityForResultLauncher?.launch(mSettingsIntent)
                }
            )
        } else if (PermissionUtils.mDeniedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS)) {

            //Handle permission dismissal by showing the Device Alert
            mNotificationPermissionAlert.displayPermissionAlert(
                this.activity.getString(R.string.alert_notification_title),
                activity.getText(R.string.alert_notification_permission_description_denied),
                activity.getString(R.string.button_goto_settings),
                ctaFn = {
                    activityForResultLauncher?.launch(mSettingsIntent)
                }
            )
        }
    }

    /**
     * Tracks the location soft prompt view and launches the pending runtime permissions
     */
    private fun displayLocationPermissionDialog() {
        //Track
        AppTracking.PermissionSoftPrompt.softPromptView(this.originVCName)

        //Display the native system permission alert
        displayRuntimePermissions()
    }

    /**
     * Tracks the storage soft prompt view and launches the pending runtime permissions
     */
    private fun displayStoragePermissionDialog() {
        //Track
        AppTracking.PermissionSoftPrompt.softPromptView(this.originVCName)

        //Display the native system permission alert
        displayRuntimePermissions()
    }

    /**
     * Tracks the camera soft prompt view and launches the pending runtime permissions
     */
    private fun displayCameraPermissionDialog() {
        //Track
        AppTracking.PermissionSoftPrompt.softPromptView(this.originVCName)

        //Display the native system permission alert
        displayRuntimePermissions()
    }

    /**
     * Tracks the notification soft prompt view and launches the pending runtime permissions
     */
    private fun displayNotificationPermissionDialog() {
        //Track
        AppTracking.PermissionSoftPrompt.softPromptView(this.originVCName)

        //Display the native system permission alert
        displayRuntimePermissions()
    }

    /**
     * Actually launches the runtime native permissions
     */
    private fun displayRuntimePermissions() {

        // Guards against launching the system request with an empty array.
        if (PermissionUtils.mPermissionsToRequest.isNotEmpty()) {
            // The launcher's result callback belongs to the activity that registered it. This
            // helper only starts the request.
            permissionLauncher.launch(
                PermissionUtils.mPermissionsToRequest
            )
        }
    }


    /**
     * Checks the build version about if needs to check the notification permission
     */
    fun needToCheckNotificationPermissions(): Boolean{

        //Get current build version
        val currentAndroidVersion = Build.VERSION.SDK_INT

        // TIRAMISU is API 33, the first version where POST_NOTIFICATIONS is a runtime permission.
        // Below it, notifications need no prompt.
        return (currentAndroidVersion >= Build.VERSION_CODES.TIRAMISU)
    }

    /**
     * Check the current location permission status to be tracked
     */
    fun trackLocationPermissionState(context: Context){

        //1. Check if permissions are enabled for either to be able to know the current status of permissions
        var hasFineLocationPermissionEnabled = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        // checkSelfPermission returns an int, either PERMISSION_GRANTED or PERMISSION_DENIED, so
        // each check below compares against PERMISSION_GRANTED.
        var hasCoarseLocationPermissionEnabled = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

        // S is API 31. On API 31 and above this records two events per call: one for foreground
        // location and one for background location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            //2. Check for permissions, prioritizing the newest version track
            //Android 12
            var hasBackgroundLocationPermissionEnabled = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

            //Tracking
            if (hasFineLocationPermissionEnabled == PERMISSION_GRANTED && hasCoarseLocationPermissionEnabled == PERMISSION_GRANTED){
                // The first argument is a fixed label string passed to tracking. It is not a
                // resolved layout resource.
                AppTracking.PermissionSoftPrompt.softLocationPermissionGranted("R.layout.activity_navigation", "Always - Android 12")
            } else {
                AppTracking.PermissionSoftPrompt.softLocationPermissionGranted("R.layout.activity_navigation", "Don't Allow - Android 12")
            }

            //Track - Background Permissions
            if (hasBackgroundLocationPermissionEnabled == PERMISSION_GRANTED && hasCoarseLocationPermissionEnabled == PERMISSION_GRANTED){
                // Background access counts as "Always" only when coarse location is also granted.
                // Coarse alone falls through to "Always when using app".
                AppTracking.PermissionSoftPrompt.softLocationPermissionGranted("R.layout.activity_navigation", "Always")
            } else if (hasCoarseLocationPermissionEnabled == PERMISSION_GRANTED){
                AppTracking.PermissionSoftPrompt.softLocationPermissionGranted("R.layout.activity_navigation", "Always when using app")
            } else {
                AppTracking.PermissionSoftPrompt.softLocationPermissionGranted("R.layout.activity_navigation", "Don't Allow")
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            //2. Check for permissions, prioritizing the newest version track
            //Android 10
            var hasBackgroundLocationPermissionEnabled = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

            //Tracking - Background Permissions
            if (hasBackgroundLocationPermissionEnabled == PERMISSION_GRANTED && hasCoarseLocationPermissionEnabled == PERMISSION_GRANTED){
                // Q is API 29, where ACCESS_BACKGROUND_LOCATION became a separate permission. Only
                // the background event is tracked in this range.
                AppTracking.PermissionSoftPrompt.softLocationPermissionGranted("R.layout.activity_navigation", "Always")
            } else if (hasCoarseLocationPermissionEnabled == PERMISSION_GRANTED){
                AppTracking.PermissionSoftPrompt.softLocationPermissionGranted("R.layout.activity_navigation", "Always when using app")
            } else {
                AppTracking.PermissionSoftPrompt.softLocationPermissionGranted("R.layout.activity_navigation", "Don't Allow")
            }


        } else {
            //2. Check for permissions, prioritizing the newest version track
            //Fall back old versions tracking
            if (hasFineLocationPermissionEnabled == PERMISSION_GRANTED && hasCoarseLocationPermissionEnabled == PERMISSION_GRANTED){
                // Below API 29 there is no separate background permission, so fine plus coarse is
                // tracked as "Always".
                AppTracking.PermissionSoftPrompt.softLocationPermissionGranted("R.layout.activity_navigation", "Always")
            } else {
                AppTracking.PermissionSoftPrompt.softLocationPermissionGranted("R.layout.activity_navigation", "Don't Allow")
            }
        }

    }
}
