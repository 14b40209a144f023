package io.gallero.sdk.ui.view.workflow

import camera.CameraFacing
import options.CameraOption

internal class CameraModuleSetter(
    private val value: CameraOption,
    private val fragment: RendaNoFragment,
) : (Any) -> Unit {

    /**
     * The argument is unused; a missing or non-CameraFacing entry under value.key makes the cast
     * throw.
     */
    override fun invoke(it: Any) {
        fragment.binding.finderView.setCameraModule(fragment.customConfiguration[value.key] as CameraFacing)
    }
}
