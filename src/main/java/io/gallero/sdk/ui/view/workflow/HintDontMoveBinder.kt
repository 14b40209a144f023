/*
 * Sets the finder view's hintDontMove text to the String option read from the fragment's custom
 * configuration.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption

internal class HintDontMoveBinder(
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        fragment.binding.finderView.hintDontMove =
            fragment.customConfiguration[value.key] as String
    }
}
