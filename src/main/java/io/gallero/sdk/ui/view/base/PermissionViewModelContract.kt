package io.gallero.sdk.ui.view.base

import kotlinx.coroutines.flow.SharedFlow

/**
 * Contract that defines base API for most of the ui-sdk view models.
 */
interface PermissionViewModelContract {

    /**
     * Flow with camera permission state.
     */
    val permissionFlow: SharedFlow<Boolean>

    /**
     * Redirect user to the application settings.
     */
    fun onActivateCameraPermission()

}
