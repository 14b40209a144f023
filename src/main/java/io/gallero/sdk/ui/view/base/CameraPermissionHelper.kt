/*
 * Wraps camera permission requests for one bound activity, either showing the system permission
 * dialog or opening the app's settings page. attachActivity must run first, since every other
 * method uses the late-initialised activity.
 */
package io.gallero.sdk.ui.view.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

class CameraPermissionHelper : ActivityAware {

    companion object {
        private const val PERMISSION_CODE: Int = 2726
        private const val CAMERA_PERMISSION = Manifest.permission.CAMERA
    }

    /**
     * Reading this before attachActivity throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    private fun requestPermission() {
        ActivityCompat.requestPermissions(activity, arrayOf(CAMERA_PERMISSION), PERMISSION_CODE)
    }

    fun requestCameraPermission() {
        // When a rationale should be shown, the system dialog is requested; otherwise the user is
        // sent to the app details screen.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSION)) {
            requestPermission()
        } else {
            openAppSettings()
        }
    }

    fun openAppSettings() {
        val settingsIntent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        ).apply {
            // Lets the settings screen start as its own task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(settingsIntent)
    }

    fun ensureCameraPermission() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSION)) {
            requestPermission()
        }
    }

    override fun attachActivity(activity: Activity) {
        this.activity = activity
    }
}
