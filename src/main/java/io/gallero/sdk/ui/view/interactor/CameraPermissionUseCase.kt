/*
 * Reports, as a one-value flow, whether the app currently holds the camera permission.
 */
package io.gallero.sdk.ui.view.interactor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class CameraPermissionUseCase(private val context: Context) {

    /**
     * The check runs anew on each collection, so collecting again picks up a permission granted
     * meanwhile.
     */
    fun checkCameraPermission(): Flow<Boolean> = flow {
        emit(
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        )
    }
        .buffer(1)
}
