/*
 * Sets the cancel button's label to the String stored under this entry's key; the value is cast,
 * not converted, so a non-String value throws.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding
import databinding.CameraLayoutBinding

internal class CancelButtonTextUpdater(
    private val layoutBinding: CameraLayoutBinding,
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        layoutBinding.cancelBtn.text = fragment.configurationValues[value.key] as String
    }
}
