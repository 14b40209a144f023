/*
 * Sets accessibility descriptions for the camera controls from one
 * DocumentScannerAccessibilityConfiguration value. For each control it pairs a title with its hint
 * through the fragment's buildContentDescription and assigns the result.
 */
package io.gallero.sdk.ui.view.camera

import databinding.CameraBinding
import databinding.CameraLayoutBinding
import config.ConfigEntry
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerAccessibilityConfiguration

internal class ContentDescriptionBinding(private val layoutBinding: CameraLayoutBinding,
                                         private val value: ConfigEntry,
                                         private val fragment: CameraFragment,
                                         private val cameraBinding: CameraBinding) : (Any) -> Unit {
    fun Any.applyContentDescriptions() {
        // Inside this block the titles and hints are the configuration object's properties; a null
        // or other-typed value throws before any description is set.
        with (fragment.configurationValues[value.key] as DocumentScannerAccessibilityConfiguration) {
            layoutBinding.cancelBtn.contentDescription =
                fragment.buildContentDescription(cancelTitle, cancelHint)
            // The page-text description goes into a property of the camera view rather than onto a
            // view taken from the layout binding.
            cameraBinding.cameraView.pageTextContentDescription =
                fragment.buildContentDescription(pageTextTitle, pageTextHint)

            layoutBinding.flashBtn.contentDescription =
                fragment.buildContentDescription(flashTitle, flashHint)
            layoutBinding.multiPageButtonText.contentDescription =
                fragment.buildContentDescription(multiPageTitle, multiPageHint)
            layoutBinding.autoSnappingButtonText.contentDescription =
                fragment.buildContentDescription(automaticTitle, automaticHint)
            layoutBinding.shutterBtn.contentDescription =
                fragment.buildContentDescription(shutterTitle, shutterHint)
        }
    }

    override fun invoke(receiver: Any) {
        receiver.applyContentDescriptions()
    }
}
