/*
 * Applies the CameraPreviewMode stored under value.key in the fragment's customConfiguration to
 * the finder view.
 */
package io.gallero.sdk.ui.view.workflow

import camera.PreviewMode as CameraPreviewMode
import options.CameraOption

internal class CameraPreviewModeSetter(
    private val value: CameraOption,
    private val fragment: RendaNoFragment,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // The argument is ignored, and a null or differently typed entry makes the cast throw.
        fragment.binding.finderView.setCameraPreviewMode(fragment.customConfiguration[value.key] as CameraPreviewMode)
    }
}
