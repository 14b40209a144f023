/*
 * Sets the cancel button's text to the String stored under the option's key in the fragment's
 * custom configuration.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.FinderLayoutBinding
import options.CameraOption

internal class CancelTextBinder(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        binding.cancelBtn.text =
            fragment.customConfiguration[value.key] as String
    }
}
