/*
 * Passes the configured page Size from the fragment's custom configuration to the camera view
 * model as its document image size limit.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption
import app.scan.PageProcessor as PageStorageProcessor

internal class PageSizeBinder(
    private val value: CameraOption,
    private val fragment: RendaNoFragment
) : Function1<Any, Unit> {
    override fun invoke(option: Any) {
        fragment.cameraViewModel.documentImageSizeLimit =
            fragment.customConfiguration[value.key] as PageStorageProcessor.Configuration.Size
    }
}
