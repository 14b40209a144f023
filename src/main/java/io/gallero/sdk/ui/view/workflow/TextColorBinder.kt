/*
 * Sets the tColor text view's color to the Int read from the fragment's custom configuration under
 * the option's key.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.FinderLayoutBinding
import options.CameraOption

internal class TextColorBinder(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        binding.tColor.setTextColor(fragment.customConfiguration[value.key] as Int)
    }
}
