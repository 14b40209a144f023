/*
 * Turns processing on or off in the camera view model according to the Boolean stored under the
 * option's key.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption

internal class PresenterBooleanBinder(
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        fragment.cameraViewModel.setProcessingEnabledState(
            fragment.customConfiguration[value.key] as Boolean)
    }
}
