/*
 * Passes the Boolean configured under the entry's key to the camera view model's grid visibility,
 * not to a view directly.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding

internal class CameraFlagSetter(private val value: ConfigEntry, private val fragment: CameraFragment, private val cameraBinding: CameraBinding): (Any)->Unit {
    override fun invoke(p1: Any) = apply(p1)
    fun apply(receiver : Any) = fragment.cameraViewModel.setGridVisible(fragment.configurationValues[value.key] as Boolean)
}
