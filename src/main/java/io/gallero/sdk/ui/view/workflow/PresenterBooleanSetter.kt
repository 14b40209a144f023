/*
 * Passes the Boolean stored under value.key in customConfiguration to the view model's
 * setCameraReady.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption

internal class PresenterBooleanSetter(
    private val value: CameraOption,
    private val fragment: RendaNoFragment,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // The argument is unused, and the value always comes from customConfiguration.
        fragment.cameraViewModel.setCameraReady(fragment.customConfiguration[value.key] as Boolean)
    }
}
