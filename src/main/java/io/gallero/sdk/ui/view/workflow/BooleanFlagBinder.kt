/*
 * Reads the Boolean under the option's key from the custom configuration and stores it as the
 * fragment's playSound flag.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption

internal class BooleanFlagBinder(
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        fragment.playSound = fragment.customConfiguration[value.key] as Boolean
    }
}
