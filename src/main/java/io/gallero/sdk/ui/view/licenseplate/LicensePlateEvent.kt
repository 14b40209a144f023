package io.gallero.sdk.ui.view.licenseplate

import licenseplate.LicensePlateResult
import ui.events.CameraEvent

/**
 * Describes an event occurred in License Plate scanning UI component
 */

internal sealed class LicensePlateEvent : CameraEvent {
    /**
     * License Plate successfully recognized
     */
    data class LicensePlateScanned(val rtuResult: LicensePlateResult) : LicensePlateEvent()
}
