/*
 * Uses one configured Int color for both the progress indicator and the polygon view's OK stroke
 * color.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.PorterDuff
import databinding.FinderLayoutBinding
import options.CameraOption

internal class ProgressColorBinder(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        // SRC_IN keeps the drawable's alpha but replaces its color, so the spinner is drawn
        // entirely in the configured color.
        binding.progressView.indeterminateDrawable.setColorFilter(
            fragment.customConfiguration[value.key] as Int,
            PorterDuff.Mode.SRC_IN
        )
        binding.polygonView.setStrokeColorOK(
            fragment.customConfiguration[value.key] as Int)
    }
}
