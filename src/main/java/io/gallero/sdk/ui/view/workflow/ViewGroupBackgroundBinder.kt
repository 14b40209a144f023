/*
 * Fills the camera view's background with the Int color configured for the option's key;
 * setBackgroundColor inside apply targets cameraView.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.FinderLayoutBinding
import options.CameraOption

internal class ViewGroupBackgroundBinder(
    private val binding: FinderLayoutBinding,
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        binding.cameraView.apply {
            val color = fragment.customConfiguration[value.key] as Int
            setBackgroundColor(color)
        }
    }
}
