/*
 * Stores the String configured under the entry's key as the camera view's nothing-detected hint,
 * replacing it on each invocation.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding

internal class HintNothingDetectedSetter(private val value: ConfigEntry, private val fragment: CameraFragment, private val cameraBinding: CameraBinding) : (Any) -> Unit {
    override fun invoke(p1: Any) = apply(p1)
    fun apply(receiver : Any) { cameraBinding.cameraView.hintNothingDetected = fragment.configurationValues[value.key] as String }
}
