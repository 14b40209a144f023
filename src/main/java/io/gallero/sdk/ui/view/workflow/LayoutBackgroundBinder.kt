/*
 * Paints the bottom GUI area with the Int color configured for the option's key; the key must map
 * to an Int or the cast throws.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.FinderLayoutBinding
import options.CameraOption

internal class LayoutBackgroundBinder(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        binding.bottomGui.setBackgroundColor(
            fragment.customConfiguration[value.key] as Int
        )
    }
}
