/*
 * Passes the PageProcessor.Configuration.Size stored under this entry's key to the view model,
 * which uses it as the limit on document image size.
 */
package io.gallero.sdk.ui.view.camera

import config.ConfigEntry
import databinding.CameraBinding
import app.scan.PageProcessor

internal class PageSizeUpdater(
    private val value: ConfigEntry,
    private val fragment: CameraFragment,
    private val cameraBinding: CameraBinding,
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        fragment.cameraViewModel.setDocumentImageSizeLimit(
            fragment.configurationValues[value.key] as PageProcessor.Configuration.Size
        )
    }
}
