/*
 * Sets the polygon view's auto-snap progress flag from the Boolean stored under the entry's key in
 * the fragment's configuration values.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class AutoSnapProgressEnabledSetter(private val layoutBinding: CameraLayoutBinding, private val value: ConfigEntry, private val fragment: CameraFragment, private val cameraBinding: CameraBinding) : (Any) -> Unit {
    /**
     * Calling the object as a function runs apply, so the value is read again on every call.
     */
    override fun invoke(p1: Any) = apply(p1)
    fun apply(receiver : Any) { layoutBinding.polygonView.autoSnapProgressEnabled = fragment.configurationValues[value.key] as Boolean }
}
