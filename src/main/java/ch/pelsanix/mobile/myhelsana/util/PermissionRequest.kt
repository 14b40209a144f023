/*
 * Pairs a requested Android permission with its result callback and derives a request code from
 * the permission. Fine location and camera each map to their own enum entry, and any other
 * permission falls back to PERMISSION_UNKNOWN.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.Manifest

class PermissionRequest(requestedPermission: String, resultCallback: (Boolean) -> Unit) {
    val permission = requestedPermission
    val resultCallback = resultCallback

    private val requestCode =
        requestCodesByPermission[requestedPermission] ?: RequestCode.PERMISSION_UNKNOWN

    /**
     * The numeric code is the enum ordinal (unknown 0, location 1, camera 2), so reordering
     * RequestCode changes the codes.
     */
    val requestCodeOrdinal = requestCode.ordinal

    companion object {
        enum class RequestCode {
            PERMISSION_UNKNOWN,
            LOCATION_PERMISSION_REQUEST_CODE,
            CAMERA_PERMISSION_REQUEST_CODE
        }

        private val requestCodesByPermission = mapOf(
            Manifest.permission.ACCESS_FINE_LOCATION to RequestCode.LOCATION_PERMISSION_REQUEST_CODE,
            Manifest.permission.CAMERA to RequestCode.CAMERA_PERMISSION_REQUEST_CODE
        )
    }
}
