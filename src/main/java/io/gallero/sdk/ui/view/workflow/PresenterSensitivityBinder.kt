/*
 * Stores the Float configured under the option's key as the camera view model's previewScale when
 * invoked.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption

internal class PresenterSensitivityBinder(
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        fragment.cameraViewModel.previewScale =
            fragment.customConfiguration[value.key] as Float
    }
}
