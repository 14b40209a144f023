/*
 * Colors the uploading text with the Int stored under value.key in the fragment's
 * customConfiguration.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.FinderLayoutBinding
import options.CameraOption

internal class TextColorSetter(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        // Uses the injected binding rather than fragment.binding, and a missing or non-Int entry
        // throws.
        binding.uploadingText.setTextColor(fragment.customConfiguration[value.key] as Int)
    }
}
