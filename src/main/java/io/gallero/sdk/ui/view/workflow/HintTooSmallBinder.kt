/*
 * Copies the String stored for the option's key into the finder view's hintTooSmall text when
 * invoked.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption

internal class HintTooSmallBinder(
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        fragment.binding.finderView.hintTooSmall =
            fragment.customConfiguration[value.key] as String
    }
}
