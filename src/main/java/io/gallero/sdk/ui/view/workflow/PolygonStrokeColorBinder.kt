/*
 * Sets the polygon view's stroke color from the Int stored for this option in the fragment's
 * custom configuration on each invoke.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.FinderLayoutBinding
import options.CameraOption

internal class PolygonStrokeColorBinder(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        binding.polygonView.setStrokeColor(fragment.customConfiguration[value.key] as Int)
    }
}
