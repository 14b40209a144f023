/*
 * Reads the Int for this option's key from the custom configuration and passes it to the polygon
 * view as its stroke width.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.FinderLayoutBinding
import options.CameraOption

internal class PolygonStrokeWidthBinder(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        binding.polygonView.setStrokeWidth(fragment.customConfiguration[value.key] as Int)
    }
}
