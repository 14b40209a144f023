/*
 * Sets the description text in the camera view's permission layout from the String configured
 * under the entry's key.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding

internal class PermissionDescriptionSetter(private val value: ConfigEntry, private val fragment: CameraFragment, private val cameraBinding: CameraBinding) : (Any) -> Unit {
    override fun invoke(p1: Any) = apply(p1)
    /**
     * This reaches through the camera view's own permission binding.
     */
    fun apply(receiver : Any) = cameraBinding.cameraView.permissionBinding.cameraPermissionDescription.setText(fragment.configurationValues[value.key] as String)
}
