/*
 * Copies the Float stored under the option's key into the finder view's autosnapping sensitivity;
 * the invoke argument plays no part.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption

internal class AutosnappingSensitivityBinder(
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        fragment.binding.finderView.autosnappingSensitivity =
            fragment.customConfiguration[value.key] as Float
    }
}
