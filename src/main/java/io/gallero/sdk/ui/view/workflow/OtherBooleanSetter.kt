/*
 * Passes the Boolean stored under value.key in customConfiguration to the view model's setLoading.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption

internal class OtherBooleanSetter(
    private val value: CameraOption,
    private val fragment: RendaNoFragment,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // Throws if the entry is null or not a Boolean.
        fragment.cameraViewModel.setLoading(fragment.customConfiguration[value.key] as Boolean)
    }
}
