package io.gallero.sdk.ui.view.camera.configuration

import java.io.Serializable

/**
 * Titles and hints that the document scanner joins into its controls' content descriptions, passed
 * under ConfigEntry.ACCESSIBILITY_CONFIGURATION.
 */
data class DocumentScannerAccessibilityConfiguration(
    val cancelTitle: String,
    val cancelHint: String,
    val pageTextTitle: String,
    val pageTextHint: String,
    val flashTitle: String,
    val flashHint: String,
    val multiPageTitle: String,
    val multiPageHint: String,
    val automaticTitle: String,
    val automaticHint: String,
    val shutterTitle: String,
    val shutterHint: String,
) : Serializable
