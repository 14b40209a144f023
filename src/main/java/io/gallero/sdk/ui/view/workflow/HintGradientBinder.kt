/*
 * Fills the hint's background gradient with one configured color, which gives a solid fill through
 * the gradient API.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.drawable.GradientDrawable
import databinding.FinderLayoutBinding
import options.CameraOption

internal class HintGradientBinder(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        (binding.hint.background as GradientDrawable).apply {
            val uiURColor = fragment.customConfiguration[value.key] as Int
            (mutate() as GradientDrawable).colors = intArrayOf(
                uiURColor, uiURColor
            )
        }
    }
}
