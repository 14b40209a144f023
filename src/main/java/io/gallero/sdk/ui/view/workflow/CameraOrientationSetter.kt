/*
 * Applies the CameraOrientationMode stored under value.key in the fragment's customConfiguration
 * to the finder view.
 */
package io.gallero.sdk.ui.view.workflow

import orientation.CameraOrientationMode
import options.CameraOption

internal class CameraOrientationSetter(
    private val value: CameraOption,
    private val fragment: RendaNoFragment,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // The argument is ignored, and a missing or differently typed entry makes the cast throw.
        fragment.binding.finderView.setCameraOrientationMode(fragment.customConfiguration[value.key] as CameraOrientationMode)
    }
}
