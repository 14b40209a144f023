/*
 * Sets the hint label's text color to the Int color stored under the option's key in the
 * fragment's custom configuration.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.FinderLayoutBinding
import options.CameraOption

internal class HintTextColorBinder(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        binding.hint.setTextColor(
            fragment.customConfiguration[value.key] as Int
        )
    }
}
