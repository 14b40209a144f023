package io.gallero.sdk.ui.view.camera

import databinding.CameraBinding
import io.gallero.sdk.camera.CameraModule
import config.ConfigEntry

internal class CameraModuleBinding(private val value: ConfigEntry,
                                   private val fragment: CameraFragment,
                                   private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyCameraModule() {
        // The entry must hold a CameraModule; a missing key or any other type makes the cast
        // throw.
        cameraBinding.cameraView.setCameraModule(fragment.entryValues[value.key] as CameraModule)
    }

    override fun invoke(receiver: Any) {
        receiver.applyCameraModule()
    }
}
