/*
 * Applies the Int stored under the option's key as the corner radius of the polygon view in the
 * finder layout.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.FinderLayoutBinding
import options.CameraOption

internal class PolygonCornerRadiusBinder(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        binding.polygonView.setCornerRadius(fragment.customConfiguration[value.key] as Int)
    }
}
