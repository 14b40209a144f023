package io.gallero.sdk.ui.view.edit.configuration

import java.io.Serializable

/**
 * Labels and hints that the crop screen joins into its buttons' content descriptions, passed under
 * ConfigKey.ACCESSIBILITY_CONFIGURATION.
 */
data class CroppingAccessibilityConfiguration(
    val cancelLabel: String,
    val cancelHint: String,
    val resetLabel: String,
    val resetHint: String,
    val detectLabel: String,
    val detectHint: String,
    val doneLabel: String,
    val doneHint: String,
    val rotateLabel: String,
    val rotateHint: String,
) : Serializable
